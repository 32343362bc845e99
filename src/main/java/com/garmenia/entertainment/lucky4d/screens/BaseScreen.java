/*
 * Base for full-screen scenes: a parentless Sprite that keeps the game view, its starting size and
 * the asset scale factors, and puts its pivot at its centre. Subclasses draw through the onDraw
 * hook, which render calls only while visible, and take taps through onTap. relayout steps the
 * screen's action and then re-centres the pivot.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.graphics.Canvas;

import com.garmenia.entertainment.lucky4d.GameView;
import com.garmenia.entertainment.lucky4d.ui.Sprite;

public class BaseScreen extends Sprite {
    protected GameView game;
    protected int initialHeight;
    protected int initialWidth;
    double offsetX = 1.0d;
    double offsetY = 1.0d;
    double scaleX = 1.0d;
    double scaleY = 1.0d;
    protected int width;
    boolean running = false;

    protected int height;

    public BaseScreen(GameView gameView, int width, int height) {
        super(null, null);
        this.game = gameView;
        this.initialWidth = width;
        this.initialHeight = height;
        this.width = this.initialWidth;
        this.height = this.initialHeight;
        this.scaleX = gameView.getAssetMgr().scaleX;
        this.scaleY = gameView.getAssetMgr().scaleY;
        this.offsetX = gameView.getAssetMgr().scaleX;
        this.offsetY = gameView.getAssetMgr().scaleY;
        // posX is still 0 here, so a screen 480 wide gets pivotX 240.
        this.pivotX = this.posX + (this.width / 2);
        this.pivotY = this.posY + (this.height / 2);
    }

    /**
     * Truncates toward zero: with scaleX 1.5, scaled(15f) gives 22.
     */
    public final int scaled(float value) {
        return (int) (this.scaleX * value);
    }

    protected void recenter() {
        // update runs first so that the pivot is computed from the position the current animation
        // step has just set.
        update();
        this.pivotX = this.posX + (this.width / 2);
        this.pivotY = this.posY + (this.height / 2);
    }

    public void pause() {
        this.running = false;
    }

    public void onTap(double x, double y) {
    }

    protected void onDraw(Canvas canvas) {
    }

    public final void relayout() {
        recenter();
    }

    public final void render(Canvas canvas) {
        if (this.visible) {
            onDraw(canvas);
        }
    }

    public void show() {
        this.visible = true;
    }
}
