/*
 * Runs when the menu's slide-in ends and clears the locked flag that show set on the game.
 */
package com.garmenia.entertainment.lucky4d.screens;

import com.garmenia.entertainment.lucky4d.animation.TimedAction;

final class UnlockAfterSlideAction extends TimedAction {
    final MenuScreen menu;

    UnlockAfterSlideAction(MenuScreen menuScreen) {
        this.menu = menuScreen;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.menu.game.locked = false;
    }
}
