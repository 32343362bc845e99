package com.garmenia.entertainment.lucky4d.animation;

import java.util.ArrayList;

/**
 * Work to run in sequence; onFinish is the hook for subclasses.
 */
public class TimedAction {
    public ArrayList queue;
    public boolean running;

    public TimedAction() {
       super();
       this.queue = new ArrayList();
       this.running = true;
      }

    public void onFinish() {
    	return;
    }
}
