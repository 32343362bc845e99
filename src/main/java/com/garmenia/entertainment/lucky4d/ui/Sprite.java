/*
 * Drawable node with position, pivot, rotation and scale, optionally attached to a parent whose
 * transform it copies. Each update caches the parent's position, rotation and pivot, then steps
 * the current TimedAction's animations and fires its onFinish once they have all ended. draw then
 * builds a matrix from the cached values and the sprite's own. update must run before draw for a
 * child to follow a moving parent.
 */
package com.garmenia.entertainment.lucky4d.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.garmenia.entertainment.lucky4d.animation.Animation;
import com.garmenia.entertainment.lucky4d.animation.TimedAction;

import java.util.ArrayList;

public class Sprite {
    public TimedAction action;
    public Bitmap bitmap;
    /**
     * Copies of the parent's transform, refreshed only by update; they stay 0 when there is no
     * parent.
     */
    public int parentPivotX;
    public int parentPivotY;
    public int parentRotation;
    public int parentX;
    public int parentY;
    public int pivotX;
    public int pivotY;
    public int posX;
    public int posY;
    public int rotation;
    public float scale = 1.0f;

    public int fallSpeed;
    public int spinSpeed;
    public boolean visible = true;

    Sprite parent;

    public Sprite(Bitmap bitmap, Sprite parent) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // The pivot defaults to the bitmap's centre; a sprite built without a bitmap keeps a
            // pivot of 0,0 until it is set.
            this.pivotX = bitmap.getWidth() / 2;
            this.pivotY = bitmap.getHeight() / 2;
        }
        this.parent = parent;
    }

    public static int scaleAndOffset(int position, double scale, int size) {
        // Centres an item on a scaled point, and size / 2 uses integer division: position 250,
        // scale 2 and size 61 give 500 - 30 = 470.
        return (int) (position * scale - size / 2);
    }

    /**
     * Requires action to be non-null, and resets finished so update steps the queue again.
     */
    public final void addAction(Animation animation) {
        this.action.animations.add(animation);
        this.action.finished = false;
    }

    public void draw(Canvas canvas) {
        if (this.visible) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (this.posX + this.parentX), (float) (this.posY + this.parentY));
            matrix.preRotate((float) this.rotation, (float) this.pivotX, (float) this.pivotY);
            // Scaling is about the pivot in screen space: with posX 10, parentX 100 and pivotX 20,
            // the sprite scales about x 130.
            matrix.postScale(this.scale, this.scale, (float) ((this.posX + this.parentX) + this.pivotX), (float) ((this.posY + this.parentY) + this.pivotY));
            // Parent rotation is applied last, about the parent's pivot, so the child turns with
            // its parent.
            matrix.postRotate((float) this.parentRotation, (float) (this.parentX + this.parentPivotX), (float) (this.parentY + this.parentPivotY));
            canvas.drawBitmap(this.bitmap, matrix, null);
        }
    }

    public final void update() {
        if (this.parent != null) {
            this.parentX = this.parent.posX;
            this.parentY = this.parent.posY;
            this.parentRotation = this.parent.rotation;
            this.parentPivotX = this.parent.pivotX;
            this.parentPivotY = this.parent.pivotY;
        }
        // A finished action is not stepped.
        if (!(this.action == null || this.action.finished)) {
            // Step queued animations, drop the finished ones and fire the action once none remain.
            TimedAction timedAction = this.action;
            // Finished animations are gathered here and removed after the loop, because removing
            // from the list inside a for-each would throw ConcurrentModificationException.
            ArrayList<Animation> ended = new ArrayList<>();
            for (Animation animation : timedAction.animations) {
                if (!animation.step(this)) {
                    ended.add(animation);
                }
            }
            timedAction.animations.removeAll(ended);
            // onFinish runs once, because finished is set first and stops further stepping.
            if (timedAction.animations.size() == 0) {
                timedAction.finished = true;
                timedAction.onFinish();
            }
        }
    }
}
