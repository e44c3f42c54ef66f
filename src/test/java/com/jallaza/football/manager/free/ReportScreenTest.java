package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.Executor;

/** The report screen on a recorded game, started as the home screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreenTest {

	private Context context;
	private DatabaseHandler db;

	private String label(int id) {
		return context.getString(id);
	}

	@Before
	public void setUp() {
		TestDb.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		context = RuntimeEnvironment.getApplication();
		db = DatabaseHandler.getInstance(context);
		String size = context.getResources().getStringArray(R.array.teamSizes)[0];
		db.addGameEvent(new Game("League", "Rovers", "Home", "01/09/2026", "15:00", "", "", "", "", size, "Red", "Yellow"));
		db.addPlayer(new Player("John Smith", "JS", "7"));
		db.addPlayer(new Player("Mark Kelly", "MK", "9"));
		db.updateTeam(new Team("1", "07", "07", "John Smith"));
		db.updateTeam(new Team("1", "09", "09", "Mark Kelly"));
		db.addEvent(new Event("1", "1", "1st 05:00", "7", label(R.string.event_1029), ""));
		db.addEvent(new Event("1", "1", "1st 10:00", "9", label(R.string.event_1020), ""));
		db.addEvent(new Event("1", "2", "2nd 03:00", "9", label(R.string.event_1047), ""));
		db.addEvent(new Event("1", "2", "2nd 30:00", "", label(R.string.event_1036), ""));
		db.addEvent(new Event("1", "1023", "", "7", "", "120;300;1"));
		context.getSharedPreferences("PrefsFile", 0).edit().putInt("saved_game", 1).commit();
	}

	private ReportActivity openReport() {
		ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private File report(String name) {
		return new File(Environment.getExternalStorageDirectory(), "My Documents/" + name);
	}

	@Test
	public void reportOpensOnTheCurrentGame() {
		ReportActivity activity = openReport();
		assertEquals("1", activity.hGoals);
		assertEquals("1", activity.aGoals);
		String summary = shadowOf((WebView) activity.findViewById(R.id.summaryWV)).getLastLoadDataWithBaseURL().data;
		assertTrue(summary.contains("Rovers"));
		assertTrue(((RelativeLayout) activity.findViewById(R.id.rep_rlid)).getChildCount() > 0);
		assertTrue(activity.CustomListViewValuesArrAll.size() > 0);
		assertTrue(activity.CustomListViewValuesArr1st.size() > 0);
		assertTrue(activity.CustomListViewValuesArr2nd.size() > 0);
		for (String page : new String[] {"Detailed", "Team List", "Team Summary", "Tactical", "First Half Events", "Second Half Events"}) {
			assertTrue(page, report("Game 1 " + page + ".html").exists());
		}
		String teamList = shadowOf((WebView) activity.findViewById(R.id.reportWV)).getLastLoadDataWithBaseURL().data;
		assertTrue(teamList.contains("John Smith"));
	}
}
