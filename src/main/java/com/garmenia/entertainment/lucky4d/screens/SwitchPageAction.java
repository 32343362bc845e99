/*
 * Runs when the menu's slide-out ends: it switches the game to the scene stored in the menu's page
 * and hides the menu.
 */
package com.garmenia.entertainment.lucky4d.screens;

import com.garmenia.entertainment.lucky4d.animation.TimedAction;

final class SwitchPageAction extends TimedAction {
    final MenuScreen menu;

    SwitchPageAction(MenuScreen menuScreen) {
        this.menu = menuScreen;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.menu.game.setScene(this.menu.page);
        this.menu.visible = false;
    }
}
