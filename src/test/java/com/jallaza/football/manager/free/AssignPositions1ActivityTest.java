package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssignPositions1ActivityTest {

	private DatabaseHandler db;
	private String[] sizes;

	@Before
	public void setUp() {
		TestDb.reset();
		Context ctx = RuntimeEnvironment.getApplication();
		db = DatabaseHandler.getInstance(ctx);
		sizes = ctx.getResources().getStringArray(R.array.teamSizes);
		db.addPlayer(new Player("Alan Smith", "AS", "4"));
		db.addPlayer(new Player("Bob Jones", "BJ", "7"));
		db.addGameEvent(new Game("Cup", "Rovers", "Home", "1/9/2026", "10:00", null, null, null, null, sizes[0], "Red", "Blue"));
		db.updateTeam(new Team("1", "09", "09", "Alan Smith"));
		ctx.getSharedPreferences("PrefsFile", 0).edit().putInt("saved_game", 1).commit();
	}

	private AssignPositions1Activity start() {
		return Robolectric.buildActivity(AssignPositions1Activity.class, new Intent()).setup().get();
	}

	private TextView box(AssignPositions1Activity a, int slot) {
		return (TextView) a.findViewById(a.getResources().getIdentifier(
				String.format("textPoss%02d", slot + 1), "id", a.getPackageName()));
	}

	/** Taps a box and returns the titles of the context menu it opens (none if no menu opens). */
	private List<String> tap(TextView box) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		box.performClick();
		ShadowLooper.idleMainLooper();
		List<String> items = new ArrayList<String>();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || d == before || !d.isShowing()) return items;
		ListAdapter adapter = d.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
		return items;
	}

	private void choose(String title) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = d.getListView();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i).toString());
		int pos = items.indexOf(title);
		list.performItemClick(null, pos, list.getAdapter().getItemId(pos));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsFormationOfCurrentGameWithPlacedPlayersInTrebuc() {
		AssignPositions1Activity a = start();
		int onField = 0;
		for (int i = 0; i < 16; i++) if (box(a, i).getVisibility() == View.VISIBLE) onField++;
		assertEquals(11, onField);
		assertEquals("01", box(a, 0).getHint().toString());
		assertEquals("09", box(a, 11).getHint().toString());
		assertEquals("09\nAlan\nSmith", box(a, 11).getText().toString());
		assertNotNull(box(a, 11).getTypeface());
		assertTrue(box(a, 11).getTypeface() != box(a, 0).getTypeface());
		assertEquals("Rovers", ((TextView) a.findViewById(R.id.textAgainstTeam)).getText().toString());
	}
	@Test
	public void tapOffersUnplacedPlayersStoresChoiceClearsAndSetsNumbers() {
		AssignPositions1Activity a = start();
		TextView keeper = box(a, 0);
		List<String> items = tap(keeper);
		assertTrue(items.contains("Bob Jones"));
		assertFalse(items.contains("Alan Smith"));
		choose("Bob Jones");
		assertEquals("Bob Jones", db.getTeam("1", "01").getPlayer_name());
		assertEquals("01\nBob\nJones", keeper.getText().toString());

		((TextView) a.findViewById(R.id.chkEditNums)).performClick();
		items = tap(keeper);
		assertEquals(102, items.size());
		choose("23");
		assertEquals("23", db.getTeam("1", "01").getPlayerShirtNum());
		assertEquals("23\nBob\nJones", keeper.getText().toString());

		((TextView) a.findViewById(R.id.chkEditNums)).performClick();
		assertTrue(tap(keeper).contains(a.getString(R.string.clear_position)));
		choose(a.getString(R.string.clear_position));
		assertEquals(0, db.getPositionToClearID("1", "01"));
		assertFalse(keeper.getText().toString().contains("Bob"));
	}
}
