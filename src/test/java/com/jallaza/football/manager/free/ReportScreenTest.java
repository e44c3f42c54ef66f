/*
 * Tests the report screen and the screens reached from it (stat selection, event editing and the
 * custom expandable report) under Robolectric, against a database seeded with one game. setUp
 * empties the database and makes paused AsyncTasks run inline on the calling thread. It then
 * stores game 1 with two players in its team and a handful of events, and records game 1 as
 * "saved_game" in the "PrefsFile" preferences. Each test opens ReportActivity through openReport
 * and then checks the loaded WebView data, the stat lists, the files written under "My Documents"
 * on external storage, or the intents the activity started. Menu actions that work on a thread of
 * their own are awaited by polling for a file they rewrite, through runAndWait or the same loop
 * written inline.
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/** The report screen on a recorded game, built directly on the saved game. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreenTest {

	private Context context;
	private DatabaseHandler db;

	/**
	 * Events are stored and stat rows are named by resolved resource text, so every lookup in
	 * these tests goes through this method to compare the same strings.
	 */
	private String label(int id) {
		return context.getString(id);
	}

	@Before
	public void setUp() {
		// The reset comes first, so each test starts only from the rows seeded below plus whatever
		// the test adds itself.
		TestDb.reset();
		// The report writes its HTML, XML, spreadsheet and image files to external storage, and
		// the tests read them back, so storage must report as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The executor runs each task at once on the calling thread, so background loading has
		// finished by the time setup returns and assertions do not race it.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		context = RuntimeEnvironment.getApplication();
		db = DatabaseHandler.getInstance(context);
		// The game's size is the first entry of the teamSizes array; the seven-a-side test takes
		// entry 22 instead.
		String size = context.getResources().getStringArray(R.array.teamSizes)[0];
		// This becomes game 1, against "Rovers", with "Red" and "Yellow" as the last two
		// arguments, the home and away colours.
		db.addGameEvent(new Game("League", "Rovers", "Home", "01/09/2026", "15:00", "", "", "", "", size, "Red", "Yellow"));
		db.addPlayer(new Player("John Smith", "JS", "7"));
		db.addPlayer(new Player("Mark Kelly", "MK", "9"));
		// The team rows of game 1 use zero-padded numbers that match the shirt numbers 7 and 9
		// given to the two players above.
		db.updateTeam(new Team("1", "07", "07", "John Smith"));
		db.updateTeam(new Team("1", "09", "09", "Mark Kelly"));
		// Event arguments run game id, half ("1" or "2", matching the "1st" or "2nd" time prefix),
		// time, shirt number, event name and an extra field.
		db.addEvent(new Event("1", "1", "1st 05:00", "7", label(R.string.event_1029), ""));
		db.addEvent(new Event("1", "1", "1st 10:00", "9", label(R.string.event_1020), ""));
		db.addEvent(new Event("1", "2", "2nd 03:00", "9", label(R.string.event_1047), ""));
		db.addEvent(new Event("1", "2", "2nd 30:00", "", label(R.string.event_1036), ""));
		db.addEvent(new Event("1", "1023", "", "7", "", "120;300;1"));
		// The report opens whichever game id is stored under "saved_game", so every test that
		// opens it reads game 1 unless it changes this key.
		context.getSharedPreferences("PrefsFile", 0).edit().putInt("saved_game", 1).commit();
	}

	/**
	 * setup() takes the activity through create, start and resume; idling the main looper then
	 * runs posted work, so views and lists are filled before any assertion.
	 */
	private ReportActivity openReport() {
		ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Runs a menu item that works on a thread of its own, and waits until its page is written again. */
	private void runAndWait(ReportActivity activity, int item, File page) throws InterruptedException {
		// Deleting the page first means its existence proves it was written again by this action,
		// not left over from the opening load.
		page.delete();
		shadowOf(activity).clickMenuItem(item);
		// The poll gives up after 100 tries of 50 ms, about 5 seconds; if the page never appears
		// the test carries on and fails at its later assertions.
		for (int i = 0; i < 100 && !page.exists(); i++) {
			Thread.sleep(50);
		}
		// The file can exist before its writer has finished, so a short extra pause lets writing
		// complete before the main looper runs the UI updates posted back.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent sent(ReportActivity activity) {
		// The activity wraps its send intent in a chooser, so the real intent is the chooser's
		// EXTRA_INTENT; each call consumes the next started activity.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private String read(File file) throws Exception {
		// Files are read with the activity's own reader, so tests see their text the way the app
		// loads it.
		return ReportActivity.getStringFromFile(file.getPath());
	}

	private File report(String name) {
		// Every report file sits in a "My Documents" folder at the root of external storage.
		return new File(Environment.getExternalStorageDirectory(), "My Documents/" + name);
	}

	@Test
	public void reportOpensOnTheCurrentGame() {
		db.addPlayer(new Player("Seán Núñez", "SN", "10"));
		// His shirt number is not his position's, as after a number is picked on the line-up.
		db.updateTeam(new Team("1", "10", "14", "Seán Núñez"));
		// With one goal event per side seeded, both goal counts come out as "1".
		ReportActivity activity = openReport();
		assertEquals("1", activity.hGoals);
		assertEquals("1", activity.aGoals);
		String summary = shadowOf((WebView) activity.findViewById(R.id.summaryWV)).getLastLoadDataWithBaseURL().data;
		assertTrue(summary.contains("Rovers"));
		assertTrue(((RelativeLayout) activity.findViewById(R.id.rep_rlid)).getChildCount() > 0);
		assertTrue(activity.CustomListViewValuesArrAll.size() > 0);
		assertTrue(activity.CustomListViewValuesArr1st.size() > 0);
		assertTrue(activity.CustomListViewValuesArr2nd.size() > 0);
		// Opening the report writes all six pages, named "Game <id> <page>.html"; the page name is
		// the assertion message so a failure names the missing one.
		for (String page : new String[] {"Detailed", "Team List", "Team Summary", "Tactical", "First Half Events", "Second Half Events"}) {
			assertTrue(page, report("Game 1 " + page + ".html").exists());
		}
		String teamList = shadowOf((WebView) activity.findViewById(R.id.reportWV)).getLastLoadDataWithBaseURL().data;
		assertTrue(teamList.contains("John Smith"));
		// The accented name must survive into the HTML, and the player must be listed even though
		// his two team numbers differ.
		assertTrue(teamList.contains("Seán Núñez"));
	}

	@Test
	public void sevenASideTeamListSplitsOffItsSubsAfterSeven() {
		String size = context.getResources().getStringArray(R.array.teamSizes)[22];
		// This game is stored as game 2 because game 1 already exists.
		db.addGameEvent(new Game("League", "United", "Home", "08/09/2026", "15:00", "", "", "", "", size, "Red", "Yellow"));
		// The loop writes eight team rows, "01" to "08", for the same player, so the list has more
		// entries than the starting side and must print the bold subs heading.
		for (int i = 1; i <= 8; i++) {
			db.updateTeam(new Team("2", "0" + i, "0" + i, "John Smith"));
		}
		// Pointing "saved_game" at 2 makes the report open the new game instead of game 1.
		context.getSharedPreferences("PrefsFile", 0).edit().putInt("saved_game", 2).commit();
		String teamList = shadowOf((WebView) openReport().findViewById(R.id.reportWV)).getLastLoadDataWithBaseURL().data;
		assertTrue(teamList.contains("<b>" + label(R.string.subs) + "</b>"));
	}

	@Test
	public void teamStatsRefreshAndSavedDataToggle() throws Exception {
		ReportActivity activity = openReport();
		activity.findViewById(R.id.reportCustStatsRL).performClick();
		// Advancing the looper clock by 800 ms runs work posted with a delay, which is needed for
		// the stats dialog to be shown before it is fetched.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		Dialog dialog = ShadowDialog.getLatestDialog();
		String stats = shadowOf((WebView) dialog.findViewById(R.id.teamStatsWV)).getLastLoadDataWithBaseURL().data;
		assertTrue(stats.contains("Rovers"));

		shadowOf(activity).clickMenuItem(R.id.useSavedData);
		// The menu item only flips a stored boolean, checked here straight from the preferences.
		assertTrue(context.getSharedPreferences("PrefsFile", 0).getBoolean("useSavedData", false));

		// This event is added after the report has loaded, so only a refresh that reads the
		// database again can bring it into the lists.
		db.addEvent(new Event("1", "2", "2nd 40:00", "7", label(R.string.event_1029), ""));
		runAndWait(activity, R.id.reportRefresh, report("Game 1 Team List.html"));
		assertTrue(report("Game 1 Team List.html").exists());
		String teamList = shadowOf((WebView) activity.findViewById(R.id.reportWV)).getLastLoadDataWithBaseURL().data;
		assertTrue(teamList.contains("John Smith"));
		assertTrue(activity.CustomListViewValuesArrAll.size() > 0);
	}

	@Test
	public void exportsXmlAndSpreadsheet() throws Exception {
		ReportActivity activity = openReport();
		// Exporting XML both writes the file and starts a send intent whose stream is that file's
		// Uri.
		shadowOf(activity).clickMenuItem(R.id.createXML);
		Intent share = sent(activity);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		File xml = report("Game_1_stats.xml");
		assertEquals(Uri.fromFile(xml), share.getParcelableExtra(Intent.EXTRA_STREAM));
		String text = read(xml);
		assertTrue(text.contains("<NAME>John Smith</NAME>"));
		assertTrue(text.contains("<STAT>"));
		// The text is trimmed before the check, so whitespace after the closing root tag does not
		// fail it.
		assertTrue(text.trim().endsWith("</tns:GAMESTATS>"));

		// The spreadsheet is read back with Apache POI from the same folder.
		HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(report("Game_1_stats.xls")));
		assertEquals("Detailed Stats", book.getSheetName(0));
		String players = "";
		for (org.apache.poi.ss.usermodel.Row row : book.getSheet("Player Stats")) {
			// Column 1 of every row is joined with ";" so that a failed assertion prints all the
			// names found.
			players += row.getCell(1) + ";";
		}
		assertTrue(players, players.contains("John Smith"));

		// A refresh writes the sheet again: its header stays above the first half, and each
		// row is there once per half.
		runAndWait(activity, R.id.reportRefresh, report("Game 1 Team List.html"));
		book = new HSSFWorkbook(new FileInputStream(report("Game_1_stats.xls")));
		org.apache.poi.ss.usermodel.Sheet detailed = book.getSheet("Detailed Stats");
		// Row 0 holds the header, and the first half's rows start at row 1.
		assertEquals("Stat", detailed.getRow(0).getCell(0).toString());
		assertEquals("First Half", detailed.getRow(1).getCell(0).toString());
		int frees = 0;
		for (org.apache.poi.ss.usermodel.Row row : detailed) {
			if (row.getCell(0).toString().equals(label(R.string.our_frees_throws_))) frees++;
		}
		// A count of 2 means the frees row appears exactly once for each half after the rewrite.
		assertEquals(2, frees);
	}

	@Test
	public void statBarsGiveEachSideItsOwnFigures() {
		// First half: 8 passes and 2 turnovers; second half: 4 passes and none.
		for (int i = 0; i < 12; i++) {
			// With i < 8 sent to half "1", twelve events split 8 into the first half and 4 into
			// the second.
			db.addEvent(new Event("1", i < 8 ? "1" : "2", "", "", label(R.string.event_777), ""));
		}
		db.addEvent(new Event("1", "1", "", "", label(R.string.event_1011), ""));
		db.addEvent(new Event("1", "1", "", "", label(R.string.event_1013), ""));
		// Home is caught offside once.
		db.addEvent(new Event("1", "1", "", "", label(R.string.event_1003), ""));
		ReportActivity activity = openReport();
		// The first half gives 8 passes out of 8 + 2 = 10, which is 80; the second gives 4 of 4,
		// which is 100.
		assertEquals("80", homeFigure(activity.CustomListViewValuesArr1st, R.string.pass_success_));
		assertEquals("100", homeFigure(activity.CustomListViewValuesArr2nd, R.string.pass_success_));
		// Over the whole game it is 12 of 14, or 85.7, which is shown as 85, so the figure is cut
		// down rather than rounded.
		assertEquals("85", homeFigure(activity.CustomListViewValuesArrAll, R.string.pass_success_));
		assertEquals("1", homeFigure(activity.CustomListViewValuesArrAll, R.string.offsides));
	}

	private String homeFigure(List<statDetail> rows, int stat) {
		// The first row whose name matches wins; null comes back when the stat is absent, so
		// assertEquals fails instead of throwing.
		for (statDetail row : rows) {
			if (row.getStatName().equals(label(stat))) return row.getHomeTV();
		}
		return null;
	}

	@Test
	public void emailsConciseAndDetailedReportsWithSnapshots() {
		ReportActivity activity = openReport();
		shadowOf(activity).clickMenuItem(R.id.emailConcise);
		Intent concise = sent(activity);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, concise.getAction());
		// The concise email carries 7 attachments, and the detailed one below carries 11.
		assertEquals(7, concise.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

		shadowOf(activity).clickMenuItem(R.id.emailDetail);
		Intent detailed = sent(activity);
		ArrayList<Uri> files = detailed.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(11, files.size());
		for (Uri file : files) {
			// Each attached Uri must point at a file that exists on disk, the path serving as the
			// failure message.
			assertTrue(file.getPath(), new File(file.getPath()).exists());
		}
		// The detailed email also writes a non-empty snapshot image into a "Report Images"
		// subfolder.
		assertTrue(report("Report Images/Game_1 All_stats.jpg").length() > 0);

		// With "useGoogleDrive" turned off and the report opened again, the concise email still
		// attaches the same 7 files.
		context.getSharedPreferences("PrefsFile", 0).edit().putBoolean("useGoogleDrive", false).commit();
		activity = openReport();
		shadowOf(activity).clickMenuItem(R.id.emailConcise);
		assertEquals(7, sent(activity).getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
	}

	@Test
	public void uploadsReportsToTheDriveFolder() {
		ReportActivity activity = openReport();
		shadowOf(activity).clickMenuItem(R.id.driveFiles);
		final List<String> titles = new ArrayList<String>();
		// The query matches every item that is not trashed, so all the titles the upload created
		// can be looked up by name.
		Query query = new Query.Builder().addFilter(Filters.eq(SearchableField.TRASHED, false)).build();
		Drive.DriveApi.query(activity.getGoogleApiClient(), query).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
			@Override
			public void onResult(DriveApi.MetadataBufferResult result) {
				for (Metadata m : result.getMetadataBuffer()) {
					titles.add(m.getTitle());
				}
			}
		});
		// The assertions follow the callback with no wait, so they rely on the result being
		// delivered before setResultCallback returns.
		assertTrue(titles.contains("Reports"));
		assertTrue(titles.contains("Game 1 Detailed.html"));
		assertTrue(titles.contains("Game_1_stats.xls"));
		assertTrue(titles.contains("Game_1.jpg"));
	}

	@Test
	public void tweetsTheScoreAndShowsHelp() {
		ReportActivity activity = openReport();
		shadowOf(activity).clickMenuItem(R.id.tweetScore);
		Intent tweet = shadowOf(activity).getNextStartedActivity();
		// Tweeting starts a view intent whose data is the tweet page address with the score text
		// appended.
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text="));
		assertTrue(tweet.getDataString().contains("1 - Rovers 1"));

		shadowOf(activity).clickMenuItem(R.id.reportMenuHelp);
		WebView help = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// Help opens an alert whose view is a WebView loading a page bundled in the app's assets.
		assertEquals("file:///android_asset/help/reportHelp.htm", shadowOf(help).getLastLoadedUrl());
	}

	@Test
	public void chosenStatsAreStoredAndTheReportRefreshes() throws Exception {
		ReportActivity report = openReport();
		shadowOf(report).clickMenuItem(R.id.selStats);
		// The selection screen is built from the very intent the report started, so its result can
		// be handed back to the report below.
		Intent choose = shadowOf(report).getNextStartedActivity();
		StatSelectionListViewActivity selection =
				Robolectric.buildActivity(StatSelectionListViewActivity.class, choose).setup().get();
		ListView list = (ListView) selection.findViewById(R.id.StatSelectionListView);
		// The item's position is its index in eventsArray, the same order the selection list
		// shows.
		int tackle = Arrays.asList(selection.getResources().getStringArray(R.array.eventsArray))
				.indexOf(label(R.string.event_1020));
		list.performItemClick(null, tackle, tackle);
		// A single item click is enough to store the stat in the database.
		assertTrue(db.statFound(label(R.string.event_1020)));
		selection.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());

		File teamList = report("Game 1 Team List.html");
		// Deleting the team list first means its reappearance marks the refresh triggered by the
		// returned result.
		teamList.delete();
		// Passing RESULT_OK back is what makes the report rebuild; the wait below is the
		// runAndWait loop, started by a result instead of a menu click.
		shadowOf(report).receiveResult(choose, Activity.RESULT_OK, new Intent());
		for (int i = 0; i < 100 && !teamList.exists(); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(read(teamList).contains(label(R.string.event_1020)));
	}

	@Test
	public void editDeletesTheTickedEvents() {
		EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) edit.findViewById(R.id.dataEditListView1);
		int tackle = -1;
		// The loop keeps the last row whose text contains the event name; if none matches, the
		// index stays -1.
		for (int i = 0; i < list.getCount(); i++) {
			if (((String) list.getItemAtPosition(i)).contains(label(R.string.event_1020))) {
				tackle = i;
			}
		}
		list.setItemChecked(tackle, true);
		View spinner = edit.findViewById(R.id.dataEditSpinner);
		((ViewGroup) spinner.getParent()).getChildAt(1).performClick();
		assertEquals(0, db.getCountOfEvent("1", "1", label(R.string.event_1020)));
		// Three rows remain listed for the game after the deletion.
		assertEquals(3, list.getCount());

		ReportActivity report = openReport();
		String tackles = null;
		for (statDetail row : report.CustomListViewValuesArrAll) {
			if (row.getStatName().equals(label(R.string.tackles))) {
				tackles = row.getHomeTV();
			}
		}
		// The report, opened again, now shows "0" for that stat on the home side.
		assertEquals("0", tackles);

		// After game 1 itself is deleted, a fresh edit screen lists nothing for the same control.
		db.deleteGame(db.getAGame("1"));
		edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		((ViewGroup) edit.findViewById(R.id.dataEditSpinner).getParent()).getChildAt(1).performClick();
		assertEquals(0, ((ListView) edit.findViewById(R.id.dataEditListView1)).getCount());
	}

	/** Five players and the tackle stat chosen, as the custom report needs them. */
	private ExpandableListViewActivity openCustom() {
		// These three players plus the two from setUp make the five the custom report requires.
		db.addPlayer(new Player("Alan Burke", "AB", "3"));
		db.addPlayer(new Player("Colm Doyle", "CD", "4"));
		db.addPlayer(new Player("Eoin Flynn", "EF", "5"));
		// The stat table is created before the stat is added to it.
		db.createStatTable();
		db.addStat(label(R.string.event_1020));
		return Robolectric.buildActivity(ExpandableListViewActivity.class).setup().get();
	}

	private String runCustom(ExpandableListViewActivity custom) throws Exception {
		tap(custom);
		// The loop idles the main looper on each try, because webviewVisible is set by work posted
		// back to it; it gives up after about 5 seconds.
		for (int i = 0; i < 100 && !custom.webviewVisible; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The page is read even if the flag never turned true, so a missing file fails here.
		return read(new File(Environment.getExternalStorageDirectory(), "My Documents/report.html"));
	}

	private void tap(ExpandableListViewActivity custom) {
		custom.findViewById(R.id.btnStartProgress).performClick();
	}

	@Test
	public void customReportIsBuiltWrittenAndShared() throws Exception {
		ExpandableListViewActivity custom = openCustom();
		ExpandableListView groups = (ExpandableListView) custom.findViewById(R.id.expandableListView);
		// The custom report offers three groups of choices.
		assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
		String page = runCustom(custom);
		assertTrue(custom.webviewVisible);
		assertTrue(page.contains("Mark Kelly"));
		assertTrue(page.contains(label(R.string.event_1020)));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "My Documents/Custom_Report.xls").exists());

		// The share action is menu item id 1, a raw id rather than a resource id.
		shadowOf(custom).clickMenuItem(1);
		Intent share = shadowOf(custom).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
	}

	@Test
	public void customReportBySeasonCountsEveryGameOfTheSeason() throws Exception {
		for (String game : new String[] {"2", "3"}) {
			// These two games are stored as games 2 and 3, share the season value "2027" and each
			// hold one event for shirt 9.
			db.addGameEvent(new Game(0, "League", "Rovers", "Home", "01/09/2027", "15:00", "2027", "", "", "", "", "7", "Red", "Yellow"));
			db.updateTeam(new Team(game, "09", "9", "Mark Kelly"));
			db.addEvent(new Event(game, "1", "1st 05:00", "9", label(R.string.event_1020), ""));
		}
		ExpandableListViewActivity custom = openCustom();
		custom.findViewById(R.id.rbSeason).performClick();
		// In season mode the player's count adds up over both games, giving a centred cell of 2.
		assertTrue(runCustom(custom).contains("<td style=\"text-align: center;\">2</td>"));
	}

	@Test
	public void customReportByGamesCountsTheGamesLeftAfterADeletion() throws Exception {
		for (String game : new String[] {"2", "3"}) {
			db.addGameEvent(new Game("League", "Rovers", "Home", "01/09/2027", "15:00", "", "", "", "", "7", "Red", "Yellow"));
		}
		// Game 2 is deleted before game 3 gets its event, so the count must not include the
		// deleted game.
		db.deleteGame(db.getAGame("2"));
		db.updateTeam(new Team("3", "09", "9", "Mark Kelly"));
		db.addEvent(new Event("3", "1", "1st 05:00", "9", label(R.string.event_1020), ""));
		// In game mode the report counts only the one event left, giving a cell of 1.
		assertTrue(runCustom(openCustom()).contains("<td style=\"text-align: center;\">1</td>"));
	}

	@Test
	public void firstStatCanBeTickedAloneAfterSwitchingModes() throws Exception {
		ExpandableListViewActivity custom = openCustom();
		custom.findViewById(R.id.rbSeason).performClick();
		custom.findViewById(R.id.rbGame).performClick();
		ExpandableListView groups = (ExpandableListView) custom.findViewById(R.id.expandableListView);
		groups.expandGroup(2);
		// The child at index 1 of group 2 is turned into a flat list position, as performItemClick
		// expects.
		int first = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1));
		groups.performItemClick(null, first, 0);
		String page = runCustom(custom);
		assertTrue(page.contains(label(R.string.event_666)));
		// Only the ticked stat appears in the page after switching from season mode back to game
		// mode.
		assertTrue(!page.contains(label(R.string.event_777)));
	}

	@Test
	public void customReportRefusesFewerThanFivePlayers() {
		// Built without openCustom, the database holds only the two players from setUp.
		ExpandableListViewActivity custom = Robolectric.buildActivity(ExpandableListViewActivity.class).setup().get();
		tap(custom);
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = ShadowToast.getLatestToast();
		// The toast uses a custom view, so its message is read from the TextView with id text.
		assertEquals("You need at least 5 players in your database",
				((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
		assertTrue(!custom.webviewVisible);
	}
}
