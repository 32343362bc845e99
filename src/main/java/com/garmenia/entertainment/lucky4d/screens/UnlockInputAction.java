/*
 * Finishes the favorites slide-in by clearing game.locked, which show set before the animation
 * began.
 */
package com.garmenia.entertainment.lucky4d.screens;

import com.garmenia.entertainment.lucky4d.animation.TimedAction;

final class UnlockInputAction extends TimedAction {
    final FavoritesScene scene;
    UnlockInputAction(FavoritesScene scene) {
       this.scene = scene;
      }

    @Override
    public final void onFinish() {
        super.onFinish();
           scene.game.locked = false;
    }
}
