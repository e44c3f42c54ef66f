/*
 * Runs the backup screen end to end in Robolectric. The test seeds a player, two games and three
 * events, then reaches DataBackupActivity through MainActivity's backup menu item. It checks a
 * backup that fails and then one that writes to external storage. After that it deletes the app
 * database, lets SelectGameActivity create a blank game and presses the restore buttons. Each
 * status line is placed above the earlier ones, so the order of the presses fixes the asserted
 * prefix. The final check is that each restored event follows its game to the game's new id.
 */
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
        // The ids asserted later (games 1 and 2 before the loss, 2 and 3 after it) assume each
        // test starts from the state this reset leaves.
        TestDb.reset();
    }

    @Test
    public void backsUpThenRestoresPlayersGamesAndEventsUnderTheirGames() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHandler db = DatabaseHandler.getInstance(context);
        db.addPlayer(new Player("Sam Hill", "SH", "7"));
        db.addGameEvent(new Game("Cup", "Rovers", "Home", "01/05/2026", "15:00", "", "", "", "", "0", "Red", "Yellow"));
        db.addGameEvent(new Game("Cup", "United", "Away", "08/05/2026", "15:00", "", "", "", "", "0", "Red", "Yellow"));
        // The first argument is the game id. The first two events belong to game 1 (Rovers) and
        // the third to game 2 (United), in the order the games were added.
        db.addEvent(new Event("1", "1", "12:00", "7", "Turnover", "left"));
        db.addEvent(new Event("1", "1", "14:00", "7", "Turnover", "right"));
        db.addEvent(new Event("2", "2", "50:00", "7", "Goal", "header"));
        db.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the storage permission request
        // The backup screen is reached only through MainActivity's menu item, and the intent that
        // item starts is replayed into buildActivity.
        shadowOf(main).clickMenuItem(R.id.backup);
        Intent opened = shadowOf(main).getNextStartedActivity();
        DataBackupActivity backup = Robolectric.buildActivity(DataBackupActivity.class, opened).setup().get();
        // The backup is written to this fixed path under external storage, so the directory made
        // here occupies the exact place the file needs.
        File target = new File(Environment.getExternalStorageDirectory(), "My Documents/STT_backup.db");
        target.mkdirs(); // a folder in the backup's place
        backup.findViewById(R.id.dataBackbutton1).performClick();
        // With a directory in the file's place, the status must open with the failure line.
        // Deleting the directory lets the next press write the file.
        assertTrue(((TextView) backup.findViewById(R.id.backupStatusTV)).getText().toString().startsWith("Unable to create backup\n"));
        target.delete();
        backup.findViewById(R.id.dataBackbutton1).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "My Documents/STT_backup.db").exists());

        // the app's data is lost; the games screen's first visit makes a blank game 1; the backup brings the rest back
        context.deleteDatabase("gameManager.db");
        // This runs again after deleteDatabase, so the screens below work against the emptied
        // database and not against state from the seeding above.
        TestDb.reset();
        main.findViewById(R.id.buttonEditGame).performClick();
        Robolectric.buildActivity(SelectGameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Buttons 2, 3 and 4 import players, games and events, in that order. Pressing 4 a second
        // time must import nothing, which the status reports as "No events imported" at the top.
        backup.findViewById(R.id.dataBackbutton2).performClick();
        backup.findViewById(R.id.dataBackbutton3).performClick();
        backup.findViewById(R.id.dataBackbutton4).performClick();
        backup.findViewById(R.id.dataBackbutton4).performClick();

        String status = ((TextView) backup.findViewById(R.id.backupStatusTV)).getText().toString();
        // Passing status as the message shows the whole text if the prefix does not match.
        assertTrue(status, status.startsWith("No events imported\n3 Events imported\n2 Games imported\n1 Players imported\nBackup Sucessfully created"));
        db = DatabaseHandler.getInstance(context);
        assertEquals("Sam Hill", db.getAllPlayers().get(0).getName());
        // Each restored game moved up one id behind the blank game: Rovers from 1 to 2, United
        // from 2 to 3.
        assertEquals("Rovers", db.getAGame("2").getOpposition());
        assertEquals("United", db.getAGame("3").getOpposition());
        String events = "";
        for (Event event : db.getAllEvents()) {
            events += event.getGame() + " " + event.getEventNumber() + " " + event.getEventDetail() + ";";
        }
        // The two Turnover rows from game 1 now read game 2, and the Goal row from game 2 reads
        // game 3, in stored order.
        assertEquals("2 Turnover left;2 Turnover right;3 Goal header;", events);
    }
}
