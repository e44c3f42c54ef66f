/*
 * Uploads a copy of the app's SQLite database to Google Drive once the Drive client connects.
 * onConnected looks for a non-trashed item titled Reports. If one is found, saveResults writes
 * into it; otherwise a Reports folder is created in the Drive root and saveResults runs on the new
 * folder. saveResults asks Drive for empty contents, streams the database file into them and
 * creates the file in the folder. Every outcome is appended as a line to the status text, so the
 * screen reads as a log of the attempt.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves the results database (gameManager.db) as a new file in the Google Drive folder "Reports",
 * making the folder when it is missing, and shows what was saved or why it could not be.
 */
public class SaveActivity extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    TextView statusTV;
    /**
     * Built once and reused. Connect in onStart and disconnect in onStop bracket its use, and each
     * successful connection starts a new save.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        statusTV = (TextView) findViewById(R.id.saveStatusTV);
        // Every later message is appended below this one and ends in a newline, so each stands on
        // its own line.
        statusTV.setText("Saving results to Google Drive\n");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_FILE)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Query query = new Query.Builder().addFilter(Filters.and(Filters.eq(SearchableField.TITLE, "Reports"), Filters.eq(SearchableField.TRASHED, false))).build();

        Drive.DriveApi.query(mGoogleApiClient, query).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
            @Override
            public void onResult(DriveApi.MetadataBufferResult result) {
                if (!result.getStatus().isSuccess()) {
                    statusTV.append("Cannot look for the Reports folder\n");
                    return;
                }
                // The finally releases the buffer on both exits: the return after a match, and the
                // fall-through when no item is titled Reports.
                try {
                    for (Metadata m : result.getMetadataBuffer()) {
                        if (m.getTitle().equals("Reports")) {
                            saveResults(m.getDriveId().asDriveFolder());
                            // The return skips the folder creation below.
                            return;
                        }
                    }
                } finally {
                    result.getMetadataBuffer().release();
                }

                statusTV.append("Reports folder not found; creating it\n");
                MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle("Reports").build();
                // Reached only when the query succeeded but found no match. The save continues
                // from this callback with the new folder.
                Drive.DriveApi.getRootFolder(mGoogleApiClient).createFolder(mGoogleApiClient, changeSet).setResultCallback(new ResultCallback<DriveFolder.DriveFolderResult>() {
                    @Override
                    public void onResult(DriveFolder.DriveFolderResult result) {
                        if (result.getStatus().isSuccess()) {
                            saveResults(result.getDriveFolder());
                        } else {
                            statusTV.append("Error while trying to create the Reports folder\n");
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the database file into new Drive contents and creates it in the folder, titled with
     * the date and time of the save.
     */
    private void saveResults(final DriveFolder folder) {
        final File dbFile = getDatabasePath("gameManager.db");
        // Gives titles such as "Results <date> 14.05.09.db" for a save at 14:05:09. Locale.US
        // fixes the format's locale, so the title does not vary with the device's language
        // settings.
        final String title = "Results " + new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(new Date()) + ".db";

        Drive.DriveApi.newDriveContents(mGoogleApiClient).setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
            @Override
            public void onResult(DriveApi.DriveContentsResult result) {
                if (!result.getStatus().isSuccess()) {
                    statusTV.append("Cannot make a new Drive file\n");
                    return;
                }
                DriveContents contents = result.getDriveContents();
                try {
                    // A missing database file throws FileNotFoundException here, which is an
                    // IOException, so the catch below handles it like a read failure.
                    InputStream is = new FileInputStream(dbFile);
                    OutputStream oos = contents.getOutputStream();
                    try {
                        byte[] buf = new byte[4096];
                        int c;
                        // Copies in 4 KB chunks. read returns -1 at end of file, which ends the
                        // loop, and only the c bytes actually read are written.
                        while ((c = is.read(buf, 0, buf.length)) > 0) {
                            oos.write(buf, 0, c);
                        }
                    } finally {
                        is.close();
                        oos.close();
                    }
                } catch (IOException e) {
                    // The unused contents are discarded so no partly written file is created, and
                    // the save stops here.
                    contents.discard(mGoogleApiClient);
                    statusTV.append("Unable to read the results: " + e.getMessage() + "\n");
                    return;
                }

                MetadataChangeSet meta = new MetadataChangeSet.Builder().setTitle(title).setMimeType("application/x-sqlite3").build();
                folder.createFile(mGoogleApiClient, meta, contents).setResultCallback(new ResultCallback<DriveFolder.DriveFileResult>() {
                    @Override
                    public void onResult(DriveFolder.DriveFileResult result) {
                        if (result.getStatus().isSuccess()) {
                            // The size shown is the local file's length read when Drive confirms,
                            // not a count of the bytes copied.
                            statusTV.append("Saved " + title + " (" + dbFile.length() + " bytes) in Reports\n");
                        } else {
                            statusTV.append("The results were NOT saved. Please try again.\n");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onConnectionSuspended(int cause) {
        statusTV.append("Google Drive connection suspended\n");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        statusTV.append("Unable to connect to Google Drive: " + result + "\n");
    }
}
