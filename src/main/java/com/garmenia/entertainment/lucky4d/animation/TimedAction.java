/*
 * Carries a list of animations and a finished flag, starting true; subclasses override onFinish
 * with their closing work, which is empty here.
 */
package com.garmenia.entertainment.lucky4d.animation;

import java.util.ArrayList;

public class TimedAction {
    public ArrayList<Animation> animations;
    public boolean finished;

    public TimedAction() {
       super();
       this.animations = new ArrayList<>();
       this.finished = true;
      }

    public void onFinish() {
    	return;
    }
}
