/*
 * Runs the app's drawing and touch input on a SurfaceView. The constructor builds the database,
 * scaled bitmaps, sound manager and four scenes. run() then loops on a thread owned by the
 * activity while the volatile running flag holds, laying out and drawing all four scenes each
 * frame onto one locked canvas. currentScene, set through setScene, picks the scene that receives
 * taps.
 */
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

public final class GameView extends SurfaceView implements Runnable {

	// Threads
	volatile boolean running = false;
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
	BaseScreen randomNumberScene;
	BaseScreen coinRainScene;
	BaseScreen favoritesScene;
	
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
		
		coinRainScene = new CoinRainScene(this, screenWidth, screenHeight);
		// Coin rain and menu start visible; the other two scenes stay hidden until they are shown
		// through setScene.
		coinRainScene.visible = true;
		
		menuScene = new MenuScreen(this, screenWidth, screenHeight);
		menuScene.visible = true;
		
		randomNumberScene = new RandomNumberScene(this, screenWidth, screenHeight);
		randomNumberScene.visible = false;
		
		favoritesScene = new FavoritesScene(this, screenWidth, screenHeight);
		favoritesScene.visible = false;
	}
	
	/**
	 * Ids are 1 menu, 2 random number and 3 favorites; any other id only stores the id. Back is
	 * cleared first and restored only for the menu, so in scenes 2 and 3 the activity's back key
	 * pauses the scene instead of leaving.
	 */
	public final void setScene(int sceneId) {
		backEnabled = false;
		currentScene = sceneId;
		if(sceneId == 1) {
			menuScene.show();
			backEnabled = true;
		} else if(sceneId == 2) {
			randomNumberScene.show();
		} else if(sceneId == 3) {
			favoritesScene.show();
		}
	}

	public ScaledBitmaps getAssetMgr() {
		return assetMgr;
	}

	public Context getConx() {
		return context;
	}
	
	/**
	 * Uses the same ids as setScene; any other id, 4 included, yields null.
	 */
	final BaseScreen getCurrentScn() {
		BaseScreen currentScn = null;
		
		if(currentScene == 1) {
			currentScn = menuScene;
		}
		else if(currentScene == 2) {
			currentScn = randomNumberScene;
		}
		else if(currentScene == 3) {
			currentScn = favoritesScene;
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
			// All four scenes are updated and drawn every frame, not only the current one, and the
			// order below is the order they draw onto the canvas.
			final long startTime = System.currentTimeMillis();
			/**********************************
			 * 
			 * Update
			 * 
			 **********************************/
			coinRainScene.relayout();
			menuScene.relayout();
			randomNumberScene.relayout();
			favoritesScene.relayout();

			/**********************************
			 * 
			 * Draw assets
			 * 
			 **********************************/
			if (surfaceHolder.getSurface().isValid()) {
				// Drawing is skipped while the surface is invalid, such as before it is created;
				// the canvas is posted once all four scenes have drawn.
				Canvas canvas = surfaceHolder.lockCanvas();
				coinRainScene.render(canvas);
				menuScene.render(canvas);
				randomNumberScene.render(canvas);
				favoritesScene.render(canvas);
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
			
			//FPS
			try {
				final long processTime = (System.currentTimeMillis() - startTime);
				// Aims at about 33 ms per frame: a frame that took 20 ms sleeps 13 ms, while one
				// taking 33 ms or more still sleeps 10 ms.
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
