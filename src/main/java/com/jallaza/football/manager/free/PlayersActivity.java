package com.jallaza.football.manager.free;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Match-logging screen. It is its own listener for clicks, long clicks, spinner selections and
 * Shaker callbacks, so its handlers must tell the source views apart.
 */
public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback {

	private static final String PLAY_TIME = "50";
	private static final String PREFS_NAME = "PrefsFile";
	private static final int NOTIFICATION_ID = 314159229;

	NotificationManager notificationManager;

	/**
	 * Constants from different groups reuse the same values. DEFENCE, DIRECT and DEADBALLS are all
	 * 1, and RECOVERY and TURNOVERS are both 4, so compare a value only against its own group.
	 */
	private static final int DEFENCE = 1;
	private static final int MIDFIELD = 2;
	private static final int ATTACK = 3;
	private static final int RECOVERY = 4;
	private static final int SCORE = 5;

	public static String font = "fonts/trebuc.ttf";

	private static final int TURNOVERS = 4;
	private static final int DEADBALLS = 1;

	private static final int DIRECT = 1;
	private static final int INDIRECT = 2;
	private static final int FREES = 3;
	private static final int SHOTS = 2;
	private static final int TURNOVER = 3;
	private static final int DEAD_CORNER = 4;
	private static final int CUSTOM = 5;

	private int custResult;
	/**
	 * The dead-ball codes have no value 4.
	 */
	private static final int DEAD_DIRECT = 0;
	private static final int DEAD_INDIRECT = 1;
	private static final int DEAD_THROW = 2;
	private static final int DEAD_OFFSIDE = 3;
	private static final int DEAD_KICKOUT = 5;
	private static final int DEAD_TIPOFF = 6;
	private static final int DEAD_CUSTOM = 7;
	private static float maxtTextSize;
	ProgressBar attProg;
	ProgressBar midProg;
	ProgressBar defProg;
	boolean activeEvent;
	View lastView;
	String CurrentAction;
	String PlayerSelected;
	String playerName = "";
	boolean deadBallHandler;
	/**
	 * Static like the colours, and overwritten from preferences on every onCreate.
	 */
	static double shakeVal;
	String shakeValStr;
	boolean defence;
	boolean midfield;
	boolean attack;
	int eventNumber;
	int lastEventGroup;
	int eventGroup;
	int eventToHandle;
	String eventDetail = "";
	String lastPlayerNum = "";
	String lastPlayerName = "";
	String currPlayer = "";
	String freeDetail = "";
	String lastHomeScore;
	String lastAwayScore;
	String tempHomeScore;

	int eventType = 0;
	float textScale = 0.9f;

	float buttTextSizeText;
	int fiveRow;

	int blackText;
	int whiteText;
	int defaultColour;

	/**
	 * These are static, so every instance shares them and they keep their values across activity
	 * instances in the same process.
	 */
	static int homeColour;
	static int awayColour;

	static int homeColourHint;
	static int awayColourHint;

	int homeTextColour;
	int awayTextColour;

	int eventPlot;
	protected int xPos;
	String fieldX;

	String fieldY;
	int xCord=0;
	int yCord=0;
	ImageView pitch;
	ImageView ball;
	boolean BallInPlay;
	boolean DeadBall;
	boolean Home_DeadBall;
	boolean Away_DeadBall;
	boolean PlayerSentOff;
	boolean RecordAssist;
	boolean undo = false;
	boolean unDoEnabled;
	String deadBall;
	/**
	 * Starts at 6, the same value as DEAD_TIPOFF.
	 */
	int deadBallTypeInt = 6;
	LinearLayout goalRow;
	LinearLayout backRow;
	LinearLayout midRow;
	LinearLayout forRow;
	RelativeLayout fieldLayout;
	LinearLayout controlRow;
	LinearLayout mainBar;
	RelativeLayout eventTable;
	int eventTableHeight;
	int currentAreaLayout;
	TextView ReportConc;
	TableRow infoRow;
	AutoResizeTextView textEventView;
	TextView midtext;
	TableRow midrow;
	TextView textHomeScore;
	TextView TextAwayPasses;
	TableRow botrow;
	TableRow eventrow;
	String game_Time;
	int gameStatus = 0;
	String game_code;
	String currHalf;
	boolean CurrentHalf;
	String HomeScore;
	String AwayScore;
	String aGoals;
	String hGoals;
	long timeStarted;
	Button statsButton;
	TextView statsPBtitleTV;
	TextView playx;
	TextView playy;

	ArrayList<PlayerData> all_players = new ArrayList<PlayerData>();
	ArrayList<String> havePlayed = new ArrayList<String>();
	String menuSubIn;
	List<String> items = new ArrayList<String>();
	boolean gameTimerRunning;
	int oldTerrIndex;

	int dialogWidth;

	private long homeTime;
	private long awayTime;
	private long playTime;
	private long gameTime;
	long chronoStart;
	long chronoCurr;
	long chronoTemp;

	Chronometer gameTimeChronometer;
	Chronometer playTimeChronometer;
	Chronometer homeTimeChronometer;
	Chronometer awayTimeChronometer;

	// Refreshes the player times every 15 seconds while the game timer runs
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (gameTimerRunning) {
				updatePlayerTimes();
			}
			// The repost happens whether or not the game timer runs, so this loop never ends on
			// its own. Only removing the callback from handler stops it.
			handler.postDelayed(this, 15000);
		}
	};

	Timer myTimer;
	backgroundTimer myTask;

	ArrayList<View> viewList = new ArrayList<View>();

	int numOfPlayers;

	Spinner spinnerGames;
	ArrayAdapter<String> adapter1;
	CustomAdapter adapter;
	private ArrayList<statDetail> CustomListViewValuesArr = new ArrayList<statDetail>();

	private int _xDelta;
	private int _yDelta;

	long homeAtt;
	long homeDef;
	long homeMid;

	long awayAtt;
	long awayDef;
	long awayMid;
	long homeAtt1;
	long awayAtt1;
	long homeAtt2;
	long awayAtt2;
	long homeDef1;
	long awayDef1;
	long homeDef2;
	long awayDef2;
	long homeMid1;
	long awayMid1;
	long homeMid2;
	long awayMid2;

	double awayPoss;
	double homePoss;
	boolean Possession;
	boolean lastPossession;
	boolean home_pass;

	Boolean useMetric;
	boolean useNames;
	boolean useHaptic;
	boolean useShaker;
	boolean useSquadNos;
	String playerSquadNum;

	boolean okToDelete = false;

	boolean tileLongClicked = false;

	float density; // density
	int densityDpi;
	protected float leftOrRight;

	protected float distOut;

	boolean plotLines;

	Boolean plotScores;
	boolean showSimpleStats;

	Boolean firstRun = false;
	Boolean iconToastShown = false;
	Boolean showStatsToast = true;
	Boolean isMoved = false;
	boolean subsOnShow;

	Boolean reUseSubs;
	Boolean lockTiles;
	Boolean saveIsRecovery;
	boolean gameOn;
	boolean writingFinalStats;

	String teamSize;
	Boolean useOnlyNamedSubs;
	Boolean showTilesHelp;
	Boolean useSmallerText;
	Boolean useExtendedMenus;
	Boolean useTiles = false;

	EditText estat1;
	EditText estat2;

	int touch_x;
	int touch_y;
	int shotLineY;
	boolean shotMessageShown;

	Button butGoal;
	Button butFor;
	Button button1001;
	Button button1002;
	Button button1003;
	Button button1004;
	Button button1005;
	Button button2001;
	Button button2002;
	Button button2003;
	Button button2004;
	Button button2005;
	Button button3001;
	Button button3002;
	Button button3003;
	Button button3004;
	Button button3005;
	Button button4001;

	Button buttonMid1;
	Button buttonMid2;
	Button buttonMid3;
	Button buttonMid4;
	Button buttonMid5;

	Button buttonBot1;
	Button buttonBot2;
	Button buttonBot3;
	Button buttonBot4;
	Button buttonBot5;

	Button btnOption1;
	Button btnOption2;
	Button btnOption3;
	Button btnOption4;
	Button btnOption5;
	Button buttonUndo;

	ArrayList<String> all_buttons = new ArrayList<String>();
	boolean handleGoal;
	boolean handleShot;

	ListView list;
	long lastTimeLogged;

	String gameOpposition;
	String gameVenue;
	String gameName;
	String gameDate;
	int fieldHeight;

	float tile_font_size;

	boolean gameStart;
	String firstHalfTime;
	String secondHalfTime;
	String firstHalfPlayTime;
	String secondHalfPlayTime;
	String game_awayColour;
	String game_homeColour;

	double fieldWid;

	boolean fieldMeasured;

	DatabaseHandler db;
	String currGame;
	String currTime;
	String currEvent;
	String shotFrom;
	String kick_direction;
	String kick_length;
	String dataToWrite;

	String custEvent1;
	boolean firstCustAdded;

	RelativeLayout pitchLayout;
	int pitchPercent;

	int terrIndex;
	boolean tipOff;

	boolean subsToastShown;

	int widthPixels;
	int heightPixels;
	int Measuredwidth;
	int Measuredheight;
	float buttNumOnlySize;
	float font_size;
	float font_size_small;

	ListView listView;
	WebView keyStatsWV;
	Dialog statsDialog = null;
	int eventsRecorded = 0;

	String deadBalls[];
	boolean defaultCustom;
	boolean addCorners;

	RelativeLayout rl;

	TextView tstat;

	private String menuItemSelected;
	int menuEventHandled;

	ViewGroup root;

	boolean[] savedBooleanStates = new boolean[20];
	int[] savedIntStates = new int[10];

	private Shaker shaker = null;
	long when = 3151431514L;

	private View lastContextMenuButton = null;

	public static int getHeightOfMultiLineText(String text, int textSize, int wrappedImageWidth) {
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(textSize);
		int pos = 0;    // Starting position

		// Count the lines of broken text
		int lineCnt = 0;
		// The loop relies on breakText advancing by at least one character. If wrappedImageWidth
		// is too narrow for a single character, it returns 0 and pos never moves. Empty text skips
		// the loop, giving 0 lines and a height of 0.
		while (pos < text.length())
		{
			// Measure how many characters fit on the next line
			pos += textPaint.breakText(text, pos, text.length(), true, wrappedImageWidth, null);
			++lineCnt;
		}
		Rect bounds = new Rect();
		// "Yy" spans both an ascender and a descender, so its bounds give a full line height for
		// this text size.
		textPaint.getTextBounds("Yy", 0, 2, bounds);
		double leadMaxDiff = 0.25;
		// Adds a quarter line height between lines. Example: 3 lines with a "Yy" height of 20 px
		// give 60 + 2 * 20 * 0.25 = 70 px. The max with 0 keeps zero lines from producing a
		// negative leading.
		double leading = Math.max(0, (lineCnt - 1) * bounds.height() * leadMaxDiff);
		return (int) Math.floor((bounds.height()*lineCnt) + leading);
	}

	public static boolean isDark(int color) {
		boolean isDark = true;
		if (android.R.color.transparent != color)
		{
			int[] rgb = { Color.red(color), Color.green(color), Color.blue(color) };
			// A value between 0 (black) and 255 (white)
			int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1]
					* rgb[1] * .691 + rgb[2] * rgb[2] * .068);
			// A brightness of exactly 100 still counts as dark.
			isDark = brightness <= 100;
		}
		return isDark;
	}

	@SuppressWarnings("deprecation")
	public static Spanned fromHtml(String html){
		Spanned result;
		// The overload with flags exists from API 24. FROM_HTML_MODE_LEGACY keeps the output of
		// the older single-argument call.
		if (android.os.Build.VERSION.SDK_INT >= 24) {
			result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		} else {
			result = Html.fromHtml(html);
		}
		return result;
	}

	public static Point getNavigationBarSize(Context context) {
		Point appUsableSize = getAppUsableScreenSize(context);
		Point realScreenSize = getRealScreenSize(context);

		// navigation bar on the side
		if (appUsableSize.x < realScreenSize.x) {
			return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
		}

		// navigation bar at the bottom
		if (appUsableSize.y < realScreenSize.y) {
			return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
		}

		// navigation bar is not present
		return new Point();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static Point getAppUsableScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size;
	}

	public static Point getRealScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();

		// From API 17, getRealSize includes the system bars. Between API 14 and 16, the raw size
		// comes from Display methods reached by reflection. If that throws, the exception is
		// swallowed and any coordinate not yet set stays 0. Below API 14 the result is (0, 0).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealSize(size);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
				size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			}
		}

		return size;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this screen is showing.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_11players_bak);
		this.getActionBar().setDisplayHomeAsUpEnabled(false);
		db = db.getInstance(getApplicationContext());
		mainBar = (LinearLayout) findViewById(R.id.MainlinearLayout);
		final SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		root = (ViewGroup) findViewById(R.id.toast_layout_root);
		firstRun = true;
		// The default "3.0d" parses as 3.0 because Java's double parser accepts a trailing d. Any
		// stored value that cannot be parsed also falls back to 3.0.
		shakeValStr = sharedPref.getString("shakeValueSTR", "3.0d");

		try {
			shakeVal = Double.parseDouble(shakeValStr);
		} catch (NumberFormatException e) {
			shakeVal = 3.0D;
		}

		useMetric = sharedPref.getBoolean("useMetric", false);

		useNames = sharedPref.getBoolean("useNames", true);
		useSquadNos = sharedPref.getBoolean("useSquadNos", false);
		useShaker = sharedPref.getBoolean("useShaker", false);
		useHaptic = sharedPref.getBoolean("useHaptic", true);
		useExtendedMenus = sharedPref.getBoolean("useExtendedMenus", true);
		plotScores = sharedPref.getBoolean("plotScores", true);
		showSimpleStats = sharedPref.getBoolean("SimpleMenus", true);
		reUseSubs = sharedPref.getBoolean("reUseSubs", true);
		lockTiles = sharedPref.getBoolean("lockTiles", true);
		useTiles = sharedPref.getBoolean("useTiles", true);
		saveIsRecovery = sharedPref.getBoolean("saveIsRecovery", true);
		useOnlyNamedSubs = sharedPref.getBoolean("useOnlyNamedSubs", false);
		showTilesHelp = sharedPref.getBoolean("showTilesHelp", true);
		useSmallerText = sharedPref.getBoolean("useSmallerText", false);
		defaultCustom = sharedPref.getBoolean("defaultCustom", false);
		plotLines = sharedPref.getBoolean("plotLines", true);
		addCorners = sharedPref.getBoolean("addCorners", false);

		// Squad numbers take precedence, so names are turned off whenever both settings are
		// enabled.
		if (useSquadNos) useNames = false;

		// This always replaces the 0.9 field initialiser, so textScale is only ever 0.8 or 1.0
		// after creation.
		if (useSmallerText) {
			textScale = 0.8f;
		} else {
			textScale = 1.0f;
		}

		gameTimeChronometer = (Chronometer) findViewById(R.id.gameTimer);
		playTimeChronometer = (Chronometer) findViewById(R.id.playTimer);
		homeTimeChronometer = (Chronometer) findViewById(R.id.homeTimer);
		awayTimeChronometer = (Chronometer) findViewById(R.id.awayTimer);

		butGoal = (Button) findViewById(R.id.butGoal);
		butFor = (Button) findViewById(R.id.butFor);

		button1001 = (Button) findViewById(R.id.button1001);
		button1002 = (Button) findViewById(R.id.button1002);
		button1003 = (Button) findViewById(R.id.button1003);
		button1004 = (Button) findViewById(R.id.button1004);
		button1005 = (Button) findViewById(R.id.button1005);
		button2001 = (Button) findViewById(R.id.button2001);
		button2002 = (Button) findViewById(R.id.button2002);
		button2003 = (Button) findViewById(R.id.button2003);
		button2004 = (Button) findViewById(R.id.button2004);
		button2005 = (Button) findViewById(R.id.button2005);
		button3001 = (Button) findViewById(R.id.button3001);
		button3002 = (Button) findViewById(R.id.button3002);
		button3003 = (Button) findViewById(R.id.button3003);
		button3004 = (Button) findViewById(R.id.button3004);
		button3005 = (Button) findViewById(R.id.button3005);
		button4001 = (Button) findViewById(R.id.button4001);

		buttonUndo = (Button) findViewById(R.id.buttonUndo);
		disableUndoButton();

		statsButton = (Button) findViewById(R.id.statsButton);

		btnOption1 = (Button) findViewById(R.id.btnOption1);
		btnOption2 = (Button) findViewById(R.id.btnOption2);
		btnOption3 = (Button) findViewById(R.id.btnOption3);
		btnOption4 = (Button) findViewById(R.id.btnOption4);
		btnOption5 = (Button) findViewById(R.id.btnOption5);

		buttonMid1 = (Button) findViewById(R.id.btnMidEvent1);
		buttonMid2 = (Button) findViewById(R.id.btnMidEvent2);
		buttonMid3 = (Button) findViewById(R.id.btnMidEvent3);
		buttonMid4 = (Button) findViewById(R.id.btnMidEvent4);
		buttonMid5 = (Button) findViewById(R.id.btnMidEvent5);

		buttonBot1 = (Button) findViewById(R.id.btnBotEvent1);
		buttonBot2 = (Button) findViewById(R.id.btnBotEvent2);
		buttonBot3 = (Button) findViewById(R.id.btnBotEvent3);
		buttonBot4 = (Button) findViewById(R.id.btnBotEvent4);
		buttonBot5 = (Button) findViewById(R.id.btnBotEvent5);
		statsButton.setOnClickListener(this);
		button1001.setOnClickListener(this);
		button1002.setOnClickListener(this);
		button1003.setOnClickListener(this);
		button1004.setOnClickListener(this);
		button1005.setOnClickListener(this);
		button2001.setOnClickListener(this);
		button2002.setOnClickListener(this);
		button2003.setOnClickListener(this);
		button2004.setOnClickListener(this);
		button2005.setOnClickListener(this);
		button3001.setOnClickListener(this);
		button3002.setOnClickListener(this);
		button3003.setOnClickListener(this);
		button3004.setOnClickListener(this);
		button3005.setOnClickListener(this);
		button4001.setOnClickListener(this);
		buttonUndo.setOnClickListener(this);

		btnOption1.setOnClickListener(this);
		btnOption2.setOnClickListener(this);
		btnOption3.setOnClickListener(this);
		btnOption4.setOnClickListener(this);
		btnOption5.setOnClickListener(this);

		buttonMid1.setOnClickListener(this);

		buttonMid2.setOnClickListener(this);
		buttonMid3.setOnClickListener(this);
		buttonMid4.setOnClickListener(this);
		buttonMid5.setOnClickListener(this);

		buttonBot1.setOnClickListener(this);
		buttonBot2.setOnClickListener(this);
		buttonBot3.setOnClickListener(this);
		buttonBot4.setOnClickListener(this);
		buttonBot5.setOnClickListener(this);

		// These tiles also have click listeners, so a short press and a long press on the same
		// tile reach different handlers.
		registerForContextMenu(button1001);
		registerForContextMenu(button1002);
		registerForContextMenu(button1003);
		registerForContextMenu(button1004);
		registerForContextMenu(button1005);

		registerForContextMenu(button2001);
		registerForContextMenu(button2002);
		registerForContextMenu(button2003);
		registerForContextMenu(button2004);
		registerForContextMenu(button2005);

		registerForContextMenu(button3001);
		registerForContextMenu(button3002);
		registerForContextMenu(button3003);
		registerForContextMenu(button3004);
		registerForContextMenu(button3005);

		registerForContextMenu(button4001);

		registerForContextMenu(gameTimeChronometer);

		goalRow = (LinearLayout) findViewById(R.id.goalLinearLayout);
		backRow = (LinearLayout) findViewById(R.id.backLinearLayout);
		midRow = (LinearLayout) findViewById(R.id.midLinearLayout);
		forRow = (LinearLayout) findViewById(R.id.forLinearLayout);
		controlRow = (LinearLayout) findViewById(R.id.controlRow);
		eventTable = (RelativeLayout) findViewById(R.id.eventTableLayout);
		infoRow = (TableRow) findViewById(R.id.tableRowMainInfo);
		midrow = (TableRow) findViewById(R.id.tableRow2);
		botrow = (TableRow) findViewById(R.id.tableRow3);
		eventrow = (TableRow) findViewById(R.id.tableRow4);
		textEventView = (AutoResizeTextView) findViewById(R.id.textEventView);
		midtext = (TextView) findViewById(R.id.textMidEvent);
		textHomeScore = (TextView) findViewById(R.id.textHomeScore);
		TextAwayPasses = (TextView) findViewById(R.id.textAwayPasses);

		textHomeScore.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				showGamesPopup(v);
			}
		});

		gameTimeChronometer.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				startHalves();
			}
		});

		gameTimeChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer c) {
				long time = SystemClock.elapsedRealtime() - c.getBase();
				// The cast to int applies to time before the division.
				int m = (int) time / 60000;
				int s = (int) (time - m * 60000) / 1000;
				String mm = m < 10 ? "0" + m : m + "";
				String ss = s < 10 ? "0" + s : s + "";

				// currHalf must be set before the chronometer ticks, and any value other than "1"
				// is shown as the second half. Example: 125000 ms elapsed gives m = 2, s = 5 and
				// the text "1st\n02:05".
				if (currHalf.equals("1"))c.setText(String.format(Locale.getDefault(), "1st\n%02d:%02d", m, s));
				else c.setText(String.format(Locale.getDefault(),"2nd\n%02d:%02d", m, s));
			}
		});

		butGoal.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				eventsRecorded=0;
				showShotsPopup(v);
			}
		});
		butFor.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				eventsRecorded=0;
				showShotsPopup(v);
			}
		});

		rl = (RelativeLayout) findViewById(R.id.playerRL);
		fieldLayout = (RelativeLayout) findViewById(R.id.fieldLL);
		fieldLayout.setOnClickListener(this);
		textEventView.setOnClickListener(this);
		goalRow.setOnClickListener(this);
		backRow.setOnClickListener(this);
		midRow.setOnClickListener(this);
		forRow.setOnClickListener(this);
		midtext.setVisibility(View.GONE);

		initialiseUI();
		deadBalls = getResources().getStringArray(R.array.deadBallType);

		// shaker stays null unless shaking is enabled. Any use of it must allow for that.
		if (useShaker) shaker = new Shaker(this, shakeVal, 500, this);
		getOverflowMenu();
	}

}
