package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBackupActivityTest {

    @Before
    public void setUp() {
        TestDb.reset();
    }

    @Test
    public void backsUpThenRestoresPlayersGamesAndEvents() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHandler db = DatabaseHandler.getInstance(context);
        db.addPlayer(new Player("Sam Hill", "SH", "7"));
        db.addGameEvent(new Game("Cup", "Rovers", "Home", "01/05/2026", "15:00", "", "", "", "", "0", "Red", "Yellow"));
        db.addEvent(new Event("1", "1", "12:00", "7", "Turnover", ""));
        db.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the storage permission request
        shadowOf(main).clickMenuItem(R.id.backup);
        Intent opened = shadowOf(main).getNextStartedActivity();
        DataBackupActivity backup = Robolectric.buildActivity(DataBackupActivity.class, opened).setup().get();
        backup.findViewById(R.id.dataBackbutton1).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "My Documents/STT_backup.db").exists());

        // the app's data is lost; the backup brings it back
        context.deleteDatabase("gameManager.db");
        TestDb.reset();
        backup.findViewById(R.id.dataBackbutton2).performClick();
        backup.findViewById(R.id.dataBackbutton3).performClick();
        backup.findViewById(R.id.dataBackbutton4).performClick();

        String status = ((TextView) backup.findViewById(R.id.backupStatusTV)).getText().toString();
        assertTrue(status, status.startsWith("1 Events imported\n1 Games imported\n1 Players imported\nBackup Sucessfully created"));
        db = DatabaseHandler.getInstance(context);
        assertEquals("Sam Hill", db.getAllPlayers().get(0).getName());
        assertEquals("Rovers", db.getAllGames().get(0).getOpposition());
        assertEquals("Turnover", db.getAllEvents().get(0).getEventNumber());
    }
}
