/*
 * Connects to Google Drive while the activity is started, finds a non-trashed item titled Reports
 * and shows that folder's children in the list. Control runs from onStart's connect to
 * onConnected, then through two chained asynchronous callbacks: a title query, then a listing of
 * the folder's children whose result replaces the adapter's rows. A failure at either step, or of
 * the connection, is reported as a long toast. If no item titled Reports is found, nothing further
 * happens and the list keeps its rows.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

/**
 * Lists the files in the Google Drive folder "Reports" (name, Drive id, modified date) through
 * ResultsAdapter. An empty or missing folder leaves the list empty.
 */
public class ListFilesInFolderActivity extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    ListView mResultsListView;
    /**
     * Built in onCreate before any connection, so the Drive callbacks always have a list to fill.
     */
    ResultsAdapter mResultsAdapter;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_files);

        mResultsListView = (ListView) findViewById(R.id.listViewResults);
        mResultsAdapter = new ResultsAdapter(this);
        mResultsListView.setAdapter(mResultsAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client is built once and reused. onStart connects it each time the activity starts
        // and onStop disconnects it, so onConnected can run more than once.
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
                    showMessage("Cannot look for the Reports folder");
                    return;
                }
                for (Metadata m : result.getMetadataBuffer()) {
                    // The title is checked again in code even though the query filters on it. The
                    // first match wins, and break skips any others.
                    if (m.getTitle().equals("Reports")) {
                        m.getDriveId().asDriveFolder().listChildren(mGoogleApiClient).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
                            @Override
                            public void onResult(DriveApi.MetadataBufferResult result) {
                                if (!result.getStatus().isSuccess()) {
                                    showMessage("Problem while retrieving files");
                                    return;
                                }
                                // Cleared first because a later reconnection lists the folder
                                // again and would otherwise add its files a second time.
                                mResultsAdapter.clear();
                                mResultsAdapter.append(result.getMetadataBuffer());
                            }
                        });
                        break;
                    }
                }
                // Frees the outer query's buffer once the loop is done with it. The child listing
                // comes with its own buffer.
                result.getMetadataBuffer().release();
            }
        });
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        showMessage("Google Drive connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        showMessage("Unable to connect to Google Drive: " + result);
    }
}
