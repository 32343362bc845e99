/*
 * Handles a choice in the type-picking dialog: it clears the shown number and second line,
 * relabels the get button and records the chosen index.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.content.DialogInterface;

final class NumberPickListener implements DialogInterface.OnClickListener {
    final RandomNumberScene screen;

    NumberPickListener(RandomNumberScene scene) {
        this.screen = scene;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.screen.number = "";
        this.screen.secondLine = "";
        // which must be a valid index into typeNames.
        this.screen.getButton.label = "Get " + this.screen.typeNames[which];
        this.screen.typeIndex = which;
    }
}
