/*
 * Tests the game selection screen under Robolectric: adding and editing games, moving between them
 * by buttons, swipes and a popup list, choosing the current game, clearing stats, sharing a
 * fixture and the hints and help menus. Each test starts from a reset database; games are added
 * through DatabaseHandler or through the screen itself. The helpers act on views and idle the main
 * looper after each action, so dialogs and toasts posted by that action exist before the next
 * step. Chosen games and hint settings are checked in the "PrefsFile" preferences the screen
 * writes.
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectGameActivityTest {
	private Context ctx;
	private DatabaseHandler db;

	@Before
	public void setUp() {
		TestDb.reset();
		ctx = RuntimeEnvironment.getApplication();
		db = DatabaseHandler.getInstance(ctx);
	}

	private SelectGameActivity start() {
		SelectGameActivity a = Robolectric.buildActivity(SelectGameActivity.class,
				new Intent(ctx, SelectGameActivity.class)).setup().get();
		idle();
		return a;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(SelectGameActivity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/**
	 * This does not idle, and the typed text only reaches the database when a later update, swipe
	 * or copy saves the game.
	 */
	private static void type(SelectGameActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(SelectGameActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static void choose(SelectGameActivity a, int spinnerId, String item) {
		Spinner s = (Spinner) a.findViewById(spinnerId);
		// The item is looked up by its text in the spinner's adapter, so it must be one of that
		// spinner's entries.
		s.setSelection(((ArrayAdapter<String>) s.getAdapter()).getPosition(item));
		idle();
	}

	private static String selected(SelectGameActivity a, int spinnerId) {
		return ((Spinner) a.findViewById(spinnerId)).getSelectedItem().toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	private static void menu(SelectGameActivity a, int id) {
		shadowOf(a).clickMenuItem(id);
		idle();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void clickButton(SelectGameActivity a, String label) {
		ArrayList<View> found = new ArrayList<View>();
		// Views are found by their visible text anywhere in the window and the first match is
		// clicked, so the label must be a button's exact text.
		a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	/** A gesture on the screen area: down at x0, up at x1 after ms milliseconds. */
	private static void touch(SelectGameActivity a, float x0, float x1, long ms) {
		View area = a.findViewById(R.id.gameRelativeLayout);
		View.OnTouchListener l = shadowOf(area).getOnTouchListener();
		// Every event comes from one gesture starting at time 0; the move falls halfway in both
		// time and x.
		l.onTouch(area, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, 100, 0));
		// The x distance and the duration decide the gesture: 300 px in 80 ms is a swipe, with
		// left to right going to the previous game, and no movement over 800 ms is a long press.
		l.onTouch(area, MotionEvent.obtain(0, ms / 2, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, 100, 0));
		l.onTouch(area, MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, x1, 100, 0));
		idle();
	}

	private SharedPreferences prefs() {
		return ctx.getSharedPreferences("PrefsFile", 0);
	}

	private void addGame(String opp, String home, String away) {
		// These games get venue "Park", size "11 a side 4-4-2" and the given home and away
		// colours.
		db.addGameEvent(new Game("League", opp, "Park", "", "", null, null, null, null, "11 a side 4-4-2", home, away));
	}

	@Test
	public void addGameWithFixtureDateAndTimeIsStoredAndShownAgain() {
		// Creating the table is what offers "Under12" in the squad spinner.
		db.createTable("Under12");
		SelectGameActivity a = start();
		// The first visit creates game 1, so Next moves on to a new game 2.
		clickButton(a, "Next");
		assertEquals("2", text(a, R.id.selGame_currGame));
		type(a, R.id.selGame_Comp, "Cup");
		type(a, R.id.selGame_Opp, "Rovers");
		type(a, R.id.selGame_Venue, "Home Park");
		type(a, R.id.selGame_Season, "2026");
		choose(a, R.id.spinnerSize, "7 a side 2-2-2");
		choose(a, R.id.SpinnerSquad, "Under12");
		choose(a, R.id.spinnerGameHome, "Blue");
		choose(a, R.id.spinnerGameAway, "White");
		click(a, R.id.selGame_Date);
		Dialog fixture = ShadowDialog.getLatestDialog();
		((DatePicker) fixture.findViewById(R.id.datePickerGame)).updateDate(2026, 2, 7);
		TimePicker tp = (TimePicker) fixture.findViewById(R.id.timePickerGame);
		tp.setCurrentHour(9);
		tp.setCurrentMinute(5);
		fixture.findViewById(R.id.GamedialogButtonOK).performClick();
		idle();
		click(a, R.id.selGame_buttonUpdateGame);

		Game g = db.getAGame("2");
		assertEquals("07/03/2026", g._date);
		assertEquals("09:05", g._time);
		// The season typed into the form is stored in the game's _weather field.
		assertEquals("2026", g._weather);

		SelectGameActivity again = start();
		clickButton(again, "Next");
		assertEquals("Cup", text(again, R.id.selGame_Comp));
		assertEquals("Rovers", text(again, R.id.selGame_Opp));
		assertEquals("Home Park", text(again, R.id.selGame_Venue));
		assertEquals("2026", text(again, R.id.selGame_Season));
		assertEquals("09:05", text(again, R.id.selGame_Time));
		// The date field shows the stored date converted to the local format.
		assertEquals(Common.formatToLocalDate(again, "07/03/2026"), text(again, R.id.selGame_Date));
		assertEquals("7 a side 2-2-2", selected(again, R.id.spinnerSize));
		assertEquals("Under12", selected(again, R.id.SpinnerSquad));
		assertEquals("Blue", selected(again, R.id.spinnerGameHome));
		assertEquals("White", selected(again, R.id.spinnerGameAway));
	}

	@Test
	public void editAndBrowseWithButtonsSwipesAndPopup() {
		addGame("Athletic", "Red", "Yellow");
		addGame("United", "Red", "Yellow");
		SelectGameActivity a = start();
		type(a, R.id.selGame_Opp, "Town");
		click(a, R.id.selGame_buttonUpdateGame);
		assertEquals("Town", db.getAGame("1")._opposition);

		clickButton(a, "Prev");
		// Prev on the first game stays put and only shows a toast.
		assertEquals(ctx.getString(R.string.already_at_first_game), toast());
		clickButton(a, "Next");
		assertEquals("United", text(a, R.id.selGame_Opp));
		touch(a, 100, 400, 80); // swipe right: previous game
		assertEquals("1", text(a, R.id.selGame_currGame));
		touch(a, 400, 100, 80); // swipe left: next game
		assertEquals("United", text(a, R.id.selGame_Opp));

		// The copy is taken of the game on screen, game 2, and becomes game 3.
		clickButton(a, "Add copy"); // a third game
		assertEquals(3, db.getGamesCount());
		click(a, R.id.selGame_currGame);
		// The popup lists games in order, so item 0 is game 1 and item 2 is the copy of game 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		assertEquals("Town", text(a, R.id.selGame_Opp));
		click(a, R.id.selGame_currGame);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		idle();
		assertEquals("United", text(a, R.id.selGame_Opp));
		clickButton(a, "Next"); // past the copy: a new blank game 4
		assertEquals("4", text(a, R.id.selGame_currGame));
	}

	@Test
	public void addCopyIsReachableAndKeepsTheSeason() {
		SelectGameActivity a = start(); // first visit makes game 1
		type(a, R.id.selGame_Opp, "Rovers");
		type(a, R.id.selGame_Season, "2026");
		clickButton(a, "Add copy");
		assertEquals("2", text(a, R.id.selGame_totalGames));
		clickButton(a, "Next");
		assertEquals("2", text(a, R.id.selGame_currGame));
		assertEquals("Rovers", text(a, R.id.selGame_Opp));
		assertEquals("2026", text(a, R.id.selGame_Season));
	}

	@Test
	public void swipeKeepsTheGamesSquad() {
		db.createTable("Under12");
		db.addGameEvent(new Game("League", "Rovers", "Park", "", "", null, "Under12", null, null, "11 a side 4-4-2", "Red", "Yellow"));
		SelectGameActivity a = start();
		touch(a, 400, 100, 80); // swipe left: game 1 is saved, on to a new game 2
		touch(a, 100, 400, 80); // swipe right: back to game 1
		assertEquals("Under12", selected(a, R.id.SpinnerSquad));
	}

	@Test
	public void selectCurrentGameByLongPressOrTapAndAskOnLeaving() {
		addGame("Athletic", "Blue", "White");
		addGame("United", "Red", "Yellow");
		SelectGameActivity a = start();
		// A long press makes the shown game current and stores its colours both as names and as
		// colour ints, Blue being 0xFF0000FF.
		touch(a, 100, 100, 800); // long press
		assertEquals(1, prefs().getInt("saved_game", 0));
		assertEquals("Blue", prefs().getString("HomeColourSaved", ""));
		assertEquals(0xFF0000FF, prefs().getInt("HomeColourInt", 0));
		assertEquals("White", prefs().getString("AwayColourSaved", ""));
		assertEquals(Color.WHITE, prefs().getInt("AwayColourInt", 0));

		clickButton(a, "Next");
		click(a, R.id.selGame_SelectedGame);
		assertEquals(2, prefs().getInt("saved_game", 0));
		assertEquals("Red", prefs().getString("HomeColourSaved", ""));

		clickButton(a, "Prev");
		// Leaving while a different game is shown than the selected one asks whether to select the
		// shown game; nothing changes until the answer.
		a.onBackPressed();
		idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals("Do you want to select game 1 against Athletic as the game to collect stats for?",
				shadowOf(ask).getMessage().toString());
		assertEquals(2, prefs().getInt("saved_game", 0));
		confirm();
		assertEquals(1, prefs().getInt("saved_game", 0));
		// Confirming selects game 1 and finishes the screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void clearStatsDeletesTheSelectedGamesEvents() {
		SelectGameActivity a = start(); // first visit makes and selects game 1
		db.addEvent(new Event("1", "1", "00:10", "7", "1029", ""));
		db.addEvent(new Event("1", "2", "00:20", "9", "1036", ""));
		menu(a, R.id.clearStats);
		// Both events remain until the confirm dialog is accepted.
		assertEquals(2, db.getEventsCount("1"));
		confirm();
		assertEquals(0, db.getEventsCount("1"));
		// The toast reports how many events were removed and from which game.
		assertEquals("2 Stats for Game 1 Deleted", toast());
	}

	@Test
	public void shareFixtureWritesIcsAndSendsIt() throws Exception {
		db.addGameEvent(new Game("League", "Rovers", "Park", "07/03/2026", "18:30", null, null, null, null, "11 a side 4-4-2", "Red", "Yellow"));
		SelectGameActivity a = start();
		menu(a, R.id.gameListShare);

		// The fixture is written as "Game <id>.ics" in "My Documents"; it is read as ISO-8859-1
		// bytes.
		File ics = new File(Environment.getExternalStorageDirectory(), "My Documents/Game 1.ics");
		String cal = new String(Files.readAllBytes(ics.toPath()), "ISO-8859-1");
		assertTrue(cal.contains("SUMMARY:Game vs Rovers"));
		// The stored date and time are joined into one DTSTART value, date then a T, then hours,
		// minutes and seconds.
		assertTrue(cal.contains("DTSTART:20260307T183000"));
		assertTrue(cal.contains("LOCATION:Park"));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertEquals(ctx.getString(R.string.scheduled_fixture), send.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body.contains("Vs: Rovers"));
		assertTrue(body.contains(ctx.getString(R.string.date_) + Common.formatToLocalDate(a, "07/03/2026")));
		assertTrue(body.contains(ctx.getString(R.string.time_) + "18:30\n"));
		assertEquals(Uri.fromFile(ics), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));

		// A calendar file that can't be written, as a folder stands in its place, gives no id.
		new File(ics.getParentFile(), "Game 9.ics/kept").mkdirs();
		// The game id passed in, "9", names the file, so the folder made above blocks exactly that
		// file.
		assertNull(Common.writeEventICS("Game vs Rovers", "10019", "20260307T183000", "Park", "9"));
	}

	@Test
	public void deleteGamesIsBlockedInFreeVersion() {
		SelectGameActivity a = start();
		db.addEvent(new Event("1", "1", "00:10", "7", "1029", ""));
		menu(a, R.id.delGames);
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.gamesList);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(0).performClick(); // the row's checkbox carries its position as id
		// Deleting needs the row ticked, then the dialog's delete button, then confirming the
		// alert.
		ShadowDialog.getLatestDialog().findViewById(R.id.delButton).performClick();
		idle();
		confirm();
		assertEquals(ctx.getString(R.string.only_available_in_full_version), toast());
		// The free version shows a toast and keeps both the game and its event.
		assertEquals(1, db.getGamesCount());
		assertEquals(1, db.getEventsCount("1"));
	}

	@Test
	public void hintsOnOffAndHelp() throws Exception {
		SelectGameActivity a = start();
		menu(a, R.id.gameHintsOn);
		assertTrue(prefs().getBoolean("use_game_hints", false));
		assertEquals(ctx.getString(R.string.hints_for_this_screen_are_now_on), toast());
		// A second screen, started with hints on, shows its swipe hint toast on opening.
		start();
		assertTrue(toast().startsWith(ctx.getString(R.string.swipe_left_right_to_move_through_saved_games_)));
		menu(a, R.id.gameHintsOff);
		assertEquals(false, prefs().getBoolean("use_game_hints", true));

		// The help button is found by its translated label, so the lookup follows the app's
		// strings.
		clickButton(a, ctx.getString(R.string.help));
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		WebView web = findWebView(help.getWindow().getDecorView());
		assertEquals("file:///android_asset/help/gameHelp.htm", shadowOf(web).getLastLoadedUrl());
		try (java.io.InputStream page = ctx.getAssets().open("help/gameHelp.htm")) {
			// Opening the asset directly checks that the help page loaded by the WebView ships
			// with the app and is not empty.
			assertTrue(page.read() > 0);
		}
	}

	/**
	 * The search goes depth first through the view tree and returns the first WebView met, or null
	 * when there is none.
	 */
	private static WebView findWebView(View v) {
		if (v instanceof WebView) return (WebView) v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				WebView w = findWebView(g.getChildAt(i));
				if (w != null) return w;
			}
		}
		return null;
	}
}
