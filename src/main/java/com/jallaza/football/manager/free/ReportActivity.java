package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends Activity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "Google Drive";
    public static final String PREFS_NAME = "PrefsFile";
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
    int homeColour;
    int awayColour;
    int pitchPercent;
    int Measuredheight;
    int Measuredwidth;
    boolean showPlayerTimes;
    boolean useGoogleDrive;
    boolean useSavedData;
    boolean useSquadNos;
    boolean shotLineSet;
    int shotLineY;
    int saved_game_no;
    int numOnField;
    String gameNumber;
    String gameName;
    String gameCode;
    String gameOpposition;
    String gameSeason;
    String gameDate;
    String gameTime;
    String gameVenue;
    String teamSize;
    String aGoals;
    String hGoals;
    String currGame;
    String wvBody;
    String wv1Body;
    DatabaseHandler db;
    ProgressDialog pd;
    ProgressDialog progress;
    ScrollView mainReportRL;
    RelativeLayout pitchLayout;
    RelativeLayout reportCustStatsRL;
    WebView report;
    TextView plotHeader;
    TextView firstHalfEvents;
    TextView statsTV;
    TextView statsTV1st;
    TextView statsTV2nd;
    WebView teamStatsWV;
    WebView teamListWV;
    WebView detailedWV;
    WebView summaryWV;
    ViewGroup root;
    ImageView reportShare;
    ScrollView scrollView1;
    private ProgressBar bar;
    private Menu optionsMenu;
    ListViewForEmbeddingInScrollView list1st;
    CustomAdapterReports adapter1st;
    ListViewForEmbeddingInScrollView list2nd;
    CustomAdapterReports adapter2nd;
    static int repHomeColour;
    static int repAwayColour;
    static int repHomeColourHint;
    static int repAwayColourHint;
    String game_Time;
    String game_code;
    DriveId mDriveId;
    private DriveId mFileId;
    public DriveFile file;
    private boolean fileOperation = false;
    public DriveId mReportsFolderDriveId;
    public ArrayList<statDetail> CustomListViewValuesArr1st = new ArrayList<statDetail>();
    public ArrayList<statDetail> CustomListViewValuesArr2nd = new ArrayList<statDetail>();
    public ArrayList<statDetail> CustomListViewValuesArrAll = new ArrayList<statDetail>();
    TextView statsTVall;
    ListViewForEmbeddingInScrollView listall;
    CustomAdapterReports adapterall;
    /**
     * Created while the activity is constructed on the main thread, so posted work runs there.
     */
    Handler messageHandler = new Handler();
    List<SheetRowData> firstHalf = new ArrayList<SheetRowData>();
    List<SheetRowData> secondHalf = new ArrayList<SheetRowData>();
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
     * doInBackground only starts a separate thread and returns at once, so onPostExecute follows
     * immediately. ShowTeamStats therefore runs 700 ms after the click, not when the bar fills.
     * The bar itself needs 20 steps of 5 every 200 ms, about 4 seconds, to reach 100.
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
            // The Handler is created in onPostExecute on the main thread, so ShowTeamStats also
            // runs on the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowTeamStats();
                }
            }, 700);
        }
    }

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
     * decoded with the platform default charset. Closing the reader also closes the stream passed
     * in.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);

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

        reportCustStatsRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new ProgressTask().execute();
            }
        });

        // Report Share button listener
        reportShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // The share button fires the email menu action directly, so optionsMenu must
                // already be assigned before the button is tapped.
                openOptionsMenu();
                optionsMenu.performIdentifierAction(R.id.email, 0);

            }
        });

        // The current game is loaded first because the team size and colours below depend on it.
        // Score, summary and background report work run only when saved_game_no is above zero.
        currGame = this.LoadSavedGame();
        numOnField = Common.numOfPlayersOnTeam(ReportActivity.this, db.getGameTeamSize(currGame));
        initialiseColours();

        if (saved_game_no > 0) {
            UpdateScore();
            UpdateSummary();
            BackgroundTask backgroundTask = new BackgroundTask();
            backgroundTask.execute("Any parameters the task needs here");
        }

        Point size = new Point();
        WindowManager w = getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(outMetrics);

        // Display.getSize exists from API 13; older devices fall back to the deprecated getWidth
        // and getHeight.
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
        // The cast requires pitchLayout's parent to be a LinearLayout. A 1080 px wide screen gives
        // a 1080 x 1080 pitch area.
        params.height = Measuredwidth;
        pitchLayout.setLayoutParams(params);

        //noinspection deprecation
        ViewTreeObserver vto = mainReportRL.getViewTreeObserver();
        // The pitch plot and per-half stats need laid-out views with real sizes, so they wait for
        // the first global layout. The listener then removes itself so they run once. The removal
        // method was renamed in Jelly Bean, hence the version split.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                ReportActivity.this.LoadPlotSavedGame();
                getPlotStatsByHalf();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mainReportRL.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mainReportRL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        Resources res = getResources();

        list1st = (ListViewForEmbeddingInScrollView) findViewById(R.id.listView1st);
        adapter1st = new CustomAdapterReports(this, CustomListViewValuesArr1st, res);
        list1st.setAdapter(adapter1st);
        list2nd = (ListViewForEmbeddingInScrollView) findViewById(R.id.listView2nd);
        adapter2nd = new CustomAdapterReports(this, CustomListViewValuesArr2nd, res);
        list2nd.setAdapter(adapter2nd);
        listall = (ListViewForEmbeddingInScrollView) findViewById(R.id.listViewAll);
        adapterall = new CustomAdapterReports(this, CustomListViewValuesArrAll, res);
        listall.setAdapter(adapterall);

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

    private void runUIStuff() {

        runOnUiThread(new Runnable(){
           public void run() {
               if (ReportActivity.this.saved_game_no > 0) {
                    runTacticalInfoReport();
                    runFirstHalfEventsReport();
                    runSecondHalfEventsReport();
                   loadTeamListDetailWebview();
                   loadDetailedStatsWebview();
                   // Each list is cleared and its adapter refreshed before updateStatsNew refills
                   // it; without this, rows from an earlier run would stay and repeat.
                   CustomListViewValuesArr1st.clear();
                   adapter1st.notifyDataSetChanged();
                   CustomListViewValuesArr2nd.clear();
                   adapter2nd.notifyDataSetChanged();
                   CustomListViewValuesArrAll.clear();
                   adapterall.notifyDataSetChanged();
                    updateStatsNew("all");
                    updateStatsNew("first");
                    updateStatsNew("second");
                    runTeamListReport();
               }
               // Inside the Runnable, "this" is the Runnable, so only a thread waiting on this
               // same object is woken. The notify happens whether or not a saved game was loaded.
               synchronized (this) {
                   this.notify();
               }
           }
        });
    }

    /**
     * Uses the same position in all three lists, so they must have equal lengths or get throws
     * IndexOutOfBoundsException.
     */
    public void onItemClick(int mPosition) {
        statDetail tempValues = CustomListViewValuesArr1st.get(mPosition);
        statDetail tempValues1 = CustomListViewValuesArr2nd.get(mPosition);
        statDetail tempValuesAll = CustomListViewValuesArrAll.get(mPosition);
    }

    /**
     * Looks up framework view ids by name. If a name is absent, getIdentifier returns 0 and
     * findViewById finds nothing, so the null checks turn that step into a no-op. The views exist
     * only once the dialog's content has been created.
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
     * list selects the target: 0 is the full game, 1 the first half, 2 the second half. Any other
     * value builds the row but adds it nowhere. The same two ints supply both the displayed text
     * and the progress values, so they are read against statMax.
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
     * Returns {home, away}, defaulting to 50/50. The third field is read only when there are
     * exactly three fields and it splits on ":" into exactly two parts. Each side is parsed on its
     * own: "60:40" gives {60, 40}, "60:x" gives {60, 50}, and "60" alone gives {50, 50}.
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

}
