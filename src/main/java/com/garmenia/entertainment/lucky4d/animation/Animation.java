/*
 * Base type for sprite animations; subclasses override step to advance one frame, and this default
 * stops at once by returning false.
 */
package com.garmenia.entertainment.lucky4d.animation;

import com.garmenia.entertainment.lucky4d.ui.Sprite;

public class Animation {
    double easing;
    int duration;
    int frame;
    public int loopCount;
    public int[] offset;

    public Animation() {
       super();
       this.offset = new int[] {0, 0};
       this.loopCount = 0;
       this.easing = 0.3;
       this.duration = 9;
      }

    public boolean step(Sprite sprite) {
        return false;
    }
}
