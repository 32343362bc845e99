/*
 * Starts MainActivity under Robolectric and checks what a start sets up: the GameView under a
 * top-centred banner, the menu scene with music playing, the new-game prompt kept per version in
 * shared preferences, back navigation, the game loop and music across pause, resume and destroy,
 * and an upgrade of a version 1 database. ScenesTest imports its static helpers. Each test first
 * calls start, and a tap that begins a slide needs frames before the next scene is current and
 * input is unlocked.
 */
package com.garmenia.entertainment.lucky4d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * MainActivity set up in Robolectric, its host, at the 480x800 reference layout. Taps are
 * ACTION_DOWN events dispatched to the GameView; frames are stepped as GameView.run steps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MainActivityTest {

	/**
	 * Each call builds a new activity and takes it through create, start and resume with setup.
	 * The media info provider is set first, so the music the activity prepares gets a duration of
	 * 1000 ms and no preparation delay.
	 */
	static ActivityController<MainActivity> start() {
		// The host describes the music to Robolectric's MediaPlayer.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static void tap(GameView view, int x, int y) {
		// A single ACTION_DOWN with down and event time 0 and no matching up; the tests show that
		// a down alone is enough for a button to react.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Steps the update part of GameView.run for as many frames as two slides take. */
	static void frames(GameView view) {
		// Each pass calls relayout once on every scene, coin rain first, and each call advances
		// that scene by one frame; 30 passes are enough for a slide to end and release the lock.
		for (int i = 0; i < 30; i++) {
			view.coinRainScene.relayout();
			view.menuScene.relayout();
			view.randomNumberScene.relayout();
			view.favoritesScene.relayout();
		}
	}

	/** Presses a dialog button and lets the main looper deliver it. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// The dialog delivers its click as a message on the main looper, so without idle the
		// listener's effects (a started activity, a saved row) would not yet be visible.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void chooseItem(int index) {
		// Index counts from 0 in the item order of the newest dialog, the list that a type button
		// opens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on the owner's own class, so an inherited
		// field throws NoSuchFieldException; the cast is to whatever type the caller assigns the
		// result to.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	@Test
	public void startShowsMenuUnderAdWithMusic() {
		MainActivity activity = start().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The GameView is child 0, so it is drawn first and the banner, child 1, is drawn over it.
		assertSame(activity.gameView, layout.getChildAt(0));
		AdView adView = (AdView) layout.getChildAt(1);
		assertEquals(AdSize.BANNER, adView.getAdSize());
		assertEquals(activity.getString(R.string.ad_unit_id), adView.getAdUnitId());
		// getRules holds RelativeLayout.TRUE at each rule that was added without an anchor, so
		// these checks pin the banner to the top centre.
		int[] rules = ((RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		// Scene 1 is the menu.
		assertEquals(1, activity.gameView.currentScene);
		assertSame(activity.gameView.menuScene, activity.gameView.getCurrentScn());
		assertTrue(activity.gameView.getSoundMgr().music.isPlaying());
	}

	@Test
	public void newGamePromptOnThreeStartsOfEachVersion() {
		// The prompt state lives in the LUCKY_4D_PREF preferences, which carry over between the
		// activities built within one test; that is what lets the third start still prompt and the
		// fourth stay silent.
		ShadowAlertDialog.reset();
		MainActivity activity = start().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("I made a new game", shadowOf(dialog).getTitle());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=Bubbles", intent.getDataString());

		ShadowAlertDialog.reset();
		activity = start().get();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());

		ShadowAlertDialog.reset();
		start();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A new version gets its own three prompts.
		activity.getSharedPreferences("LUCKY_4D_PREF", 0).edit().putString("verShown", "Coins").commit();
		start();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void backSlidesToMenuAndLeavesFromIt() {
		MainActivity activity = start().get();
		GameView view = activity.gameView;
		// y 250 starts the slide to the picker, scene 2.
		tap(view, 240, 250);
		// The menu is sliding out: back is ignored.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		frames(view);
		// Once the slide has ended, back starts the slide to the menu and locks input until it is
		// done.
		activity.onBackPressed();
		assertTrue(view.locked);
		frames(view);
		assertEquals(1, view.currentScene);
		assertFalse(view.locked);
		assertEquals(0, view.menuScene.posX);

		tap(view, 240, 350);
		frames(view);
		assertEquals(3, view.currentScene);
		activity.onBackPressed();
		frames(view);
		assertEquals(1, view.currentScene);
		assertFalse(view.locked);
		assertFalse(activity.isFinishing());

		// On the menu, with no slide running, back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseResumeAndDestroyDriveLoopAndMusic() {
		ActivityController<MainActivity> controller = start();
		GameView view = controller.get().gameView;
		Thread first = view.gameThread;
		// The old thread has ended by the time pause returns, and a finished Thread cannot be
		// started again, so resume must create a new one.
		controller.pause();
		assertFalse(view.running);
		assertFalse(first.isAlive());
		assertFalse(view.getSoundMgr().music.isPlaying());
		controller.resume();
		assertTrue(view.running);
		assertNotSame(first, view.gameThread);
		assertTrue(view.getSoundMgr().music.isPlaying());
		controller.pause().stop().destroy();
		// END is the state a released MediaPlayer reaches, so destroy releases the music.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(view.getSoundMgr().music).getState());
	}

	@Test
	public void upgradeFromVersionOneKeepsRows() {
		Context context = RuntimeEnvironment.getApplication();
		// Version 1 schema and rows are written before the activity opens the file, so the upgrade
		// path runs on them; columns are id, number, time and type.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("favnum.db"), null);
		old.execSQL(NumberDatabase.createSql[0]);
		old.execSQL("insert into favnum values (?, ?, ?, ?)", new Object[] {3, "1234", 100, 0});
		old.execSQL("insert into favnum values (?, ?, ?, ?)", new Object[] {7, "12, 34, 35, 36, 37, 38", 200, 1});
		old.setVersion(1);
		// Closing releases the file before the activity's database opens it.
		old.close();

		ArrayList<String[]> rows = start().get().gameView.getDbh().queryAll();
		assertEquals(2, rows.size());
		// queryAll returns every column as text, so numbers join as strings in column order.
		assertEquals("3 1234 100 0", String.join(" ", rows.get(0)));
		assertEquals("7 12, 34, 35, 36, 37, 38 200 1", String.join(" ", rows.get(1)));
	}
}
