/*
 * Shows the report screen for the game whose number is stored under the saved_game preference:
 * stat bars split by half, a shot plot on a square pitch, a summary of the latest games, and HTML
 * tables for the team list and detailed stats. When a game exists, onCreate starts BackgroundTask,
 * which writes the HTML report files under getFilesDir()/My Documents off the UI thread;
 * runUIStuff then fills every view on the UI thread. An existing report file is reused only while
 * the useSavedData option is on; otherwise it is rebuilt. The two table generators also fill
 * firstHalf, secondHalf and sheetAll, which createDetailedSheet turns into an .xls workbook. Menu
 * actions share the files through an email chooser, export an XML stats file, open a tweet link,
 * or copy the eleven report files into a Reports folder on Google Drive once the GoogleApiClient
 * built in onResume has connected.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;

/**
 * Builds HTML tables from DatabaseHandler data and loads them into WebViews, styled by table.css
 * from the assets folder.
 *
 * Builds per-half match reports from DatabaseHandler queries. It implements GoogleApiClient
 * connection callbacks.
 *
 * Activity that builds per-game HTML reports for currGame, caches them under files/My Documents,
 * and shows them in two WebViews. It also collects semicolon-separated rows for a detailed sheet.
 *
 * Builds per-game HTML reports from the database, shares them by email, and uploads them to a
 * Reports folder on Google Drive through GoogleApiClient callbacks.
 *
 * Report screen for the saved game. It receives Google API client connection callbacks for the
 * Drive uploads.
 */
public class ReportActivity extends Activity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "Google Drive";
    /**
     * Name of the SharedPreferences file this screen reads: the saved game number, display flags,
     * team colours, the club name and the custStat1 to custStat10 custom stat names.
     * setUseSavedData also writes to it.
     */
    public static final String PREFS_NAME = "PrefsFile";
    /**
     * Title of the Drive folder that receives the reports. The folder queries match it exactly,
     * and they skip trashed items.
     */
    public static final String FOLDER_NAME = "Reports";
    /**
     * Request code for Google Play Services error resolution.
     */
    private static final int REQUEST_CODE_RESOLUTION = 1;
    private static final int REQUEST_CODE_OPENER = 2;
    /**
     * Google API client.
     */
    private GoogleApiClient mGoogleApiClient;
    private Tracker mTracker;
    //Full strength colours
    int homeColour;
    /**
     * homeColour and awayColour are filled by LoadPlotSavedGame from HomeColourInt and
     * AwayColourInt, with 0xfff0f8ff when a key is absent. The report bars use the static rep*
     * copies that initialiseColours fills from the same keys.
     */
    int awayColour;
    /**
     * Read from the pitchPercent preference in LoadSavedGame, defaulting to 0.
     */
    int pitchPercent;
    /**
     * Display size in pixels, measured in onCreate. API 13 and later use Display.getSize; older
     * devices use getWidth and getHeight. The width also becomes the height of the pitch layout.
     */
    int Measuredheight;
    int Measuredwidth;
    /**
     * When true, runTeamListReport adds a Mins column filled from getGameTimeForPlayer, and the
     * Subs divider then spans 4 columns instead of 3.
     */
    boolean showPlayerTimes;
    /**
     * Defaults to true when the preference is absent. onResume builds and connects the Drive
     * client only while this is set, and shareSomeStats starts a Drive upload only while it is
     * set.
     */
    boolean useGoogleDrive;
    /**
     * When true, an existing Detailed or Team List HTML file is loaded as it is. When false, both
     * are rebuilt on every load. The menu check item flips this field and the stored preference
     * together.
     */
    boolean useSavedData;
    /**
     * Makes the team list report key players by squad number instead of shirt number.
     *
     * Passed through to every built-in query. Custom text-stat queries do not take it.
     */
    boolean useSquadNos;
    /**
     * shotLineSet and shotLineY are read in LoadSavedGame; shotLineY defaults to 0.
     */
    boolean shotLineSet;
    int shotLineY;
    /**
     * Game number from the saved_game preference. A value of 0 means no game: LoadSavedGame then
     * toasts and finishes the activity, and onCreate skips all report generation.
     */
    int saved_game_no;
    /**
     * Players on the field for this game's team size, as computed by Common.
     * GetAllPlayersForReport scans positions up to numOnField + 12 and always keeps the first
     * numOnField distinct shirt numbers it finds.
     */
    int numOnField;
    /**
     * Set to the saved game number by initialiseColours and by LoadPlotSavedGame. The snapshot
     * image names and the Team Summary attachment path use it; most other report paths use
     * currGame, which is read from the same preference.
     */
    String gameNumber;
    String gameName;
    String gameCode;
    String gameOpposition;
    /**
     * Holds the game's getWeather() value.
     */
    String gameSeason;
    String gameDate;
    String gameTime;
    String gameVenue;
    /**
     * Set by LoadPlotSavedGame from the game's getTeamSize(). getTeamSize() re-reads the size from
     * the database instead of using this field.
     */
    String teamSize;
    /**
     * aGoals and hGoals are the match totals as decimal text, set by UpdateScore; sendTweet places
     * them into the result message.
     */
    String aGoals;
    String hGoals;
    /**
     * The saved game number as text, returned by LoadSavedGame. Every database query and nearly
     * every report file name for this game use it, e.g. "Game 5 Detailed.html" for game 5.
     */
    String currGame;
    /**
     * wvBody and wv1Body hold the full HTML of the last generated team-list table and detailed
     * table. The same text is also written to disk by writeStats.
     */
    String wvBody;
    String wv1Body;
    //Declare db interface
    DatabaseHandler db;
    /**
     * Modal dialog shown while BackgroundTask builds the reports. onPause dismisses it and sets it
     * to null, and onPostExecute runs runUIStuff only while this dialog is still showing.
     */
    ProgressDialog pd;
    /**
     * Dialog shown by refreshReports; the UI-thread half of the refresh dismisses it once the
     * rebuilt views are loaded.
     */
    ProgressDialog progress;
    ScrollView mainReportRL;
    RelativeLayout pitchLayout;
    RelativeLayout reportCustStatsRL;
    /**
     * Receives the simple team report built by runTeamListReport.
     */
    WebView report;
    TextView plotHeader;
    /**
     * Receives the tactical event names appended by runTacticalInfoReport.
     */
    TextView firstHalfEvents;
    /**
     * Receives the first- and second-half event lines, appended in that order by runUIStuff.
     */
    TextView statsTV;
    TextView statsTV1st;
    TextView statsTV2nd;
    /**
     * Assigned afresh each time ShowTeamStats builds its dialog.
     */
    WebView teamStatsWV;
    WebView teamListWV;
    WebView detailedWV;
    WebView summaryWV;
    /**
     * Layout root passed to Common.shortToast by displayError.
     */
    ViewGroup root;
    ImageView reportShare;
    ScrollView scrollView1;
    /**
     * Shown by ProgressTask and hidden again by ShowTeamStats.
     */
    private ProgressBar bar;
    /**
     * Set only in onCreateOptionsMenu. The share image uses it to trigger the email menu item.
     */
    private Menu optionsMenu;
    /**
     * Each of the three stat lists is paired with an adapter that wraps one of the
     * CustomListViewValuesArr lists, so changing a list and calling notifyDataSetChanged is what
     * redraws the bars.
     */
    ListViewForEmbeddingInScrollView list1st;
    CustomAdapterReports adapter1st;
    ListViewForEmbeddingInScrollView list2nd;
    CustomAdapterReports adapter2nd;
    /**
     * These are static, so every ReportActivity instance shares the colours set by
     * initialiseColours.
     */
    //Full strength colours
    static int repHomeColour;
    static int repAwayColour;
    //Darker colours
    static int repHomeColourHint;
    /**
     * The hint colours are the full colours passed through colChange, keeping hue and saturation
     * and scaling brightness to 60 percent.
     */
    static int repAwayColourHint;
    /**
     * game_Time and game_code are built by string concatenation in LoadPlotSavedGame, so a null
     * database value becomes the text "null" here. LoadSavedGame instead swaps nulls for "".
     */
    String game_Time;
    String game_code;
    DriveId mDriveId;
    private DriveId mFileId;
    public DriveFile file;
    private boolean fileOperation = false;
    /**
     * DriveId of the Reports folder, set by drive_report_folder_exists when the folder is found or
     * created after a connection.
     */
    public DriveId mReportsFolderDriveId;
    /**
     * Rows behind the three stat lists: first half, second half, and whole match. runUIStuff and
     * refreshReports clear all three before updateStatsNew refills them, so rows do not pile up
     * across refreshes.
     */
    public ArrayList<statDetail> CustomListViewValuesArr1st = new ArrayList<statDetail>();
    public ArrayList<statDetail> CustomListViewValuesArr2nd = new ArrayList<statDetail>();
    public ArrayList<statDetail> CustomListViewValuesArrAll = new ArrayList<statDetail>();
    TextView statsTVall;
    ListViewForEmbeddingInScrollView listall;
    CustomAdapterReports adapterall;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper. That
     * lets displayError post toasts from worker threads.
     */
    Handler messageHandler = new Handler();
    /* dead ball definitions in dead ball stats.
     *  type 1 are our free kicks won
     *  type 2 are our free kicks lost
     *  type 3 are their free kicks won
     *  type 4 are their free kicks lost.
     */
    List<SheetRowData> firstHalf = new ArrayList<SheetRowData>();
    /**
     * Rows of the "Detailed Stats" sheet. generateDetailedStatsHtml clears both lists and refills
     * them in the same order as its HTML table, and createDetailedSheet writes them out.
     */
    List<SheetRowData> secondHalf = new ArrayList<SheetRowData>();
    /**
     * One semicolon-joined line per player, built by generateTeamListDetailHtml, plus a single
     * "Subs" line once the starting count is reached. createDetailedSheet splits each line back
     * into cells on the Player Stats sheet.
     */
    List<String> sheetAll = new ArrayList<String>();

    DriveId reportsID = null;

    // Shows the ID of the newly created file as a Toast if successful.
    private final ResultCallback<DriveFolder.DriveFileResult> fileCallback = new ResultCallback<DriveFolder.DriveFileResult>() {
        @Override
        public void onResult(DriveFolder.DriveFileResult result) {
            if (result.getStatus().isSuccess()) {
                Toast.makeText(getApplicationContext(), "file created: " +
                        result.getDriveFile().getDriveId(), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Shows the progress bar and starts a thread that raises it by 5 every 200 ms until it reaches
     * 100. doInBackground returns as soon as that thread starts, so onPostExecute opens the team
     * stats dialog about 700 ms later, before the bar has filled.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    // Twenty steps of 5 at 200 ms each, so 100 is reached after about 4 seconds if
                    // nothing else hides the bar first.
                    int jumpTime = 0;
                    while (jumpTime < 100) {
                        try {
                            sleep(200);
                            jumpTime += 5;
                            bar.setProgress(jumpTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            t.start();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread, so this Handler posts to the main looper and
            // ShowTeamStats can touch views.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowTeamStats();
                }
            }, 700);
        }
    }

    /**
     * Reads a whole file as ISO-8859-1 text through convertStreamToString. Open and read failures
     * propagate; the web view loaders catch them and load an empty page.
     */
    public static String getStringFromFile(String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    /**
     * Joins lines with "\n" and adds no trailing newline: "a\nb\n" becomes "a\nb" and an empty
     * stream gives "". readLine also drops "\r", so "\r\n" endings come back as "\n". Bytes are
     * decoded as ISO-8859-1, the charset writeStats writes the reports in. Closing the reader also
     * closes the stream passed in.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        Boolean firstLine = true;
        while ((line = reader.readLine()) != null) {
            if (firstLine) {
                sb.append(line);
                firstLine = false;
            } else {
                sb.append("\n").append(line);
            }
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Order matters here. LoadSavedGame must run before anything that reads game fields. For a
     * saved game it computes the score, fills the summary web view and starts BackgroundTask. The
     * pitch plot waits for a one-shot layout listener, and the list adapters are attached before
     * BackgroundTask's onPostExecute can run, because that callback is queued on the main thread
     * behind onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);

        // Shared DatabaseHandler instance behind every count, event and team query on this screen.
        db = DatabaseHandler.getInstance(getApplicationContext());
        pd = new ProgressDialog(this);

        reportCustStatsRL = (RelativeLayout) findViewById(R.id.reportCustStatsRL);
        mainReportRL = (ScrollView) findViewById(R.id.mainReportRL);
        pitchLayout = (RelativeLayout) findViewById(R.id.rep_rlid);
        report = (WebView) findViewById(R.id.ReportTextView);
        plotHeader = (TextView) findViewById(R.id.plotHeader);
        firstHalfEvents = (TextView) findViewById(R.id.ReportEventList1stHalf);
        statsTV = (TextView) findViewById(R.id.ReportGameStats);
        teamListWV = (WebView) findViewById(R.id.reportWV);
        detailedWV = (WebView) findViewById(R.id.reportWV1);
        summaryWV = (WebView) findViewById(R.id.summaryWV);
        root = (ViewGroup) findViewById(R.id.toast_layout_root);
        reportShare = (ImageView) findViewById(R.id.reportShareImage);
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        bar = (ProgressBar) findViewById(R.id.progressBar);
        statsTV1st = (TextView) findViewById(R.id.statsTV1st);
        statsTV2nd = (TextView) findViewById(R.id.statsTV2nd);
        statsTVall = (TextView) findViewById(R.id.statsTVall);

        // Tapping the custom stats area runs ProgressTask, which ends by opening the team stats
        // dialog.
        reportCustStatsRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new ProgressTask().execute();
            }
        });

        // Report Share button listener
        reportShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Opens the options menu and fires the email item through optionsMenu, so the menu
                // must already have been created by onCreateOptionsMenu.
                openOptionsMenu();
                optionsMenu.performIdentifierAction(R.id.email, 0);

            }
        });

        // LoadSavedGame sets saved_game_no, useSquadNos, useSavedData, useGoogleDrive and the game
        // text fields that every later step reads. When no game is saved it calls finish(), but
        // the rest of onCreate still runs with currGame "0".
        currGame = this.LoadSavedGame();
        // Converts the game's team-size label into players on the field; GetAllPlayersForReport
        // depends on this value.
        numOnField = Common.numOfPlayersOnTeam(ReportActivity.this, db.getGameTeamSize(currGame));
        // Also sets gameNumber, which the snapshot file names need before any share action.
        initialiseColours();

        // Without a saved game, nothing is generated or loaded; the layout work below still runs.
        if (saved_game_no > 0) {
            UpdateScore();
            UpdateSummary();
            BackgroundTask backgroundTask = new BackgroundTask();
            // The string argument is ignored by doInBackground.
            backgroundTask.execute("Any parameters the task needs here");
        }

        Point size = new Point();
        WindowManager w = getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(outMetrics);

        // Display.getSize exists from API 13. Before that, the deprecated getWidth and getHeight
        // give the same pixel size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            w.getDefaultDisplay().getSize(size);
            Measuredwidth = size.x;
            Measuredheight = size.y;
        } else {
            Display d = w.getDefaultDisplay();
            Measuredwidth = d.getWidth();
            Measuredheight = d.getHeight();
        }

        // Make the pitch square: its height matches the screen width
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pitchLayout.getLayoutParams();
        params.height = Measuredwidth;
        pitchLayout.setLayoutParams(params);

        //noinspection deprecation
        ViewTreeObserver vto = mainReportRL.getViewTreeObserver();
        // The plot needs pitchLayout to have been laid out, so drawing waits for the first global
        // layout. The listener removes itself after one run; each run adds marker views and a
        // DrawLines view, so a second run would draw everything twice.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                // LoadPlotSavedGame reloads the game fields with ""+ concatenation, overwriting
                // the values LoadSavedGame set, including gameOpposition.
                ReportActivity.this.LoadPlotSavedGame();
                getPlotStatsByHalf();

                // Before Jelly Bean the removal method is the deprecated
                // removeGlobalOnLayoutListener; both calls detach the same listener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mainReportRL.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mainReportRL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        Resources res = getResources();

        // Each list view gets its own adapter over one of the three row lists; setListData later
        // appends rows and notifies the matching adapter.
        list1st = (ListViewForEmbeddingInScrollView) findViewById(R.id.listView1st);
        adapter1st = new CustomAdapterReports(this, CustomListViewValuesArr1st, res);
        list1st.setAdapter(adapter1st);
        list2nd = (ListViewForEmbeddingInScrollView) findViewById(R.id.listView2nd);
        adapter2nd = new CustomAdapterReports(this, CustomListViewValuesArr2nd, res);
        list2nd.setAdapter(adapter2nd);
        listall = (ListViewForEmbeddingInScrollView) findViewById(R.id.listViewAll);
        adapterall = new CustomAdapterReports(this, CustomListViewValuesArrAll, res);
        listall.setAdapter(adapterall);

        // These headings use gameOpposition as LoadSavedGame set it, because the layout listener
        // that reloads the field has not run yet.
        statsTV1st.setText("1st - vs " + gameOpposition);
        statsTV2nd.setText("2nd - vs " + gameOpposition);
        statsTVall.setText("Full Game Stats - vs " + gameOpposition);

    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    private void dismissProgressDialog() {
    }

    /**
     * Fills every report view for a saved game on the UI thread. It appends the tactical and event
     * text, loads the two cached HTML web views, clears and rebuilds the three stat lists, then
     * builds the team report. It ends by notifying any thread waiting on this Runnable's monitor.
     */
    private void runUIStuff() {

        runOnUiThread(new Runnable(){
           public void run() {
               if (ReportActivity.this.saved_game_no > 0) {
                    runTacticalInfoReport();
                    runFirstHalfEventsReport();
                    runSecondHalfEventsReport();
                   // These loaders reuse or regenerate the HTML files depending on useSavedData,
                   // and they run here on the UI thread after BackgroundTask has already done the
                   // same checks.
                   loadTeamListDetailWebview();
                   loadDetailedStatsWebview();
                   CustomListViewValuesArr1st.clear();
                   adapter1st.notifyDataSetChanged();
                   CustomListViewValuesArr2nd.clear();
                   adapter2nd.notifyDataSetChanged();
                   CustomListViewValuesArrAll.clear();
                   adapterall.notifyDataSetChanged();
                    // Each call appends rows only to its own list (0 for all, 1 for first, 2 for
                    // second), so all three calls are needed to fill the three lists.
                    updateStatsNew("all");
                    updateStatsNew("first");
                    updateStatsNew("second");
                    runTeamListReport();
               }
               // Object.notify must be called while holding the object's monitor, hence the
               // synchronized block on the Runnable itself.
               synchronized (this) {
                   this.notify();
               }
           }
        });
    }

    /**
     * Reads the row at mPosition from all three lists. The index must be valid in every list, or
     * get throws IndexOutOfBoundsException.
     */
    public void onItemClick(int mPosition) {
        statDetail tempValues = CustomListViewValuesArr1st.get(mPosition);
        statDetail tempValues1 = CustomListViewValuesArr2nd.get(mPosition);
        statDetail tempValuesAll = CustomListViewValuesArrAll.get(mPosition);
    }

    /**
     * Recolours framework dialog parts found by their android:id names: titleDivider, topPanel and
     * customPanel. getIdentifier returns 0 for a name the platform lacks, findViewById then
     * returns null, and that part is skipped.
     */
    public void formatDialog(ProgressDialog d) {

        int dividerId = d.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = d.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundResource(R.color.CornflowerBlue);
        }

        int contentId = d.getContext().getResources()
                .getIdentifier("android:id/topPanel", null, null);
        View content = d.findViewById(contentId);
        if (content != null) {
                    content.setBackgroundResource(R.color.transparent_black) ;

        }

        int buttonId = d.getContext().getResources()
                .getIdentifier("android:id/customPanel", null, null);
        View diaButton = d.findViewById(buttonId);
        if (diaButton != null) {
           diaButton.setBackgroundResource(R.color.transparent_black);
        }

    }

    /**
     * Wraps one stat in a statDetail row and appends it to the chosen list. statMax is the bar's
     * full scale, and homeP and awayP are both the fill amounts and the text labels. For example,
     * 6 home and 4 away shots give max 10 with labels "6" and "4". A list value outside 0 to 2
     * builds the row and discards it.
     */
    public void setListData(int list, String statName, int statMax, int homeP, int awayP) {
        // where 0 = All game stats, 1 is 1st half, 2 2nd half

        final statDetail sched = new statDetail();

        String homeTV = "" + homeP;
        String awayTV = "" + awayP;

        sched.setStatName(statName);
        sched.setHomeTV(homeTV);
        sched.setAwayTV(awayTV);

        sched.setStatMax(statMax);
        sched.setHomeProgress(homeP);
        sched.setAwayProgress(awayP);

        switch (list) {
            case 0:

                CustomListViewValuesArrAll.add(sched);
                adapterall.notifyDataSetChanged();

                break;

            case 1:

                CustomListViewValuesArr1st.add(sched);
                adapter1st.notifyDataSetChanged();

                break;

            case 2:

                CustomListViewValuesArr2nd.add(sched);
                adapter2nd.notifyDataSetChanged();

                break;
        }

    }

    /**
     * Expects space-split fields whose third field holds two colon-separated integers: {"a", "b",
     * "30:20"} gives {30, 20}. Any other field count, a third field without exactly one colon, or
     * a part that fails to parse leaves 50 in that slot.
     */
    public int[] getPossessionBreakdown( String[] fields) {
        int[] possession = {50, 50};
        if (fields.length == 3) {
            String[] split = fields[2].split(":");
            if (split.length == 2) {
                try { possession[0] = Integer.parseInt(split[0]); } catch (NumberFormatException e) { }
                try { possession[1] = Integer.parseInt(split[1]); } catch (NumberFormatException e) { }
            }
        }
        return possession;
    }

	/**
	 * Appends one row per stat to the list chosen by stat_which_half: "all", "first" or "second".
	 * Any other text adds nothing. Every call runs the queries for both halves, even though it
	 * fills only one list. Rows come in a fixed order: enabled custom bars, possession, tackles,
	 * turnovers, shots, shots on target, passes, pass success, fouls conceded, offsides, kick
	 * outs, kick outs won, corners, throws. Count stats use the sum of both sides as the bar
	 * maximum; percentage stats use 100.
	 */
	public void updateStatsNew(String stat_which_half) {
		CustomBar custBar;		
		String stat_name;
		int stat_max;			
		int stat_home_fav;
		int stat_away_und;
		
		
		// Slots 1 to 5 come from Common.getCustBarSettings. Each enabled slot adds a row labelled
		// "homeBar - awayBar" that counts those two event names per half, and disabled slots add
		// nothing, so the list length follows the settings.
		for(int i = 1 ; i <= 5 ; i++) {
			custBar = Common.getCustBarSettings(this, i);
			stat_name = custBar.homeBar + " - " + custBar.awayBar;
			if(custBar.enabled) {
				int h1st = db.getCountOfEvent(currGame, "1", custBar.homeBar); 
				int h2nd = db.getCountOfEvent(currGame, "2", custBar.homeBar);
				int a1st = db.getCountOfEvent(currGame, "1", custBar.awayBar);
				int a2nd = db.getCountOfEvent(currGame, "2", custBar.awayBar);
				if(stat_which_half.equals("all")) {
					// Count rows share the same scale: with home 4+2 and away 3+1 in the two
					// halves, the match row gets max 10, home 6 and away 4.
					stat_max = h1st + h2nd + a1st + a2nd;
					stat_home_fav = h1st + h2nd; 
					stat_away_und = a1st + a2nd;
					setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
				}
				if(stat_which_half.equals("first")) {
					stat_max = h1st + a1st;
					stat_home_fav = h1st; 
					stat_away_und = a1st;
					setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
				}
				if(stat_which_half.equals("second")) {
					stat_max = h2nd + a2nd;
					stat_home_fav = h2nd; 
					stat_away_und = a2nd;
					setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
				}
			}
		}
		
		// Possession text is fetched under half codes 106, 107 and 108 and split on spaces for
		// getPossessionBreakdown. The percentages below are computed from the two half entries.
		String possesionBoth = db.getaHalf(currGame, "106");
		String possesion1st = db.getaHalf(currGame, "107");
		String possesion2nd = db.getaHalf(currGame, "108");
		
		String[] possesionbreakdownBoth = possesionBoth.split(" ");
		String[] possesionbreakdown1st = possesion1st.split(" ");
		String[] possesionbreakdown2nd = possesion2nd.split(" ");
		
		getPossessionBreakdown(possesionbreakdownBoth);
		int[] firsts = getPossessionBreakdown(possesionbreakdown1st);
		int[] seconds = getPossessionBreakdown(possesionbreakdown2nd);
		
		long possesionHan1st = firsts[0];
		long possesionHan2nd = seconds[0];
		
		long possesionUnd1st = firsts[1];
		long possesionUnd2nd = seconds[1];
		
		int possessionHomeBoth = 50;
		int possessionHome1st = 50;
		int possessionHome2nd = 50;
		
		// A half's percentage is computed only when both values are positive; otherwise it stays
		// at 50/50. Example: 30:20 gives 100*30/50 = 60 home and 40 away. Long division truncates,
		// so 2:1 gives 66 home and 34 away.
		if(possesionHan1st > 0 && possesionUnd1st > 0) {
			possessionHome1st = (int) (100 * possesionHan1st / (possesionHan1st + possesionUnd1st));
		}
		
		int possessionAway1st = 100 - possessionHome1st;
		
		if(possesionHan2nd > 0 && possesionUnd2nd > 0) {
			possessionHome2nd = (int) (100 * possesionHan2nd / (possesionHan2nd + possesionUnd2nd));
		}
		
		int possessionAway2nd = 100 - possessionHome2nd;
		
		// The match figure is the plain mean of the two half percentages, truncated. For example,
		// 60 and 40 give 50, while 66 and 50 give 58 home and (34+50)/2 = 42 away.
		possessionHomeBoth = (possessionHome1st + possessionHome2nd) / 2;
		int possessionAwayBoth = (possessionAway1st + possessionAway2nd) / 2;
		
		stat_name = getString(R.string.possession);
		stat_max = 100;	
		if(stat_which_half.equals("all")) {
			stat_max = 100;
			stat_home_fav = possessionHomeBoth; 
			stat_away_und = possessionAwayBoth;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = 100;
			stat_home_fav = possessionHome1st; 
			stat_away_und = possessionAway1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = 100;
			stat_home_fav = possessionHome2nd; 
			stat_away_und = possessionAway2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}		
		
		// Tackles
		stat_name = getString(R.string.tackles);
		// Tackles count event_1020 for home and event_1019 for away.
		int tacklesH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1020)); 
		int tacklesH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1020));
		int tacklesA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1019)); 
		int tacklesA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1019)); 
		if(stat_which_half.equals("all")) {
			stat_max = tacklesH1st + tacklesH2nd + tacklesA1st + tacklesA2nd;
			stat_home_fav = tacklesH1st + tacklesH2nd; 
			stat_away_und = tacklesA1st + tacklesA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = tacklesH1st + tacklesA1st;
			stat_home_fav = tacklesH1st; 
			stat_away_und = tacklesA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = tacklesH2nd + tacklesA2nd;
			stat_home_fav = tacklesH2nd; 
			stat_away_und = tacklesA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Turnovers
		stat_name = getString(R.string.turnovers);
		// Turnovers sum three event strings per side: event_1011, event_1013 and event_1015 for
		// home, and event_1012, event_1014 and event_1016 for away. These totals are reused by
		// passes and pass success below.
		int turnoverH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1011))
		 + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1013))
		 + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1015)); 
		int turnoverH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1011))
				+ db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1013))
				+ db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1015));
		int turnoverA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1012))
				+ db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1014))
				+ db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1016)); 
		int turnoverA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1012))
				+ db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1014))
				+ db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1016)); 
		if(stat_which_half.equals("all")) {
			stat_max = turnoverH1st + turnoverH2nd + turnoverA1st + turnoverA2nd;
			stat_home_fav = turnoverH1st + turnoverH2nd; 
			stat_away_und = turnoverA1st + turnoverA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = turnoverH1st + turnoverA1st;
			stat_home_fav = turnoverH1st; 
			stat_away_und = turnoverA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = turnoverH2nd + turnoverA2nd;
			stat_home_fav = turnoverH2nd; 
			stat_away_und = turnoverA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Shots
		stat_name = getString(R.string.shots);
		// Shot counts come from Common.calStat under the labels "Home Shot" and "Away Shot"; shots
		// on target use the "... On Target" labels in the same way.
		int shotH1st = Common.calStat(this, "Home Shot", currGame, "1") ; 
		int shotH2nd = Common.calStat(this, "Home Shot", currGame, "2") ;
		int shotA1st = Common.calStat(this, "Away Shot", currGame, "1") ; 
		int shotA2nd = Common.calStat(this, "Away Shot", currGame, "2") ;
		if(stat_which_half.equals("all")) {
			stat_max = shotH1st + shotH2nd + shotA1st + shotA2nd;
			stat_home_fav = shotH1st + shotH2nd; 
			stat_away_und = shotA1st + shotA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = shotH1st + shotA1st;
			stat_home_fav = shotH1st; 
			stat_away_und = shotA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = shotH2nd + shotA2nd;
			stat_home_fav = shotH2nd; 
			stat_away_und = shotA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Shots On Target
		stat_name = getString(R.string.shots_on_target);
		int shotsontargetH1st = Common.calStat(this, "Home Shot On Target", currGame, "1") ; 
		int shotsontargetH2nd = Common.calStat(this, "Home Shot On Target", currGame, "2") ;
		int shotsontargetA1st = Common.calStat(this, "Away Shot On Target", currGame, "1") ; 
		int shotsontargetA2nd = Common.calStat(this, "Away Shot On Target", currGame, "2") ;
		if(stat_which_half.equals("all")) {
			stat_max = shotsontargetH1st + shotsontargetH2nd + shotsontargetA1st + shotsontargetA2nd;
			stat_home_fav = shotsontargetH1st + shotsontargetH2nd; 
			stat_away_und = shotsontargetA1st + shotsontargetA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = shotsontargetH1st + shotsontargetA1st;
			stat_home_fav = shotsontargetH1st; 
			stat_away_und = shotsontargetA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = shotsontargetH2nd + shotsontargetA2nd;
			stat_home_fav = shotsontargetH2nd; 
			stat_away_und = shotsontargetA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Passes
		stat_name = getString(R.string.passes);
		// Home passes are event_777 plus home turnovers, and away passes are event_666 plus away
		// turnovers. Pass success below subtracts the same turnovers back out.
		int passesH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_777)) + turnoverH1st; 
		int passesH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_777)) + turnoverH2nd;
		int passesA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_666)) + turnoverA1st; 
		int passesA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_666)) + turnoverA2nd;
		if(stat_which_half.equals("all")) {
			stat_max = passesH1st + passesH2nd + passesA1st + passesA2nd;
			stat_home_fav = passesH1st + passesH2nd; 
			stat_away_und = passesA1st + passesA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = passesH1st + passesA1st;
			stat_home_fav = passesH1st; 
			stat_away_und = passesA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = passesH2nd + passesA2nd;
			stat_home_fav = passesH2nd; 
			stat_away_und = passesA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Pass Success
		stat_name = getString(R.string.pass_success_);
		
		int successH1st = 0;
		int successH2nd = 0;
		int successA1st = 0;
		int successA2nd = 0;
		if(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_777)) > 0) {
			// The pass count already contains the turnovers, so the completed passes are the
			// count less the turnovers. With 8 event_777 and 2 turnovers, passes is 10 and success
			// is (int)(8 / 10 * 100) = 80.
			successH1st = (int) ((passesH1st - turnoverH1st) / ((float)passesH1st) * 100 ); 
		}
		if(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_777)) > 0) {
			successH2nd = (int) ((passesH2nd - turnoverH2nd) / ((float)passesH2nd) * 100) ;
		}
		if(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_666)) > 0) {
			successA1st = (int) ((passesA1st - turnoverA1st) / ((float)passesA1st) * 100 ); 
		}
		if(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_666)) > 0) {
			successA2nd = (int) ((passesA2nd - turnoverA2nd) / ((float)passesA2nd) * 100 ); 
		}

		// The match row is worked out the same way from both halves' passes and turnovers
		// together. With no passes at all, 0 / 0 gives NaN, which the cast turns into 0.
		if(stat_which_half.equals("all")) {
			stat_max = 100;
			stat_home_fav = (int) ((passesH1st + passesH2nd - turnoverH1st - turnoverH2nd) / ((float)passesH1st + passesH2nd) * 100); 
			stat_away_und = (int) ((passesA1st + passesA2nd - turnoverA1st - turnoverA2nd) / ((float)passesA1st + passesA2nd) * 100);
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = 100;
			stat_home_fav = successH1st; 
			stat_away_und = successA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = 100;
			stat_home_fav = successH2nd; 
			stat_away_und = successA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}

		// Fouls Conceded
		stat_name = getString(R.string.fouls_conceded);
		// Home fouls use Common.calStat "Free Conceded" and away fouls use "Free Awarded". The
		// foul variables are then reused for offsides, kick outs and kick outs won.
		int foulsH1st = Common.calStat(this, "Free Conceded", currGame, "1") ; 
		int foulsH2nd = Common.calStat(this, "Free Conceded", currGame, "2") ;
		int foulsA1st = Common.calStat(this, "Free Awarded", currGame, "1") ; 
		int foulsA2nd = Common.calStat(this, "Free Awarded", currGame, "2") ;
		if(stat_which_half.equals("all")) {
			stat_max = foulsH1st + foulsH2nd + foulsA1st + foulsA2nd;
			stat_home_fav = foulsH1st + foulsH2nd; 
			stat_away_und = foulsA1st + foulsA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = foulsH1st + foulsA1st;
			stat_home_fav = foulsH1st; 
			stat_away_und = foulsA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = foulsH2nd + foulsA2nd;
			stat_home_fav = foulsH2nd; 
			stat_away_und = foulsA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		

		// Offsides
		stat_name = getString(R.string.offsides);
		// Offsides count event_1003 for home and event_1004 for away.
		foulsH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1003)); 
		foulsH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1003)); 
		foulsA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1004)); 
		foulsA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1004)); 
		if(stat_which_half.equals("all")) {
			stat_max = foulsH1st + foulsH2nd + foulsA1st + foulsA2nd;
			stat_home_fav = foulsH1st + foulsH2nd; 
			stat_away_und = foulsA1st + foulsA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = foulsH1st + foulsA1st;
			stat_home_fav = foulsH1st; 
			stat_away_und = foulsA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = foulsH2nd + foulsA2nd;
			stat_home_fav = foulsH2nd; 
			stat_away_und = foulsA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Kick Outs
		stat_name = getString(R.string.kick_outs);
		// Kick outs add the won and lost events per side. stat_max set here is carried into the
		// next block.
		foulsH1st = db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_lost)); 
		foulsH2nd = db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_lost)); 
		foulsA1st = db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_lost)); 
		foulsA2nd = db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_lost)); 
		if(stat_which_half.equals("all")) {
			stat_max = foulsH1st + foulsH2nd + foulsA1st + foulsA2nd;
			stat_home_fav = foulsH1st + foulsH2nd; 
			stat_away_und = foulsA1st + foulsA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = foulsH1st + foulsA1st;
			stat_home_fav = foulsH1st; 
			stat_away_und = foulsA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = foulsH2nd + foulsA2nd;
			stat_home_fav = foulsH2nd; 
			stat_away_und = foulsA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Kick Outs Won (the kick out total above stays the maximum)
		stat_name = getString(R.string.kick_outs_won);
		// Example: first-half home kick outs 7 won and 1 lost, away 3 won and 1 lost, give max 12.
		// The kick outs won row then draws 7 and 3 against 12.
		foulsH1st = db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_won)); 
		foulsH2nd = db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_won)); 
		foulsA1st = db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_won)); 
		foulsA2nd = db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_won)); 
		if(stat_which_half.equals("all")) {
			stat_home_fav = foulsH1st + foulsH2nd; 
			stat_away_und = foulsA1st + foulsA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_home_fav = foulsH1st; 
			stat_away_und = foulsA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_home_fav = foulsH2nd; 
			stat_away_und = foulsA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Corners
		stat_name = getString(R.string.corners);
		// The passes variables are reused for corners: home event_1002, away event_1001.
		passesH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1002)) ; 
		passesH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1002)) ; 
		passesA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1001)) ; 
		passesA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1001)) ; 
		if(stat_which_half.equals("all")) {
			stat_max = passesH1st + passesH2nd + passesA1st + passesA2nd;
			stat_home_fav = passesH1st + passesH2nd; 
			stat_away_und = passesA1st + passesA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = passesH1st + passesA1st;
			stat_home_fav = passesH1st; 
			stat_away_und = passesA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = passesH2nd + passesA2nd;
			stat_home_fav = passesH2nd; 
			stat_away_und = passesA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Throws
		stat_name = getString(R.string._throws);
		// Throws count event_1006 for home and event_1005 for away.
		passesH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1006)) ; 
		passesH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1006)) ; 
		passesA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1005)) ; 
		passesA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1005)) ; 
		if(stat_which_half.equals("all")) {
			stat_max = passesH1st + passesH2nd + passesA1st + passesA2nd;
			stat_home_fav = passesH1st + passesH2nd; 
			stat_away_und = passesA1st + passesA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = passesH1st + passesA1st;
			stat_home_fav = passesH1st; 
			stat_away_und = passesA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = passesH2nd + passesA2nd;
			stat_home_fav = passesH2nd; 
			stat_away_und = passesA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
	}
	
	/**
	 * Builds the Drive client once, with file and app-folder scopes and this activity as both
	 * connection listeners, then calls connect on every resume. A success arrives in onConnected,
	 * which runs the Reports folder check; a failure arrives in onConnectionFailed.
	 */
	@Override
	protected void onResume() {
		super.onResume();	
		if(useGoogleDrive){
			if (mGoogleApiClient == null) {
				// Create the API client and bind it to an instance variable.
				// We use this instance as the callback for connection and connection
				// failures.
				mGoogleApiClient = new GoogleApiClient.Builder(this)
				                        .addApi(Drive.API)
				                        .addScope(Drive.SCOPE_FILE)
				                        .addScope(Drive.SCOPE_APPFOLDER)
				                        .addConnectionCallbacks(this)
				                        .addOnConnectionFailedListener(this)
				                        .build();
			}
		    // connect the GoogleApi Client
			mGoogleApiClient.connect();
		}
	
	}
	
	
	
	/**
	 * Keeps the menu in optionsMenu for the share image, and pre-ticks the useSavedData item when
	 * that preference is on.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report, menu);
        optionsMenu = menu;
        if(useSavedData){menu.findItem(R.id.useSavedData).setChecked(true);}
        return true;	
    }
    
    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
      super.onPrepareOptionsMenu(menu);

      return true;
    }
	
	/**
	 * Each handled item returns true; other ids go to the framework. selStats starts the stat
	 * picker with request code 1, which onActivityResult answers by refreshing the reports.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        // The Up button navigates one level up in the application structure.
	    	NavUtils.navigateUpFromSameTask(this);
	        return true;
	    case R.id.rateTeam:
	    	Intent rateIntent = new Intent(this, RateListActivity.class);
			startActivity(rateIntent);
	        return true;
	    case R.id.driveFiles:
	    	uploadReports();
	        return true;
	    case R.id.emailConcise:
	    	shareSomeStats();
	        return true;
	    case R.id.emailDetail:
	    	shareAllStats();
	        return true;
	    case R.id.tweetScore:
	    	sendTweet();
	        return true;
	    case R.id.createXML:
	    	runGameXmlReport();
	        return true;
	    case R.id.reportMenuHelp:
	    	show_help();
	        return true;
	    case R.id.selStats:
	    	Intent statsIntent = new Intent(this, StatSelectionListViewActivity.class);
			startActivityForResult(statsIntent,1);
	        return true;
	    case R.id.useSavedData:
	    	// Checkable menu items are not ticked automatically, so the handler flips the mark
	    	// itself and stores the new value in the same step.
	    	if(item.isChecked()){
	    		item.setChecked(false);
	    		setUseSavedData(false);
	    	}else{
	    		item.setChecked(true);
	    		setUseSavedData(true);
	    	}
	        return true;
	    case R.id.reportRefresh:
	    	refreshReports();
	        return true;
	    case R.id.editData:
	        Intent editIntent = new Intent(this, EditActivity.class);
	        startActivity(editIntent);
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * Updates the field and the "useSavedData" preference together. apply() writes to disk
	 * asynchronously, while the field changes at once.
	 */
	private void setUseSavedData(Boolean attack) {
		SharedPreferences Allvalues = getSharedPreferences(PREFS_NAME, 0); // 0 - for private mode
		useSavedData = attack;
		SharedPreferences.Editor editor = Allvalues.edit();
		editor.putBoolean("useSavedData", attack);
		editor.apply();
	}
	
	/**
	 * Request code 1 comes from the stat picker. OK and cancelled results both rebuild the
	 * reports, so a changed selection appears either way. REQUEST_CODE_RESOLUTION also equals 1,
	 * so a result from the Drive resolution screen takes this path as well.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        if (requestCode == 1) {     
             if(resultCode == RESULT_OK){  
                refreshReports();
             }
            if (resultCode == RESULT_CANCELED) {    
                refreshReports();
            }
         }
    }
	
	/**
	 * Rebuilds the detailed and team-list HTML on a worker thread whatever useSavedData says.
	 * Then, on the UI thread, it reloads both web views, rebuilds the three stat lists and
	 * dismisses the dialog. With useSavedData off, the web view loaders generate each file once
	 * more on the UI thread before reading it.
	 */
	public void refreshReports(){
		progress = ProgressDialog.show(this, "Refresh Reports", "Refreshing Data, please wait ...", true);		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Order matters. The detailed pass refills firstHalf and secondHalf, and the
				// team-list pass then writes those lists into the .xls through
				// createDetailedSheet.
				generateDetailedStatsHtml();
				generateTeamListDetailHtml();
				runOnUiThread(new Runnable(){
					@Override
					public void run() 
					{
						loadTeamListDetailWebview();
						loadDetailedStatsWebview();
						
						CustomListViewValuesArr1st.clear();
						adapter1st.notifyDataSetChanged();
						CustomListViewValuesArr2nd.clear();
						adapter2nd.notifyDataSetChanged();
						CustomListViewValuesArrAll.clear();
						adapterall.notifyDataSetChanged();
						updateStatsNew("all");
						updateStatsNew("first");
						updateStatsNew("second");
						progress.dismiss();
					}
				});
			}
		}).start();
	}
    
    /**
     * Writes Game_<n>_stats.xml in stages. createEventXML starts the file with the root element,
     * writeTeamXML and writeEventXML append one element per player and per event, and
     * finishEventXML closes the root and offers the file by email. The header is written once,
     * before whichever list has data; if both lists are empty, two toasts appear and nothing is
     * written.
     */
    private void runGameXmlReport(){
    	Boolean dataWritten=false;
		Boolean teamXMLadded = false;
		//get Team and write details
		List<Team> gameTeam = db.getATeam(currGame);
    	
    	if(!gameTeam.isEmpty()){
			createEventXML();
    		for(Team dn:gameTeam) {
    			writeTeamXML(dn);
    		}
    		teamXMLadded = true;
    		dataWritten = true;
    	}else{
    		String toastText = getString(R.string.no_team_list_to_export_); 
			displayError(toastText);
    		
    	}
    	//Event
		List<Event>gameEvents = db.getGameEvents(currGame);
		
		if(!gameEvents.isEmpty()){
			if(!teamXMLadded){createEventXML();}
			for(Event cn:gameEvents) {
				writeEventXML(cn);
			}
			dataWritten = true;
		}else{
			String toastText = getString(R.string.no_events_to_export_); 
			displayError(toastText);
			
		}
		if(dataWritten){finishEventXML();}
    }
    
    /**
     * Starts the XML file afresh. It removes any earlier file, then writes the XML declaration and
     * the opening GAMESTATS tag with its namespace and schema attributes, ending the line with
     * CRLF and using the platform default charset.
     */
    private void createEventXML(){
    	
    	String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame + "_stats.xml";
    	String data =	"<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n";
    	data = data + "<tns:GAMESTATS xmlns:tns=\"http://sites.google.com/site/soccerteamtracker/\" ";
    	data = data +"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ";
    	data = data + "xsi:schemaLocation=\"http://sites.google.com/site/soccerteamtracker/ ";
    	data = data + "http://garr.dl.sourceforge.net/project/soccerteamtracker/stt.xsd\">";
    	
		
		try {
			File destDir = new File(getFilesDir() + "/My Documents");
			//if directory doesn't exist, create it
			try{
				if (!destDir.exists()){destDir.mkdirs();}
			} catch(SecurityException se){
				String toastText = se.getMessage() + " Writing XML"; 
				displayError(toastText);
			}
			 
			File myFile = new File(STATFILE);
			// mkdirs on the file path creates the parent folders and also a directory with the
			// file's own name. The delete that follows removes that empty directory or the old
			// file, so createNewFile can then make a plain file.
			myFile.mkdirs();
			
			//create the file and delete old one first.
			myFile.delete();
			// Both branches write the same header, so the outcome does not depend on whether
			// createNewFile reported a new file.
			if(myFile.createNewFile()){
				FileOutputStream fOut = new FileOutputStream(myFile);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.write(data+"\r\n");				
				myOutWriter.close();
				fOut.close();
			}else{
				FileOutputStream fOut = new FileOutputStream(myFile);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.write(data+"\r\n");				
				myOutWriter.close();
				fOut.close();
			}
			
		} catch (Exception e) {
			String toastText = e.getMessage() + " in writeStats"; 
			displayError(toastText);
		}
    }
    
    /**
     * Returns the app's external files directory when storage is mounted, otherwise the external
     * storage root.
     */
    public File getFilesDirOrig() {
		File filesDir = null;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)){
			// We can read and write the media
			filesDir = this.getExternalFilesDir(null);
		} else {
			// Load another directory, probably local memory
			filesDir = Environment.getExternalStorageDirectory();
		}
		return filesDir;
	}
    
    /**
     * Returns the external storage root's absolute path when storage is mounted, otherwise the
     * literal "base".
     */
    public String getFilesAbsoluteDir() {
		String filesDir = "base";
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)){
			// We can read and write the media
			Environment.getExternalStorageDirectory();
			filesDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			// Load another directory, probably local memory
			getFilesDir();
		}
		return filesDir;
	}
    
    /**
     * Overrides Context.getFilesDir for this activity. Every report path built here therefore
     * lands under the external storage root when it is mounted, and under the app's external files
     * directory otherwise.
     */
    @Override
    public File getFilesDir(){
		File filesDir = null;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)){
			// We can read and write the media
			filesDir = Environment.getExternalStorageDirectory();
		} else {
			// Load another directory, probably local memory
			filesDir = this.getExternalFilesDir(null);
		}
		return filesDir;
    }
    
    /**
     * Appends one STAT element for an event, each field on its own CRLF line, with checkRes
     * turning null fields into "-". The file is opened in append mode with UTF-8, so
     * createEventXML must already have written the header and the root tag.
     */
    private void writeEventXML(Event event) {
    	// null fields are written as "-"
    	String game = checkRes(event._game);
    	String half = checkRes(event._half);
    	String time = checkRes(event._time);
    	String player = checkRes(event._player);
    	String eventNo = checkRes(event._event_number);
    	String eventDetail = checkRes(event._event_detail);
    	String data = "\r\n";
    	String data1 = "<STAT>";
		String data2 = "<GAME>" + game + "</GAME>";
		String data3 = "<HALF>" + half + "</HALF>";
		String data4 = "<TIME>" + time + "</TIME>";
		String data5 = "<PLAYER>" + player + "</PLAYER>";
		String data6 = "<EVENT>" + eventNo + "</EVENT>";
		String data7 = "<DETAIL>"+ eventDetail + "</DETAIL>";
		String data8 = "</STAT>"; 
		String data9 = data1+data+data2+data+data3+data+data4+data+data5+data+data6+data+data7+data+data8+data;
    									 
		 
		String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame + "_stats.xml";
				
		try {
			File destDir = new File("/My Documents");
			//if directory doesn't exist, create it
			try{
				if (!destDir.exists()){destDir.mkdirs();}
			} catch(SecurityException se){
				String toastText = se.getMessage() + " Writing XML"; 
				displayError(toastText);
			}
		
			File myFile = new File(STATFILE);
			myFile.mkdirs();
			 
			// Either branch appends the same element; the result of createNewFile only says
			// whether the file was new.
			if(myFile.createNewFile()){				 
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut,"UTF-8");
				myOutWriter.write(data9);
				myOutWriter.flush();
				myOutWriter.close();
				fOut.close();
			}else{
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut,"UTF-8");		 
				myOutWriter.write(data9);
				myOutWriter.flush();
				myOutWriter.close();
				fOut.close();
			}
			
		} catch (Exception e) {
			String toastText = e.getMessage() + " in writeStats"; 
			displayError(toastText);
		}
	}
    
    /**
     * Returns "-" for null and any other string unchanged, including the empty string.
     */
    private String checkRes(String string) {
		String res = "-";
    	if(string!=null){res = string;}
		return res;
	}



	/**
	 * Appends one PLAYER element holding the game, a number and the name, then a blank CRLF line.
	 * The number is the shirt number, or the squad number looked up by player name when
	 * useSquadNos is set. Like writeEventXML, it relies on the header already being in the file.
	 */
	private void writeTeamXML(Team team) {
    	String data = ""; //blank line
		 
		String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame + "_stats.xml";
		
				
		try {
			File destDir = new File(getFilesDir() + "/My Documents");
			//if directory doesn't exist, create it
			try{
				if (!destDir.exists()){destDir.mkdirs();}
			} catch(SecurityException se){
				String toastText = se.getMessage() + " Writing XML"; 
				displayError(toastText);
			}
			
			File myFile = new File(STATFILE);
			myFile.mkdirs();
			 
			if(myFile.createNewFile()){				 
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.append("<PLAYER>"+"\r\n");
	 			myOutWriter.append("<GAME>" + team._game + "</GAME>" +"\r\n");
	 			if(!useSquadNos){
	 				myOutWriter.append("<NUM>" + team._shirt_number + "</NUM>"+"\r\n");
	 			}else{
	 				myOutWriter.append("<NUM>" + db.getSquadNum(team._player_name) + "</NUM>"+"\r\n");
	 			}
	 			
	 			myOutWriter.append("<NAME>" + team._player_name + "</NAME>"+"\r\n");
	 			myOutWriter.append("</PLAYER>"+"\r\n");
	 			myOutWriter.append("\r\n");		 
	 						
				myOutWriter.close();
				fOut.close();
			}else{
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.append("<PLAYER>"+"\r\n");
	 			myOutWriter.append("<GAME>" + team._game + "</GAME>" +"\r\n");
	 			if(!useSquadNos){
	 				myOutWriter.append("<NUM>" + team._shirt_number + "</NUM>"+"\r\n");
	 			}else{
	 				myOutWriter.append("<NUM>" + db.getSquadNum(team._player_name) + "</NUM>"+"\r\n");
	 			}
	 			
	 			myOutWriter.append("<NAME>" + team._player_name + "</NAME>"+"\r\n");
	 			myOutWriter.append("</PLAYER>"+"\r\n");
	 			myOutWriter.append(data+"\r\n");
			
				myOutWriter.close();
				fOut.close();
			}
			
		} catch (Exception e) {
			String toastText = e.getMessage() + " in writeStats"; 
			displayError(toastText);
		}
	}
    
    private void finishEventXML(){
    	
    	Intent emailIntent = new Intent(Intent.ACTION_SEND);  		
    	emailIntent.setType("text/plain");
    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.xml_stats_for_game_) + currGame);
		emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.please_find_attached_stats_for_game_) + currGame);		
					
    	String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame + "_stats.xml";
    			
		try {
			File destDir = new File("/My Documents");
			//if directory doesn't exist, create it
			try{
				if (!destDir.exists()){destDir.mkdirs();}
			} catch(SecurityException se){
				String toastText = se.getMessage() + " Writing XML"; 
				displayError(toastText);
			}
		
			File myFile = new File(STATFILE);
			myFile.mkdirs();
			
			if(myFile.createNewFile()){				 
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.append("</tns:GAMESTATS>"+"\r\n");
				myOutWriter.close();
				fOut.close();
				String toastText = "XML for Game " + currGame + " created in My Documents"; 
				displayError(toastText);
				Uri uri = Uri.fromFile(myFile);
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				
			}else{
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.append("</tns:GAMESTATS>"+"\r\n");				
				myOutWriter.close();
				fOut.close();
				String toastText = "XML for Game " + currGame + " created in My Documents"; 
				displayError(toastText);
				Uri uri = Uri.fromFile(myFile);
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				
			}
			startActivity(Intent.createChooser(emailIntent, "Send email..."));
			
		} catch (Exception e) {
			displayError(e.getMessage() + " in writeStats");
		}	
    }
   	
    /**
     * Posts the toast to messageHandler, so it can be called from worker threads such as those of
     * refreshReports and BackgroundTask. Success notices go through it too, despite the name.
     */
    public void displayError(final String errorText) {
    	Runnable doDisplayError = new Runnable() {
    		public void run() {
    			Common.shortToast(ReportActivity.this, root, errorText);
    		}
    	};
    	messageHandler.post(doDisplayError);
    }

    /**
     * Create a simple formated report of team list
     */
    private void runTeamListReport() {
        String tag, finalTag;
        String oldCSS = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
        String table = "<div class=\"CSSTableGenerator\" >";
        String tr_tag = "<tr>";
        String tag_td = "<td style=\"text-align: center;\">";
        String tag_left_td = "<td style=\"text-align: left;\">";
        String tag_td_close = "</td>";
        String tag_tr_close = "</td></tr>";
        String tableHead = "<tr><td>No.</td><td>Name</td><td>Rating</td></tr>";
        if (showPlayerTimes) {
            tableHead = "<tr><td>No.</td><td>Name</td><td>Rating</td><td>Mins</td></tr>";
        }
        tag = "<p><b>Team Report</b></p><table>";
        String tableStart = table + tag;

        tableStart = tableStart + getString(R.string.team_list_for_game_) + currGame + "<br>";
        tableStart = tableStart + getString(R.string.competition_) + gameName + "<br>";
        tableStart = tableStart + getString(R.string.opposition_) + gameOpposition + "<br>";
        tableStart = tableStart + getString(R.string.venue_) + gameVenue + "<br>";
        tableStart = tableStart + getString(R.string.date_) + gameDate + "<br>";
        tableStart = tableStart + getString(R.string.time_) + gameTime + "<br><br>";
        tag = "";
        String rating = "";
        float playerRatingF = 0f;
        // The team rating is stored under half "500" for the player "Team". An empty string means
        // no rating and the line is left out, while text that does not parse prints as 0/5.
        rating = db.getTimes(currGame, "500", "Team");

        try {
            playerRatingF = Float.parseFloat(rating);
        } catch (NumberFormatException nfe) {
        }
        // The rating is truncated, not rounded: a stored "3.7" prints "Team Rating : (3/5)".
        if (!(rating.equals(""))){
            tag += "Team Rating : (" + (int)playerRatingF + "/5)<br>";
        }
        tag += "<br>";
        tableStart += tag;

        db.getTimes(currGame, "500","Team");

        // Rows follow GetAllPlayersForReport's order, so the starters come before the remaining
        // players.
        List<Team> team = GetAllPlayersForReport();
        db.getGameTeamSize(currGame);
        StringBuilder htmlBuf = new StringBuilder();
        htmlBuf.append(tableStart);
        htmlBuf.append(tableHead);
        int index = 1;
        // Each row holds the number, the name, a rating cell that is blank when the player has no
        // rating and, with showPlayerTimes, minutes. Ratings are truncated to whole numbers as for
        // the team.
        for (Team player : team) {
            finalTag = tr_tag;
            String playerMins;
            if (!useSquadNos) {
                rating = db.getTimes(currGame, "500",
                        player.getPlayerShirtNum());

                playerRatingF = 0f;

                try {
                    playerRatingF = Float.parseFloat(rating);
                } catch (NumberFormatException nfe) {
                }
                String pShirt = player.getPlayerShirtNum();
                String pName = player.getPlayer_name();
                playerMins = db.getGameTimeForPlayer(currGame, pShirt);
                // A player with no name or shirt number still yields a bare <tr> and still counts
                // toward index.
                if (pName == null || pShirt == null) {
                    finalTag = tr_tag;
                } else {
                    if (!(rating.equals(""))) {
                        if (showPlayerTimes) {
                            finalTag = tag_td + pShirt + tag_td_close +
                                    tag_left_td + pName
                                    + tag_td_close + tag_td + "("
                                    + (int) playerRatingF + "/5)" +
                                    tag_td_close + tag_td + playerMins + tag_tr_close;
                        } else {
                            finalTag = tag_td + pShirt + tag_td_close +
                                    tag_left_td + pName
                                    + tag_td_close + tag_td + "("
                                    + (int) playerRatingF + "/5)" + tag_tr_close;
                        }
                    } else {
                        if (showPlayerTimes) {
                            finalTag = tag_td + pShirt + tag_td_close +
                                    tag_left_td + pName
                                    + tag_td_close + tag_td + tag_td_close
                                    + tag_td + playerMins + tag_tr_close;
                        } else {
                            finalTag = tag_td + pShirt + tag_td_close +
                                    tag_left_td + pName
                                    + tag_td_close + tag_td
                                    + tag_tr_close;
                        }
                    }
                }
            } else {
                // In squad mode, the rating, the minutes and the printed number are all looked up
                // by the squad number found from the player name.
                rating = db.getTimes(currGame, "500",
                        db.getSquadNum(player.getPlayer_name()));
                playerMins = db.getGameTimeForPlayer(currGame, db.getSquadNum(player.getPlayer_name()));
                playerRatingF = 0f;
                try {
                    playerRatingF = Float.parseFloat(rating);
                } catch (NumberFormatException nfe) {
                }
                if (!(rating.equals(""))) {
                    if (showPlayerTimes) {
                        finalTag = tag_td + db.getSquadNum(player.getPlayer_name()) + tag_td_close +
                                tag_left_td + player.getPlayer_name()
                                + tag_td_close + tag_td
                                + "(" + (int) playerRatingF + "/5)"
                                + tag_td_close + tag_td + playerMins + tag_tr_close;
                    }else{
                        finalTag = tag_td + db.getSquadNum(player.getPlayer_name()) + tag_td_close +
                                tag_left_td + player.getPlayer_name()
                                + tag_td_close + tag_td
                                + "(" + (int) playerRatingF + "/5)"
                                + tag_tr_close;
                    }
                } else {
                    if (showPlayerTimes) {
                        finalTag = tag_td + db.getSquadNum(player.getPlayer_name()) + tag_td_close +
                                tag_left_td + player.getPlayer_name()
                                + tag_td_close + tag_td + tag_td_close
                                + tag_td + playerMins + tag_tr_close;
                    }else{
                        finalTag = tag_td + db.getSquadNum(player.getPlayer_name()) + tag_td_close +
                                tag_left_td + player.getPlayer_name()
                                + tag_td_close + tag_td
                                + tag_tr_close;
                    }
                }
            }
            htmlBuf.append(finalTag);
            // After the row whose index equals getTeamSize(), a full-width Subs row goes in, so
            // later players appear beneath it. An unmatched team-size label makes getTeamSize()
            // return 0, and then no divider appears.
            if (index == getTeamSize()) {
                String subTag;
                if (showPlayerTimes) {
                    subTag = "<tr><td style=\"border-width:1px 2px 1px" +
                            " 2px;\"colspan=\"4\"><b>" + getString(R.string.subs) + "</b></td></tr>";
                    htmlBuf.append(subTag);
                }else{
                    subTag = "<tr><td style=\"border-width:1px 2px 1px" +
                            " 2px;\"colspan=\"3\"><b>" + getString(R.string.subs) + "</b></td></tr>";
                    htmlBuf.append(subTag);
                }
            }
            index++;
        }
        htmlBuf.append("</table></div>");
        //Add the data to the WebView
        String html = "<html><head>" + oldCSS + "</head><body>" + htmlBuf.toString() + "</body></html>";

        // The result is shown in the report WebView with a transparent background and also saved
        // as "Game <n> Team Summary.html".
        report.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        report.setBackgroundColor(0x00000000);
        String reportType = "Team Summary";
        //Save the HTML report
        writeStats(reportType, html);

    }

    /**
     * Updates the WebView with game summary info from the last 3 games
     */
    public void UpdateSummary() {
        //Get list of games and count it
        ArrayList<Integer> gList = db.getGameList();
        // Games are fetched by number from count down to count - 2, not from the values in gList,
        // and i > 0 drops numbers below 1. With 5 games the rows are 5, 4 and 3; with 1 game there
        // is a single row.
        int count = gList.size();
        String oldCSS = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
        String table = "<div class=\"CSSTableGenerator\" >";
        String tag_td = "<td style=\"text-align: center;\">";
        String tag_td_close = "</td>";
        String tag_imageOpen0 = "<img src=\"file:///android_res/drawable/";
        String gameTitle = "<p>Last 3 Games </p>";
        String finalTitle = gameTitle + table + "<table>";
        String tr = "<tr>";
        String imageClose = "\"/>";
        String oldTag1 = "Game";
        String oldTag2 = "&nbsp;Vs&nbsp;";
        String oldTag3 = tag_imageOpen0 + "goal_scored.png" + imageClose;
        String oldTag4 = tag_imageOpen0 + "goal_conceded.png" + imageClose;
        String tableHead = tr + "<td>" + oldTag1 + "</td>" +
                "<td>" + oldTag2 + "</td>" + tag_td +
                oldTag3 + tag_td_close + tag_td + oldTag4 + tag_td_close
                + "</tr>";
        finalTitle = finalTitle + tableHead;
        //Add a row for each of the last 3 games
        StringBuilder htmlBuf = new StringBuilder();
        for (int i = count; i >= count - 2; i--) {
            if (i > 0) {
                Game gameDetail = db.getAGame("" + i);
                String opp = gameDetail.getOpposition();
                String game = "" + i;
                // A missing opposition shows the text "Opposition not set !".
                if (opp != null) {
                    opp = gameDetail.getOpposition();
                } else {
                    opp = "Opposition not set !";
                }
                String goalsFor;
                // getScore with true gives the home total and with false the away total, each over
                // halves "1" and "2".
                goalsFor = "" + getScore(game, true);
                String goalsAgainst;
                goalsAgainst = "" + getScore(game, false);
                tr = "<tr>";
                String tableContent = tr + tag_td + game + tag_td_close +
                        tag_td + opp + tag_td_close +
                        tag_td + goalsFor + tag_td_close +
                        tag_td + goalsAgainst
                        + tag_td_close + "</tr>";
                htmlBuf.append(tableContent);
            }
        }
        htmlBuf.append("</table></div>");
        //Add the data to the WebView
        String html = "<html><head>" + oldCSS + "</head><body>" + finalTitle + htmlBuf.toString() + "</body></html>";

        summaryWV.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        summaryWV.setBackgroundColor(0x00000000);

    }

    /**
     * Shows a dialog with team stats for every game
     */
    public void ShowTeamStats() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.team_stats);
        teamStatsWV = (WebView)dialog
                .findViewById(R.id.teamStatsWV);
        Button dialogButton = (Button) dialog
                .findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setTitle("Team Stats");
        // The dialog is shown first; its WebView is filled afterwards in this same call.
        dialog.show();
        //Turn off the progress bar
        bar.setVisibility(View.GONE);
        //Get list of games and count it
        ArrayList<Integer> gList = db.getGameList();
        int count = gList.size();
        String table = "<div class=\"CSSTableGenerator\" >";
        String tag_td = "<td style=\"text-align: center;\">";
        String tag_td_close = "</td>";
        String tag_imageOpen0 = "<img src=\"file:///android_res/drawable/";
        String finalTitle = table + "<table>";
        String imageClose = "\"/>";
        String oldTag1 = "Game";
        String oldTag2 = "&nbsp;Vs&nbsp;";
        String oldTag3 = tag_imageOpen0 + "goal_scored.png" +imageClose;
        String oldTag4 = tag_imageOpen0 + "goal_conceded.png" + imageClose;
        String oldTag5 = tag_imageOpen0 + "yellow_card.png" + imageClose;
        String oldTag6 = tag_imageOpen0 + "red_card.png" + imageClose;
        String oldTag7 = tag_imageOpen0 + "rating.png" + imageClose;
        String tableHead = "<tr><td>" + oldTag1 + "</th>" + "<td>" +
                oldTag2 + "</td>" +
                tag_td + oldTag3 + tag_td_close +
                tag_td + oldTag4 + tag_td_close +
                tag_td + oldTag5 + tag_td_close +
                tag_td + oldTag6 + tag_td_close +
                tag_td + oldTag7 + tag_td_close +
                "</tr>";
        finalTitle = finalTitle + tableHead;
        //Add a row for every game
        StringBuilder htmlBuf = new StringBuilder();
        // Lists every game number from count down to 1, newest first.
        for (int i = count; i > 0; i--) {
                if (i > 0) {
                    Game gameDetail = db.getAGame("" + i);
                    String opp = gameDetail.getOpposition();
                    String game = "" + i;
                    if (opp != null) {
                        opp = gameDetail.getOpposition() + "&nbsp;";
                    } else {
                        opp = "Opposition not set !";
                    }

                    String goalsFor;
                    goalsFor = "" + getScore(game, true);
                    String goalsAgainst;
                    goalsAgainst = "" + getScore(game, false);
                    String yellow;
                    // Card counts use the two-argument getCountOfEvent, which takes no half.
                    yellow = "" + db.getCountOfEvent(game, getString(R.string.event_1073));
                    String red;
                    red = "" + db.getCountOfEvent(game, getString(R.string.event_1074));
                    String rating = "";
                    String teamRating;
                    float playerRatingF = 0f;
                    // An empty team rating shows as 5; otherwise Math.round applies, so 3.5 shows
                    // 4. runTeamListReport truncates instead and prints 3.
                    rating = db.getTimes(game, "500", "Team");

                    try {
                        playerRatingF = Float.parseFloat(rating);
                    } catch (NumberFormatException nfe) {
                    }

                    if (rating.equals(""))
                            teamRating = "5";
                    else
                            teamRating = "" + Math.round(playerRatingF);
                    String tr = "<tr>";
                    // Even game numbers get the "alt" row class.
                    if ((i % 2) == 0){
                        tr = "<tr class=\"alt\">";
                    }
                    String tableContent = tr + tag_td + game + tag_td_close +
                            tag_td + opp + tag_td_close +
                            tag_td + goalsFor + tag_td_close +
                            tag_td + goalsAgainst + tag_td_close +
                            tag_td + yellow + tag_td_close +
                            tag_td + red + tag_td_close +
                            tag_td + teamRating + tag_td_close +
                            "</tr>";
                    htmlBuf.append(tableContent);
            }
        }
        htmlBuf.append("</table></div>");
        //Add the data to the WebView

        String oldCSS = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
        String tag = "<html><head>" + oldCSS + "</head><body>" + finalTitle + htmlBuf.toString()
                + "</body></html>";

        teamStatsWV.loadDataWithBaseURL("file:///android_asset/", tag, "text/html", "UTF-8", null);
        teamStatsWV.setBackgroundColor(0x00000000);

        bar.setVisibility(View.GONE);

    }

    /**
     * Argument order matches the sheet columns: stat, sub-stat, count and players, read back as
     * _tag1 to _tag4.
     */
    public SheetRowData getRowData(String date, String details,
                                   String action, String value) {
        SheetRowData dataRow = new SheetRowData(date, details, action, value);
        return dataRow;
    }

    /**
     * @param type 1 = Our Dead Ball Win,  2= Our Dead Ball Lost
     *             3 = Their Dead Ball Won, 4 = Their Dead Ball Lost
     * @return A String ArrayList deadBall containing all possible dead balls for
     * use in autocomplete
     */
    public ArrayList<String> getDeadBall(int type) {
        String[] deadBalls = getResources().getStringArray(R.array.deadBallType);
        String[] ourDeadBallWon = getResources().getStringArray(R.array.ourDeadBallWon);
        String[] ourDeadBallLost = getResources().getStringArray(R.array.ourDeadBallLost);
        String[] theirDeadBallWon = getResources().getStringArray(R.array.theirDeadBallWon);
        String[] theirDeadBallLost = getResources().getStringArray(R.array.theirDeadBallLost);
        ArrayList<String> retArray = new ArrayList<>();
        String deadBallToFind;

        // For each entry in deadBallType, it builds home_ or away_ + entry + " " + won or lost. It
        // then appends the extra names from the matching array. Types outside 1 to 4 return an
        // empty list.
        switch (type) {
            case 1:
                for (String str : deadBalls) {
                    deadBallToFind = getString(R.string.home_) + str +
                            " " + getString(R.string.won);
                    if (!retArray.contains(str))
                        retArray.add(deadBallToFind);
                }
                for (String str : ourDeadBallWon) {
                    if (!retArray.contains(str))
                        retArray.add(str);
                }
                break;
            case 2:
                for (String str : deadBalls) {
                    deadBallToFind = getString(R.string.home_) + str +
                            " " + getString(R.string.lost);
                    if (!retArray.contains(str))
                        retArray.add(deadBallToFind);
                }
                for (String str : ourDeadBallLost) {
                    if (!retArray.contains(str))
                        retArray.add(str);
                }
                break;
            case 3:
                for (String str : deadBalls) {
                    deadBallToFind = getString(R.string.away_) + str +
                            " " + getString(R.string.won);
                    if (!retArray.contains(str))
                        retArray.add(deadBallToFind);
                }
                for (String str : theirDeadBallWon) {
                    if (!retArray.contains(str))
                        retArray.add(str);
                }
                break;
            case 4:
                for (String str : deadBalls) {
                    deadBallToFind = getString(R.string.away_) + str +
                            " " + getString(R.string.lost);
                    if (!retArray.contains(str))
                        retArray.add(deadBallToFind);
                }
                for (String str : theirDeadBallLost) {
                    if (!retArray.contains(str))
                        retArray.add(str);
                }
        }
        return retArray;
    }

	/**
	 * builds the detailed stats html and passes it to writeStats.
	 * 
	 */
	public void generateDetailedStatsHtml() {
		String wsTd = "<td style=\"white-space:nowrap;\">";
		String oldDiv = "<div class=\"CSSTableGenerator\" >";
		String tag = oldDiv+"<table>";
		String tableHead = "<tr><td>Stat</td><td>Sub-stat</td><td>Count</td><td>Players</td></tr>";
		String sndHalf = "<tr><td style=\"border-width:2px 2px 1px 2px;\"colspan=\"4\"><b>Second Half</b></td></tr>";
		String customStats = "<tr><td style=\"border-width:1px 2px 1px 2px;\"colspan=\"4\">Custom</td></tr>";
		tag = tag+tableHead;
		SharedPreferences sharedPref = this.getSharedPreferences(PREFS_NAME, 
				Context.MODE_PRIVATE);
		// SimpleMenus preference: when on, turnovers and recoveries each get a single total row
		// instead of three rows split by pass type.
		Boolean showSimpleStats = sharedPref.getBoolean("SimpleMenus", false);
		String currHalf = "1";
		DetailedEvent currEvent = new DetailedEvent();
		
		// Both halves are written into one HTML table, with a divider row before the second half.
		// Each row is also added to firstHalf or secondHalf in the same order it appears in the
		// HTML, so the two outputs list rows identically. Both lists are emptied first, so a
		// regeneration does not add its rows to the previous run's.
		firstHalf.clear();
		secondHalf.clear();
		// Both halves run the same sequence of rows; only currHalf changes, and a Second Half
		// divider goes before the second pass.
		for (int half = 1; half <= 2; half++) {
			if (half !=1) {
				currHalf = "2";
				tag = tag+sndHalf;
			}

			ArrayList<String> oursWon = 
					getDeadBall(1);
			ArrayList<String> oursLost = 
					getDeadBall(2);
			ArrayList<String> TheirsWon = 
					getDeadBall(3);
			ArrayList<String> TheirsLost = 
					getDeadBall(4);
			
			String eventToQuery = getResources().getString(R.string.event_1068);
			String tag1 = getString(R.string.our_frees_throws_);
			String tag2 = getString(R.string.won_);
			int countOfEvents =0;
			String listOfEvents = "";
			// iterate through the dead ball types, summing the events and joining their details
			for (int deadBallTypeInt = 0; deadBallTypeInt<oursWon.size(); deadBallTypeInt++) {
				eventToQuery = oursWon.get(deadBallTypeInt);
				currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
				// The count is the sum over all names in the list, and each result's details are
				// joined in list order with no separator added here.
				countOfEvents = countOfEvents + currEvent.getCount();
				listOfEvents = listOfEvents + currEvent.getDetail() ; 
			}
			String tag3 = ""+countOfEvents;
			String tag4 = listOfEvents;
			if (half == 1){ 
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			// Cells are opened but not closed; HTML parsing closes each td at the next one, and
			// the browser renders the row normally.
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1067);
			tag1 = "";
			tag2 = getString(R.string.lost);
			countOfEvents =0;
			listOfEvents = "";
			for (int deadBallTypeInt = 0; deadBallTypeInt<oursLost.size(); deadBallTypeInt++) {
				eventToQuery = oursLost.get(deadBallTypeInt);
				currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
				countOfEvents = countOfEvents + currEvent.getCount();
				listOfEvents = listOfEvents + currEvent.getDetail() ; 
			}
			tag3 = ""+countOfEvents;
			tag4 = listOfEvents;
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1066);
			tag1 = getString(R.string.their_frees_throws_);
			tag2 = getString(R.string.won_);
			countOfEvents =0;
			listOfEvents = "";
			// iterate through the dead ball types, summing the events and joining their details
			for (int deadBallTypeInt = 0; deadBallTypeInt<TheirsWon.size(); deadBallTypeInt++) {
				eventToQuery = TheirsWon.get(deadBallTypeInt);
				currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
				countOfEvents = countOfEvents + currEvent.getCount();
				listOfEvents = listOfEvents + currEvent.getDetail() ; 
			}
			tag3 = ""+countOfEvents;
			tag4 = listOfEvents;
			if (half == 1){ 
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1065);
			tag1 = "";
			tag2 = getString(R.string.lost_);
			countOfEvents =0;
			listOfEvents = "";
			for (int deadBallTypeInt = 0; deadBallTypeInt<TheirsLost.size(); deadBallTypeInt++) {
				eventToQuery = TheirsLost.get(deadBallTypeInt);
				currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
				countOfEvents = countOfEvents + currEvent.getCount();
				listOfEvents = listOfEvents + currEvent.getDetail() ; 
			}
			tag3 = ""+countOfEvents;
			tag4 = listOfEvents;
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";

			// Fouls use getDetailedFoulssbyHalf: event_1007 for direct, event_1009 for indirect
			// and event_1003 for offsides.
			eventToQuery = getResources().getString(R.string.event_1007);
			tag1 = getString(R.string.frees_conceeded_);
			tag2 = getString(R.string.direct_);
			currEvent = 
					db.getDetailedFoulssbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 = ""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1009);
			tag1 = "";
			tag2 = getString(R.string.indirect_);
			currEvent = 
					db.getDetailedFoulssbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1003);
			tag1 = "";
			tag2 = getString(R.string.offsides);
			currEvent = 
					db.getDetailedFoulssbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			// Shooting rows query event_1047, event_1041, event_1045 and event_1053, labelled
			// wide, short, saved and corners.
			eventToQuery = getResources().getString(R.string.event_1047);
			tag1 = getString(R.string.shooting_);
			tag2 = getString(R.string.wide_);
			currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1041);
			tag1 = "";
			tag2 = getString(R.string.short_);
			currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1045);
			tag1 = "";
			tag2 = getString(R.string.saved_);
			currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1053);
			tag1 = "";
			tag2 = getString(R.string.corners_);
			currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			// The detailed variant queries by the possession_turnover name plus the headed, kicked
			// or other pass detail, giving three rows.
			if (!showSimpleStats) {
				eventToQuery = getResources().getString(R.string.event_1015);
				String tag11 = getString(R.string.possession_turnover);
				tag2 = getString(R.string.headed_pass);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_turnover), 
								getString(R.string.headed_pass), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
				tag11 = "";
				tag2 = getString(R.string.kicked_pass);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_turnover), 
								getString(R.string.kicked_pass), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
				tag11 = "";
				tag2 = getString(R.string.other);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_turnover), 
								getString(R.string.other), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
			} else {
				String tag11 = getString(R.string.possession_turnover);
				tag2 = "";
				currEvent = 
						db.getDetailedEventsbyHalf(currGame, currHalf, 
								getString(R.string.possession_turnover), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
			
		}
			// Recoveries follow the same pattern as turnovers, using the possession_recovery name
			// in detailed mode and event_1012 in simple mode.
			if (!showSimpleStats) {
				eventToQuery = getResources().getString(R.string.event_1016);
				String tag11 = getString(R.string.possession_recovery_);
				tag2 = getString(R.string.headed_pass_);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_recovery), 
								getString(R.string.headed_pass), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
				eventToQuery = getResources().getString(R.string.event_1014);
				tag11 = " ";
				tag2 = getString(R.string.kicked_pass_);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_recovery), 
								getString(R.string.kicked_pass), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
				eventToQuery = getResources().getString(R.string.event_1012);
				tag11 = " ";
				tag2 = getString(R.string.other_);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_recovery), 
								getString(R.string.other), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
			} else {
				eventToQuery = getResources().getString(R.string.event_1012);
				tag1 = getString(R.string.possession_recovery);
				tag2 = " ";
				currEvent = 
						db.getDetailedEventsbyHalf(currGame, currHalf, 
								eventToQuery, useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2
						+"<td>"+tag3+"<td>"+tag4+"</tr>";
			}
			eventToQuery = getResources().getString(R.string.event_1018);
			tag1 = getString(R.string.blocks_);
			tag2 = "  ";
			currEvent = db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2
					+"<td>"+tag3+"<td>"+tag4+"</tr>";
			// The Custom header row is added once per half, even when no custom stat is set.
			tag = tag+customStats;
			DetailedTextEvent currTextEvent = new DetailedTextEvent();
			// custom stats are stored in the preferences as custStat1..custStat10
			for (int i=1; i<=10; i++) {
				// Unset slots read "xxx" and are skipped, so gaps are allowed: if only custStat3
				// is set, each half gets one custom row.
				eventToQuery = sharedPref.getString("custStat"+i, "xxx");	
				if (!eventToQuery.equals("xxx")) {
					tag1 = eventToQuery;	
					tag2 = "";
					currTextEvent = 
						db.getDetailedTextEventsbyHalf(currGame, currHalf, eventToQuery);

					// The HTML row uses the detail's HTML form and the sheet row its text form;
					// updateXLSLine keeps the same half and order as the page.
					tag =tag+ formatWebviewLine(tag1,tag2,currTextEvent.getCount(), currTextEvent.getHtmlDetail());
					updateXLSLine(half, tag1, tag2, currTextEvent.getCount(), currTextEvent.getTextDetail());
				}
			}
		//end of half for statement
		}
		tag = tag+"</table></div>";
		// The style is placed inline in the page instead of linking table.css, so the saved file
		// carries its own styling.
		wv1Body = "<html><head><style>.CSSTableGenerator {"+
			"	margin:0px;padding:0px;"+
			"	width:auto;"+
			"	border:0px solid #000000;"+
			""+
			"	border-bottom-left-radius:5px;"+
			"	border-bottom-right-radius:5px;"+
			"	border-top-right-radius:5px;"+
			"	border-top-left-radius:5px;"+
			"}.CSSTableGenerator table{"+
			"    border-collapse: collapse;"+
			"        border-spacing: 0;"+
			"	width:auto;"+
	   		  "   	height: auto;"+
			"	margin:0px;padding:0px;"+
			"}.CSSTableGenerator tr:last-child td:last-child {"+
			"	-moz-border-radius-bottomright:0px;"+
			"	-webkit-border-bottom-right-radius:0px;"+
			"	border-bottom-right-radius:0px;"+
			"}"+
			".CSSTableGenerator table tr:first-child td:first-child {"+
			"	-moz-border-radius-topleft:0px;"+
			"	-webkit-border-top-left-radius:0px;"+
			"	border-top-left-radius:0px;"+
			"}"+
			".CSSTableGenerator table tr:first-child td:last-child {"+
			"	-moz-border-radius-topright:0px;"+
			"	-webkit-border-top-right-radius:0px;"+
			"	border-top-right-radius:0px;"+
			"}.CSSTableGenerator tr:last-child td:first-child{"+
			"	-moz-border-radius-bottomleft:0px;"+
			"	-webkit-border-bottom-left-radius:0px;"+
			"	border-bottom-left-radius:0px;"+
			"}.CSSTableGenerator tr:hover td{"+
			"}"+
			".CSSTableGenerator tr:nth-child(odd){ "+
			"	background-color:#aad4ff; "+
			"}.CSSTableGenerator tr:nth-child(even){"+
			"	background-color:#ffffff; "+
			"}.CSSTableGenerator td{"+
			"	vertical-align:middle;"+
			""+
			"	border:1px solid #000000;"+
			"	border-width:1px 1px 1px 1px;"+
			"	text-align:left;"+
			"	padding:7px;"+
			"	font-size:12px;"+
			"	font-family:Arial;"+
			"	font-weight:normal;"+
			"	color:#000000;"+
			"}.CSSTableGenerator tr:first-child td{"+
			"	background:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);	"+
			"	background:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"+
			"	background:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"+
			"	filter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");	"+
			"	background: -o-linear-gradient(top,#005fbf,003f7f);"+
			""+
			"	background-color:#005fbf;"+
			"	border:0px solid #000000;"+
			"	text-align:center;"+
			"	border-width:1px 1px 1px 1px;"+
			"	font-size:12px;"+
			"	font-family:Arial;"+
			"	font-weight:bold;"+
			"	color:#ffffff;"+
			"}.CSSTableGenerator tr:first-child:hover td{"+
			"	background:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);	"+
			"	background:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"+
			"	background:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"+
			"	filter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");	"+
			"	background: -o-linear-gradient(top,#005fbf,003f7f);"+
			""+
			"	background-color:#005fbf;"+
			"}.CSSTableGenerator tr:first-child td{"+
			"	border-width:2px 2px 2px 2px;"+
			"}.CSSTableGenerator tr:last-child td{"+
			"	border-width:1px 1px 2px 1px;"+
			"}.CSSTableGenerator tr td:first-child{"+
			"	border-width:1px 1px 1px 2px;"+
			"}.CSSTableGenerator tr td:last-child{"+
			"	border-width:1px 2px 1px 1px;"+
			"}.CSSTableGenerator tr:first-child td:first-child{"+
			"	border-width:2px 2px 2px 2px;"+
			"}.CSSTableGenerator tr:first-child td:last-child{"+
			"	border-width:2px 2px 2px 2px;"+
			"}.CSSTableGenerator tr:last-child td:first-child{"+
			"	border-width:1px 1px 2px 2px;"+
			"}.CSSTableGenerator tr:last-child td:last-child{"+
			"	border-width:1px 2px 2px 1px;"+
			"}</style></head><body>"+tag+"</body></html>";

		// Saved as "Game <n> Detailed.html", the name that loadDetailedStatsWebview and the share
		// and upload lists use.
		writeStats("Detailed", wv1Body);

	}
	
	/**
	 * Half 1 goes to firstHalf; any other value goes to secondHalf.
	 */
	private void updateXLSLine(int half, String statName, String label, String count,
			String detail) { //row data added to a list of objects

		if(half==1) {
		firstHalf.add(getRowData(statName,label,count,detail));}
		else
			secondHalf.add(getRowData(statName,label,count,detail));
		}
	/**
	 * Produces the same row markup as the fixed rows in generateDetailedStatsHtml, with nowrap
	 * label cells and unclosed cells.
	 */
	private String formatWebviewLine(String statName, String label, String count,
			String detail) {
		String tr = "<tr>";
		String noWrapTd="<td style=\"white-space:nowrap;\">";
		return tr + noWrapTd + "<b>" + statName + "</b>" + noWrapTd + label
				+ "<td>" + count + "<td>" + detail + "</tr>";
	}
	
	
	
	/**
	 * Rebuilds the file when it is missing or useSavedData is off; only an existing file with
	 * useSavedData on is reused.
	 */
	private void generateDetailedStatsHtmlIfNotExist() {
		String fileName = getFilesDir() + "/My Documents/Game " + currGame
				+ " Detailed.html";
		File file = new File(fileName);
		if(!file.exists() || (!useSavedData))
			{generateDetailedStatsHtml();
		}
		
	}
	/**
	 * Reads the file back instead of using wv1Body, so a reused file shows as saved. A read
	 * failure loads an empty page. The near-transparent background (alpha 1) lets the layout show
	 * through, and clearHistory drops earlier loads.
	 */
	public void loadDetailedStatsWebview() {
		generateDetailedStatsHtmlIfNotExist();
		detailedWV.getSettings().setDefaultTextEncodingName("utf-8");
		String fileName = getFilesDir() + "/My Documents/Game " + currGame
				+ " Detailed.html";
		String fileContents = "";
		try {
			fileContents = getStringFromFile(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		detailedWV.loadDataWithBaseURL("file:///android_asset/", fileContents,
				"text/html", "UTF-8", null);
		detailedWV.setBackgroundColor(Color.argb(1, 255, 255, 255));
		detailedWV.clearHistory();

	}
	
	
	/**
	 * Maps the game's team-size label to players on the field by its index in R.array.teamSizes:
	 * indexes 9, 10, 20 and 22 give 7; 14 and 15 give 8; 11, 12, 13 and 21 give 9; every other
	 * listed index gives 11. The array needs at least 23 entries or the lookups throw. An unmatched label
	 * returns 0.
	 */
	private int getTeamSize() {
		
		String size = db.getGameTeamSize(currGame);
		int teamSize=0;
		String[] TeamSizes = getResources().getStringArray(
			R.array.teamSizes);
		if (size.equals(TeamSizes[0])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[1])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[2])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[3])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[4])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[5])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[6])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[7])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[8])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[9])) {
			teamSize=7;
		};
		if (size.equals(TeamSizes[10])) {
			teamSize=7;
		};
		if (size.equals(TeamSizes[11])) {
			teamSize=9;
		};
		if (size.equals(TeamSizes[12])) {
			teamSize=9;
		};
		if (size.equals(TeamSizes[13])) {
			teamSize=9;
		};
		if (size.equals(TeamSizes[14])) {
			teamSize=8;
		};
		if (size.equals(TeamSizes[15])) {
			teamSize=8;
		};
		if (size.equals(TeamSizes[16])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[17])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[18])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[19])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[20])) {
			teamSize=7;
		};
		if (size.equals(TeamSizes[21])) {
			teamSize=9;
		};
		if (size.equals(TeamSizes[22])) {
			teamSize=7;
		};
		
		return teamSize;
	}
	
	/**
	 * Builds the per-player table: goals, assists, passes and tackles split by half, plus two
	 * columns for each stat chosen in the stat table. It saves the table as "Team List" HTML, then
	 * writes the .xls. Each player also adds a semicolon line to sheetAll with the same cells in
	 * the same order; zero counts of the built-in stats are blank, and zero counts of chosen stats
	 * are written as "0".
	 */
	private void generateTeamListDetailHtml() {
		String ReportGoals1 = "";
		String ReportGoals2 = "";
		String ReportAssists1 ="";
		String ReportAssists2 ="";
		String ReportPasses1 ="";
		String ReportPasses2 ="";
		String ReportTackles1 ="";
		String ReportTackles2 ="";
		String CenterTD = "<td style=\"text-align: center;\">";
		String noWrapTd = "<td style=\"white-space:nowrap;\">";
		String halfHeaderCells="<td style=\"text-align: center;\"><b>1st</b></td><td style=\"text-align: center;\"><b>2nd</b></td>";
		String oldDiv = "<div class=\"CSSTableGenerator\" >";
		sheetAll.clear();
		
		// createStatTable is called before getSelectedStats on every build.
		db.createStatTable();
		List<String> stats = db.getSelectedStats();
		String colsToAdd = "";
		String columnsToAdd="";
		String rowsToAdd="";
		int statsAdded=0;
		// For each chosen stat, this adds a two-column header, a name in the ;-joined header list
		// for the sheet, and a 1st/2nd cell pair for the second header row.
		for (String cn : stats) {
			colsToAdd = colsToAdd + "<td colspan=\"2\">" + cn.toString() + "</td>";
			if(columnsToAdd.equals("")) columnsToAdd= cn.toString();
				else columnsToAdd = columnsToAdd + ";" +cn.toString();
			rowsToAdd = rowsToAdd + halfHeaderCells;
			statsAdded++;
		 }
		
		
		String tag = oldDiv 
				+ "<table>";
		String tableHead="<tr><td>No.</td><td>Name</td><td colspan=\"2\">Goals</td><td colspan=\"2\">Assists</td><td colspan=\"2\">Passes</td><td colspan=\"2\">Tackles</td>"
		+ colsToAdd + "</tr>";
		// The first cell spans No. and Name; each halfHeaderCells adds a 1st and a 2nd column for one stat.
		String sndRow = "<tr><td colspan=\"2\"></td>" + halfHeaderCells + halfHeaderCells + halfHeaderCells + halfHeaderCells +rowsToAdd  + "</tr>"; 
		// The divider spans 10 fixed columns (number, name, and four stats times two halves) plus
		// 2 per chosen stat; with 3 chosen stats it spans 16.
		String subRow = "<tr><td style=\"border-width:1px 2px 1px 2px;\"colspan=\"" + (statsAdded*2+10) + "\"><b>" + getString(R.string.subs) + "</b></td></tr>";
		tag = tag + tableHead;
		tag = tag + sndRow;
		
		Resources res = getResources();
		
		int playerIndex = 1;
		for (Team cn : GetAllPlayersForReport()) {
			String player_nam = cn.getPlayer_name();
			String player_num = cn.getPlayerShirtNum();
			String player_pos = cn.getPosition();
			// In squad mode every per-player count is queried by squad number instead of shirt
			// number.
			if(useSquadNos) player_num=db.getSquadNum(player_nam);
			
			String[] firstStat = new String[stats.size()];
			String[] secondStat = new String[stats.size()];
			
			for(int half=1; half<3; half++) {
				
			String half2get = "" + half;
			String log = player_num + " : " + "\t" + "\t" + player_nam;
			// Goals sum the seven event strings event_1023 to event_1029 for this player and half,
			// the same set UpdateScore totals for the home side.
			int goals = db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1023)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1024)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1025)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1026)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1027)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1028)) +db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1029));
			int assists = db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_778));
			int passes = db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_777));
			int tackles = db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1020));
			
			if(half==1){
				
				log+="\n\r";
				
				// Zero becomes an empty cell rather than "0" in both the HTML and the sheet line.
				if(goals > 0) {
					ReportGoals1 = "" + goals;
				} else ReportGoals1 = "";
				if(assists > 0) {
					ReportAssists1 = "" + assists;
				} else ReportAssists1 = "";
				if(passes > 0) {
					ReportPasses1 = "" + passes;
				} else ReportPasses1 = "";
				if(tackles > 0) {
					ReportTackles1 = "" + tackles;
				} else ReportTackles1 = "";
				
				
				int i=0;
				for (String cn2 : stats) {
					
					int result = db.getDetailedEventsCount(currGame,
							""+ half, player_num ,cn2);
					firstStat[i]= ""+result;
					i++;
				}
				}
				if(half==2){
					
					if(goals > 0) {
						ReportGoals2 = "" + goals;
					} else	ReportGoals2 = "";
					if(assists > 0) {
						ReportAssists2 = "" + assists;
					} else	ReportAssists2 = "";
					if(passes > 0) {
						ReportPasses2 = "" + passes;
					} else	ReportPasses2 = "";
					if(tackles > 0) {
						ReportTackles2 = "" + tackles;
					} else	ReportTackles2 = "";
					
					int i=0;
					
					for (String cn2 : stats) {
						int result = db.getDetailedEventsCount(currGame,
								""+half, player_num ,cn2);
						secondStat[i]= ""+result;
						i++;
					}
				}
				
				
			}

			tag = tag + "<tr> <td>" + player_num + noWrapTd + player_nam
					+ "</td>" + CenterTD + ReportGoals1 + "</td>"
					+ CenterTD +  ReportGoals2+"</td>" + CenterTD +  ReportAssists1+"</td>" + CenterTD +  ReportAssists2+"</td>" + CenterTD +  ReportPasses1+"</td>" + CenterTD +  ReportPasses2+"</td>" + CenterTD +  ReportTackles1+"</td>" + CenterTD +  ReportTackles2 + "</td>";
			String sheetLine = player_num + ";" + player_nam + ";" + ReportGoals1 + ";" + ReportGoals2 + ";" + ReportAssists1  + ";" + ReportAssists2  + ";" + ReportPasses1  + ";" + ReportPasses2  + ";" + ReportTackles1  + ";" + ReportTackles2;

			int i=0;
			// Chosen stats show a space on the page for a zero count, but the sheet line keeps
			// "0".
			for (String cn2 : stats) {	
			if(!firstStat[i].equals("0")) {
					tag = tag + CenterTD + firstStat[i];
					sheetLine+=";"+ firstStat[i];
					} else  {
						tag = tag + CenterTD + " ";
						sheetLine+=";"+ firstStat[i];
					}
				if(!secondStat[i].equals("0")) {
					tag = tag + CenterTD + secondStat[i];
					sheetLine+=";"+ secondStat[i];
					} else {
						tag = tag + CenterTD + " ";
						sheetLine+=";"+ secondStat[i];
					}
				i++;
				
			}
			
			tag = tag + "</tr>";
			sheetAll.add(sheetLine);
			
			// getTeamSize queries the database on every call. The Subs divider follows the row
			// whose position equals it, and sheetAll gets its "Subs" line when its size reaches
			// the same number, so both mark the same place.
			getTeamSize();
			if(playerIndex==getTeamSize()) tag = tag + subRow;
			if(sheetAll.size() == getTeamSize() ) sheetAll.add("Subs");

			playerIndex = playerIndex+1;
		}
		tag = tag + "</table></div>";
		wvBody = "<html><head>";
		wvBody = wvBody
				.concat("<style>"
						+ ".CSSTableGenerator {"
						+ "\tmargin:0px;padding:0px;"
						+ "\twidth:auto;"
						+ "\tborder:0px solid #000000;"
						+ "\tborder-bottom-left-radius:5px;"
						+ "\tborder-bottom-right-radius:5px;"
						+ "\tborder-top-right-radius:5px;"
						+ "\tborder-top-left-radius:5px;}"
						+ ".CSSTableGenerator table{"
						+ "    border-collapse: collapse;        "
						+ "border-spacing: 0;"
						+ "\twidth:auto;   "
						+ "\theight: auto;"
						+ "\tmargin:0px;padding:0px;"
						+ "}"
						+ ".CSSTableGenerator tr:last-child td:last-child {"
						+ "\t-moz-border-radius-bottomright:0px;"
						+ "\t-webkit-border-bottom-right-radius:0px;"
						+ "\tborder-bottom-right-radius:0px;}"
						+ ".CSSTableGenerator table tr:first-child td:first-child {"
						+ "\t-moz-border-radius-topleft:0px;"
						+ "\t-webkit-border-top-left-radius:0px;"
						+ "\tborder-top-left-radius:0px;}"
						+ ".CSSTableGenerator table tr:first-child td:last-child {"
						+ "\t-moz-border-radius-topright:0px;"
						+ "\t-webkit-border-top-right-radius:0px;"
						+ "\tborder-top-right-radius:0px;}"
						+ ".CSSTableGenerator tr:last-child td:first-child{"
						+ "\t-moz-border-radius-bottomleft:0px;"
						+ "\t-webkit-border-bottom-left-radius:0px;"
						+ "\tborder-bottom-left-radius:0px;}"
						+ ".CSSTableGenerator tr:hover td{"
						+ "}"
						+ ".CSSTableGenerator tr:nth-child(odd){ "
						+ "\tbackground-color:#aad4ff; }" + ".CSSTableGenerator tr:nth-child(even){"
						+ "\tbackground-color:#ffffff; }"
						+ ".CSSTableGenerator td{"
						+ "\tvertical-align:middle;"
						+ "\tborder:1px solid #000000;"
						+ "\tborder-width:1px 1px 1px 1px;"
						+ "\ttext-align:left;"
						+ "\tpadding:7px;"
						+ "\tfont-size:12px;"
						+ "\tfont-family:Arial;"
						+ "\tfont-weight:normal;"
						+ "\tcolor:#000000;}"
						+ ".CSSTableGenerator tr:first-child td{"
						+ "\tbackground:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);\t"
						+ "\tbackground:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"
						+ "\tbackground:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"
						+ "\tfilter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");\t"
						+ "\tbackground: -o-linear-gradient(top,#005fbf,003f7f);"
						+ "\tbackground-color:#005fbf;"
						+ "\tborder:0px solid #000000;"
						+ "\ttext-align:center;"
						+ "\tborder-width:1px 1px 1px 1px;"
						+ "\tfont-size:12px;"
						+ "\tfont-family:Arial;"
						+ "\tfont-weight:bold;"
						+ "\tcolor:#ffffff;}"
						+ ".CSSTableGenerator tr:first-child:hover td{"
						+ "\tbackground:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);\t"
						+ "\tbackground:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"
						+ "\tbackground:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"
						+ "\tfilter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");\t"
						+ "\tbackground: -o-linear-gradient(top,#005fbf,003f7f);"
						+ "\tbackground-color:#005fbf;}"
						+ ".CSSTableGenerator tr:first-child td{"
						+ "\tborder-width:2px 2px 2px 2px;}"
						+ ".CSSTableGenerator tr:last-child td{"
						+ "\tborder-width:1px 1px 2px 1px;}"
						+ ".CSSTableGenerator tr td:first-child{"
						+ "\tborder-width:1px 1px 1px 2px;}"
						+ ".CSSTableGenerator tr td:last-child{"
						+ "\tborder-width:1px 2px 1px 1px;}"
						+ ".CSSTableGenerator tr:first-child td:first-child{"
						+ "\tborder-width:2px 2px 2px 2px;}"
						+ ".CSSTableGenerator tr:first-child td:last-child{"
						+ "\tborder-width:2px 2px 2px 2px;}"
						+ ".CSSTableGenerator tr:last-child td:first-child{"
						+ "\tborder-width:1px 1px 2px 2px;}"
						+ ".CSSTableGenerator tr:last-child td:last-child{"
						+ "\tborder-width:1px 2px 2px 1px;}"
						+ "</style>"
						+ "</head><body>");
		
		// The finished page is kept in wvBody and saved as "Game <n> Team List.html".
		wvBody = wvBody.concat(tag) + "</body></html>";

		writeStats("Team List", wvBody);
		// createDetailedSheet writes firstHalf and secondHalf as they stand. The detailed rows
		// therefore come from the latest generateDetailedStatsHtml run in this activity, and are
		// empty if none has run.
		createDetailedSheet(firstHalf, secondHalf, sheetAll, columnsToAdd);
	}
	
	
	
	/**
	 * Same flow as loadDetailedStatsWebview, but for the Team List file and teamListWV.
	 */
	private void loadTeamListDetailWebview() {
		generateTeamListDetailHtmlIfNotExist();
		teamListWV.getSettings().setDefaultTextEncodingName("utf-8");
		String fileName = getFilesDir() + "/My Documents/Game " + currGame
				+ " Team List.html";
		String fileContents = "";
		try {
			fileContents = getStringFromFile(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		teamListWV.loadDataWithBaseURL("file:///android_asset/", fileContents,
				"text/html", "UTF-8", null);
		teamListWV.setBackgroundColor(Color.argb(1, 255, 255, 255));
		teamListWV.clearHistory();
	}
	
	/**
	 * Rebuilds the team list and the .xls when the file is missing or useSavedData is off.
	 */
	private void generateTeamListDetailHtmlIfNotExist() {
		String fileName = getFilesDir() + "/My Documents/Game " + currGame
				+ " Team List.html";
		File file = new File(fileName);
		if(!file.exists() || (!useSavedData))
			{generateTeamListDetailHtml();
		}
	}
	/**
	 * Squad mode asks for the team member at positions "01" up to numOnField + 11 and keeps those
	 * whose name maps to a squad number other than "XX". Shirt mode collects the distinct shirt
	 * numbers at positions 01 to numOnField + 12 in position order. It keeps the first numOnField
	 * of them unconditionally, and later ones only if they played or were listed; each kept player
	 * gets its collection index, zero-padded below 10, as its position.
	 */
	public ArrayList<Team> GetAllPlayersForReport() {
		
		ArrayList<Team> AllPlayers=new ArrayList<Team>();
		ArrayList<String> temp=new ArrayList<String>();
		
		int totalNumOfPlayers = numOnField + 12;
		int playersPlayed = 0;
		int playersListed = 0;
		
		if(useSquadNos) {
			for(int i=1; i<(totalNumOfPlayers);i++){
				String num = ""+i;
				if(i<10) {
					num = "0"+ i;
				}
				
				Team team= db.getATeamMember(currGame, num);
				if (!db.getSquadNum(team._player_name).equals("XX")) {
					AllPlayers.add(team);
					}
			}
								
		} else {
		// collect the distinct shirt numbers found at each position
		for(int i=1;i<=totalNumOfPlayers;i++) {
			String playerToAdd;
			if(i<10) {
				playerToAdd = "0"+i;
				} else {
					playerToAdd = ""+i;
					}
			String posToCheck = playerToAdd;			
			String theShirtNumAtPos = db.getShirtNumForPositionNum(currGame, posToCheck);
			// A shirt number that appears at several positions is kept once, at its first
			// position.
			if (!temp.contains(theShirtNumAtPos)) {
				temp.add(theShirtNumAtPos);
				}
			}
		int index=0;
		
		for (String cn : temp) {
			index=index+1;
			String subName = db.getPlayerNameFromShirtNum(currGame, cn);
			String playerToAdd;
			if (index < 10)
				playerToAdd = "0" + index;
			else
				playerToAdd = "" + index;
			// A name returned as "x" is shown blank.
			if(subName.equals("x")) subName="";
			
			// With 11 on the field, the first 11 distinct numbers are kept even with no events
			// recorded; the 12th onward needs didPlayerPlay or wasPlayerListed.
			if(db.didPlayerPlay(currGame, cn) || index <= numOnField){
				playersPlayed = playersPlayed+1;
				Team team = new Team();
				team.setPlayer_name(subName);
				team.setPosition(playerToAdd);
				team.setPlayerShirtNum(cn);
				AllPlayers.add(team);
			} else {
				if(db.wasPlayerListed(currGame, cn)){
					playersListed=playersListed+1;
					Team team = new Team();
					team.setPlayer_name(subName);
					team.setPosition(playerToAdd);
					team.setPlayerShirtNum(cn);
					AllPlayers.add(team);
				}
			}
				
			}
		}
		return AllPlayers;
	}

    /**
     * Appends every event name stored under half codes 100 to 113 to the firstHalfEvents text
     * view, and writes the same names, separated by <br>, as the "Tactical" HTML file. The text
     * view is appended to, so each call adds another copy.
     */
    private void runTacticalInfoReport() {

        String tactical = "";
        tactical = tactical + "Tactical Report:<br>";
        firstHalfEvents.append("\n\rTactical Report:\n\r");
        firstHalfEvents.append("\n\r");

        // tactical events are stored under the half numbers 100 to 113
        for (int i = 100; i <= 113; i++) {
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

        // statsTV is appended to rather than cleared; runUIStuff calls the first-half report and
        // then this one's second-half twin.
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

    /**
     * Same as runFirstHalfEventsReport for half "2", appending to statsTV after the first-half
     * lines and saving "Second Half Events".
     */
    private void runSecondHalfEventsReport() {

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
     * Writes data to getFilesDir()/My Documents/Game <currGame> <reportType>.html, replacing any
     * earlier file. The text is encoded as ISO-8859-1, so characters outside that set become '?';
     * getStringFromFile reads the same charset back.
     */
    private void writeStats(String reportType, String data) {

        String STATFILE = getFilesDir() + "/My Documents/Game " + currGame + " " + reportType + ".html";

        try {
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
            myFile.mkdirs();
            myFile.delete();
            myFile.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(myFile);
            try {
                // Closing the BufferedWriter flushes the data and closes the file stream; the
                // finally block closes the stream again on any path.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "iso-8859-1");
                BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                bufferedWriter.write(data);
                bufferedWriter.close();
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            displayError(e.getMessage() + " No SD Card in writeStats");
        }
    }

    /**
     * Refreshes the pitch image and the three stat-list images, then sends eleven attachments
     * through an ACTION_SEND_MULTIPLE chooser: five HTML reports, the .xls, four images and the
     * team summary. Each file Uri is added whether or not the file exists.
     */
    public void shareAllStats() {

        File filesDir = getFilesDir();

        takeSnapShot1();
        int listCount = 3;
        for (int i=0; i<listCount; i++) {
            takeListViewSnapShot1(i);
        }



        ArrayList<Uri> uris = new ArrayList<>();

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
            emailIntent.setType("plain/text");
            String extra_subject = "Match Report for Game " + currGame + " Vs " + gameOpposition;
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, extra_subject);
            ArrayList<CharSequence> extra_text = new ArrayList<>();
            extra_text.add("Custom Report");
            // EXTRA_TEXT is sent as a list of CharSequence holding "Custom Report", not as a
            // single string.
            emailIntent.putCharSequenceArrayListExtra(android.content.Intent.EXTRA_TEXT, extra_text);
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } catch (Throwable t) {
            displayError("Request failed: " + t.toString());
        }
    }

    /**
     * Alert with a warning icon and a single OK button that only dismisses it.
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

    /**
     * Stays null until onResume builds the client, which happens only while useGoogleDrive is set.
     */
    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    /**
     * Copies a local file into new Drive contents in 4 KB chunks, then creates it in pFldr with
     * the given title and MIME type. It does nothing unless the client and every argument are
     * non-null. Failures before the create step are only printed; the create result shows a
     * success or failure message.
     */
    void driveSaveToDrive(final DriveFolder pFldr, final String titl, final String mime, final File file) {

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
            result.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {
            Log.e("Google Drive", "Exception while starting resolution activity", e);
        }
    }

    /**
     * Every successful connect runs the Reports folder lookup, which creates the folder if it is
     * missing. onResume requests a connect on each resume.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Toast msg = Toast.makeText(getApplicationContext(), "Connected", Toast.LENGTH_LONG);
        msg.show();
        drive_report_folder_exists();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Toast msg = Toast.makeText(getApplicationContext(), "GoogleApiClient connection suspended", Toast.LENGTH_LONG);
        msg.show();
    }

    /**
     * Queries Drive for untrashed items titled Reports and stores the DriveId of the first exact
     * title match. If none matches, it creates a Reports folder in the root and stores the new id.
     * The metadata buffer is released after the scan.
     */
    private void drive_report_folder_exists() {

        // check if the reports folder already exists
        Query query = new Query.Builder().addFilter(Filters.and(Filters.eq(SearchableField.TITLE, FOLDER_NAME), Filters.eq(SearchableField.TRASHED, false))).build();

        Drive.DriveApi.query(mGoogleApiClient, query).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
            @Override
            public void onResult(DriveApi.MetadataBufferResult result) {

                if (result.getStatus().isSuccess()) {

                    boolean isFound = false;

                    for (Metadata m : result.getMetadataBuffer()) {

                        if (m.getTitle().equals(FOLDER_NAME)) {

                            isFound = true;
                            DriveId driveId = m.getDriveId();
                            mReportsFolderDriveId = driveId;
                            break;

                        }

                    }
                    result.getMetadataBuffer().release();

                    if (!isFound) {

                        showMessage("Create Reports Folder", "Folder not found; creating it.");
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle(FOLDER_NAME).build();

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
     * Retakes the four snapshot images, then finds or creates the Reports folder and starts one
     * asynchronous upload for each of the eleven files from getAllFileDetails. Only the first
     * matching folder receives files, and the uploads are not ordered or awaited.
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
        Query query = new Query.Builder().addFilter(Filters.and(Filters.eq(SearchableField.TITLE, FOLDER_NAME), Filters.eq(SearchableField.TRASHED, false))).build();

        Drive.DriveApi.query(mGoogleApiClient, query).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
            @Override
            public void onResult(DriveApi.MetadataBufferResult result) {

                if (result.getStatus().isSuccess()) {

                    boolean isFound = false;

                    for (Metadata m : result.getMetadataBuffer()) {

                        if (m.getTitle().equals(FOLDER_NAME)) {

                            isFound = true;
                            DriveId driveId = m.getDriveId();
                            FileDetail[] filedetails = getAllFileDetails(driveId);
                            for (int i = 0; i < filedetails.length; i++) {
                                drive_create_file_in_folder(driveId, filedetails[i].getFile(), filedetails[i].getType(), filedetails[i].getName());
                            }
                            break;

                        }

                    }
                    result.getMetadataBuffer().release();

                    if (!isFound) {

                        Toast.makeText(ReportActivity.this, "Reports Folder not found; creating it", Toast.LENGTH_SHORT).show();
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle(FOLDER_NAME).build();

                        Drive.DriveApi.getRootFolder(mGoogleApiClient).createFolder(mGoogleApiClient, changeSet).setResultCallback(new ResultCallback<DriveFolder.DriveFolderResult>() {
                            @Override
                            public void onResult(DriveFolder.DriveFolderResult result) {
                                if (!result.getStatus().isSuccess()) {
                                    showMessage("Create Folder", "Error while trying to create the folder");

                                } else {

                                    DriveId driveId = result.getDriveFolder().getDriveId();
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

    /**
     * Describes the eleven report files as FileDetail entries: the local File, a MIME type and the
     * relative path as name. HTML reports are typed text/plain, images image/jpeg and the workbook
     * application/vnd.ms-excel. The uploaded title comes from the File's own name.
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
     * Gets new Drive contents, copies the file in 1 KB chunks, then creates it under driveId with
     * the file's own name as title, unstarred. A missing file raises FileNotFoundException, which
     * is an IOException, so it takes the discard-and-message path, as does any read error.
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

                            byte[] buf = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = fis.read(buf)) != -1) {
                                outputStream.write(buf, 0, bytesRead);
                            }
                            fis.close();
                        } catch (IOException e1) {
                            showMessage("Creating File", "Unable to write " + fileName);
                            driveContents.discard(mGoogleApiClient);
                            return;
                        }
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

    /**
     * Entry point from the driveFiles menu item. Any Throwable raised while starting the upload
     * becomes a toast; later results arrive in the Drive callbacks.
     */
    public void uploadReports()
    {
        try
        {
            drive_check_folder_exists();
        } catch (Throwable e1)
        {
            displayError("Request failed: " + e1.toString());
        }
    }

    /**
     * The concise share refreshes the images, then attaches seven files: the team list, detailed
     * and tactical HTML, and the four images. With Google Drive on, it also starts the folder
     * check and upload before opening the chooser.
     */
    public void shareSomeStats(){
        File filesDir = getFilesDir();

        takeSnapShot1();
        takeListViewSnapShot1(0);
        takeListViewSnapShot1(1);
        takeListViewSnapShot1(2);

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

            // With Google Drive on, sharing also starts the Drive folder check, so a share can trigger an upload too.
            if (useGoogleDrive) drive_check_folder_exists();

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            emailIntent.setType("plain/text");
            String extra_subject = "Match Report for Game " + currGame + " Vs " + gameOpposition;
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, extra_subject);

            ArrayList<CharSequence> extra_text = new ArrayList<>();
            extra_text.add("Concise Report");
            emailIntent.putCharSequenceArrayListExtra(android.content.Intent.EXTRA_TEXT, extra_text);
            emailIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);
            startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } catch (Throwable e1) {
            displayError("Request failed: " + e1.toString());
        }

    }

    /**
     * hGoals sums event_1023 to event_1029 and aGoals sums event_1030 to event_1036, each over
     * halves "1" and "2"; events filed under other half codes are not counted. This gives the same
     * totals as getScore for currGame.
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
 * true sums event_1023 to event_1029 and false sums event_1030 to event_1036, over halves "1" and
 * "2" only; either way it makes 14 queries.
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
     * Builds "<result_> <club> <hGoals> - <opposition> <aGoals>", e.g. "... 2 - Rovers 1", and
     * opens Twitter's web intent in a browser. While saved_name still holds its default "Club
     * Name", the result_our_team_name_not_set text stands in for the prefix and club name.
     */
    public void sendTweet(){
        String tweetString;
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String ourTeamName = prefs.getString("saved_name", "Club Name");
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
     * Reads the saved game number and the display flags from PrefsFile. For a saved game it fills
     * the game text fields, swapping nulls for "", and the date is converted by
     * Common.formatToLocalDate before its null check. With game 0 it toasts and calls finish(),
     * yet still returns "0".
     */
    private String LoadSavedGame() {

        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        saved_game_no = sharedPref.getInt("saved_game", 0);
        String currGame = Integer.toString(saved_game_no);

        useSquadNos = sharedPref.getBoolean("useSquadNos", false);
        showPlayerTimes = sharedPref.getBoolean("showPlayerTimes", false);

        useSavedData = sharedPref.getBoolean("useSavedData", false);
        shotLineSet = sharedPref.getBoolean("shotLineSet", false);
        shotLineY = sharedPref.getInt("shotLineY", 0);
        pitchPercent = sharedPref.getInt("pitchPercent", 0);
        useGoogleDrive = sharedPref.getBoolean("useGoogleDrive", true);
        if (saved_game_no > 0) { // we have a saved game
            Game mGame = db.getAGame(currGame);
            gameName = mGame.getGameName();
            if (gameName == null) { gameName = "";}
            gameOpposition = mGame.getOpposition();
            if (gameOpposition == null) { gameOpposition = "";}
            gameVenue = mGame.getVenue();
            if (gameVenue == null) { gameVenue = "";}
            gameSeason = mGame.getWeather();
            if (gameSeason == null) { gameSeason = "";}
            gameDate = mGame.getDate();
            gameDate = Common.formatToLocalDate(this, gameDate);
            if (gameDate == null) { gameDate = "";}
            gameTime = mGame.getTime();
            if (gameTime == null) { gameTime = "";}
            gameCode = mGame.getCode();
        } else {
            String toastText = getString(R.string.you_need_to_add_a_game_first_);
            displayError(toastText);
            finish(); // Close the activity as can't progress
        }
        return currGame;
    }

    /**
     * Shows the bundled help page reportHelp.htm in a WebView inside an alert with a Close button.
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

    /**
     * Its single View parameter is the form android:onClick layout attributes call.
     */
    public void expandList(View view) {

        Intent intent = new Intent(this, com.jallaza.football.manager.free.ExpandableListViewActivity.class);
        startActivity(intent);
    }

	/**
	 * Inflates one marker into pitchLayout, using _x and _y as left and top margins. The default
	 * ball icon is replaced for _icon values red, blue, white and green. The label is white for
	 * half "1" and dark grey otherwise. _icon and _half must be non-null, since equals is called
	 * on them.
	 */
	public void drawTextView(plotStat cn){			
		//draw a single text view at the coordinate
		//inflate each row			
		View to_add = getLayoutInflater().inflate(R.layout.shot, pitchLayout, false);
		ImageView image = (ImageView) to_add.findViewById(R.id.shotImage);
		image.setImageResource(R.drawable.ic_ball);
		if (cn._icon.equals("red"))
		{
			image.setImageResource(R.drawable.ic_red_ball_icon);
		}
		if (cn._icon.equals("blue"))
		{
			image.setImageResource(R.drawable.ic_blue_ball_icon);
		}
		if (cn._icon.equals("white"))
		{
			image.setImageResource(R.drawable.ic_blue_white_icon);
		}
		if (cn._icon.equals("green"))
		{
			image.setImageResource(R.drawable.ic_goal);
		}
		TextView tv = (TextView) to_add.findViewById(R.id.shotText);
		pitchLayout.addView(to_add);	
		tv.setText(cn._text);

		//Set the coordinates
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)to_add.getLayoutParams();

		mParams.leftMargin = cn._x;
		mParams.topMargin = cn._y;

		to_add.setLayoutParams(mParams);

		//Text colour depends on the half
		if (cn._half.equals("1"))
		{
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setTextColor(Color.DKGRAY);
		}
		tv.setGravity(Gravity.CENTER);						
	}		
	
	/**
	 * Captures the pitch layout through its drawing cache and saves it as Game_<gameNumber>.jpg at
	 * JPEG quality 90 under My Documents/Report Images, creating the folder if needed. The cache
	 * is copied with createBitmap before it is disabled, because disabling destroys the cached
	 * bitmap.
	 */
	public void takeSnapShot1()
	{					
		//Save the view as an image
		String bitmapName = "Game_" + gameNumber;		
		String tarDir = "/My Documents/Report Images/";
		String STATFILE = getFilesDir() + tarDir + bitmapName + ".jpg";

		//save the image with name in same directory
		try {			

			String toastString;
			File destDir = new File(getFilesDir() + tarDir);
			try {
				if (!destDir.exists()) {
					destDir.mkdirs();					
				}
			} catch (SecurityException e) {
				toastString = e.getMessage() + " No SD Card";
				displayError(toastString);
			}

			View v1 = findViewById(R.id.rep_rlid);
			v1.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());

			v1.setDrawingCacheEnabled(false);

			File imageFile = new File(STATFILE);
			OutputStream fout;
			try {
				fout = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
				fout.flush();								
				fout.close();
				toastString = "Image " + bitmapName + " Saved in\nMy Documents\\Report Images";
				displayError(toastString);
			}
			catch (FileNotFoundException e) {
				toastString = e.getMessage() + "File Not Found !!!";
				displayError(toastString);
				e.printStackTrace();
			}
			catch (IOException e) {
				toastString = e.getMessage() + " IO Exception !!!";
				displayError(toastString);
				e.printStackTrace();
			}											
		} catch (Exception e) {
			String toastString = e.getMessage() + " No Storage Available";
			displayError(toastString);
		}				
	}
	
	/**
	 * List 0 captures the match list as "All", 1 the first half as "1st" and 2 the second half as
	 * "2nd". Any other value captures rl1st with an empty label, giving "Game_<n> _stats.jpg".
	 * Saving follows the same steps as takeSnapShot1.
	 */
	public void takeListViewSnapShot1(int list)
	{					
		//Save the chosen list view as an image
		String half = "";
		View v1 = findViewById(R.id.rl1st);
		switch (list)
		{
		case 0:
			v1 = findViewById(R.id.rlall);
			half = "All";
			break;
		case 1:
			v1 = findViewById(R.id.rl1st);
			half = "1st";
			break;
		case 2:
			v1 = findViewById(R.id.rl2nd);
			half = "2nd";
			break;
		}
		
		String bitmapName = "Game_" + gameNumber + " " + half + "_stats" ;		
		String tarDir = "/My Documents/Report Images/";
		String STATFILE = getFilesDir() + tarDir + bitmapName + ".jpg";

		//save the image with name in same directory
		try {			

			String toastString;
			File destDir = new File(getFilesDir() + tarDir);
			try {
				if (!destDir.exists()) {
					destDir.mkdirs();					
				}
			} catch (SecurityException e) {
				toastString = e.getMessage() + " No SD Card";
				displayError(toastString);
			}
			
			v1.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());

			v1.setDrawingCacheEnabled(false);

			File imageFile = new File(STATFILE);
			OutputStream fout;
			try {
				fout = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
				fout.flush();								
				fout.close();
				toastString = "Image " + bitmapName + " Saved in\nMy Documents\\Report Images";
				displayError(toastString);
			}
			catch (FileNotFoundException e) {
				toastString = e.getMessage() + "File Not Found !!!";
				displayError(toastString);
				e.printStackTrace();
			}
			catch (IOException e) {
				toastString = e.getMessage() + " IO Exception !!!";
				displayError(toastString);
				e.printStackTrace();
			}											
		} catch (Exception e) {
			String toastString = e.getMessage() + " No Storage Available";
			displayError(toastString);
		}				
	}
	
	/**
	 * Runs from the layout listener after onCreate. It reloads the game fields with ""+
	 * concatenation, so a null field becomes "null", and reads the team colours. The local
	 * saved_game_no shadows the field, which stays unchanged.
	 */
	public void LoadPlotSavedGame()
	{
		SharedPreferences sharedPref = getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		int saved_game_no = sharedPref.getInt("saved_game", 0);
		gameNumber =""+ saved_game_no;
		homeColour =  sharedPref.getInt("HomeColourInt", 0xfff0f8ff);
		awayColour =  sharedPref.getInt("AwayColourInt", 0xfff0f8ff);

		//Get all the info on this game
		Game game;
		game = db.getAGame(""+saved_game_no);				
		gameName = ""+game.getGameName();
		gameOpposition = ""+game.getOpposition();
		gameVenue = ""+game.getVenue();			
		gameSeason = ""+game.getWeather();
		gameDate = ""+game.getDate();
		game_Time = ""+game.getTime();
		teamSize = ""+game.getTeamSize();
		game_code = ""+game.getCode();										
	}

	/**
	 * Fills the static report colours shared by every instance, with 0xfff0f8ff for unset keys,
	 * and derives the darker hint colours. It also sets gameNumber.
	 */
	public void initialiseColours()
	{		
		SharedPreferences sharedPref = getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		int saved_game_no = sharedPref.getInt("saved_game", 0);
		gameNumber =""+ saved_game_no;
		repHomeColour =  sharedPref.getInt("HomeColourInt", 0xfff0f8ff);
		repAwayColour =  sharedPref.getInt("AwayColourInt", 0xfff0f8ff);

		repAwayColourHint = colChange(repAwayColour);	
		repHomeColourHint = colChange(repHomeColour);	
	}

	//Darkens a colour by scaling its brightness to 60%
	public int colChange(int changeColour)
	{		
		// Example: a colour with HSV value 1.0 becomes 0.6, while hue and saturation are kept.
		// HSVToColor(float[]) returns a fully opaque colour, so any alpha in the input is dropped.
		float[] colours = new float[3];
		Color.colorToHSV(changeColour, colours);
		colours[2] = colours[2] * (float) 0.6;			
		int argb = Color.HSVToColor(colours);

		return argb;		
	}
	
	/**
	 * Copies Common's plot stats for the "summary" mode. An item whose _endX equals 99999 is drawn
	 * as a marker view; every other item goes into one DrawLines view added on top of the pitch,
	 * even when that list is empty.
	 */
	private void getPlotStatsByHalf() //adds the plotstats for each half to the map
	{		
		List<plotStat> plotStats = 
				new ArrayList<plotStat>(Common.getCommonPlotStatsByHalf(getApplicationContext(), currGame, 
						"summary", useSquadNos));
		List<plotStat> plotStatsLines = new ArrayList<plotStat>();

		//draw them all onto the canvas
		if (plotStats == null)
		{ //No stats
		}
		else
		{									
			//Draw the plotstats first for each half		
			//redraw the text views as well
			for (plotStat cn : plotStats)
			{
				//check for lines to draw
				if (cn._endX == 99999)
				{
					//draw a text view
					drawTextView(cn);
				} else {
					plotStatsLines.add(cn);
				}
			}

			//add one drawlines view covering all the line stats on the pitch
			DrawLines lines;
			lines = new DrawLines(this, plotStatsLines);
			//Now add everything to the rl
			RelativeLayout pitchRL = (RelativeLayout) findViewById(R.id.rep_rlid);									
			pitchRL.addView(lines);			
		}									
	}
	   
	/**
	 * Builds a workbook with two sheets and writes it to Game_<currGame>_stats.xls, replacing any
	 * earlier file. "Detailed Stats" has four columns: a header row, a merged First Half row, the
	 * first-half rows, a merged Second Half row and the second-half rows. "Player Stats" has a
	 * header row with each stat merged over a 1st and 2nd column, a row of 1st/2nd labels, then
	 * one row per sheetAll line split on ';'.
	 */
	private void createDetailedSheet(List<SheetRowData> firstHalf, List<SheetRowData> secondHalf, List<String> teamListData, String columnsToAdd)
    {			
    	String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame +"_stats.xls";		
    	
    	int colA = 0, colB = 0, colC = 0, colD = 0;
    	int rowIndex=0;
    	String toastText;
    	
    	String headA = "Stat"; // get column header names
    	String headB = "Sub-stat";
    	String headC = "Count";
    	String headD = "Players";
    	
    	//Team list details sheet
    	int teamListSheetRowIndex = 0;
    	int teamListColA = 0, teamListColB = 0, teamListColC = 0, teamListColD = 0, teamListColE = 0, teamListColF = 0;
    	
    	String teamListheadA = "No."; 
    	String teamListheadB = "Name"; 
    	String teamListheadC = "Goals"; 
    	String teamListheadD = "Assists"; 
    	String teamListheadE = "Passes"; 
    	String teamListheadF = "Tackles"; 
    	
    	HSSFWorkbook wb = new HSSFWorkbook();
    	wb.getCreationHelper();
    	
    	HSSFSheet sheet = wb.createSheet("Detailed Stats");
    	HSSFSheet teamListSheet = wb.createSheet("Player Stats");
    	
    	HSSFRow row = sheet.createRow(rowIndex);
    	HSSFCell cell = row.createCell(0);
    	cell.setCellValue(headA);

    	cell = row.createCell(1);
    	cell.setCellValue(headB);

    	cell = row.createCell(2);
    	cell.setCellValue(headC);

    	cell = row.createCell(3);
    	cell.setCellValue(headD);
    	rowIndex++;
    	
    	//first half stats - loop round and display each log entry
    	//create first half row
    	HSSFRow rowFirst = sheet.createRow((short)rowIndex);
    	HSSFCell cell_1 = rowFirst.createCell(0);
    	cell_1.setCellValue("First Half");
    	//Now merge the cell 
    	sheet.addMergedRegion(new CellRangeAddress( rowIndex,//first row
    			rowIndex,//last row  (0-based)
    			0,//first column (0-based)
    			3//last column  (0-based)
    			));    	
    	//Next line
    	rowIndex++;
    	
    	// Column widths track the longest text seen. setColumnWidth counts in 1/256 of a
    	// character, so a 10-character maximum gives (10+1)*256 = 2816.
    	if (headA.length()>colA) colA = headA.length();
    	if (headB.length()>colB) colB = headB.length();
    	if (headC.length()>colC) colC = headC.length();
    	if (headD.length()>colD) colD = headD.length();
    	
    	for (int i=0;i<firstHalf.size();i++)
    	{ // write each log entry
    		SheetRowData cn = firstHalf.get(i);
    		HSSFRow rowa = sheet.createRow(rowIndex);
        	HSSFCell cella = rowa.createCell(0);
        	cella.setCellValue(cn._tag1);

        	HSSFCell cellb = rowa.createCell(1);
        	cellb.setCellValue(cn._tag2);

        	HSSFCell cellc = rowa.createCell(2);
        	cellc.setCellValue(cn._tag3);

        	HSSFCell celld = rowa.createCell(3);
        	celld.setCellValue(cn._tag4);
        	
        	if (cn._tag1.length()>colA) colA = cn._tag1.length();
        	if (cn._tag2.length()>colB) colB = cn._tag2.length();
        	if (cn._tag3.length()>colC) colC = cn._tag3.length();
        	if (cn._tag4.length()>colD) colD = cn._tag4.length();
        	
        	rowIndex++; //increment the row to display the next                	
    	}
    	
    	//second half stats - loop round and display each log entry
    	//create second half row
    	HSSFRow rowSecond = sheet.createRow((short)rowIndex);
    	HSSFCell cell_2 = rowSecond.createCell(0);
    	cell_2.setCellValue("Second Half");
    	//Now merge the cell 
    	sheet.addMergedRegion(new CellRangeAddress( rowIndex,//first row
    			rowIndex,//last row  (0-based)
    			0,//first column (0-based)
    			3//last column  (0-based)
    			));    	
    	//Next line
    	rowIndex++;

    	for (int i=0;i<secondHalf.size();i++)
    	{ // write each log entry
    		SheetRowData cn = secondHalf.get(i);
    		HSSFRow rowa = sheet.createRow(rowIndex);
        	HSSFCell cella = rowa.createCell(0);
        	cella.setCellValue(cn._tag1);

        	HSSFCell cellb = rowa.createCell(1);
        	cellb.setCellValue(cn._tag2);

        	HSSFCell cellc = rowa.createCell(2);
        	cellc.setCellValue(cn._tag3);

        	HSSFCell celld = rowa.createCell(3);
        	celld.setCellValue(cn._tag4);
        	
        	rowIndex++; //increment the row to display the next                	
    	}
    	
    	sheet.setColumnWidth(0, (colA+1)*256);
    	sheet.setColumnWidth(1, (colB+1)*256);
    	sheet.setColumnWidth(2, (colC+1)*256);
    	sheet.setColumnWidth(3, (colD+1)*256);

    	//Now create individual team list sheet
    		String[] headers = columnsToAdd.split(";");
		// write the header row
    	HSSFRow teamListSheetRow = teamListSheet.createRow(teamListSheetRowIndex);
    	HSSFCell cella = teamListSheetRow.createCell(0);
	    	cella.setCellValue(teamListheadA);

	    	HSSFCell cellb = teamListSheetRow.createCell(1);
	    	cellb.setCellValue(teamListheadB);
	    	//Each stat header spans two columns (1st and 2nd half)
	    	teamListSheet.addMergedRegion(new CellRangeAddress( 
	    			teamListSheetRowIndex,//first row
	    			teamListSheetRowIndex,//last row  (0-based)
	    			2,//first column (0-based)
	    			3//last column  (0-based)
	    			));    	

	    	// addCellValue goes through CellUtil.createCell, which returns the existing cell at
	    	// that column, so the plain createCell before it is simply reused.
	    	teamListSheetRow.createCell(2);
	    	addCellValue(wb, teamListSheetRow, 2, teamListheadC);
	    	teamListSheet.addMergedRegion(new CellRangeAddress( 
	    			teamListSheetRowIndex,//first row
	    			teamListSheetRowIndex,//last row  (0-based)
	    			4,//first column (0-based)
	    			5//last column  (0-based)
	    			));    	

	    	teamListSheetRow.createCell(4);
	    	addCellValue(wb, teamListSheetRow, 4, teamListheadD);
	    	teamListSheet.addMergedRegion(new CellRangeAddress( 
	    			teamListSheetRowIndex,//first row
	    			teamListSheetRowIndex,//last row  (0-based)
	    			6,//first column (0-based)
	    			7//last column  (0-based)
	    			));    	

	    	teamListSheetRow.createCell(6);
	    	addCellValue(wb, teamListSheetRow, 6, teamListheadE);
		teamListSheet.addMergedRegion(new CellRangeAddress( 
    			teamListSheetRowIndex,//first row
    			teamListSheetRowIndex,//last row  (0-based)
    			8,//first column (0-based)
    			9//last column  (0-based)
    			));    	

	    	teamListSheetRow.createCell(8);
	    	addCellValue(wb,teamListSheetRow, 8, teamListheadF);
	    	
	    //Now loop through and add cells for the extra columns
	    for (int i=0;i<headers.length;i++)
	    {
	    	//merge two columns for every 'columns to add' header
	    	teamListSheet.addMergedRegion(new CellRangeAddress( 
	    			teamListSheetRowIndex,//first row
	    			teamListSheetRowIndex,//last row  (0-based)
	    			i*2+10,//first column (0-based)
	    			i*2+11//last column  (0-based)
	    			));   
			// Chosen stat i is merged over columns i*2+10 and i*2+11: the second chosen stat
			// covers columns 12 and 13. With no chosen stats, "".split(";") still yields one empty
			// header, so one blank pair is added.
			addCellValue(wb, teamListSheetRow, i*2 + 10, headers[i]);
	    }
    	if (teamListheadA.length()>teamListColA) teamListColA = teamListheadA.length();
    	if (teamListheadB.length()>teamListColB) teamListColB = teamListheadB.length();
    	if (teamListheadC.length()>teamListColC) teamListColC = teamListheadC.length();
    	if (teamListheadD.length()>teamListColD) teamListColD = teamListheadD.length();
    	if (teamListheadE.length()>teamListColE) teamListColE = teamListheadE.length();
    	if (teamListheadF.length()>teamListColF) teamListColF = teamListheadF.length();
	    	
    	
    	//Next line
    	teamListSheetRowIndex++;
    	//1st half 2nd half row for merged cells
    	teamListSheetRow = teamListSheet.createRow(teamListSheetRowIndex);

    	// The first two columns of the second header row are merged, matching the empty cell above
    	// No. and Name on the HTML page.
    	teamListSheet.addMergedRegion(new CellRangeAddress( 
    			teamListSheetRowIndex,//first row
    			teamListSheetRowIndex,//last row  (0-based)
    			0,//first column (0-based)
    			1//last column  (0-based)
    			));  

    	// The four built-in stats take columns 2 to 9, with 1st in even columns and 2nd in odd
    	// ones.
    	for (int i=0;i<4;i++)
    	{
        	addCellValue(wb, teamListSheetRow, i*2 + 2, "1st");
        	addCellValue(wb, teamListSheetRow, i*2 + 3, "2nd");
    	}
        	
	    //Now loop through and add cells for the extra columns
        if (headers.length>0)
        {        	    	
	        for (int i=0;i<headers.length;i++)
	        {
	        	addCellValue(wb, teamListSheetRow, i*2 + 10, "1st");
	        	addCellValue(wb, teamListSheetRow, i*2 + 11, "2nd");
	        }
        }
    	
    	//Write the data
    	teamListSheetRowIndex = 2;

    	// Data starts at the third row. String.split drops trailing empty fields, so
    	// "7;Sam;1;;;;;;;" yields only three cells; the "Subs" line becomes a single cell in
    	// column 0.
    	for (int j=0;j<teamListData.size();j++)
    	{ // write each log entry
    		String cn = teamListData.get(j);
    		String[] lineItems = cn.split(";");
    		    		
    		HSSFRow rowa = teamListSheet.createRow(teamListSheetRowIndex);
    		
    		//now loop through pulling out the relevant items
    		for (int i=0;i<lineItems.length;i++)
    		{
        		// Only the name column is left aligned and widened to fit player names; every
        		// other cell is centred.
        		if (i == 1)
        		{
    				addCellValueLeft(wb, rowa, i, lineItems[i]);
    	        	if (lineItems[i].length()>teamListColB) teamListColB = lineItems[i].length();
        		} else {    			
    				addCellValue(wb, rowa, i, lineItems[i]);
        		}
    		}

        	
        	teamListSheetRowIndex++; //increment the row to display the next                	
    	}
    
        // Paired half columns share the width computed from their stat header; columns from 10 on
        // keep the default width.
        teamListSheet.setColumnWidth(0, (teamListColA+1)*256);
        teamListSheet.setColumnWidth(1, (teamListColB+1)*256);
        teamListSheet.setColumnWidth(2, (teamListColC+1)*256);
        teamListSheet.setColumnWidth(3, (teamListColC+1)*256);
        teamListSheet.setColumnWidth(4, (teamListColD+1)*256);
        teamListSheet.setColumnWidth(5, (teamListColD+1)*256);
        teamListSheet.setColumnWidth(6, (teamListColE+1)*256);
        teamListSheet.setColumnWidth(7, (teamListColE+1)*256);
        teamListSheet.setColumnWidth(8, (teamListColF+1)*256);
        teamListSheet.setColumnWidth(9, (teamListColF+1)*256);
    	
    	//Save
        try {
			File destDir = new File(getFilesDir() + "/My Documents");
			try {
				if (!destDir.exists()) {
					destDir.mkdirs();					
				}
			} catch (SecurityException e) {
				toastText = e.getMessage() + " Writing xls";
				displayError(toastText);
			}
    		// Create the dir & file if needed        				
    		File myFile = new File(STATFILE);
    		// Same mkdirs-then-delete sequence as createEventXML, leaving the parent folders in
    		// place and no file or directory at the path.
    		myFile.mkdirs();    		
    		myFile.delete();

    		//create the file in the dir
    		if (myFile.createNewFile()) {
    			FileOutputStream fOut = new FileOutputStream(myFile);
    			wb.write(fOut);
    			fOut.close();
    		} else {
	    		// Create write to file
    			FileOutputStream fOut = new FileOutputStream(myFile);
    			wb.write(fOut);
    			fOut.close();    				
    		}
    		toastText = "xls created in " + STATFILE;    		
    		displayError(toastText);    		

    	} catch (Exception e) {
    		toastText = e.getMessage() + " in writeStats"; //Toast to warn
    		displayError(toastText);
    	}

    }
	
	/**
	 * CellUtil.createCell sets the text on the cell at column i, creating it if absent.
	 * setAlignment then applies a workbook style with the requested alignment, which CellUtil
	 * shares between cells.
	 */
	public void addCellValue(HSSFWorkbook wb, HSSFRow row, int i, String text)
	{
		//Style the value, centre aligned
	    	CellUtil.setAlignment(CellUtil.createCell(row, i, text), wb, (short) 2); 
	}
	
	public void addCellValueLeft(HSSFWorkbook wb, HSSFRow row, int i, String text)
	{
		//Style the value, left aligned
	    	CellUtil.setAlignment(CellUtil.createCell(row, i, text), wb, (short) 1); 
	}

	//Code for removing any unused progress dials	
	public void onPause(){ 
		// After pd is dismissed and set to null, a BackgroundTask still running will find no
		// dialog in onPostExecute and skip runUIStuff, leaving the views unfilled.
		super.onPause();  
		//Dismiss any progress dialog to avoid window leaks
		if(pd!=null&&pd.isShowing()){ 
			pd.dismiss(); 
			pd=null; 
		} 
	}

	/**
	 * Generates any missing or stale detailed and team-list HTML off the UI thread behind a modal
	 * dialog, then waits a further 1.5 seconds. On the UI thread it fills every view through
	 * runUIStuff. It does the same work, in the same order, as refreshReports' worker, but it
	 * respects useSavedData.
	 */
	private class BackgroundTask extends AsyncTask<String, Void, Object> {
		
		protected void onPreExecute() {
	          // Indeterminate and not cancelable, so the user cannot dismiss it while the reports
	          // are generated.
	          pd = ProgressDialog.show(ReportActivity.this, "Working..", "Loading Reports...", true,
	                  false);
	          super.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(String... arg0) {
    		generateDetailedStatsHtmlIfNotExist();        		
    		generateTeamListDetailHtmlIfNotExist();
			
		    //wait briefly so the progress dialog is seen
			try { Thread.sleep(1500); } catch (InterruptedException e1) {	e1.printStackTrace(); }

			// The returned value is passed to onPostExecute, which does not read it.
			return "replace this with your data object";
		}
		@Override
		protected void onPostExecute(Object result) {
		    // Skips all UI work once the activity is finishing; runUIStuff runs before the dialog
		    // is dismissed.
		    if(!ReportActivity.this.isFinishing())
		    {	//Only stop processing if not closed
		        // dismiss the dialog showing the progress
	            if (pd != null && pd.isShowing()) {
	            	runUIStuff();
	                pd.dismiss();
	            }	            	
				super.onPostExecute(result);
		    }
		}
	}

}
