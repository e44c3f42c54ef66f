/*
 * Drives the squad screens, UpdateSquad and UpdateSquads, through Robolectric by clicking their
 * real views, dialogs, menu and list items, then checks both what the screens show and what
 * DatabaseHandler stored. setUp drops the handler's singleton first, so getInstance binds it to
 * the current test's application. Tests that need existing players or games add them through the
 * handler before start() creates the activity. The static helpers find a player row by its name
 * text, fill and save the player dialog, and read the count, shirt number and toast text. After
 * clicks that post work, they idle the main looper so views are current before the asserts.
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UpdateSquadTest {
	/**
	 * Opening tag of a centred table cell as the stats HTML is expected to write it;
	 * squadStatsTableAndGameFilter splices it between values to match whole rows exactly.
	 */
	private static final String CTD = "<td style=\"text-align: center;\">";
	private DatabaseHandler db;
	/**
	 * Kept in a field so squadListsAndTickingPlayers can take UpdateSquad through pause, stop,
	 * restart and resume after coming back from UpdateSquads.
	 */
	private ActivityController<UpdateSquad> squad;

	@Before
	public void setUp() {
		// Must run before getInstance; otherwise the handler made for an earlier test, bound to
		// that test's discarded application, would be returned.
		TestDb.reset();
		db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
	}

	private UpdateSquad start() {
		// setup() takes the activity through create, start and resume and makes it visible, so
		// findViewById and performClick work on its layout.
		squad = Robolectric.buildActivity(UpdateSquad.class,
				new Intent(RuntimeEnvironment.getApplication(), UpdateSquad.class)).setup();
		return squad.get();
	}

	private static Dialog addDialog(UpdateSquad a) {
		// The "Add Player" button sits beside the count.
		((ViewGroup) a.findViewById(R.id.textNumber).getParent()).getChildAt(1).performClick();
		// Runs the work the click posted, so the dialog is showing before getLatestDialog reads
		// it.
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	private static Dialog openRow(UpdateSquad a, String name) {
		// If no row has this name, row returns null and this line throws NullPointerException, so
		// callers must pass a listed name.
		row(a, name).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Scans the list's children and compares each one's name TextView; null when nothing matches,
	 * which the tests assert to prove a rename or delete.
	 */
	private static View row(UpdateSquad a, String name) {
		LinearLayout list = a.findViewById(R.id.linear_listview);
		for (int i = 0; i < list.getChildCount(); i++) {
			View r = list.getChildAt(i);
			if (name.equals(((TextView) r.findViewById(R.id.prTVsquadName)).getText().toString())) {
				return r;
			}
		}
		return null;
	}

	private static String num(UpdateSquad a, String name) {
		return ((TextView) row(a, name).findViewById(R.id.prTVsquadNum)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static void save(Dialog d, String name, String number) {
		((EditText) d.findViewById(R.id.EPtextName)).setText(name);
		Spinner spinner = d.findViewById(R.id.EPtextNum);
		// A null number leaves the spinner untouched; refusedInputs relies on this to check that
		// the selection stays at 01.
		if (number != null) {
			// getPosition looks the text up in the adapter, so "08" selects the entry showing 08;
			// a number missing from the adapter gives -1.
			spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(number));
		}
		d.findViewById(R.id.EPbuttonUpdatePlayer).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String toastText() {
		// Reads the text through the toast's own view, for a toast shown with a layout holding
		// R.id.text; other checks use getTextOfLatestToast instead.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	private static String count(Activity a) {
		return ((TextView) a.findViewById(R.id.textNumber)).getText().toString();
	}

	@Test
	public void addPlayersWithInitialsByTheNameRules() {
		UpdateSquad a = start();
		// One dialog is reused for all four saves, and the count of 4 shows that each save added a
		// player.
		Dialog d = addDialog(a);
		save(d, "Sean McKenzie", "07");
		save(d, "Ian MacPherson", "08");
		save(d, "Peter O'Neill", "10");
		save(d, "Cian Ó Briain", "11");

		assertEquals("4", count(a));
		assertEquals("07", num(a, "Sean McKenzie"));
		assertEquals("11", num(a, "Cian Ó Briain"));
		assertEquals("SMcK", db.getInitials("Sean McKenzie"));
		assertEquals("IMacP", db.getInitials("Ian MacPherson"));
		assertEquals("PO'N", db.getInitials("Peter O'Neill"));
		assertEquals("CÓB", db.getInitials("Cian Ó Briain"));
	}

	@Test
	public void editAndDeletePlayer() {
		// Added straight through the handler before start(), so the list shows it when the
		// activity is created.
		db.addPlayer(new Player("Sean Kelly", "SK", "07"));
		UpdateSquad a = start();

		save(openRow(a, "Sean Kelly"), "John Kelly", "09");
		// The edit replaces the player, so no row keeps the old name and the new one carries
		// number 09.
		assertEquals(null, row(a, "Sean Kelly"));
		assertEquals("09", num(a, "John Kelly"));

		// No looper idle is needed here; the row and count are already updated when the delete
		// click returns.
		openRow(a, "John Kelly").findViewById(R.id.EPbuttonDelPlayer).performClick();
		assertEquals(null, row(a, "John Kelly"));
		assertEquals("0", count(a));
	}

	@Test
	public void squadListsAndTickingPlayers() {
		db.addPlayer(new Player("Sean Kelly", "SK", "07"));
		UpdateSquad a = start();
		openRow(a, "Sean Kelly").findViewById(R.id.EPbuttonSquads).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		// The squads button must start UpdateSquads; its intent is then used to build that
		// activity.
		assertEquals(UpdateSquads.class.getName(), next.getComponent().getClassName());
		UpdateSquads s = Robolectric.buildActivity(UpdateSquads.class, next).setup().get();
		EditText name = s.findViewById(R.id.SquadsET);

		name.performClick();
		name.setText("Under 12");
		s.findViewById(R.id.SquadsAddBut).performClick();
		// With one squad saved, Next moves to an empty slot, whose field shows the
		// enter_squad_name prompt instead of a name.
		s.findViewById(R.id.SquadsNextBut).performClick();
		assertEquals(s.getString(R.string.enter_squad_name), name.getText().toString());
		name.performClick();
		name.setText("Seniors");
		s.findViewById(R.id.SquadsAddBut).performClick();
		assertEquals("2", ((TextView) s.findViewById(R.id.numOfSquadsTV)).getText().toString());

		// Prev walks back to Under 12; saving it as Under 13 renames it rather than adding a third
		// squad, as the final table list shows.
		s.findViewById(R.id.SquadsPrevBut).performClick();
		assertEquals("Under 12", name.getText().toString());
		name.performClick();
		name.setText("Under 13");
		s.findViewById(R.id.SquadsAddBut).performClick();
		s.findViewById(R.id.SquadsNextBut).performClick();
		assertEquals("Seniors", name.getText().toString());
		// Deleting Seniors leaves a single table and puts the remaining squad's name in the field.
		s.findViewById(R.id.SquadsDelBut).performClick();
		assertEquals("[Under 13]", db.getAllTables().toString());
		assertEquals("Under 13", name.getText().toString());

		s.findViewById(R.id.SquadsExitBut).performClick();
		// Returns UpdateSquad to the foreground, as after leaving UpdateSquads, before the row
		// dialog is opened again.
		squad.pause().stop().restart().resume();
		ListView lists = openRow(a, "Sean Kelly").findViewById(R.id.EPListLV);
		// Item 0 is Under 13; the first click adds the player to it and the second removes him, so
		// ticking toggles membership.
		shadowOf(lists).performItemClick(0);
		assertTrue(db.playerFound("Sean Kelly", "Under 13"));
		shadowOf(lists).performItemClick(0);
		assertFalse(db.playerFound("Sean Kelly", "Under 13"));

		// In the add dialog no player is saved yet, so ticking a squad adds nothing, checked with
		// an empty name, and a toast asks for the player first.
		shadowOf((ListView) addDialog(a).findViewById(R.id.EPListLV)).performItemClick(0);
		assertFalse(db.playerFound("", "Under 13"));
		assertEquals(a.getString(R.string.please_enter_new_players_into_the_database_before_adding_to_squads),
				ShadowToast.getTextOfLatestToast());
	}

	/** Stands in for the phone's contacts: every contact is named Mary Brown. */
	public static class Contacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Gives the same single row for any URI, projection or selection, so looking up the
			// picked contact always finds Mary Brown.
			MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME});
			c.addRow(new Object[] {"Mary Brown"});
			return c;
		}
	}

	@Test
	public void addPlayerFromContacts() {
		// Registered under the contacts authority so UpdateSquad's contact query reaches this
		// provider rather than a real one.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		UpdateSquad a = start();
		addDialog(a).findViewById(R.id.getContacts).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// Returns a contact URI as a picker would; UpdateSquad then saves Mary Brown with the
		// default number 01 and initials MB.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
		assertEquals("01", num(a, "Mary Brown"));
		assertEquals("MB", db.getInitials("Mary Brown"));
	}

	@Test
	public void squadStatsTableAndGameFilter() {
		db.addPlayer(new Player("Sean Kelly", "SK", "07"));
		db.addPlayer(new Player("John Ryan", "JR", "09"));
		// Two games, each with Sean Kelly (07) on the team for 2,700,000 ms, which is 45 minutes.
		for (int g = 1; g <= 2; g++) {
			db.addGameEvent(new Game("Cup", "Rovers " + g, "Home", "1/9/2026", "11:00", null, null, null, null, "0", "Red", "Blue"));
			db.addTeam(new Team("" + g, "01", "07", "Sean Kelly"));
			db.updatePlayerTime(new Event("" + g, "50", "0", "07", "0", "2700000"));
		}
		// John Ryan plays only game 1, for 1,800,000 ms, which is 30 minutes.
		db.addTeam(new Team("1", "02", "09", "John Ryan"));
		db.updatePlayerTime(new Event("1", "50", "0", "09", "0", "1800000"));
		UpdateSquad a = start();
		WebView table = a.findViewById(R.id.squadWV);

		// The stats table stays hidden until the tap text is clicked.
		a.findViewById(R.id.updateSquadTapText).performClick();
		assertEquals(View.VISIBLE, table.getVisibility());
		String html = shadowOf(table).getLastLoadDataWithBaseURL().data;
		// A row reads name, each game id played followed by a comma, the game count and total
		// minutes, so Sean gets 1,2, then 2 and 45+45=90.
		assertTrue(html.contains("Sean Kelly<td>1,2," + CTD + "2" + CTD + "90</tr>"));
		assertTrue(html.contains("John Ryan<td>1," + CTD + "1" + CTD + "30</tr>"));

		shadowOf(a).clickMenuItem(R.id.up_squad_menu);
		Dialog d = ShadowDialog.getLatestDialog();
		// Position 1 is game 2; after OK the table is rebuilt for that game alone, so Sean shows
		// 2, 1 and 45 while John shows no games, 0 and 0.
		shadowOf((ListView) d.findViewById(R.id.gameListLV)).performItemClick(1);
		d.findViewById(R.id.gameListDialogButtonOK).performClick();
		html = shadowOf(table).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("Stats shown for game(s) 2;"));
		assertTrue(html.contains("Sean Kelly<td>2," + CTD + "1" + CTD + "45</tr>"));
		assertTrue(html.contains("John Ryan<td>" + CTD + "0" + CTD + "0</tr>"));
	}

	@Test
	public void helpPagesOnBothScreens() throws Exception {
		UpdateSquad a = start();
		// Both screens open the same squadHelp.htm asset in a WebView shown in an alert dialog;
		// the asset is also read to check that it exists and mentions Squad.
		a.findViewById(R.id.squadHelpButton).performClick();
		WebView page = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("file:///android_asset/help/squadHelp.htm", shadowOf(page).getLastLoadedUrl());
		try (InputStream in = a.getAssets().open("help/squadHelp.htm")) {
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Squad"));
		}

		UpdateSquads s = Robolectric.buildActivity(UpdateSquads.class).setup().get();
		((ViewGroup) s.findViewById(R.id.numOfSquadsTV).getParent()).getChildAt(2).performClick();
		page = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("file:///android_asset/help/squadHelp.htm", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void refusedInputs() {
		UpdateSquad a = start();
		Dialog d = addDialog(a);
		// An empty name is refused with a toast, no player is added, and the spinner keeps its
		// first entry, 01.
		save(d, "", null);
		assertEquals(a.getString(R.string.please_enter_firstname_lastname), toastText());
		assertEquals("0", count(a));
		assertEquals("01", ((Spinner) d.findViewById(R.id.EPtextNum)).getSelectedItem());

		UpdateSquads s = Robolectric.buildActivity(UpdateSquads.class).setup().get();
		EditText name = s.findViewById(R.id.SquadsET);
		View save = s.findViewById(R.id.SquadsAddBut);
		// A blank field gives name_cannot_be_blank, and Next with no squads gives
		// please_enter_squad_name.
		save.performClick();
		assertEquals(s.getString(R.string.name_cannot_be_blank), ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.SquadsNextBut).performClick();
		assertEquals(s.getString(R.string.please_enter_squad_name), ShadowToast.getTextOfLatestToast());
		// The prompt text itself is refused as a name.
		name.setText(s.getString(R.string.enter_squad_name));
		save.performClick();
		assertEquals(s.getString(R.string.please_enter_a_valid_name), ShadowToast.getTextOfLatestToast());
		// Saving Under 12 twice: the second save is refused as already used, so only one table
		// exists.
		name.setText("Under 12");
		save.performClick();
		name.setText("Under 12");
		save.performClick();
		assertEquals(s.getString(R.string.name_already_used), ShadowToast.getTextOfLatestToast());
		assertEquals("[Under 12]", db.getAllTables().toString());
	}
}
