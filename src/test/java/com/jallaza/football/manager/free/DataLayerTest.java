/*
 * Tests DatabaseHandler queries and Common's stat helpers against a fixture that setUp builds
 * before each test. The fixture has two games, two players placed in game 1's line-up as slots 07
 * and 09, five game 1 events across both halves and one game 2 event. Event names come from string
 * resources through label, so the stored names are whatever those resources hold. Each test reads
 * counts, line-up initials, player minutes or shot plot points back and checks them against the
 * fixture.
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The data layer as the screens use it: two games, a squad and a line-up, events in both halves. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	private Context context;
	private DatabaseHandler db;

	/**
	 * Resolves a resource id against the application context, so event names match the resource
	 * text for the current configuration.
	 */
	private String label(int id) {
		return context.getString(id);
	}

	@Before
	public void setUp() {
		TestDb.reset();
		context = RuntimeEnvironment.getApplication();
		db = DatabaseHandler.getInstance(context);
		// The first entry of the teamSizes array gives both games a size value taken from the
		// app's own resources.
		String size = context.getResources().getStringArray(R.array.teamSizes)[0];
		db.addGameEvent(new Game("League", "Rovers", "Home", "01/09/2026", "15:00", "", "", "", "", size, "Red", "Yellow"));
		db.addGameEvent(new Game("Cup", "United", "Away", "08/09/2026", "15:00", "", "", "", "", size, "Red", "Yellow"));
		db.addPlayer(new Player("John Smith", "JS", "7"));
		db.addPlayer(new Player("Mark Kelly", "MK", "9"));
		// Team rows map the squad numbers "07" and "09" to names. Detailed events and plot texts
		// find initials through these rows, so an event by player "7" shows as JS.
		db.updateTeam(new Team("1", "07", "07", "John Smith"));
		db.updateTeam(new Team("1", "09", "09", "Mark Kelly"));

		// Game 1: a home goal and a home wide in each half, an away goal in the second half.
		db.addEvent(new Event("1", "1", "1st 05:00", "7", label(R.string.event_1029), ""));
		// The first four events are split two per half, and the fifth (event_1036) has no player.
		db.addEvent(new Event("1", "1", "1st 12:00", "9", label(R.string.event_1041), ""));
		db.addEvent(new Event("1", "2", "2nd 03:00", "9", label(R.string.event_1029), ""));
		db.addEvent(new Event("1", "2", "2nd 20:00", "7", label(R.string.event_1041), ""));
		db.addEvent(new Event("1", "2", "2nd 30:00", "", label(R.string.event_1036), ""));
		// Game 2 has one event, which no count for game 1 may include.
		db.addEvent(new Event("2", "1", "1st 01:00", "7", label(R.string.event_1029), ""));
	}

	@Test
	public void eventsAreCountedByGameHalfAndName() {
		// getEventsCount counts every row of a game whatever its half or name: 5 for game 1 and 1
		// for game 2.
		assertEquals(5, db.getEventsCount("1"));
		assertEquals(1, db.getEventsCount("2"));
		assertEquals(1, db.getCountOfEvent("1", "1", label(R.string.event_1029)));
		assertEquals(1, db.getCountOfEvent("1", "2", label(R.string.event_1029)));
		assertEquals(0, db.getCountOfEvent("1", "1", label(R.string.event_1036)));
		// getCountOfScores adds each listed name over both halves of the game. The two event_1029
		// rows give 2, and adding the single event_1036 gives 3.
		assertEquals(2, db.getCountOfScores("1", new String[] {label(R.string.event_1029)}));
		assertEquals(3, db.getCountOfScores("1", new String[] {label(R.string.event_1029), label(R.string.event_1036)}));
	}

	@Test
	public void detailedEventsNameThePlayersOfTheLineUp() {
		DetailedEvent first = db.getDetailedEventsbyHalf("1", "1", label(R.string.event_1029), false);
		assertEquals(1, first.getCount());
		// Detail lists the initials of the matching players, each followed by a comma. The
		// first-half event_1029 was by player 7, John Smith.
		assertEquals("JS,", first.getDetail());
		DetailedEvent second = db.getDetailedEventsbyHalf("1", "2", label(R.string.event_1029), false);
		assertEquals("MK,", second.getDetail());
	}

	@Test
	public void playerMinutesComeFromTheTimeRows() {
		// A time row uses half "50", and the detail holds milliseconds: 1800000 / 60000 = 30
		// minutes.
		db.updatePlayerTime(new Event("1", "50", "", "7", "", "1800000"));
		assertEquals("30", db.getGameTimeForPlayer("1", "7"));
		// A player with no time row has played 0 minutes.
		assertEquals("0", db.getGameTimeForPlayer("1", "9"));
	}

	@Test
	public void statsAddUpTheEventsOfTheirKind() {
		// Home Shot counts one event_1029 and one event_1041 in each half, giving 2. Away Shot
		// finds only the second-half event_1036.
		assertEquals(2, Common.calStat(context, "Home Shot", "1", "1"));
		assertEquals(2, Common.calStat(context, "Home Shot", "1", "2"));
		assertEquals(1, Common.calStat(context, "Away Shot", "1", "2"));
		assertEquals(0, Common.calStat(context, "Away Shot", "1", "1"));
	}

	@Test
	public void shotPlotsGivePointsAndLines() {
		// Shot locations are stored with the event code in the half column: x;y;half for a point
		// and x;y;half;endX;endY for a line.
		db.addEvent(new Event("1", "1023", "", "7", "", "120;300;1"));
		// The first row has only x;y;half, so it plots as a point. This row adds an end point, so
		// it plots as a line ending at x 70.
		db.addEvent(new Event("1", "1041", "", "9", "", "50;60;2;70;80"));
		// "full" covers both halves, which is why the points from halves 1 and 2 are both
		// returned, in the order they were added.
		List<plotStat> plots = Common.getCommonPlotStatsByHalf(context, "1", "full", false);
		assertEquals(2, plots.size());
		plotStat point = plots.get(0);
		assertEquals(120, point.getX());
		assertEquals(300, point.getY());
		assertEquals("1", point.getHalf());
		// The point row has no end coordinates, and its endX comes back as 99999.
		assertEquals(99999, point.getendX());
		// Plot text ends with the initials of the player from the line-up: JS for 7 and MK for 9.
		assertTrue(point.getText().endsWith("JS"));
		plotStat line = plots.get(1);
		assertEquals("2", line.getHalf());
		assertEquals(70, line.getendX());
		assertTrue(line.getText().endsWith("MK"));
	}
}
