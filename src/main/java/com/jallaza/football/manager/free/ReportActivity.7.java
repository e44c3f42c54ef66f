package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds per-game HTML reports from the database, shares them by email, and uploads them to a
 * Reports folder on Google Drive through GoogleApiClient callbacks.
 */
public class ReportActivity extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Stays null until the Drive query or the folder creation callback in
     * drive_report_folder_exists has run after connecting.
     */
    public DriveId mReportsFolderDriveId;

    DatabaseHandler db;
    String gameNumber;
    String currGame;
    String gameOpposition;

    TextView statsTV;
    TextView firstHalfEvents;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Lists the event numbers stored under the tactical half codes. They are appended to
     * firstHalfEvents and saved as the "Tactical" HTML report.
     */
    private void runTacticalInfoReport() {

        String tactical = "";
        tactical = tactical + "Tactical Report:<br>";
        firstHalfEvents.append("\n\rTactical Report:\n\r");
        firstHalfEvents.append("\n\r");

        // tactical events are stored under the half numbers 100 to 113
        for (int i = 100; i <= 113; i++) {
            // getEventsbyHalf takes the half as a string, so the numeric codes 100 to 113 (14
            // values) are passed as text.
            String half = "" + i;
            List<Event> halfEvents = db.getEventsbyHalf(currGame, half);
            for (Event cn : halfEvents) {
                firstHalfEvents.append(cn.getEventNumber() + "\n\r");
                tactical = tactical + cn.getEventNumber() + "<br>";
            }
        }

        writeStats("Tactical", tactical);
    }

    /**
     * Builds two forms of the half's events. The on-screen text is tab-separated and includes the
     * event detail. The HTML file uses &nbsp; spacing and leaves the detail out.
     */
    private void runFirstHalfEventsReport() {

        String Tab = "&nbsp;&nbsp;&nbsp;";
        String firstEvents = "";

        statsTV.append("\n\r" + getString(R.string.first_half_events_) + "\n\r");
        firstEvents = firstEvents + "First Half Events:<br>";
        statsTV.append(getString(R.string.time) + "\t" + getString(R.string.player) + "\t" + getString(R.string.event) + "\n\r");
        firstEvents = firstEvents + "Time" + Tab + "Player" + Tab + "Event<br>";

        String half = "1";
        List<Event> halfEvents = db.getEventsbyHalf(currGame, half);
        for (Event cn : halfEvents) {
            String log = cn.getTime() + " , \t" + cn.getPlayer() + ", \t" + cn.getEventNumber() + ", \t" + cn.getEventDetail();
            statsTV.append(log + "\n\r");
            firstEvents = firstEvents + cn.getTime() + " , " + Tab + cn.getPlayer() + ", " + Tab + cn.getEventNumber() + "<br>";
        }

        writeStats("First Half Events", firstEvents);
    }

    private void runSecondHalfEventsReport() {

        // HTML collapses ordinary spaces and tabs, so three non-breaking spaces act as the column
        // gap in the file.
        String Tab = "&nbsp;&nbsp;&nbsp;";
        String firstEvents = "";

        statsTV.append("\n\r" + getString(R.string.second_half_events_) + "\n\r");
        firstEvents = firstEvents + "Second Half Events:<br>";
        statsTV.append(getString(R.string.time) + "\t" + getString(R.string.player) + "\t" + getString(R.string.event) + "\n\r");
        firstEvents = firstEvents + "Time" + Tab + "Player" + Tab + "Event<br>";

        String half = "2";
        List<Event> halfEvents = db.getEventsbyHalf(currGame, half);
        for (Event cn : halfEvents) {
            String log = cn.getTime() + " , \t" + cn.getPlayer() + ", \t" + cn.getEventNumber() + ", \t" + cn.getEventDetail();
            statsTV.append(log + "\n\r");
            firstEvents = firstEvents + cn.getTime() + " , " + Tab + cn.getPlayer() + ", " + Tab + cn.getEventNumber() + "<br>";
        }

        writeStats("Second Half Events", firstEvents);
    }

    /**
     * Writes data as a new HTML report for currGame. Any exception is passed to displayError
     * instead of being thrown, so callers carry on after a failed write.
     */
    private void writeStats(String reportType, String data) {

        // The file name comes from the game and the report type, e.g. currGame "7" and reportType
        // "Tactical" give <filesDir>/My Documents/Game 7 Tactical.html. shareAllStats and
        // drive_check_folder_exists build the same names, so a change here must be made there too.
        String STATFILE = getFilesDir() + "/My Documents/Game " + currGame + " " + reportType + ".html";

        try {
            // This is an absolute path at the filesystem root, not below getFilesDir(). The
            // folders for the report itself are made by the mkdirs call on myFile.
            File destDir = new File("/My Documents/");
            try {
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
            } catch (SecurityException e) {
                displayError(e.getMessage() + " No SD Card");
            }

            // create the parent folders, then replace any old report with an empty file
            File myFile = new File(STATFILE);
            // mkdirs on the full report path also makes a directory where the file should go. The
            // delete below removes that empty directory, or an older report, so that createNewFile
            // can then make a plain file at the path.
            myFile.mkdirs();
            myFile.delete();
            myFile.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(myFile);
            // The report is written as ISO-8859-1. The encoder replaces any character outside
            // Latin-1, such as one in a player name, instead of failing.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "iso-8859-1");
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(data);
            bufferedWriter.close();
        } catch (Exception e) {
            displayError(e.getMessage() + " No SD Card in writeStats");
        }
    }

    public void shareAllStats() {

        File filesDir = getFilesDir();

        takeSnapShot1();
        // Indexes 0 to 2, the same three that drive_check_folder_exists snapshots.
        int listCount = 3;
        for (int i=0; i<listCount; i++) {
            takeListViewSnapShot1(i);
        }



        ArrayList<Uri> uris = new ArrayList<>();

        // These paths must match the names the report writers use. The team summary and the three
        // stats images use gameNumber, while the other files use currGame.
        String STATFILE = filesDir + "/My Documents/Game " + currGame + " Team List.html";
        String STATFILE1 = filesDir + "/My Documents/Game " + currGame + " Detailed.html";
        String STATFILE2 = filesDir + "/My Documents/Game " + currGame + " First Half Events.html";
        String STATFILE3 = filesDir + "/My Documents/Game " + currGame + " Second Half Events.html";
        String STATFILE4 = filesDir + "/My Documents/Game " + currGame + " Tactical.html";
        String STATFILE9 = filesDir + "/My Documents/Game_" + currGame + "_stats" + ".xls";
        String STATFILE5 = filesDir + "/My Documents/Report Images/Game_" + currGame + ".jpg";
        String STATFILE6 = filesDir + "/My Documents/Report Images/" + "Game_" + gameNumber + " 1st_stats" + ".jpg";
        String STATFILE7 = filesDir + "/My Documents/Report Images/" + "Game_" + gameNumber + " 2nd_stats" + ".jpg";
        String STATFILE8 = filesDir + "/My Documents/Report Images/" + "Game_" + gameNumber + " All_stats" + ".jpg";
        String STATFILE10 = filesDir + "/My Documents/Game " + gameNumber + " Team Summary" + ".html";

        try {
            Uri a = Uri.fromFile(new File(STATFILE));
            Uri b = Uri.fromFile(new File(STATFILE1));
            Uri c = Uri.fromFile(new File(STATFILE2));
            Uri d = Uri.fromFile(new File(STATFILE3));
            Uri e1 = Uri.fromFile(new File(STATFILE4));
            Uri f = Uri.fromFile(new File(STATFILE5));
            Uri g = Uri.fromFile(new File(STATFILE6));
            Uri h = Uri.fromFile(new File(STATFILE7));
            Uri i = Uri.fromFile(new File(STATFILE8));
            Uri j = Uri.fromFile(new File(STATFILE9));
            Uri k = Uri.fromFile(new File(STATFILE10));

            // Attachments go out in the order added, a to k, not in STATFILE number order. So the
            // xls file (STATFILE9) comes tenth and the team summary last. Every path is attached
            // whether or not its file exists.
            uris.add(a);
            uris.add(b);
            uris.add(c);
            uris.add(d);
            uris.add(e1);
            uris.add(f);
            uris.add(g);
            uris.add(h);
            uris.add(i);
            uris.add(j);
            uris.add(k);

            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // EXTRA_TEXT is given as a CharSequence list, which matches ACTION_SEND_MULTIPLE.
            emailIntent.setType("plain/text");
            String extra_subject = "Match Report for Game " + currGame + " Vs " + gameOpposition;
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, extra_subject);
            ArrayList<CharSequence> extra_text = new ArrayList<>();
            extra_text.add("Custom Report");
            emailIntent.putCharSequenceArrayListExtra(android.content.Intent.EXTRA_TEXT, extra_text);
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } catch (Throwable t) {
            displayError("Request failed: " + t.toString());
        }
    }

    /**
     * A dialog whose only button closes it.
     */
    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIconAttribute(android.R.attr.alertDialogIcon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    /**
     * Uploads a local file into pFldr in asynchronous steps: get new contents, copy the file in,
     * create the file with the given title and MIME type, then fetch its metadata.
     */
    void driveSaveToDrive(final DriveFolder pFldr, final String titl, final String mime, final File file) {

        // If the client or any argument is null, nothing is uploaded and no message is shown.
        if (getGoogleApiClient() != null && pFldr != null && titl != null && mime != null && file != null) {
            try {
                Drive.DriveApi.newDriveContents(getGoogleApiClient()).setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
                    @Override
                    public void onResult(DriveApi.DriveContentsResult driveContentsResult) {
                        DriveContents cont;
                        if (driveContentsResult != null && driveContentsResult.getStatus().isSuccess()) {
                            cont = driveContentsResult.getDriveContents();
                        } else {
                            cont = null;
                        }

                        if (cont != null) {
                            try {
                                OutputStream oos = cont.getOutputStream();
                                if (oos != null) {
                                    try {
                                        InputStream is = new FileInputStream(file);
                                        byte[] buf = new byte[4096];
                                        int c;
                                        // read returns -1 at end of file. Because buf is never
                                        // empty it cannot return 0 early, so the loop copies the
                                        // whole file in chunks of up to 4096 bytes.
                                        while ((c = is.read(buf, 0, buf.length)) > 0) {
                                            oos.write(buf, 0, c);
                                            oos.flush();
                                        }
                                    } finally {
                                        oos.close();
                                    }
                                }

                                MetadataChangeSet meta = new MetadataChangeSet.Builder().setTitle(titl).setMimeType(mime).build();

                                pFldr.createFile(getGoogleApiClient(), meta, cont).setResultCallback(new ResultCallback<DriveFolder.DriveFileResult>() {
                                    @Override
                                    public void onResult(DriveFolder.DriveFileResult driveFileResult) {

                                        if (driveFileResult != null && driveFileResult.getStatus().isSuccess()) {

                                            DriveFile driveFile;
                                            if (driveFileResult != null && driveFileResult.getStatus().isSuccess()) {
                                                driveFile = driveFileResult.getDriveFile();
                                            } else {
                                                driveFile = null;
                                            }

                                            if (driveFile != null) {
                                                // The messages always say "Database", whatever file
                                                // was uploaded.
                                                showMessage("Upload Database", "The Database was uploaded successfully to Google Drive");

                                                driveFile.getMetadata(getGoogleApiClient()).setResultCallback(new ResultCallback<DriveResource.MetadataResult>() {
                                                    @Override
                                                    public void onResult(DriveResource.MetadataResult metadataResult) {
                                                        if (metadataResult != null && metadataResult.getStatus().isSuccess()) {
                                                            metadataResult.getMetadata().getDriveId();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            showMessage("Upload Database", "The Database was NOT uploaded successfully.\nPlease try again.");
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Called whenever the API client fails to connect.
        Log.i("Google Drive", "GoogleApiClient connection failed: " + result.toString());
        if (!result.hasResolution()) {
            // show the localized error dialog.
            GoogleApiAvailability.getInstance().getErrorDialog(this, result.getErrorCode(), 0).show();
            return;
        }
        // The failure has a resolution. Resolve it.
        // Called typically when the app is not yet authorized, and an  authorization
        // dialog is displayed to the user.
        try {
            // The outcome of the resolution is delivered to onActivityResult with request code 1.
            result.startResolutionForResult(this, 1);
        } catch (IntentSender.SendIntentException e) {
            Log.e("Google Drive", "Exception while starting resolution activity", e);
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Toast msg = Toast.makeText(getApplicationContext(), "Connected", Toast.LENGTH_LONG);
        msg.show();
        // Looking up the Reports folder as soon as the client connects lets mReportsFolderDriveId
        // be set before any later upload.
        drive_report_folder_exists();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Toast msg = Toast.makeText(getApplicationContext(), "GoogleApiClient connection suspended", Toast.LENGTH_LONG);
        msg.show();
    }

    private void drive_report_folder_exists() {

        // check if the reports folder already exists
        Query query = new Query.Builder().addFilter(Filters.and(Filters.eq(SearchableField.TITLE, "Reports"), Filters.eq(SearchableField.TRASHED, false))).build();

        Drive.DriveApi.query(mGoogleApiClient, query).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
            @Override
            public void onResult(DriveApi.MetadataBufferResult result) {

                if (result.getStatus().isSuccess()) {

                    boolean isFound = false;

                    for (Metadata m : result.getMetadataBuffer()) {

                        // The query already filters on title, so this repeats that check. Any item
                        // titled "Reports" that is not trashed matches, and the first one returned
                        // is used.
                        if (m.getTitle().equals("Reports")) {

                            isFound = true;
                            DriveId driveId = m.getDriveId();
                            mReportsFolderDriveId = driveId;
                            break;

                        }

                    }

                    if (!isFound) {

                        showMessage("Create Reports Folder", "Folder not found; creating it.");
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle("Reports").build();

                        Drive.DriveApi.getRootFolder(mGoogleApiClient).createFolder(mGoogleApiClient, changeSet).setResultCallback(new ResultCallback<DriveFolder.DriveFolderResult>() {
                            @Override
                            public void onResult(DriveFolder.DriveFolderResult result) {

                                if (!result.getStatus().isSuccess()) {

                                    showMessage("Create Folder", "Error while trying to create the folder");

                                } else {

                                    DriveId driveId = result.getDriveFolder().getDriveId();
                                    mReportsFolderDriveId = driveId;

                                }

                            }

                        });

                    }

                } else {

                    showMessage("Create Folder", "Cannot create folder in the root.");
                }
            }
        });
    }

    /**
     * Takes fresh snapshots, then finds or creates the Reports folder and uploads every file from
     * getAllFileDetails into it.
     */
    private void drive_check_folder_exists() {

        File filesDir = getFilesDir();

        takeSnapShot1();
        takeListViewSnapShot1(0);
        takeListViewSnapShot1(1);
        takeListViewSnapShot1(2);

        String STATFILE = filesDir + "/My Documents/Game " + currGame + " Team List.html";
        String STATFILE1 = filesDir + "/My Documents/Game " + currGame + " Detailed.html";
        String STATFILE2 = filesDir + "/My Documents/Game " + currGame + " First Half Events.html";
        String STATFILE3 = filesDir + "/My Documents/Game " + currGame + " Second Half Events.html";
        String STATFILE4 = filesDir + "/My Documents/Game " + currGame + " Tactical.html";
        String STATFILE9 = filesDir + "/My Documents/Game_" + currGame + "_stats" + ".xls";
        String STATFILE5 = filesDir + "/My Documents/Report Images/Game_" + currGame + ".jpg";
        String STATFILE6 = filesDir + "/My Documents/Report Images/" + "Game_" + gameNumber + " 1st_stats" + ".jpg";
        String STATFILE7 = filesDir + "/My Documents/Report Images/" + "Game_" + gameNumber + " 2nd_stats" + ".jpg";
        String STATFILE8 = filesDir + "/My Documents/Report Images/" + "Game_" + gameNumber + " All_stats" + ".jpg";
        String STATFILE10 = filesDir + "/My Documents/Game " + gameNumber + " Team Summary" + ".html";

        // check if the reports folder already exists
        Query query = new Query.Builder().addFilter(Filters.and(Filters.eq(SearchableField.TITLE, "Reports"), Filters.eq(SearchableField.TRASHED, false))).build();

        Drive.DriveApi.query(mGoogleApiClient, query).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
            @Override
            public void onResult(DriveApi.MetadataBufferResult result) {

                if (result.getStatus().isSuccess()) {

                    boolean isFound = false;

                    for (Metadata m : result.getMetadataBuffer()) {

                        if (m.getTitle().equals("Reports")) {

                            isFound = true;
                            DriveId driveId = m.getDriveId();
                            FileDetail[] filedetails = getAllFileDetails(driveId);
                            for (int i = 0; i < filedetails.length; i++) {
                                // Each listed file is uploaded by its own call, into the first
                                // Reports folder the query returned. The break below stops later
                                // matches from getting copies.
                                drive_create_file_in_folder(driveId, filedetails[i].getFile(), filedetails[i].getType(), filedetails[i].getName());
                            }
                            break;

                        }

                    }

                    if (!isFound) {

                        Toast.makeText(ReportActivity.this, "Reports Folder not found; creating it", Toast.LENGTH_SHORT).show();
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle("Reports").build();

                        Drive.DriveApi.getRootFolder(mGoogleApiClient).createFolder(mGoogleApiClient, changeSet).setResultCallback(new ResultCallback<DriveFolder.DriveFolderResult>() {
                            @Override
                            public void onResult(DriveFolder.DriveFolderResult result) {
                                if (!result.getStatus().isSuccess()) {
                                    showMessage("Create Folder", "Error while trying to create the folder");

                                } else {

                                    DriveId driveId = result.getDriveFolder().getDriveId();
                                    // A folder created here receives the same set of uploads. If
                                    // creation fails, nothing is uploaded and only the error
                                    // dialog is shown.
                                    FileDetail[] filedetails = getAllFileDetails(driveId);
                                    for (int i = 0; i < filedetails.length; i++) {
                                        drive_create_file_in_folder(driveId, filedetails[i].getFile(), filedetails[i].getType(), filedetails[i].getName());
                                    }
                                }

                            }
                        });
                    }
                } else {

                    showMessage("Create Folder", "Cannot create folder in the root.");
                }
            }
        });
    }

}
