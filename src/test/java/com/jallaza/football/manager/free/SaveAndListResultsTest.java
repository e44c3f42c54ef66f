package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveAndListResultsTest {

    @Before
    public void setUp() {
        TestDb.reset();
    }

    private ListView listResults() {
        ListFilesInFolderActivity list = Robolectric.buildActivity(ListFilesInFolderActivity.class).setup().get();
        return (ListView) list.findViewById(R.id.listViewResults);
    }

    @Test
    public void savesTheResultsToDriveAndListsThem() {
        DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).addPlayer(new Player("Sam Hill", "SH", "7"));
        assertEquals(0, listResults().getAdapter().getCount());

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        String status = ((TextView) save.findViewById(R.id.saveStatusTV)).getText().toString();
        assertTrue(status, status.contains("Reports folder not found; creating it\nSaved Results "));

        ListView results = listResults();
        assertEquals(1, results.getAdapter().getCount());
        View row = results.getAdapter().getView(0, null, results);
        String name = ((TextView) row.findViewById(R.id.textFileName)).getText().toString();
        assertTrue(name, name.startsWith("Results ") && status.contains("Saved " + name + " ("));
        assertTrue(((TextView) row.findViewById(R.id.textDriveId)).getText().toString().startsWith("DriveId:"));
    }
}
