/*
 * Confirm handler of the delete prompt: finds the row at index in the selected type's list,
 * deletes the database row with its id, then reloads the scene so lists and paging match the
 * table.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.content.DialogInterface;

import com.garmenia.entertainment.lucky4d.NumberDatabase;

import java.util.ArrayList;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final FavoritesScene scene;
    final int index;

    DeleteConfirmListener(FavoritesScene scene, int index) {
       this.scene = scene;
       this.index = index;
      }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
     	NumberDatabase db = scene.game.getDbh();
           // Element 0 of each row array is the id as text.
           int id = Integer.parseInt(((String[]) ((ArrayList) scene.numbersByType.get(scene.selectedType)).get(index))[0]);
           db.open();
           db.db.delete("favnum", "_id = \'" + id + "\' ", null);
           db.close();
           scene.reloadNumbers();
    }
}
