package com.garmenia.entertainment.lucky4d.screens;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
    final RandomNumberScene screen;

    DialogOkListener(RandomNumberScene scene) {
        this.screen = scene;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Saves the number shown when the Save button is pressed.
        RandomNumberScene.saveNumber(this.screen);
    }
}
