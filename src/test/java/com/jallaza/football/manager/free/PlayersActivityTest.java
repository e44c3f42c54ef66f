/*
 * Drives PlayersActivity in Robolectric on a 411 by 891 dp window and reads its results back from
 * the database. setUp builds six 4-4-2 games, a substitute numbered 12 and eleven starters
 * numbered 1 to 11 in every game's line-up. It also saves game 1 as current and makes AsyncTasks
 * run inline. The helpers click, long-press, choose dialog items or open menus and then idle the
 * main looper, because the screen posts its work there. events() flattens each row to
 * half|player|event|detail for substring checks. Tests cover the clock, event buttons, score and
 * shot plots, the event cap, shakes, undo, cards and subs, minutes, the key stats dialog, tiles,
 * sharing and the paused notification.
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlayersActivityTest {
	private Context ctx;
	private DatabaseHandler db;

	@Before
	public void setUp() {
		TestDb.reset();
		ctx = RuntimeEnvironment.getApplication();
		db = DatabaseHandler.getInstance(ctx);
		// Starter i gets squad number i + 1. The team rows store the number as two digits, so
		// tiles show 01 to 11.
		String[] names = { "Gary Keeper", "Bob Back", "Cal Back", "Dan Back", "Ed Back", "Fin Mid", "Gus Mid", "Hal Mid", "Ian Mid", "Jon Fwd", "Kev Fwd" };
		for (int g = 1; g <= 6; g++) {
			db.addGameEvent(new Game("Game " + g, "Rovers", "Home", "01/01/2026", "15:00", "", "", "", "", "11 a side 4-4-2", "", ""));
		}
		// The substitute 12 is added to every game first. The sub and swap dialogs below pick
		// entry 0 and expect 12 to appear.
		db.addPlayer(new Player("Lee Sub", "", "12"));
		for (int g = 1; g <= 6; g++)
			db.addTeam(new Team("" + g, "12", "12", "Lee Sub"));
		for (int i = 0; i < names.length; i++) {
			db.addPlayer(new Player(names[i], "", "" + (i + 1)));
			for (int g = 1; g <= 6; g++)
				db.addTeam(new Team("" + g, String.format("%02d", i + 1), String.format("%02d", i + 1), names[i]));
		}
		saveGame(1);
		// AsyncTask bodies run on the calling thread, so their database writes are done before any
		// assertion reads them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private String events(String game) {
		// Idles first so that writes posted by the last action are in the rows read here.
		ShadowLooper.idleMainLooper();
		StringBuilder b = new StringBuilder();
		for (Event e : db.getGameEvents(game))
			b.append(e._half).append('|').append(e._player).append('|').append(e._event_number).append('|').append(e._event_detail).append('\n');
		return b.toString();
	}

	private void click(PlayersActivity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private void saveGame(int game) {
		// commit rather than apply, so the next open() reads the new game.
		ctx.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE).edit().putInt("saved_game", game).commit();
	}

	private PlayersActivity open() {
		return Robolectric.buildActivity(PlayersActivity.class, new Intent(ctx, PlayersActivity.class)).setup().get();
	}

	private String text(PlayersActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Stores the flag before the activity is built, because the screen reads it when created.
	 */
	private PlayersActivity openWith(String pref, boolean value) {
		ctx.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE).edit().putBoolean(pref, value).commit();
		return open();
	}

	private void menu(PlayersActivity a, int id) {
		shadowOf(a).clickMenuItem(id);
		ShadowLooper.idleMainLooper();
	}

	private void contextItem(PlayersActivity a, int tile, int id) {
		a.findViewById(tile).performLongClick();
		// The long press registers the tile as the context-menu target, and the chosen item is
		// then passed in directly as a RoboMenuItem carrying only its id.
		a.onContextItemSelected(new RoboMenuItem(id));
		ShadowLooper.idleMainLooper();
	}

	private void choose(int item) {
		// Picks an entry by list index in the most recent AlertDialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		ShadowLooper.idleMainLooper();
	}

	private void dialogClick(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void opensOnCurrentGameWithTilesScoreAndClock() {
		PlayersActivity a = open();
		// With useNames unset, a tile shows its number, first name and surname on three lines.
		// With it off, only the number shows, and trim strips any padding.
		assertEquals("01\nGary\nKeeper", text(a, R.id.button4001));
		assertEquals("0 - 0", text(a, R.id.textHomeScore));
		assertEquals("Start", text(a, R.id.gameTimer));
		ctx.getSharedPreferences("PrefsFile", 0).edit().putBoolean("useNames", false).commit();
		assertEquals("01", text(open(), R.id.button4001).trim());

		// In 5-3-2 the centre midfielder has a number of his own, apart from the back at 04.
		db.addGameEvent(new Game("Game 7", "Rovers", "Home", "01/01/2026", "15:00", "", "", "", "", "11 a side 5-3-2", "", ""));
		saveGame(7);
		a = open();
		// In 5-3-2, tile 3003 holds the back numbered 04 and tile 2002 the midfielder numbered 08.
		assertEquals("04", text(a, R.id.button3003).trim());
		assertEquals("08", text(a, R.id.button2002).trim());
	}

	@Test
	public void clockStartsHalvesAndSetsTheMinute() {
		PlayersActivity a = open();
		click(a, R.id.gameTimer);
		// Each tap on the clock opens a dialog. Start sets gameOn and half "1", half time clears
		// gameOn, and the second half sets half "2".
		dialogClick(R.id.gameStart);
		assertTrue(a.gameOn);
		assertEquals("1", a.currHalf);
		click(a, R.id.gameTimer);
		dialogClick(R.id.gameHalfTime);
		assertFalse(a.gameOn);
		click(a, R.id.gameTimer);
		dialogClick(R.id.gameSecondHalf);
		assertEquals("2", a.currHalf);
		a.findViewById(R.id.gameTimer).performLongClick();
		// The overridden toString makes the item read as "10". The chronometer base then shows 10
		// minutes elapsed: 600000 ms / 60000 = 10.
		a.onContextItemSelected(new RoboMenuItem(0) {
			@Override
			public String toString() {
				return "10";
			}
		});
		long shown = SystemClock.elapsedRealtime() - a.gameTimeChronometer.getBase();
		assertEquals(10, shown / 60000);
		click(a, R.id.gameTimer);
		dialogClick(R.id.gameFullTime);
		assertFalse(a.gameOn);
		click(a, R.id.gameTimer);
		dialogClick(R.id.gameReset);
		// Reset puts the chronometer base back, so less than a minute shows as elapsed.
		assertEquals(0, (SystemClock.elapsedRealtime() - a.gameTimeChronometer.getBase()) / 60000);
	}

	@Test
	public void recordsKickOffsDeadBallsShotsFreesAndTurnovers() {
		// With extended menus off, a tap on a player tile, then an option button, then
		// btnMidEvent1 logs that option for the player. Tile 1001 holds the player numbered 09.
		PlayersActivity a = openWith("useExtendedMenus", false);
		click(a, R.id.btnMidEvent3); // kick-off
		click(a, R.id.button1001);
		click(a, R.id.btnOption2);
		click(a, R.id.btnMidEvent1); // corner
		click(a, R.id.btnOption3);
		click(a, R.id.btnMidEvent1); // offside
		click(a, R.id.btnOption4);
		click(a, R.id.btnMidEvent1); // turnover
		String ev = events("1");
		// A kick-off is logged with no player, so its player column is a single space.
		assertTrue(ev, ev.contains("| |Away kick-off|"));
		assertTrue(ev, ev.contains("|09|Corner conceded|"));
		assertTrue(ev, ev.contains("|09|Offside conceded|"));
		assertTrue(ev, ev.contains("|09|Turnover|"));
		assertTrue(text(a, R.id.textEventView).contains("Turnover"));
	}

	@Test
	public void freeVersionStopsAt25EventsOutsideGames1To5() {
		// Games 6 and 1 each start with 25 events. On game 6 the tap is refused, so the count
		// stays 25 and the warning appears. On game 1 the same tap is accepted as a 26th event.
		for (int i = 0; i < 25; i++) {
			db.addEvent(new Event("6", "1", "00:00", "1", "Home pass", ""));
			db.addEvent(new Event("1", "1", "00:00", "1", "Home pass", ""));
		}
		saveGame(6);
		PlayersActivity a = open();
		click(a, R.id.textEventView);
		assertEquals(25, db.getEventsCount("6"));
		assertTrue(text(a, R.id.textEventView).startsWith(ctx.getString(R.string.only_20_events_recorded_in_free_version)));
		saveGame(1);
		click(open(), R.id.textEventView);
		assertEquals(26, db.getEventsCount("1"));
	}

	@Test
	public void shotsAndGoalsUpdateScoreAndPlotShotLocation() {
		PlayersActivity a = open();
		// The goal raises the home score straight away, before the location dialog is closed.
		click(a, R.id.butFor);
		choose(0); // goal
		choose(3); // kicked
		assertEquals("1 - 0", text(a, R.id.textHomeScore));
		android.view.ViewGroup pitch = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pitchRL);
		android.view.View line = pitch.getChildAt(pitch.getChildCount() - 1); // drag a line
		// A drag from (50, 60) to (100, 120) in the first half is stored as 50;60;1;100;120, in a
		// row whose half and event columns both read 1029.
		touch(line, MotionEvent.ACTION_DOWN, 50, 60);
		touch(line, MotionEvent.ACTION_UP, 100, 120);
		dialogClick(R.id.buttonCloseScoreLineArea);
		// With plotLines off, the next shot opens the tap-a-point dialog. A single touch there
		// stores x;y;half, and the regex accepts whatever coordinates were stored.
		ctx.getSharedPreferences("PrefsFile", 0).edit().putBoolean("plotLines", false).commit();
		a = open();
		click(a, R.id.butFor);
		choose(1); // wide
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		d.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 300, 0));
		dialogClick(R.id.buttonCloseScoreArea); // tap-a-point dialog
		String ev = events("1");
		assertTrue(ev, ev.contains("| |Home goal|Kicked\n"));
		assertTrue(ev, ev.contains("1029| |1029|50;60;1;100;120\n")); // line: start, half, end
		assertTrue(ev, ev.contains("| |Home shot wide|"));
		assertTrue(ev, ev.matches("(?s).*\n1047\\| \\|1047\\|\\d+;\\d+;1\n.*")); // point and half
	}

	@Test
	public void menuSwitchesTheGameThatEventsGoTo() {
		PlayersActivity a = open();
		menu(a, R.id.selGame);
		// Picking the third game in the chooser sets saved_game to 3, so the next event goes to
		// game 3 and game 1 stays empty.
		choose(2); // "3 Vs Rovers"
		assertEquals(3, ctx.getSharedPreferences("PrefsFile", 0).getInt("saved_game", 0));
		click(a, R.id.goalLinearLayout);
		assertTrue(events("3").contains("|Ball in defence|"));
		assertEquals("", events("1"));
	}

	@Test
	public void territoryRowsAndAwayPasses() {
		PlayersActivity a = open();
		click(a, R.id.goalLinearLayout);
		// The goal and "for" areas log the defence and attack rows. Each tap on the event text
		// logs an away pass, so the counter reads 2.
		click(a, R.id.forLinearLayout);
		click(a, R.id.textEventView);
		click(a, R.id.textEventView);
		String ev = events("1");
		assertTrue(ev, ev.contains("|Ball in defence|") && ev.contains("|Ball in attack|"));
		assertEquals("2", text(a, R.id.textAwayPasses));
	}

	@Test
	public void shakeLogsWhileBallInPlayWithSensitivityAndToggle() {
		SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the screen opens, and the shake events below are sent
		// to the listeners on the activity's SensorManager.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		PlayersActivity a = openWith("useShaker", true);
		click(a, R.id.btnMidEvent3); // kick-off puts the ball in play
		SensorManager asm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		// A reading of 40 on the x axis counts as a shake. The ball is in play after the kick-off,
		// so a Recovery row is logged.
		shadowOf(asm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(asm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 40f, 0f, 0f }).build());
		assertTrue(events("1").endsWith("| |Recovery|\n"));
		menu(a, R.id.setShakes);
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ShakesValET)).setText("2.5");
		// The threshold typed as "2.5" is stored as a string under shakeValueSTR.
		dialogClick(R.id.custShakesOK);
		assertEquals("2.5", ctx.getSharedPreferences("PrefsFile", 0).getString("shakeValueSTR", ""));
		// Sending the item marked as checked turns useShaker off, so the same strong shake
		// afterwards adds no row.
		a.onOptionsItemSelected(new RoboMenuItem(R.id.useShakes).setChecked(true));
		assertFalse(ctx.getSharedPreferences("PrefsFile", 0).getBoolean("useShaker", true));
		int logged = db.getEventsCount("1");
		shadowOf(asm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(asm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 40f, 0f, 0f }).build());
		assertEquals(logged, db.getEventsCount("1")); // shakes off: nothing logged
	}

	@Test
	public void undoMenuReplayButtonAndDeleteChosenEvents() {
		PlayersActivity a = open();
		click(a, R.id.textEventView);
		click(a, R.id.buttonUndo); // replays the away pass
		assertEquals("2", text(a, R.id.textAwayPasses));
		// The replayed pass is a second row. The undo menu item then leaves game 1 with no rows
		// and shows Cancelled.
		assertEquals(2, db.getEventsCount("1"));
		menu(a, R.id.action_undo);
		assertTrue(text(a, R.id.textEventView).contains("Cancelled"));
		assertEquals(0, db.getEventsCount("1"));
		click(a, R.id.textEventView);
		click(a, R.id.textEventView);
		menu(a, R.id.delStats);
		// The delete dialog lists one entry per event of the game. Checking entry 0 and confirming
		// removes just that row.
		android.widget.ListView list = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dataEditListView1);
		assertEquals(2, list.getCount());
		list.setItemChecked(0, true);
		dialogClick(R.id.dataEditButton1);
		assertEquals(1, db.getEventsCount("1"));
	}

	@Test
	public void cardsSubsAndSwapsAreLoggedOnTheTiles() {
		PlayersActivity a = open();
		contextItem(a, R.id.button1001, R.id.yellow);
		contextItem(a, R.id.button1001, R.id.red);
		// After a yellow then a red, the tile's hint holds the colour as an int: -65536 is
		// Color.RED, 0xFFFF0000.
		assertEquals("-65536", ((Button) a.findViewById(R.id.button1001)).getHint().toString());
		// A sub on tile 1002 (player 10) with entry 0 brings on 12 Lee and logs "Subbed with 12"
		// against 10.
		contextItem(a, R.id.button1002, R.id.new_sub);
		choose(0);
		assertTrue(text(a, R.id.button1002).startsWith("12\nLee"));
		// A swap on tile 2001 with entry 0 moves 01 Gary onto that tile.
		contextItem(a, R.id.button2001, R.id.new_swap);
		choose(0);
		assertTrue(text(a, R.id.button2001).startsWith("01\nGary"));
		menu(a, R.id.action_subs); // subs layout: drag a sub tile onto a player
		// In the subs layout, the first entry in viewList is a sub tile, which must lie within the
		// field layout's height.
		TextView sub = (TextView) a.viewList.get(0);
		assertTrue(sub.getBottom() <= a.findViewById(R.id.fieldLL).getHeight()); // shown on the field
		String in = sub.getText().toString().substring(0, 2);
		int[] from = new int[2], to = new int[2];
		sub.getLocationInWindow(from);
		a.findViewById(R.id.button3001).getLocationInWindow(to);
		// The drag moves the tile by the window offset between it and tile 3001. Idling between
		// move and up lets posted work run, and the drop puts the sub's number on 3001.
		touch(sub, MotionEvent.ACTION_DOWN, 0, 0);
		touch(sub, MotionEvent.ACTION_MOVE, to[0] - from[0], to[1] - from[1]);
		ShadowLooper.idleMainLooper();
		touch(sub, MotionEvent.ACTION_UP, 0, 0);
		assertTrue(text(a, R.id.button3001).startsWith(in + "\n"));
		String ev = events("1");
		assertTrue(ev, ev.contains("|09|Yellow card|") && ev.contains("|09|Red card|") && ev.contains("|10|Subbed with 12|") && ev.contains("|Subbed with " + in + "|"));
	}

	@Test
	public void playerMinutesRunWithTheClockAndCanBeEdited() {
		PlayersActivity a = open();
		click(a, R.id.gameTimer);
		dialogClick(R.id.gameStart);
		// After Start, 61 seconds of looper time leave 60000 ms stored for player 01 under half
		// "50".
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals("60000", db.getTimes("1", "50", "01"));
		click(a, R.id.button1001);
		a.statsDialog.findViewById(R.id.circleMenuPlayerTime).performClick();
		ShadowLooper.idleMainLooper();
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) d.findViewById(R.id.editTextDialogUserInput)).setText("30");
		// Typing 30 for tile 1001 (player 09) stores 30 × 60000 = 1800000 ms.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1800000", db.getTimes("1", "50", "09"));
	}

	@Test
	public void keyStatsDialogShowsBarsReportMinutesAndShotMap() {
		db.addEvent(new Event("1", "1047", "00:10", "09", "1047", "100;120;1")); // a plotted shot
		// Passes: 8 and 2 turnovers in the first half, 4 in the second.
		for (int i = 0; i < 12; i++)
			db.addEvent(new Event("1", i < 8 ? "1" : "2", "", "", ctx.getString(R.string.event_777), ""));
		// Adds the two first-half turnover rows described above, beside the twelve passes.
		db.addEvent(new Event("1", "1", "", "", ctx.getString(R.string.event_1011), ""));
		db.addEvent(new Event("1", "1", "", "", ctx.getString(R.string.event_1013), ""));
		PlayersActivity a = open();
		// One away pass is logged before the dialog opens.
		click(a, R.id.textEventView);
		click(a, R.id.statsButton);
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Key stats, score 0 - 0", shadowOf(d).getTitle().toString());
		android.widget.ListView rows = (android.widget.ListView) d.findViewById(R.id.statsList);
		// With no custom bar enabled, the key stats list has 15 rows. The custom events test
		// expects 16 once bar 1 is on.
		assertEquals(15, rows.getAdapter().getCount());
		String passSuccess = null;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// Rows are found by their label through the ViewHolder tag, not by position, so a
			// change in row order does not break the lookup.
			CustomAdapter.ViewHolder row = (CustomAdapter.ViewHolder) rows.getAdapter().getView(i, null, rows).getTag();
			if (row.textname.getText().toString().equals(ctx.getString(R.string.pass_success_))) passSuccess = row.texthome.getText().toString();
		}
		assertEquals("85", passSuccess);
		assertTrue(((TextView) d.findViewById(R.id.StatsConciseTextView)).getText().toString().contains("First half"));
		// The minutes table is loaded into the WebView as data, and it names the line-up players.
		String minutes = shadowOf((android.webkit.WebView) d.findViewById(R.id.keyStatsWV)).getLastLoadDataWithBaseURL().data;
		assertTrue(minutes, minutes.contains("Gary Keeper"));
		assertEquals(2, ((android.view.ViewGroup) d.findViewById(R.id.stats_rlid)).getChildCount()); // shot icon + lines
	}

	@Test
	public void customEventsAndCustomBars() {
		PlayersActivity a = open();
		// After btnOption5, a long press on btnMidEvent1 opens the custom stat editor. The second
		// field's text is what later taps log.
		click(a, R.id.btnOption5);
		a.findViewById(R.id.btnMidEvent1).performLongClick();
		ShadowLooper.idleMainLooper();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.EditStatET1)).setText("Press");
		((TextView) d.findViewById(R.id.EditStatET2)).setText("High press");
		dialogClick(R.id.exitCustStats);
		click(a, R.id.btnMidEvent1);
		assertTrue(events("1").contains("|High press|"));
		menu(a, R.id.editCustBars);
		dialogClick(R.id.custOpt1Enabled); // bar 1 on: key stats gain a row
		click(a, R.id.statsButton);
		assertEquals(16, ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.statsList)).getAdapter().getCount());
	}

	/**
	 * Finds an event tile in the stats dialog's circle layout by its hint text, such as "3", and
	 * returns null if no tile matches.
	 */
	private TextView tile(PlayersActivity a, String hint) {
		android.view.ViewGroup rl = (android.view.ViewGroup) a.statsDialog.findViewById(R.id.circleRL);
		for (int i = 0; i < rl.getChildCount(); i++) {
			TextView t = (TextView) rl.getChildAt(i);
			if (hint.equals("" + t.getHint()))
				return t;
		}
		return null;
	}

	private void touch(android.view.View v, int action, int x, int y) {
		// Builds a touch at view-relative coordinates with zero times and sends it to the view's
		// touch handling.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void eventTilesAddDragLockResizeAndReset() {
		PlayersActivity a = open();
		click(a, R.id.button1001);
		TextView throwIn = tile(a, "3");
		// Down and up at the same point count as a tap while tiles are locked, and log that tile's
		// event for player 09.
		touch(throwIn, MotionEvent.ACTION_DOWN, 10, 10);
		touch(throwIn, MotionEvent.ACTION_UP, 10, 10);
		assertTrue(events("1").contains("|09|Throw conceded|"));
		click(a, R.id.button1001);
		a.statsDialog.findViewById(R.id.circleDialogCheck).performClick(); // unlock
		assertFalse(ctx.getSharedPreferences("PrefsFile", 0).getBoolean("lockTiles", true));
		throwIn = tile(a, "3");
		// Unlocked, a drag from x 100 to 150 moves the tile 50 px. Its left margin plus 50 is
		// saved as _val1 of the stat named "Throw conceded".
		int left = ((android.widget.RelativeLayout.LayoutParams) throwIn.getLayoutParams()).leftMargin;
		touch(throwIn, MotionEvent.ACTION_DOWN, 100, 100);
		touch(throwIn, MotionEvent.ACTION_MOVE, 150, 180);
		touch(throwIn, MotionEvent.ACTION_UP, 150, 180);
		assertEquals("" + (left + 50), db.getAGameStat("Throw conceded")._val1);
		((android.widget.SeekBar) a.statsDialog.findViewById(R.id.textSizeSeekBar)).setProgress(5);
		// The seek bar's progress is stored as defaultProgress.
		assertEquals(5, ctx.getSharedPreferences("PrefsFile", 0).getInt("defaultProgress", 0));
		android.view.ViewGroup rl = (android.view.ViewGroup) a.statsDialog.findViewById(R.id.circleRL);
		int tiles = rl.getChildCount();
		a.statsDialog.findViewById(R.id.circleAddIcon).performClick();
		// The chosen entry adds exactly one tile to the circle layout.
		choose(10); // first entry of eventsArray
		assertEquals(tiles + 1, rl.getChildCount());
		a.statsDialog.findViewById(R.id.circleRefreshIcon).performClick();
		// Refresh moves the tile back to the x that getSquare gives for position 3.
		assertEquals("" + (int) a.getSquare(3, "x"), db.getAGameStat("Throw conceded")._val1);
	}

	@Test
	public void goalTilesKeepTheirKind() {
		PlayersActivity a = open();
		click(a, R.id.button1001);
		android.view.ViewGroup rl = (android.view.ViewGroup) a.statsDialog.findViewById(R.id.circleRL);
		for (int item : new int[] {48, 42}) { // "Away goal, kicked", "Home goal, kicked"
			a.statsDialog.findViewById(R.id.circleAddIcon).performClick();
			choose(item);
			// The new tile is the last child. Tapping it logs its kind as the event and the entry
			// text as the detail.
			android.view.View goal = rl.getChildAt(rl.getChildCount() - 1);
			touch(goal, MotionEvent.ACTION_DOWN, 10, 10);
			touch(goal, MotionEvent.ACTION_UP, 10, 10);
		}
		assertTrue(events("1").contains("|Away goal|Away goal, kicked\n"));
		assertTrue(events("1").contains("|Home goal|Home goal, kicked\n"));
	}

	@Test
	public void shareScoreRateTeamAndHelp() {
		PlayersActivity a = open();
		menu(a, R.id.menuTweetScore);
		// Sharing the score starts an ACTION_VIEW intent with the score text URL-encoded in its
		// data. The home side reads "Our team" against Rovers.
		Intent tweet = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text=Our%20team%200%20-%20Rovers%200"));
		menu(a, R.id.menusmsScore);
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS intent carries the same score text under sms_body.
		assertTrue(sms.getStringExtra("sms_body").startsWith("Our team 0 - Rovers 0"));
		menu(a, R.id.rateTeam);
		Intent rate = shadowOf(a).getNextStartedActivity();
		// The rate intent is replayed into RateListActivity, which lists 13 rows.
		RateListActivity r = Robolectric.buildActivity(RateListActivity.class, rate).setup().get();
		assertEquals(13, r.getListAdapter().getCount()); // team performance + line-up
		// After 3 seconds of looper time the rating screen finishes by itself.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(r.isFinishing());
		menu(a, R.id.show_help);
		android.webkit.WebView help = (android.webkit.WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// Help loads the statsHelp asset page.
		assertEquals("file:///android_asset/help/statsHelp.htm", shadowOf(help).getLastLoadedUrl());
	}

	@Test
	public void leavingWritesSummaryRowsAndPausedClockNotifies() {
		// The controller is kept so the test can drive pause, resume, stop and destroy itself.
		ActivityController<PlayersActivity> c = Robolectric.buildActivity(PlayersActivity.class, new Intent(ctx, PlayersActivity.class)).setup();
		PlayersActivity a = c.get();
		click(a, R.id.gameTimer);
		dialogClick(R.id.gameStart);
		c.pause();
		// myTask is run by hand after the pause. It posts a notification with the clock, the half
		// and the score that opens PlayersActivity.
		a.myTask.run();
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(314159229);
		assertEquals("0:00; 1st half; 0 - 0", shadowOf(n).getContentText().toString());
		assertEquals(PlayersActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		c.resume();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // ball in play 10 s
		// Back asks twice, and both positive answers lead to the summary rows being written and
		// the screen finishing.
		a.onBackPressed();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String ev = events("1");
		// Summary rows use halves 100 and up with an empty player. Territory with no area events
		// reads 50:50 in every third.
		assertTrue(ev, ev.startsWith("100||Overall territory|\n101||Def 50:50 Mid 50:50 Att 50:50 |"));
		assertTrue(ev, ev.contains("110||Ball in play 00:10|") && ev.contains("113||Ball in play"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void destroyingThePausedScreenRemovesItsNotification() {
		ActivityController<PlayersActivity> c = Robolectric.buildActivity(PlayersActivity.class, new Intent(ctx, PlayersActivity.class)).setup();
		click(c.get(), R.id.gameTimer);
		dialogClick(R.id.gameStart);
		c.pause();
		c.get().myTask.run();
		// Stopping and destroying the paused screen cancels the notification posted by myTask.
		c.stop().destroy();
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(nm).getNotification(314159229));
	}
}
