/*
 * Checks that the video report lists only the current game's events of known types, split into
 * first and second half, each as time, player number and label. Four events go into the database
 * and game 2 is marked current in PrefsFile. VideoActivity is then opened from the intent that the
 * videoReport button in MainActivity starts.
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Before
    public void setUp() {
        TestDb.reset();
    }

    @Test
    public void listsTheCurrentGamesEventsByHalf() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHandler db = DatabaseHandler.getInstance(context);
        // Game 2 gets an event_777 event and an unlisted type in half 1 and an event_1020 event in
        // half 2; game 1's event_777 must not appear.
        db.addEvent(new Event("2", "1", "05:10", "9", context.getString(R.string.event_777), ""));
        db.addEvent(new Event("2", "1", "06:00", "9", "not a listed type", ""));
        db.addEvent(new Event("2", "2", "51:30", "4", context.getString(R.string.event_1020), ""));
        db.addEvent(new Event("1", "1", "01:00", "3", context.getString(R.string.event_777), ""));
        context.getSharedPreferences("PrefsFile", 0).edit().putInt("saved_game", 2).commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the storage permission request
        main.findViewById(R.id.videoReport).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, opened).setup().get();

        ListView first = (ListView) video.findViewById(R.id.videoFirstHalfLV);
        ListView second = (ListView) video.findViewById(R.id.videoSecondHalfLV);
        // Each half shows one line, so the unlisted type and game 1's event are both left out.
        assertEquals(1, first.getAdapter().getCount());
        assertEquals("05:10   9   Home pass", first.getAdapter().getItem(0));
        assertEquals(1, second.getAdapter().getCount());
        assertEquals("51:30   4   Home tackle", second.getAdapter().getItem(0));
    }
}
