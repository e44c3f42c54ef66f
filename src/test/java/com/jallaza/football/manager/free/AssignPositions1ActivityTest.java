/*
 * Robolectric tests of the team screen, AssignPositions1Activity, run against a real
 * DatabaseHandler. setUp resets the test database and adds two players. It then makes game 1 with
 * the first team size, places the first player at position 09 and marks game 1 as saved_game in
 * PrefsFile. The helpers act as a user: start runs the activity through its whole lifecycle, tap
 * clicks a position box and reads any new context menu, choose picks a menu entry, and swipeLeft
 * drags left to show the next game.
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.NavUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssignPositions1ActivityTest {

	private DatabaseHandler db;
	private String[] sizes;

	@Before
	public void setUp() {
		// Reset first, because the tests expect the games they add to be numbered 1, 2, 3 in
		// order.
		TestDb.reset();
		Context ctx = RuntimeEnvironment.getApplication();
		db = DatabaseHandler.getInstance(ctx);
		sizes = ctx.getResources().getStringArray(R.array.teamSizes);
		db.addPlayer(new Player("Alan Smith", "AS", "04"));
		db.addPlayer(new Player("Bob Jones", "BJ", "07"));
		db.addGameEvent(new Game("Cup", "Rovers", "Home", "1/9/2026", "10:00", null, null, null, null, sizes[0], "Red", "Blue"));
		db.updateTeam(new Team("1", "09", "09", "Alan Smith"));
		// The screen takes the current game from this preference, as the tests that change
		// saved_game rely on.
		ctx.getSharedPreferences("PrefsFile", 0).edit().putInt("saved_game", 1).commit();
	}

	private AssignPositions1Activity start() {
		return Robolectric.buildActivity(AssignPositions1Activity.class, new Intent()).setup().get();
	}

	private TextView box(AssignPositions1Activity a, int slot) {
		// Slots are zero-based while the ids are one-based and two-digit: slot 0 finds textPoss01,
		// and slot 11 finds textPoss12.
		return (TextView) a.findViewById(a.getResources().getIdentifier(
				String.format("textPoss%02d", slot + 1), "id", a.getPackageName()));
	}

	private List<String> titles(AlertDialog d) {
		List<String> items = new ArrayList<String>();
		ListAdapter adapter = d.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
		return items;
	}

	/** Taps a box and returns the titles of the context menu it opens (none if no menu opens). */
	private List<String> tap(TextView box) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		box.performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Comparing with the dialog seen before the click tells a new menu from one left over by
		// an earlier tap.
		return d == null || d == before ? new ArrayList<String>() : titles(d);
	}

	private void choose(String title) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		int pos = titles(d).indexOf(title);
		// Clicks by position in the menu's adapter. Idling the main looper lets the activity
		// finish handling the choice before the test reads the database.
		d.getListView().performItemClick(null, pos, pos);
		ShadowLooper.idleMainLooper();
	}

	private void swipeLeft(AssignPositions1Activity a) {
		long t = SystemClock.uptimeMillis();
		// Down at x 400, a move to 300 and up at 200 on the same y make a 200-pixel drag to the
		// left. The tests below show it moving from game 1 to game 2.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 300, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsFormationOfCurrentGameWithPlacedPlayersInTrebuc() {
		AssignPositions1Activity a = start();
		int onField = 0;
		// Counts only the first 16 slots; an eleven-a-side game shows 11 of them.
		for (int i = 0; i < 16; i++) if (box(a, i).getVisibility() == View.VISIBLE) onField++;
		assertEquals(11, onField);
		assertEquals("01", box(a, 0).getHint().toString());
		assertEquals("09", box(a, 11).getHint().toString());
		assertEquals("09\nAlan\nSmith", box(a, 11).getText().toString());
		assertNotNull(box(a, 11).getTypeface());
		// Only checks that a placed player's typeface differs from an empty box's.
		assertTrue(box(a, 11).getTypeface() != box(a, 0).getTypeface());
		assertEquals("Rovers", ((TextView) a.findViewById(R.id.textAgainstTeam)).getText().toString());
	}

	@Test
	public void tapOffersUnplacedPlayersStoresChoiceClearsAndSetsNumbers() {
		AssignPositions1Activity a = start();
		TextView keeper = box(a, 0);
		List<String> items = tap(keeper);
		assertTrue(items.contains("Bob Jones"));
		// The first player already holds 09 in game 1, so he is left out of the menu.
		assertFalse(items.contains("Alan Smith"));
		choose("Bob Jones");
		assertEquals("Bob Jones", db.getTeam("1", "01").getPlayer_name());
		assertEquals("01\nBob\nJones", keeper.getText().toString());

		((TextView) a.findViewById(R.id.chkEditNums)).performClick();
		// chkEditNums has switched taps from choosing players to choosing shirt numbers. The
		// second click further down switches them back.
		items = tap(keeper);
		assertEquals(102, items.size());
		choose("23");
		assertEquals("23", db.getTeam("1", "01").getPlayerShirtNum());
		assertEquals("23\nBob\nJones", keeper.getText().toString());
		// A number for an empty box stores no player under the box's code.
		tap(box(a, 1));
		choose("05");
		assertEquals(null, db.getTeam("1", "02").getPlayer_name());

		((TextView) a.findViewById(R.id.chkEditNums)).performClick();
		assertTrue(tap(keeper).contains(a.getString(R.string.clear_position)));
		choose(a.getString(R.string.clear_position));
		assertEquals(0, db.getPositionToClearID("1", "01"));
		assertFalse(keeper.getText().toString().contains("Bob"));
	}

	@Test
	public void tapOffersGameSquadListOrSquadNumbers() {
		// The seventh Game argument names the squad table Firsts, which holds only the second
		// player.
		db.createTable("Firsts");
		db.insertPlayer("Firsts", "Bob Jones");
		db.addGameEvent(new Game("Cup", "United", "Away", "8/9/2026", "10:00", null, "Firsts", null, null, sizes[0], "Red", "Blue"));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PrefsFile", 0);
		prefs.edit().putInt("saved_game", 2).commit();
		AssignPositions1Activity g2 = start();
		// With a squad, the menu is exactly the clear entry followed by the squad's players, in
		// that order.
		assertEquals(Arrays.asList(g2.getString(R.string.clear_position), "Bob Jones"), tap(box(g2, 0)));

		// useSquadNos turns the entries into "number : name", with 07 for the second player.
		prefs.edit().putInt("saved_game", 1).putBoolean("useSquadNos", true).commit();
		AssignPositions1Activity a = start();
		assertTrue(tap(box(a, 0)).contains("07 : Bob Jones"));
		choose("07 : Bob Jones");
		assertEquals("Bob Jones", db.getTeam("1", "01").getPlayer_name());
		assertEquals("07\nBob\nJones", box(a, 0).getText().toString());
	}

	@Test
	public void swipedGameIsReadOnlyAndItsTeamCopiesIntoCurrentGame() {
		// Gives the swipe a second game, whose team has the second player at 01.
		db.addGameEvent(new Game("Cup", "United", "Away", "8/9/2026", "10:00", null, null, null, null, sizes[0], "Red", "Blue"));
		db.updateTeam(new Team("2", "01", "01", "Bob Jones"));
		AssignPositions1Activity a = start();
		View copy = a.findViewById(R.id.teamCopy);
		assertEquals(View.INVISIBLE, copy.getVisibility());
		swipeLeft(a);
		assertEquals("2", ((TextView) a.findViewById(R.id.textShownGame)).getText().toString());
		assertEquals("01\nBob\nJones", box(a, 0).getText().toString());

		// On a game other than the current one, a tap opens no menu and instead toasts that only
		// game 1's players can be changed.
		assertTrue(tap(box(a, 0)).isEmpty());
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text);
		assertEquals(a.getString(R.string.only_players_for_game_) + "1\n" + a.getString(R.string._can_be_changed),
				toast.getText().toString());

		assertEquals(View.VISIBLE, copy.getVisibility());
		copy.performClick();
		// Confirming replaces game 1's team with game 2's. The second player lands at 01, 09 is
		// emptied and the screen returns to game 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Bob Jones", db.getTeam("1", "01").getPlayer_name());
		assertEquals(null, db.getTeam("1", "09").getPlayer_name());
		assertEquals("1", ((TextView) a.findViewById(R.id.textShownGame)).getText().toString());
		assertEquals(View.INVISIBLE, copy.getVisibility());
	}

	@Test
	public void teamImageSharesTeamListByEmail() {
		// The last substitute box, slot 27, holds position 23 in an eleven-a-side game.
		db.updateTeam(new Team("1", "23", "23", "Bob Jones"));
		AssignPositions1Activity a = start();
		// The second player already holds a position, so he is not offered for the keeper box.
		assertFalse(tap(box(a, 0)).contains("Bob Jones"));
		a.findViewById(R.id.teamImageView).performClick();
		// The email is wrapped in a chooser, so the ACTION_SEND intent is read from its
		// EXTRA_INTENT.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(a.getString(R.string.team_list), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Vs: Rovers"));
		assertTrue(text.contains("09 Alan Smith"));
		assertTrue(text.contains("23 Bob Jones"));
	}

	@Test
	public void eachBoxOfAFormationHasItsOwnPositionAndSwipingShowsAllBoxes() {
		// Games 2, 3 and 4 use team sizes 7, 22 and 0. The comments below name the formations
		// these give.
		db.addGameEvent(new Game("Cup", "United", "Away", "8/9/2026", "10:00", null, null, null, null, sizes[7], "Red", "Blue"));
		db.addGameEvent(new Game("Cup", "City", "Away", "15/9/2026", "10:00", null, null, null, null, sizes[22], "Red", "Blue"));
		db.addGameEvent(new Game("Cup", "Town", "Away", "22/9/2026", "10:00", null, null, null, null, sizes[0], "Red", "Blue"));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PrefsFile", 0);
		// 5-3-2: the centre midfielder is not stored over the back at 04.
		prefs.edit().putInt("saved_game", 2).commit();
		AssignPositions1Activity a = start();
		tap(box(a, 7));
		choose("Bob Jones");
		// Slot 7 is stored under its own code 08, with 08 as its shirt number, while box 3 keeps
		// the hint 04.
		assertEquals("Bob Jones", db.getTeam("2", "08").getPlayer_name());
		assertEquals("08", db.getTeam("2", "08").getPlayerShirtNum());
		assertEquals("04", box(a, 3).getHint().toString());

		// From a seven-a-side 3-3 game to a 4-4-2 game, all eleven boxes come back.
		prefs.edit().putInt("saved_game", 3).commit();
		a = start();
		// Game 3 is current, so this swipe shows game 4.
		swipeLeft(a);
		int onField = 0;
		for (int i = 0; i < 16; i++) if (box(a, i).getVisibility() == View.VISIBLE) onField++;
		assertEquals(11, onField);
	}

	@Test
	public void eightASideSubstituteKeepsItsNumberAndSwipingRestoresTheMidfieldRow() {
		db.addGameEvent(new Game("Cup", "United", "Away", "8/9/2026", "10:00", null, null, null, null, sizes[17], "Red", "Blue"));
		db.addGameEvent(new Game("Cup", "City", "Away", "15/9/2026", "10:00", null, null, null, null, sizes[14], "Red", "Blue"));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PrefsFile", 0);
		prefs.edit().putInt("saved_game", 3).commit();
		AssignPositions1Activity a = start();
		// Slot 16 is the first box past the 16 counted as the field in the tests above.
		TextView sub = box(a, 16);
		tap(sub);
		choose("Bob Jones");
		// The player is stored under the box's hint code, and his shirt number is 09, not his 07.
		assertEquals("09", db.getTeam("3", sub.getHint().toString()).getPlayerShirtNum());

		prefs.edit().putInt("saved_game", 2).commit();
		a = start();
		ViewGroup midfield = (ViewGroup) a.findViewById(R.id.TeamTableRow3);
		// In game 2's layout box 7 sits outside TeamTableRow3. After swiping to game 3, boxes 6
		// and 7 are again the first two children of that row.
		assertTrue(box(a, 7).getParent() != midfield);
		swipeLeft(a);
		assertEquals(midfield, box(a, 7).getParent());
		assertEquals(box(a, 6), midfield.getChildAt(0));
		assertEquals(box(a, 7), midfield.getChildAt(1));
	}

	@Test
	public void helpShowsTeamHelpPageAndUpGoesHome() throws Exception {
		AssignPositions1Activity a = start();
		ViewGroup bar = (ViewGroup) a.findViewById(R.id.teamCopy).getParent();
		// The help button is taken to be the last child of the bar that holds teamCopy.
		bar.getChildAt(bar.getChildCount() - 1).performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		WebView page = (WebView) shadowOf(help).getView();
		assertEquals("file:///android_asset/help/teamHelp.htm", shadowOf(page).getLastLoadedUrl());
		// Opening the asset throws if teamHelp.htm is not packaged, so this checks that the page
		// exists, not just its URL.
		a.getAssets().open("help/teamHelp.htm").close();

		shadowOf(a).clickMenuItem(android.R.id.home);
		// Up ran NavUtils without error (it throws with no parent); Robolectric does not carry out
		// navigateUpTo, so the parent it resolved is checked.
		Intent up = NavUtils.getParentActivityIntent(a);
		assertEquals(a.getPackageName() + ".MainActivity", up.getComponent().getClassName());
	}
}
