/*
 * Cancel handler of the save prompt; it does nothing, so the number stays unsaved and the dialog
 * closes.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.content.DialogInterface;

final class SaveCancelListener implements DialogInterface.OnClickListener {
    final RandomNumberScene scene;
    SaveCancelListener(RandomNumberScene scene) {
       this.scene = scene;
      }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
    	return;
    }
}
