/*
 * Hosts the GameView in a RelativeLayout with a banner ad pinned top-center, and ties the view's
 * render thread and background music to the activity lifecycle. onResume starts the music and a
 * new game thread, onPause pauses the music and joins the thread, and onDestroy stops and releases
 * the player. On create it also shows a download prompt up to three times for each value of
 * currentVersion, counted in shared preferences. The back key is routed by the view's locked and
 * backEnabled flags.
 */
package com.garmenia.entertainment.lucky4d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	GameView gameView;
	
	AdView adView;
	
	/**
	 * Saved as verShown; a different string here resets the prompt count, so the dialog appears
	 * again for up to three launches.
	 */
	String currentVersion = "Bubbles";
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	//Back button
    @Override
    public void onBackPressed(){
    	// While locked, back is ignored; when back is disabled, which is any scene but the menu,
    	// the current scene is paused and the activity stays open.
    	if(gameView.locked)return;
    	if(!gameView.backEnabled) {
    		if(!gameView.locked) {
    			gameView.getCurrentScn().pause();
    		}
    		return;
    	}
    	
    	super.onBackPressed();
    	
    }
	
	// Activity Lifecycle
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Get window height and dimensions
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		
		// The view is added to the layout before the ad, so the ad, added second, is drawn over
		// it.
		gameView = new GameView(this, displayMetrics);
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
    	adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		//Create the request.
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    	AdRequest adRequest = adRequestBuilder.build();
    	
    	final RelativeLayout.LayoutParams adParams = new 
    		    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	
    	RelativeLayout layout = new RelativeLayout(this);
    	layout.addView(gameView);
    	layout.addView(adView, adParams);
    	
		adView.loadAd(adRequest);
    	
    	setContentView(layout);
    	
    	//Ask the user to download the new game, at most three times for each version
    	SharedPreferences pref = getSharedPreferences("LUCKY_4D_PREF", MODE_PRIVATE);
		String verPref = pref.getString("verShown", "");
		int timePref = pref.getInt("timeShown", 0);
		SharedPreferences.Editor editor = pref.edit();
		
		// Example: if verShown holds an older value, timeShown resets to 0; launches one to three
		// then show the dialog and store 1, 2 and 3, and from the fourth launch timePref is 3 and
		// nothing is shown.
		if(!verPref.equals(currentVersion)) {
			editor.putString("verShown", currentVersion);
			editor.putInt("timeShown", 0);
			editor.commit();
			timePref = 0;
		}
		
		if(timePref < 3) {
			AlertDialog.Builder builder = new AlertDialog.Builder(gameView.getConx());
			builder.setTitle("I made a new game")
				.setMessage("Would you like to download a new game that I've made?")
				.setNegativeButton("Cancel", new CancelClickListener(this))
				.setPositiveButton("Download", new DownloadClickListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			timePref++;
			editor.putInt("timeShown", timePref);
			editor.commit();
		}
    	
	}

	// Select menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	//On App Shutdown
	@Override
	protected void onDestroy() {
		// Stops and releases the music player; after release it cannot be started again by
		// onResume.
		SoundManager soundMgr = gameView.getSoundMgr();
		soundMgr.music.stop();
		soundMgr.music.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		GameView view = gameView;
		MediaPlayer player = view.getSoundMgr().music;
		player.pause();
		view.running = false;
		boolean retry = true;
		// running is cleared first so run() leaves its loop; join is retried until the thread has
		// really ended, since an interrupt only aborts the wait.
		while(retry == true) {
			try {
				view.gameThread.join();
				retry = false;
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameView view = gameView;
		MediaPlayer player = view.getSoundMgr().music;
		player.start();
		view.running = true;
		// A new Thread is made on every resume because the previous one has already finished after
		// onPause.
		view.gameThread = new Thread(view);
		view.gameThread.start();
		
	}

	@Override
	protected void onStop() {
		GameView view = gameView;
		view.running = false;
        boolean retry = true;
        while(retry) {
               try {
                       // onPause has normally already stopped and joined the thread by now, so
                       // this join returns at once on the finished thread.
                       view.gameThread.join();
                       retry = false;
               } catch (InterruptedException ex) {
                       ex.printStackTrace();
               }
        }
		super.onStop();
	}

}
