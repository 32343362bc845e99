package com.garmenia.entertainment.lucky4d.screens;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
    final RandomNumberScene screen;

    DialogOkListener(RandomNumberScene scene) {
        this.screen = scene;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reopens the number dialog when the OK button is pressed.
        this.screen.showGetNumberDialog();
    }
}
