/*
 * Timed action for a random-number scene that clears the game's locked flag once all its
 * animations are done.
 */
package com.garmenia.entertainment.lucky4d.screens;

import com.garmenia.entertainment.lucky4d.animation.TimedAction;

final class ClearBusyAction extends TimedAction {
    final RandomNumberScene screen;

    ClearBusyAction(RandomNumberScene scene) {
        this.screen = scene;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.screen.game.locked = false;
    }
}
