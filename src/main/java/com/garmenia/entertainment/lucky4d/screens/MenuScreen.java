/*
 * Five labelled buttons stacked in a column, each of which either slides the screen out to switch
 * scene or starts a view activity for an outside link. Entering and leaving are animated by
 * replacing the sprite's action and queueing a LinearMove. The game stays locked during the slide,
 * and the action's onFinish then either unlocks it or switches to the scene number kept in page.
 * The buttons are children of the screen, so their drawing follows its position once recenter
 * refreshes them.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;

import com.garmenia.entertainment.lucky4d.GameView;
import com.garmenia.entertainment.lucky4d.animation.LinearMove;
import com.garmenia.entertainment.lucky4d.ui.TextButton;

public final class MenuScreen extends BaseScreen {
    TextButton favouritesButton;
    TextButton getNumbersButton;
    /**
     * Scene number passed to setScene when the slide-out ends; it starts at 1.
     */
    int page = 1;
    Paint panelPaint;
    TextButton rateButton;
    TextButton otherAppsButton;
    TextButton resultsButton;

    public MenuScreen(GameView gameView, int width, int height) {
        super(gameView, width, height);
        Bitmap bitmap = this.game.getAssetMgr().buttonBitmap;
        // Centres each button on x 240 in design units: with scale 1.5 and a bitmap 200 wide, this
        // gives 360 - 100 = 260.
        int buttonX = scaleAndOffset(240, this.offsetX, bitmap.getWidth());
        int labelSize = (int) (this.scaleX * 20.0d);
        this.getNumbersButton = new TextButton(bitmap, this);
        this.getNumbersButton.posX = buttonX;
        // Rows sit 100 design units apart, from 250 down to 650, and each button is centred on its
        // row by half the bitmap height.
        this.getNumbersButton.posY = scaleAndOffset(250, this.scaleX, bitmap.getHeight());
        this.getNumbersButton.setLabel("Get Numbers", labelSize);
        this.favouritesButton = new TextButton(bitmap, this);
        this.favouritesButton.posX = buttonX;
        this.favouritesButton.posY = scaleAndOffset(350, this.scaleX, bitmap.getHeight());
        this.favouritesButton.setLabel("Favourite Numbers", labelSize);
        this.resultsButton = new TextButton(bitmap, this);
        this.resultsButton.posX = buttonX;
        this.resultsButton.posY = scaleAndOffset(450, this.scaleX, bitmap.getHeight());
        this.resultsButton.setLabel("Results", labelSize);
        this.rateButton = new TextButton(bitmap, this);
        this.rateButton.posX = buttonX;
        this.rateButton.posY = scaleAndOffset(550, this.scaleX, bitmap.getHeight());
        this.rateButton.setLabel("Rate Me", labelSize);
        this.otherAppsButton = new TextButton(bitmap, this);
        this.otherAppsButton.posX = buttonX;
        this.otherAppsButton.posY = scaleAndOffset(650, this.scaleX, bitmap.getHeight());
        this.otherAppsButton.setLabel("Other Apps", labelSize);
        this.otherAppsButton.extraText = "MORE";
        // Puts the red MORE badge near the button's right edge, scaled 60 units in from that edge
        // and 20 down from the top.
        this.otherAppsButton.textOffsetX = bitmap.getWidth() - scaled(60f);
        this.otherAppsButton.textOffsetY = scaled(20f);
        this.otherAppsButton.extraPaint.setTextSize(scaled(15f));
        this.otherAppsButton.extraPaint.setColor(Color.RED);
        this.otherAppsButton.extraPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.panelPaint = new Paint();
        this.panelPaint.setColor(Color.RED);
    }

    private void setPage(int page) {
        // The page is stored before pause so that SwitchPageAction reads the right target when the
        // slide finishes.
        this.page = page;
        pause();
    }

    @Override
    protected final void recenter() {
        // The screen's own update runs first, so the buttons copy this frame's position rather
        // than the previous one.
        super.recenter();
        this.getNumbersButton.update();
        this.resultsButton.update();
        this.favouritesButton.update();
        this.rateButton.update();
        this.otherAppsButton.update();
    }

    @Override
    public final void onTap(double x, double y) {
        super.onTap(x, y);
        // Buttons keep positions relative to the screen, so the tap is converted to screen-local
        // coordinates before hit testing.
        int xInt = ((int) x) - this.posX;
        int yInt = ((int) y) - this.posY;
        if (this.getNumbersButton.contains(xInt, yInt)) {
            setPage(2);
        }
        if (this.favouritesButton.contains(xInt, yInt)) {
            setPage(3);
        }
        if (this.resultsButton.contains(xInt, yInt)) {
            this.game.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://4d88.com")));
        }
        if (this.rateButton.contains(xInt, yInt)) {
            this.game.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.garmenia.entertainment.lucky4d")));
        }
        if (this.otherAppsButton.contains(xInt, yInt)) {
            this.game.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:SampleStudio")));
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.getNumbersButton.draw(canvas);
        this.resultsButton.draw(canvas);
        this.favouritesButton.draw(canvas);
        this.rateButton.draw(canvas);
        this.otherAppsButton.draw(canvas);
    }

    @Override
    public final void pause() {
        super.pause();
        this.game.locked = true;
        // The action is replaced before addAction writes into it, which drops any animations still
        // queued on the old action.
        this.action = new SwitchPageAction(this);
        addAction(new LinearMove(0, 0, this.initialWidth * -1, 0));
    }

    @Override
    public final void show() {
        super.show();
        this.game.locked = true;
        // Follows the same pattern as pause, but the move runs the other way and the lock is
        // cleared when it ends.
        this.action = new UnlockAfterSlideAction(this);
        addAction(new LinearMove(this.initialWidth * -1, 0, 0, 0));
    }
}
