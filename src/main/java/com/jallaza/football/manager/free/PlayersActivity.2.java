package com.jallaza.football.manager.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;

public class PlayersActivity extends Activity implements View.OnClickListener,
        View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback {

    DatabaseHandler db;

    private long playTime;
    Chronometer playTimeChronometer;
    private long gameTime;
    Chronometer gameTimeChronometer;
    private long homeTime;
    Chronometer homeTimeChronometer;
    private long awayTime;
    Chronometer awayTimeChronometer;
    TextView textHomeScore;

    String firstHalfPlayTime;
    String secondHalfPlayTime;

    boolean CurrentHalf;
    boolean BallInPlay;
    boolean Possession;
    boolean tipOff;
    boolean midfield;
    String deadBall;
    long chronoTemp;
    long chronoStart;
    boolean useShaker;
    boolean gameStart;
    String gameName;
    String gameOpposition;

    long homeDef;
    long homeMid;
    long homeAtt;
    long awayDef;
    long awayMid;
    long awayAtt;

    long homeDef1;
    long homeMid1;
    long homeAtt1;
    long awayDef1;
    long awayMid1;
    long awayAtt1;

    long homeDef2;
    long homeMid2;
    long homeAtt2;
    long awayDef2;
    long awayMid2;
    long awayAtt2;

    static int homeColour;
    static int homeColourHint;
    static int awayColour;
    static int awayColourHint;

    int homeTextColour;
    int awayTextColour;
    int defaultColour;

    String firstHalfTime;
    String secondHalfTime;

    String currPlayer = "";
    String currHalf;
    boolean gameOn;
    int gameStatus = 0;
    Boolean firstRun = false;

    Timer myTimer;
    backgroundTimer myTask;

    boolean writingFinalStats;
    private Shaker shaker = null;
    String currGame;
    boolean useSquadNos;
    String game_homeColour;
    String game_awayColour;
    String lastHomeScore;
    String lastAwayScore;

    int whiteText;
    int blackText;
    Button buttonUndo;

    NotificationManager notificationManager;
    long lastTimeLogged;
    int oldTerrIndex;

    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setTitle(title).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    long when = 3151431514L;

    /**
     * The id 314159229 must match the one onResume cancels, or the notification stays up after
     * returning.
     */
    private void generateNotification(Context context, String message) {
        int icon = R.drawable.ball_40;
        Resources res = context.getResources();
        String appname = res.getString(R.string.app_name);
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The long request code wraps when cast to int because it exceeds Integer.MAX_VALUE.
        // FLAG_UPDATE_CURRENT reuses any existing pending intent with that code and only refreshes
        // its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                (int) when, new Intent(this, PlayersActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Use the same text for the ticker and the expanded notification
        CharSequence tickerText = appname;

        // the next two lines initialize the Notification, using the
        // configurations above
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        Notification notification = builder.setContentIntent(contentIntent)
                .setSmallIcon(icon).setTicker(tickerText)
                .setWhen(0).setAutoCancel(true).setContentTitle(appname)
                .setContentText(message).build();

        // keep the manager in a field so that the notification can be
        // cancelled later
        notificationManager.notify(314159229, notification);
    }

    /**
     * Sets the private framework flag so the action bar shows its overflow button even on devices
     * with a hardware menu key. Any reflection failure is only logged, leaving the default menu
     * behaviour.
     */
    private void getOverflowMenu() {

        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button records its stage in gameStatus: start 0, half time 1, second half 2, full time
     * 3. Reset leaves gameStatus and gameOn unchanged.
     */
    public void startHalves() {
        // custom dialog
        final Dialog dialog = new Dialog(PlayersActivity.this);
        dialog.setContentView(R.layout.start_halves);
        dialog.setTitle("Start Game Timer");

        Button start = (Button) dialog.findViewById(R.id.gameStart);
        Button half = (Button) dialog.findViewById(R.id.gameHalfTime);
        Button second = (Button) dialog.findViewById(R.id.gameSecondHalf);
        Button full = (Button) dialog.findViewById(R.id.gameFullTime);
        Button reset = (Button) dialog.findViewById(R.id.gameReset);

        // if button is clicked, close the custom dialog
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameOn = true;
                currHalf = "1";
                CurrentHalf = false;
                // Clears the clocks before startTimer, so the first half starts from zero.
                reset();
                startTimer();
                UpdateTitleBar();
                gameStatus = 0;
                dialog.dismiss();
            }
        });

        half.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gameOn = false;
                UpdateTitleBar();
                gameStatus = 1;
                btnHalfTime();
            }
        });

        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipOff = true;
                btnSecondHalf();
                UpdateTitleBar();
                gameStatus = 2;
                dialog.dismiss();
            }
        });

        full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameOn = false;
                // Player times are brought up to date before pausing, so the last stretch of play
                // is counted.
                updatePlayerTimes();
                pause();
                UpdateTitleBar();
                gameStatus = 3;
                dialog.dismiss();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                pause();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The chronometer text may hold a label line above the time; the second line is taken when
     * present, otherwise the whole text.
     */
    public String getTime() {
        CharSequence text = gameTimeChronometer.getText();
        String html = text.toString();
        String[] parts = html.split("\n");
        String time;
        int partsLength = parts.length;
        if (partsLength > 1) {
            time = parts[1];
        } else {
            time = parts[0];
        }
        return time;
    }

    /**
     * Resets the per-match strings and then sets the colours. Colours stored with the loaded game
     * win over the preference colours, which default to red for home and yellow for away.
     */
    public void initialiseUI() {

        firstHalfTime = "0";
        secondHalfTime = "0";
        firstHalfPlayTime = "0";
        secondHalfPlayTime = "0";
        lastHomeScore = " ";
        lastAwayScore = " ";
        deadBall = "Tip Off ";

        currPlayer = " ";

        currGame = LoadSavedGame();
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", 0);
        int newHomeColor = sharedPref.getInt("HomeColourInt", Color.RED);
        int newAwayColor = sharedPref.getInt("AwayColourInt", Color.YELLOW);

        // Check if the game we are reloading has own colours
        if (game_homeColour != null && !game_homeColour.equals("")) {
            homeColour = getColour(game_homeColour);
        } else {
            homeColour = newHomeColor;
        }

        if (game_awayColour != null && !game_awayColour.equals("")) {
            awayColour = getColour(game_awayColour);
        } else {
            awayColour = newAwayColor;
        }

        // A brightness score below 150 counts as dark and gets white text; anything else gets
        // black.
        int retColour = Common.isDark(homeColour);
        if (retColour < 150) {
            homeTextColour = Color.WHITE;
        } else {
            homeTextColour = Color.BLACK;
        }

        retColour = Common.isDark(awayColour);
        if (retColour < 150) {
            awayTextColour = Color.WHITE;
        } else {
            awayTextColour = Color.BLACK;
        }
        // Hint colours are the team colours at 60% brightness.
        awayColourHint = colChange(awayColour);
        homeColourHint = colChange(homeColour);

        whiteText = Color.WHITE;
        blackText = Color.BLACK;

        buttonUndo.setEnabled(false);
        buttonUndo.setBackgroundResource(R.drawable.light_blue);
        midfield = true;
        defaultColour = android.R.drawable.btn_default;
        currHalf = "1";

        oldTerrIndex = 2;

        getScreenInfo();
        get5Rows();
        ScreenSize();
        colourChrono();
        setTeamSize();

        if (useSquadNos) {

        }
        gameStart = true;
        tipOff = true;
        setEventArea(1);

        UpdateTitleBar();
    }

    /**
     * The name must match a colour resource in this package. getIdentifier returns 0 for an
     * unknown name, and getColor then throws Resources.NotFoundException.
     */
    public int getColour(String colour) {
        Resources r = getResources();
        int picId = r.getIdentifier(colour, "color",
                "com.jallaza.football.manager.free");
        int colourInt = r.getColor(picId);
        return colourInt;
    }

    /**
     * Lists every game as "<id> Vs <opposition>", showing an empty opposition when it is null.
     */
    public void showGamesPopup(View v1) {
        List<Game> games = db.getAllGames();
        String[] mGames = new String[games.size()];
        if (games != null) {
            for (int i = 0; i < games.size(); i++) {

                String gameNum = games.get(i)._id + "";
                String gameV = "";
                if (games.get(i)._opposition != null) {
                    gameV = games.get(i)._opposition;
                }

                mGames[i] = gameNum + " Vs " + gameV;
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.title_activity_select_game));
        builder.setItems(mGames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int gameNo) {
                // Saves the list position plus one, not the _id shown in the label; the two match
                // only while ids run 1, 2, 3 in list order.
                SaveCurrGame(gameNo + 1);
                initialiseUI();
            }
        });
        builder.setInverseBackgroundForced(true);
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * apply() writes asynchronously, so a read straight after still sees the in-memory value.
     */
    private void SaveCurrGame(int currentGame) {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", 0);
        SharedPreferences.Editor editor1 = sharedPref.edit();
        editor1.putInt("saved_game", currentGame);
        editor1.apply();
    }

    /**
     * Undo is disabled on every shake. An event is logged only while the ball is in play: 1011 for
     * home possession, 1012 for away.
     */
    @Override
    public void shakingStarted() {
        buttonUndo.setEnabled(false);
        buttonUndo.setBackgroundResource(R.drawable.light_blue);
        if (BallInPlay == true) {
            if (Possession == true) {
                // home
                handleEvent(1011);
            } else {
                // away
                handleEvent(1012);
            }
        }
    }

    @Override
    public void shakingStopped() {
    }

    /**
     * Scales only the HSV value, so hue and saturation are kept. Example: pure red (255,0,0)
     * becomes about (153,0,0).
     */
    public int colChange(int changeColour) {
        // darken the colour by reducing its brightness
        float[] colours = new float[3];
        Color.colorToHSV(changeColour, colours);
        colours[2] *= 0.6f;
        int newColour = Color.HSVToColor(colours);
        return newColour;
    }

    /**
     * Saves the chronometer base and last log time so onResume can rebuild the clocks with the
     * same elapsed time.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", 0);
        SharedPreferences.Editor editor1 = sharedPref.edit();

        editor1.putLong("pauseTime", chronoStart);
        editor1.putLong("lastTimeLogged", lastTimeLogged);
        editor1.apply();
        // Stops the 15-second refresh while the activity is not visible; onResume posts it again.
        handler.removeCallbacks(runnable);
        if (myTask != null) {
            myTask.cancel();
        }
        if (myTimer != null) {
            myTimer.cancel();
        }

        // A cancelled Timer or TimerTask cannot be scheduled again, so fresh instances are always
        // created here. The background task only runs while a game is on: first after 5 s, then
        // every 1.5 s.
        myTask = new backgroundTimer();
        myTimer = new Timer();
        if (gameOn == true && myTimer != null) {
            myTimer.schedule(myTask, 5000, 1500);
        }

    }

    private Handler handler = new Handler();
    /**
     * Reposts itself every 15 s whether or not the timer is running, so it keeps going until
     * onPause removes it. Player times are only updated while gameTimerRunning is set.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (gameTimerRunning) {
                updatePlayerTimes();
            }
            handler.postDelayed(this, 15000);
        }
    };

    /**
     * Any background timer from onPause is cancelled first, so it never runs alongside the visible
     * activity.
     */
    @Override
    public void onResume() {
        handler.postDelayed(runnable, 15000);
        super.onResume();
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", 0);

        if (myTask != null) {
            myTask.cancel();
        }
        if (myTimer != null) {
            myTimer.cancel();
        }
        if (when != 0) {
            cancelNotification(this, 314159229);
        }

        // The first pass starts all clocks from now. Later passes restore the saved base, and fall
        // back to now if none was saved. Because elapsedRealtime keeps counting through sleep,
        // time spent paused still shows on the restored clocks.
        if (firstRun == true) {

            chronoStart = SystemClock.elapsedRealtime();
            gameTimeChronometer.setBase(SystemClock.elapsedRealtime());
            gameTime = 0;
            playTimeChronometer.setBase(SystemClock.elapsedRealtime());
            playTime = 0;

            homeTimeChronometer.setBase(SystemClock.elapsedRealtime());
            homeTime = 0;
            awayTimeChronometer.setBase(SystemClock.elapsedRealtime());
            awayTime = 0;
            Possession = true;
            chronoTemp = SystemClock.elapsedRealtime();
            lastTimeLogged = sharedPref.getLong("lastTimeLogged",
                    lastTimeLogged);

        } else {
            chronoStart = sharedPref.getLong("pauseTime", SystemClock.elapsedRealtime());
            lastTimeLogged = sharedPref.getLong("lastTimeLogged",
                    lastTimeLogged);

            gameTimeChronometer.setBase(chronoStart);
            gameTime = 0;
            playTimeChronometer.setBase(chronoStart);
            playTime = 0;

            homeTimeChronometer.setBase(chronoStart);
            homeTime = 0;
            awayTimeChronometer.setBase(chronoStart);
            awayTime = 0;
            Possession = true;
            chronoTemp = SystemClock.elapsedRealtime();
        }

        colourChrono();
        homeTimeChronometer.setVisibility(View.GONE);
        awayTimeChronometer.setVisibility(View.GONE);
        playTimeChronometer.setVisibility(View.GONE);
        gameTimeChronometer.setText("Start");
        gameTimeChronometer.setBackgroundColor(0xaa006600);
        gameTimeChronometer.setTextColor(Color.WHITE);
        // Cleared so every later resume takes the restore path.
        firstRun = false;

        UpdateScore();
    }

    private void colourChrono() {
        // set chrono colours

        textHomeScore.setBackgroundColor(homeColour);
        textHomeScore.setTextColor(homeTextColour);

        homeTimeChronometer.setBackgroundColor(homeColour);
        awayTimeChronometer.setBackgroundColor(awayColour);

        playTimeChronometer.setBackgroundColor(0xFFCCCCCC);
    }

    /**
     * Both fields must be non-null. The literal text "null" is blanked so it never shows as a
     * name.
     */
    public void UpdateTitleBar() {
        if (gameOpposition.equals("null")) {
            gameOpposition = "";
        }
        if (gameName.equals("null")) {
            gameName = "";
        }
    }

    /**
     * Two confirmations are needed to leave: this one, then overWriteStats to choose whether to
     * save. Choosing No here keeps the activity open.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIconAttribute(android.R.attr.alertDialogIcon);
        builder.setTitle(getString(R.string.closing_stats));
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_stop_collecting_stats_game_timer_will_reset_to_zero));
        builder.setPositiveButton(getString(R.string.yes),

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        overWriteStats();
                    }
                }).setNegativeButton(getString(R.string.no), null);
        Dialog d = builder.show();
        // Framework ids are looked up by name; an absent id gives 0 and a null view, so only the
        // divider, which is null-checked, is styled.
        int contentId = d.getContext().getResources()
                .getIdentifier("android:id/contentPanel", null, null);
        View contentPanel = d.findViewById(contentId);
        int buttonId = d.getContext().getResources()
                .getIdentifier("android:id/buttonPanel", null, null);
        View buttonPanel = d.findViewById(buttonId);
        int parentBack = d.getContext().getResources()
                .getIdentifier("android:id/parentPanel", null, null);
        View parentPanel = d.findViewById(parentBack);
        int backId = d.getContext().getResources()
                .getIdentifier("android:id/topPanel", null, null);
        View topPanel = d.findViewById(backId);
        int dividerId = d.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = d.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundResource(R.color.CornflowerBlue);
        }
    }

    public static void cancelNotification(Context ctx, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx
                .getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    /**
     * Both answers finish the activity; only Yes writes the summary first.
     */
    public void overWriteStats() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIconAttribute(android.R.attr.alertDialogIcon);
        builder.setTitle(getString(R.string.closing_stats));
        builder.setMessage("Update Possession Stats Data?");
        builder.setPositiveButton(getString(R.string.yes),

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Set before writing so code checking it sees the final write is under
                        // way.
                        writingFinalStats = true;
                        writeFinalStats();
                        finish();
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        Dialog d = builder.show();
        int contentId = d.getContext().getResources()
                .getIdentifier("android:id/contentPanel", null, null);
        View contentPanel = d.findViewById(contentId);
        int buttonId = d.getContext().getResources()
                .getIdentifier("android:id/buttonPanel", null, null);
        View buttonPanel = d.findViewById(buttonId);
        int parentBack = d.getContext().getResources()
                .getIdentifier("android:id/parentPanel", null, null);
        View parentPanel = d.findViewById(parentBack);
        int backId = d.getContext().getResources()
                .getIdentifier("android:id/topPanel", null, null);
        View topPanel = d.findViewById(backId);
        int dividerId = d.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = d.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundResource(R.color.CornflowerBlue);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shaker is closed only when shaking was enabled.
        if (useShaker && shaker != null) {
            shaker.close();
        }
        if (myTimer != null) {
            myTimer.cancel();
        }
        if (myTask != null) {
            myTask.cancel();
        }
        cancelNotification(this, (int) when);
    }

    /**
     * Saves the possession and territory summary for currGame as stats rows 100 to 113. Each ratio
     * is home share to away share; when either side of a pair is zero it is written as 50:50
     * rather than 100:0 or a division by zero.
     */
    public void writeFinalStats() {

        // write all percentages
        if (currHalf.equals("1")) {
            firstHalfTime = gameTimeChronometer.getText().toString();
            firstHalfPlayTime = playTimeChronometer.getText().toString();

        } else {
            secondHalfTime = gameTimeChronometer.getText().toString();
            secondHalfPlayTime = playTimeChronometer.getText().toString();
        }

        // Runs before any ratio is built, so the accumulated area times below are current.
        calTerritory();

        int stat;
        String writeStat = getString(R.string.overall_territory);

        terr_update(currGame, "100", "", "", writeStat);

        // Home defence is set against away attack because both are time spent in the same end.
        // Example: homeDef 30000 and awayAtt 10000 give 100*30000/40000 = 75, so "Def 75:25 ". The
        // product is formed in long before the cast, and integer division truncates, so 2:1 gives
        // 66:34.
        if ((homeDef > 0) && (awayAtt > 0)) {
            stat = (int) (100 * homeDef / (homeDef + awayAtt));

        } else {
            stat = 50;
        }

        String defStat = "Def " + stat + ":" + (100 - stat) + " ";

        if ((homeMid > 0) && (awayMid > 0)) {
            stat = (int) (100 * homeMid / (homeMid + awayMid));

        } else {
            stat = 50;
        }

        String midStat = "Mid " + stat + ":" + (100 - stat) + " ";

        if ((homeAtt > 0) && (awayDef > 0)) {
            stat = (int) (100 * homeAtt / (homeAtt + awayDef));

        } else {
            stat = 50;
        }

        String attStat = "Att " + stat + ":" + (100 - stat) + " ";
        terr_update(currGame, "101", "", "", (defStat + midStat + attStat));

        writeStat = getString(R.string._1st_half);
        terr_update(currGame, "102", "", "", writeStat);

        if ((homeDef1 > 0) && (awayAtt1 > 0)) {
            stat = (int) (100 * homeDef1 / (homeDef1 + awayAtt1));

        } else {
            stat = 50;
        }
        defStat = "Def " + stat + ":" + (100 - stat) + " ";

        if ((homeMid1 > 0) && (awayMid1 > 0)) {
            stat = (int) (100 * homeMid1 / (homeMid1 + awayMid1));

        } else {
            stat = 50;
        }
        midStat = "Mid " + stat + ":" + (100 - stat) + " ";

        if ((homeAtt1 > 0) && (awayDef1 > 0)) {
            stat = (int) (100 * homeAtt1 / (homeAtt1 + awayDef1));

        } else {
            stat = 50;
        }
        attStat = "Att " + stat + ":" + (100 - stat) + " ";

        terr_update(currGame, "103", "", "", (defStat + midStat + attStat));

        writeStat = getString(R.string._2nd_half);
        terr_update(currGame, "104", "", "", writeStat);

        if ((homeDef2 > 0) && (awayAtt2 > 0)) {
            stat = (int) (100 * homeDef2 / (homeDef2 + awayAtt2));

        } else {
            stat = 50;
        }
        defStat = "Def " + stat + ":" + (100 - stat) + " ";

        if ((homeMid2 > 0) && (awayMid2 > 0)) {
            stat = (int) (100 * homeMid2 / (homeMid2 + awayMid2));

        } else {
            stat = 50;
        }
        midStat = "Mid " + stat + ":" + (100 - stat) + " ";

        if ((homeAtt2 > 0) && (awayDef2 > 0)) {
            stat = (int) (100 * homeAtt2 / (homeAtt2 + awayDef2));

        } else {
            stat = 50;
        }
        attStat = "Att " + stat + ":" + (100 - stat) + " ";

        terr_update(currGame, "105", "", "", (defStat + midStat + attStat));

        // Possession per half is the sum of that team's three area times, so it shares units with
        // the territory figures above.
        long home1st = (homeDef1 + homeMid1 + homeAtt1);
        long home2nd = (homeDef2 + homeMid2 + homeAtt2);
        long away1st = (awayDef1 + awayMid1 + awayAtt1);
        long away2nd = (awayDef2 + awayMid2 + awayAtt2);

        long homeAll = (home1st + home2nd);
        long awayAll = (away1st + away2nd);
        if ((homeAll > 0) && (awayAll > 0)) {
            stat = (int) (100 * homeAll / (homeAll + awayAll));

        } else {
            stat = 50;
        }
        writeStat = getString(R.string.overall_possession_) + stat + ":" + (100 - stat);
        terr_update(currGame, "106", "", "", writeStat);

        if ((home1st > 0) && (away1st > 0)) {
            stat = (int) (100 * home1st / (home1st + away1st));

        } else {
            stat = 50;
        }
        writeStat = getString(R.string._1st_half_) + stat + ":" + (100 - stat);
        terr_update(currGame, "107", "", "", writeStat);

        if ((home2nd > 0) && (away2nd > 0)) {
            stat = (int) (100 * home2nd / (home2nd + away2nd));

        } else {
            stat = 50;
        }
        writeStat = getString(R.string._2nd_half_) + stat + ":" + (100 - stat);
        terr_update(currGame, "108", "", "", writeStat);

        writeStat = getString(R.string._1st_half_duration_) + firstHalfTime;

        terr_update(currGame, "109", "", "", writeStat);

        writeStat = getString(R.string.ball_in_play_) + firstHalfPlayTime;
        terr_update(currGame, "110", "", "", writeStat);

        writeStat = getString(R.string._2nd_half_duration_) + secondHalfTime;
        terr_update(currGame, "112", "", "", writeStat);

        writeStat = getString(R.string.ball_in_play_) + secondHalfPlayTime;
        terr_update(currGame, "113", "", "", writeStat);

    }

    /**
     * The half argument carries the row code ("100" to "113") that orders the summary lines; time
     * and player are left empty for these rows.
     */
    public void terr_update(String game, String half, String time,
                            String player, String event) {
        db.updateStats(new Event(game, half, time, player, event, ""));
    }

}
