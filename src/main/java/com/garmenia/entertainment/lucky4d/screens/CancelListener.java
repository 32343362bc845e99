/*
 * Cancel button handler of the favorites delete prompt; it does nothing, so the dialog closes and
 * no row is deleted.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    final FavoritesScene scene;

    CancelListener(FavoritesScene scene) {
       this.scene = scene;
      }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
    	return;
    }
}
