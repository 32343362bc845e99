package com.garmenia.entertainment.lucky4d;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garmenia.entertainment.lucky4d.screens.BaseScreen;
import com.garmenia.entertainment.lucky4d.screens.CoinRainScene;
import com.garmenia.entertainment.lucky4d.screens.FavoritesScene;
import com.garmenia.entertainment.lucky4d.screens.MenuScreen;
import com.garmenia.entertainment.lucky4d.screens.RandomNumberScene;

/**
 * Owns the scenes and runs the update and draw loop on gameThread. running is volatile so the UI
 * thread's writes reach the loop.
 */
public final class GameView extends SurfaceView implements Runnable {

	// Threads
	volatile boolean running = false;
	/**
	 * Created in MainActivity.onResume and joined in onPause and onStop.
	 */
	Thread gameThread = null;
	NumberDatabase database;

	// Member Variables
	Context context; // Store Context
	ScaledBitmaps assetMgr; //Asset manager for bitmaps
	SoundManager soundMgr;
	SurfaceHolder surfaceHolder; // Holder of the drawing surface
	
	//Temporary button locker
	public boolean locked = false;
	
	//Scene stuff
	int currentScene = 1;
	boolean backEnabled = true;
	
	BaseScreen menuScene;
	BaseScreen gameScene;
	BaseScreen splashScene;
	BaseScreen resultScene;
	
	int screenWidth;
	int screenHeight;

	public GameView(Context cont, DisplayMetrics displayMetrics) {
		super(cont);
		
		context = cont;
		
		database = new NumberDatabase(context);

		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		surfaceHolder = getHolder();

		assetMgr = new ScaledBitmaps(context, screenWidth, screenHeight);
		soundMgr = new SoundManager(context);
		
		splashScene = new CoinRainScene(this, screenWidth, screenHeight);
		splashScene.visible = true;
		
		menuScene = new MenuScreen(this, screenWidth, screenHeight);
		menuScene.visible = true;
		
		gameScene = new RandomNumberScene(this, screenWidth, screenHeight);
		gameScene.visible = false;
		
		resultScene = new FavoritesScene(this, screenWidth, screenHeight);
		resultScene.visible = false;
	}
	
	/**
	 * Back is only enabled on the menu scene. Ids other than 1 to 3 only change currentScene.
	 */
	public final void setScene(int sceneId) {
		backEnabled = false;
		currentScene = sceneId;
		if(sceneId == 1) {
			menuScene.show2();
			backEnabled = true;
		} else if(sceneId == 2) {
			gameScene.show2();
		} else if(sceneId == 3) {
			resultScene.show2();
		}
	}

	public ScaledBitmaps getAssetMgr() {
		return assetMgr;
	}

	public Context getConx() {
		return context;
	}
	
	/**
	 * Returns null for any id other than 1 to 3, and onTouchEvent would then throw.
	 */
	final BaseScreen getCurrentScn() {
		BaseScreen currentScn = null;
		
		if(currentScene == 1) {
			currentScn = menuScene;
		}
		else if(currentScene == 2) {
			currentScn = gameScene;
		}
		else if(currentScene == 3) {
			currentScn = resultScene;
		}
		else if(currentScene == 4) {
		}
		
		return currentScn;
	}

	public NumberDatabase getDbh() {
		return database;
	}
	public SoundManager getSoundMgr() {
		return soundMgr;
	}
	
	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		BaseScreen currentScn = getCurrentScn();
		
		currentScn.onTap(event.getX(),event.getY()); //Pass the event
		
		return super.onTouchEvent(event);
	}

	@Override
	public final void run() {
		while (running) {
			final long startTime = System.currentTimeMillis();
			/**********************************
			 * 
			 * Update
			 * 
			 **********************************/
			splashScene.relayout();
			menuScene.relayout();
			gameScene.relayout();
			resultScene.relayout();

			/**********************************
			 * 
			 * Draw assets
			 * 
			 **********************************/
			if (surfaceHolder.getSurface().isValid()) {
				Canvas canvas = surfaceHolder.lockCanvas();
				splashScene.render(canvas);
				menuScene.render(canvas);
				gameScene.render(canvas);
				resultScene.render(canvas);
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
			
			//FPS
			try {
				final long processTime = (System.currentTimeMillis() - startTime);
				// Aims for a 33 ms frame. For example, 20 ms of work sleeps 13 ms. Overrunning
				// frames still sleep 10 ms so other threads get time.
				final long delay = 33 - processTime;
				if (delay > 0) {
					Thread.sleep(delay);
				} else {
					Thread.sleep(10);
				}
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
