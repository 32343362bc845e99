/*
 * Builds the random result once the randomize animation finishes, writes it into the scene and
 * re-enables the get and keep buttons. Type 0 gives four independent digits; other types give
 * typeIndex + 6 distinct values from 1 to 45.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.text.TextUtils;

import com.garmenia.entertainment.lucky4d.animation.TimedAction;

import java.util.ArrayList;

final class RandomizeAction extends TimedAction {
    final RandomNumberScene scene;

    RandomizeAction(RandomNumberScene scene) {
       this.scene = scene;
      }
    
    @Override
    public final void onFinish() {
        scene.number = "";
        if(scene.typeIndex == 0) {
          // 4D: four random digits
    	  int n;
          for(int i=0; i<4; i++) {
            // Each digit is 0 to 9 and digits may repeat.
            n = (int)(Math.random()*10);
            scene.number = scene.number+n;
          }
        }
        else {
          // TOTO: distinct numbers from 1 to 45; the pick at index 6 is shown on neither line
          int limit=scene.typeIndex+6;
          ArrayList randomNums = new ArrayList();
          int n;
          int count=0;
          while(count<limit) {
    	    // Truncation gives 1 to 45; values under 10 get a leading space so they line up with
    	    // two-digit ones.
    	    n=(int)((Math.random()*45)+1);
            String number = "";
            if(n<10) {
              number=" "+n;
            } else number = n+"";
            // Repeats are compared as formatted strings and drawn again, so the loop ends only
            // after limit distinct picks.
            if(!randomNums.contains(number)) {
              randomNums.add(number);
              count++;
            }
          }
          // E.g. typeIndex 3 gives limit 9, so the second line holds picks 7 and 8; typeIndex 1
          // gives limit 7 and an empty second line.
          scene.number=TextUtils.join(", ", randomNums.subList(0, 6));
          scene.secondLine=TextUtils.join(", ", randomNums.subList(7, limit));
        }
        scene.randomizeSprite.visible = false;
        scene.getButton.enabled = true;
        scene.keepButton.enabled = true;
    }
}
