/*
 * Applies a pick from the favorites type list: the item position becomes the type index, the
 * button label is updated and the lists are reloaded so paging fits the new type.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.content.DialogInterface;

final class TypeChoiceListener implements DialogInterface.OnClickListener {
    final FavoritesScene scene;

    TypeChoiceListener(FavoritesScene scene) {
       this.scene = scene;
      }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
        scene.typeButton.label = "Type: " + scene.typeNames[buttonId];
           scene.selectedType = buttonId;
           scene.reloadNumbers();
    }
}
