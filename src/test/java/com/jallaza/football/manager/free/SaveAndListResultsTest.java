/*
 * Drives the results save and list screens the way a user reaches them, through MainActivity's
 * menu. Each open call builds a new MainActivity, discards the activity it started on launch,
 * clicks a menu item and builds the target screen from the intent that click started. The test
 * checks that the list starts empty, saving reports creating the Reports folder and a "Results"
 * file, and the list then shows one row whose name appears in the save status and whose id starts
 * with "DriveId:".
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveAndListResultsTest {

    @Before
    public void setUp() {
        TestDb.reset();
    }

    // opens the screen from the home menu, as the app does
    private Activity open(int menuItem, Class<? extends Activity> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the storage permission request
        shadowOf(main).clickMenuItem(menuItem);
        // The target screen is built from the intent the menu click started, so it receives
        // whatever extras the menu puts there.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private ListView listResults() {
        return (ListView) open(R.id.listFile, ListFilesInFolderActivity.class).findViewById(R.id.listViewResults);
    }

    @Test
    public void savesTheResultsToDriveAndListsThem() {
        assertEquals(0, listResults().getAdapter().getCount());

        Activity save = open(R.id.saveFile, SaveActivity.class);
        String status = ((TextView) save.findViewById(R.id.saveStatusTV)).getText().toString();
        assertTrue(status, status.contains("Reports folder not found; creating it\nSaved Results "));

        ListView results = listResults();
        assertEquals(1, results.getAdapter().getCount());
        View row = results.getAdapter().getView(0, null, results);
        String name = ((TextView) row.findViewById(R.id.textFileName)).getText().toString();
        // The saved name from the list must appear in the status as "Saved <name> (".
        assertTrue(name, name.startsWith("Results ") && status.contains("Saved " + name + " ("));
        assertTrue(((TextView) row.findViewById(R.id.textDriveId)).getText().toString().startsWith("DriveId:"));
    }
}
