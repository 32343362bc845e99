/*
 * Draws the background with fifteen sprites falling and spinning over it: the first ten use the
 * coin image, the last five the yuanbao image. Each recenter call moves every sprite down by its
 * fall speed and turns it by its spin speed, and a sprite that has left the bottom is sent back to
 * the top with new random values. Drawing adds the scene position to everything, so the whole
 * scene moves as one.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.garmenia.entertainment.lucky4d.GameView;
import com.garmenia.entertainment.lucky4d.ui.Sprite;

import java.util.ArrayList;

public final class CoinRainScene extends BaseScreen {
    ArrayList coins;
    Bitmap background;

    public CoinRainScene(GameView game, int width, int height) {
       super(game, width, height);
       this.coins = new ArrayList();
       this.background = this.game.getAssetMgr().backgroundBitmap;
       int i;
       for(i = 0; i < 15; ++i) {
         Sprite newSprite = null;
         if(i >= 10) {
           newSprite = new Sprite(game.getAssetMgr().yuanbaoBitmap, this);
         } else {
           newSprite = new Sprite(game.getAssetMgr().coinBitmap, this);
         }
         this.resetCoin(newSprite);
         this.coins.add(newSprite);
       }
      }

    // Puts the coin back above the top edge at a random column with random fall and spin speeds.
    private void resetCoin(Sprite sprite) {
        // Starting one full image height above the top keeps the sprite out of view until it falls
        // in.
        sprite.posY = 0 - sprite.bitmap.getHeight();
        // Math.random is below 1, so posX stays under width minus image width and the whole image
        // fits across.
        sprite.posX = (int)(Math.random()*(this.width-sprite.bitmap.getWidth()));
        // Fall and spin speeds are each 5 to 9 per frame.
        sprite.fallSpeed = (int)((Math.random()*5)+5);
        sprite.spinSpeed = (int)((Math.random()*5)+5);
      }

    @Override
    protected final void recenter() {
        super.recenter();
        int i;
        for(i = 0; i < this.coins.size(); ++i) {
          // A sprite is reset only once its top edge is below the scene's height, so it has fully
          // left the view first.
          if(((Sprite)this.coins.get(i)).posY>this.height) {
            this.resetCoin(((Sprite)this.coins.get(i)));
          } else {
            ((Sprite)this.coins.get(i)).rotation = ((Sprite)this.coins.get(i)).rotation + ((Sprite)this.coins.get(i)).spinSpeed;
            ((Sprite)this.coins.get(i)).posY = ((Sprite)this.coins.get(i)).posY + ((Sprite)this.coins.get(i)).fallSpeed;
          }
        }
      }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh matrix per bitmap keeps one sprite's rotation from carrying into the next.
        Matrix t = new Matrix();
        t.setTranslate((float)this.posX, (float)this.posY);
        canvas.drawBitmap(this.background, t, null);
        int i;
        for(i = 0; i < this.coins.size(); ++i) {
          Sprite c = ((Sprite)this.coins.get(i));
          t = new Matrix();
          t.setTranslate((float)(c.posX+this.posX), (float)(c.posY+this.posY));
          // preRotate turns the image about its own centre before translating, so spinning does
          // not shift where the sprite sits.
          t.preRotate((float)c.rotation, (float)(c.bitmap.getWidth()/2), (float)(c.bitmap.getHeight()/2));
          canvas.drawBitmap(c.bitmap, t, null);
        }
      }
}
