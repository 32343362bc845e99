/*
 * Drives each scene through user input and checks the result: menu buttons that slide to the
 * number picker or the favourites or open links, the picker's Get and Keep for its number types,
 * the favourites list's paging, type switch and delete, the falling coins, and TextButton,
 * LinearMove and NumberDatabase.insertRow on their own. It uses MainActivityTest's helpers. Scene
 * internals are read with field by name, so renaming a private field breaks these tests at run
 * time, not at compile time. The menu buttons are centred at x 240, at y 250, 350, 450, 550 and
 * 650.
 */
package com.garmenia.entertainment.lucky4d;

import static com.garmenia.entertainment.lucky4d.MainActivityTest.chooseItem;
import static com.garmenia.entertainment.lucky4d.MainActivityTest.field;
import static com.garmenia.entertainment.lucky4d.MainActivityTest.frames;
import static com.garmenia.entertainment.lucky4d.MainActivityTest.press;
import static com.garmenia.entertainment.lucky4d.MainActivityTest.start;
import static com.garmenia.entertainment.lucky4d.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.garmenia.entertainment.lucky4d.animation.LinearMove;
import com.garmenia.entertainment.lucky4d.ui.Sprite;
import com.garmenia.entertainment.lucky4d.ui.TextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * The scenes driven as a user drives them: taps on the GameView at the design coordinates of the
 * 480x800 layout, frames stepped as GameView.run steps them, dialogs answered through their own
 * buttons and items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ScenesTest {

	/**
	 * Taps one menu button and steps until its slide ends, so the returned activity shows that
	 * scene with input unlocked.
	 */
	private static MainActivity startOn(int x, int y) {
		MainActivity activity = start().get();
		tap(activity.gameView, x, y);
		frames(activity.gameView);
		return activity;
	}

	@Test
	public void menuSlidesToScenesAndOpensLinks() {
		MainActivity activity = start().get();
		GameView view = activity.gameView;
		tap(view, 240, 250);
		assertTrue(view.locked);
		frames(view);
		assertEquals(2, view.currentScene);
		assertFalse(view.locked);
		// When a slide ends, the arriving scene sits at posX 0 and the menu is hidden.
		assertEquals(0, view.randomNumberScene.posX);
		assertFalse(view.menuScene.visible);

		view = startOn(240, 350).gameView;
		assertEquals(3, view.currentScene);
		assertFalse(view.locked);
		assertEquals(0, view.favoritesScene.posX);

		// A new activity, since the earlier taps left the other views off the menu; the link
		// buttons start an activity at once, with no slide.
		activity = start().get();
		tap(activity.gameView, 240, 450);
		assertEquals("http://4d88.com", shadowOf(activity).getNextStartedActivity().getDataString());
		tap(activity.gameView, 240, 550);
		assertEquals("market://details?id=com.garmenia.entertainment.lucky4d",
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(activity.gameView, 240, 650);
		assertEquals("market://search?q=pub:SampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void getShowsFourRandomDigitsAfterTheYuanbaoCrosses() throws Exception {
		GameView view = startOn(240, 250).gameView;
		Object picker = view.randomNumberScene;
		// Get at (120, 350): until the yuanbao sprite has crossed, number is empty and both
		// buttons are off, so Keep cannot act mid-draw.
		tap(view, 120, 350);
		assertEquals("", field(picker, "number"));
		assertTrue(shadowOf(view.getSoundMgr().soundPool).wasResourcePlayed(R.raw.newnumber));
		TextButton get = field(picker, "getButton");
		TextButton keep = field(picker, "keepButton");
		assertFalse(get.enabled);
		assertFalse(keep.enabled);
		assertTrue(((Sprite) field(picker, "randomizeSprite")).visible);
		frames(view);
		// The draw is exactly four digits, leading zeros included.
		assertTrue(((String) field(picker, "number")).matches("\\d{4}"));
		assertTrue(get.enabled);
		assertTrue(keep.enabled);
		assertFalse(((Sprite) field(picker, "randomizeSprite")).visible);
	}

	@Test
	public void totoTypeDrawsDistinctNumbersOverTwoLines() throws Exception {
		GameView view = startOn(240, 250).gameView;
		Object picker = view.randomNumberScene;
		// The type button at (240, 500) opens the type list, and item 3 is TOTO 8; switching type
		// clears the shown number.
		tap(view, 240, 500);
		chooseItem(3);
		assertEquals("Get TOTO 8", ((TextButton) field(picker, "getButton")).label);
		assertEquals("", field(picker, "number"));
		tap(view, 120, 350);
		frames(view);
		// Numbers are separated by ", " and trimmed before parsing; six go on the first line and
		// the rest on secondLine.
		String[] first = ((String) field(picker, "number")).split(", ");
		String[] second = ((String) field(picker, "secondLine")).split(", ");
		assertEquals(6, first.length);
		HashSet<Integer> numbers = new HashSet<>();
		for (String[] line : new String[][] {first, second}) {
			for (String number : line) {
				int n = Integer.parseInt(number.trim());
				assertTrue(n >= 1 && n <= 45);
				numbers.add(n);
			}
		}
		// Eight distinct values across both lines show that no number repeats, even from one line
		// to the other.
		assertEquals(8, numbers.size());
	}

	@Test
	public void keepSavesTheShownNumberOnce() throws Exception {
		GameView view = startOn(240, 250).gameView;
		Object picker = view.randomNumberScene;
		NumberDatabase database = view.getDbh();
		tap(view, 120, 350);
		frames(view);
		String number = field(picker, "number");
		// Keep at (360, 350) asks first; the negative button saves nothing.
		tap(view, 360, 350);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save number: " + number + "?", shadowOf(dialog).getMessage());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, database.queryAll().size());

		long before = System.currentTimeMillis();
		tap(view, 360, 350);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		ArrayList<String[]> rows = database.queryAll();
		assertEquals(1, rows.size());
		// The first saved row gets id 1, the shown number, the current time in ms and type 0 for
		// 4D.
		assertEquals("1", rows.get(0)[0]);
		assertEquals(number, rows.get(0)[1]);
		assertTrue(Long.parseLong(rows.get(0)[2]) >= before);
		assertEquals("0", rows.get(0)[3]);

		// The number just saved, and then an empty one, are refused.
		ShadowAlertDialog.reset();
		// Keeping the same number again shows a toast and no dialog.
		tap(view, 360, 350);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Empty number, or you've already save this", ShadowToast.getTextOfLatestToast());
		tap(view, 240, 500);
		// Item 2 switches type, which empties number, so Keep refuses it as empty.
		chooseItem(2);
		ShadowAlertDialog.reset();
		ShadowToast.reset();
		tap(view, 360, 350);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Empty number, or you've already save this", ShadowToast.getTextOfLatestToast());

		tap(view, 120, 350);
		frames(view);
		tap(view, 360, 350);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		rows = database.queryAll();
		assertEquals(2, rows.size());
		assertEquals("2", rows.get(1)[0]);
		// A two-line draw is saved as one string, first line, ", " then second line, with the next
		// id, 2, and its type, 2.
		assertEquals(field(picker, "number") + ", " + field(picker, "secondLine"), rows.get(1)[1]);
		assertEquals("2", rows.get(1)[3]);
	}

	/** Keeps count 4D numbers, "20" and the id, on 14 July 2026, in the order of their ids. */
	private static NumberDatabase keptNumbers(int count) {
		// Row i holds number "20" + i, so row 11 is "2011" and row 12 is "2012".
		NumberDatabase database = new NumberDatabase(RuntimeEnvironment.getApplication());
		Calendar day = Calendar.getInstance();
		// Calendar.set keeps the current seconds and ms, so the time falls in the minute after
		// noon; adding i keeps every row on the same date.
		day.set(2026, Calendar.JULY, 14, 12, 0);
		for (int i = 1; i <= count; i++) {
			database.insertRow(new String[] {"" + i, "20" + i, "" + (day.getTimeInMillis() + i), "0"});
		}
		return database;
	}

	/** Ceiling of the list, "d / m / yyyy" dates, paging, and the type switch. */
	@Test
	public void favouritesPageThroughTheChosenType() throws Exception {
		// Twelve 4D rows and one of type 1; the list splits rows by type.
		keptNumbers(12).insertRow(new String[] {"13", "1, 2, 3, 4, 5, 6", "0", "1"});
		GameView view = startOn(240, 350).gameView;
		Object list = view.favoritesScene;
		List<List<String[]>> byType = field(list, "numbersByType");
		assertEquals(12, byType.get(0).size());
		// The stored time shows as day / month / year without zero padding, so July is 7.
		assertEquals("14 / 7 / 2026", byType.get(0).get(0)[2]);
		// A page holds ten rows: 11 rows make two pages and 10 make one, so 12 give "1/2".
		assertEquals("1/2", field(list, "pageText"));
		// An empty prevText on the first page and an empty nextText on the last hide that arrow.
		assertEquals("", field(list, "prevText"));
		assertEquals(" >", field(list, "nextText"));
		// (420, 725) is next and (215, 725) is previous.
		tap(view, 420, 725);
		assertEquals("2/2", field(list, "pageText"));
		assertEquals("< ", field(list, "prevText"));
		assertEquals("", field(list, "nextText"));
		tap(view, 215, 725);
		assertEquals("1/2", field(list, "pageText"));
		tap(view, 420, 725);

		// (100, 720) is the type button, and item 1 is TOTO 6.
		tap(view, 100, 720);
		chooseItem(1);
		assertEquals("Type: TOTO 6", ((TextButton) field(list, "typeButton")).label);
		assertEquals("1, 2, 3, 4, 5, 6", byType.get(1).get(0)[1]);
		// Page 2 of 4D is clamped to the one page of TOTO 6; an empty type has one page too.
		assertEquals("1/1", field(list, "pageText"));
		tap(view, 100, 720);
		chooseItem(2);
		assertEquals("1/1", field(list, "pageText"));
	}

	@Test
	public void deleteAsksThenRemovesTheTappedRow() throws Exception {
		NumberDatabase database = keptNumbers(11);
		GameView view = startOn(240, 350).gameView;
		Object list = view.favoritesScene;
		tap(view, 420, 725);
		// Page 2 starts at the eleventh row, so the first row there, tapped at (100, 175), is id
		// 11, number 2011.
		tap(view, 100, 175);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete 2011 from 14 / 7 / 2026?", shadowOf(dialog).getMessage());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(11, database.queryAll().size());

		tap(view, 100, 175);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		ArrayList<String[]> rows = database.queryAll();
		assertEquals(10, rows.size());
		// With 2011 gone, the last row is 2010, and the list reloads to ten rows on one page.
		assertEquals("2010", rows.get(9)[1]);
		assertEquals(10, ((List<?>) ((List<?>) field(list, "numbersByType")).get(0)).size());
		assertEquals("1/1", field(list, "pageText"));
	}

	@Test
	public void coinsFallSpinAndComeBackAboveTheTop() throws Exception {
		GameView view = start().get().gameView;
		List<Sprite> coins = field(view.coinRainScene, "coins");
		assertEquals(15, coins.size());
		Sprite passed = coins.get(0);
		Sprite atEdge = coins.get(1);
		Sprite falling = coins.get(14);
		// 801 is past the bottom and 800 is not: only a coin below the 800-high screen goes back
		// to the top.
		passed.posY = 801;
		atEdge.posY = 800;
		int y = falling.posY;
		int rotation = falling.rotation;
		view.coinRainScene.relayout();
		// A coin that went back sits one bitmap height above the top, at a new x that keeps it
		// inside the 480 width.
		assertEquals(-passed.bitmap.getHeight(), passed.posY);
		assertTrue(passed.posX >= 0 && passed.posX + passed.bitmap.getWidth() <= 480);
		assertEquals(800 + atEdge.fallSpeed, atEdge.posY);
		assertEquals(y + falling.fallSpeed, falling.posY);
		assertEquals(rotation + falling.spinSpeed, falling.rotation);
		// Coins that keep falling move down by fallSpeed and turn by spinSpeed each frame, and
		// fallSpeed lies from 5 to 9.
		assertTrue(falling.fallSpeed >= 5 && falling.fallSpeed <= 9);
	}

	@Test
	public void buttonMissesOnItsEdgeAndWhenDisabled() {
		// The 200x70 bitmap at (10, 20) would span x 10 to 210 and y 20 to 90, but edges miss:
		// (11, 21) and (209, 89) hit, while x 10, x 210 and y 90 do not.
		TextButton button = new TextButton(Bitmap.createBitmap(200, 70, Bitmap.Config.ARGB_8888), null);
		button.posX = 10;
		button.posY = 20;
		assertTrue(button.contains(11, 21));
		assertTrue(button.contains(209, 89));
		assertFalse(button.contains(10, 50));
		assertFalse(button.contains(210, 50));
		assertFalse(button.contains(100, 90));
		button.enabled = false;
		// A disabled button misses even at its centre.
		assertFalse(button.contains(100, 50));
	}

	@Test
	public void linearMoveEndsExactlyOnItsEndPoint() {
		Sprite sprite = new Sprite(null, null);
		LinearMove move = new LinearMove(7, 3, 100, -50);
		int steps = 0;
		// step returns true while the move goes on; here that is ten times, and the sprite ends
		// exactly on (100, -50), not past it.
		while (move.step(sprite)) {
			steps++;
		}
		assertEquals(10, steps);
		assertEquals(100, sprite.posX);
		assertEquals(-50, sprite.posY);
	}

	@Test
	public void insertRowStoresZeroForEmptyOrNull() {
		NumberDatabase database = new NumberDatabase(RuntimeEnvironment.getApplication());
		// Empty and null both store 0, so the number and the time read back as "0".
		database.insertRow(new String[] {"4", "", null, "1"});
		assertEquals("4 0 0 1", String.join(" ", (String[]) database.queryAll().get(0)));
	}
}
