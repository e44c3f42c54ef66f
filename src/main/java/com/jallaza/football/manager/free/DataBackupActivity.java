/*
 * Drives a screen with four buttons: one copies the app's gameManager database to external
 * storage, and the others import players, games or events through DatabaseHandler. Every result is
 * prepended to a scrolling status text, so the newest message sits on top, and errors also show a
 * toast near the top of the screen. Each import opens its own DatabaseHandler, runs a single
 * import and closes it before reporting. The import result codes are -99 when the database can't
 * be opened, -98 on a version mismatch, 0 when nothing was imported, and otherwise the count
 * imported.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DataBackupActivity extends Activity implements View.OnClickListener {

    Button dataBackbutton1, dataBackbutton2, dataBackbutton3, dataBackbutton4;
    TextView statusTV;

    private static final String TAG = "drive-quickstart";
    private static final int REQUEST_CODE_CAPTURE_IMAGE = 1;
    private static final int REQUEST_CODE_CREATOR = 2;
    private static final int REQUEST_CODE_RESOLUTION = 3;

    GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_backup);

        statusTV = (TextView) findViewById(R.id.backupStatusTV);
        // Lets the status text scroll inside its own view as messages pile up.
        statusTV.setMovementMethod(new ScrollingMovementMethod());
        // Seeds the log; later messages are prepended, e.g. importing 5 players then shows "5
        // Players imported" above "Status TV".
        statusTV.setText("Status TV\n");

        dataBackbutton1 = (Button) findViewById(R.id.dataBackbutton1);
        dataBackbutton2 = (Button) findViewById(R.id.dataBackbutton2);
        dataBackbutton3 = (Button) findViewById(R.id.dataBackbutton3);
        dataBackbutton4 = (Button) findViewById(R.id.dataBackbutton4);

        dataBackbutton1.setOnClickListener(this);
        dataBackbutton2.setOnClickListener(this);
        dataBackbutton3.setOnClickListener(this);
        dataBackbutton4.setOnClickListener(this);


    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.data_backup, menu);
        return true;
    }


    /**
     * Copies gameManager.db to "My Documents/STT_backup.db" under the external storage directory.
     * FileNotFoundException is thrown if the database file is missing or the target can't be
     * opened. The folder is made first when missing.
     */
    public void backupDatabase() throws FileNotFoundException {

            // Set the file paths
            ContextWrapper cw = new ContextWrapper(DataBackupActivity.this);
            // Resolves the database file in the app's private database folder; the FileInputStream
            // on the next line throws FileNotFoundException if it doesn't exist.
            File dbFile = cw.getDatabasePath("gameManager.db");

            FileInputStream fis = new FileInputStream(dbFile);

            String outFileName = Environment.getExternalStorageDirectory() + "/My Documents/"
                    + "STT_backup.db";
            // The parent is the My Documents folder, created along with any missing parents before
            // the output stream opens.
            new File(outFileName).getParentFile().mkdirs();

            // Open the empty db as the output stream
            OutputStream output;
            try {
                output = new FileOutputStream(outFileName);
            } catch (FileNotFoundException e) {
                // The input stream is closed before the exception is rethrown, because the caller
                // never receives a reference to it.
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
                throw e;
            }

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            try {

                // read returns -1 at end of file, which ends the loop; each pass writes up to 1024
                // bytes.
                while ((length = fis.read(buffer)) > 0) {
                    try {
                        output.write(buffer, 0, length);
                    } catch (IOException e) {
                        statusTV.setText("Unable to output stream/\n" + statusTV.getText());
                        Toast t = Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT);
                        t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 100);
                        t.show();
                        e.printStackTrace();
                        // The rethrown exception lands in the outer catch below, which shows a
                        // second Error toast, and the method then goes on to close both streams.
                        throw e;
                    }
                }

                // Reached only when every chunk was copied without an exception.
                statusTV.setText("Backup Sucessfully created in /My Documents/\n" + statusTV.getText());
                Toast t = Toast.makeText(getApplicationContext(), "Backup Sucessful", Toast.LENGTH_LONG);
                t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 100);
                t.show();



            } catch (IOException e) {
                Toast t = Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 100);
                t.show();
                e.printStackTrace();
                e.printStackTrace();
            }

            //Close the streams
            try {
                // Flush, close and input close each sit in their own try, so a failure in one
                // still lets the later ones run.
                output.flush();
            } catch (IOException e) {
                Toast t = Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.TOP|Gravity.CENTER, 0, 100);
                t.show();
                e.printStackTrace();
            }
            try {
                output.close();
            } catch (IOException e) {
                Toast t = Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.TOP|Gravity.CENTER, 0, 100);
                t.show();
                e.printStackTrace();
            }
            try {
                fis.close();
            } catch (IOException e) {
                Toast t = Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.TOP|Gravity.CENTER, 0, 100);
                t.show();
                e.printStackTrace();
            }

    }

    /**
     * Runs the player import and maps its result code to a status line; any positive value is
     * shown as a count.
     */
    public void importPlayers()
    {
        DatabaseHandler db = new DatabaseHandler(this);

        int cResult = db.importPlayers();


        db.close();

        switch (cResult) {
            case (-99):
                statusTV.setText("Unable to open database\n" + statusTV.getText());
                break;
            case(-98):
                statusTV.setText("Unable to import, database version mismatch\n"+statusTV.getText());
                break;
            case (0):
                statusTV.setText("No players imported\n"+statusTV.getText());
                break;
            default:
                statusTV.setText(cResult+" Players imported\n"+statusTV.getText());
                break;
        }

    }

    /**
     * Same flow as importPlayers, calling DatabaseHandler.importGames and reporting games.
     */
    public void importGames()
    {
        DatabaseHandler db = new DatabaseHandler(this);

        int cResult = db.importGames();


        db.close();

        switch (cResult) {
            case (-99):
                statusTV.setText("Unable to open database\n" + statusTV.getText());
                break;
            case(-98):
                statusTV.setText("Unable to import, database version mismatch\n"+statusTV.getText());
                break;
            case (0):
                statusTV.setText("No games imported\n"+statusTV.getText());
                break;
            default:
                statusTV.setText(cResult+" Games imported\n"+statusTV.getText());
                break;
        }

    }

    /**
     * Same flow again, for DatabaseHandler.importEvents.
     */
    public void importEvents()
    {
        DatabaseHandler db = new DatabaseHandler(this);

        int cResult = db.importEvents();


        db.close();

        switch (cResult) {
            case (-99):
                statusTV.setText("Unable to open database\n" + statusTV.getText());
                break;
            case(-98):
                statusTV.setText("Unable to import, database version mismatch\n"+statusTV.getText());
                break;
            case (0):
                statusTV.setText("No events imported\n"+statusTV.getText());
                break;
            default:
                statusTV.setText(cResult+" Events imported\n"+statusTV.getText());
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked button's id; button 1 backs up and buttons 2 to 4 import
        // players, games and events.
        switch (v.getId()) {
            case R.id.dataBackbutton1:
                try {
                    backupDatabase();

                } catch (FileNotFoundException e) {
                    // Reached when the database file is missing or the backup file can't be opened
                    // for writing.
                    statusTV.setText("Unable to create backup\n" + statusTV.getText());
                    Toast t = Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 100);
                    t.show();
                    e.printStackTrace();
                }


                break;
            case R.id.dataBackbutton2:
                importPlayers();
                break;
            case R.id.dataBackbutton3:
                importGames();
                break;
            case R.id.dataBackbutton4:
                importEvents();
                break;
            default:
                break;
        }
    }
}
