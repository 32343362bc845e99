/*
 * Timed action for a random-number scene that switches the game to scene 1, the value
 * MenuScreen.page starts at, once its animations end.
 */
package com.garmenia.entertainment.lucky4d.screens;

import com.garmenia.entertainment.lucky4d.animation.TimedAction;

final class SwitchToPageOneAction extends TimedAction {
    final RandomNumberScene screen;

    SwitchToPageOneAction(RandomNumberScene scene) {
        this.screen = scene;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.screen.game.setScene(1);
    }
}
