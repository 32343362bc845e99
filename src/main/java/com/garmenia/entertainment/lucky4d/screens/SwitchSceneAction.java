/*
 * Finishes the favorites slide-out by asking the game to switch to scene 1, after the base
 * onFinish.
 */
package com.garmenia.entertainment.lucky4d.screens;

import com.garmenia.entertainment.lucky4d.animation.TimedAction;

final class SwitchSceneAction extends TimedAction {
    final FavoritesScene scene;

    SwitchSceneAction(FavoritesScene scene) {
       this.scene = scene;
      }

    @Override
    public final void onFinish() {
        super.onFinish();
           scene.game.setScene(1);
    }
}
