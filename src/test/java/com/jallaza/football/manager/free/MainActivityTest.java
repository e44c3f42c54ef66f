/*
 * Checks MainActivity's home screen in Robolectric. It covers the initial texts and font, the
 * club-name dialog, the options menu choices stored in the PrefsFile preferences, the feedback
 * mail, the help dialog, and which buttons and menu items start which screens. start() builds a
 * fresh activity and discards the permission request it queues, so the next getNextStartedActivity
 * returns what the test triggered. Persistence is checked by building a second activity and
 * reading back what the first one stored.
 */
package com.jallaza.football.manager.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestDb.reset();
        // The tests read this file to see stored choices and write saved_game into it. Mode 0 is
        // MODE_PRIVATE.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PrefsFile", 0);
    }

    // the storage permission request it makes on start is left out
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnTheHomeScreen() {
        // Built directly rather than through start(), so the permission request is still queued
        // and can be asserted last.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With nothing stored, the screen shows "Team Name" in the font loaded from the asset
        // fonts/hand1.ttf.
        assertEquals("Team Name", text(main, R.id.clubNameText));
        Typeface font = ((TextView) main.findViewById(R.id.clubNameText)).getTypeface();
        assertEquals("fonts/hand1.ttf", shadowOf(font).getFontDescription().getFamilyName());
        assertEquals("v1.0", text(main, R.id.textVersion));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void editsTheClubNameByOkOrEnter() {
        MainActivity main = start();
        main.findViewById(R.id.clubNameText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = (TextView) dialog.findViewById(R.id.EditName);
        // The dialog's field starts at "Club Name", not at the text the screen shows.
        assertEquals("Club Name", name.getText().toString());
        name.setText("Rovers");
        dialog.findViewById(R.id.custNameOK).performClick();
        assertEquals("Rovers", text(main, R.id.clubNameText));

        main.findViewById(R.id.clubNameText).performClick();
        dialog = ShadowDialog.getLatestDialog();
        name = (TextView) dialog.findViewById(R.id.EditName);
        name.setText("City Rovers");
        // Enter in the field confirms the same way OK does and closes the dialog. The saved name
        // is then checked on a newly built activity.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(dialog.isShowing());

        assertEquals("City Rovers", text(start(), R.id.clubNameText));
    }

    @Test
    public void menuChoicesAreStoredAndShownAgain() {
        MainActivity main = start();
        // Each click toggles an item and stores it. Squad numbers and names act as a pair, so
        // choosing squad numbers also clears useNames.
        shadowOf(main).clickMenuItem(R.id.useSquadNumsOpt);
        shadowOf(main).clickMenuItem(R.id.useSmallerTextOpt);
        shadowOf(main).clickMenuItem(R.id.showPlayerTimes);
        shadowOf(main).clickMenuItem(R.id.googleDrive);
        shadowOf(main).clickMenuItem(R.id.useShaker);
        // Check marks are read after the menu is rebuilt, and idling the main looper lets the
        // invalidate take effect.
        main.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.useSquadNumsOpt).isChecked());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.useNames).isChecked());
        // The defaults passed to getBoolean are the opposite of the expected values, so each
        // assert proves the value was actually written.
        assertFalse(prefs.getBoolean("useNames", true));
        assertTrue(prefs.getBoolean("useSquadNos", false));
        assertTrue(prefs.getBoolean("useSmallerText", false));
        assertTrue(prefs.getBoolean("showPlayerTimes", false));
        assertTrue(prefs.getBoolean("useGoogleDrive", false));
        assertTrue(prefs.getBoolean("useShaker", false));

        // A fresh activity builds its menu from the stored preferences alone.
        Menu menu = shadowOf(start()).getOptionsMenu();
        assertTrue(menu.findItem(R.id.useSquadNumsOpt).isChecked());
        assertFalse(menu.findItem(R.id.useNames).isChecked());
        assertTrue(menu.findItem(R.id.useSmallerTextOpt).isChecked());
        assertTrue(menu.findItem(R.id.showPlayerTimes).isChecked());
        assertTrue(menu.findItem(R.id.googleDrive).isChecked());
        assertTrue(menu.findItem(R.id.useShaker).isChecked());

        main = start();
        shadowOf(main).clickMenuItem(R.id.useNames);
        // The new activity already shows names checked. The old one needs its menu rebuilt before
        // squad numbers reads as unchecked.
        assertTrue(shadowOf(start()).getOptionsMenu().findItem(R.id.useNames).isChecked());
        main.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.useSquadNumsOpt).isChecked());

        shadowOf(main).clickMenuItem(R.id.mailDev);
        // The feedback mail is wrapped in a chooser, and the subject sits on the inner intent
        // under EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.mainHelpButton).performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        WebView page = (WebView) shadowOf(help).getView();
        // Help is a bundled asset page loaded into a WebView inside an AlertDialog.
        assertEquals("file:///android_asset/help/mainHelp.htm", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void buttonsAndMenuOpenTheirScreensGameScreensOnlyWithAGame() {
        MainActivity main = start();
        int[] gameButtons = {R.id.buttonSelTeam, R.id.buttonGameStats, R.id.buttonReport, R.id.videoReport};
        // With no saved_game stored, each game button starts nothing and shows a toast instead.
        // Its text is read through R.id.text in the toast's view.
        for (int button : gameButtons) {
            main.findViewById(button).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text);
            assertEquals(main.getString(R.string.you_need_to_add_a_game_first_), toast.getText().toString());
        }

        // commit writes at once, so the buttons' next read finds game 1.
        prefs.edit().putInt("saved_game", 1).commit();
        int[] buttons = {R.id.buttonSelSquad, R.id.buttonEditGame, R.id.buttonSelTeam, R.id.buttonGameStats,
                R.id.buttonReport, R.id.videoReport};
        Class<?>[] screens = {UpdateSquad.class, SelectGameActivity.class, AssignPositions1Activity.class,
                PlayersActivity.class, ReportActivity.class, VideoActivity.class};
        // The buttons and screens arrays are parallel: button i must start screens[i].
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        int[] items = {R.id.backup, R.id.saveFile, R.id.listFile, R.id.selStats};
        Class<?>[] menuScreens = {DataBackupActivity.class, SaveActivity.class, ListFilesInFolderActivity.class,
                StatSelectionListViewActivity.class};
        // The menu items are checked with game 1 saved, each against the screen at the same index.
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(menuScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
