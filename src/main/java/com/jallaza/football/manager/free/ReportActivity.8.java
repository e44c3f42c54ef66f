package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.MetadataChangeSet;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Report screen for the saved game. It receives Google API client connection callbacks for the
 * Drive uploads.
 */
public class ReportActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

String currGame, gameCode;

String gameName, gameOpposition, gameVenue, gameSeason, gameDate;
String gameTime, gameNumber;
int saved_game_no;

boolean useSquadNos;
boolean showPlayerTimes;
/**
 * These settings and the game fields below are filled in by LoadSavedGame.
 */
boolean useSavedData;
boolean useGoogleDrive;
boolean shotLineSet;
int shotLineY;
int pitchPercent;

DatabaseHandler db;

/**
 * Score strings set by UpdateScore and read by sendTweet.
 */
String hGoals, aGoals;

private GoogleApiClient mGoogleApiClient;

    /**
     * Builds the fixed list of 11 report files in a set order. Each name is relative and starts
     * with "/My Documents/", and the file sits at the same path under getFilesDir(). The stats
     * images and the team summary are named from gameNumber, the rest from currGame, so both must
     * be set before calling.
     */
    public FileDetail[] getAllFileDetails(DriveId driveID )
    {
        File filesDir = getFilesDir();
        String teamList = "/My Documents/Game " + currGame + " Team List.html";
        String detailed = "/My Documents/Game " + currGame + " Detailed.html";
        String firstHalfEvents = "/My Documents/Game " + currGame + " First Half Events.html";
        String secondHalfEvents = "/My Documents/Game " + currGame + " Second Half Events.html";
        String tactical = "/My Documents/Game " + currGame + " Tactical.html";
        String thumb = "/My Documents/Report Images/" + "Game_" + currGame + ".jpg";
        String statsFirstJPG = "/My Documents/Report Images/" + "Game_" + gameNumber + " 1st_stats" + ".jpg";
        String statsSecondJPG = "/My Documents/Report Images/" + "Game_" + gameNumber + " 2nd_stats" + ".jpg";
        String statsAllJPG = "/My Documents/Report Images/" + "Game_" + gameNumber + " All_stats" + ".jpg";
        String statsXLS = "/My Documents/Game_" + currGame + "_stats.xls";
        String summary1 = "/My Documents/Game " + gameNumber + " Team Summary.html";

        String teamListPath = filesDir + teamList;
        String detailedPath = filesDir + detailed;
        String firstHalfPath = filesDir + firstHalfEvents;
        String secondHalfPath = filesDir + secondHalfEvents;
        String tacticPath = filesDir + tactical;
        String statsXLSPath = filesDir + statsXLS;
        String thumbPath = filesDir + thumb;
        String statsFirstJPGPath = filesDir + statsFirstJPG;
        String statsSecondJPGPath = filesDir + statsSecondJPG;
        String statsAllJPGPath = filesDir + statsAllJPG;
        String summary1Path = filesDir + summary1;

        // Every slot is filled before use, so callers never see a null entry.
        FileDetail[] files = new FileDetail[11];
        for ( int i = 0; i< files.length; i++)
            files[i] = new FileDetail();

        files[0].setFile(new File( teamListPath));
        files[0].setType("text/plain");
        files[0].setName(teamList);
        files[1].setFile(new File( detailedPath));
        files[1].setType("text/plain");
        files[1].setName(detailed);
        files[2].setFile(new File( firstHalfPath));
        files[2].setType("text/plain");
        files[2].setName(firstHalfEvents);
        files[3].setFile(new File( secondHalfPath));
        files[3].setType("text/plain");
        files[3].setName(secondHalfEvents);
        files[4].setFile(new File( tacticPath));
        files[4].setType("text/plain");
        files[4].setName(tactical);
        files[5].setFile(new File( thumbPath));
        files[5].setType("image/jpeg");
        files[5].setName(thumb);
        files[6].setFile(new File( statsFirstJPGPath));
        files[6].setType("image/jpeg");
        files[6].setName(statsFirstJPG);
        files[7].setFile(new File( statsSecondJPGPath));
        files[7].setType("image/jpeg");
        files[7].setName(statsSecondJPG);
        files[8].setFile(new File( statsAllJPGPath));
        files[8].setType("image/jpeg");
        files[8].setName(statsAllJPG);
        files[9].setFile(new File( statsXLSPath));
        files[9].setType("application/vnd.ms-excel");
        files[9].setName(statsXLS);
        files[10].setFile(new File( summary1Path));
        files[10].setType("text/plain");
        files[10].setName(summary1);
        return files;
    }

    /**
     * Uploads one local file into the given Drive folder. Both steps are asynchronous, so this
     * returns before anything is written and results arrive only in the callbacks.
     */
    private void drive_create_file_in_folder(final DriveId driveId, final File reportFile, final String type, final String fileName) {
        Drive.DriveApi.newDriveContents(mGoogleApiClient)
                .setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
                    @Override
                    public void onResult(@NonNull DriveApi.DriveContentsResult result) {
                        if (!result.getStatus().isSuccess()) {
                            Log.e("Google Drive", "Error while trying to create new file contents");
                            return;
                        }
                        final DriveContents driveContents = result.getDriveContents();

                        // Copy the report file into the new drive contents
                        OutputStream outputStream = driveContents.getOutputStream();

                        Toast.makeText(ReportActivity.this, "Uploading " + fileName + " to drive", Toast.LENGTH_SHORT).show();
                        File theFile = reportFile;
                        try {
                            FileInputStream fis = new FileInputStream(reportFile);

                            // Copies in 1 KiB chunks, and writes only bytesRead bytes each time
                            // because the last chunk is usually shorter. read returns -1 at end of
                            // file.
                            byte[] buf = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = fis.read(buf)) != -1) {
                                outputStream.write(buf, 0, bytesRead);
                            }
                        } catch (IOException e1) {
                            showMessage("Creating File", "Unable to write " + fileName);
                        }
                        // The Drive title comes from the local file's own name, not from fileName,
                        // which is only used in the toast and error text.
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                                .setTitle(theFile.getName())
                                .setMimeType(type)
                                .setStarred(false).build();


                        // Convert a drive id to a DriveFolder
                        DriveFolder folder = driveId.asDriveFolder();
                        // Create a file in a folder.
                        folder.createFile(mGoogleApiClient, changeSet, driveContents)
                                .setResultCallback(new ResultCallback<DriveFolder.DriveFileResult>() {
                                    @Override
                                    public void onResult(@NonNull DriveFolder.DriveFileResult result) {
                                        if (!result.getStatus().isSuccess()) {
                                            showMessage("Creating File", "Error while trying to create the file");
                                            return;
                                        }
                                    }
                                });
                    }
                });
    }

    public void uploadReports()
    {
        // Catching Throwable keeps any failure in the Drive folder check from closing the
        // activity.
        try
        {
            drive_check_folder_exists();
        } catch (Throwable e1)
        {
            displayError("Request failed: " + e1.toString());
        }
    }

    public void shareSomeStats(){
        File filesDir = getFilesDir();

        // The snapshots run first so the image files exist before their URIs are attached below.
        takeSnapShot1();
        takeListViewSnapShot1(0);
        takeListViewSnapShot1(1);
        takeListViewSnapShot1(2);

        // Shares seven of the report files: the half-by-half events, the spreadsheet and the team
        // summary are left out.
        ArrayList<Uri> uris = new ArrayList<>();

        String teamList = "/My Documents/Game " + currGame + " Team List.html";
        String detailed = "/My Documents/Game " + currGame + " Detailed.html";
        String tactical = "/My Documents/Game " + currGame + " Tactical.html";
        String thumb = "/My Documents/Report Images/" + "Game_" + currGame + ".jpg";
        String statsFirstJPG = "/My Documents/Report Images/" + "Game_" + gameNumber + " 1st_stats" + ".jpg";
        String statsSecondJPG = "/My Documents/Report Images/" + "Game_" + gameNumber + " 2nd_stats" + ".jpg";
        String statsAllJPG = "/My Documents/Report Images/" + "Game_" + gameNumber + " All_stats" + ".jpg";

        String teamListPath = filesDir + teamList;
        String detailedPath = filesDir + detailed;
        String tacticPath = filesDir + tactical;
        String thumbPath = filesDir + thumb;
        String statsFirstJPGPath = filesDir + statsFirstJPG;
        String statsSecondJPGPath = filesDir + statsSecondJPG;
        String statsAllJPGPath = filesDir + statsAllJPG;

        try {
            Uri uri1 = Uri.fromFile(new File( teamListPath));
            Uri uri2 = Uri.fromFile(new File(detailedPath));
            Uri uri5 = Uri.fromFile(new File(tacticPath));
            Uri uri6 = Uri.fromFile(new File(thumbPath));
            Uri uri7 = Uri.fromFile(new File(statsFirstJPGPath));
            Uri uri8 = Uri.fromFile(new File(statsSecondJPGPath));
            Uri uri9 = Uri.fromFile(new File(statsAllJPGPath));

            uris.add(uri1);
            uris.add(uri2);
            uris.add(uri5);
            uris.add(uri6);
            uris.add(uri7);
            uris.add(uri8);
            uris.add(uri9);

            // Sharing also starts the Drive folder check, so a share can trigger an upload too.
            drive_check_folder_exists();

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            emailIntent.setType("plain/text");
            String extra_subject = "Match Report for Game " + currGame + " Vs " + gameOpposition;
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, extra_subject);

            ArrayList<CharSequence> extra_text = new ArrayList<>();
            extra_text.add("Concise Report");
            // EXTRA_TEXT is sent as a list of CharSequence values rather than a single string.
            emailIntent.putCharSequenceArrayListExtra(android.content.Intent.EXTRA_TEXT, extra_text);
            emailIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);
            startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } catch (Throwable e1) {
            displayError("Request failed: " + e1.toString());
        }

    }

    /**
     * Stores both scores as strings for sendTweet. The first seven event types count toward hGoals
     * and the next seven toward aGoals, summed over both the "1" and "2" values of the second
     * argument. If either list changes, getScore must change the same way.
     */
    public void UpdateScore(){
        // Score
        hGoals = "" + (
           db.getCountOfEvent(currGame, "1", getString(R.string.event_1023)) +
                db.getCountOfEvent(currGame, "1", getString(R.string.event_1024)) +
                db.getCountOfEvent(currGame, "1", getString(R.string.event_1025)) +
                db.getCountOfEvent(currGame, "1", getString(R.string.event_1026)) +
                db.getCountOfEvent(currGame, "1", getString(R.string.event_1027)) +
                db.getCountOfEvent(currGame, "1", getString(R.string.event_1028)) +
                db.getCountOfEvent(currGame, "1", getString(R.string.event_1029)) +
                db.getCountOfEvent(currGame, "2", getString(R.string.event_1023)) +
                db.getCountOfEvent(currGame, "2", getString(R.string.event_1024)) +
                db.getCountOfEvent(currGame, "2", getString(R.string.event_1025)) +
                db.getCountOfEvent(currGame, "2", getString(R.string.event_1026)) +
                db.getCountOfEvent(currGame, "2", getString(R.string.event_1027)) +
                db.getCountOfEvent(currGame, "2", getString(R.string.event_1028)) +
                db.getCountOfEvent(currGame, "2", getString(R.string.event_1029)));
        aGoals = "" + (
                db.getCountOfEvent(currGame, "1", getString(R.string.event_1030)) +
                        db.getCountOfEvent(currGame, "1", getString(R.string.event_1031)) +
                        db.getCountOfEvent(currGame, "1", getString(R.string.event_1032)) +
                        db.getCountOfEvent(currGame, "1", getString(R.string.event_1033)) +
                        db.getCountOfEvent(currGame, "1", getString(R.string.event_1034)) +
                        db.getCountOfEvent(currGame, "1", getString(R.string.event_1035)) +
                        db.getCountOfEvent(currGame, "1", getString(R.string.event_1036)) +
                        db.getCountOfEvent(currGame, "2", getString(R.string.event_1030)) +
                        db.getCountOfEvent(currGame, "2", getString(R.string.event_1031)) +
                        db.getCountOfEvent(currGame, "2", getString(R.string.event_1032)) +
                        db.getCountOfEvent(currGame, "2", getString(R.string.event_1033)) +
                        db.getCountOfEvent(currGame, "2", getString(R.string.event_1034)) +
                        db.getCountOfEvent(currGame, "2", getString(R.string.event_1035)) +
                        db.getCountOfEvent(currGame, "2", getString(R.string.event_1036)));
    }

/**
 * Same sums as UpdateScore but for any game, returned as an int. homeAway is unboxed, so passing
 * null throws a NullPointerException. True gives the hGoals total and false gives the aGoals
 * total.
 */
public int getScore(String game, Boolean homeAway)
{

    int score;
    if (homeAway) {
        score = (
                db.getCountOfEvent(game, "1", getString(R.string.event_1023)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1024)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1025)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1026)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1027)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1028)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1029)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1023)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1024)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1025)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1026)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1027)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1028)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1029)));
    }else{
        // Score
        score = (
                db.getCountOfEvent(game, "1", getString(R.string.event_1030)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1031)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1032)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1033)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1034)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1035)) +
                        db.getCountOfEvent(game, "1", getString(R.string.event_1036)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1030)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1031)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1032)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1033)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1034)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1035)) +
                        db.getCountOfEvent(game, "2", getString(R.string.event_1036)));
    }

    return score;
}


    /**
     * Relies on UpdateScore having run first; otherwise string concatenation puts "null" where the
     * scores go.
     */
    public void sendTweet(){
        String tweetString;
        SharedPreferences prefs = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        String ourTeamName = prefs.getString("saved_name", "Club Name");
        // "Club Name" is the default when no name is saved, so it is treated as not set.
        if (!ourTeamName.equals("Club Name")) {
            tweetString = getString(R.string.result_) + " " + ourTeamName + " " + hGoals + " - " + gameOpposition + " " + aGoals;
        }else{
            tweetString = getString(R.string.result_our_team_name_not_set) + " " + hGoals + " - " + gameOpposition + " " + aGoals;
        }
        String url = "https://twitter.com/intent/tweet?text=" + tweetString;
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);

        startActivity(launchBrowser);
    }



    /**
     * Reads the saved preferences and the current game. A saved_game of 0, which is the default,
     * means there is no game.
     */
    private String LoadSavedGame() {

        SharedPreferences sharedPref = getSharedPreferences("PrefsFile",Context.MODE_PRIVATE);
        saved_game_no = sharedPref.getInt("saved_game", 0);
        // This local currGame shadows the field; the caller has to assign the returned value.
        String currGame = Integer.toString(saved_game_no);

        useSquadNos = sharedPref.getBoolean("useSquadNos", false);
        showPlayerTimes = sharedPref.getBoolean("showPlayerTimes", false);

        useSavedData = sharedPref.getBoolean("useSavedData", false);
        shotLineSet = sharedPref.getBoolean("shotLineSet", false);
        shotLineY = sharedPref.getInt("shotLineY", 0);
        pitchPercent = sharedPref.getInt("pitchPercent", 0);
        // Google Drive use is on unless it has been turned off.
        useGoogleDrive = sharedPref.getBoolean("useGoogleDrive", true);
        if (saved_game_no > 0) { // we have a saved game
            Game mGame = db.getAGame(currGame);
            gameName = mGame.getGameName();
            // Missing text fields become empty strings so later string building never shows
            // "null".
            if (gameName == null) { gameName = "";}
            gameOpposition = mGame.getOpposition();
            if (gameOpposition == null) { gameOpposition = "";}
            gameVenue = mGame.getVenue();
            if (gameVenue == null) { gameVenue = "";}
            gameSeason = mGame.getWeather();
            if (gameSeason == null) { gameSeason = "";}
            gameDate = mGame.getDate();
            // The date is converted to the local format before its null check, so the empty-string
            // fallback applies to the converted value.
            gameDate = Common.formatToLocalDate(this, gameDate);
            if (gameDate == null) { gameDate = "";}
            gameTime = mGame.getTime();
            if (gameTime == null) { gameTime = "";}
            gameCode = mGame.getCode();
        } else {
            String toastText = getString(R.string.you_need_to_add_a_game_first_);
            displayError(toastText);
            // finish() does not end this method, so "0" is still returned and the caller keeps
            // running.
            finish(); // Close the activity as can't progress
        }
        return currGame;
    }

    /**
     * Shows the bundled help page in a dialog with a single close button.
     */
    public void show_help() {
        WebView wv = new WebView(this);
        wv.loadUrl("file:///android_asset/help/reportHelp.htm");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setView(wv);
        alert.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    public void expandList(View view) {

        Intent intent = new Intent(this, com.jallaza.football.manager.free.ExpandableListViewActivity.class);
        startActivity(intent);
    }

}
