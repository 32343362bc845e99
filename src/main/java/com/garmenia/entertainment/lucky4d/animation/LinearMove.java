/*
 * Moves a sprite in a straight line between two points, setting its position directly on each
 * step.
 */
package com.garmenia.entertainment.lucky4d.animation;

import com.garmenia.entertainment.lucky4d.ui.Sprite;

public final class LinearMove extends Animation {
    public int startY;
    public int startX;
    public int endY;
    public int endX;

    public LinearMove(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
      }

    @Override
    public final boolean step(Sprite sprite) {
        boolean result = false;
        // Steps run for frames 0 to duration inclusive, 10 steps with the inherited 9, so the last
        // lands exactly on the end; e.g. start 0, end 480, frame 3 gives 3*480/9 = 160.
        if(frame<=duration) {
          sprite.posX = (frame*(endX-startX)/duration)+startX;
          sprite.posY = (frame*(endY-startY)/duration)+startY;
          result = true;
          frame++;
        }
        return result;
      }
}
