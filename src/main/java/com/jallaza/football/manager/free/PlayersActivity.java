package com.jallaza.football.manager.free;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Match-logging screen. It is its own listener for clicks, long clicks, spinner selections and
 * Shaker callbacks, so its handlers must tell the source views apart.
 *
 * Activity that shows a team's players as buttons in rows on a pitch and records which shirt
 * numbers are on it. It also receives click, long-click, item-selection and Shaker callbacks.
 *
 * Timer controls for the home, away, game and play clocks, and the code that
 * lays out the event buttons for each kind of match event.
 *
 * Match event screen. It listens for clicks, long clicks, spinner selections and Shaker callbacks,
 * and handleEvent turns event codes into state changes.
 *
 * Activity for the current game. It acts as click, long-click and spinner-selection listener and
 * receives Shaker callbacks.
 *
 * Match screen for recording player events; sizes its rows and buttons to the screen and keeps
 * possession times per side.
 *
 * Activity for recording match events against player buttons. It also lays out substitute tiles
 * that can be dragged onto a player button to make a substitution.
 *
 * Hosts the stats tile dialog. Tiles can be dragged to new positions, and their positions and
 * states are saved through updateGameStat. When lockTiles is true, a tap records an event and a
 * long click opens the tile editor.
 *
 * Screen that records match events through dragable stat tiles and foul, score, turnover, recovery
 * and substitution dialogs.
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
	/**
	 * Static, so every instance shares the value set by the last ScreenSize call.
	 */
	private static float maxtTextSize;
	ProgressBar attProg;
	ProgressBar midProg;
	//Variables and controls for custom progressbars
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
	/**
	 * Static, so the sensitivity is shared across instances.
	 */
	static double shakeVal;
	String shakeValStr;
	boolean defence;
	boolean midfield;
	boolean attack;
	/**
	 * deadBallTypeInt starts at 6, so deadBalls needs at least seven entries before any of
	 * 1065-1068 is handled.
	 */
	int eventNumber;
	int lastEventGroup;
	 /**
	  * The layout actually shown, 1 to 5; it is left unchanged when the layout number matches no
	  * case.
	  */
	int eventGroup;
	int eventToHandle;
	String eventDetail = "";
	String lastPlayerNum = "";
	String lastPlayerName = "";
	// Player Button Identifiers
	String currPlayer = "";
	String freeDetail = "";
	String lastHomeScore;
	String lastAwayScore;
	String tempHomeScore;

	int eventType = 0;
	/**
	 * Scale applied to tile and button text sizes.
	 */
	float textScale = 0.9f;

	float buttTextSizeText;
	// fiveRow
	int fiveRow;

	int blackText;
	int whiteText;
	int defaultColour;

	/**
	 * These are static, so every instance shares them and they keep their values across activity
	 * instances in the same process.
	 */
	/**
	 * Static, so the team colours are shared by every instance of this activity.
	 */
	static int homeColour;
	static int awayColour;

	static int homeColourHint;
	static int awayColourHint;

	int homeTextColour;
	int awayTextColour;

	int eventPlot;
	protected int xPos;
	//score area variables
	String fieldX;

	String fieldY;
	int xCord=0;
	int yCord=0;
	ImageView pitch;
	ImageView ball;
	boolean BallInPlay;
	boolean DeadBall;
	/**
	 * handleEvent never sets both dead-ball flags true. Each case either sets one and clears the
	 * other, or leaves both as they were.
	 */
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
	/**
	 * This default type is 6. Many handlers overwrite it just before recording an event.
	 */
	/**
	 * The default applies until a throw-in choice sets it to 2.
	 */
	/**
	 * 7 marks a dead ball from a custom event.
	 */
	/**
	 * Stays 6 until a foul type is picked in showFreesPopup.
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
	 /**
	  * The layout number as requested, before the extended-menus remap to 5.
	  */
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
	/**
	 * Set from the match menu: 0 means started, 1 half time, 2 second half, 3 full time.
	 */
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
	//Match stats section controls
	TextView statsPBtitleTV;
	TextView playx;
	TextView playy;

	ArrayList<PlayerData> all_players = new ArrayList<PlayerData>();
	/**
	 * Shirt numbers of players who have been on the pitch, stored as strings such as "07". They
	 * are two-digit position codes when squad numbers are off.
	 */
	ArrayList<String> havePlayed = new ArrayList<String>();
	String menuSubIn;
	List<String> items = new ArrayList<String>();
	boolean gameTimerRunning;
	int oldTerrIndex;

	int dialogWidth;

	private long homeTime;
	private long awayTime;
	private long playTime;
	 /**
	  * Each of these holds the elapsed milliseconds read when that clock last stopped, and is what
	  * the clock resumes from. All four are zeroed only by reset().
	  */
	private long gameTime;
	long chronoStart;
	long chronoCurr;
	long chronoTemp;

	Chronometer gameTimeChronometer;
	// Time variables
	Chronometer playTimeChronometer;
	Chronometer homeTimeChronometer;
	Chronometer awayTimeChronometer;

	// Refreshes the player times every 15 seconds while the game timer runs
	private Handler handler = new Handler();
    /**
     * Reposts itself every 15 s whether or not the timer is running, so it keeps going until
     * onPause removes it. Player times are only updated while gameTimerRunning is set.
     */
	/**
	 * Reposts itself every 15000 ms whether or not the game timer is running. It only refreshes
	 * player times while gameTimerRunning is true, so pausing stops the updates but not the loop.
	 */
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

	/**
	 * Number of players on the pitch for the current formation, goalkeeper included. setSides sets
	 * it, and it keeps its previous value when the formation code matches no case.
	 */
	int numOfPlayers;

	Spinner spinnerGames;
	ArrayAdapter<String> adapter1;
	CustomAdapter adapter;
	/****** Data Member ******/
	//Stat rows for use in custom adapter
	private ArrayList<statDetail> CustomListViewValuesArr = new ArrayList<statDetail>();

    /**
     * Finger offset from the tile margin at ACTION_DOWN. These fields are shared by all tiles, so
     * only one drag is tracked at a time.
     */
	private int _xDelta;
	private int _yDelta;

	long homeAtt;
	/**
	 * Territory times are in milliseconds; the 1 and 2 fields hold each half, and the unsuffixed
	 * field is their sum.
	 */
	long homeDef;
	long homeMid;

	long awayAtt;
	long awayDef;
	long awayMid;
	long homeAtt1;
	long awayAtt1;
	long homeAtt2;
	long awayAtt2;
	//Chart Section Controls
	long homeDef1;
	long awayDef1;
	long homeDef2;
	long awayDef2;
	long homeMid1;
	long awayMid1;
	long homeMid2;
	long awayMid2;

	double awayPoss;
	/**
	 * These hold full game possession and are cast to int when shown.
	 */
	/**
	 * Percentages of combined home and away time, set by UpdateStats.
	 */
	double homePoss;
	 /**
	  * True means home has possession, and decides which possession clock runs and which team's
	  * colours are used.
	  */
	// Variables for territory
	boolean Possession;
	boolean lastPossession;
	boolean home_pass;

	Boolean useMetric;
	boolean useNames;
	boolean useHaptic;
	boolean useShaker;
	/**
	 * Chooses whether setSides fills havePlayed with shirt numbers from the database or with plain
	 * position codes.
	 */
	/**
	 * Passed to every detailed-event query in the report.
	 */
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
	/**
	 * Boxed, so it must be assigned before the first touch or long press on a tile; unboxing null
	 * throws NullPointerException.
	 */
	Boolean lockTiles;
	/**
	 * Boxed, so it can be null. Cases 1045 and 1046 unbox it and throw NullPointerException if it
	 * is still null.
	 */
	Boolean saveIsRecovery;
	boolean gameOn;
	boolean writingFinalStats;

	String teamSize;
	Boolean useOnlyNamedSubs;
	Boolean showTilesHelp;
	Boolean useSmallerText;
	Boolean useExtendedMenus;
	/**
	 * This starts false so the menu code can unbox it before any other assignment.
	 */
	Boolean useTiles = false;

	/**
	 * These are activity fields, so each new dialog replaces the views held from the previous one.
	 */
	EditText estat1;
	EditText estat2;

	int touch_x;
	int touch_y;
	int shotLineY;
	boolean shotMessageShown;

	Button butGoal;
	Button butFor;
	/**
	 * Front row. It shows as many buttons as the last digit, e.g. three for 433 and one for 4321;
	 * for 330 none carry a player.
	 */
	Button button1001;
	Button button1002;
	Button button1003;
	Button button1004;
	Button button1005;
	/**
	 * Middle row. It shows as many buttons as the second digit of a three-digit code, or the sum
	 * of the two middle digits of a four-digit code, e.g. 2 + 3 = 5 for 4231. Only five buttons
	 * exist, so that sum can be at most five.
	 */
	Button button2001;
	Button button2002;
	Button button2003;
	Button button2004;
	Button button2005;
	/**
	 * Back row. A formation shows as many of these as its first digit, filled from 3001 onward,
	 * e.g. four for 433 and one for 1212.
	 */
	Button button3001;
	Button button3002;
	Button button3003;
	Button button3004;
	Button button3005;
	/**
	 * Single goalkeeper button. Every formation gives it position "01".
	 */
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

	/**
	 * Must be set before setSides is called with useSquadNos true, because the loop there calls
	 * it.
	 */
	//Database assistance controls
	//Reference to database handler
	DatabaseHandler db;
	// currgame
	/**
	 * Game key passed to the database when position numbers are mapped to shirt numbers. It must
	 * be set before setSides runs with useSquadNos on.
	 */
	/**
	 * handleEvent writes chronometer minute strings into lastHomeScore and tempHomeScore, not
	 * score values.
	 */
	//Controls for gameplay
	/**
	 * Identifies the game whose events the report queries.
	 */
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
	/**
	 * Set by ScreenSize from the usable display size.
	 */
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
        notificationManager.notify(NOTIFICATION_ID, notification);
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
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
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
        int brightness = Common.brightness(homeColour);
        if (brightness < Common.DARKNESS) {
            homeTextColour = Color.WHITE;
        } else {
            homeTextColour = Color.BLACK;
        }

        brightness = Common.brightness(awayColour);
        if (brightness < Common.DARKNESS) {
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
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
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
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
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

    /**
     * Any background timer from onPause is cancelled first, so it never runs alongside the visible
     * activity.
     */
    @Override
    public void onResume() {
        handler.postDelayed(runnable, 15000);
        super.onResume();
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);

        if (myTask != null) {
            myTask.cancel();
        }
        if (myTimer != null) {
            myTimer.cancel();
        }
        if (when != 0) {
            cancelNotification(this, NOTIFICATION_ID);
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
        cancelNotification(this, NOTIFICATION_ID);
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
            firstHalfPlayTime = DateUtils.formatElapsedTime((gameTimerRunning ? SystemClock.elapsedRealtime() - playTimeChronometer.getBase() : playTime) / 1000);

        } else {
            secondHalfTime = gameTimeChronometer.getText().toString();
            secondHalfPlayTime = DateUtils.formatElapsedTime((gameTimerRunning ? SystemClock.elapsedRealtime() - playTimeChronometer.getBase() : playTime) / 1000);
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

	/**
	 * Clears all_players, then fills it for the formation whose label equals teamSize. The slot
	 * count is the code's digit sum plus one, e.g. 442 gives 4+4+2+1 = 11 and 1212 gives 1+2+1+2+1
	 * = 7. An unmatched label leaves the list empty and skips setSides. R.array.teamSizes needs at
	 * least 23 entries.
	 */
	public void setTeamSize() {
		all_players.clear();
		String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
		if (teamSize.equals(TeamSizes[0])) {
			setSides(442);
			PlayerData buttonData = new PlayerData();
			// Every slot gets the same PlayerData object, so a change made through one index shows
			// at every index.
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}
		}

		if (teamSize.equals(TeamSizes[1])) {
			setSides(451);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[2])) {
			setSides(433);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[3])) {
			setSides(334);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}
		}

		if (teamSize.equals(TeamSizes[4])) {
			setSides(343);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[5])) {
			setSides(352);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[6])) {
			setSides(541);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[7])) {
			setSides(532);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[8])) {
			setSides(523);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[9])) {
			setSides(222);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 7; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[10])) {
			setSides(231);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 7; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[11])) {
			setSides(323);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 9; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[12])) {
			setSides(332);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 9; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[13])) {
			setSides(341);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 9; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[14])) {
			setSides(421);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 8; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[15])) {
			setSides(322);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 8; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[16])) {
			setSides(4321);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[17])) {
			setSides(4231);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[18])) {
			setSides(4312);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[19])) {
			setSides(3412);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[20])) {
			setSides(1212);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 7; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[21])) {
			setSides(233);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 9; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[22])) {
			setSides(330);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 7; i++) {
				all_players.add(buttonData);
			}

		}

	}

	public void get5Rows() {
		String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
		// Reset first so a value from an earlier team size never survives when the new one matches
		// nothing below.
		fiveRow = 0;
		if (teamSize.equals(TeamSizes[1])) {
			fiveRow = 2;
		}

		if (teamSize.equals(TeamSizes[5])) {
			fiveRow = 2;
		}

		if (teamSize.equals(TeamSizes[6])) {
			fiveRow = 1;
		}

		if (teamSize.equals(TeamSizes[7])) {
			fiveRow = 1;
		}

		if (teamSize.equals(TeamSizes[8])) {
			fiveRow = 1;
		}

		// Entries 16 to 20 all map to 3; entries 1 and 5 map to 2; entries 6 to 8 map to 1.
		if (teamSize.equals(TeamSizes[16])) {
			fiveRow = 3;
		}

		if (teamSize.equals(TeamSizes[17])) {
			fiveRow = 3;
		}

		if (teamSize.equals(TeamSizes[18])) {
			fiveRow = 3;
		}

		if (teamSize.equals(TeamSizes[19])) {
			fiveRow = 3;
		}

		if (teamSize.equals(TeamSizes[20])) {
			fiveRow = 3;
		}
	}

	public void getScreenInfo() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		this.heightPixels = displaymetrics.heightPixels;
		this.widthPixels = displaymetrics.widthPixels;

		this.density = displaymetrics.density;
		this.densityDpi = displaymetrics.densityDpi;
	}

	public String getNameFromNum(String num) {
		String returnNum;
		if (useNames) {
			// Newlines put each word of the name on its own line of plain button text.
			returnNum = db.getPlayerNameFromShirtNum(currGame, num).replace(" ",
					"\n");
		} else {
			returnNum = db.getPlayerShirtNumForGame(currGame, num);
		}
		// "x" is the database's no-match result, so the caller's own value is shown instead.
		if (returnNum.equals("x")) {
			returnNum = num;
		}
		return returnNum;
	}

	public String getShirtNumInitialise(Button sentButt, String num) {
		String numString;
		String nameString = " ";

		Typeface type = Typeface.createFromAsset(getAssets(), font);
		sentButt.setTypeface(type);

		// shall we display something more than just the number?
		if (useNames || useSquadNos) {
			// The result is HTML, where a newline is only whitespace, so <br> is used to break the
			// name.
			nameString = db.getPlayerNameFromPosition(currGame, num).replace(
					" ", "<br>");
			// Only names longer than three characters switch the button to the smaller text size.
			if (nameString.length() > 3) {
				 sentButt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				 this.buttTextSizeText);
			}
		}

		if (!useSquadNos) {
			numString = db.getPlayerShirtNumForGame(currGame, num);
		} else {
			numString = db.getSquadNum(db.getPlayerNameFromPosition(currGame,
					num));
		}

		// With neither flag set, nameString stays a single space, so the HTML is still built
		// around the number.
		if (!nameString.equals("x")) {
			num = "<b><font color='#696969'>" + numString + "</font></b><br><big>"
					+ nameString + "</big>";
		}

		return num;
	}

	public String formatHtmlText(Button sentButt, String text) {
		String nameString = " ";
		String numString;
		text = text.replaceAll("\n", " ");
		// The shirt number is the first token, whether the button text is split by spaces or
		// newlines.
		numString = text.split(" ")[0];

		// shall we display something more than just the number?
		if (useNames) {
			nameString = db
					.getPlayerNameFromShirtNum(currGame, numString)
					.replace(" ", "<br>");
			if (nameString.length() > 3) {
				sentButt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						this.buttTextSizeText);
			}

		}
		// When both flags are set, the squad name replaces the name looked up by shirt number.
		if (useSquadNos) {
			nameString = db.getSquadName(numString).replace(" ", "<br>");
			if (nameString.length() > 3) {
				sentButt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						this.buttTextSizeText);
			}

		}

		if (!nameString.equals("x")) {
			text = "<b><font color='#696969'>" + numString + "</font></b><br><big>"
					+ nameString + "</big>";
		} else {
			text = numString;
		}

		return text;
	}

	public String getHtmlText(String text) {
		String returnString = "";

		// Null text yields an empty string rather than an exception.
		if (text != null) {
			String numString;
			String nameString = "";

			// Takes exactly two characters as the number, so text shorter than two characters
			// throws, and a one-digit number keeps whatever follows it.
			numString = text.substring(0, 2);

			if (useSquadNos) {
				nameString = db.getSquadName(numString).replace(" ", "<br>");
			} else {
				nameString = db.getPlayerNameFromShirtNum(currGame, numString)
						.replace(" ", "<br>");
			}

			if (!nameString.equals("x")) {
				returnString = "<b><font color='#696969'>" + numString + "</font></b><br>"
						+ nameString;
			} else {
				returnString = numString;
			}

		}

		return returnString;
	}

	public String buttonNumber(String text) {
		// A single space marks a blank button and becomes an empty string.
		if (!text.equals(" ")) {
			// text made only of separators is returned unchanged
			String textIn[] = text.replaceAll("\n", " ").split(" ");
			if (textIn.length > 0) {
				text = textIn[0];
			}
		} else {
			text = "";
		}

		return text;
	}

	/**
	 * Sets up the player buttons for the given formation, showing or hiding them and filling in
	 * their shirt numbers, then adds the shirt numbers of the players on the pitch to havePlayed.
	 */
	public void setSides(int numPlayers) {
		
		// Every button is made visible first because an earlier formation may have left some GONE.
		// Each case below hides only what it does not use, so without this reset, buttons hidden
		// by one formation would stay hidden after switching to another.
		button1001.setVisibility(View.VISIBLE);
		button1002.setVisibility(View.VISIBLE);
		button1003.setVisibility(View.VISIBLE);
		button1004.setVisibility(View.VISIBLE);
		button1005.setVisibility(View.VISIBLE);
		button2001.setVisibility(View.VISIBLE);
		button2002.setVisibility(View.VISIBLE);
		button2003.setVisibility(View.VISIBLE);
		button2004.setVisibility(View.VISIBLE);
		button2005.setVisibility(View.VISIBLE);
		button3001.setVisibility(View.VISIBLE);
		button3002.setVisibility(View.VISIBLE);
		button3003.setVisibility(View.VISIBLE);
		button3004.setVisibility(View.VISIBLE);
		button3005.setVisibility(View.VISIBLE);
		
		// The code lists the formation's outfield rows as digits. Formations written with a
		// leading zero in the case comments, such as 0433, are matched as 433 because an int
		// literal starting with 0 is octal in Java (0433 would be 283). A code that matches no
		// case leaves all fifteen buttons visible with their old text and leaves numOfPlayers at
		// its previous value.
		switch(numPlayers) {
		case 222:
			//0222
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "06")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "07")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "04")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "05")));
			button2003.setVisibility(View.GONE);
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "03")));
			button3003.setVisibility(View.GONE);
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			// Each case uses exactly the position codes "01" up to numOfPlayers, here 2 + 2 + 2 +
			// goalkeeper = 7. The loop after the switch relies on this, so a new case must keep
			// its codes contiguous from "01" and set this count to match.
			numOfPlayers=7;
			break;
		case 231:
			//0231
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setVisibility(View.GONE);
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "04")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "05")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "06")));
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "03")));
			button3003.setVisibility(View.GONE);
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=7;
			break;
		case 233:
			//0233
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "08")));
			button1003.setText(fromHtml(getShirtNumInitialise(button1003, "09")));
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "04")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "05")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "06")));
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "03")));
			button3003.setVisibility(View.GONE);
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=9;
			break;
		case 322:
			//0322
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "08")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "05")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "06")));
			button2003.setVisibility(View.GONE);
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "03")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "04")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=8;
			break;
		case 323:
			//0323
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "09")));
			button1003.setText(fromHtml(getShirtNumInitialise(button1003, "08")));
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "04")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "06")));
			button2003.setVisibility(View.GONE);
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "03")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=9;
			break;
		case 330:
			//0330
			button1001.setVisibility(View.INVISIBLE);
			button1002.setVisibility(View.GONE);
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "05")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "06")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "07")));
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "03")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "04")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=7;
			break;
		case 332:
			//0332
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "09")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "04")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "06")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "08")));
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "03")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=9;
			break;
		case 334:
			//0334
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "09")));
			button1003.setText(fromHtml(getShirtNumInitialise(button1003, "10")));
			button1004.setText(fromHtml(getShirtNumInitialise(button1004, "11")));
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "06")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "04")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "08")));
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "03")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 341:
			//0341
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setVisibility(View.GONE);
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "07")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "04")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "06")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "08")));
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "03")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=9;
			break;
		case 343:
			//0343
			
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "09")));
			button1003.setText(fromHtml(getShirtNumInitialise(button1003, "11")));
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "06")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "04")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "10")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "08")));
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "03")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 352:
			//0352
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "10")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "07")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "06")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "04")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "08")));
			button2005.setText(fromHtml(getShirtNumInitialise(button2005, "11")));
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "03")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 421:
			//0421
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "08")));
			button1002.setVisibility(View.GONE);
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "06")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "07")));
			button2003.setVisibility(View.GONE);
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "03")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "04")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "05")));
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=8;
			break;
		case 433:
			//0433
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "09")));
			button1003.setText(fromHtml(getShirtNumInitialise(button1003, "11")));
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "08")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "04")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "10")));
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "06")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "03")));
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 442:
			//0442
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "10")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "07")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "04")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "08")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "11")));
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "06")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "03")));
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 451:
			//0451
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setVisibility(View.GONE);
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "07")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "04")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "10")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "08")));
			button2005.setText(fromHtml(getShirtNumInitialise(button2005, "11")));
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "06")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "03")));
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 523:
			//0523
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "07")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "09")));
			button1003.setText(fromHtml(getShirtNumInitialise(button1003, "11")));
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "08")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "10")));
			button2003.setVisibility(View.GONE);
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "04")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "06")));
			button3005.setText(fromHtml(getShirtNumInitialise(button3005, "03")));
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 532:
			//0532
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "10")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "07")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "08")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "11")));
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "04")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "06")));
			button3005.setText(fromHtml(getShirtNumInitialise(button3005, "03")));
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 541:
			//0541
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setVisibility(View.GONE);
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "07")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "08")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "10")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "11")));
			button2005.setVisibility(View.GONE);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "04")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "06")));
			button3005.setText(fromHtml(getShirtNumInitialise(button3005, "03")));
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 1212:
			//1212
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "06")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "07")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "03")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "04")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "05")));
			button2004.setVisibility(View.GONE);
			button2005.setVisibility(View.GONE);
			// sortTheMids is only called in four-digit formations, and always after every
			// middle-row text for the case has been set.
			sortTheMids(button2003);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setVisibility(View.GONE);
			button3003.setVisibility(View.GONE);
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=7;
			break;
		case 3412:
			//3412
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "10")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "02")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "07")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "08")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "11")));
			button2005.setText(fromHtml(getShirtNumInitialise(button2005, "03")));
			sortTheMids(button2003);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "05")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "04")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "06")));
			button3004.setVisibility(View.GONE);
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 4231:
			//4231
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setVisibility(View.GONE);
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "07")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "08")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "10")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "04")));
			button2005.setText(fromHtml(getShirtNumInitialise(button2005, "11")));
			// Three middle-row buttons are passed here, one call each, after the whole row's text
			// is set.
			sortTheMids(button2001);
			sortTheMids(button2003);
			sortTheMids(button2005);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "06")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "03")));
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 4312:
			//4312
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setText(fromHtml(getShirtNumInitialise(button1002, "10")));
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "07")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "08")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "04")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "11")));
			button2005.setVisibility(View.GONE);
			sortTheMids(button2002);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "06")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "03")));
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		case 4321:
			//4321
			button1001.setText(fromHtml(getShirtNumInitialise(button1001, "09")));
			button1002.setVisibility(View.GONE);
			button1003.setVisibility(View.GONE);
			button1004.setVisibility(View.GONE);
			button1005.setVisibility(View.GONE);
			button2001.setText(fromHtml(getShirtNumInitialise(button2001, "08")));
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "07")));
			button2003.setText(fromHtml(getShirtNumInitialise(button2003, "04")));
			button2004.setText(fromHtml(getShirtNumInitialise(button2004, "10")));
			button2005.setText(fromHtml(getShirtNumInitialise(button2005, "11")));
			sortTheMids(button2002);
			sortTheMids(button2004);
			button3001.setText(fromHtml(getShirtNumInitialise(button3001, "02")));
			button3002.setText(fromHtml(getShirtNumInitialise(button3002, "05")));
			button3003.setText(fromHtml(getShirtNumInitialise(button3003, "06")));
			button3004.setText(fromHtml(getShirtNumInitialise(button3004, "03")));
			button3005.setVisibility(View.GONE);
			button4001.setText(fromHtml(getShirtNumInitialise(button4001, "01")));
			numOfPlayers=11;
			break;
		}

		// Positions are read back in order from 1 to numOfPlayers. Nothing is cleared first, so
		// each call appends again and havePlayed can hold the same number more than once.
		if(useSquadNos) {
			for(int x = 1; x <= numOfPlayers; x ++) {
				// Pads to the two-digit form the cases use, e.g. 7 becomes "07" and 11 stays "11".
				if(x < 10) {
					// With squad numbers on, the stored value is whatever the database returns for
					// this game and position, not the position code itself. This needs both db and
					// currGame to be set.
					havePlayed.add(db.getShirtNumForPositionNum(currGame, "0"+x));
				} else  {
					havePlayed.add(db.getShirtNumForPositionNum(currGame, ""+x));
				}
			}
		} else {
			// With squad numbers off, the two-digit position code itself is stored as the shirt
			// number.
			for(int x = 1; x <= numOfPlayers; x ++) {
				if(x < 10) {
					havePlayed.add("0"+x);
				} else  {
					havePlayed.add(""+x);
				}
			}
		}
	}
    
    public void UpdatePlayerField(){	
    	currTime = getTime();
    	eventDetail = "";
    	// playerName is copied before it is replaced, so lastPlayerName is the previous selection.
    	lastPlayerName = playerName;
	
	   	if(useSquadNos){
    		playerName = db.getSquadName(currPlayer);
    	}else{
    		playerName = db.getPlayer(currGame, currPlayer);
    	}
	   	
    	if(!home_pass){
    		// Newlines in names are turned into spaces to keep the event line on a single row.
    		textEventView.setText(" " + currTime + ", " + currPlayer + " - " + playerName.replaceAll("\n", " ") + ",\n");	
    	}else{
    		textEventView.setText(" " + currTime + getString(R.string._passed_to_)+ currPlayer+ " - " + playerName.replaceAll("\n", " ") + ",\n");	
    		// A pass is logged against lastPlayerNum, the passer, not the receiver.
    		data_update(currGame, currHalf, currTime, lastPlayerNum, getResources().getString(R.string.event_777), eventDetail);
    	}
    	
    	// Picking a new player disables undo until another event enables it.
    	buttonUndo.setEnabled(false);
    	buttonUndo.setBackgroundResource(R.drawable.light_blue);
    }
    
   private void showShotsPopup(final View v1) {
	    	lastView = v1;
	        // This local list hides the items field.
	        String[] items = getResources().getStringArray(R.array.footballShots);
	        String titleToShow = "";
	        // With extended menus the title defaults to a home shot. The two buttons below
	        // override it.
	        if(useExtendedMenus){
	        	titleToShow = getString(R.string.home_shot);	
	        }
	
	        switch(v1.getId()) {
	       	case R.id.butFor:
	       		eventType = 1;
	       		titleToShow = getString(R.string.home_shot);
	       		break;
	
	    	case R.id.butGoal:
	   	    	eventType = 1;
	   	    	titleToShow = getString(R.string.away_shot);
	   	        break;
	       }
	
	   	 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	   	 	// Reset so that dismissing the dialog without a choice does not open the score popup.
	   	 	menuEventHandled = 0;
	        builder.setTitle(titleToShow);
	        final ListAdapter adapter = new ArrayAdapter<String>(
	        		this, android.R.layout.select_dialog_item, items);
	   
	        int checkedItem = 0;
	        
	        builder.setSingleChoiceItems(adapter, checkedItem, 
	          new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, 
	            		  int shotNo) {
	                    // Recovery or Turnover runs first, so the Possession checks in the next
	                    // switch see the updated side.
	                    switch(v1.getId()) {       	         	
	                    	case R.id.butFor:
	                    		if (Possession == false){
	                    			Recovery();
	                    		}
	                    		break;   		
	                    	case R.id.butGoal:
	                    		if (Possession == true){
	                    			Turnover();
	                    		}
	                    		break;                   		
	                    }
	                    
	                    switch (shotNo) {
	                    // 99999 marks a goal. The dismiss listener then opens the score popup
	                    // instead of logging an event here.
	                    case 0: //Goal!
	                    	menuEventHandled = 99999;
	                        break;
	                    case 1:
	                    	deadBallHandler = false;
	                    	if (Possession == true){
	                    		// Option 1 sets dead-ball type 5, option 2 sets type 4. Other
	                    		// options keep the previous value.
	                    		deadBallTypeInt = 5;
	                    		handleEvent(1047);
	                    		menuEventHandled = 1047;
	                    	}else{
	                    		deadBallTypeInt = 5;
	                    		handleEvent(1048);
	                    		menuEventHandled = 1048;
	                    	}
	                        break;
	                    case 2:
	                    	if (Possession == true){
	                    		deadBallTypeInt = 4;
	                    		handleEvent(1002);
	                    		menuEventHandled = 1002;
	                    	}else{
	                    		deadBallTypeInt = 4;
	                    		handleEvent(1001);
	                    		menuEventHandled = 1001;
	                    	}
	                        break;
	                    case 3:
	                    	// Options 1 and 3 clear deadBallHandler. Only option 3 without
	                    	// possession sets it again.
	                    	deadBallHandler = false;
	                    	if (Possession == true){
	                    		handleEvent(1071);
	                    		menuEventHandled = 1071;
	                    	}else{
	                    		handleEvent(1072);
	                    		menuEventHandled = 1072;
	                    		deadBallHandler = true;
	                    	}                 	
	                        break;
	                    case 4:
	                    	if (Possession == true){
	                    		handleEvent(1041);
	                    		menuEventHandled = 1041;
	                    	}else{
	                    		handleEvent(1051);
	                    		menuEventHandled = 1051;
	                    	}
	                        break;   
	                     case 5:
	                    	if (Possession == true){
	                    		handleEvent(1045);
	                    		menuEventHandled = 1045;
	                    	}else{
	                    		handleEvent(1046);
	                    		menuEventHandled = 1046;
	                    	}
	                        break;
	                     case 6:
	                    	if (Possession == true){
	                    		handleEvent(1043);
	                    		menuEventHandled = 1043;
	                    	}else{
	                    		handleEvent(1044);
	                    		menuEventHandled = 1044;
	                    	}
	                        break;
	                    }          
	                    dialog.dismiss();
	              }

				
	          });

	  
	        builder.setInverseBackgroundForced(true);
	        AlertDialog alert = builder.create();
	        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (menuEventHandled == 99999){
						handleGoal = true;											
						showScorePopup(lastView);
					}					
				}
			});
	        alert.show();
	    }

     /**
      * With an active event, undo only rolls back in-memory state. Otherwise it falls through to
      * deleting the last stored event.
      */
     public void actionUndo() {
    	if(activeEvent){
    		undo = true;
    		disableUndoButton();
             
    		restoreLastState();
    		
    		activeEvent = false;  
    		invalidateOptionsMenu();
    		
    		Update_Listbox();
    		Handler handler = new Handler();
    		// After 200 ms, deleting is allowed again only while the last stored game is still the
    		// current one.
    		handler.postDelayed(new Runnable() {
    			public void run() {
    					String lastGame = db.getLastGameStr();
    					if(lastGame.equals(currGame)){
    						okToDelete = true;
    						invalidateOptionsMenu();
    					}
    			}
        	}, 200);
    		
    	}else{
    		deleteLastEvents();
    	}
     }
     
     private void contextSelected(View v){
    	if(useExtendedMenus){
    		if(useTiles){
         		buildMainMenu(v);
         	}else{
         		openContextMenu(v);
        	}			
    	}else{
    		// Without extended menus, a tap only marks a pass, and only while in possession.
    		if (Possession == true){
    			home_pass = true;
    		}
    	}
     }

     /**
      * AlertDialog.show() does not block, so UpdateScore and undo = false below run before the
      * user answers. The Yes handler calls UpdateScore again after deleting.
      */
     public void deleteLastEvents() {
    	  Long last = db.getLastEvent();
    	  // Event ids start at 1, so a null or zero result means there is nothing to delete.
    	  if(last != null && last>=1){
    		  
    	    Event event = db.getEventLong(last);
    	   
    	    String time = event._time + "";
    	    String eventNum = event._event_number + "";
    	   
    	    if (event._half != null && event._game!= null && event._game.equals(currGame)){
	    	    if(event._time != null && event._event_number != null){
		    	    new AlertDialog.Builder(this)
		            .setIcon(android.R.drawable.ic_dialog_alert)
		            .setTitle("Delete Stats")
		            .setMessage("Delete Last Stat?" + "\n" + time + ", " + eventNum)
		            .setPositiveButton("Yes", new DialogInterface.OnClickListener()
		            {
		                @Override
		                public void onClick(DialogInterface dialog, int which)
		                {
		                    Long last = db.getLastEvent();
		              
		                    String plotEvents[] = {"1002", "1023","1024", "1025", "1026", "1027", "1028", "1029"};
		                    String plotEventsAndHalves[] = {"1", "2", "1002", "1023","1024", "1025", "1026", "1027", "1028", "1029"};

		                    Event event = db.getEventLong(last);
		                    
		                    int eventsToDelete = 1;
		                    // A four-character _half asks for two deletions. Each one only runs
		                    // when that same event's _half is listed in plotEventsAndHalves.
		                    if(event._half.length()==4){
		                    	eventsToDelete = 2;
		                    }
		                    
		                    for (int i = 1; i <= eventsToDelete; i++){
		                    	List<String> plotEventsHalvesList = Arrays.asList(plotEventsAndHalves);
		                    	if (plotEventsHalvesList.contains(event._half)){
		                    		db.deleteLastEvent();	
		                    	}                    	
		                    }
		                    
		                    last = db.getLastEvent();
		                    if(last != null && last >=1){
		                    	event = db.getEventLong(last);
		                    }
		
		                    List<String> plotEventsList = Arrays.asList(plotEvents);
		                    // If the new last row is a plot event, the row before it is shown
		                    // instead.
		                    if (plotEventsList.contains(event._half)){
		                    	event = db.getEventLong(last-1);
		                    }
		                   
		                    String time = event._time + "";
		                    String eventNum = event._event_number + "";
		                    String textToShow = time + ", " + event._player + ", " + eventNum;
		                    textEventView.setText(textToShow);
		                    UpdateScore();
		                }
		            })
		            .setNegativeButton("No", null)
		            .show();
	    	    }else{
	    	    	//can't get values of last events
	    	        okToDelete = false;
		            invalidateOptionsMenu();
	    	    }
    	    }
    	}
		UpdateScore();
		undo = false;
	}
		
	/**
	 * Slots 0-15 of savedBooleanStates hold one flag each; restoreBools must read back with the
	 * same index for each flag, so change both methods together. Slots 16-19 are unused.
	 */
	private void saveCurrentState(){
		savedBooleanStates[0] = Away_DeadBall;
		savedBooleanStates[1] = RecordAssist;
		savedBooleanStates[2] = DeadBall;
		savedBooleanStates[3] = gameStart;

		savedBooleanStates[4] = Home_DeadBall;
		savedBooleanStates[5] = tipOff;
		savedBooleanStates[6] = BallInPlay;
		savedBooleanStates[7] = gameOn;

		savedBooleanStates[8] = handleGoal;
		savedBooleanStates[9] = handleShot;
		savedBooleanStates[10] = deadBallHandler;
		savedBooleanStates[11] = attack;
		
		savedBooleanStates[12] = defence;
		savedBooleanStates[13] = midfield;
		savedBooleanStates[14] = Possession;
		savedBooleanStates[15] = lastPossession;
	}
	
	public void restoreBools(){	
		Away_DeadBall = savedBooleanStates[0];
		RecordAssist = savedBooleanStates[1];
		DeadBall = savedBooleanStates[2];
		gameStart = savedBooleanStates[3];

		Home_DeadBall = savedBooleanStates[4];
		tipOff= savedBooleanStates[5];
		BallInPlay = savedBooleanStates[6];
		gameOn = savedBooleanStates[7];

		handleGoal = savedBooleanStates[8];
		handleShot = savedBooleanStates[9];
		deadBallHandler = savedBooleanStates[10];
		attack = savedBooleanStates[11];
		
		defence = savedBooleanStates[12];	
		midfield = savedBooleanStates[13];	
		Possession = savedBooleanStates[14];
		lastPossession = savedBooleanStates[15];
	}
	
	/**
	 * Possession is restored from slot 14 and then overwritten by lastPossession, so the pitch
	 * side follows the possession from before the last event.
	 */
	public void restoreLastState(){	
		restoreBools();
		
		Possession = lastPossession;
		if(Possession){
			setPitchHome();
		}else{
			setPitchAway();
		}
		
		eventGroup = lastEventGroup;
		setEventArea(eventGroup);    
	}

	@Override
	public void onClick(View v) {

		// Feedback runs before any handling, for every tapped view including undo.
		if (useHaptic) {v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);}

		if (v.getId() == R.id.statsButton) {
			ShowKeyStats();
		}

		// The action text is cleared on every tap, undo included.
		CurrentAction = "";

		// The undo button replays the last recorded view instead of itself
		if (v.getId() != R.id.buttonUndo) {
			lastView = v;
			// These snapshots and the zeroed counter are taken only for non-undo taps, so undo
			// never overwrites them.
			lastEventGroup = eventGroup;
			lastPossession = Possession;
			eventsRecorded = 0;
		}

		// The switch reads lastView, not v. The stats button also becomes lastView but matches no
		// case, so a later undo after it does nothing.
		switch (lastView.getId()) {

		case R.id.textEventView:
			handleEvent(666);
			break;

		case R.id.btnMidEvent1:

			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (!tipOff)
					handleEvent(1062);
				break;
			case 2:
				if (Possession) {
					deadBallTypeInt = 4;
					handleEvent(1002);
				} else {
					deadBallTypeInt = 4;
					handleEvent(1001);
				}
				break;
			case 3:
				deadBallTypeInt = 3;
				handleEvent(1003);
				break;
			case 4:
				handleEvent(1011);
				break;
			case 5:
				// In the custom group the player field is cleared first. The ten event buttons
				// then map to custom slots 1 to 10 in layout order.
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(1);
				break;
			default:
				break;
			}
			break; // Case Button1

		// ----------------------------------------

		case R.id.btnMidEvent2:

			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (!tipOff)
					handleEvent(1064);
				break;
			case 2:
				if (Possession) {
					handleEvent(1043);
				} else {
					handleEvent(1044);
				}
				break;
			case 3:
				deadBallTypeInt = 4;
				handleEvent(1001);
				break;
			case 4:
				handleEvent(1013);
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(2);
				break;
			default:
				break;
			}
			break; // Case Button2
		// ---------------------------------------

		case R.id.btnMidEvent3:

			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (!showSimpleStats) {
					// At most one of these branches fires on each tap. In this detailed mode,
					// tipOff false with gameStart true matches none, so nothing is recorded.
					if (Possession && !tipOff && !gameStart)
						handleEvent(1063);
					if (!Possession && !tipOff && !gameStart)
						handleEvent(1063);
					if (Possession && tipOff && !gameStart) {
						// Each deadball type is assigned before handleEvent is called, so any read
						// during that call sees the new value.
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1777);
					}
					if (!Possession && tipOff && !gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1666);
					}
					if (tipOff && gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1666);
					}
				} else {
					// In simple mode, any tap before tipOff records the won deadball whatever
					// gameStart is.
					if (Possession && !tipOff) {
						// eventDetail is set before handleEvent so the event carries this text.
						eventDetail = "Our Deadball Won";
						handleEvent(1068);
					}
					if (!Possession && !tipOff) {
						eventDetail = "Their Deadball Won";
						handleEvent(1066);
					}
					if (Possession && tipOff && !gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1777);
					}
					if (!Possession && tipOff && !gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1666);
					}
					if (tipOff && gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1666);
					}
				}
				break;
			case 2:
				if (Possession) {
					handleEvent(1041);
				} else {
					handleEvent(1051);
				}

				break;
			case 3:
				deadBallTypeInt = 2;
				handleEvent(1005);
				break;
			case 4:
				if (!showSimpleStats) { // Launch Stats Pop-up
					showTurnoverPopup(lastView);
				} else
				{
					// Simple stats skips the popup and records whatever eventNumber currently
					// holds.
					handleEvent(eventNumber);
				}
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(3);
				break;
			default:
				break;
			}
			break; // Case Button3

		// -------------------------------------

		case R.id.btnMidEvent4:

			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (!showSimpleStats) {
					if (Possession) {
						eventDetail = "Our Deadball Won";
						handleEvent(1068);
					} else {
						eventDetail = "Their Deadball Won";
						handleEvent(1066);
					}
				} else {
					if (Possession) {
						eventDetail = "Our Deadball Lost";
						handleEvent(1067);
					} else {
						eventDetail = "Their Deadball Lost";
						handleEvent(1065);
					}
				}
				break;
			case 2:
				if (Possession)
					handleEvent(1045);
				else
					handleEvent(1046);
				break;
			case 3:
				deadBallTypeInt = 0;
				if (!showSimpleStats) {
					showDirectFreesPopup(lastView);
				} // Launch Stats Pop-up
				else {
					handleEvent(1007);
				}
				break;
			case 4:
				handleEvent(1017);
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(4);
				break;
			default:
				break;
			}
			break; // Case Button4

		// -------------------------------------

		case R.id.btnMidEvent5:

			home_pass = false;

			// This button has no case for group 2, so taps in that area are ignored. btnBotEvent1
			// and 2 ignore group 1, and btnBotEvent5 ignores groups 1 and 2.
			switch (eventGroup) {
			case 1:
				if (Possession)
					handleEvent(1067);
				else
					handleEvent(1065);
				break;
			case 3:
				if (!showSimpleStats) {
					deadBallTypeInt = 1;
					showIndirectFreesPopup(lastView);
				} else
					handleEvent(1009);
				break;
			case 4:
				handleEvent(1019);
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(5);
				break;
			default:
				break;
			}
			break; // Case Button5
		// -----------------------------------------------
		case R.id.btnBotEvent1:

			home_pass = false;

			switch (eventGroup) {
			case 2:
				// The flag ends up true only when the opponent has possession.
				deadBallHandler = false;

				if (Possession) {
					handleEvent(1071);
				} else {
					handleEvent(1072);
					deadBallHandler = true;
				}

				break;
			case 3:
				deadBallTypeInt = 3;
				handleEvent(1004);
				break;
			case 4:
				handleEvent(1012);
				break;

			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(6);
				break;

			default:
				break;
			}
			break; // Case Button6

		// -------------------------------------

		case R.id.btnBotEvent2:

			home_pass = false;

			switch (eventGroup) {
			case 2:
				handleGoal = true;
				showScorePopup(lastView);
				break;
			case 3:
				deadBallTypeInt = 4;
				handleEvent(1002);
				setTerritory(3);
				break;
			case 4:
				handleEvent(1014);
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(7);
				break;
			default:
				break;
			}
			break;

		// --------------------------------------

		case R.id.btnBotEvent3:
			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (Possession && !tipOff && !gameStart)
					handleEvent(1061);
				if (!Possession && !tipOff && !gameStart)
					handleEvent(1061);
				if (Possession && tipOff && !gameStart) {
					deadBallTypeInt = 6;
					// Here handleEvent runs before setTerritory(2), the reverse of the
					// btnMidEvent3 order.
					handleEvent(1777);
					setTerritory(2);
				}
				if (!Possession && tipOff && !gameStart) {
					deadBallTypeInt = 6;
					handleEvent(1777);
					setTerritory(2);
				}
				if (tipOff && gameStart) {
					deadBallTypeInt = 6;
					handleEvent(1777);
					setTerritory(2);
				}
				break;
			case 2:
				deadBallHandler = false;

				if (Possession) {
					deadBallTypeInt = 5;
					handleEvent(1047);
				} else {
					deadBallTypeInt = 5;
					handleEvent(1048);
				}

				break;
			case 3:
				deadBallTypeInt = 2;
				handleEvent(1006);
				
				break;
			case 4:

				if (!showSimpleStats) {
					showRecoveryPopup(lastView);
				} // Launch Stats Pop-up
				else {
					handleEvent(eventNumber);
				}

				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(8);
				break;
			default:
				break;
			}

			break;

		// ----------------------------------------------

		case R.id.btnBotEvent4:
			home_pass = false;

			switch (eventGroup) {

			case 1:
				if (Possession) {
					handleEvent(1060);
				} else {
					handleEvent(1060);
				}
				break;

			case 2:
				deadBallHandler = false;

				// deadBallHandler is cleared and then set inside the first branch that runs. If
				// handleEvent flips Possession, the second block still cannot fire, so only one
				// event is recorded.
				if (Possession && !deadBallHandler) {
					deadBallTypeInt = 6;
					handleEvent(1027);
					setTerritory(2);
					deadBallHandler = true;
				}
				if (!Possession && !deadBallHandler) {
					deadBallTypeInt = 6;
					handleEvent(1034);
					setTerritory(2);
					deadBallHandler = true;
				}

				break;
			case 3:
				deadBallTypeInt = 0;
				handleEvent(1008);
				
				break;
			case 4:
				handleEvent(1018);
				
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(9);
				break;
			default:
				break;
			}
			break;

		// ---------------------------------------------------

		case R.id.btnBotEvent5:
			home_pass = false;

			switch (eventGroup) {
			case 3:
				deadBallTypeInt = 1;
				handleEvent(1010);
				
				break;
			case 4:
				handleEvent(1020);
				
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(10);
				break;
			default:
				break;
			}
			break;

		// ---------------------------------------------------

		case R.id.btnOption1:
			// Each option button passes its own area number, which selects how the ten event
			// buttons are read. Undo is disabled whenever the area changes.
			setEventArea(1);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);
			break;
		case R.id.btnOption2:
			setEventArea(2);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);

			// The shots and frees popups appear only when extended menus are on.
			if (useExtendedMenus) {
				showShotsPopup(v);
			}

			break;
		case R.id.btnOption3:
			setEventArea(3);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);
			
			if (useExtendedMenus)
				showFreesPopup(v);
			break;
		case R.id.btnOption4:
			setEventArea(4);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);
			
			break;
		case R.id.btnOption5:
			setEventArea(5);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);
			
			break;
		// The goal and back areas both record 53. Mid records 54 and forward records 55.
		case R.id.goalLinearLayout:
			handleEvent(53);
			break;
		case R.id.button4001:
			// Only this player button also sets the territory, before the player is selected.
			setTerritory(1);
			// The previous selection is kept in lastPlayerNum before the button label replaces it.
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button4001.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.backLinearLayout:
			handleEvent(53);
			break;
		case R.id.button3001:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3001.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button3002:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3002.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button3003:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3003.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button3004:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3004.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button3005:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3005.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.midLinearLayout:
			handleEvent(54);
			break;
		case R.id.button2001:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2001.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button2002:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2002.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button2003:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2003.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button2004:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2004.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button2005:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2005.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.forLinearLayout:
			handleEvent(55);
			break;
		case R.id.button1001:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1001.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button1002:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1002.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button1003:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1003.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button1004:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1004.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button1005:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1005.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.butFor:
			// These two buttons only replay the last menu event when undo is set. Otherwise they
			// do nothing.
			if (undo)
				handleEvent(menuEventHandled);
		    break;
		case R.id.butGoal: 
			if (undo)
				handleEvent(menuEventHandled);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Takes a View so it can be bound from a layout onClick attribute.
	 */
	public void main_menu(View view) {
		openOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.activity_players, menu);

		// Exactly one of the two plot-style items is checked.
		if (plotLines)
			menu.findItem(R.id.mnuPlotLines).setChecked(true);
		else
			menu.findItem(R.id.mnuPlotPoints).setChecked(true);

		if (addCorners)
			menu.findItem(R.id.addCorners).setChecked(true);

		if (showSimpleStats)
			menu.findItem(R.id.simpleMenus).setChecked(true);

		if (defaultCustom)
			menu.findItem(R.id.defCustom).setChecked(true);

		if (showSimpleStats)
			menu.findItem(R.id.simpleMenus).setChecked(true);

		// plotScores, useOnlyNamedSubs, reUseSubs, useExtendedMenus and saveIsRecovery are Boolean
		// objects. They must be assigned before the menu is built, because unboxing null throws.
		if (plotScores)
			menu.findItem(R.id.mnuPlotScores).setChecked(true);

		if (useOnlyNamedSubs)
			menu.findItem(R.id.onlyNamedSubs).setChecked(true);

		if (reUseSubs)
			menu.findItem(R.id.reUseSubs).setChecked(true);

		if (useExtendedMenus)
			menu.findItem(R.id.extendedOpts).setChecked(true);

		if ((useExtendedMenus) && (useTiles))
			menu.findItem(R.id.useStatsTilesOpt).setChecked(true);

		if ((useExtendedMenus) && (!useTiles))
			menu.findItem(R.id.mnuContextMenus).setChecked(true);

		// With extended menus off, all three related items are unchecked, whatever useTiles holds.
		if (!useExtendedMenus) {
			menu.findItem(R.id.extendedOpts).setChecked(false);
			menu.findItem(R.id.useStatsTilesOpt).setChecked(false);
			menu.findItem(R.id.mnuContextMenus).setChecked(false);
		}
		
		if (saveIsRecovery)
			menu.findItem(R.id.saveIsRecovery).setChecked(true);
		else
			menu.findItem(R.id.saveIsRecovery).setChecked(false);
		
		
		if (useShaker)
			menu.findItem(R.id.useShakes).setChecked(true);
		else
			menu.findItem(R.id.useShakes).setChecked(false);
		
		if (useHaptic)
			menu.findItem(R.id.useHaptic).setChecked(true);
		else
			menu.findItem(R.id.useHaptic).setChecked(false);
		
		// These three tests cover every state. okToDelete wins and always enables undo with the
		// red icon.
		if ((unDoEnabled) && (!okToDelete))
		{
			menu.findItem(R.id.action_undo).setEnabled(true);
			menu.findItem(R.id.action_undo).setIcon(R.drawable.ic_redo_red_text);
		}
		if ((!unDoEnabled) && (!okToDelete))
		{
			menu.findItem(R.id.action_undo).setEnabled(false);
			menu.findItem(R.id.action_undo).setIcon(R.drawable.ic_redo_gone);
		}
		if (okToDelete)
		{
			menu.findItem(R.id.action_undo).setEnabled(true);
			menu.findItem(R.id.action_undo).setIcon(R.drawable.ic_redo_red_text);
		}

		return true;
	}

	/**
	 * Shows the bundled help page in a WebView wrapped in a dialog that has a single close button.
	 */
	public void show_help(View view) {
		WebView Help = new WebView(this);
		Help.loadUrl("file:///android_asset/help/statsHelp.htm");

		// Wrap into alert dialogue
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				this);
		dialog.setView(Help);
		dialog.setPositiveButton(getString(R.string.close),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss(); // Cancel Dialog
					}
				});

		dialog.show(); // Launch Dialog
	}


	public boolean onOptionsItemSelected(MenuItem item) {

		View v = findViewById(android.R.id.title);

		boolean rc = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.selGame:
			showGamesPopup(v);
			break;
		
		// Plot points and plot lines act as a pair. Checking points turns line plotting off, and
		// unchecking points turns it on.
		case R.id.mnuPlotPoints:
			if (item.isChecked()) {
				item.setChecked(false);
				setPlotLines(true);
			} else {
				item.setChecked(true);
				setPlotLines(false);
			}
			break;
			
		case R.id.mnuPlotLines:
			if (item.isChecked()) {
				item.setChecked(false);
				setPlotLines(false);
			} else {
				item.setChecked(true);
				setPlotLines(true);
			}
			break;
			
		case R.id.mnuPlotScores:
			if (item.isChecked()) {
				item.setChecked(false);
				setPlotScores(false);
			} else {
				item.setChecked(true);
				setPlotScores(true);
			}
			break;
			
		case R.id.addCorners:
			if (item.isChecked()) {
				item.setChecked(false);
				setAddCorners(false);
			} else {
				item.setChecked(true);
				setAddCorners(true);

			}
			break;

		case R.id.saveIsRecovery:
			if (item.isChecked()) {
				item.setChecked(false);
				setSaveIsRecovery(false);
			} else {
				item.setChecked(true);
				setSaveIsRecovery(true);
			}
			break;
			
		case R.id.useShakes:
			if (item.isChecked()) {
				item.setChecked(false);
				setUseShakes(false);
			} else {
				item.setChecked(true);
				setUseShakes(true);

			}
			break;
			
		case R.id.setShakes:
			showShakesDialog();
			break;
			
		case R.id.useHaptic:
			if (item.isChecked()) {
				item.setChecked(false);
				setUseHaptic(false);
			} else {
				item.setChecked(true);
				setUseHaptic(true);
			}
			break;
			
			
			
		case R.id.delStats:
			delStats();
			break;

		case R.id.mnuContextMenus:
			// context menus are the opposite of stats tiles
			if (item.isChecked()) {
				item.setChecked(false);
				setUseTiles(true);
			} else {
				item.setChecked(true);
				setUseTiles(false);

			}
			break;
			
		case R.id.useStatsTilesOpt:
			if (item.isChecked()) {
				item.setChecked(false);
				setUseTiles(false);
			} else {
				item.setChecked(true);
				setUseTiles(true);

			}
			break;
			

		case R.id.extendedOpts:
			if (item.isChecked()) {
				item.setChecked(false);
				setUseMenus(false);
			} else {
				item.setChecked(true);
				setUseMenus(true);
			}
			break;
			
		case R.id.defCustom:
			if (item.isChecked()) {
				item.setChecked(false);
				setdefaultCustom(false);
			} else {
				item.setChecked(true);
				setdefaultCustom(true);
			}
			break;
			
		case R.id.reUseSubs:
			if (item.isChecked()) {
				item.setChecked(false);
				setreUseSubs(false);
			} else {
				item.setChecked(true);
				setreUseSubs(true);
			}
			break;
			
		case R.id.onlyNamedSubs:
			if (item.isChecked()) {
				item.setChecked(false);
				setonlyNamedSubs(false);
			} else {
				item.setChecked(true);
				setonlyNamedSubs(true);
			}
			break;

		case R.id.simpleMenus:
			if (item.isChecked()) {
				item.setChecked(false);
				setMenusSimple(false);
			} else {
				item.setChecked(true);
				setMenusSimple(true);
			}
			break;

		case R.id.action_subs:
			addSubsLayout();

			break;
		case R.id.action_undo:
			actionUndo();
			break;


		case R.id.show_help:
			show_help(v);
			break;
		case R.id.show_stats:
			updatePlayerTimes();
			ShowKeyStats();
			break;

		case R.id.rateTeam:
			Intent myIntent = new Intent(PlayersActivity.this,
					RateListActivity.class);
			startActivity(myIntent);
			break;

		case R.id.exitActivity:
			onBackPressed();
			break;

		// Starting a game resets the status to 0 and marks the first half before the clocks start.
		case R.id.gameStart:
			gameOn = true;
			CurrentHalf = false;
			gameStatus = 0;
			startTimer();
			UpdateTitleBar();
			break;

		case R.id.gameHalfTime:
			gameOn = false;
			pause();
			btnHalfTime();
			gameStatus = 1;
			UpdateTitleBar();
			break;

		case R.id.gameSecondHalf:
			btnSecondHalf();
			gameStatus = 2;
			UpdateTitleBar();
			break;

		case R.id.resetTimers:
			reset();
			break;


		case R.id.gameFullTime:
			gameOn = false;
			UpdateTitleBar();
			gameStatus = 3;
			pause();
			break;

		case R.id.editCustBars:
			edit_cust_bars();
			break;


		case R.id.menuTweetScore:
			sendTweet();
			break;

		case R.id.menusmsScore:
			smsScore();
			break;

		default:
			rc = super.onOptionsItemSelected(item);
			break;
		}

		return rc;

	}

	public void savePitchPercent(int result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();


		shotLineY=result;
		editor1.putInt("pitchPercent", result);
		editor1.apply();
	}
	
	public void saveShotLineY(int result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

	
		shotLineY=result;
		editor1.putInt("shotLineY", result);
		editor1.apply();
	}
	/**
	 * Like the other setters below, this updates the field at once. apply() writes the preference
	 * in the background. A null argument would fail when unboxed for putBoolean.
	 */
	public void setPlotLines(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		plotLines=result;
		editor1.putBoolean("plotLines", result);
		editor1.apply();
	}
	
	public void setUseMenus(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		useExtendedMenus=result;
		editor1.putBoolean("useExtendedMenus", result);
		editor1.apply();
		if (useExtendedMenus) {
		}
	}

	private void setshowTilesHelp(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putBoolean("showTilesHelp", result);
		editor1.apply();

		showTilesHelp = result;
	}

	private void setMenusSimple(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putBoolean("SimpleMenus", result);
		editor1.apply();
		showSimpleStats = result;
	}
	
	private void setPlotScores(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putBoolean("plotScores", result);
		editor1.apply();
		plotScores = result;
	}

	private void setSaveIsRecovery(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putBoolean("saveIsRecovery", result);
		editor1.apply();
		saveIsRecovery = result;
	}
	
	private void setLockTiles(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		lockTiles = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("lockTiles", result);
		editor1.apply();


	}

	private void setUseShakes(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		useShaker = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useShaker", result);
		editor1.apply();
		if (result) shaker = new Shaker(this, shakeVal, 500, this);
		else if (shaker != null) shaker.close();

	}
	
	private void setUseHaptic(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		useHaptic = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useHaptic", result);
		editor1.apply();


	}

	private void setUseTiles(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		useTiles = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useTiles", result);
		editor1.apply();


	}


	private void setAddCorners(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("addCorners", result);
		addCorners=result;
		editor1.apply();

	}

	private void setdefaultCustom(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("defaultCustom", result);
		defaultCustom=result;
		editor1.apply();

	}

	private void setreUseSubs(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("reUseSubs", result);
		reUseSubs = result;
		editor1.apply();
	}

	private void setonlyNamedSubs(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useOnlyNamedSubs", result);
		useOnlyNamedSubs = result;
		editor1.apply();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		if (plotLines) {
			menu.findItem(R.id.mnuPlotLines).setChecked(true);
		} else {
			menu.findItem(R.id.mnuPlotPoints).setChecked(true);
		}
		
		// These flags only ever check their items. Unchecking relies on the item's own toggled
		// state from onOptionsItemSelected.
		if (addCorners) {
			menu.findItem(R.id.addCorners).setChecked(true);
		}
		if (defaultCustom) {
			menu.findItem(R.id.defCustom).setChecked(true);
		}

		if (showSimpleStats) {
			menu.findItem(R.id.simpleMenus).setChecked(true);
		}
		
		if (plotScores) {
			menu.findItem(R.id.mnuPlotScores).setChecked(true);
		}

		if (useOnlyNamedSubs) {
			menu.findItem(R.id.onlyNamedSubs).setChecked(true);
		}

		if (reUseSubs) {
			menu.findItem(R.id.reUseSubs).setChecked(true);
		}

		// useExtendedMenus is a Boolean, so it must have been loaded before the menu is prepared,
		// or unboxing it here throws.
		if (useExtendedMenus) {
			menu.findItem(R.id.extendedOpts).setChecked(true);
		}

		// The tiles and context-menu options reflect useTiles only while extended menus are on.
		// With them off, all three items are unchecked below.
		if (useExtendedMenus && useTiles) {
			menu.findItem(R.id.useStatsTilesOpt).setChecked(true);
		}

		if (useExtendedMenus && !useTiles) {
			menu.findItem(R.id.mnuContextMenus).setChecked(true);
		}
		
		if (!useExtendedMenus) {
			menu.findItem(R.id.extendedOpts).setChecked(false);
			menu.findItem(R.id.useStatsTilesOpt).setChecked(false);
			menu.findItem(R.id.mnuContextMenus).setChecked(false);
		}
		

		if (saveIsRecovery) {
			menu.findItem(R.id.saveIsRecovery).setChecked(true);
		} else {
			menu.findItem(R.id.saveIsRecovery).setChecked(false);
		}

		if (useShaker) {
			menu.findItem(R.id.useShakes).setChecked(true);
		} else {
			menu.findItem(R.id.useShakes).setChecked(false);
		}
		
		if (useHaptic) {
			menu.findItem(R.id.useHaptic).setChecked(true);
		} else {
			menu.findItem(R.id.useHaptic).setChecked(false);
		}

		// Undo stays enabled with the red icon while either okToDelete or unDoEnabled is set. It
		// is disabled only when both are false.
		if (okToDelete) {
			menu.findItem(R.id.action_undo).setEnabled(true);
			menu.findItem(R.id.action_undo).setIcon(
					R.drawable.ic_redo_red_text);
		}

		if (unDoEnabled && !okToDelete) {
			menu.findItem(R.id.action_undo).setEnabled(true);
			menu.findItem(R.id.action_undo).setIcon(
					R.drawable.ic_redo_red_text);
		}

		if (!unDoEnabled && !okToDelete) {
			menu.findItem(R.id.action_undo).setEnabled(false);
			menu.findItem(R.id.action_undo).setIcon(R.drawable.ic_redo_gone);
		}

		return true;
	}

	public void delStats() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.activity_edit);


		spinnerGames = (Spinner) dialog.findViewById(R.id.dataEditSpinner);
		loadSpinnerData();
		// The spinner is still filled and given a listener even though it is hidden, so game
		// selection still goes through onItemSelected.
		spinnerGames.setVisibility(View.INVISIBLE);

		Button dialogButton = (Button) dialog
				.findViewById(R.id.dataEditButton1);
		dialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkChecked(v);
			}
		});


		listView = (ListView) dialog.findViewById(R.id.dataEditListView1);

		// The list shows the shared items list, which fillarray clears and refills in place before
		// notifying this adapter.
		adapter1 = new ArrayAdapter<String>(this,R.layout.simple_list_item_multiple_choice,items);



		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		listView.setAdapter(adapter1);

		listView.setCacheColorHint(0);

	    listView.setOnTouchListener(new View.OnTouchListener()
	    {   @SuppressLint("ClickableViewAccessibility")
			@Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	            // Disallow the touch request for parent scroll on touch of child view
	            v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
	    });

			dialog.setTitle("Delete Stats");

		dialog.show();

	}



	private void fillarray(String game) {

		List<Event> eventList = db.getGameEvents(currGame);


		items.clear();
		if (eventList != null) {
			int eventListSize = eventList.size();
			for (int i = 0; i < eventListSize; i++) {
				// Only events whose half is "1" or "2" are listed, so events with any other half
				// value can never be picked for deletion here.
				if (eventList.get(i)._half.equals("1") || eventList.get(i)._half.equals("2")) {
					items.add(eventList.get(i)._id + "; "
							+ eventList.get(i)._time + "; "
							+ eventList.get(i)._half + "; "
							+ eventList.get(i)._player + "; "
							+ eventList.get(i)._event_number + "; "
							+ eventList.get(i)._event_detail);
				}

			}
		}




		adapter1.notifyDataSetChanged();


	}

	private void loadSpinnerData() {

		String currGameNumber;

		List<Game> games = db.getAllGames();


		// Spinner Drop down elements
		List<String> gameList = new ArrayList<String>();



		if (games != null) {
			int gamesSize = games.size();
			for (int i = 0; i < gamesSize; i++) {
				// Each entry is "<id> Vs <opposition>". onItemSelected reads the id back as the
				// text before the first space. A null opposition gives an empty name instead of
				// the word "null".
				currGameNumber=""+games.get(i)._id;
				String gameV="";
				if (games.get(i)._opposition!=null) {
					gameV=games.get(i)._opposition;
				}
				gameList.add(currGameNumber + " Vs "
						+ gameV);
			}
		}

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, gameList);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinnerGames.setAdapter(dataAdapter);
		// Sorting happens after the adapter is attached and uses plain String order. This puts "10
		// Vs ..." before "2 Vs ...", because the ids are compared as text.
		dataAdapter.sort(null);

		spinnerGames.setOnItemSelectedListener(this);

	}

	public void addListenerOnSpinnerItemSelection() {
		spinnerGames = (Spinner) findViewById(R.id.dataEditSpinner);

		spinnerGames.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	}

	public void checkChecked(View view) {
		SparseBooleanArray checked = listView.getCheckedItemPositions();

		// Selected rows are copied out before any delete, so deleting and refilling cannot shift
		// the positions still being read.
		ArrayList<String> selectedItems = new ArrayList<String>();
		int checkedSize = checked.size();
		for (int i = 0; i < checkedSize; i++) {
			int position = checked.keyAt(i);
			if (checked.valueAt(i))
				selectedItems.add(adapter1.getItem(position));
		}

		int selectedItemsSize = selectedItems.size();
		for (int j = 0; j < selectedItemsSize; j++) {
			long l=0;
			// Relies on the row format built in fillarray, with the event id as the first
			// ';'-separated field. For example, "42; 12:30; 1; ..." gives "42".
			String[] extraInfo = selectedItems.get(j).split(";");
			try {
				l = Long.parseLong(extraInfo[0]);
			} catch (NumberFormatException nfe) {
				System.out.println("NumberFormatException: " + nfe.getMessage());
			}
			db.deleteEvent(l);
		}


		// Clears every check before refilling. Otherwise the checked positions would stay on
		// whatever new rows land at the same indexes.
		int listViewCount = listView.getCount();
		for (int k = 0; k < listViewCount; k++) {
			listView.setItemChecked(k, false);
		}

		fillarray(currGame.split(" ")[0]);

		adapter1.notifyDataSetChanged();

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// One listener serves the game spinner and the ten custom-bar spinners. Each custom
		// spinner saves its chosen text under its own preference key.
		switch (arg0.getId()) {

		case R.id.dataEditSpinner:
			// Takes the game id from the "<id> Vs <opposition>" entry text built in
			// loadSpinnerData.
			String[] game = ((String) spinnerGames.getItemAtPosition(arg2))
					.split(" ");
			String currCourse = game[0];
			fillarray(currCourse);
			break;

		case R.id.custOpt1home:
			saveCustSpinnerSelection("custBarHome1", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt1away:
			saveCustSpinnerSelection("custBarAway1", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt2home:
			saveCustSpinnerSelection("custBarHome2", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt2away:
			saveCustSpinnerSelection("custBarAway2", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt3home:
			saveCustSpinnerSelection("custBarHome3", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt3away:
			saveCustSpinnerSelection("custBarAway3", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt4home:
			saveCustSpinnerSelection("custBarHome4", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt4away:
			saveCustSpinnerSelection("custBarAway4", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt5home:
			saveCustSpinnerSelection("custBarHome5", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt5away:
			saveCustSpinnerSelection("custBarAway5", arg0.getItemAtPosition(arg2).toString());
			break;
		default:
			break;
		}
	}


	public void btnHalfTime() {
		// Player times are brought up to date before the clocks are paused. The times are read
		// after the pause, so they hold the first-half values.
		updatePlayerTimes();
		pause();
		firstHalfTime = gameTimeChronometer.getText().toString();
		firstHalfPlayTime = DateUtils.formatElapsedTime(playTime / 1000);
		CurrentAction=getString(R.string.half_time);
		PlayerSelected="";
		Update_Listbox();
		UpdateStats();
		pausePlayTimer();


	}

	/**
	 * onStart runs each time the activity becomes visible again. So all four chronometers and
	 * their stored totals are zeroed, and possession goes back to the home side, every time.
	 */
	protected void onStart() {
		//Chronometer
		super.onStart();
		gameTimeChronometer.setBase(SystemClock.elapsedRealtime());
		gameTime=0;

		playTimeChronometer.setBase(SystemClock.elapsedRealtime());
		playTime=0;

		homeTimeChronometer.setBase(SystemClock.elapsedRealtime());
		homeTime=0;

		awayTimeChronometer.setBase(SystemClock.elapsedRealtime());
		awayTime=0;

		Possession=true;

		chronoTemp=SystemClock.elapsedRealtime();
		colourChrono();

		homeTimeChronometer.setVisibility(View.GONE);

		awayTimeChronometer.setVisibility(View.GONE);

		playTimeChronometer.setVisibility(View.GONE);
	}


	public void startTimer() {
		if (Possession){
			// Setting the base back by the time already counted makes the chronometer resume, not
			// restart. For example, homeTime 90000 ms makes it show 01:30 and count on from there.
			// Only the side that has possession gets started.
			homeTimeChronometer.setBase(SystemClock.elapsedRealtime() - homeTime);
			homeTimeChronometer.start();
		}else {
			awayTimeChronometer.setBase(SystemClock.elapsedRealtime() - awayTime);
			awayTimeChronometer.start();
		}
		gameTimeChronometer.setBase(SystemClock.elapsedRealtime() - gameTime);
		gameTimeChronometer.start();

		playTimeChronometer.setBase(SystemClock.elapsedRealtime() - playTime);
		playTimeChronometer.start();

		chronoStart=SystemClock.elapsedRealtime();

		// This first run posts the 15 s repeat loop. gameTimerRunning is only set true two lines
		// below, so unless it is already true from an earlier start, this immediate run skips
		// updatePlayerTimes and the first update comes 15 s later. Each call of startTimer also
		// posts one more repeat through handler.
		runnable.run();

		gameTimerRunning=true;

		lastTimeLogged=SystemClock.elapsedRealtime();

		timeStarted=SystemClock.elapsedRealtime();
		// Leaves the stats toast off once the game has started.
		showStatsToast=false; //dont show game stats toast on start
	}
	  
	 /**
	  * Only the side holding possession is stopped, because the other side's clock is already
	  * stopped while the ball belongs to the opponent.
	  */
	 public void pause() {
	
		  
		  if(Possession == true){ 
			  homeTimeChronometer.stop(); 
			  homeTime = (SystemClock.elapsedRealtime() - homeTimeChronometer.getBase());
		  }
		  else {
			  awayTimeChronometer.stop(); 
			  awayTime = (SystemClock.elapsedRealtime() - awayTimeChronometer.getBase());
		  }
	 
		  gameTimeChronometer.stop();
		  gameTime = (SystemClock.elapsedRealtime() - gameTimeChronometer.getBase());

	      playTimeChronometer.stop();
		  playTime = (SystemClock.elapsedRealtime() - playTimeChronometer.getBase());
			  
		  gameTimerRunning = false;
	        
	 }
	 
	 /**
	  * Stops all four clocks whatever the possession, unlike pause(), which touches only the
	  * running side.
	  */
	 public void StopTimers() {
			
		  homeTimeChronometer.stop(); 
	   	  homeTime = (SystemClock.elapsedRealtime() - homeTimeChronometer.getBase());
	 
		  awayTimeChronometer.stop(); 
	   	  awayTime = (SystemClock.elapsedRealtime() - awayTimeChronometer.getBase());
	        	 
		  gameTimeChronometer.stop();
		  gameTime = (SystemClock.elapsedRealtime() - gameTimeChronometer.getBase());

	      playTimeChronometer.stop();
		  playTime = (SystemClock.elapsedRealtime() - playTimeChronometer.getBase());
			  
		  gameTimerRunning = false;
	     
	 }
	 
	 public void startPlayTimer() {
		 
		  // Resuming works by back-dating the base: a Chronometer shows now minus base, so a base
		  // of now minus the stored 90000 ms continues at 1:30 instead of restarting at 0:00. Only
		  // the play clock restarts here; the game clock is left as it was.
		  playTimeChronometer.setBase(SystemClock.elapsedRealtime() - playTime);
		  playTimeChronometer.start();
		  currTime = getTime();
		  BallInPlay = true;
		  gameTimerRunning = true;

	 }
	 
	 /**
	  * Stores the play time so startPlayTimer can continue from it; currTime is refreshed on both
	  * start and pause.
	  */
	 public void pausePlayTimer() {
		 
		  playTimeChronometer.stop();
		  playTime = (SystemClock.elapsedRealtime() - playTimeChronometer.getBase());
		  currTime = getTime();
		  BallInPlay = false;
		  gameTimerRunning = false;

	}
	 
	
	 
	 /**
	  * Moves the running possession clock to the other side but never flips Possession, so the
	  * caller must flip it straight after; otherwise the next swap stops the clock that is already
	  * stopped.
	  */
	 public void swap() {
		 
		 if(Possession == true){ 
			 
			  homeTimeChronometer.stop();
	   		  homeTime = (SystemClock.elapsedRealtime() - homeTimeChronometer.getBase());
	   		  awayTimeChronometer.setBase(SystemClock.elapsedRealtime() - awayTime);
	   		  awayTimeChronometer.start();
		  }
		  else{ 
			  awayTimeChronometer.stop();
	   		  awayTime = (SystemClock.elapsedRealtime() - awayTimeChronometer.getBase());
	   		  homeTimeChronometer.setBase(SystemClock.elapsedRealtime() - homeTime);
	   		  homeTimeChronometer.start();
		  }
	 
	 }
	 
	 /**
	  * The guard makes repeat taps harmless: if home already has possession, the home clock keeps
	  * running rather than being stopped and re-based. Nothing happens before gameOn.
	  */
	 public void startHomeTime() {
		 
		 if(gameOn && !Possession){
			 
			 awayTimeChronometer.stop();
	   		 awayTime = (SystemClock.elapsedRealtime() - awayTimeChronometer.getBase());
	   		 homeTimeChronometer.setBase(SystemClock.elapsedRealtime() - homeTime);
	   		 homeTimeChronometer.start();
	         Possession = true;
	         updateTerritory();
		 }
		
	 }
	 
	 /**
	  * Mirror of startHomeTime: acts only when the game is on and home has possession, then gives
	  * possession to away.
	  */
	 public void startAwayTime() {
		 
		 if(gameOn && Possession){
			 
			 homeTimeChronometer.stop();
	   		 homeTime = (SystemClock.elapsedRealtime() - homeTimeChronometer.getBase());
	   		 awayTimeChronometer.setBase(SystemClock.elapsedRealtime() - awayTime);
	   		 awayTimeChronometer.start();
	      	 Possession=false;
	      	 updateTerritory();
		 }
		 
	 }
	 
	 /**
	  * Setting every base to now makes each display read 00:00 with its stored time at 0, so the
	  * next resume starts from zero. Possession goes back to home (true).
	  */
	 public void reset() {
	  
		 gameTimeChronometer.stop(); 
		 playTimeChronometer.stop(); 
		 homeTimeChronometer.stop();
		 awayTimeChronometer.stop();
		  
		 playTimeChronometer.setBase(SystemClock.elapsedRealtime());
		 gameTimeChronometer.setBase(SystemClock.elapsedRealtime());
		 homeTimeChronometer.setBase(SystemClock.elapsedRealtime());
		 awayTimeChronometer.setBase(SystemClock.elapsedRealtime());
	   
		 gameTime = 0;
		 playTime = 0;
		 homeTime = 0;
		 awayTime = 0;
	   
		 Possession = true;
	  
		 gameTimerRunning = false;
  
	 }
	 
	 
	 
	 /**
	  * Buttons are shared by every layout, so each layout change must undo what the last one did.
	  * That covers hidden buttons, small fonts, the colour filter and long-click. Long-click is
	  * turned back on only by the custom layout, because setOnLongClickListener makes a view
	  * long-clickable again.
	  */
	 public void resetButton(Button button) {
	  
		 button.setVisibility(View.VISIBLE);
		 button.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size);
		 button.setTextColor(0xFF000000);
		 button.setLongClickable(false);
		 button.getBackground().setColorFilter(null);
		 button.setBackgroundResource(R.drawable.tile_white1);
		
	 }
	 
	 public void setEventArea(Integer eventAreaLayout) {
		  
		 currentAreaLayout = eventAreaLayout;
		 
		 midrow.setVisibility(View.VISIBLE);
		 midtext.setVisibility(View.VISIBLE);
		 botrow.setVisibility(View.VISIBLE);
		 
		 resetButton(buttonMid1);
		 resetButton(buttonMid2);
		 resetButton(buttonMid3);
		 resetButton(buttonMid4);
		 resetButton(buttonMid5);
		 
		 resetButton(buttonBot1);
		 resetButton(buttonBot2);
		 resetButton(buttonBot3);
		 resetButton(buttonBot4);
		 resetButton(buttonBot5);
		 
		 if(useExtendedMenus){ btnOption4.setVisibility(View.GONE); }
		 else{ btnOption4.setVisibility(View.VISIBLE); }
		  
		 setViewWhite(midrow);
		 setViewWhite(midtext);
		 midtext.setText(" ");
	 
		 // If it's not the kick off and extended menus are being used, use the custom stats layout
		 if(eventAreaLayout != 1 && useExtendedMenus){ eventAreaLayout = 5; }
		 
		
		 // A value not matched below leaves the rows white, all buttons visible and holding the
		 // previous layout's text, and eventGroup unchanged.
		 switch(eventAreaLayout) {
		  
		 		 		  
		 		 		 		  
		 case 1: 	  // Kick Off
	   
			 // With tip-off on, this block is skipped, so neither Home_DeadBall nor Away_DeadBall
			 // is set for a tip-off start.
			 if (tipOff == false){  
				 
				 if(Possession){ 
					 			  Home_DeadBall = true;
					 			  midtext.setText(getResources().getString(R.string.homekickout_topText));
								  setViewHome(midrow);
								  setViewHome(midtext);
								  setViewHome(botrow);
								  midtext.setTextColor(homeTextColour);
					 
				 }else{ 
					 			  Away_DeadBall = true;
								  midtext.setText(getResources().getString(R.string.awaykickout_topText));
								  setViewAway(midrow);
								  setViewAway(midtext);
								  setViewAway(botrow);
								  midtext.setTextColor(awayTextColour); 
				 }

				 
				 if (showSimpleStats == false){
					 
					  buttonMid1.setText(getResources().getString(R.string.left));
					  buttonMid2.setText(getResources().getString(R.string.middle));
					  buttonMid3.setText(getResources().getString(R.string.right));
					  buttonMid4.setText(getResources().getString(R.string.won));
					  buttonMid5.setText(getResources().getString(R.string.lost));
					  
					  buttonBot1.setVisibility(View.GONE);
					  buttonBot2.setVisibility(View.INVISIBLE);
					  buttonBot3.setText(getResources().getString(R.string.longKick));
					  buttonBot4.setText(getResources().getString(R.string.shortKick));
					  buttonBot5.setVisibility(View.INVISIBLE);

				 } else {
					 
					  buttonMid1.setVisibility(View.GONE);
					  buttonMid2.setVisibility(View.INVISIBLE);
					  buttonMid3.setText(getResources().getString(R.string.won));
					  buttonMid4.setText(getResources().getString(R.string.lost));
					  buttonMid5.setVisibility(View.INVISIBLE);
					  
					  buttonBot1.setVisibility(View.GONE);
					  buttonBot2.setVisibility(View.INVISIBLE);
					  buttonBot3.setVisibility(View.INVISIBLE);
					  buttonBot4.setVisibility(View.INVISIBLE);
					  buttonBot5.setVisibility(View.INVISIBLE);
		
				 }
		 	 
			 // In simple-stats mode bottom buttons 3 and 4 were hidden just above; setting text
			 // does not change visibility, so they stay hidden here.
			 buttonBot1.setVisibility(View.GONE);
			 buttonBot2.setVisibility(View.INVISIBLE);
			 buttonBot3.setText(getResources().getString(R.string.longKick));
			 buttonBot4.setText(getResources().getString(R.string.shortKick));
			 buttonBot5.setVisibility(View.INVISIBLE);
		 
		 }
		 
		 // Before the game starts, a tip-off shows one centred button for the team holding
		 // possession.
		 if(tipOff && gameStart == false){
			  
			 buttonMid1.setVisibility(View.GONE);
			 buttonMid2.setVisibility(View.INVISIBLE);
			 buttonMid3.setVisibility(View.VISIBLE);
			 buttonMid4.setVisibility(View.INVISIBLE);
			 buttonMid5.setVisibility(View.GONE);
			    
			 buttonBot1.setVisibility(View.GONE);
			 buttonBot2.setVisibility(View.GONE);
			 buttonBot3.setVisibility(View.GONE);
			 buttonBot4.setVisibility(View.GONE);
			 buttonBot5.setVisibility(View.GONE);
			 
			 buttonMid3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size);
			   
			 if(Possession){ 
				setViewHome(midrow);
				setViewHome(midtext);
				setViewHome(botrow);
				midtext.setTextColor(homeTextColour);
				buttonMid3.setText(getResources().getString(R.string.homeTip));
			 }
			 else{ 
				setViewAway(midrow);
				setViewAway(midtext);
				setViewAway(botrow);
				midtext.setTextColor(awayTextColour); 
			    buttonMid3.setText(getResources().getString(R.string.awayTip));
			 }
		
		
		 }
		
		 // Once the game has started, both teams get a tip button: away on the mid row and home on
		 // the bottom row, in the small font so each fits.
		 if(tipOff && gameStart == true){
			  
			 buttonMid1.setVisibility(View.GONE);
			 buttonMid2.setVisibility(View.INVISIBLE);
			 buttonMid3.setVisibility(View.VISIBLE);
			 buttonMid4.setVisibility(View.INVISIBLE);
			 buttonMid5.setVisibility(View.GONE);
				
			 buttonBot1.setVisibility(View.GONE);
			 buttonBot2.setVisibility(View.INVISIBLE);
			 buttonBot3.setVisibility(View.VISIBLE);
			 buttonBot4.setVisibility(View.INVISIBLE);
			 buttonBot5.setVisibility(View.GONE);
		   
			 buttonMid3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
			 buttonBot3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
			 setViewAway(midrow);
			 setViewAway(midtext);
			 setViewHome(botrow);
			 midtext.setTextColor(awayTextColour);  
			 buttonMid3.setText(getResources().getString(R.string.awayTip));
			 buttonBot3.setText(getResources().getString(R.string.homeTip));
			 
		 }
		 
		 eventGroup = 1;	

		break;
			   	 
		 
		 
		 
		 	
		 case 2: 	 // Shots
				  
			 midrow.setVisibility(View.VISIBLE);
			 midtext.setVisibility(View.VISIBLE);
				  
			 buttonMid1.setText(getResources().getString(R.string.corner));
			 buttonMid2.setText(getResources().getString(R.string.wood));
			 buttonMid3.setText(getResources().getString(R.string.shortKick));
			 buttonMid4.setText(getResources().getString(R.string.save));
			 buttonMid5.setVisibility(View.GONE);
				      
			 buttonBot1.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size);
			 buttonBot2.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size); 
				      
			 buttonBot3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size);
			 buttonBot1.setText(getResources().getString(R.string.blocked));
			 buttonBot2.setText(getResources().getString(R.string.score));
			 buttonBot3.setText(getResources().getString(R.string.wide));
			 buttonBot4.setVisibility(View.GONE);
			 buttonBot5.setVisibility(View.GONE);
				      
			 	if(Possession){
				   setViewHome(midrow);
				   setViewHome(midtext);
				   midtext.setTextColor(homeTextColour);
				   midtext.setText(getResources().getString(R.string.homeShots));
				   setViewHome(botrow);
			 } else {
				   setViewAway(midrow);
				   setViewAway(midtext);
				   midtext.setTextColor(awayTextColour);
				   setViewAway(botrow);
				   midtext.setText(getResources().getString(R.string.awayShots));
			  }
	  
			 // Cleared whenever the shots layout is shown.
			 deadBallHandler = false;
			 
			 
			 eventGroup = 2;	
				 
		  break;
			  
		 	 
	  
		
		 // Here colours follow the row, not possession: the mid row is always away, for dead balls
		 // conceded, and the bottom row is always home, for dead balls awarded.
		 case 3: 	 // Dead Balls Lost	
			 
			 setViewAway(midrow);
			 setViewAway(midtext);
			 midtext.setTextColor(awayTextColour);
			    
			 buttonMid1.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonMid2.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small); 
		     buttonMid3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonMid4.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonMid5.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
	
			  
			 midtext.setText(getResources().getString(R.string.deadBallsLost));
			 buttonMid1.setText(getResources().getString(R.string.offsideConceded));
			  
			 // Without corners the corner buttons are GONE, so the remaining four buttons in each
			 // row share its width.
			 if(addCorners){
				 buttonMid2.setText("Corner\nConceded");
			 } else {
				 buttonMid2.setVisibility(View.GONE);
			  }
			  
			 buttonMid3.setText(getResources().getString(R.string.throwConceded));
			 buttonMid4.setText(getResources().getString(R.string.directConceded));
			 buttonMid5.setText(getResources().getString(R.string.indirectConceded));
			
			 buttonBot1.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonBot2.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small); 
		     buttonBot3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonBot4.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonBot5.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
	
			 setViewHome(botrow);
			 
			 
			 buttonBot1.setText(getResources().getString(R.string.offsideAwarded));
			  
			  if(addCorners){
				  buttonBot2.setText("Corner\nAwarded");
			  }else{
				  buttonBot2.setVisibility(View.GONE);
			  }
			  
			 buttonBot3.setText(getResources().getString(R.string.throwAwarded));
			 buttonBot4.setText(getResources().getString(R.string.directAwarded));
			 buttonBot5.setText(getResources().getString(R.string.indirectAwarded));
			

			 eventGroup = 3;	
			 
		 break;
			 
		 
		
		 // Turnovers use only the last three buttons of each row. The top row is the away colours
		 // and the bottom row the home colours, whoever holds possession.
		 case 4: 
		
			 setViewAway(midrow);
			 setViewAway(midtext);
			 midtext.setTextColor(awayTextColour);
			
			 midtext.setText(getResources().getString(R.string.possessionTurnovers));
			  
			 buttonMid1.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonMid2.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small); 
		     buttonMid3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonMid4.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonMid5.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
	
			 buttonMid1.setVisibility(View.GONE);
			 buttonMid2.setVisibility(View.GONE);
			 buttonMid3.setText(getResources().getString(R.string.possessionLost));
			 buttonMid4.setText(getResources().getString(R.string.oppositionBlock));
			 buttonMid5.setText(getResources().getString(R.string.oppositionTackle));
			
			 setViewHome(botrow);
			 
			 buttonBot1.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonBot2.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small); 
		     buttonBot3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonBot4.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		     buttonBot5.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
		 
			 buttonBot1.setVisibility(View.GONE);
			 buttonBot2.setVisibility(View.GONE);
			 buttonBot3.setText(getResources().getString(R.string.possessionWon));
			 buttonBot4.setText(getResources().getString(R.string.homeBlock));
			 buttonBot5.setText(getResources().getString(R.string.homeTackle));
			

			 eventGroup = 4;	
			  
		break;
		
		case 5: 
			
			SharedPreferences sharedPref = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		
			setViewHome(midrow);
			setViewHome(midtext);
			midtext.setTextColor(homeTextColour);
			
			midtext.setText(getResources().getString(R.string.customStats));
			
			// Long-click is registered only in the custom layout, where it starts from the state
			// that resetButton left.
			buttonMid1.setOnLongClickListener(this);
			buttonMid2.setOnLongClickListener(this);
			buttonMid3.setOnLongClickListener(this);
			buttonMid4.setOnLongClickListener(this);
			buttonMid5.setOnLongClickListener(this);
			
			buttonBot1.setOnLongClickListener(this);
			buttonBot2.setOnLongClickListener(this);
			buttonBot3.setOnLongClickListener(this);
			buttonBot4.setOnLongClickListener(this);
			buttonBot5.setOnLongClickListener(this);

			String custText1 = sharedPref.getString("custButton1", "cust 1");
			String custText2 = sharedPref.getString("custButton2", "cust 2");
			String custText3 = sharedPref.getString("custButton3", "cust 3");
			String custText4 = sharedPref.getString("custButton4", "cust 4");
			String custText5 = sharedPref.getString("custButton5", "cust 5");
			String custText6 = sharedPref.getString("custButton6", "cust 6");
			String custText7 = sharedPref.getString("custButton7", "cust 7");
			String custText8 = sharedPref.getString("custButton8", "cust 8");
				String custText9 = sharedPref.getString("custButton9", "cust 9");
			String custText10 = sharedPref.getString("custButton10", "cust 10");
			
		
			sharedPref.getString("custStatColour1", "White_");
			sharedPref.getString("custStatColour2", "White_");
			sharedPref.getString("custStatColour3", "White_");
			sharedPref.getString("custStatColour4", "White_");
			sharedPref.getString("custStatColour5", "White_");
			sharedPref.getString("custStatColour6", "White_");
			sharedPref.getString("custStatColour7", "White_");
			sharedPref.getString("custStatColour8", "White_");
			sharedPref.getString("custStatColour9", "White_");
			sharedPref.getString("custStatColour10", "White_");
			
			// Only the first two words are shown, one per line. For example, "Free Kick Won" shows
			// as "Free" over "Kick". A leading space gives an empty first word, since "
			// Kick".split(" ") is ["", "Kick"].
			String[] custStr1 = custText1.split(" ");
			String[] custStr2 = custText2.split(" ");
			String[] custStr3 = custText3.split(" ");
			String[] custStr4 = custText4.split(" ");
			String[] custStr5 = custText5.split(" ");
			String[] custStr6 = custText6.split(" ");			
			String[] custStr7 = custText7.split(" ");
			String[] custStr8 = custText8.split(" ");
			String[] custStr9 = custText9.split(" ");
			String[] custStr10 = custText10.split(" ");

			// Two-word labels switch to the small font; single words keep the font_size set by
			// resetButton.
			if(custStr1.length > 1){ 
				buttonMid1.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonMid1.setText(custStr1[0] + "\n" + custStr1[1]);
			} else { 
				buttonMid1.setText(custStr1[0]); 
			}
			
			// The number passed runs 1 to 10 in the same order as the custButton keys, with mid
			// row buttons as 1 to 5 and bottom row buttons as 6 to 10.
			formatButtonColour(buttonMid1, 1, true);
			
			if(custStr2.length > 1){ 
				buttonMid2.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonMid2.setText(custStr2[0] + "\n" + custStr2[1]);
			}else { 
				buttonMid2.setText(custStr2[0]); 
			}
			
			formatButtonColour(buttonMid2, 2, true);
			
			if(custStr3.length > 1){ 
				buttonMid3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonMid3.setText(custStr3[0] + "\n" + custStr3[1]);
			}else { 
				buttonMid3.setText(custStr3[0]); 
			}
			
			formatButtonColour(buttonMid3, 3, true);
			
			if(custStr4.length > 1){ 
				buttonMid4.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonMid4.setText(custStr4[0] + "\n" + custStr4[1]);
			}else { 
				buttonMid4.setText(custStr4[0]); 
			}
			
			formatButtonColour(buttonMid4, 4, true);
			
			if(custStr5.length > 1){ 
				buttonMid5.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonMid5.setText(custStr5[0] + "\n" + custStr5[1]);
			} else { 
				buttonMid5.setText(custStr5[0]); 
			}
			
			formatButtonColour(buttonMid5, 5, true);
			
			setViewHome(botrow);
			
			if(custStr6.length > 1){ 
				buttonBot1.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonBot1.setText(custStr6[0] + "\n" + custStr6[1]);
			} else { 
				buttonBot1.setText(custStr6[0]); 
			}
			
			formatButtonColour(buttonBot1, 6, true);
			
			if(custStr7.length > 1){ 
				buttonBot2.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonBot2.setText(custStr7[0] + "\n" + custStr7[1]);
			} else { 
				buttonBot2.setText(custStr7[0]); 
			}
			
			formatButtonColour(buttonBot2, 7, true);
			
			if(custStr8.length > 1){ 
				buttonBot3.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonBot3.setText(custStr8[0] + "\n" + custStr8[1]);
			} else {
				buttonBot3.setText(custStr8[0]); 
			}
			
			formatButtonColour(buttonBot3, 8, true);
			
			if(custStr9.length > 1){ 
				buttonBot4.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonBot4.setText(custStr9[0] + "\n" + custStr9[1]);
			} else { 
				buttonBot4.setText(custStr9[0]); 
			}
			
			formatButtonColour(buttonBot4, 9, true);
			
			if(custStr10.length > 1){ 
				buttonBot5.setTextSize(TypedValue.COMPLEX_UNIT_DIP , font_size_small);
				buttonBot5.setText(custStr10[0] + "\n" + custStr10[1]); 
			} else {
				buttonBot5.setText(custStr10[0]);
			}
			
			formatButtonColour(buttonBot5, 10, true);

			eventGroup = 5;
		  
		
		break;
	  
		 }
		 
		 
	 }
	 
	 public void buildMainMenu(View v){
		 	
		 String circleTitle = getString(R.string.events);
		 String[] menuItems = getResources().getStringArray(R.array.fullContextMenu);
		 int numOfItems = menuItems.length;
		 buildCircleDialog(numOfItems,menuItems,circleTitle);	 
	 }


	@Override
    public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		// Kept because onContextItemSelected dispatches on this view rather than on the item's
		// menu info.
		lastContextMenuButton = v;
		MenuInflater inflater = getMenuInflater();
		switch (v.getId()) {
		case R.id.gameTimer:
			// Titles 0 to 59 are added before min_menu is inflated so they list first; the chosen
			// title is parsed as minutes in reinitialiseTimers.
			for (int i = 0; i < 60; i++) {
				menu.add("" + i);
			}
			menu.setHeaderTitle(getString(R.string.select_minute));
			inflater.inflate(R.menu.min_menu, menu);
			break;
		default:

			String menuTitle;
			Button b = (Button) findViewById(lastContextMenuButton.getId());

			// Text longer than two characters is treated as a name, so playerName is used; shorter
			// text such as "07" is shown as it stands.
			if (b.getText().toString().length() > 2) {
				menuTitle = getString(R.string.player_) + playerName
						+ getString(R.string._options);
			} else {
				menuTitle = getString(R.string.player_)
						+ b.getText().toString() + getString(R.string._options);
			}

			menu.setHeaderTitle(menuTitle);

			inflater = getMenuInflater();
			// useExtendedMenus must be set before any menu opens, because unboxing a null Boolean
			// throws.
			if (!useExtendedMenus) {
				inflater.inflate(R.menu.context_menu, menu);
			} else {
				inflater.inflate(R.menu.ext_context_menu, menu);
				SubMenu sm = menu.addSubMenu(getString(R.string.custom));

				SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
						MODE_PRIVATE);

				// Each entry shows the stored custom label or a default. onContextItemSelected
				// rebuilds the same strings to match titles, so both places must build the default
				// the same way.
				sm.add(sharedPref.getString(getString(R.string.custstat) + "1",
						getString(R.string.custom_event_) + "1"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "2",
						getString(R.string.custom_event_) + "2"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "3",
						getString(R.string.custom_event_) + "3"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "4",
						getString(R.string.custom_event_) + "4"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "5",
						getString(R.string.custom_event_) + "5"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "6",
						getString(R.string.custom_event_) + "6"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "7",
						getString(R.string.custom_event_) + "7"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "8",
						getString(R.string.custom_event_) + "8"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "9",
						getString(R.string.custom_event_) + "9"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "10",
						getString(R.string.custom_event_) + "10"
								+ getString(R.string._selected)));

			}
			break;
		}
	}

	// gets the players that are currently selected
	public ArrayList<PlayerData> GetPlayers() {

		PlayerData buttonData1 = new PlayerData();
		int index = 0;
		if (button1001.getVisibility() == View.VISIBLE) {

			buttonData1.res = R.id.button1001;
			buttonData1.num = translateName(button1001.getText().toString());
			// The label follows the button's fixed position from 1 to 16, whether or not earlier
			// buttons are visible.
			buttonData1.button = "button1";

			all_players.set(index++, buttonData1);

		}
		if (button1002.getVisibility() == View.VISIBLE) {
			PlayerData buttonData2 = new PlayerData();
			buttonData2.res = R.id.button1002;
			buttonData2.num = translateName(button1002.getText().toString());
			buttonData2.button = "button2";

			all_players.set(index++, buttonData2);
		}
		if (button1003.getVisibility() == View.VISIBLE) {
			PlayerData buttonData3 = new PlayerData();
			buttonData3.res = R.id.button1003;
			buttonData3.num = translateName(button1003.getText().toString());
			buttonData3.button = "button3";
			all_players.set(index++, buttonData3);
		}
		if (button1004.getVisibility() == View.VISIBLE) {
			PlayerData buttonData4 = new PlayerData();
			buttonData4.res = R.id.button1004;
			buttonData4.num = translateName(button1004.getText().toString());
			buttonData4.button = "button4";
			all_players.set(index++, buttonData4);
		}
		if (button1005.getVisibility() == View.VISIBLE) {
			PlayerData buttonData5 = new PlayerData();
			buttonData5.res = R.id.button1005;
			buttonData5.num = translateName(button1005.getText().toString());
			buttonData5.button = "button5";
			all_players.set(index++, buttonData5);
		}
		if (button2001.getVisibility() == View.VISIBLE) {
			PlayerData buttonData6 = new PlayerData();
			buttonData6.res = R.id.button2001;
			buttonData6.num = translateName(button2001.getText().toString());
			buttonData6.button = "button6";
			all_players.set(index++, buttonData6);
		}
		if (button2002.getVisibility() == View.VISIBLE) {
			PlayerData buttonData7 = new PlayerData();
			buttonData7.res = R.id.button2002;
			buttonData7.num = translateName(button2002.getText().toString());
			buttonData7.button = "button7";
			all_players.set(index++, buttonData7);
		}
		if (button2003.getVisibility() == View.VISIBLE) {
			PlayerData buttonData8 = new PlayerData();
			buttonData8.res = R.id.button2003;
			buttonData8.num = translateName(button2003.getText().toString());
			buttonData8.button = "button8";
			all_players.set(index++, buttonData8);
		}
		if (button2004.getVisibility() == View.VISIBLE) {
			PlayerData buttonData9 = new PlayerData();
			buttonData9.res = R.id.button2004;
			buttonData9.num = translateName(button2004.getText().toString());
			buttonData9.button = "button9";
			all_players.set(index++, buttonData9);
		}
		if (button2005.getVisibility() == View.VISIBLE) {
			PlayerData buttonData10 = new PlayerData();
			buttonData10.res = R.id.button2005;
			buttonData10.num = translateName(button2005.getText().toString());
			buttonData10.button = "button10";
			all_players.set(index++, buttonData10);
		}
		if (button3001.getVisibility() == View.VISIBLE) {
			PlayerData buttonData11 = new PlayerData();
			buttonData11.res = R.id.button3001;
			buttonData11.num = translateName(button3001.getText().toString());
			buttonData11.button = "button11";
			all_players.set(index++, buttonData11);
		}
		if (button3002.getVisibility() == View.VISIBLE) {
			PlayerData buttonData12 = new PlayerData();
			buttonData12.res = R.id.button3002;
			buttonData12.num = translateName(button3002.getText().toString());
			buttonData12.button = "button12";
			all_players.set(index++, buttonData12);
		}
		if (button3003.getVisibility() == View.VISIBLE) {
			PlayerData buttonData13 = new PlayerData();
			buttonData13.res = R.id.button3003;
			buttonData13.num = translateName(button3003.getText().toString());
			buttonData13.button = "button13";
			all_players.set(index++, buttonData13);
		}
		if (button3004.getVisibility() == View.VISIBLE) {
			PlayerData buttonData14 = new PlayerData();
			buttonData14.res = R.id.button3004;
			buttonData14.num = translateName(button3004.getText().toString());
			buttonData14.button = "button14";
			all_players.set(index++, buttonData14);
		}
		if (button3005.getVisibility() == View.VISIBLE) {
			PlayerData buttonData15 = new PlayerData();
			buttonData15.res = R.id.button3005;
			buttonData15.num = translateName(button3005.getText().toString());
			buttonData15.button = "button15";
			all_players.set(index++, buttonData15);
		}
		if (button4001.getVisibility() == View.VISIBLE) {
			PlayerData buttonData16 = new PlayerData();
			buttonData16.res = R.id.button4001;
			buttonData16.num = translateName(button4001.getText().toString());
			buttonData16.button = "button16";
			// No increment, because nothing is written after the last button.
			all_players.set(index, buttonData16);
		}
		return all_players;
	}

	// gets the players that are currently selected
	public ArrayList<String> GetOnlyPlayers() {
		// Same button order as GetPlayers; the size equals the number of visible buttons.
		ArrayList<String> onlyplayers = new ArrayList<String>();
		if (button1001.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1001.getText().toString()));
		}
		if (button1002.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1002.getText().toString()));
		}
		if (button1003.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1003.getText().toString()));
		}
		if (button1004.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1004.getText().toString()));
		}
		if (button1005.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1005.getText().toString()));
		}
		if (button2001.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2001.getText().toString()));
		}
		if (button2002.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2002.getText().toString()));
		}
		if (button2003.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2003.getText().toString()));
		}
		if (button2004.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2004.getText().toString()));
		}
		if (button2005.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2005.getText().toString()));
		}
		if (button3001.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3001.getText().toString()));
		}
		if (button3002.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3002.getText().toString()));
		}
		if (button3003.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3003.getText().toString()));
		}
		if (button3004.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3004.getText().toString()));
		}
		if (button3005.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3005.getText().toString()));
		}
		if (button4001.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button4001.getText().toString()));
		}
		return onlyplayers;
	}

	// gets the subs that can be chosen
	public ArrayList<String> GetSubsForMenu() {
		ArrayList<String> AllSubs = new ArrayList<String>();
		ArrayList<String> AllSubsToReturn = new ArrayList<String>();

		ArrayList<String> allplayers = GetOnlyPlayers();
		// if reusesubs is true = no need to add players that have already been
		// on the pitch
		if (!reUseSubs) {
			for (String str : havePlayed) {
				if (!allplayers.contains(str.toString())) {
					allplayers.add(str.toString());
				}
			}
		}
		List<Team> teamList = new ArrayList<Team>();
		teamList.size();
		// Adds 12 numbers beyond the team size. For a size of 15, the squad loop covers 1 to 26
		// and the position loop covers 1 to 27.
		int totalNumOfPlayers = Common.numOfPlayersOnTeam(this, teamSize) + 12; // for
																				// the
																				// additional
																				// players

		if (useSquadNos) {
			for (int i = 1; i < totalNumOfPlayers; i++) {
				String num = "" + i;
				// Numbers are zero-padded to two digits, so 7 becomes "07".
				if (i < 10) {
					num = "0" + i;
				}
				Team team = db.getATeamMember(currGame, num);
				team.setPlayer_name(db.getSquadName(num));
				teamList.add(team);
			}
			for (Team s : teamList) {// add all players from playerdatabase
										// based on their squad numbers.
				String SquadNum;
				String nameToSearch = s._player_name;
				SquadNum = db.getSquadNum(nameToSearch);
				if (allplayers.contains(SquadNum)) {
					// ignore players already on the pitch
				} else {
					// Entries without a squad number or without a name are left out.
					if (!(SquadNum == null) && !nameToSearch.equals("")) {
						AllSubs.add(SquadNum + " - " + nameToSearch);
					}
				}
			}
		} else {
			String theShirtNumAtPos;
			String subName;

			for (int i = 1; i <= totalNumOfPlayers; i++) {
				String playerToAdd;
				if (i < 10) {
					playerToAdd = "0" + i;
				} else {
					playerToAdd = i + "";
				}
				String posToCheck = playerToAdd;

				theShirtNumAtPos = db.getShirtNumForPositionNum(currGame,
						posToCheck);
				subName = db.getPlayerNameFromPosition(currGame,posToCheck);
				// "x" marks a position with no name and is treated as empty.
				if (subName.equals("x"))
					subName = "";

				if (!allplayers.contains(theShirtNumAtPos)) {
					String subToAdd = theShirtNumAtPos;

					// Several positions can give the same shirt number; it is listed once.
					if (!AllSubs.contains(subToAdd)) {
						if (useOnlyNamedSubs){

							// With useOnlyNamedSubs, only names longer than two characters
							// qualify.
							if (subName.length() >2){
								AllSubs.add(theShirtNumAtPos);
							}


						}else {
							//  useOnlyNamedSubs is false
							AllSubs.add(theShirtNumAtPos);
						}
					}
				}
			}

		}

		for (String cn : AllSubs) {
			String subName = db.getPlayerNameFromShirtNum(currGame,cn);
			if (subName.equals("x"))
				subName = "";

			// Each entry reads "number - name", e.g. "12 - " when the stored name is "x".
			AllSubsToReturn.add(cn + " - " + subName);
		}

		return AllSubsToReturn;
	}

	// resets all the timers to the selected start minute
    public void reinitialiseTimers(String spinnerTime) {

        long l = 0;
        // A non-numeric title leaves l at 0, so every timer restarts from zero instead of failing.
        try {
            // Converts the selected minute into milliseconds, e.g. "5" gives 5 * 1000 * 60 =
            // 300000.
            l = Long.parseLong(spinnerTime) * 1000 * 60;
        } catch (NumberFormatException nfe) {
        }

        long sysClock = SystemClock.elapsedRealtime();
        // Setting the base to now minus l makes the chronometer show l as already elapsed, so
        // minute 5 displays 05:00.
        gameTimeChronometer.setBase(sysClock - l);
        // The stored counters are cleared so they do not add onto the new base.
        gameTime = 0;
        playTimeChronometer.setBase(sysClock - l);
        playTime = 0;
        homeTimeChronometer.setBase(sysClock - l);
        homeTime = 0;
        awayTimeChronometer.setBase(sysClock - l);
        awayTime = 0;

        Possession = true;
        // chronoTemp starts counting the current possession span from this moment, after
        // Possession has been set.
        chronoTemp = SystemClock.elapsedRealtime();
        // Runs last so it sees the Possession value set just above.
        colourChrono();


	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();


		lastView = lastContextMenuButton;
		int i;
		// Dispatch uses the view that opened the menu, not the item.
		switch (lastContextMenuButton.getId()) {
		case R.id.gameTimer:
			String MenuSelection = item.toString();

			reinitialiseTimers(MenuSelection);

			break;

		default:

			PlayerData PLRdataSource = new PlayerData();
			PlayerData PLRdataDest = new PlayerData();

			if ((lastContextMenuButton instanceof Button)) {
				Button playerbutt = (Button) lastContextMenuButton;
				String buttpressedID = buttonNumber(playerbutt.getText()
						.toString());
				i = item.getItemId();
				TextView textv = (TextView) findViewById(R.id.textEventView);
				textv.setText("P" + buttpressedID);

				String menuItemselected = item.toString();
				// Ids 200 to 215 are shirt-number targets. The item title is matched against the
				// num values last written by GetPlayers, and the two buttons swap text.
				if ((i >= 200) && (i <= 215)) { // shirt numbers

					PLRdataSource.res = playerbutt.getId();
					PLRdataSource.num = playerbutt.getText().toString();
					PLRdataSource.button = "";

					int all_playersSize = all_players.size();

					for (int j = 0; j < all_playersSize; j++) {
						PlayerData a = all_players.get(j);

						if (a.num.equals(menuItemselected)) {

							PLRdataDest.button = a.button;
							PLRdataDest.num = a.num;
							PLRdataDest.res = a.res;

						}
					}
					Button sourceButton = (Button) findViewById(PLRdataSource.res);
					Button destButton = (Button) findViewById(PLRdataDest.res);
					// Both texts are read before either is set, so neither is lost in the swap.
					String playerSource = sourceButton.getText().toString();
					String playerDest = destButton.getText().toString();
					destButton.setText(fromHtml(formatHtmlText(destButton,
							playerSource)));
					sourceButton.setText(fromHtml(formatHtmlText(sourceButton,
							playerDest)));
				}

				// Shirt-number ids match no case below. They fall to default and the custom-title
				// checks before reaching super.
				switch (item.getItemId()) {
				case R.id.new_swap:

					swap_players();
					return true;

				case R.id.new_sub:

					showSubsPopup(item.getItemId());

					return true;

				case R.id.yellow:
					// MULTIPLY tints the existing background rather than replacing it.
					PorterDuffColorFilter yellowFilter = new PorterDuffColorFilter(
							0xFFFFFF00, PorterDuff.Mode.MULTIPLY);
					Drawable d_yellow = playerbutt.getBackground();
					d_yellow.setColorFilter(yellowFilter);
					// The hint holds the colour as a decimal int string: 0xFFFFFF00 is -256.
					playerbutt.setHint(String.valueOf(0xFFFFFF00));
					currPlayer = buttpressedID;
					btnPlayerYellow();

					return true;

				case R.id.red:
					PorterDuffColorFilter redFilter = new PorterDuffColorFilter(
							0xFFFF0000, PorterDuff.Mode.MULTIPLY);
					Drawable d_red = playerbutt.getBackground();
					d_red.setColorFilter(redFilter);
					// 0xFFFF0000 as an int is -65536.
					playerbutt.setHint(String.valueOf(0xFFFF0000));
					currPlayer = buttpressedID;
					btnPlayerRed();

					return true;

				case R.id.contextCancel:
					// Clearing both the filter and the hint returns the button to having no card.
					Drawable d_No = playerbutt.getBackground();
					d_No.setColorFilter(null);
					playerbutt.setHint("");
					currPlayer = buttpressedID;
					return true;

				case R.id.extShot:
					Recovery();
					showShotsPopup(lastView);
					// Uses whatever value menuEventHandled holds when this line runs.
					handleEvent(menuEventHandled);
					return true;

				case R.id.extSave:
					enableUndo();
					handleEvent(1046);
					return true;

				case R.id.extAssist:
					enableUndo();
					handleEvent(778);
					return true;
				case R.id.extFree:
					enableUndo();
					showFreesPopup(lastView);
					return true;

				case R.id.extRecovery:
					enableUndo();
					showRecoveryPopup(lastView);
					return true;
				case R.id.extTurnover:
					enableUndo();
					showTurnoverPopup(lastView);
					return true;

				case R.id.mnuThrowConceded:
					enableUndo();
					// The dead-ball type is set first so it is already current when handleEvent
					// runs.
					deadBallTypeInt = 2;
					handleEvent(1005);
					return true;
				case R.id.mnuThrowAwarded:
					enableUndo();
					deadBallTypeInt = 2;
					handleEvent(1006);
					return true;

				default:

					// custom events from the submenu
					SharedPreferences sharedPref = getSharedPreferences(
							PREFS_NAME, MODE_PRIVATE);
					// These are separate ifs with no else. If two custom labels are equal, one
					// selection fires every matching handler.
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "1",
									getString(R.string.custom_event_) + "1"
											+ getString(R.string._selected)))) {
						handleCustEvent(1);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "2",
									getString(R.string.custom_event_) + "2"
											+ getString(R.string._selected)))) {
						handleCustEvent(2);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "3",
									getString(R.string.custom_event_) + "3"
											+ getString(R.string._selected)))) {
						handleCustEvent(3);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "4",
									getString(R.string.custom_event_) + "4"
											+ getString(R.string._selected)))) {
						handleCustEvent(4);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "5",
									getString(R.string.custom_event_) + "5"
											+ getString(R.string._selected)))) {
						handleCustEvent(5);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "6",
									getString(R.string.custom_event_) + "6"
											+ getString(R.string._selected)))) {
						handleCustEvent(6);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "7",
									getString(R.string.custom_event_) + "7"
											+ getString(R.string._selected)))) {
						handleCustEvent(7);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "8",
									getString(R.string.custom_event_) + "8"
											+ getString(R.string._selected)))) {
						handleCustEvent(8);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "9",
									getString(R.string.custom_event_) + "9"
											+ getString(R.string._selected)))) {
						handleCustEvent(9);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "10",
									getString(R.string.custom_event_) + "10"
											+ getString(R.string._selected)))) {
						handleCustEvent(10);
					}
					break;
				}
			}

			break;
		}
		// Cases that return true never reach here; every other path passes the item to super.
		return super.onContextItemSelected(item);
	}

	// marks an event as active and enables undo
	public void enableUndo() {
		activeEvent = true;

		// okToDelete is cleared whenever a new event becomes undoable.
		unDoEnabled = true;
		okToDelete = false;
		invalidateOptionsMenu();

	}

	public void disableUndoButton() {
		unDoEnabled = false;
		invalidateOptionsMenu();

		Handler handler = new Handler();
		// The Handler is created here, so the task runs on the calling thread's looper after 200
		// ms. The button is re-enabled only after that delay.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				buttonUndo.setEnabled(true);
				buttonUndo.setBackgroundResource(R.drawable.green_);
			}
		}, 200);
	}

	/**
	 * Saves one event off the UI thread. Any exception is only printed, so a failed save never
	 * reaches the caller, and the returned string is unused.
	 */
	private class SaveDataToDatabase extends AsyncTask<Event, Void, String> {
		@Override
		protected String doInBackground(Event... event) {
			try {
				saveEvent(event[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
	}

	/**
	 * Acts only when the long-pressed view is a Button and sub is non-empty. currPlayer takes the
	 * number from the button text before the text is replaced.
	 */
	public void ChangeNums(String sub, int newBlood) {
		if (lastContextMenuButton instanceof Button) {
			Button playerbutt = (Button) lastContextMenuButton;
			String buttpressedID = buttonNumber(playerbutt.getText().toString());
			if (!sub.equals("")) {

				if (!useNames && !useSquadNos) {
					playerbutt.setText(fromHtml(formatHtmlText(playerbutt, sub)));
				}
				if (useNames) {
					String returnNum = db.getPlayerNameFromShirtNum(currGame, sub).replace(" ", "\n");
					// Over three characters counts as a name, shown as "<shirt> <name>" with one
					// word per line.
					if (returnNum.length() > 3) {
						returnNum = sub + " " + returnNum;
						playerbutt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
					} else {
						playerbutt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
					}
					// A result of "x" shows the shirt number alone.
					if (returnNum.equals("x"))
						returnNum = sub;

					playerbutt.setText(fromHtml(formatHtmlText(playerbutt, returnNum)));
				}
				// With both modes on, this overwrites the name label set above.
				if (useSquadNos) {
					String returnNum = db.getSquadName(sub).replace(" ", "\n");
					if (returnNum.length() > 3) {
						returnNum = sub + " " + returnNum;
						playerbutt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
					} else {
						playerbutt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
					}
					if (returnNum.equals("x"))
						returnNum = sub;
					playerbutt.setText(fromHtml(formatHtmlText(playerbutt, returnNum)));
				}
				currPlayer = buttpressedID;
				// Only R.id.new_sub clears the colour filter and hint and logs the substitution.
				switch (newBlood) {
				case R.id.new_sub:
					playerbutt.getBackground().setColorFilter(null);
					playerbutt.setHint("");
					CurrentAction = getString(R.string.subbed_with_) + sub;
					Update_Listbox();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Returns "" for null input or when neither mode is on. Squad mode overrides the name result.
	 */
	public String translateName(String nameToChange) {
		String playerToWrite = "";
		if (nameToChange != null) {
			if (useNames) {
				if (nameToChange.length() > 3) {
					// Button labels put words on separate lines, so newlines become spaces again
					// before the split and lookup.
					nameToChange = nameToChange.replace("\n", " ");
					String[] strIn = nameToChange.split(" ");
					try {
						// A leading number is the shirt number; otherwise look the name up
						Integer.parseInt(strIn[0]);
						playerToWrite = strIn[0];
					} catch (NumberFormatException e) {
						playerToWrite = db.getPlayerNumForGame(currGame, nameToChange);
					}

				} else
					playerToWrite = nameToChange;
			}
			if (useSquadNos) {
				playerToWrite = buttonNumber(nameToChange);
			}
		}
		return playerToWrite;
	}

	public void saveEvent(Event event) {
		db.addEvent(event);
	}

	/**
	 * Unlike data_update, saves every event with no per-game limit.
	 */
	public void data_update_paid(String game, String half, String time, String player, String event, String event_detail) {
		textEventView.getHeight();
		String playerToWrite = "";
		if (playerToWrite != null) {
			playerToWrite = translateName(player);
		} else
			playerToWrite = "";
		Event newEvent = new Event(game, half, time, playerToWrite, event, event_detail);
		eventsRecorded++;
		if (!subsOnShow)
			enableUndo();
		SaveDataToDatabase task = new SaveDataToDatabase();
		task.execute(new Event[] { newEvent });
		UpdateScore();
	}

	public void data_update(String game, String half, String time, String player, String event, String event_detail) {
		textEventView.getHeight();
		String playerToWrite = "";
		if (playerToWrite != null) {
			playerToWrite = translateName(player);
		} else
			playerToWrite = "";
		Event newEvent = new Event(game, half, time, playerToWrite, event, event_detail);
		// Free version: events per game are limited, except for games "1" to "5"
		if ((db.getEventsCount(game) < 25 || currGame.equals("1") || currGame.equals("2") || currGame.equals("3") || currGame.equals("4") || currGame.equals("5"))) {

			// The count and save happen only when the event is accepted. Otherwise the event is
			// dropped and the message shows, but undo and score still refresh below.
			eventsRecorded++;
			SaveDataToDatabase task = new SaveDataToDatabase();
			task.execute(new Event[] { newEvent });}
		else
			textEventView.setText(getString(R.string.only_20_events_recorded_in_free_version)+"\u3000");
		if (!subsOnShow)
			enableUndo();
		UpdateScore();
	}

	    
		/**
		 * Handles one event code: sets the dead-ball, assist and kick-off flags, the timers, pitch
		 * side, territory and event area, then calls Update_Listbox. A code with no case changes
		 * none of these.
		 */
		public void handleEvent(int event) {
	    	// The first field of the chronometer text, e.g. "23:45" gives "23". Once the text runs
	    	// past an hour, as in "1:02:03", this field holds the hours. Only goal cases and 1040
	    	// store it.
	    	String[] array1 = gameTimeChronometer.getText().toString().split(":");
			String gameMin = array1[0]; 
	    	// Runs before any field below changes, so the saved snapshot is the state from before
	    	// this event.
	    	saveCurrentState();
    		// With undo set, the event argument is ignored, the previous eventToHandle is handled
    		// again, and no shot area is recorded.
    		if (!undo){
				eventToHandle = event;
			// RecordShotArea has to run before handleShot is cleared below, or it would never run
			// for this event.
			if (handleShot) RecordShotArea();}
			// The first event of any kind starts the timer. Later calls skip this because gameOn
			// stays set.
			if (!gameOn) {
    			startTimer();
    			gameOn = true;
    		}
    		// Cleared for every event, undo included, so a pending shot area only applies to the
    		// very next event.
    		handleShot = false;					
			switch(eventToHandle){		
				// Codes 53-55 only move the territory. CurrentAction is left as it was and
				// Update_Listbox is not called.
				case 53: 
					setTerritory(1);
					break;
				case 54: 
					setTerritory(2);
					break;
				case 55:
					setTerritory(3);
					break;					
				case 666:{		
					CurrentAction = getResources().getString(R.string.event_666);
					ChangePitchAway();
					// update the away passes count shown for this half
					int passNum = db.getCountOfEvent(currGame, currHalf, CurrentAction);	
					// The +1 adds the pass being handled to the stored count, e.g. 4 counted shows
					// "5". The count is read before Update_Listbox runs.
					TextAwayPasses.setText("" + (passNum + 1));
					Update_Listbox();
					break;
				}
				case 777: 
					CurrentAction = getResources().getString(R.string.event_777);
					Update_Listbox();
					break; 
				case 778:
					CurrentAction = getResources().getString(R.string.event_778);
					Update_Listbox();
					break; 
				// From here on, every case that sets Home_DeadBall or Away_DeadBall also pauses
				// the play timer. Cases 1065-1068 clear both flags and start it again.
				case 1001:
					CurrentAction = getResources().getString(R.string.event_1053);
					
					deadBall = getString(R.string.away_corner_);
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Turnover();
					setTerritory(1);
					setEventArea(1);
					Update_Listbox();
					break;
				case 1002:
					CurrentAction = getResources().getString(R.string.event_1040);
					deadBall = getString(R.string.our_corner_);
					eventPlot = 1002;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					ShowScoreArea();
					Recovery();
					setTerritory(3);
					setEventArea(1);
					Update_Listbox();
					break;
				case 1003:{
					CurrentAction = getResources().getString(R.string.event_1003);
					deadBall = getString(R.string.away_offside_);
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Turnover();
					setTerritory(3);
					setEventArea(1);
					Update_Listbox();
					break;
				}
				case 1004:
					CurrentAction = getResources().getString(R.string.event_1004);
					deadBall = getString(R.string.our_offside_);
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Recovery();
					setTerritory(1);
					setEventArea(1);
					Update_Listbox();
					break;
				case 1005:
					CurrentAction = getResources().getString(R.string.event_1005);
					deadBall = getString(R.string.away_throw_);
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Turnover();
					setEventArea(1);
					Update_Listbox();
					break;
				case 1006:
					CurrentAction = getResources().getString(R.string.event_1006);
					deadBall = getString(R.string.our_throw_);
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Recovery();
					setEventArea(1);
					Update_Listbox();
					break;
				case 1007:
					CurrentAction = getResources().getString(R.string.event_1007);
					deadBall = getString(R.string.away_direct_free_);
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Turnover();
					setEventArea(1);
					Update_Listbox();
					break;
				case 1008:
					CurrentAction = getResources().getString(R.string.event_1008);
					deadBall = getString(R.string.our_direct_free_);
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Recovery();
					setEventArea(1);
					Update_Listbox();
					break;
				case 1009:
					CurrentAction = getResources().getString(R.string.event_1009);
					deadBall = getString(R.string.away_indirect_free_);
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Turnover();
					setEventArea(1);
					Update_Listbox();
					break;
				case 1010:
					CurrentAction = getResources().getString(R.string.event_1010);
					deadBall = getString(R.string.our_indirect_free_);
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Recovery();
					setEventArea(1);
					Update_Listbox();
					break;
				case 1011:
					CurrentAction = getResources().getString(R.string.event_1011);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Turnover();
					Update_Listbox();
					break;							
				case 1012:
					CurrentAction = getResources().getString(R.string.event_1012);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Recovery();
					Update_Listbox();
					break;								
				case 1013:
					CurrentAction = getResources().getString(R.string.event_1013);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Turnover();
					Update_Listbox();
					break;									
				case 1014:
					CurrentAction = getResources().getString(R.string.event_1014);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Recovery();
					Update_Listbox();
					break;								
				case 1015:
					CurrentAction = getResources().getString(R.string.event_1015);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Turnover();
					Update_Listbox();
					break;												
				case 1016:
					Recovery();
					CurrentAction = getResources().getString(R.string.event_1016);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Update_Listbox(); 
					break;											
				case 1017:
					CurrentAction = getResources().getString(R.string.event_1017);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Update_Listbox();
					break;								
				case 1018:
					CurrentAction = getResources().getString(R.string.event_1018);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;								
					Update_Listbox();
					break;						
				case 1019:
					CurrentAction = getResources().getString(R.string.event_1019);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Update_Listbox();
					break;	
				case 1020:
					CurrentAction = getResources().getString(R.string.event_1020);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Update_Listbox();
					break;
				case 1021:
					CurrentAction = getResources().getString(R.string.event_1021);
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Turnover();
					setEventArea(1);
					Update_Listbox();
					break;
				case 1022:
					CurrentAction = getResources().getString(R.string.event_1022);
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					Turnover();
					setTerritory(1);
					setEventArea(1);
					Update_Listbox();
					break;
					
				// 1023 - 1029: away team goal, the kind of goal goes into eventDetail
				case 1023:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventPlot = 1023;
					// Copy before overwrite: tempHomeScore keeps the previous lastHomeScore, then
					// lastHomeScore takes the minute string, e.g. "23".
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = true;
					tipOff = true;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1023);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1024:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventPlot = 1024;
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = true;
					tipOff = true;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1024);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1025:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventPlot = 1025;
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = true;
					tipOff = true;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1025);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1026:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventPlot = 1026;
					tempHomeScore = lastHomeScore;
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = true;
					tipOff = true;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1026);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1027:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventPlot = 1027;
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = true;
					tipOff = true;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1027);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1028:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventPlot = 1028;
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = true;
					tipOff = true;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1028);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1029:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventPlot = 1029;
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = true;
					tipOff = true;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					// setTerritory clears eventDetail, so the kind picked in the score dialog is kept.
					String goalKind = eventDetail;
					setTerritory(2);
					eventDetail = goalKind;
					setEventArea(1);
					Update_Listbox();
					break;
						
				// 1030 - 1036: home team goal, the kind of goal goes into eventDetail
				case 1030:
					CurrentAction = getResources().getString(R.string.event_1036);
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = true;
					pausePlayTimer();
					ChangePitchHome();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1030);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1031:
					CurrentAction = getResources().getString(R.string.event_1036);
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = true;
					pausePlayTimer();
					ChangePitchHome();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1031);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1032:
					CurrentAction = getResources().getString(R.string.event_1036);
					deadBall = getString(R.string.away_corner_);
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = true;
					pausePlayTimer();
					ChangePitchHome();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1032);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1033:
					CurrentAction = getResources().getString(R.string.event_1036);
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = true;
					pausePlayTimer();
					ChangePitchHome();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1033);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1034:
					CurrentAction = getResources().getString(R.string.event_1036);
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = true;
					pausePlayTimer();
					ChangePitchHome();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1034);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1035:
					CurrentAction = getResources().getString(R.string.event_1036);
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = true;
					pausePlayTimer();
					ChangePitchHome();
					setTerritory(2);
					eventDetail = getResources().getString(R.string.event_1035);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1036:
					CurrentAction = getResources().getString(R.string.event_1036);
					// Cleared so that no kind from an earlier goal stays in eventDetail.
					eventDetail = "";
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = true;
					pausePlayTimer();
					ChangePitchHome();
					setTerritory(2);
					setEventArea(1);
					Update_Listbox();
					break;
					
					
				case 1040:
					CurrentAction = getResources().getString(R.string.event_1040);
					deadBall = getString(R.string.our_corner_);
					eventPlot = 1040;
					tempHomeScore = lastHomeScore;
					lastHomeScore = gameMin;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchHome();
					setTerritory(3);
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1041: 
					CurrentAction = getResources().getString(R.string.event_1041);
					eventPlot = 1041;
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					ShowScoreArea();
					setTerritory(3);
					Update_Listbox();
					break; 
				case 1042: 
					CurrentAction = getResources().getString(R.string.event_1042);
					deadBall = getString(R.string.away_goal_kick_);
					eventPlot = 1042;
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					setTerritory(3);
					setEventArea(1);
					Update_Listbox();
					break; 
				case 1043: 
					CurrentAction = getResources().getString(R.string.event_1043);
					eventPlot = 1043;
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					ShowScoreArea();
					setTerritory(3);
					Update_Listbox();
					break;
				case 1044: 
					CurrentAction = getResources().getString(R.string.event_1044);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					setTerritory(1);
					Update_Listbox();
					break;
				case 1045:
					CurrentAction = getResources().getString(R.string.event_1045);
					eventPlot = 1045;
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					// Possession only flips when saveIsRecovery is true.
					if (saveIsRecovery) Turnover();
					ShowScoreArea();
					setTerritory(3);
					Update_Listbox();
					break;
				case 1046:
					CurrentAction = getResources().getString(R.string.event_1046);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					if (saveIsRecovery) Recovery();
					setTerritory(1);
					Update_Listbox();
					break;
				case 1047: 
					CurrentAction = getResources().getString(R.string.event_1047);
					eventPlot = 1047;
					deadBall = getString(R.string.away_goal_kick_);
					Home_DeadBall = false;
					Away_DeadBall = true;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					ShowScoreArea();
					ChangePitchAway();
					setTerritory(3);
					setEventArea(1);
					Update_Listbox();
					break; 
				case 1048:
					CurrentAction = getResources().getString(R.string.event_1048);
					deadBall = getString(R.string.home_goal_kick_);
					Home_DeadBall = true;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					pausePlayTimer();
					ChangePitchHome();
					setTerritory(1);
					setEventArea(1);
					Update_Listbox();
					break;
				case 1051: 
					CurrentAction = getResources().getString(R.string.event_1051);
					setTerritory(1);
					Update_Listbox();
					break;
				case 1056:
					CurrentAction = getResources().getString(R.string.event_1056);
					setTerritory(3);
					Update_Listbox();
					break;
				case 1057: 
					CurrentAction = getResources().getString(R.string.event_1057);
					setTerritory(3);
					Update_Listbox();
					break;
				case 1058: 
					CurrentAction = getResources().getString(R.string.event_1058);
					setTerritory(1);
					Update_Listbox();
					break;
				case 1059:	
					CurrentAction = getResources().getString(R.string.event_1059);
					setTerritory(1);
					Update_Listbox();
					break;						
				// Codes 1060-1064 only store the kick length or direction and show it in
				// textEventView. CurrentAction, the flags and the list are left untouched.
				case 1060: 
					this.kick_length = getResources().getString(R.string.shotShort);
					textEventView.setText(this.kick_length);
					break;
				case 1061:
					this.kick_length = getResources().getString(R.string.shotLong);
					textEventView.setText(this.kick_length);
					break;								
				case 1062: 
					this.kick_direction = getResources().getString(R.string.left);
					textEventView.setText(this.kick_direction);
					break;
				case 1063:
					this.kick_direction = getResources().getString(R.string.right);
					textEventView.setText(this.kick_direction);
					break;
				case 1064:
					this.kick_direction = getResources().getString(R.string.middle);
					textEventView.setText(this.kick_direction);
					break;										
				case 1065: //Away Team Deadball Lost
					// deadBallTypeInt has to index inside deadBalls. The text is the side prefix,
					// that restart name and the won or lost word.
					CurrentAction = getString(R.string.away_) + deadBalls[deadBallTypeInt] + " " + getString(R.string.lost);
					eventDetail = "Their Deadball Lost";
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					// Play restarts here: both dead-ball flags are now false and the play timer
					// runs again.
					startPlayTimer();
					ChangePitchAway();
					// Area 5 with defaultCustom, 4 otherwise. The same choice follows every
					// restart in 1065-1068 and both kick-offs.
					if (defaultCustom) setEventArea(5); 
					else setEventArea(4);
					Update_Listbox();
					break;	
					
				case 1066: //Away Team Deadball Won
					CurrentAction = getString(R.string.away_) + deadBalls[deadBallTypeInt] + " " + getString(R.string.won);
					eventDetail = "Their Deadball Won";
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					startPlayTimer();
					Recovery();
					if (defaultCustom) setEventArea(5); 
					else setEventArea(4);
					Update_Listbox();
					break;
					
				case 1067: //Our Team Deadball Lost
					CurrentAction = getString(R.string.home_) + deadBalls[deadBallTypeInt] + " " + getString(R.string.lost);
					eventDetail = "Our Deadball Lost";
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					startPlayTimer();
					Turnover();
					if (defaultCustom) setEventArea(5); 
					else setEventArea(4);
					Update_Listbox();
					break;	
					
				case 1068: //Our Team Deadball Won
					CurrentAction = getString(R.string.home_) + deadBalls[deadBallTypeInt] + " " + getString(R.string.won);
					eventDetail = "Our Deadball Won";
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					startPlayTimer();
					Recovery();
					if (defaultCustom) setEventArea(5); 
					else setEventArea(4);
					Update_Listbox();
					break;
					
				case 1071:
					CurrentAction = getResources().getString(R.string.event_1071);
					Update_Listbox();
					break;
				case 1072:
					CurrentAction = getResources().getString(R.string.event_1072);
					Update_Listbox();
					break;
					
					
				// Kick-off codes clear gameStart and start the play timer. 1666 turns the pitch to
				// the away side, 1777 to the home side.
				case 1666:
					CurrentAction = getResources().getString(R.string.event_1666);
					gameStart = false;
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					startPlayTimer();
					ChangePitchAway();
					setTerritory(2);
					if (defaultCustom) setEventArea(5); 
					else setEventArea(4);
					Update_Listbox();
					break;
				case 1777:
					CurrentAction = getResources().getString(R.string.event_1777);
					gameStart = false;
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					startPlayTimer();
					ChangePitchHome();
					setTerritory(2);
					if (defaultCustom) setEventArea(5); 
					else setEventArea(4);
					Update_Listbox();
					break;
					
				// Codes 2001-2054 record a restart outcome without touching either timer. Turnover
				// follows "Our Deadball Lost", Recovery follows "Their Deadball Won", and the
				// other outcomes call neither.
				case 2001:
					eventDetail = "Our Deadball Won";
					CurrentAction = getResources().getString(R.string.event_2001);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					setTerritory(3);
					Update_Listbox();
					break;
					
				case 2002:
					eventDetail = "Our Deadball Lost";
					CurrentAction = getResources().getString(R.string.event_2002);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Turnover();
					setTerritory(3);
					Update_Listbox();
					break;
					
				case 2003:
					eventDetail = "Our Deadball Won";
					CurrentAction = getResources().getString(R.string.event_2003);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Update_Listbox();
					break;
					
				case 2004:
					eventDetail = "Our Deadball Lost";
					CurrentAction = getResources().getString(R.string.event_2004);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Turnover();
					Update_Listbox();
					break;
					
				case 2051:
					eventDetail = "Their Deadball Won";
					CurrentAction = getResources().getString(R.string.event_2051);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Recovery();
					setTerritory(1);
					Update_Listbox();
					break;
					
				case 2052:
					eventDetail = "Their Deadball Lost";
					CurrentAction = getResources().getString(R.string.event_2052);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					setTerritory(1);
					Update_Listbox();
					break;
					
					
				case 2053:
					eventDetail = "Their Deadball Won";
					CurrentAction = getResources().getString(R.string.event_2053);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Recovery();
					Update_Listbox();
					break;
					
				case 2054:
					eventDetail = "Their Deadball Lost";
					CurrentAction = getResources().getString(R.string.event_2054);
					Home_DeadBall = false;
					Away_DeadBall = false;
					RecordAssist = false;
					tipOff = false;
					Update_Listbox();
					break;
			}
		    // Reset after every call, including codes that match no case.
		    eventNumber = 0;
	    }
	
    public void onItemClick(int mPosition){
        statDetail tempValues = CustomListViewValuesArr.get(mPosition);

    }

	private void RecordShotArea() {
		currTime = getTime();
		dataToWrite = "";
		textEventView.setText("");
		currEvent = getString(R.string.shot_recorded_at_)+shotFrom;
		// Newlines in the player name become spaces for the one-line display; the stored record
		// keeps the raw name.
		dataToWrite = " "+currTime+","+currPlayer.replaceAll("\n", " ")+","+currEvent;
		textEventView.setText(dataToWrite);
				
		data_update(currGame, currHalf, currTime, currPlayer, "Shot Recorded", shotFrom);
	}

	public void handleCustEvent(int event) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		
		// While undo is set, the argument is ignored and the previously stored event is replayed.
		if (!undo){
			eventToHandle = event;
		}
		
		if (!gameOn){
			startTimer();
			gameOn = true;
		}
		
		// Extra actions (turnover, recovery, dead ball) are applied before the event's label is
		// logged.
		handleCustExtra(eventToHandle);
		saveCurrentState();
		switch (eventToHandle){
			case 1:
				// Label comes from the "custstat" preference for this event number, with a
				// generated default. Events outside 1-10 log nothing.
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 2: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 3: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 4: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 5: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 6: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 7: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 8: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 9: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			case 10: 
				CurrentAction = sharedPref.getString(getString(R.string.custstat)+eventToHandle, getString(R.string.custom_event_)+eventToHandle+getString(R.string._selected));
				Update_Listbox();
				break;
			default:
				break;
		}
		
		// Type 7 is set by handleCustExtra; it stays 7 until something else changes it.
		if (deadBallTypeInt == 7){
			deadBall = "Custom Dead Ball";
		}
	}
	
	public void handleCustExtra(int event) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);

		saveCurrentState();
		// Three independent per-event switches, default off; any combination can fire in order.
		boolean custEventAction1 = sharedPref.getBoolean("custAction1"+event, false);
		boolean custEventAction2 = sharedPref.getBoolean("custAction2"+event, false);
		boolean custEventAction3 = sharedPref.getBoolean("custAction3"+event, false);
		if (custEventAction1){
			Turnover();
		}
		if (custEventAction2){
			Recovery();
		}
		// The custom dead ball goes to the team in possession: home when Possession is true.
		if (custEventAction3){
			deadBallTypeInt = 7;
			if (Possession){	

				Home_DeadBall = true;
				Away_DeadBall = false;
				RecordAssist = false;
				tipOff = false;
				pausePlayTimer();
				Recovery();
				setEventArea(1);
				Update_Listbox();

			}
			else {

				Home_DeadBall = false;
				Away_DeadBall = true;
				RecordAssist = false;
				tipOff = false;
				pausePlayTimer();
				Turnover();
				setEventArea(1);
				Update_Listbox();	

			}
		}
	}

	public void handleFixedEvents(int event) {
		saveCurrentState();
		if (!undo){
			eventToHandle = event;
		}
		// Maps a list position 0-75 to an internal event code. The codes are not contiguous, so
		// positions cannot be computed by offset. Positions outside 0-75 do nothing.
		switch (eventToHandle){
		case 0: handleEvent(666); break;
		case 1: handleEvent(777);break;
		case 2: handleEvent(778);break;
		case 3: handleEvent(2001); break;
		case 4: handleEvent(2002); break;
		case 5: handleEvent(2003); break;
		case 6: handleEvent(2004);
		break;
		case 7: handleEvent(2051);break;
		case 8: handleEvent(2052);break;
		case 9: handleEvent(2053);break;
		case 10: handleEvent(2054);break;
		case 11: handleEvent(1003); break;
		case 12: handleEvent(1004);break;
		case 13: handleEvent(1005);break;
		case 14: handleEvent(1006); break;
		case 15: handleEvent(1007);break;
		case 16: handleEvent(1008); break;
		case 17: handleEvent(1009);break;
		case 18: handleEvent(1010);break;
		case 19: handleEvent(1011); break;
		case 20: handleEvent(1012); break;
		case 21: handleEvent(1013); break;
		case 22: handleEvent(1014); break;
		case 23: handleEvent(1015); break;
		case 24: handleEvent(1016);break;
		case 25: handleEvent(1017);break;
		case 26: handleEvent(1018);break;
		case 27: handleEvent(1019); break;
		case 28: handleEvent(1020); break;
		case 29: handleEvent(1023); break;
		case 30: handleEvent(1024); break;
		case 31: handleEvent(1025); break;
		case 32: handleEvent(1026); break;
		case 33: handleEvent(1027); break;
		case 34: handleEvent(1029); break;
		case 35: handleEvent(1030); break;
		case 36: handleEvent(1031); break;
		case 37: handleEvent(1032); break;
		case 38: handleEvent(1033); break;
		case 39: handleEvent(1034); break;
		case 40: handleEvent(1036); break;
		case 41: handleEvent(1038); break;
		case 42: handleEvent(1039); break;
		case 43: handleEvent(1040); break;
		case 44: handleEvent(1041); break;
		case 45: handleEvent(1042); break;
		case 46: handleEvent(1043); break;
		case 47: handleEvent(1044); break;
		case 48: handleEvent(1045); break;
		case 49: handleEvent(1046); break;
		case 50: handleEvent(1047); break;
		case 51: handleEvent(1048); break;
		case 52: handleEvent(1049); break;
		case 53: handleEvent(1050); break;
		case 54: handleEvent(1051); break;
		case 55: handleEvent(1052); break;
		case 56: handleEvent(1053); break;
		case 57: handleEvent(1054); break;
		case 58: handleEvent(1055); break;
		case 59: handleEvent(1056); break;
		case 60: handleEvent(1057); break;
		case 61: handleEvent(1058);break;
		case 62: handleEvent(1059); break;
		case 63: handleEvent(1060); break;
		case 64: handleEvent(1061); break;
		case 65: handleEvent(1062); break;
		case 66: handleEvent(1063); break;
		case 67: handleEvent(1064); break;
		case 68: handleEvent(1065); break;
		case 69: handleEvent(1066); break;
		case 70: handleEvent(1067); break;
		case 71: handleEvent(1068); break;
		case 72: handleEvent(1071);break;
		case 73: handleEvent(1072); break;
		case 74: handleEvent(1073); break;
		case 75: handleEvent(1074); break;
		
		}
	}
		

	public void delLastEvent() {
		// Removes as many of the latest rows for this game as the last action recorded. With zero
		// nothing is deleted, but the score is still refreshed.
		for (int i = 1; i<=eventsRecorded; i++){
			db.deleteLastEvent(currGame);
			
		}
		
		UpdateScore();
		
	}
	
	/**
	 * An Area outside 1-3 leaves the borders and flags unchanged, but updateTerritory still runs
	 * and credits elapsed time.
	 */
	public void setTerritory(int Area){
		switch (Area){
			case 1: setViewBorderOn(backRow);
					resetViewBorderOn(midRow);
					resetViewBorderOn(forRow);
					defence = true;
					midfield = false;
					attack = false;
					Update_Listbox_No_Write(getString(R.string.ball_in_defence));
					break;
					
			case 2: resetViewBorderOn(backRow);
					setViewBorderOn(midRow);
					resetViewBorderOn(forRow);
					defence = false;
					midfield = true;
					attack = false;
					Update_Listbox_No_Write(getString(R.string.ball_in_midfield));
					break;
							
			case 3: resetViewBorderOn(backRow);
					resetViewBorderOn(midRow);
					setViewBorderOn(forRow);
					defence = false;
					midfield = false;
					attack = true;
					Update_Listbox_No_Write(getString(R.string.ball_in_attack));
					break;
		}
		updateTerritory();
		
	}
			 
	/**
	 * Zones 1-3 are home defence, midfield and attack; 4-6 are away defence, midfield and attack.
	 * The ball in our defensive row without possession counts as away attack (6), and in our
	 * attacking row as away defence (4). If no area flag is set, terrIndex keeps its old value.
	 */
	public void updateTerritory(){
		if (defence) {
			if (Possession){
				terrIndex = 1;
				}
			if (!Possession){
				terrIndex = 6;
				}
		}
		if (midfield) {
			if (Possession){
				terrIndex = 2;
				}
			else {
				terrIndex = 5;
			}
		}
		if (attack) {
			if (Possession){
				terrIndex = 3;
				}
			if (!Possession){
				terrIndex = 4;
				}
			}
		calTerritory();
	}

	/**
	 * Credits the time since the previous call to the zone held before this change (oldTerrIndex),
	 * then adopts terrIndex, so terrIndex must be set before calling. Example: 12000 ms since the
	 * last call with oldTerrIndex 2 in half "1" adds 12000 to homeMid1. currHalf must be non-null;
	 * any value other than "1" counts toward the second-half totals.
	 */
	private void calTerritory() {
		chronoCurr = SystemClock.elapsedRealtime() - chronoTemp;
		chronoTemp = SystemClock.elapsedRealtime();
				
		switch (oldTerrIndex) {
			case 1: if (currHalf.equals("1")){
						homeDef1= homeDef1 + chronoCurr;
					}
					else {
						homeDef2= homeDef2 + chronoCurr;
					}
					homeDef = homeDef1 +homeDef2;
					break; 
			case 2: if (currHalf.equals("1")){
							homeMid1= homeMid1 + chronoCurr;
						}
						else {
							homeMid2= homeMid2 + chronoCurr;
						}
						homeMid = homeMid1 +homeMid2;
						break; 
			case 3: if (currHalf.equals("1")){
							homeAtt1= homeAtt1 + chronoCurr;
						}
						else {
							homeAtt2= homeAtt2 + chronoCurr;
						}
						homeAtt = homeAtt1 +homeAtt2;
						break; 
			case 4: if (currHalf.equals("1")){
						awayDef1= awayDef1 + chronoCurr;
					}
					else {
						awayDef2= awayDef2 + chronoCurr;
					}
					awayDef = awayDef1 +awayDef2;
					break; 
			case 5: if (currHalf.equals("1")){
							awayMid1= awayMid1 + chronoCurr;
						}
						else {
							awayMid2= awayMid2 + chronoCurr;
						}
						awayMid = awayMid1 +awayMid2;
						break; 
			case 6: if (currHalf.equals("1")){
							awayAtt1= awayAtt1 + chronoCurr;
						}
						else {
							awayAtt2= awayAtt2 + chronoCurr;
						}
						awayAtt = awayAtt1 +awayAtt2;
						break; 
		}
		
		oldTerrIndex = terrIndex;
	}

	public void updatePlayerTimes() {
	    ArrayList<String> allplayers = GetOnlyPlayers();	
		long timeElapsed = 0;
		// Milliseconds since the last log, added to each listed player's stored total under half
		// key "50". Example: stored "60000" plus 15000 elapsed writes "75000".
		timeElapsed = SystemClock.elapsedRealtime() - lastTimeLogged;
		// Gaps of an hour or more are not added to the players' times
		if (timeElapsed < 3600000){
		    for (int j = 0, allplayersSize = allplayers.size(); j < allplayersSize; j++) {
		    	          String playerCurr = allplayers.get(j);
			      			 long l = 0;
			               String times = db.getTimes(currGame, PLAY_TIME, playerCurr);
			                       // A stored value that is null or not a number counts as 0.
			                       try{ l = Long.parseLong(times);
			                       }catch(NumberFormatException nfe){
			                       }
			                       if (l < 0) l = 0;
			                       String newTime = l + timeElapsed +"";
			                       Event timeEvent = new Event();                 
				         timeEvent.setGame(currGame);
				         timeEvent.setHalf(PLAY_TIME);
				         timeEvent.setPlayer(playerCurr);
				         timeEvent.setEventDetail(newTime);
				         db.updatePlayerTime(timeEvent);

		       }
		}
		// Reset even when the gap was skipped, so the next call counts only from now.
		lastTimeLogged = SystemClock.elapsedRealtime();
				
	}
	
	public Long getPlayerTime(String player) {
		String playerCurrTime = "";
	    Long playerTimeCurr;
		playerCurrTime = db.getTimes(currGame, PLAY_TIME, player);
		playerTimeCurr = 0L;
	    // Returns 0 when the stored value is missing or unparsable. Unlike updatePlayerTimes,
	    // negative values are returned as stored.
	    try{ playerTimeCurr = Long.parseLong(playerCurrTime);
        }catch(NumberFormatException nfe){
        }
       
		return playerTimeCurr;
	}
	
	public void setPlayerTime(String player, Long time) {
          Event timeEvent = new Event();                 
          timeEvent.setGame(currGame);
          timeEvent.setHalf(PLAY_TIME);
          timeEvent.setPlayer(player);
          timeEvent.setEventDetail(time +"");
          db.updatePlayerTime(timeEvent);
	 
	}

	public void setButtonWhite(Button v) {
		v.getBackground().setColorFilter(null);
	}

	public void setPitchHome() {
        // SRC mode replaces the row backgrounds' pixels with the flat team colour; the field
        // itself is cleared to its own colours.
        PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(homeColour, PorterDuff.Mode.SRC);
		fieldLayout.getBackground().setColorFilter(null);
		Drawable d0 = goalRow.getBackground();
		d0.setColorFilter(colourFilter);
		Drawable d1 = backRow.getBackground();
		d1.setColorFilter(colourFilter);
		Drawable d2 = midRow.getBackground();
		d2.setColorFilter(colourFilter);
		Drawable d3 = forRow.getBackground();
		d3.setColorFilter(colourFilter);
		reDraw();
	}
	
	public void setViewHome(View view) {
        PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(homeColour, PorterDuff.Mode.SRC);
		Drawable d = view.getBackground();
		d.setColorFilter(null);
		d.setColorFilter(colourFilter);
		reDraw();
	}
	
	public void setViewAway(View view) {
        PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(awayColour, PorterDuff.Mode.SRC);
		Drawable d = view.getBackground();
		d.setColorFilter(null);
		d.setColorFilter(colourFilter);
		reDraw();
	}
	
	public void setViewBorderOn(View view) {
		float[] colours = new float[3];
		int changeColour;
		// The highlight follows the team in possession: true means home.
		if (Possession){
			changeColour = homeColour;
		}
		else {
			changeColour = awayColour;
		}
		// Brighten dark colours and darken light ones so the active row stands out
		Color.colorToHSV(changeColour, colours);
		// HSV value is in 0..1. Values below 0.6 are scaled up (0.4 becomes 0.6); others are
		// scaled down (1.0 becomes 0.6).
		if (colours[2] < 0.6f){
			colours[2] *= 1.5f;
		}
		else {
			colours[2] *= 0.6f;
		}
		// Pure black has value 0, and scaling leaves it at 0, so it is lifted to 0.3 to stay
		// visible.
		if (colours[2] == 0.0f){
			colours[2] = 0.3f;
		}
		int applyColour = Color.HSVToColor(colours);
        PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(applyColour, PorterDuff.Mode.SRC);
		Drawable d = view.getBackground();
		d.setColorFilter(null);
		d.setColorFilter(colourFilter);
		reDraw();
	}
	
	public void resetViewBorderOn(View view) {
		int changeColour;
		if (Possession){
			changeColour = homeColour;
		}
		else {
			changeColour = awayColour;
		}
        // Restores a row to the plain colour of the team in possession, undoing setViewBorderOn.
        PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(changeColour, PorterDuff.Mode.SRC);
		Drawable d = view.getBackground();
		d.setColorFilter(colourFilter);
		reDraw();
	}
	
	public void setViewWhite(View view) {
		view.getBackground().setColorFilter(null);
        reDraw();	
	}
	
	public void setPitchAway() {
        PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(awayColour, PorterDuff.Mode.SRC);
		fieldLayout.getBackground().setColorFilter(null);
        Drawable d0 = goalRow.getBackground();
		d0.setColorFilter(colourFilter);
		Drawable d1 = backRow.getBackground();
		d1.setColorFilter(colourFilter);
		Drawable d2 = midRow.getBackground();
		d2.setColorFilter(colourFilter);
		Drawable d3 = forRow.getBackground();
		d3.setColorFilter(colourFilter);
		reDraw();
	}
	
	/**
	 * Invalidates every pitch view so colour filter changes are redrawn.
	 */
	public void reDraw() {
		fieldLayout.invalidate();
        goalRow.invalidate();
        backRow.invalidate();
        midRow.invalidate();
        forRow.invalidate();
	}
	
	public void btnPlayerRed() {
		CurrentAction = getString(R.string.red_card);
		Update_Listbox();
		PlayerSentOff = true;
	}
	
	public void btnPlayerYellow() {
		CurrentAction = getString(R.string.yellow_card);
		Update_Listbox();	
	}
	
	public void btnSecondHalf() {
		// reset() runs first so the flags set below are not cleared by it.
		reset();
		gameOn = true;
		CurrentHalf = true;
		gameStart = true;
		CurrentAction = getString(R.string._2nd_half_start);
		PlayerSelected = "";
		Update_Listbox();
		// Set after Update_Listbox, so anything that reads currHalf during that call still sees
		// the first half; territory time logged from here on goes to the second-half totals.
		currHalf = "2";
		startTimer();
		startPlayTimer();

	}
	
	public void setListData(ListDataObjectOut dataOut){
		// Counts are shown as text and also drive the progress bars scaled by statMax.
		String homeTV = dataOut.statHome+"";
		String awayTV = dataOut.statAway+"";		
		final statDetail sched = new statDetail();
		sched.setStatName(dataOut.statName);
		sched.setHomeTV(homeTV);
		sched.setAwayTV(awayTV);
		sched.setStatMax(dataOut.statMax);
		sched.setHomeProgress(dataOut.statHome);
		sched.setAwayProgress(dataOut.statAway);
		CustomListViewValuesArr.add(sched);
	}

	/***********************************************************************
	 * Generates, in the background, a html page showing each player and the amount of time they have played
	 * and loads it into the key stats web view
	 */
	
	class myWebviewAsyncTask extends AsyncTask<Void, Void, Void> {
		String myData = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// The page is built off the UI thread, and the WebView is only touched in
			// onPostExecute, which runs on the UI thread.
			myData = makeWebView();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The base URL points at the app's assets, so the page's relative "table.css" link
			// resolves to the bundled stylesheet.
			keyStatsWV.loadDataWithBaseURL("file:///android_asset/", myData, "text/html", "UTF-8", null);
			keyStatsWV.setBackgroundColor(Color.TRANSPARENT);
		}
	}
	
	
	public String makeWebView ()
	{
		String myData;
		ArrayList<PlayerData> currentPlayers1 = new ArrayList<PlayerData> ();
		currentPlayers1.clear();
		currentPlayers1.addAll(GetPlayers());
		
		// Taken before the subs are appended, so rows at index numPlayersReturned and above are
		// subs.
		final int numPlayersReturned = currentPlayers1.size();
		
		//Sort players based on shirt number
		Collections.sort(currentPlayers1, new Comparator<PlayerData>() {

					@Override
					public int compare(PlayerData s1, PlayerData s2) {
						/*** ensure neither is null **/
						if (s1.num != null && s2.num != null) {
							// Numbers compare as text, so "10" sorts before "2". A pair where
							// either number is null counts as equal.
							return s1.num.compareToIgnoreCase(s2.num);
						} else {
							return 0;
						}
					}
				});

		ArrayList<String> currentSubs1 = new ArrayList<String>();	
		currentSubs1.clear();
		currentSubs1.addAll(GetSubsForMenu());	///Get all sub available
		final int currentsubsSize = currentSubs1.size();	//Add the subs to the player list
		for (int jj = 0; jj < currentsubsSize; jj++) {
			PlayerData nextSub = new PlayerData();
			nextSub.num = currentSubs1.get(jj);
			currentPlayers1.add(nextSub);
		}
		
		String cTd = "<td style=\"text-align: center;\">";
		
		String oldDiv = "<div class=\"CSSTableGenerator\" >";
		String tag = oldDiv + "<p><b>Player Game Time</b></p><table>";
		String tableHead = "<tr><td>No.</td><td>Name</td><td>Mins</td></tr>";
		tag = tag + tableHead;
		
		final int currentplayersSize = currentPlayers1.size();
		for (int kk = 0; kk < currentplayersSize; kk++) {	
			String playerNumber = "";
			
			if (currentPlayers1.get(kk).num != null){
			// Only the first two characters are used as the shirt number. A null or one-character
			// number leaves it "", and the lookups below run with "".
			if(currentPlayers1.get(kk).num.length() >= 2)
				playerNumber = currentPlayers1.get(kk).num.substring(0, 2);
			}
			
			String playerName;
			
			if (useSquadNos)
				playerName = db.getSquadName(playerNumber);
			else
				playerName = db.getPlayerNameFromShirtNum(currGame, playerNumber);
			// For listed players a name of "x" shows as a blank cell, even when their minutes are
			// 0.
			if (kk < numPlayersReturned)
				if (playerName.equals("x"))
					playerName = " ";
			
			String playerMins = db.getGameTimeForPlayer(currGame, playerNumber);
			// The "Subs" header row goes in once, just before the first sub. With no subs it never
			// appears.
			if (kk == numPlayersReturned)
			{
				tag+= "<tr><td style=\"border-width:1px 2px 1px 2px;\"" + "colspan=\"3\"><b>Subs" + "</b></td></tr>";
			}
			// A sub with name "x" and 0 minutes gets no row. Any other "x" name is blanked.
			if (playerName.equals("x") && playerMins.equals("0"))
			{
				
			}
			else 
			{
			if (playerName.equals("x"))
				playerName = " ";
		
			tag += "<tr>" + cTd
					+ playerNumber + "<td>" + playerName +  cTd
					+ playerMins + "</tr>" ;			
			}
		}
		
		tag += "</table></div>";
		String oldCss = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
		tag = "<html><head>" + oldCss  + "</head><body>"+ tag+"</body></html>";
		
		myData = tag;
		
		return myData;
	
		
	}
	
	
	/**
	 * The report is built off the UI thread. ReportConc is only touched in onPostExecute, which
	 * runs on the UI thread.
	 */
	class myAsyncTask extends AsyncTask<Void, Void, Void> {
		String myData = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			myData = detailedStatsReportConcise();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The text is cleared first, so a rerun replaces the concise report instead of adding
			// to it.
			ReportConc.setText("");
			ReportConc.append(fromHtml(myData));
		}
	}


	
	public void addCustomBarsToStats(String statsHalf) {
		// Custom bars use settings slots 1 to 5, and only enabled slots add a row. Each row counts
		// the home and away events separately for halves "1" and "2".
		for (int i = 1; i <= 5; i++) {
			ListDataObjectIn dataIn = new ListDataObjectIn();
			ListDataObjectOut listOutput = new ListDataObjectOut();
			CustomBar customBar = Common.getCustBarSettings(this, i);
			if (customBar.enabled) {
				dataIn.setStatName(customBar.homeBar + " - "
						+ customBar.awayBar);

				dataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1",
						customBar.homeBar));
				dataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2",
						customBar.homeBar));
				dataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1",
						customBar.awayBar));
				dataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2",
						customBar.awayBar));
				listOutput = Common.calListData(statsHalf, dataIn);
				setListData(listOutput);
			}
		}
	}


	public void ShowKeyStats() {
	
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);

		
		dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		dialog.setContentView(R.layout.key_stats);
		
		defProg = (ProgressBar) dialog.findViewById(R.id.DefprogressBar);
		midProg = (ProgressBar) dialog.findViewById(R.id.MidprogressBar);
		attProg = (ProgressBar) dialog.findViewById(R.id.AttprogressBar);


		ReportConc = (TextView) dialog
				.findViewById(R.id.StatsConciseTextView);
		
		keyStatsWV = (WebView) dialog
				.findViewById(R.id.keyStatsWV);
		
		statsPBtitleTV = (TextView) dialog.findViewById(R.id.statsPBtitleTV);

		
		
		
		
		pitchLayout = (RelativeLayout) dialog.findViewById(R.id.stats_rlid);
		final TextView shotMapTitleView = (TextView) dialog.findViewById(R.id.shotMapTitleView);
        
		Resources res =getResources();
        
        ListViewForEmbeddingInScrollView list1 = (ListViewForEmbeddingInScrollView)dialog.findViewById(R.id.statsList);
        
	    /**** Create Custom Adapter *******/
        adapter = new CustomAdapter( this, CustomListViewValuesArr, res );
        list1.setAdapter( adapter );

        runOnUiThread(new Runnable() {
			@Override
						public void run() {
							updateStatsNew("all");	//Update main stats
						}
				});

		final int doubleTitleSize = (int) shotMapTitleView.getTextSize() * 2;
		
		list1.setLongClickable(true);
	    list1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
	    {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				String title = statsPBtitleTV.getText().toString();
				
				// Long-clicking cycles full game, then first half, then second half, then back to
				// all. The current mode is read from the title text.
				if (title.equals(getString(R.string.full_game_stats)))
				{
					updateStatsNew("first");
				}
				if (title.equals(getString(R.string.first_half_stats)))
				{
					updateStatsNew("second");
				}
				if (title.equals(getString(R.string.second_half_stats)))
				{
					updateStatsNew("all");
				}
				
				adapter.notifyDataSetChanged();
				
				
				// Returning false leaves the long-click unconsumed.
				return false;
			}
	    	
	    });
		    
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

		dialogButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		
		final List<plotStat> plotStats = new ArrayList<plotStat>();
		plotStats.addAll(Common.getCommonPlotStatsByHalf (getApplicationContext(), currGame, "summary", useSquadNos));
		final List<plotStat> plotStatsLines = new ArrayList<plotStat>();
		if (plotStats !=null) 
		{
		
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// The window width is only known once the dialog is shown. The pitch is made
				// square at that width.
				final int dialogW = dialog.getWindow().getDecorView().getWidth();
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)pitchLayout.getLayoutParams();
				params.height = dialogW;
				params.width = dialogW;
				pitchLayout.setLayoutParams(params);
				final int half = (dialogW / 2);
				

					for (plotStat cn : plotStats){
                                
						// An _endX of 99999 marks a single-point stat, drawn as an icon. Every
						// other stat is drawn as a line.
						if (cn._endX == 99999)
						{
							drawTextView (cn);
						}
						else
							plotStatsLines.add(cn);
			
					}
				DrawLines lines = new DrawLines(PlayersActivity.this, plotStatsLines); 
				RelativeLayout pitchRL = (RelativeLayout) dialog.findViewById(R.id.stats_rlid);
				// The lines view is added after the icons, so it sits above them.
				pitchRL.addView(lines);
			}
		});
		
		
		}
		
	
		UpdateScore();
		UpdateStats();
		
		// The title reads hGoals and aGoals, so it is set after UpdateScore().
		dialog.setTitle(getString(R.string.key_stats_score_) + hGoals + " - " + aGoals);
		
		dialog.show();
		String toastText = getString(R.string.long_click_stat_bars_to_)  +  getString(R.string.toggle_between_1st_half_) +getString(R.string._2nd_half_all_stats);
		// The hint toast appears only the first time per activity instance.
		if (showStatsToast)
		{	
			Common.longToast(getApplicationContext(), root, toastText);
		showStatsToast = false;
		}
		// Both tasks start after the views above are assigned, since their onPostExecute writes to
		// keyStatsWV and ReportConc.
		myWebviewAsyncTask WebviewAsyncTask = new myWebviewAsyncTask();
		WebviewAsyncTask.execute();
		myAsyncTask myWebFetch = new myAsyncTask();
		myWebFetch.execute();
		
		

		
	}


	public void drawTextView(plotStat cn)
	{
		// The view is inflated against pitchLayout without attaching it, so its layout params are
		// RelativeLayout params and can take margins.
		View to_add = getLayoutInflater().inflate(R.layout.shot, pitchLayout, false); 
		ImageView image =(ImageView) to_add.findViewById(R.id.shotImage);
		// The plain ball is the default. The colour names below replace it, and an unknown colour
		// keeps it.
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
		
		TextView tv =(TextView) to_add.findViewById(R.id.shotText);
		
		pitchLayout.addView(to_add);
		
		tv.setText(cn._text);
		
		
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) to_add.getLayoutParams();
			// The stat's x and y become pixel margins from pitchLayout's top-left corner.
			mParams.leftMargin = (cn._x);
		mParams.topMargin = cn._y;

                to_add.setLayoutParams(mParams);
        // Labels are white in the first half and dark grey otherwise.
        if (currHalf.equals("1"))
        {
                tv.setTextColor(Color.WHITE);
        }
        else
        {
                tv.setTextColor(Color.DKGRAY);
        }
                tv.setGravity(Gravity.CENTER);
					

	}
	
	/****** Functionality ******/
	
	public void updateStatsNew(String half){
		
		//Local variables
		int homePossession = 0;
		int awayPossession = 0;
		
		//Total home and away possession for each half
		long home1stTotalPoss = homeDef1+homeMid1+homeAtt1;
		long home2ndTotalPoss = homeDef2+homeMid2+homeAtt2;
		long away1stTotalPoss = awayDef1+awayMid1+awayAtt1;
		long away2ndTotalPoss = awayDef2+awayMid2+awayAtt2;
		
		//Home and Away teams possessions
		int home1stPoss;
		int away1stPoss;
		int home2ndPoss;
		int away2ndPoss;
		
		//Initialising match stat element data containers
		ListDataObjectIn loDataIn = new ListDataObjectIn();
		ListDataObjectOut loDataOut;
		
		
		// This is the home share of possession as a whole percentage, and away always takes the
		// remainder so the two add up to 100. For example, home 2 and away 1 give 200/3 = 66 and
		// 34. If either side has zero total, the split falls back to 50/50.
		if(home1stTotalPoss>0 && away1stTotalPoss>0)
			home1stPoss = (int) ((100*home1stTotalPoss)/(home1stTotalPoss+away1stTotalPoss));
		else
			home1stPoss = 50;
		
		away1stPoss = 100-home1stPoss;
		
		if(home2ndTotalPoss>0 && away2ndTotalPoss>0)
			home2ndPoss = (int) ((100*home2ndTotalPoss)/(home2ndTotalPoss+away2ndTotalPoss));
		else
			home2ndPoss = 50;
		
		away2ndPoss = 100-home2ndPoss;
		
		
		//Initialising and preparing containers
		CustomListViewValuesArr.clear();
		addCustomBarsToStats(half);
		// The bars share a 0 to 100 scale with the maximum passed to setColour.
		defProg.setMax(100);
		midProg.setMax(100);
		attProg.setMax(100);
		
		//Match stat element (field possession)
		String name = getString(R.string.possession);
		int max = 100;
		int homeStat = 0;
		int awayStat = 0;;
		
		//Sections for half and game type update of graphics
		if(half.equals("all")){
			
			//UI
			statsPBtitleTV.setText(R.string.full_game_stats);
			
			//Match stat element
			homeStat = (int) homePoss;
			awayStat = (int) awayPoss;
			
			if(awayAtt1+awayAtt2>0){
				
				// This is a ratio of home defence to away attack as a percentage, so it can go
				// past 100. For example, 150 against 100 gives 150. The zero check avoids a long
				// division by zero, which would throw, and a neutral 50 is used instead.
				int defR = (int) ((100*(homeDef1+homeDef2))/(awayAtt1+awayAtt2));
				CustomAdapter.setColour(defProg,3,100,defR);
				
			}
			else{
				
				CustomAdapter.setColour(defProg,3,100,50);
				
			}
				
			if(awayMid1+awayMid2>0){
				
				// The midfield ratio compares like with like, home midfield against away midfield.
				int midR = (int) ((100*(homeMid1+homeMid2))/(awayMid1+awayMid2));
				CustomAdapter.setColour(midProg,3,100,midR);
				
			}
			else{
				
				CustomAdapter.setColour(midProg,3,100,50);
				
			}
			
			if(awayDef1+awayDef2>0){
				
				// The attack ratio is measured against the away defence.
				int attR = (int) ((100*(homeAtt1+homeAtt2))/(awayDef1+awayDef2));
				CustomAdapter.setColour(attProg,3,100,attR);
				
			}
			else{
				
				attProg.setProgress(50);
				CustomAdapter.setColour(attProg,3,100,50);
				
			}
			
			
			
		}
		if(half.equals("first")){
			
			//UI
			statsPBtitleTV.setText(R.string.first_half_stats);
			
			//Match stat element
			homeStat = home1stPoss;
			awayStat = away1stPoss;
			
			if(awayAtt1>0){
				
				int defR = (int) ((100*homeDef1)/awayAtt1);
				CustomAdapter.setColour(defProg,3,100,defR);
				
			}
			else{
				
				CustomAdapter.setColour(defProg,3,100,50);
				
			}
			
			if(awayMid1>0){
				
				int midR = (int) ((100*homeMid1)/awayMid1);
				CustomAdapter.setColour(midProg,3,100,midR);
				
			}
			else{
				
				CustomAdapter.setColour(midProg,3,100,50);
				
			}
			
			if(awayDef1>0){
				
				int attR = (int) ((100*homeAtt1)/awayDef1);
				CustomAdapter.setColour(attProg,3,100,attR);
				
			}
			else{
				
				CustomAdapter.setColour(attProg,3,100,50);
				
			}
			
		}
		if(half.equals("second")){
			
			//UI
			statsPBtitleTV.setText(R.string.second_half_stats);
			
			//Match stat element
			homeStat = home2ndPoss;
			awayStat = away2ndPoss;
			
			if(awayAtt2>0){
				
				int defR = (int) ((100*homeDef2)/awayAtt2);
				CustomAdapter.setColour(defProg,3,100,defR);
				
			}
			else{
				
				CustomAdapter.setColour(defProg,3,100,50);
				
			}
				
			if(awayMid2>0){
				
				int midR = (int) ((100*homeMid2)/awayMid2);
				CustomAdapter.setColour(midProg,3,100,midR);
			
			}
			else{
				
				CustomAdapter.setColour(midProg,3,100,50);
				
			}
			
			if(awayDef2>0){
				
				int attR = (int) ((100*homeAtt2)/awayDef2);
				CustomAdapter.setColour(attProg,3,100,attR);
				
			}
			else{
				
				CustomAdapter.setColour(attProg,3,100,50);
				
			}
				
		}
		
		//Update possession list element
		loDataOut = new ListDataObjectOut();
		loDataOut.setStatName(name);
		loDataOut.setStatMax(max);
		loDataOut.setStatHome(homeStat);
		loDataOut.setStatAway(awayStat);
		setListData(loDataOut);
		
		//Match stat element (tackles)
		loDataIn.setStatName(getString(R.string.tackles));
		// The strings "1" and "2" select the first and second half in each event count.
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1020)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1020)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1019)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1019)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (turnovers)
		ListDataObjectIn loDataInTurnover = new ListDataObjectIn();
		loDataInTurnover.setStatName(getString(R.string.turnovers));
		// Each team's turnovers for a half are the sum of three separate event counts.
		loDataInTurnover.setHomeStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1011)) + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1013)) + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1015)));
		loDataInTurnover.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1011)) + db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1013)) + db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1015)));
		loDataInTurnover.setAwayStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1012)) + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1014)) + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1016)));
		loDataInTurnover.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1012)) + db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1014)) + db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1016)));
		loDataOut = Common.calListData(half, loDataInTurnover);
		setListData(loDataOut);
		
		//Match stat element (shots)
		loDataIn.setStatName(getString(R.string.shots));
		loDataIn.setHomeStat1st(Common.calStat(this,"Home Shot", currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Home Shot",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Away Shot",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Away Shot",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (shots on target)
		loDataIn.setStatName(getString(R.string.shots_on_target));
		loDataIn.setHomeStat1st(Common.calStat(this,"Home Shot On Target",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Home Shot On Target",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Away Shot On Target",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Away Shot On Target",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (passes)
		loDataIn.setStatName(getString(R.string.passes));
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_777)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_777)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_666)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_666)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (pass success %)
		loDataIn.setStatName(getString(R.string.pass_success_));
		
		// Pass success is worked out from the pass counts still held in loDataIn and the turnover
		// counts kept in loDataInTurnover, so this block must stay directly after the passes block
		// and before loDataIn is overwritten. For example, 30 passes and 10 turnovers give
		// 100*(30/40) = 75. The float cast stops integer division from giving 0. When a team has
		// no passes in a half, the field keeps its pass count of zero.
		int homePasses = loDataIn.homeStat1st + loDataIn.homeStat2nd;
		int awayPasses = loDataIn.awayStat1st + loDataIn.awayStat2nd;
		if(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_777))>0)
			loDataIn.setHomeStat1st((int)(100*(loDataIn.homeStat1st/(loDataInTurnover.homeStat1st+(float)loDataIn.homeStat1st))));
		
		if(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_777))>0)
			loDataIn.setHomeStat2nd((int)(100*(loDataIn.homeStat2nd/(loDataInTurnover.homeStat2nd+(float)loDataIn.homeStat2nd))));
		
		if(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_666))>0)
			loDataIn.setAwayStat1st((int)(100*(loDataIn.awayStat1st/(loDataInTurnover.awayStat1st+(float)loDataIn.awayStat1st))));
		
		if(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_666))>0)
			loDataIn.setAwayStat2nd((int)(100*(loDataIn.awayStat2nd/(loDataInTurnover.awayStat2nd+(float)loDataIn.awayStat2nd))));
		
		loDataOut = Common.calListData(half, loDataIn);
		// The whole game's rate comes from both halves' passes and turnovers together, not from
		// the sum of the two half rates. With no passes at all, 0 / 0 gives NaN, which casts to 0.
		if(half.equals("all")) {
			loDataOut.statHome = (int)(100*(homePasses/(loDataInTurnover.homeStat1st+loDataInTurnover.homeStat2nd+(float)homePasses)));
			loDataOut.statAway = (int)(100*(awayPasses/(loDataInTurnover.awayStat1st+loDataInTurnover.awayStat2nd+(float)awayPasses)));
			loDataOut.statMax = loDataOut.statHome + loDataOut.statAway;
		}
		setListData(loDataOut);
		
		//Match stat element (fouls conceded)
		loDataIn.setStatName(getString(R.string.fouls_conceded));
		loDataIn.setHomeStat1st(Common.calStat(this,"Free Conceded",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Free Conceded",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Free Awarded",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Free Awarded",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (offsides)
		loDataIn.setStatName(getString(R.string.offsides));
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1003)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1003)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1004)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1004)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (kick outs)
		loDataIn.setStatName(getString(R.string.kick_outs));
		// Kick outs per team are that team's won and lost kick outs added together.
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_lost)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_lost)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_lost)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_lost)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);

		//Match stat element (kick outs won)
		loDataIn.setStatName(getString(R.string.kick_outs_won));
		// The home column sums both teams' won kick out events, and the away column sums both
		// teams' lost ones.
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_won)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_won)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_lost)) + db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_lost)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_lost)) + db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_lost)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (corners)
		loDataIn.setStatName(getString(R.string.corners));
		loDataIn.setHomeStat1st(Common.calStat(this,"Corner Awarded",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Corner Awarded",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Corner Conceded",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Corner Conceded",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);

		//Match stat element (corners Won)
		loDataIn.setStatName(getString(R.string.won));
		loDataIn.setHomeStat1st(Common.calStat(this,"Corner Won",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Corner Won",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Corner Lost",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Corner Lost",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (throw ins)
		loDataIn.setStatName(getString(R.string._throws));
		loDataIn.setHomeStat1st(Common.calStat(this,"Throw Awarded",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Throw Awarded",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Throw Conceded",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Throw Conceded",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (throw in won)
		loDataIn.setStatName(getString(R.string.won));
		loDataIn.setHomeStat1st(Common.calStat(this,"Throw Won",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Throw Won",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Throw Lost",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Throw Lost",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
	}
	
	
	/**
	 * Builds an HTML report for halves 1 and 2. Each line is a label, the event count and the
	 * event detail for that half of currGame.
	 */
	public String detailedStatsReportConcise(){
		
		// Mode 0 is MODE_PRIVATE. Every method here uses the same "PrefsFile" name and must keep
		// using it to see the same values.
		SharedPreferences sharedPref = this.getSharedPreferences(PREFS_NAME, 0);
		
		// Halves are passed to the database as the strings "1" and "2".
		String currHalf = "1";
		
		// This local shadows the field of the same name, so building the report never changes the
		// field.
		String currEvent = "xxx";
		
		String report = "";
		// Non-breaking spaces keep the indent, because HTML collapses plain spaces.
		String tab = "&nbsp;&nbsp;";
		
		// This placeholder is replaced by the first query before any of its values are read.
		DetailedEvent currEvent1 = new DetailedEvent();
		
		// The play clock is hidden and its text never updates, so its elapsed time is read instead.
		report = report + getString(R.string.ball_in_play_) + DateUtils.formatElapsedTime((gameTimerRunning ? SystemClock.elapsedRealtime() - playTimeChronometer.getBase() : playTime) / 1000) + "<br>";
		
		
		//Loop through halfs (2)
		for (int i= 1; i<=2; i++){
			
			if (i==1){
				report = report + "<br>";
				report = report + getString(R.string._h2_b_first_half_b_h2_br_);
				currHalf="1";
			}
			else {
				currHalf="2";
				report = report + "<br>";
				report = report + getString(R.string._h2_b_second_half_b_h2_br_);
			}
		
			// Event keys come from string resources, so they must match the keys the events were
			// saved under.
			currEvent = getResources().getString(R.string.event_2001); //CORNERS WINS
			report = report + getString(R.string._b_our_corners_b_) + "<br>";
			report = report + tab + getString(R.string.won); 
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//CORNERS LOST
			currEvent = getResources().getString(R.string.event_2002); //CORNERS LOST
			report = report + tab + getString(R.string.lost);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br><br>";
			
			//OUR THROWS WON
			currEvent = getResources().getString(R.string.event_2003);
			report = report + getString(R.string._b_our_throws_b_) + "<br>";
			report = report + tab + getString(R.string.won);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//OUR THROWS LOST
			currEvent = getResources().getString(R.string.event_2004);
			report = report + tab + getString(R.string.lost);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br><br>";
					
			//THEIR CORNERS WON
			currEvent = getResources().getString(R.string.event_2051); //THEIR CORNERS WINS	
			report = report + getString(R.string._b_their_corners_b_) + "<br>";
			report = report + tab + getString(R.string.won);	
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//THEIR CORNERS LOST
			currEvent = getResources().getString(R.string.event_2052); //CORNERS LOST	
			report = report + tab + getString(R.string.lost);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br><br>";
					
			//THEIR THROWS WON
			currEvent = getResources().getString(R.string.event_2053);	
			report = report + getString(R.string._b_their_throws_b_) + "<br>";
			report = report + tab + getString(R.string.won);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//THEIR THROWS LOST
			currEvent = getResources().getString(R.string.event_2054);	
			report = report + tab + getString(R.string.lost);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//FREES AGAINST
			currEvent = getResources().getString(R.string.event_1007);	
			report = report + " <br>";
			report = report + getString(R.string._b_frees_conceeded_b_) + "<br>";
			report = report + tab + "Direct";
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//INDIRECT FREES AGAINST
			currEvent = getResources().getString(R.string.event_1008);	
			report = report + tab + getString(R.string.indirect);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//WIDES
			currEvent = getResources().getString(R.string.event_1047);	
			report = report + "<br>";
			report = report + getString(R.string._b_shooting_b_) + "<br>";
			report = report + tab + getString(R.string.wide_);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//SHORT SHOT
			currEvent = getResources().getString(R.string.event_1041);	
			report = report + tab + getString(R.string.short_);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
				
			//SAVED
			currEvent = getResources().getString(R.string.event_1045);	
			report = report + tab + getString(R.string.saved_);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//CORNER SHOT
			currEvent = getResources().getString(R.string.event_1053);	
			report = report + tab + getString(R.string.corners);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//TURNOVER HEADED
			currEvent = getResources().getString(R.string.event_1015);	
			report = report + "  <br>";
			report = report + getString(R.string._b_turnovers_b_) + "<br>";
			report = report + tab + getString(R.string.headed_pass);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//TURNOVER KICKED
			currEvent = getResources().getString(R.string.event_1013);	
			report = report + tab + getString(R.string.kicked_pass);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//TURNOVER OTHER
			currEvent = getResources().getString(R.string.event_1011);	
			report = report + tab + getString(R.string.other);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//BLOCKS
			currEvent = getResources().getString(R.string.event_1018);	
			report = report + "  <br>";
			report = report + getString(R.string._b_blocks_b_br_);
			report = report + tab;
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount() + ";";
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//RECOVERY HEADED
			currEvent = getResources().getString(R.string.event_1016);	
			report = report + "<br>";
			report = report + getString(R.string._b_recoveries_b_) + "<br>";
			report = report + tab + getString(R.string.headed_pass);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//RECOVERY KICKS
			currEvent = getResources().getString(R.string.event_1014);	
			report = report + tab + getString(R.string.kicked_pass);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//RECOVERY OTHER
			currEvent = getResources().getString(R.string.event_1012);	
			report = report + tab + getString(R.string.other);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br><br>";
			
			// Up to ten user-named stats follow the fixed sections in each half.
			String custStat = "";
			for (int j=1; j<=10; j++){
				// Slots 1 to 10 are read. "xxx" is the default for a missing key, so unset slots
				// are skipped. A stat actually saved as "xxx" is skipped too.
				custStat = sharedPref.getString(getString(R.string.custstat)+j, "xxx");	
				if (!custStat.equals("xxx")){
					
					//CUSTOM STAT
					currEvent = custStat;
					currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);

					report = report + "&nbsp;&nbsp;<b>"+ currEvent + "</b><br>";
					report = report + tab + currEvent1.getCount() + " <br>";
					report = report + tab + currEvent1.getDetail() + " <br>";
				}
			}
			
		}
		
		return report;
	}
	//Edit cust stats with button press
	public void edit_cust_stats1(final int custButton){
		final Dialog dialog = new Dialog(this);
		Button dialogButton;
		SharedPreferences sharedPref = this.getSharedPreferences(PREFS_NAME, 0);
		
		
		//Set Layout
		dialog.setContentView(R.layout.edit_cust_stats_layout);

		//Title Textview
		tstat = (TextView) dialog.findViewById(R.id.EditStatName2);
		
		//Edit fields
		estat1 = (EditText) dialog.findViewById(R.id.EditStatET1);
		estat2 = (EditText) dialog.findViewById(R.id.EditStatET2);
		
		//Exit button
		dialogButton = (Button) dialog.findViewById(R.id.exitCustStats);
		
		// On exit the edits are saved before the dialog closes, and the event area is shown again
		// afterwards.
		dialogButton.setOnClickListener(new MyOnClickListener(custButton) {
		    @Override
		    public void onClick(View v) {
		        updateCusts(custButton);
		        dialog.dismiss();
		        // show available stats again.
		        setEventArea(5);
		    }
		});
		
		dialog.setTitle(getString(R.string.edit_custom_stats));
		dialog.show();
		// Shows the slot number being edited.
		tstat.setText(""+custButton);
		
		//load data
		String custButtonX = sharedPref.getString("custButton"+custButton, "cust"+ custButton);
		String custEventX = sharedPref.getString(getString(R.string.custstat)+custButton, getString(R.string.custom_event) + custButton);
		estat1.setText(custButtonX);
		estat2.setText(custEventX);
	}
	
	/**
	 * Returns the saved name of custom stat statNum, or a generated placeholder when none is
	 * saved.
	 */
	public String getCustStat(int statNum){
		String cust;
		SharedPreferences sharedPref = this.getSharedPreferences(PREFS_NAME, 0);

		sharedPref.getString(getString(R.string.custstat)+statNum, getString(R.string.custom_event_) + statNum + getString(R.string._selected));
		cust = sharedPref.getString(getString(R.string.custstat)+statNum, getString(R.string.custom_event_) + statNum + getString(R.string._selected));
		
		return cust;
	}
	
	//Edit custom bars
	public void edit_cust_bars(){
		// Opens a dialog with five custom bars. Each bar has a home spinner, an away spinner and
		// an enabled checkbox.
		final Dialog dialog = new Dialog(this);
		this.getSharedPreferences(PREFS_NAME, 0);
		
		//Set Layout
		dialog.setContentView(R.layout.custom_bars);

		
		//Spinners
		final Spinner custOpt1home = (Spinner) dialog.findViewById(R.id.custOpt1home);
		final Spinner custOpt1away = (Spinner) dialog.findViewById(R.id.custOpt1away);
		final CheckBox custOpt1Enabled = (CheckBox) dialog.findViewById(R.id.custOpt1Enabled);
		
		final Spinner custOpt2home = (Spinner) dialog.findViewById(R.id.custOpt2home);
		final Spinner custOpt2away = (Spinner) dialog.findViewById(R.id.custOpt2away);
		final CheckBox custOpt2Enabled = (CheckBox) dialog.findViewById(R.id.custOpt2Enabled);
		
		final Spinner custOpt3home = (Spinner) dialog.findViewById(R.id.custOpt3home);
		final Spinner custOpt3away = (Spinner) dialog.findViewById(R.id.custOpt3away);
		final CheckBox custOpt3Enabled = (CheckBox) dialog.findViewById(R.id.custOpt3Enabled);

		final Spinner custOpt4home = (Spinner) dialog.findViewById(R.id.custOpt4home);
		final Spinner custOpt4away = (Spinner) dialog.findViewById(R.id.custOpt4away);
		final CheckBox custOpt4Enabled = (CheckBox) dialog.findViewById(R.id.custOpt4Enabled);

		final Spinner custOpt5home = (Spinner) dialog.findViewById(R.id.custOpt5home);
		final Spinner custOpt5away = (Spinner) dialog.findViewById(R.id.custOpt5away);
		final CheckBox custOpt5Enabled = (CheckBox) dialog.findViewById(R.id.custOpt5Enabled);
		
		// Each spinner gets its own adapter over the same ten stat names.
		loadCustSpinner(custOpt1home);
		loadCustSpinner(custOpt1away);
		loadCustSpinner(custOpt2home);
		loadCustSpinner(custOpt2away);
		loadCustSpinner(custOpt3home);
		loadCustSpinner(custOpt3away);
		loadCustSpinner(custOpt4home);
		loadCustSpinner(custOpt4away);
		loadCustSpinner(custOpt5home);
		loadCustSpinner(custOpt5away);
		
		//CustomBars;
		CustomBar bar1 = Common.getCustBarSettings(this, 1);
		CustomBar bar2 = Common.getCustBarSettings(this, 2);
		CustomBar bar3 = Common.getCustBarSettings(this, 3);
		CustomBar bar4 = Common.getCustBarSettings(this, 4);
		CustomBar bar5 = Common.getCustBarSettings(this, 5);
		
		// Settings are saved only when the checkbox is clicked. Each click writes bar 1's home
		// choice, away choice and enabled flag together, taken from the spinners' current
		// selection.
		custOpt1Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(1);
				bar.setHomeBar(custOpt1home.getSelectedItem().toString());
				bar.setAwayBar(custOpt1away.getSelectedItem().toString());
				bar.setEnabled(custOpt1Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});
		
		custOpt2Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(2);
				bar.setHomeBar(custOpt2home.getSelectedItem().toString());
				bar.setAwayBar(custOpt2away.getSelectedItem().toString());
				bar.setEnabled(custOpt2Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});	
		
		
		custOpt3Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(3);
				bar.setHomeBar(custOpt3home.getSelectedItem().toString());
				bar.setAwayBar(custOpt3away.getSelectedItem().toString());
				bar.setEnabled(custOpt3Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});	
		
		
		custOpt4Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(4);
				bar.setHomeBar(custOpt4home.getSelectedItem().toString());
				bar.setAwayBar(custOpt4away.getSelectedItem().toString());
				bar.setEnabled(custOpt4Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});	
		
		
		custOpt5Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(5);
				bar.setHomeBar(custOpt5home.getSelectedItem().toString());
				bar.setAwayBar(custOpt5away.getSelectedItem().toString());
				bar.setEnabled(custOpt5Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});	
		
		dialog.setTitle("Custom Bars");
		dialog.show();
		
		
		// Selections are restored only after show(). A stored name that is no longer in the list,
		// or a null one, matches nothing and leaves the spinner on its first item. Renaming a
		// custom stat therefore loses the bar's selection the next time this dialog opens.
		setSpinnerValue(custOpt1home, bar1.homeBar);
		setSpinnerValue(custOpt2home, bar2.homeBar);
		setSpinnerValue(custOpt3home, bar3.homeBar);
		setSpinnerValue(custOpt4home, bar4.homeBar);
		setSpinnerValue(custOpt5home, bar5.homeBar);
		
		setSpinnerValue(custOpt1away, bar1.awayBar);
		setSpinnerValue(custOpt2away, bar2.awayBar);
		setSpinnerValue(custOpt3away, bar3.awayBar);
		setSpinnerValue(custOpt4away, bar4.awayBar);
		setSpinnerValue(custOpt5away, bar5.awayBar);
		
		// setChecked does not fire the OnClickListener, so restoring the boxes does not write the
		// settings back.
		custOpt1Enabled.setChecked(bar1.enabled);
		custOpt2Enabled.setChecked(bar2.enabled);
		custOpt3Enabled.setChecked(bar3.enabled);
		custOpt4Enabled.setChecked(bar4.enabled);
		custOpt5Enabled.setChecked(bar5.enabled);
		}
	
	/**
	 * Matching uses equals on each item and selects the first match. With no match the current
	 * selection is left unchanged.
	 */
	private void setSpinnerValue(Spinner spinner, Object value)
	{
	    for (int i=0; i<spinner.getCount(); i++)
	    {
	        if (spinner.getItemAtPosition(i).equals(value))
	        {
	            spinner.setSelection(i);
	            break;
	        }
	    }
	}
	
	public void saveCustBarSelection(CustomBar bar){
		
		SharedPreferences sharedPref = this.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		// Keys are the prefix plus the bar number. Bar 3 is stored under "custBarHome3",
		// "custBarAway3" and "custBarEnable3".
		editor1.putString("custBarHome" + bar.barNum , bar.homeBar);
		editor1.putString("custBarAway" + bar.barNum , bar.awayBar);
		editor1.putBoolean("custBarEnable" + bar.barNum , bar.enabled);
		// apply() writes asynchronously and reports no failure.
		editor1.apply();
	}
	
	
	//Method to set data for spinners
	private void loadCustSpinner(Spinner spinner){
		
		// The list is built once per call, so it shows the names saved at the moment the dialog
		// opened.
		List<String> custList = new ArrayList<String>();
		
		//Data
		for (int j=1; j<=10; j++){
			custList.add(getCustStat(j));
			}
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<
				String>(this, android.R.layout.simple_spinner_item, custList);
		dataAdapter.setDropDownViewResource(R.layout.simple_list_item);
		spinner.setAdapter(dataAdapter);
		// Every custom-bar spinner reports its selection to this activity.
		spinner.setOnItemSelectedListener(this);
	}

	
	/**
	 * Stores the selection under the given key exactly as passed, with nothing added to it.
	 */
	public void saveCustSpinnerSelection(String custBar, String selection){
		
		SharedPreferences sharedPref = this.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putString(custBar, selection);
		editor1.apply();
	}

	 
	 public void edit_cust_stats(final View vIn, final int custButton,final boolean cust){

 		final Dialog dialog = new Dialog(this);
 		
 		final SharedPreferences sharedPref =  getSharedPreferences(PREFS_NAME, MODE_PRIVATE); //for saving settings
 		
 		final String[] items = getResources().getStringArray(R.array.newColourArray);
 		
 		
		// Each spinner entry is also the name of a color resource. It is resolved with
		// getIdentifier, and the result tints the spinner, the entry text and the tile being
		// edited (vIn).
		dialog.setContentView(R.layout.new_edit_cust_stats_layout);//layout needs to be set before we set the colour, because setting colour uses a function from within layout

     //Spinner for choosing the colour
		Spinner spinner = (Spinner) dialog.findViewById(R.id.cust_colour);
     	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

     		@Override
     		public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
     			String returnValue = (String) parent.getItemAtPosition(pos);  
     			int picId= getResources().getIdentifier(returnValue, "color", "com.jallaza.football.manager.free"); 
     			int title_color = ContextCompat.getColor(PlayersActivity.this, picId);           
         		
     			Spinner spinnerHome = (Spinner) dialog.findViewById(R.id.cust_colour);
         		

     			// setBackground only exists from API 16; older devices need setBackgroundDrawable.
     			if (Build.VERSION.SDK_INT >= 16)
         		{
     				spinnerHome.setBackground(Common.backgroundWithBorder(title_color,ContextCompat.getColor(PlayersActivity.this, R.color.Black)));
     				vIn.setBackground(Common.backgroundWithBorder(title_color,ContextCompat.getColor(PlayersActivity.this, R.color.Black)));				
         		}
         		else //use the deprecated method
         		{
         			spinnerHome.setBackgroundDrawable(Common.backgroundWithBorder(title_color,ContextCompat.getColor(PlayersActivity.this, R.color.Black)));
         			vIn.setBackgroundDrawable(Common.backgroundWithBorder(title_color,ContextCompat.getColor(PlayersActivity.this, R.color.Black)));
         		}

     			if( view instanceof TextView ){ 
     				final TextView textView = (TextView)view;
     				if (view!=null)
     					textView.setTextColor(title_color);
     			}
         	   
     			if( vIn instanceof TextView ){ 
         			final TextView textView = (TextView)vIn;
         			if (vIn!=null)
         			{
         				// Text on the tile is switched to white or black, whichever contrasts with
         				// the chosen colour.
         				if (PlayersActivity.isDark(title_color)) //if the selected colour is dark, make the text white
         					textView.setTextColor(Color.WHITE);	           			    
         				else //if light, black text 
         					textView.setTextColor(Color.BLACK);
         			}
         		}

     		}

     		@Override
     		public void onNothingSelected(AdapterView<?> parent) {

     		}

     	});
		

     	ArrayAdapter<CharSequence> adapterHome = new ArrayAdapter<CharSequence>(this,
     			android.R.layout.simple_spinner_item, items) {
     		//dropdown
     		@Override
     		public View getDropDownView(int position, View convertView,ViewGroup parent) {
     			// Each dropdown row is drawn in its own colour with a black border, so the list
     			// previews the colours.
     			View view = super.getDropDownView(position, convertView, parent);
     			TextView v = (TextView)super.getView(position, convertView, parent);
     			
     			String pg = v.getText().toString();     			
     			int picId= getResources().getIdentifier(pg, "color", "com.jallaza.football.manager.free"); 
     			int title_color = ContextCompat.getColor(PlayersActivity.this, picId);
     			// Set the text color of TextView (ie. item)
     			if( view instanceof TextView ){ 
     				final TextView textView = (TextView)view;

     				textView.setTextColor(title_color);

     			}
     			if (Build.VERSION.SDK_INT >= 16)
         		{
     				view.setBackground(Common.backgroundWithBorder(title_color,ContextCompat.getColor(PlayersActivity.this, R.color.Black)));
     				vIn.setBackground(Common.backgroundWithBorder(title_color,ContextCompat.getColor(PlayersActivity.this, R.color.Black)));				
         		}
         		else //use the deprecated method
         		{
         			view.setBackgroundDrawable(Common.backgroundWithBorder(title_color,ContextCompat.getColor(PlayersActivity.this, R.color.Black)));
         			vIn.setBackgroundDrawable(Common.backgroundWithBorder(title_color,ContextCompat.getColor(PlayersActivity.this, R.color.Black)));
         		}

     			return view;
     		}


     	};
     	

		adapterHome.setDropDownViewResource(
				android.R.layout.simple_list_item_1);
		spinner.setAdapter(adapterHome);

		tstat = (TextView) dialog.findViewById(R.id.EditStatName2);
		estat1 = (EditText) dialog.findViewById(R.id.EditStatET1);
		estat2 = (EditText) dialog.findViewById(R.id.EditStatET2);


		final CheckBox c1 = (CheckBox) dialog
				.findViewById(R.id.custCheckBox1);
		final CheckBox c2 = (CheckBox) dialog
				.findViewById(R.id.custCheckBox2);
		final CheckBox c3 = (CheckBox) dialog
				.findViewById(R.id.custCheckBox3);
		Button dialogButton = (Button) dialog
				.findViewById(R.id.exitCustStats);
		
		if (cust) //if we are editing a custom stat
		{
			// Checkboxes 1 and 2 exclude each other; checking one clears the other. Checkbox 3 is
			// independent.
			c1.setOnClickListener(new MyOnClickListener(custButton) {
				@Override
				public void onClick(View v) {
					if (c1.isChecked())
						c2.setChecked(false);
				}
			});
			c2.setOnClickListener(new MyOnClickListener(custButton) {
				@Override
				public void onClick(View v) {
					if (c2.isChecked())
						c1.setChecked(false);
				}
			});

				dialogButton.setOnClickListener(new MyOnClickListener(custButton) {

					@Override
					public void onClick(View v) {

						String newButText = estat1.getText().toString();
						String newEventText = estat2.getText().toString();

						SharedPreferences.Editor editor1 = sharedPref.edit();
						// Custom stat settings are stored per slot number: custButtonN, custStatN,
						// custAction1N to custAction3N and custStatColourN. getCustStatTileText
						// and getCustStatDetail read the first two back.
						editor1.putString("custButton" + (custButton), newButText);
						editor1.putString("custStat" + (custButton), newEventText);

						editor1.putBoolean("custAction1" + (custButton), c1.isChecked());
						editor1.putBoolean("custAction2" + (custButton), c2.isChecked());
						editor1.putBoolean("custAction3" + (custButton), c3.isChecked());
						
						
						//save tile colour to pin with this stat
		         		final Spinner spinnerSaved = (Spinner) dialog.findViewById(R.id.cust_colour);
						editor1.putString("custStatColour" + custButton, spinnerSaved.getSelectedItem().toString());

						editor1.apply();

						dialog.dismiss();
					}
				});
				dialog.setTitle("Edit Custom Stats");				
		}
		else //we are editing a stat tile, not a custom event 
		{
				dialogButton.setOnClickListener(new MyOnClickListener(custButton) {

						@Override
						public void onClick(View v) {
							SharedPreferences.Editor editor1 = sharedPref.edit();
			         		final Spinner spinnerSaved = (Spinner) dialog.findViewById(R.id.cust_colour);
							// In tile mode only the colour is saved, under tileN.
							editor1.putString("tile" + custButton, spinnerSaved.getSelectedItem().toString());
														
							editor1.apply();

							dialog.dismiss();
						}
					});
				
					dialog.setTitle("Edit Tile Colour");


		}

		dialog.show(); //show that the dialog box is to be shown

		//only work with custom stat titles, not standard stats
		if (cust)
		{
			TextView EStat_title = (TextView) dialog.findViewById(R.id.EStat_title);
			EStat_title.setText("Custom Stat ");
			tstat.setText("" + custButton);
			tstat.setTextColor(Color.BLACK);

			
			String custButtonX = getCustStatTileText(custButton);
			String custEventX = getCustStatDetail(custButton);

			boolean custEventAction1 = sharedPref.getBoolean("custAction1" + custButton,false);
			boolean custEventAction2 = sharedPref.getBoolean("custAction2" + custButton,false);
			boolean custEventAction3 = sharedPref.getBoolean("custAction3" + custButton,false);

			// "DarkOrange_" is the default colour when a slot has never been saved.
			// adapterHome.getPosition matches it against the spinner entries by string value.
			String custEventColour = sharedPref.getString("custStatColour" + custButton,"DarkOrange_");

			estat1.setText(custButtonX);
			estat2.setText(custEventX);

			if(custEventAction1)
				c1.setChecked(true);
			if(custEventAction2)
				c2.setChecked(true);
			if(custEventAction3)
				c3.setChecked(true);

			int spinnerPositionHome = adapterHome.getPosition(custEventColour);
			spinner.setSelection(spinnerPositionHome);
			

		}

		else//just choose tile colour
		{
				TextView EStat_title = (TextView) dialog.findViewById(R.id.EStat_title);
				TextView EStat_tv1 = (TextView) dialog.findViewById(R.id.EStat_tv1);
				TextView EStat_tv2 = (TextView) dialog.findViewById(R.id.EStat_tv2);
				TextView EStat_tv3 = (TextView) dialog.findViewById(R.id.EStat_tv3);
				TextView EStat_tv4 = (TextView) dialog.findViewById(R.id.EStat_tv4);
				TextView EStat_tv5 = (TextView) dialog.findViewById(R.id.EStat_tv5);

				// Tile mode reuses the custom stat layout, so every text and checkbox control is
				// hidden and only the colour spinner remains.
				EStat_title.setText(" ");
				EStat_tv1.setVisibility(View.GONE);
				EStat_tv2.setVisibility(View.GONE);
				EStat_tv3.setVisibility(View.GONE);
				EStat_tv4.setVisibility(View.GONE);
				EStat_tv5.setVisibility(View.GONE);
				tstat.setVisibility(View.GONE);
				estat1.setVisibility(View.GONE);
				estat2.setVisibility(View.GONE);
				c1.setVisibility(View.GONE);
				c2.setVisibility(View.GONE);
				c3.setVisibility(View.GONE);
				
			String custEventColour = sharedPref.getString("tile" + custButton,"DarkOrange_");
			
			int spinnerPositionHome = adapterHome.getPosition(custEventColour);
			spinner.setSelection(spinnerPositionHome);
		}

	}


	
	public String getCustStatTileText(int i){
		SharedPreferences sharedPref =  getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// Default label when nothing is saved for slot i, for example "Custom Event_3".
		String controlName = sharedPref.getString("custButton" + (i), "Custom Event_" + i);
		return controlName;
	}

	public String getCustStatDetail(int i){

		SharedPreferences sharedPref =  getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// Default detail, for example "Custom Event 3 Selected".
		String controlName = sharedPref.getString("custStat"+ (i), "Custom Event " + i + " Selected");
		return controlName;
	}

	public void updateCusts(int custButton) {

		SharedPreferences sharedPref =  getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		String newBut = estat1.getText().toString();
		String newEvent = estat2.getText().toString();
		//create instance of shared preferences editor named editor1

		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putString("custButton" + (custButton), newBut);
		// The key prefix here comes from a string resource, while edit_cust_stats writes the
		// literal "custStat".
		editor1.putString(getString(R.string.custstat) + (custButton), newEvent);

		editor1.apply();

	}

	public int getStatusBarHeight() {
		int result = 0;
		// Returns 0 when the platform defines no status_bar_height dimension.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	private boolean hasOnScreenSystemBar() {

		Display display = getWindowManager().getDefaultDisplay();

		int rawDisplayHeight = 0;
		try {
			// getRawHeight is called through reflection. If the lookup or the call fails,
			// rawDisplayHeight stays 0, the difference is never positive, and the method reports
			// no on-screen bar.
			Method getRawHeight = Display.class.getMethod("getRawHeight");

			rawDisplayHeight = (Integer) getRawHeight.invoke(display);

		} catch (Exception ex) {
		}

		int UIRequestedHeight = display.getHeight();

		// A raw height larger than the height the app gets means system bars take part of the
		// screen.
		int diff = rawDisplayHeight - UIRequestedHeight;
		if (diff > 0)
			return true;
		else
			return false;
	}

	private void ShowScoreArea() {

		// plotScores is a Boolean, so it must be set before this runs; unboxing null throws.
		// plotLines selects the drag-a-line dialog over the single-point one.
		if (plotScores) {
			if (plotLines)
				ShowScoreArea1();
			else
				ShowScoreArea0();
		}

	}

	
	public void ShowScoreArea0() {

		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light) {

			float startX, startY, endX, endY;

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					startY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					endX = event.getX();
					endY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					endX = event.getX();
					endY = event.getY();
					break;
				}

				// The ball follows the last DOWN, MOVE or UP point. startX and startY are recorded
				// but never read here.
				touch_x = (int) endX;
				touch_y = (int) endY;

				// on the first half the x calc is (Measuredwidth/2-touch_x)
				int centreLine = Measuredwidth / 2;
				int pitchWidth = pitch.getMeasuredWidth();

				// Positive when the touch is left of the centre line, negative when it is right of
				// it. For example, a 1080 px width gives a centre of 540, and a touch at 640 gives
				// -100.
				xPos = centreLine - touch_x;
				// Pixels per yard: the pitch image width divided by 69.82. For example, a 698 px
				// wide pitch gives about 10 px per yard. Every distance below is first worked out
				// in yards.
				float pixPerM = (float) (pitchWidth / 69.82);
				int statusBarHeight = getStatusBarHeight();

				leftOrRight = (float) (xPos / pixPerM);

				if (useMetric)
					leftOrRight = (float) (xPos / pixPerM / 1.1);

				// A touch exactly on the centre (xPos 0) is labelled "R0". The value is negated so
				// the label never carries a minus sign, and the int cast truncates toward zero.
				if (xPos < 1)
					fieldX = "R" + (int) -leftOrRight;
				else
					fieldX = "L" + (int) leftOrRight;

				RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ball
						.getLayoutParams();

				int ballHeight = ball.getHeight();

				// The pitch image starts a strip behind the goal line, 1.1613 yards deep, so that
				// strip is subtracted before measuring the distance out. At 10 px per yard it is
				// about 11.6 px.
				float behindGoal = (float) (pixPerM * 1.1613);

				// With 10 px per yard, a touch at y=300 and a 50 px status bar gives (300 - 50 -
				// 11.6) / 10 = 23.8, shown as "23yds out", or "21m out" after dividing by 1.1.
				distOut = (float) ((touch_y - statusBarHeight - behindGoal) / pixPerM);

				if (useMetric) {
					playx.setText(fieldX + "m");
					fieldY = "" + (int) (distOut / 1.1);
					playy.setText(fieldY + "m out");
				} else {
					playx.setText(fieldX + "yds");
					fieldY = "" + (int) distOut;
					playy.setText(fieldY + "yds out");

				}

				// The ball's top-left margin is pulled back 20 px horizontally and by its own
				// height vertically, so the image sits over the touch point. It is also shifted up
				// by the status bar, because touch y is measured from the top of the window.
				xCord = touch_x - 20;
				yCord = touch_y - statusBarHeight - ballHeight;

				mParams.leftMargin = xCord;
				mParams.topMargin = yCord;

				ball.setLayoutParams(mParams);

				// Returning false reports the event as not consumed, so later MOVE and UP events
				// are still delivered to this handler.
				return false;
			}
		};

		dialog.setContentView(R.layout.score_area);

		RelativeLayout layout = (RelativeLayout) dialog
				.findViewById(R.id.shotRL);
		playx = (TextView) dialog.findViewById(R.id.playerX);
		playy = (TextView) dialog.findViewById(R.id.playerY);

		final TextView missArea = (TextView) dialog
				.findViewById(R.id.missTextView);
		ball = (ImageView) dialog.findViewById(R.id.Ball);
		pitch = (ImageView) dialog.findViewById(R.id.Pitch);// used to find max
															// coordinates

		ball.setVisibility(View.VISIBLE);

		final Button dialogYardsButton = (Button) dialog
				.findViewById(R.id.ButtonYards);
		final Button dialogLeftButton = (Button) dialog
				.findViewById(R.id.missLeftButton);
		final Button dialogOverButton = (Button) dialog
				.findViewById(R.id.missOverButton);
		final Button dialogRightButton = (Button) dialog
				.findViewById(R.id.missRightButton);

		dialogLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				missArea.setText(R.string._shot_left);
			}
		});


		dialogOverButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				missArea.setText(R.string._shot_middle);
			}
		});


		dialogRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				missArea.setText(R.string._shot_right);
			}
		});



		if (useMetric)
			dialogYardsButton.setText(R.string.metric);

		// The button toggles between yards and metres, relabels both readouts, and saves the
		// choice through SaveUnit so the next dialog opens in the same unit.
		dialogYardsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean unit = false; //false = yards, true = metric
				//convert everything to metres and change all values

				if (useMetric == false) {

					if (xPos < 1)
						fieldX = "R" + (int) -(leftOrRight / 1.1);
					else
						fieldX = "L" + (int) (leftOrRight / 1.1);

					String xText = fieldX + "m";

					dialogYardsButton.setText(R.string.metric);

					playx.setText("" + xText);

					fieldY = "" + (int) (distOut / 1.1);

					String yText = fieldY + "m out";

					playy.setText("" + yText);



					useMetric = true;

					unit = true;

					SaveUnit(unit);

				}

				else {
					
	
					//convert back to yards

					if (xPos < 1)
						fieldX = "R" + (int) -leftOrRight;
					else
						fieldX = "L" + (int) leftOrRight;

					dialogYardsButton.setText(R.string.yards);

					String xText = fieldX + "yds";

					playx.setText("" + xText);

					fieldY = "" + (int) distOut;

					String yText = fieldY + "yds out";

					playy.setText("" + yText);



					useMetric = false;
					unit = false;

					SaveUnit(unit);

				}

			}

		});

		Button dialogButton = (Button) dialog
				.findViewById(R.id.buttonCloseScoreArea);

		dialogButton.setOnClickListener(new View.OnClickListener() {			

			@Override
			public void onClick(View v) {
				// shotFrom is built from the texts on screen, so it carries whatever unit and miss
				// label are showing when the dialog is closed.
				shotFrom =   playx.getText().toString() + " " +  playy.getText().toString() + missArea.getText().toString();
				handleShot = true;
				//confirm that selected from a score area class
				String plotHalf = ""+ eventPlot;
				// Detail format "x;y;half", using the ball margins rather than the raw touch
				// point.
				String plotEventDetail = xCord + ";" + yCord + ";" + currHalf;
				data_update(currGame, plotHalf, currTime,currPlayer,"" + eventPlot,plotEventDetail);

				dialog.dismiss();
			}
		});

		dialog.setTitle(getString(R.string.shot_area));

		dialog.show();

		
	}


	
	public void ShowScoreArea1() {

		final Dialog dialog;

		dialog = new Dialog(this, android.R.style.Theme_Light);

		final FingerLine line = new FingerLine(this,Color.RED,currPlayer);
		pitch = (ImageView) dialog.findViewById(R.id.Pitch);

		dialog.setContentView(R.layout.score_area1);

		dialog.setTitle(getString(R.string.shot_area));

		// The dialog is shown before the pitch container is looked up. By the time the close
		// button is clicked, pitchRL has been laid out and its measured width is available to
		// getShotXY.
		dialog.show();
		final RelativeLayout pitchRL = (RelativeLayout) dialog.findViewById(R.id.pitchRL);
		pitchRL.addView(line);

		Button dialogButton = (Button) dialog
				.findViewById(R.id.buttonCloseScoreLineArea);

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int pitchWd = pitchRL.getMeasuredWidth();
				
				int startX = (int) line.startX;
				int startY =  (int) line.startY;
				int endX = (int) line.endX;
				int endY = (int) line.endY;
				
				//get shot location, aka shot from
				String[] coOrd = getShotXY(startX,startY,pitchWd);
				
			    shotFrom = coOrd[0] + " " + coOrd[1];
			    handleShot = true;
			    
				// Detail format "startX;startY;half;endX;endY", in pixels relative to the
				// FingerLine view.
				String eventDetail = startX + ";" + startY  +  ";" + currHalf + ";"+ endX  +  ";" + endY; 

				String plotHalf = "" + eventPlot;
				data_update(currGame, plotHalf,currTime,currPlayer,"" + eventPlot,eventDetail);


				dialog.dismiss();
			}
		});




	}
	
	public void ShowScoreArea2(){
		final Dialog dialog = new Dialog(PlayersActivity.this,android.R.style.Theme_Light);
		final FingerLine line = new FingerLine(PlayersActivity.this,Color.RED,currPlayer);
		
		
		
		pitch = (ImageView) dialog.findViewById(R.id.Pitch);

		dialog.setContentView(R.layout.score_area2);

		// set dialog title
		dialog.setTitle(getString(R.string.shot_area));


		dialog.show();
		
		Common.shortToast(this, root, "Trace the shot on the pitch");

		RelativeLayout pitchRL = (RelativeLayout) dialog.findViewById(R.id.pitchRL);
		pitchRL.addView(line);
		

		Button dialogButton = (Button) dialog
				.findViewById(R.id.buttonCloseScoreLineArea);
		
		// Back saves the traced line exactly as the close button does. The listener returns true
		// for every key, so all key events are consumed by this dialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

		    @Override
		    public boolean onKey(DialogInterface arg0, int keyCode,
		    KeyEvent event) {
		        if (keyCode == KeyEvent.KEYCODE_BACK) {
		        	// get the line details
					int i = pitchRL.getMeasuredWidth();
					int x_start = (int) line.startX;
					int y_start = (int) line.startY;
					int x_end = (int) line.endX;
					int y_end = (int) line.endY;
					String[] coOrd;
					coOrd = getShotXY(x_start, y_start, i);
					shotFrom = coOrd[0] + " " + coOrd[1];
					handleShot = true;
					String plotHalf = "" + eventPlot;
					// Stored line format: startX;startY;half;endX;endY, in raw view pixels.
					String plotEventDetail = x_start + ";" + y_start + ";"
							+ currHalf + ";" + x_end + ";" + y_end;
					data_update(currGame, plotHalf, currTime,
							currPlayer, "" + eventPlot, plotEventDetail);

					dialog.dismiss();
		        }
		        return true;
		    }
		});

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// get the line details
				int i = pitchRL.getMeasuredWidth();
				int x_start = (int) line.startX;
				int y_start = (int) line.startY;
				int x_end = (int) line.endX;
				int y_end = (int) line.endY;
				String[] coOrd;
				coOrd = getShotXY(x_start, y_start, i);
				shotFrom = coOrd[0] + " " + coOrd[1];
				handleShot = true;
				String plotHalf = "" + eventPlot;
				String plotEventDetail = x_start + ";" + y_start + ";"
						+ currHalf + ";" + x_end + ";" + y_end;
				data_update(currGame, plotHalf, currTime,
						currPlayer, "" + eventPlot, plotEventDetail);

				dialog.dismiss();
			}
		});

	}
	
	/**
	 * Converts a touch into pitch distances: left or right of the centre line, and distance out
	 * from the goal. Pixels per unit are xWidth / 69.82. For example, xWidth 698 gives pixX ≈ 10,
	 * so a touch 50 px left of centre gives "L5yds". The distance out uses the field touch_y, not
	 * the y argument.
	 */
	public String[] getShotXY(int x, int y, int xWidth) {
		int fieldAxisX; // field x is horizontal, field Y is down pitch

		String fieldX;
		String fieldY;

		float distOut;

		String[] ret = { "x", "y" };

		int centreLine = Measuredwidth / 2;

		fieldAxisX = (centreLine - x);

		float pixX = (float) (xWidth / 69.82);
		int statusBarHeight = getStatusBarHeight();

		float leftOrRight = fieldAxisX / pixX;
		// Metric output divides the yard figure by 1.1. The same divisor is applied again to
		// distOut below.
		if (useMetric) {
			leftOrRight = (float) ((float) (fieldAxisX / pixX) / 1.1);
		}
		// A touch exactly on the centre (fieldAxisX 0) counts as right and gives "R0". The int
		// casts truncate toward zero, so 4.9 shows as 4.
		if (fieldAxisX < 1) { // we're right of the centre line
			fieldX = "R" + (-((int) leftOrRight));
		} else {// we're left of the centre line
			fieldX = "L" + ((int) leftOrRight);
		}

		// This offset, in pixels, is subtracted from the touch height before dividing by pixX. The
		// status bar height is subtracted too, because touch_y is measured from the top of the
		// screen.
		float behindGoal = (float) (pixX * 1.1613);// offset behind the goal line

		distOut = (float) ((touch_y - statusBarHeight - behindGoal) / pixX);

		if (useMetric) {
			fieldX = fieldX + "m";
			fieldY = "" + (int) (distOut / 1.1) + "m out";
		} else {
			fieldX = fieldX + "yds";
			fieldY = "" + (int) (distOut) + "yds out";
		}
		ret[0] = fieldX;
		ret[1] = fieldY;
		return ret;
	}

	public String retString(String ret) {
		return ret;
	}

	public void btnShowStats() {
		Dialog KStatsDialog = new Dialog(PlayersActivity.this);
		KStatsDialog.setContentView(R.layout.key_stats);

	}

/***
 * save whether to use metric or imperial measurements
 * 
 */
	private void SaveUnit(Boolean unit){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useMetric", unit);
		editor1.apply();

	}
	
	/**
	 * The Shaker is rebuilt from the static shakeVal, not from the argument. shakeVal must already
	 * hold the new threshold.
	 */
	private void saveShakeValue(String unit){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putString("shakeValueSTR", unit);
		if(useShaker){
			shaker = new Shaker(this, shakeVal, 500, this);
		}
		editor1.apply();
		
	}

	public String LoadSavedGame() {
		// Load saved game preference
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		String toastText = getString(R.string.you_need_to_add_a_game_first_);
		int saved_game_no = sharedPref.getInt("saved_game", 0);
		// A stored value below 1 means no game has been saved yet.
		if(saved_game_no < 1){
			Common.longToast(getApplicationContext(), root, toastText);
			finish();
		}
		custEvent1 = sharedPref.getString("stat1","xxx" );
		
		showSimpleStats = sharedPref.getBoolean("SimpleMenus", false);
		
		// The "" + prefix turns a null field into the text "null" instead of leaving it null.
		Game game = db.getAGame(""+saved_game_no);
		gameName = "" + game.getGameName();
		gameOpposition = "" + game.getOpposition();
		gameVenue = "" + game.getVenue();
		gameDate = "" + game.getDate();
		game_Time = "" + game.getTime();
		teamSize = "" + game.getTeamSize();
		game_code = "" + game.getCode(); 
		game_homeColour = game.getHomeColour();
		game_awayColour = game.getAwayColour();
		// button label from the string table
		btnOption1.setText(getResources().getString(R.string.events1Button));
		return Integer.toString(saved_game_no);
		
	
	}

	/**
	 * The order matters here. Kick details are folded into eventDetail before they are cleared. An
	 * assist is then written after the main event, under lastPlayerNum. eventDetail is emptied
	 * last, so the next event starts blank.
	 */
	public void Update_Listbox() {
		currTime = getTime();
		textEventView.setText("");
		currEvent = CurrentAction;
		String nameToDisplay = playerName.replaceAll("\n", " ");
		String textToShow;
		// DeadBall is reset here, so the kick details apply to one event only.
		if(DeadBall){
			eventDetail = kick_direction + ", " + kick_length;
			DeadBall = false;
		}
		kick_direction = "";
		kick_length = "";
			if (!undo) {
				textToShow = " " + currTime + ", "
						+ currPlayer + " - " + nameToDisplay + "," + "\n " +currEvent + ", "
						+ eventDetail;

				// display the text
				textEventView.setText(textToShow);
				data_update(currGame, currHalf, currTime, currPlayer,
						currEvent, eventDetail);
						
			} else {
				textToShow = " " + currTime + ", " + currEvent
						+ " Cancelled";
				textEventView.setText(textToShow);
				delLastEvent();
				undo = false;
				disableUndoButton();
			}
			// This is checked after either branch, so a pending assist is written even when the
			// main event was undone.
			if (RecordAssist){
				eventDetail = getString(R.string.assist_by_) + lastPlayerNum + ", " + lastPlayerName;
				data_update(currGame, currHalf, currTime, lastPlayerNum, getResources().getString(R.string.event_778), eventDetail);
				RecordAssist = false;
			}
			eventDetail = "";
		}

	

	/**
	 * Writes an event with no player and no detail unless undo is set. Unlike Update_Listbox, this
	 * method leaves undo set.
	 */
	public void Update_Listbox_No_Write(String string) {
		currTime = getTime();
		String textToDisplay;
		
			textToDisplay = " " + currTime + ", " + string;
			textEventView.setText(textToDisplay);
			if (!undo) {
						data_update(currGame, currHalf, currTime, "", string, "");
					}
			eventDetail = "";
	}

	public void Recovery() {
		if (!Possession) {
			
		}
		PlayersActivity.this.ChangePitchHome();
	}

	public void Turnover() {
		if (Possession) {
			
		}
		PlayersActivity.this.ChangePitchAway();
	}

	public void ChangePitchAway() {
		startAwayTime();
		setPitchAway();
	}

	public void ChangePitchHome() {
		startHomeTime();
		setPitchHome();

	}
	
	public void sendTweet() {
		// Uri.encode keeps spaces and newlines intact inside the query parameter.
		String tweetUrl = "https://twitter.com/intent/tweet?text="
				+ Uri.encode(getShareText());
		Uri uri = Uri.parse(tweetUrl);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	  
	public void smsScore() {
		
		// Without an app that handles smsto, startActivity throws ActivityNotFoundException.
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", "", null));
			sendIntent.putExtra("sms_body", getShareText());
			startActivity(sendIntent);

		} catch (android.content.ActivityNotFoundException ex) {
		    Toast.makeText(getApplicationContext(),
		            "Your sms has failed...",
		            Toast.LENGTH_LONG).show();
		            
		    ex.printStackTrace();
		}
		
	}

	
	/**
	 * UpdateScore runs first so that hGoals and aGoals are current. At half time and full time the
	 * text has no clock time. Any other gameStatus leaves the status line empty.
	 */
	public String getShareText(){
		String clubName;
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		clubName = sharedPref.getString("saved_name", "Club Name");
		
		String chronoText = getTime();
		String smsString = "";
		
		UpdateScore();
		switch (gameStatus) { // status text according to what half it is
		case 0:
			smsString = chronoText + " " + getString(R.string.first_half);
			break;
		case 1:
			smsString = getString(R.string.half_time);
			break;
		case 2:
			smsString = chronoText + " " + getString(R.string.second_half);
			break;
		case 3:
			smsString = getString(R.string.m_finish);
			break;

		}
		
		String tweetString;
		
		// "Club Name" is the preference default, so it means no name was saved.
		if(!clubName.equals("Club Name")){
			tweetString = clubName + " " + hGoals + " - " + gameOpposition
					+ " " + aGoals + "\n" + smsString;	
		}
		else{
			tweetString = getString(R.string.our_team_name_not_set) + " " + hGoals + " - " + gameOpposition
				+ " " + aGoals + "\n" + smsString;
		}
		
	return tweetString;
	}
	
	public void UpdateScore(){
		
		// Scores are counts of this game's events that match the home or away score arrays.
		int homeScr = db.getCountOfScores(currGame, getResources().getStringArray(R.array.homeScoresArray));
		int awayScr = db.getCountOfScores(currGame, getResources().getStringArray(R.array.awayScoresArray));
		hGoals = "" + homeScr;
		aGoals = "" + awayScr;
		HomeScore = hGoals;
		AwayScore = aGoals;

		textHomeScore.setText(HomeScore + " - "	+ AwayScore);
	}


	
	/**
	 * Same counts as UpdateScore, but it returns the text instead of setting the view.
	 */
	public String getScore(){
		
		int homeScr = db.getCountOfScores(currGame, getResources().getStringArray(R.array.homeScoresArray));
		int awayScr = db.getCountOfScores(currGame, getResources().getStringArray(R.array.awayScoresArray));
		hGoals = "" + homeScr;
		aGoals = "" + awayScr;
		HomeScore = hGoals;
		AwayScore = aGoals;

		return HomeScore + " - "	+ AwayScore;
	}

/**
 * 
 * @return true if the system shows an on-screen navigation bar
 */
	public boolean hasNavBar () {
	    Resources resources = getResources();
	    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
	    // An id of 0 means the platform has no such resource, so this reports no nav bar.
	    return id > 0 ? resources.getBoolean(id) : false;
	}


	public void testVals(){

		int mStatusBarHeight;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }else{mStatusBarHeight=0;}

		TypedArray styledAttributes = getTheme().obtainStyledAttributes(
			
		    new int[] { android.R.attr.actionBarSize });
		int gActionBarHeight = (int) styledAttributes.getDimension(0, 0);
		styledAttributes.recycle();

		int navBarHeight;
		resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			navBarHeight = getResources().getDimensionPixelSize(resourceId);
        }else{navBarHeight=0;}
		
			}
	/**
	 * Only team sizes at indices 16–20 of teamSizes move the view into the forward row. The view
	 * must currently have a ViewGroup parent, and the array must have at least 21 entries.
	 */
	public void sortTheMids(TextView view){
		LinearLayout TeamTableRowForward= (LinearLayout) findViewById(R.id.midForwardLayout);

		
		Resources res = getResources();
		TeamTableRowForward.setVisibility(View.VISIBLE);

		String[] TeamSizes = res.getStringArray(R.array.teamSizes);

		
		
		if (teamSize.equals(TeamSizes[16])) {
		((ViewGroup) view.getParent()).removeView(view);

		TeamTableRowForward.addView(view);
		}
		if (teamSize.equals(TeamSizes[17])) {
		((ViewGroup) view.getParent()).removeView(view);

		TeamTableRowForward.addView(view);
		}

		if (teamSize.equals(TeamSizes[18])) {
		((ViewGroup) view.getParent()).removeView(view);
		
		TeamTableRowForward.addView(view);
		}
		if (teamSize.equals(TeamSizes[19])) {
		((ViewGroup) view.getParent()).removeView(view);
		
		TeamTableRowForward.addView(view);
		}
		if (teamSize.equals(TeamSizes[20])) {
		((ViewGroup) view.getParent()).removeView(view);

		TeamTableRowForward.addView(view);
		}
		}

	/**
	 * Sizes rows, fonts and buttons from the screen; the row views, buttons, db and currGame must
	 * be set before this runs.
	 */
	@SuppressLint("NewApi")
	public void ScreenSize(){

		Point size = new Point();
		Point size1 = getNavigationBarSize(PlayersActivity.this);

		testVals();

		WindowManager w = getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		w.getDefaultDisplay().getMetrics(outMetrics);

		int densityDpi = (int)(outMetrics.density * 160f);

		teamSize = db.getGameTeamSize(currGame);

		boolean fourRows = false;

		Resources res = getResources();
		String[] TeamSizes = res.getStringArray(R.array.teamSizes);

		// Entries 16 to 20 of the teamSizes array switch on the extra forward row, a shorter event
		// row and five field rows instead of four.
		if(teamSize.equals(TeamSizes[16]) || teamSize.equals(TeamSizes[17]) || teamSize.equals(TeamSizes[18]) ||
				teamSize.equals(TeamSizes[19]) || teamSize.equals(TeamSizes[20]))
		{

			fourRows = true;
		}

		TypedValue tv = new TypedValue();

		Display display = w.getDefaultDisplay();
		int realHeight;

		display.getRealSize(size);

		try
		{
			// realHeight must be read here, before the getSize call further down reuses the same
			// Point; getSize reports the usable area, which can be smaller than the real screen.
			display.getRealSize(size);
			realHeight = size.y;
		} catch (NoSuchMethodError e) {
			realHeight = display.getHeight();
		}

		int statusBarHeight = getStatusBarHeight();
		int actionBarHeight = 0;

		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}

		float mate_width = outMetrics.widthPixels / outMetrics.xdpi;

		float mate_height =  outMetrics.heightPixels / outMetrics.ydpi;
		float dev_dens = outMetrics.density ;

		// Integer division happens before the float conversion, so 1080 / 20 gives 54.
		maxtTextSize = outMetrics.widthPixels / 20;

		if (Build.VERSION.SDK_INT >= 13)
		{
			w.getDefaultDisplay().getSize(size);
			Measuredwidth = size.x;
			Measuredheight = size.y;
		}
		else
		{
			Display d = w.getDefaultDisplay();
			Measuredwidth = d.getWidth();
			Measuredheight = d.getHeight();
		}

		int narrowDim = Measuredwidth / 8 + 5;

		// With width 1080: 1080 / 4.75 = 227, minus 5 gives 222; newDim5Row is then 188 and
		// newDim3 155.
		int newDim2 = (int) (Measuredwidth/4.75) - 5;

		int newDim5Row = (int) (newDim2*0.85);

		int newDim3 = (int) (newDim2*0.7);

		controlRow.setVisibility(View.GONE);

		// Width in pixels over 25 dp units, e.g. 1080 px at density 3 gives 14.4.
		font_size = (float) (outMetrics.widthPixels / (25 * dev_dens));
		tile_font_size = (float) ((outMetrics.widthPixels / (25 * dev_dens)) * textScale);
		font_size_small = (float) ((float)font_size*0.9);

		btnOption1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);
		btnOption2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);
		btnOption3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);
		btnOption4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);
		btnOption5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);

		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

		int navigation_bar_height = size1.y;

		int eventViewHeight = (int) (actionBarHeight * 1.1);

		// When no actionBarSize attribute resolves, actionBarHeight stays 0, so the info row falls
		// back to the event text's line height.
		if (eventViewHeight == 0)
		{
			eventViewHeight = (int) (textEventView.getLineHeight() * 1.1);
		}

		int midTextHeight = midtext.getLineHeight();

		int otherTextViewsHeight =  (int) (midTextHeight * 1.5);
		int additionalRowHeight =  (int) (midTextHeight * 0.25);


		int all_bars = statusBarHeight + actionBarHeight + navigation_bar_height;

		int all_row_margins = Math.round(18 * dev_dens);

		int all_field_margins = Math.round(19 * dev_dens);


		int newDim = ((Measuredwidth/7)-2);

		// The division is integer before the 1.05 scale, e.g. width 1080 gives newDim 152; a
		// height of 1794 gives (1794 - 608) / 9 = 131, then 137.
		int rowHeight = (int)(((Measuredheight - (newDim * 4)) / 9) * 1.05);

		int eventRowHeight = (int) (rowHeight * 1.5);

		if (fourRows)
		{
			eventRowHeight = (int) (rowHeight * 0.8);
		}

		int summHeight = all_bars + eventViewHeight + (rowHeight * 2) + eventRowHeight + otherTextViewsHeight + all_row_margins + 2;

		int remainingHeight = realHeight - summHeight;

		// fieldHeight is what is left of the real height once bars, the info row, two player rows,
		// the event row, text rows and margins are taken off, split over four field rows (five
		// when fourRows).
		int fieldHeight =  (int) ((remainingHeight - all_field_margins) / 4);

		if (fourRows)
		{
			fieldHeight =  (int) ((remainingHeight - all_field_margins) / 5);

		}

		// Event text, score and game clock together take 88% of the width.
		textEventView.setWidth((Measuredwidth*62)/100);
		textHomeScore.setWidth((Measuredwidth*13)/100);
		gameTimeChronometer.setWidth((Measuredwidth*13)/100);

		float shotTextSizeText = (float) ((newDim)/(dev_dens*3.5));

		textEventView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);
		textHomeScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);
		gameTimeChronometer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size);

		if (Measuredheight > 480)
		{
			midrow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight + additionalRowHeight));

			botrow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight + additionalRowHeight));

			eventrow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, eventRowHeight));

			controlRow.setVisibility(View.GONE);

			infoRow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, eventViewHeight));

		}
		else
		{
			// At heights of 480 or less, rowHeight is replaced by a width-based value (newDim less
			// 8) and the event row uses it unscaled.
			rowHeight = newDim - (4 * 2);
			infoRow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, eventViewHeight));

			midrow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight + additionalRowHeight));

			botrow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight + additionalRowHeight));

			eventrow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));

			controlRow.setVisibility(View.GONE);
			int fourrowHeight = rowHeight * 4;
		}

		// Both sizes follow newDim, e.g. 152 at density 3 gives about 20.3 dip for number-only
		// buttons and 10.7 for text.
		buttNumOnlySize =  (float) ((newDim) / (dev_dens * 2.5));
		buttTextSizeText =  (float) (((newDim) / (dev_dens * 4.25)) * textScale);

		if (!fourRows)
		{
			LinearLayout TeamTableRowForward = (LinearLayout) findViewById(R.id.midForwardLayout);
			TeamTableRowForward.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams paramsa = butGoal.getLayoutParams();
		// Goal and shot buttons are 90% of a field row high and 85% of a column wide.
		paramsa.height =  (int) (fieldHeight * 0.9);
		paramsa.width = (int) (newDim2 * 0.85);
		butGoal.setLayoutParams(paramsa);
		butGoal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shotTextSizeText);
		butGoal.setHorizontallyScrolling(true);

		ViewGroup.LayoutParams paramsd = butFor.getLayoutParams();
		paramsd.height =  (int) (fieldHeight * 0.9);
		paramsd.width = (int) (newDim2 * 0.85);
		butFor.setLayoutParams(paramsd);
		butFor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shotTextSizeText);
		butFor.setHorizontallyScrolling(true);
	    
	    ViewGroup.LayoutParams params1 = button1001.getLayoutParams();
		params1.height =  fieldHeight;
		params1.width = newDim2;

		button1001.setLayoutParams(params1);
		button1001.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button1001.setHorizontallyScrolling(true);
		
		
		ViewGroup.LayoutParams params2 = button1002.getLayoutParams();
		params2.height =  fieldHeight;
		params2.width = newDim2;

		button1002.setLayoutParams(params2);
		button1002.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button1002.setHorizontallyScrolling(true);
		
		
		ViewGroup.LayoutParams params3 = button1003.getLayoutParams();
		params3.height =  fieldHeight;
		params3.width = newDim2;

		button1003.setLayoutParams(params3);
		button1003.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button1003.setHorizontallyScrolling(true);
		
		ViewGroup.LayoutParams params4 = button1004.getLayoutParams();
		params4.height =  fieldHeight;
		params4.width = newDim2;

		button1004.setLayoutParams(params4);
		button1004.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button1004.setHorizontallyScrolling(true);
		
		ViewGroup.LayoutParams params5 = button1005.getLayoutParams();
		params5.height =  fieldHeight;
		params5.width = newDim2;

		button1005.setLayoutParams(params5);
		button1005.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button1005.setHorizontallyScrolling(true);
		
		ViewGroup.LayoutParams params6 = button2001.getLayoutParams();
		params6.height =  fieldHeight;

		// fiveRow 2 narrows the 2xxx buttons to newDim5Row, fiveRow 1 narrows the 3xxx buttons;
		// any other value keeps every button at newDim2.
		if (fiveRow == 2)
		{
			params6.width = newDim5Row;

		} 
		else 
			params6.width = newDim2;

		button2001.setLayoutParams(params6);

		button2001.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button2001.setHorizontallyScrolling(true);
		
				
		ViewGroup.LayoutParams params7 = button2002.getLayoutParams();
		params7.height =  fieldHeight;

		if (fiveRow == 2)
		{
			params7.width = newDim5Row;
		} 
		else 
			params7.width = newDim2;

		button2002.setLayoutParams(params7);
		button2002.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button2002.setHorizontallyScrolling(true);
		
		
		ViewGroup.LayoutParams params8 = button2003.getLayoutParams();
		params8.height =  fieldHeight;

		if (fiveRow == 2)
		{
			params8.width = newDim5Row;
		} 
		else 
			params8.width = newDim2;

		button2003.setLayoutParams(params8);
		button2003.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button2003.setHorizontallyScrolling(true);
		
		ViewGroup.LayoutParams params9 = button2004.getLayoutParams();
		params9.height =  fieldHeight;

		if (fiveRow == 2)
		{
			params9.width = newDim5Row;
		} 
		else 
			params9.width = newDim2;

		button2004.setLayoutParams(params9);
		button2004.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button2004.setHorizontallyScrolling(true);
		
		
		ViewGroup.LayoutParams params12 = button3002.getLayoutParams();
		params12.height =  fieldHeight;
		
		if (fiveRow == 1)
		{	
			params12.width = newDim5Row;
		} 
		else 
			params12.width = newDim2;
		button3002.setLayoutParams(params12);
		button3002.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button3002.setHorizontallyScrolling(true);
		
		
		ViewGroup.LayoutParams params11 = button3001.getLayoutParams();
		params11.height =  fieldHeight;
		
		if (fiveRow == 1)
		{	
			params11.width = newDim5Row;
		} 
		else 
			params11.width = newDim2;

		button3001.setLayoutParams(params11);
		button3001.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button3001.setHorizontallyScrolling(true);
		
		ViewGroup.LayoutParams params10 = button2005.getLayoutParams();
		params10.height =  fieldHeight;

		if (fiveRow == 2)
		{
			params10.width =newDim5Row;
		} 
		else 
			params10.width = newDim2;

		button2005.setLayoutParams(params10);
		button2005.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button2005.setHorizontallyScrolling(true);
		
		
		ViewGroup.LayoutParams params15 = button3005.getLayoutParams();
		params15.height =  fieldHeight;
		
		if (fiveRow == 1)
		{	
			params15.width = newDim5Row;
		} 
		else 
			params15.width = newDim2;

		button3005.setLayoutParams(params15);
		button3005.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button3005.setHorizontallyScrolling(true);
		
		ViewGroup.LayoutParams params14 = button3004.getLayoutParams();
		params14.height =  fieldHeight;
		
		if (fiveRow == 1)
		{	
			params14.width =newDim5Row;
		} 
		else 
			params14.width = newDim2;

		button3004.setLayoutParams(params14);
		button3004.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button3004.setHorizontallyScrolling(true);
		
		ViewGroup.LayoutParams params13 = button3003.getLayoutParams();
		params13.height =  fieldHeight;
		
		if (fiveRow == 1)
		{	
			params13.width = newDim5Row;
		} 
		else 
			params13.width = newDim2;

		button3003.setLayoutParams(params13);
		button3003.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button3003.setHorizontallyScrolling(true);
		
		
		ViewGroup.LayoutParams params16 = button4001.getLayoutParams();
		params16.height =  fieldHeight;
		params16.width = newDim2;

		button4001.setLayoutParams(params16);
		button4001.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		button4001.setHorizontallyScrolling(true);

	}

	/**
	 * Turns both possession chronometers into seconds and updates the two percentages.
	 */
	public void UpdateStats() {

		int homeT = 0;
		int awayT = 0;

		// Chronometer text is "MM:SS" or "H:MM:SS", e.g. "01:30" is 90 seconds; any other shape
		// leaves the time at 0.
		String[] array = homeTimeChronometer.getText().toString().split(":");

		if(array.length == 2){
			homeT = Integer.parseInt(array[0]) * 60 + Integer.parseInt(array[1]);
		} else if(array.length == 3){
			homeT = Integer.parseInt(array[0]) * 60 * 60 + Integer.parseInt(array[1]) * 60 + Integer.parseInt(array[2]);
		}

		String[] array1 = awayTimeChronometer.getText().toString().split(":");

		if(array1.length == 2){
			awayT = Integer.parseInt(array1[0]) * 60 + Integer.parseInt(array1[1]);
		} else if(array1.length == 3){
			awayT = Integer.parseInt(array1[0]) * 60 * 60 + Integer.parseInt(array1[1]) * 60 + Integer.parseInt(array1[2]);
		}

		int gameT = homeT + awayT;

		// Possession only changes once a side has more than one second; otherwise the previous
		// percentage is kept, so the two need not add up to 100.
		if (homeT > 1 && gameT > 1) {
			// Home 90 s and away 30 s give 75 and 25.
			homePoss = ((double) homeT / (double) gameT) * 100;
		}

		if (awayT > 1 && gameT > 1) {
			awayPoss = ((double) awayT / (double) gameT) * 100;
		}
	}

	public void showStatsDialog()
	{

		Dialog dialog = new Dialog(PlayersActivity.this);
		dialog.setContentView(R.layout.key_stats);

	}

	/**
	 * Shows the current sensitivity for editing and stores the new one when OK is pressed.
	 */
	public void showShakesDialog()
	{
		final Dialog dialog = new Dialog(PlayersActivity.this);
		dialog.setContentView(R.layout.edit_shaker_value_layout);

		Button dialogButton = (Button) dialog.findViewById(R.id.custShakesOK);

		final EditText newVal = (EditText) dialog.findViewById(R.id.ShakesValET);

		try
		{
			// Text that is not a number gives a sensitivity of 3.
			shakeVal =  Double.parseDouble(shakeValStr);
		}
		catch (NumberFormatException e1)
		{
			shakeVal = 3;
		}

		newVal.setText(shakeVal + "");

		dialogButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The running shaker is closed before the new sensitivity is stored.
				if (useShaker)
				{
					if (shaker != null) shaker.close();
				}

				// The raw text is saved, not the parsed number, so unparsable input is stored and
				// falls back to 3 again next time.
				shakeValStr = newVal.getText().toString();

				try
				{
					shakeVal =  Double.parseDouble(shakeValStr);
				}
				catch (NumberFormatException e1)
				{
					shakeVal = 3;
				}

				saveShakeValue(shakeValStr);

				dialog.dismiss();
			}

		});

		dialog.setTitle(getString(R.string.enter_shake_sensitivity));
		dialog.show();


		int width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();

	}
	
	
	/**
	 * Width in pixels of the sample text used as one cell in getSquare.
	 */
	public double getTVWidth(){
		double tvWidth;
		TextView dummyTV = new TextView(this);    
		dummyTV.setText("Posession\nTest");
		dummyTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		// measure(0, 0) asks for the natural size with no limit, so the result is the size of the
		// two-line sample at buttNumOnlySize; that field is 0 until ScreenSize has run.
		dummyTV.measure(0, 0);
		int deviceWidth = (int) (Measuredwidth * 0.95); 
		tvWidth = dummyTV.getMeasuredWidth();
		return tvWidth;
	}
	
	
	public double getTVHeight(){
		double tvHeight;
		TextView dummyTV = new TextView(this);   
		dummyTV.setText("Posession\nTest");
		dummyTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
		dummyTV.measure(0, 0);
		tvHeight = dummyTV.getMeasuredHeight();
		return tvHeight;
	}


	/**
	 * Reads Measuredwidth and Measuredheight, so ScreenSize must have run first.
	 */
	public double getSquare(int index, String coordinate){
		
		double retVal = 0;
		
		// Indices 0-11 form a grid of three columns and four rows; 12 and 13 sit above it,
		// centred between the columns. Returns the x or the y position of the given cell.
		int deviceWidth = (int) (Measuredwidth * 0.95);
		int deviceHeight = (int) (Measuredheight * 0.85);
		int xoffset =  (Measuredwidth - deviceWidth) / 2;
		
		double tvWidth = getTVWidth();
		double tvHeight = getTVHeight();
		
		// Three cells and four equal gaps fill deviceWidth, e.g. width 1080: deviceWidth 1026,
		// xoffset 27; with tvWidth 200 the gap is (1026 - 600) / 4 = 106 and column 0 starts at
		// 133.
		int xDiv = (int) (deviceWidth - (tvWidth * 3)) / 4;
		// Rows use the same gap as columns, so spacing is even in both directions.
		int yDiv = xDiv;

		int xOriginPoint =  xDiv + xoffset;
		// The grid starts 35% down the reduced height; indices 12 and 13 sit one step above this.
		int yOriginPoint =  (int) (deviceHeight * 0.35); 
		
		// An index outside 0 to 13 returns 0, and any coordinate other than "x" is taken as y.
		switch (index){
		case 0:
			if (coordinate.equals("x")){
				retVal = xOriginPoint;
			} else {
				retVal = yOriginPoint;
			}
			break;
		case 1:
			if (coordinate.equals("x")){
				retVal = xOriginPoint + xDiv + tvWidth;
			} else {
				retVal = yOriginPoint;
			}
			break;
		case 2:
			if (coordinate.equals("x")){
				retVal = xOriginPoint + ((xDiv + tvWidth) * 2);
			} else {
				retVal = yOriginPoint;
			}
			break;
		case 3:
			if (coordinate.equals("x")){
				retVal = xOriginPoint; 
			} else {
				retVal = yOriginPoint + yDiv + tvHeight;
			}
			break;
		case 4:
			if (coordinate.equals("x")){
				retVal = xOriginPoint + (xDiv + tvWidth); 
			} else {
				retVal = yOriginPoint + yDiv + tvHeight;
			}
			break;
		case 5:
			if (coordinate.equals("x")){
				retVal = xOriginPoint + ((xDiv + tvWidth) * 2); 
			} else {
				retVal = yOriginPoint + yDiv + tvHeight;
			}
			break;
		case 6: 
			if (coordinate.equals("x")){
				retVal = xOriginPoint;
			} else {
				retVal = yOriginPoint + ((yDiv + tvHeight) * 2);
			}
			break;
		case 7: 
			if (coordinate.equals("x")){
				retVal = xOriginPoint + (xDiv + tvWidth); 
			} else {
				retVal = yOriginPoint + ((yDiv + tvHeight) * 2);
			}
			break;
		case 8:
			if (coordinate.equals("x")){
				retVal = xOriginPoint + ((xDiv + tvWidth) * 2); 
			} else {
				retVal = yOriginPoint + ((yDiv + tvHeight) * 2);
			}
			break;
		case 9: 
			if (coordinate.equals("x")){
				retVal = xOriginPoint;
			} else {
				retVal = yOriginPoint + ((yDiv + tvHeight) * 3);
			}
			break;
		case 10: 
			if (coordinate.equals("x")){
				retVal = xOriginPoint + (xDiv + tvWidth); 
			} else {
				retVal = yOriginPoint + ((yDiv + tvHeight) * 3);
			}
			break;
		case 11:
			if (coordinate.equals("x")){
				retVal = xOriginPoint + ((xDiv + tvWidth) * 2); 
			} else {
				retVal = yOriginPoint + ((yDiv + tvHeight) * 3);
			}
			break;
		case 12:
			if (coordinate.equals("x")){
				retVal = xOriginPoint + ((xDiv + tvWidth) / 2);  
			} else {
				retVal = yOriginPoint - (yDiv + tvHeight);
			}
			break;
		case 13:
			if (coordinate.equals("x")){
				retVal = xOriginPoint + (xDiv + tvWidth) + ((xDiv + tvWidth) / 2);  
			} else {
				retVal = yOriginPoint - (yDiv + tvHeight);
			}
			break;
		}
		return retVal;
	}

	@SuppressWarnings("deprecation")
	public void showTilesHelp() {

		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.circle_menu);
		// The dialog takes 95% of the measured width and 85% of the measured height. The help text
		// position below is worked out from the same figures.
		dialog.getWindow().setLayout(((int) (Measuredwidth*0.95)), ((int) (Measuredheight*0.85))); //set layout
		TextView title = (TextView) dialog.findViewById(R.id.circleMenuTitle);
		TextView player = (TextView) dialog.findViewById(R.id.circleMenuPlayer);

		RelativeLayout al = (RelativeLayout) dialog.findViewById(R.id.circleRL);

		final CheckBox lock = (CheckBox) dialog.findViewById(R.id.circleDialogCheck);
		int locItem = Resources.getSystem().getIdentifier("btn_check_material_anim", "drawable", "android");
		lock.setButtonDrawable(locItem);

		dialog.show();
		// The translucent background is applied after show() and replaces the theme's opaque one.
		dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);

		lock.setChecked(lockTiles);
		lock.setTextColor(Color.WHITE);

		title.setText("Event Tiles");
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.buttNumOnlySize);
		player.setText(this.currPlayer);
		player.setTextColor(Color.WHITE);

		String helpInfo = "";
		helpInfo = helpInfo + "Events Tiles Help" + "\n" + "\n";
		helpInfo = helpInfo + "Rearrange Event tiles by dragging" + "\n" + "\n";
		helpInfo = helpInfo + "Select lock to prevent false moves" + "\n" + "\n";
		helpInfo = helpInfo + "Tap top right Icon to add custom stats" + "\n" + "\n";
		helpInfo = helpInfo + "Tap bottom right to exit without selection" + "\n" + "\n";
		helpInfo = helpInfo + "Drag custom stat tiles to top left to remove" + "\n" + "\n";
		helpInfo = helpInfo + "Tap bottom left icon to reset to default" + "\n" + "\n";
		helpInfo = helpInfo + "" + "\n" + "\n";
		helpInfo = helpInfo + "Tap this text to dismiss help" + "\n";
		helpInfo = helpInfo + "Tap Events at top to redisplay help" + "\n";

		final TextView textView = new TextView(this);
		Typeface type = Typeface.createFromAsset(getAssets(), font);
		textView.setTypeface(type);
		textView.setText(helpInfo);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.font_size);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Measuring with 0,0 (unspecified) gives the text's natural size, which is needed before
		// it is placed.
		textView.measure(0, 0);
		double tvWidth = textView.getMeasuredWidth() / 2;

		// This centres the text within the dialog's width. With Measuredwidth 1000 the dialog is
		// 950 wide, so text 400 wide gets a left margin of 475 - 200 = 275.
		double x1 = ((Measuredwidth*0.95) / 2) - tvWidth;
		double y1 = Measuredheight*0.2;

		lp.leftMargin = (int) x1;
		lp.topMargin = (int) y1;
		al.addView(textView, lp);
		textView.setGravity(Gravity.CENTER);

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing help by tapping clears the preference, so later menus no longer open
				// it automatically.
				setshowTilesHelp(false);
				dialog.dismiss();
			}
		});
	}

	// This function is used to build the circular menu on button press //
	public void buildCircleDialog(final int iconsToAdd,final String[] fouls, String menuTitle) {

		this.statsDialog = new Dialog(this, android.R.style.Theme_Light);
		this.statsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.statsDialog.setContentView(R.layout.circle_menu);
		this.statsDialog.getWindow().setLayout(((int) (Measuredwidth*0.95)), ((int) (Measuredheight*0.85))); //set layout
		TextView title = (TextView) this.statsDialog.findViewById(R.id.circleMenuTitle);
		TextView player = (TextView) this.statsDialog.findViewById(R.id.circleMenuPlayer);
		final TextView playerTime = (TextView) this.statsDialog.findViewById(R.id.circleMenuPlayerTime);

		ImageView addIcon = (ImageView) this.statsDialog.findViewById(R.id.circleAddIcon);
		ImageView refreshIcon = (ImageView) this.statsDialog.findViewById(R.id.circleRefreshIcon);
		ImageView exitIcon = (ImageView) this.statsDialog.findViewById(R.id.circleExitIcon);

		final RelativeLayout al = (RelativeLayout) this.statsDialog.findViewById(R.id.circleRL);

		final CheckBox lock = (CheckBox) this.statsDialog.findViewById(R.id.circleDialogCheck);

		final SeekBar seekBar = (SeekBar) this.statsDialog.findViewById(R.id.textSizeSeekBar);
		seekBar.setMax(10);

		// The saved value is restored before the listener is attached, so restoring it neither
		// rewrites the preference nor resizes text.
		seekBar.setProgress(getSavedProgress());

		int locItem = Resources.getSystem().getIdentifier("btn_check_material_anim", "drawable", "android");
		lock.setButtonDrawable(locItem);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress=0;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				//track progress
				progress = progresValue;
				// Saved on every change, so the next dialog opens at the same size.
				setSavedProgress(progresValue);
				// Progress 0–10 maps to a text scale of 1.0–2.0. For example, progress 3 gives
				// 1.3.
				double newScale = ((double) progress/10) + 1;
				resizeTVtext(al, newScale);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if (checked) {
					setLockTiles(true);
				} else {
					setLockTiles(false);
				}
			}
		});


		this.statsDialog.show();
		this.statsDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);

		lock.setChecked(lockTiles);
		lock.setTextColor(Color.WHITE);

		exitIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statsDialog.dismiss();
			}
		});
		refreshIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addDefaultTiles(iconsToAdd, fouls, true);
			}
		});
		addIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tiles are unlocked before custom stats are added, so new tiles can be dragged
				// into place.
				setLockTiles(false);
				lock.setChecked(false);
				buildCustMenu();
				showCustPopup(v);
			}
		});
		// Default, custom and additional tiles are added first, and their text is sized once all
		// of them are in the layout.
		addDefaultTiles(iconsToAdd, fouls, false);
		addCustomTiles(false);
		addAdditionalEventTiles(true);
		title.setText(menuTitle);
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.buttNumOnlySize);

		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTilesHelp();
			}
		});

		player.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTilesHelp();
			}
		});

		player.setText(getNameFromNum(this.currPlayer));
		player.setTextColor(Color.WHITE);
		player.setGravity(Gravity.CENTER);
		// Player time is kept in milliseconds and shown in whole minutes. For example, 5,400,000
		// ms shows 90 min.
		Long gameTime = getPlayerTime(this.currPlayer)/ 60000;
		playerTime.setText(gameTime + " min");
		playerTime.setTextColor(Color.WHITE);
		playerTime.setGravity(Gravity.CENTER);

		playerTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LayoutInflater li = LayoutInflater.from(PlayersActivity.this);
				View promptsView = li.inflate(R.layout.prompts, null);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayersActivity.this);
				alertDialogBuilder.setView(promptsView);
				final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
				userInput.setText("" + getPlayerTime(PlayersActivity.this.currPlayer)/ 60000);
				alertDialogBuilder.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						String input = userInput.getText().toString();
						Long time = 0L;
						try {
							time = Long.parseLong(input);
							// Entered minutes are stored as milliseconds. On unparsable input the
							// stored time is left unchanged and the label shows 0.
							setPlayerTime(PlayersActivity.this.currPlayer, time*60000);
						} catch(NumberFormatException ex){
						}
						playerTime.setText("" +time);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
		resizeTVs(al);
		// Help opens last, as a separate dialog over the finished menu.
		if(this.showTilesHelp) showTilesHelp();

	}
	
	
	private int getSavedProgress(){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		int savedProgress = sharedPref.getInt("defaultProgress", 0); 
		return savedProgress;	
	}

	private void setSavedProgress(int progress){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();		
		editor1.putInt("defaultProgress", progress);
		editor1.apply();
	}

	// color the tiles
	@SuppressWarnings("deprecation")
	public void formatTileColour(TextView textView, int i, boolean cust){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		String custEventColour;
		if(cust){
			custEventColour = sharedPref.getString("custStatColour"+ i, "DarkOrange"); 
		}else{
			custEventColour = sharedPref.getString("tile" + i, "DarkOrange");
		}
		Resources r = getResources();
		// The stored name must match a colour resource in this package. getIdentifier returns 0
		// otherwise, and getColor then throws.
		final int picId = r.getIdentifier(custEventColour, "color", "com.jallaza.football.manager.free");
		final int title_color = r.getColor(picId);
		// The default DarkOrange leaves the white tile untinted with black text. Any other choice
		// is tinted.
		if(custEventColour.equals("DarkOrange")){
			textView.setBackgroundResource(R.drawable.tile_white);
			textView.setTextColor(Color.BLACK);
		}else{
			textView.setBackgroundResource(R.drawable.tile_white);
			setTileColour(textView, title_color);
		}
	}
	
	// color the buttons
	@SuppressWarnings("deprecation")
	public void formatButtonColour(Button button, int i, boolean cust){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		String custEventColour;
		if(cust){
			custEventColour = sharedPref.getString("custStatColour"+ i, "DarkOrange"); 
		}else{
			custEventColour = sharedPref.getString("tile" + i, "DarkOrange");
		}
		Resources r = getResources();
		final int picId = r.getIdentifier(custEventColour, "color", "com.jallaza.football.manager.free");
		final int title_color = r.getColor(picId);
		if(custEventColour.equals("DarkOrange")){
			button.setBackgroundResource(R.drawable.tile_white1);
			button.setTextColor(Color.BLACK);
		}else{
			button.setBackgroundResource(R.drawable.tile_white1);
			setButtonColour(button, title_color);
		}
	}
	
	// This function is used to colour the button icon
	public void setButtonColour(Button button, int colour) {
		// MULTIPLY over a white background yields the chosen colour itself. The text switches to
		// white when that colour is dark, so it stays readable.
		PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY);
		Drawable d_yellow = button.getBackground();
		d_yellow.setColorFilter(colourFilter);
		if (isDark(colour)) {
			button.setTextColor(Color.WHITE);
		} else {
			button.setTextColor(Color.BLACK);
		}

	}
	// This function is used to colour the textview icon
	public void setTileColour(TextView tv, int colour) {
		PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY);
		Drawable d_yellow = tv.getBackground();
		d_yellow.setColorFilter(colourFilter);
		if (isDark(colour)) {
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setTextColor(Color.BLACK);
		}

	}

	public void addDefaultTiles(int iconsToAdd,final String[] fouls, Boolean reset) {

		final RelativeLayout al = (RelativeLayout) this.statsDialog.findViewById(R.id.circleRL);

		//its easier to use a boolean for dead balls as can be used in on-touch and add view
		Boolean deadTile = false;

		// remove all tiles (if any) if being reset
		if (reset) {
			// A reset clears every child of the layout, custom and additional tiles included,
			// before the default tiles are rebuilt.
			if ((al.getChildCount()) > 0) {
				al.removeAllViews();
				resetIconsToStandard(fouls);
				resizeTVs(al);
			}
		}

		if (iconsToAdd > 0) {
			int index = 0;
			for (int j = 0; j < iconsToAdd; j++) {
				final int k=j;	

				// index always equals j here. fouls must hold at least iconsToAdd entries, and the
				// same index picks the default square.
				final String currStat = fouls[index];
				final TextView textView = new TextView(this);
				Typeface type = Typeface.createFromAsset(getAssets(), font);
				textView.setTypeface(type);
				// Each space becomes a line break, and the tile is held at exactly two lines. A
				// name with two or more spaces loses its third line and anything after it.
				textView.setText(fouls[index].replaceAll(" ", "\n"));
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tile_font_size);

				textView.setHint(k+"");

				//change the colour of the tiles by position
				switch (j) {
				case 0:
					formatTileColour(textView, j,false);
					break;
				case 1:
					formatTileColour(textView, j,false);
					break;
				case 2:
					formatTileColour(textView, j,false);
					break;
				case 3:
					formatTileColour(textView, j,false);
					break;
				case 4:
					formatTileColour(textView, j,false);
					break;
				case 5:
					formatTileColour(textView, j,false);
					break;
				case 6:
					formatTileColour(textView, j,false);
					break;
				case 7:
					formatTileColour(textView, j,false);
					break;
				case 8:
					formatTileColour(textView, j,false);
					break;
				case 9:
					textView.setBackgroundResource(R.drawable.tile_yellow);
					textView.setTextColor(Color.BLUE);
					break;						
				case 10: 
					textView.setBackgroundResource(R.drawable.tile_red);
					break;
				case 11:
					formatTileColour(textView, j,false);
					break;
				case 12: 
					formatTileColour(textView, j,false);
					deadTile = true;
					break;
				case 13:
					formatTileColour(textView, j,false);
					deadTile = true;
					break;
				default:
					textView.setBackgroundResource(R.drawable.tile_blue);
					break;
				}

				textView.setPadding(3, 3, 3, 3); //add padding to the text view
				textView.setMaxLines(2); //keep the tiles two lines high
				textView.setMinLines(2); //keep the tiles two lines high

				// listener to edit tiles
				textView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v){
						// Editing by long press works only while tiles are locked. Unlocked tiles
						// are for dragging.
						if(PlayersActivity.this.lockTiles){
							edit_cust_stats(v, k, false);
							PlayersActivity.this.tileLongClicked = true;
							if (PlayersActivity.this.useHaptic) {
								v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
							}
						}
						return false;
					}
				});

				// listener to touch / move
				textView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						final int X = (int) event.getRawX();
						final int Y = (int) event.getRawY();

						TextView tv = (TextView)v;
						// The hint holds the tile's position index, set when the tile was created.
						// It is parsed back here as the value passed to handleTileClick, and it
						// falls back to 0 when it does not parse.
						String tvHint = tv.getHint().toString();  

						int custNum = 0;
						if(tvHint != null){
							try{
								custNum = Integer.parseInt(tvHint);
							} catch(NumberFormatException ex){
							}
						}
						// ACTION_DOWN stores the offset between the finger and the tile's top-left
						// margin, so ACTION_MOVE can set margin = finger - offset and the tile
						// follows without jumping. For example, a finger at raw x 300 on a tile
						// with leftMargin 250 gives an offset of 50, and moving the finger to 340
						// puts the margin at 290.
						switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN:
							RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
							PlayersActivity.this._xDelta = X - mParams.leftMargin;
							PlayersActivity.this._yDelta = Y - mParams.topMargin;
							PlayersActivity.this.isMoved = false;

							break;
						case MotionEvent.ACTION_UP:
							// A long press on a locked tile opens the editor and sets
							// tileLongClicked. The UP that ends that press only clears the flag,
							// so it does not also record an event.
							if (PlayersActivity.this.tileLongClicked) {
								PlayersActivity.this.tileLongClicked = false;
							} else {
								// A locked tile acts as a button: a tap records the event and
								// closes the menu.
								if(PlayersActivity.this.lockTiles){
									if (PlayersActivity.this.useHaptic) {
										v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
									}
									handleTileClick(custNum);
									statsDialog.dismiss();
								}
								else{
									// On an unlocked tile, a drag saves the new margins as the
									// tile's position, keyed by its stat name. A tap without
									// movement still records the event.
									if(PlayersActivity.this.isMoved){ //Save position to db
										GameStat gameStat = new GameStat();
										gameStat._stat=currStat;
										gameStat._val1 = (X - PlayersActivity.this._xDelta) + ""; 
										gameStat._val2 = (Y - PlayersActivity.this._yDelta) + ""; 
										gameStat._val3 = 1 + ""; 
										updateGameStat(gameStat);
										// The position toast appears at most once per activity
										// instance.
										if(!PlayersActivity.this.iconToastShown){ //make sure we only show this toast once!
											Common.shortToast(PlayersActivity.this, PlayersActivity.this.root, "Tile Position Updated");
											PlayersActivity.this.iconToastShown = true;
										}
									} else { //was just a click...so record event
										handleTileClick(custNum);
										statsDialog.dismiss();
									}
								}
							}

							break;
						case MotionEvent.ACTION_POINTER_DOWN: //unused
							break;
						case MotionEvent.ACTION_POINTER_UP: //unused
							break;
						case MotionEvent.ACTION_MOVE:
							// Moves are ignored while tiles are locked, so a tap cannot shift a
							// tile.
							if (PlayersActivity.this.lockTiles) { 
								break;
							} else {
								RelativeLayout.LayoutParams layoutParams =
										(RelativeLayout.LayoutParams)v.getLayoutParams();
								layoutParams.leftMargin = X - PlayersActivity.this._xDelta;
								layoutParams.topMargin = Y - PlayersActivity.this._yDelta;
								v.setLayoutParams(layoutParams);
								PlayersActivity.this.isMoved =true;
							}
							break;
						}
						v.invalidate();
						// Returning false lets the view's own touch handling run, which is what
						// detects the long press for the long-click listener.
						return false;
					}
				});
				// The tile is measured before placement so its size is known when it is added.
				textView.measure(0, 0);

				// retrieve the saved x / y values (otherwise goes to top left corner)
				GameStat currGameStat = db.getAGameStat(currStat);

				double xSaved = 0;
				double ySaved = 0;
				Boolean set = false;
				Boolean xySaved = false;

				if(currGameStat._val1 != null){
					try {
						xSaved = Double.parseDouble(currGameStat._val1); 
						set = true;
					} catch (NumberFormatException e) {
						set = false;
					}
				}
				else{
					set = false;
				}
				if(currGameStat._val2 != null){
					try {
						ySaved = Double.parseDouble(currGameStat._val2);
						xySaved = true;
					} catch (NumberFormatException e) {	
						xySaved = false;
					}

				}


				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// set the x / y position of default
				double x1 = getSquare(index, "x");
				double y1 = getSquare(index, "y");

				// A saved position is used only when _val2 parsed and this is not a reset. A reset
				// always places tiles on the default squares from getSquare, but the stored
				// positions are not cleared.
				if(xySaved && !reset){
					lp.leftMargin = (int) xSaved;
					lp.topMargin = (int)ySaved;
				} 
				else {
					lp.leftMargin = (int) x1;
					lp.topMargin = (int) y1;
				}

				// Dead-ball tiles are built with listeners but only added to the layout when
				// either side has a dead ball.
				if(deadTile && (Home_DeadBall || Away_DeadBall)){
					al.addView(textView, lp);
				}

				if(!deadTile){
					al.addView(textView, lp);
				}

				textView.setGravity(Gravity.CENTER);
				index++;
			}
			resizeTVs(al);
		}
	}

    /**
     * Saves state before anything else, so every branch below starts from a saved snapshot.
     * Nothing happens unless the last touched view is a Button.
     */
    public void handleTileClick(int value) {
        saveCurrentState();
        if (lastView instanceof Button) {
            lastContextMenuButton = lastView;
            Button playerbutt = (Button) lastView;
            String buttpressedID = buttonNumber(playerbutt.getText().toString());
            switch (value) {
                case 0:
                    // Order matters: eventsRecorded is reset to 0 after the popup is shown and
                    // before menuEventHandled is handled.
                    Recovery();
                    showShotsPopup(lastView);
                    eventsRecorded = 0;
                    handleEvent(menuEventHandled);
                    break;
                case 1:
                    handleEvent(778);
                    break;
                case 2:
                    showSubsPopup(R.id.new_sub);
                    break;
                case 3:
                    // deadBallTypeInt is set before handleEvent runs, so the value is already in
                    // place when the event is handled.
                    deadBallTypeInt = 2;
                    handleEvent(1005);
                    break;
                case 4:
                    handleEvent(1046);
                    break;
                case 5:
                    deadBallTypeInt = 2;
                    handleEvent(1006);
                    break;
                case 6:
                    swap_players();
                    break;
                case 7:
                    showFreesPopup(lastView);
                    break;
                case 8:
                    showRecoveryPopup(lastView);
                    break;
                case 9:
                    PorterDuffColorFilter yellowFilter
                            = new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                    Drawable d_yellow = playerbutt.getBackground();
                    d_yellow.setColorFilter(yellowFilter);
                    // The hint stores the card colour as text: -256 is the int value of
                    // Color.YELLOW, -65536 of Color.RED.
                    playerbutt.setHint("-256"); // Yellow
                    currPlayer = buttpressedID;
                    btnPlayerYellow();
                    break;
                case 10:
                    PorterDuffColorFilter redFilter
                            = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    Drawable d_red = playerbutt.getBackground();
                    d_red.setColorFilter(redFilter);
                    playerbutt.setHint("-65536"); // red
                    currPlayer = buttpressedID;
                    btnPlayerRed();
                    break;
                case 11:
                    showTurnoverPopup(lastView);
                    break;
                // When tipOff is true, no event is recorded here. Case 13 below does not check
                // tipOff.
                case 12:
                    if (Possession && !tipOff) {
                        eventDetail = "Our Deadball Won";
                        handleEvent(1068);
                    }
                    if (!Possession && !tipOff) {
                        eventDetail = "Their Deadball Won";
                        handleEvent(1066);
                    }
                    break;
                case 13:
                    if (Possession) {
                        eventDetail = "Our Deadball Lost";
                        handleEvent(1067);
                    } else {
                        eventDetail = "Their Deadball Lost";
                        handleEvent(1065);
                    }
                    break;
                // Clears the card tint and the colour hint set by cases 9 and 10.
                case 999:
                    playerbutt.getBackground().setColorFilter(null);
                    playerbutt.setHint("");
                    currPlayer = buttpressedID;
                    break;
                default:
                    //do nothing for now
                    break;
            }
        }
    }

    /**
     * Splits text into at most two display lines of up to two words each. Example: "A B C" gives
     * {"A B", "C"}. Words after the fourth are dropped. Repeated spaces give empty words, and each
     * empty word counts toward the two-word limit.
     */
    public String[] formatTwoLines(String text) {
        String retString[] = {"", ""};
        String s = "";
        s = text.replaceAll("\n", " ");
        String barrells[] = s.split(" ");
        if (barrells.length == 1) {
            retString[0] = s;
            retString[1] = "";
        }
        if (barrells.length == 2) {
            retString[0] = barrells[0];
            retString[1] = barrells[1];
        }
        if (barrells.length == 3) {
            retString[0] = barrells[0] + " " + barrells[1];
            retString[1] = barrells[2];
        }
        if (barrells.length >= 4) {
            retString[0] = barrells[0] + " " + barrells[1];
            retString[1] = barrells[2] + " " + barrells[3];
        }
        return retString;
    }

    /**
     * Toggles the subs area. On the first call, the event table and field sizes are captured
     * before the field is resized. Later calls reuse those original sizes.
     */
    public void addSubsLayout() { //show subs button layout
        if (!fieldMeasured) { //measured only once
            eventTableHeight = eventTable.getHeight(); //to be added to field height
            fieldHeight = fieldLayout.getHeight();
            fieldWid = fieldLayout.getWidth();
            fieldMeasured = true;
        }
        ViewGroup.LayoutParams params = fieldLayout.getLayoutParams();
        if (!subsOnShow) {
            // The field grows by the event table's height so the tiles fit in the freed space. The
            // table is INVISIBLE, not GONE.
            params.height = fieldHeight + eventTableHeight;
            fieldLayout.setLayoutParams(params);
            addSubsTiles(10);
            eventTable.setVisibility(View.INVISIBLE);
            subsOnShow = true;
            disableUndoButton();
        } else {
            resetSubsLayout();
            // Restores the field to its original measured height.
            params.height = fieldHeight;
            fieldLayout.setLayoutParams(params);
            eventTable.setVisibility(View.VISIBLE);
            subsOnShow = false;
        }
        rl.invalidate();
    }

    public void setSubsText(TextView textView, String text) { //format subs tiles
        String tvText = getHtmlText(text);
        textView.setText(fromHtml(tvText));
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
        textView.setBackgroundResource(R.drawable.tile_white1);
        textView.setPadding(3, 3, 3, 3);
    }

    /**
     * Adds at most 12 substitute tiles, laid out by index through getSubsCoOrd. If there are no
     * subs, nothing is added. viewList is rebuilt here, so it only holds the current tiles.
     */
    public void addSubsTiles(int iconsToAdd) { //add tiles layout
        ArrayList<String> subs = GetSubsForMenu();
        viewList.clear();
        ArrayList<String> subsList = new ArrayList<String>();
        int subsAvailable = subs.size();
        for (int i = 0; i < 12; i++) {
            if (i < subsAvailable) subsList.add(subs.get(i));
        }
        if (subsAvailable > 0) {
            int index = 0;
            for (String cn : subsList) {
                TextView textView = new TextView(this);
                Typeface type = Typeface.createFromAsset(getAssets(), font);
                textView.setTypeface(type);
                // Spaces become newlines so each word of the name sits on its own line.
                setSubsText(textView, cn.replaceAll(" ", "\n"));
                textView.setOnTouchListener(new View.OnTouchListener() { //add drag and drop
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int X = (int) event.getRawX();
                        final int Y = (int) event.getRawY();
                        TextView tv = (TextView) v;

                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                // Stores the touch offset from the tile's margins, so the tile
                                // keeps its position under the finger while moving.
                                _xDelta = X - mParams.leftMargin;
                                _yDelta = Y - mParams.topMargin;
                                isMoved = false;
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                break;
                            // A drop is checked only when the finger is lifted, not while moving.
                            case MotionEvent.ACTION_UP:
                                checkForOverlap(tv);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                RelativeLayout.LayoutParams layoutParams
                                        = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                layoutParams.leftMargin = X - _xDelta;
                                layoutParams.topMargin = Y - _yDelta;
                                v.setLayoutParams(layoutParams);
                                isMoved = true;
                                break;
                        }
                        v.invalidate();
                        // Returning true consumes the touch, so later MOVE and UP events are still
                        // sent to this view.
                        return true;
                    }
                });
                textView.measure(0, 0);
                int[] dims = getSubsButtonDims();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dims[0], dims[1]);
                double x1 = getSubsCoOrd(index, "x");
                double y1 = getSubsCoOrd(index, "y");
                lp.leftMargin = (int) x1;
                lp.topMargin = (int) y1;
                fieldLayout.addView(textView, lp);
                viewList.add(textView);
                textView.setGravity(Gravity.CENTER);
                index++;
            }
            rl.invalidate();
        }
    }

    /**
     * Tile size: width is a fifth of the measured width. Height is 90% of a third of the event
     * table height. Example: width 1080 gives 216. eventTableHeight 600 gives 600/3 = 200, then
     * 180. The integer division happens before scaling.
     */
    public int[] getSubsButtonDims() { // dimensions of subs tiles
        int newDim = ((Measuredwidth / 7) - 2);
        double workingNum = ((Measuredheight - (newDim * 4)) / 9);
        final double adjust = 1.05; //To do auto adjust to get this right
        int newDimY = (int) (workingNum * adjust);
        int dimensions[] = {0, 0};
        dimensions[0] = Measuredwidth / 5; //4 x 4 matrix
        double ht = ((eventTableHeight / 3) * 0.90);
        dimensions[1] = (int) ht;
        return dimensions;
    }

    /**
     * Every visible player button within range gets the substitution, not only the nearest one.
     */
    public boolean checkForOverlap(TextView tv) { //only fires when released
        boolean hit = false;
        // The drop threshold is a third of the tile width, using integer division. Example: a
        // width of 216 gives 72 px between top-left corners.
        double w = tv.getWidth() / 3;
        Button button;
        button = button4001;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1001;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1002;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1003;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1004;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1005;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2001;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2002;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2003;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2004;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2005;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3001;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3002;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3003;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3004;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3005;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        return hit;
    }

    /**
     * Both texts must have at least two characters. Their first two characters are taken as the
     * player numbers.
     */
    public void tileSubIn(Button button, TextView tv) {
        lastContextMenuButton = button;
        String subOut = button.getText().toString();
        String subIn = tv.getText().toString();
        String newPlayer = subIn.substring(0, 2);
        String oldPlayer = subOut.substring(0, 2);
        ChangeNums(newPlayer, R.id.new_sub);
        havePlayed.add(newPlayer);
        // Resets the hint to the hash string, which drops any yellow or red card colour.
        button.setHint(getResources().getString(R.string.hash)); //remove yellow/red card
        ResetPlayerButton(button);
        // The tile now shows the player who came off.
        tv.setText(oldPlayer);
        // Rebuilds all tiles after the swap, not just the one that moved.
        resetSubsLayout();
        addSubsTiles(1);
    }

    /**
     * Removes the tiles from the field but leaves viewList as it is. addSubsTiles clears the list
     * when it rebuilds.
     */
    public void resetSubsLayout() { //remove subs layout
        View view;
        int listSize = viewList.size();
        for (int j = 0; j < listSize; j++) {
            view = viewList.get(j);
            fieldLayout.removeView(view);
        }
        rl.invalidate();
    }

    /**
     * Straight-line distance between the two views' top-left corners, in window coordinates.
     * Example: dx 30 and dy 40 give 50.
     */
    public double getDist(View tv, View button) {
        int[] tvLoc = new int[2];
        tv.getLocationInWindow(tvLoc);
        int[] butLoc = new int[2];
        button.getLocationInWindow(butLoc);
        int tvX = tvLoc[0];
        int tvY = tvLoc[1];
        int butX = butLoc[0];
        int butY = butLoc[1];
        double dist = Math.sqrt(((butX - tvX) * (butX - tvX)) + ((butY - tvY) * (butY - tvY)));
        return dist;
    }

    /**
     * Returns the x or y position of tile index on a four-column grid. Any coordinate other than
     * "x" returns y. An unknown index returns 0.
     */
    public double getSubsCoOrd(int index, String coordinate) {
        double retVal = 0.00;
        int[] dims = getSubsButtonDims();
        double tvWidth = dims[0];
        double tvHeight = dims[1];
        // The horizontal gap leaves room for 5 gaps around 4 tiles. Example: fieldWid 1080 and
        // tile width 216 give (1080 - 864) / 5 = 43.
        int xDiv = (int) ((fieldWid - (4.00 * tvWidth)) / 5);
        int yDiv = 14;
        int xOrig = (int) fieldLayout.getX() + xDiv;
        // Rows start just below the field's original height, inside the area freed by the hidden
        // event table.
        int yOrig = fieldHeight + (xDiv / 4);
        switch (index) {
            case 0:
                if (coordinate.equals("x")) retVal = xOrig;
                else retVal = yOrig;
                break;
            case 1:
                if (coordinate.equals("x")) retVal = xOrig + xDiv + tvWidth;
                else retVal = yOrig;
                break;
            case 2:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 2;
                else retVal = yOrig;
                break;
            case 3:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 3;
                else retVal = yOrig;
                break;
            case 4:
                if (coordinate.equals("x")) retVal = xOrig;
                else retVal = yOrig + yDiv + tvHeight;
                break;
            case 5:
                if (coordinate.equals("x"))
                    retVal = xOrig + xDiv + tvWidth;
                else retVal = yOrig + yDiv + tvHeight;
                break;
            case 6:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 2;
                else retVal = yOrig + yDiv + tvHeight;
                break;
            case 7:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 3;
                else retVal = yOrig + yDiv + tvHeight;
                break;
            case 8:
                if (coordinate.equals("x")) retVal = xOrig;
                else retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 9:
                if (coordinate.equals("x"))
                    retVal = xOrig + xDiv + tvWidth;
                else retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 10:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 2;
                else
                    retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 11:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 3;
                else retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            // addSubsTiles adds at most 12 tiles, so it only ever uses indexes 0–11.
            case 12:
                if (coordinate.equals("x")) retVal = xOrig;
                else retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 13:
                if (coordinate.equals("x"))
                    retVal = xOrig + xDiv + tvWidth;
                else
                    retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 14:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 2;
                else
                    retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 15:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 3;
                else
                    retVal = yOrig + (yDiv + tvHeight) * 3;
                break;
            default:
                break;
        }
        return retVal;
    }

    /**
     * Returns ten stored values for selector 0 (tile titles), 1 (event texts) or 2 (colours).
     * Preference keys are numbered 1–10 and stored at array indexes 0–9. Any other selector
     * returns an array of ten nulls.
     */
    public String[] customButtonData(int custInfoToGet) {
        SharedPreferences sharedPref
                = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String[] custItems = new String[10]; //array to store 10 custom button text
        //custom button titles
        switch (custInfoToGet) {
            case 0:
                for (int i = 1; i <= 10; i++) {
                    custItems[i - 1] = sharedPref.getString("custButton"
                            + i, ("cust " + i));
                }
                break;
            //custom stats
            case 1:
                for (int i = 1; i <= 10; i++) {
                    custItems[i - 1] = sharedPref.getString(getString(R.string.custstat)
                            + i, (getString(R.string.custom_event) + i));
                }
                break;
            //custom stat colours
            case 2:
                for (int i = 1; i <= 10; i++) {
                    custItems[i - 1] = sharedPref.getString(("custStatColour"
                            + i), "White_");
                }
                break;
        }
        return custItems;
    }

    /**
     * Reads one custom stat using the same 1-based keys and defaults as customButtonData.
     */
    public CustomStat getCustomStat(int custItemToGet) {
        SharedPreferences sharedPref
                = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        CustomStat stat = new CustomStat();
        stat.setTileText(sharedPref.getString("custButton"
                + custItemToGet, ("cust " + custItemToGet)));
        stat.setEventText(sharedPref.getString(getString(R.string.custstat)
                + custItemToGet, (getString(R.string.custom_event) + custItemToGet)));
        stat.setTileColour(sharedPref.getString(("custStatColour"
                + custItemToGet), "White_"));
        return stat;
    }

    /**
     * Places the custom stat tiles on the circleRL layout of statsDialog at their saved positions,
     * then resizes every tile. statsDialog must already contain that layout.
     */
    public void addCustomTiles(Boolean reset) {

        final RelativeLayout al = (RelativeLayout) statsDialog
                .findViewById(R.id.circleRL);
        String[] allEvents = getResources()
                .getStringArray(R.array.eventsArray);
        ArrayList<GameStat> allSavedStats = db.getAllGameStats();

        String[] savedStats;
        if (allSavedStats.size() > 0) {
            savedStats = new String[allSavedStats.size()];
            int numSavedStats = 0;
            for (GameStat gameStat : allSavedStats) {
                savedStats[numSavedStats] = gameStat._stat;
                numSavedStats++;
            }
        }
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
                MODE_PRIVATE);

        String[] custItems = new String[10];

        for(int i=1; i<=10; i++) {
            CustomStat current = getCustomStat(i);
            custItems[i-1] = current.tileText;
        }

        String[] custItemHints = new String[10];
        for(int i=1; i<=10; i++) {

            custItemHints[i-1] = "cust"+i;

        }



        int y = custItems.length;
        for (GameStat gameStat : allSavedStats) {

            for (int i = 0; i < y; i++) {

                // Saved stats are matched against the names "cust1" to "cust10". A match at index
                // i is custom stat i + 1, and its label is custItems[i].
                if (gameStat._stat.equals(custItemHints[i])) {
                    //find what number custom stat that is
                    final int statToGet = i + 1;

                    GameStat currGameStat = db.getAGameStat("cust" + statToGet);
                    double xSaved = 0.0;
                    double ySaved = 0.0;

                    Boolean isXDouble = false;
                    if (currGameStat._val1 != null) {
                        try {
                            xSaved = Double.parseDouble(currGameStat._val1);
                            isXDouble = true;
                        } catch (NumberFormatException e) {
                            isXDouble = false;
                        }
                    } else {
                        isXDouble = false;
                    }

                    Boolean isYDouble = false;
                    if (currGameStat._val2 != null) {
                        try {
                            ySaved = Double.parseDouble(currGameStat._val2);
                            isYDouble = true;
                        } catch (NumberFormatException e) {
                            isYDouble = false;
                        }
                    } else {
                        isYDouble = false;
                    }

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // Only the y coordinate decides whether the tile is shown. If _val1 does not
                    // parse, x stays 0 and the tile sits at the left edge.
                    if (isYDouble) {

                        String s3 = custItems[i];

                        final int currStatIndex = i + 1;




                        final AutoResizeTextView textView = new AutoResizeTextView(
                                this);
                        Typeface type = Typeface.createFromAsset(getAssets(),
                                font);
                        textView.setTypeface(type);
                        // An empty second line means the label fits on one line. Otherwise the two
                        // parts are joined with a newline. With min and max lines both 2, every
                        // tile keeps the same height.
                        String[] twoLine = formatTwoLines(custItems[i]);
                        if (twoLine[1].equals("")) {
                            textView.setText(custItems[i]);
                        } else textView.setText(twoLine[0]+"\n"+twoLine[1]);

                        textView.setHint("cust" + (i + 1));
                        textView.setTextColor(0xFFFFFFFF);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                tile_font_size);


                            // The true argument selects custom-tile colouring. Added event tiles
                            // pass false and use black text.
                            formatTileColour(textView, i + 1, true);


                        textView.setPadding(3, 3, 3, 3);

                        textView.setMaxLines(2);
                        textView.setMinLines(2);

                        textView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (lockTiles) {
                                    edit_cust_stats(v, currStatIndex, true);
                                    tileLongClicked = true;
                                }
                                return true;
                            }
                        });

                        textView.setOnTouchListener(new View.OnTouchListener() {

                            private String tvHint;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                final int X = (int) event.getRawX();
                                final int Y = (int) event.getRawY();

                                final AutoResizeTextView tv = (AutoResizeTextView) v;
                                String tvHint = tv.getHint().toString();

                                // Tile hints double as database keys. Splitting on "t" puts the
                                // number after the first 't' in the second part: "cust10" gives
                                // "cus" and "10", so custNum is 10. If that part is not a number,
                                // custNum stays 0.
                                String[] custSplit = tvHint.split("t");
                                Boolean custFound = true;
                                // A hint starting with 'e' is routed to handleFixedEvents. Every
                                // other hint, such as "cust4", goes to handleCustEvent.
                                if (tvHint.charAt(0) == 'e') {
                                    custFound = false;
                                } else custFound = true;
                                int custNum = 0;
                                if (custSplit.length > 0 && custSplit[1] != null) {
                                    try {
                                        custNum = Integer.parseInt(custSplit[1]);
                                    } catch (NumberFormatException e) {
                                    }
                                }
                                // Masking removes the pointer index, so secondary-finger events
                                // match the POINTER cases and are ignored.
                                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                    case MotionEvent.ACTION_DOWN:
                                        if (!lockTiles) {
                                            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v
                                                    .getLayoutParams();
                                            // Stores the offset between the finger and the tile's
                                            // top-left margin, so a drag keeps the grab point.
                                            // Touch at raw x 300 on a tile with margin 250 gives a
                                            // delta of 50. A move to 340 then sets the margin to
                                            // 290.
                                            _xDelta = X - mParams.leftMargin;
                                            _yDelta = Y - mParams.topMargin;
                                            isMoved = false;
                                        }
                                        break;
                                    case MotionEvent.ACTION_POINTER_DOWN:
                                        break;

                                    case MotionEvent.ACTION_POINTER_UP:
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        // A long click sets tileLongClicked, so the ACTION_UP that
                                        // ends the same press only clears the flag. Without it,
                                        // editing a tile would also record its event and close the
                                        // dialog.
                                        if (!tileLongClicked) {
                                            if (lockTiles) {
                                                //handle event
                                                if (useHaptic) v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                                if (custFound)
                                                    handleCustEvent(custNum);
                                                else
                                                    handleFixedEvents(custNum);
                                                // Recording an event also closes the stats dialog.
                                                statsDialog.dismiss();
                                            } else {
                                                // When unlocked, a press without a drag still counts
                                                // as a tap. isMoved is cleared on ACTION_DOWN and
                                                // set by any ACTION_MOVE.
                                                if (isMoved) {
                                                    //save stat values to database
                                                    GameStat gameStat = new GameStat();
                                                    gameStat._stat = tvHint;
                                                    // Equals the margins last set by ACTION_MOVE, so the
                                                    // saved position is where the tile was dropped.
                                                    // _val3 "1" marks a placed custom or standard tile.
                                                    gameStat._val1 = "" + (X - _xDelta);
                                                    gameStat._val2 = "" + (Y - _yDelta);
                                                    gameStat._val3 = "1";
                                                    updateGameStat(gameStat);
                                                    // The position toast is shown only once per activity
                                                    // instance.
                                                    if (!iconToastShown) {
                                                        Common.shortToast(PlayersActivity.this, root, "Icon Position Updated");
                                                        iconToastShown = true;
                                                    }
                                                } else {
                                                    //handle event
                                                    if (custFound)
                                                        handleCustEvent(custNum);
                                                    else
                                                        handleFixedEvents(custNum);
                                                    statsDialog.dismiss();
                                                }
                                            }
                                        } else tileLongClicked = false;

                                        break;

                                    case MotionEvent.ACTION_MOVE:
                                        if (!lockTiles) {
                                            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v
                                                    .getLayoutParams();

                                            int[] vLoc = new int[2];
                                            v.getLocationInWindow(vLoc);

                                            v.measure(0, 0);

                                            // Dragging a tile until its window position is within
                                            // half its own size of the top-left corner, on both
                                            // axes, deletes it. It is saved with empty coordinates
                                            // and _val3 "0". addCustomTiles then fails to parse
                                            // the empty _val2 and does not place it again.
                                            if (vLoc[0] < v.getMeasuredWidth() / 2
                                                    && vLoc[1] < v.getMeasuredHeight() / 2) {
                                                // remove view
                                                ((ViewManager) v.getParent())
                                                        .removeView(v);
                                                // save it to database
                                                GameStat gameStat = new GameStat();
                                                gameStat._stat = tvHint;
                                                gameStat._val1 = "";
                                                gameStat._val2 = "";
                                                gameStat._val3 = "0";
                                                updateGameStat(gameStat);

                                            } else {
                                                mParams.leftMargin = X - _xDelta;
                                                mParams.topMargin = Y - _yDelta;
                                                v.setLayoutParams(mParams);
                                            }
                                            isMoved = true;
                                        }
                                        break;
                                }
                                v.invalidate();
                                // Returning false lets the view's own touch handling run as well.
                                // That is what still fires the long-click listener registered
                                // above.
                                return false;
                            }
                        });

                        // measure(0, 0) measures with no size limits. resizeTVs compares
                        // getMeasuredWidth() of the children, so tiles must be measured before
                        // they are added.
                        textView.measure(0, 0);
                        if (isYDouble) {
                            lp.leftMargin = (int) xSaved;
                            lp.topMargin = (int) ySaved;
                            al.addView(textView, lp);
                            textView.setGravity(Gravity.CENTER);
                        }
                    }

                }

            }

        }
        resizeTVs(al);
    }

    /**
     * Places the event tiles stored with _val3 "3" at their saved positions. Each tile's stat name
     * is kept as its hint, and the same hint is used when its position is saved.
     */
    public void addAdditionalEventTiles(Boolean reset) {
        final RelativeLayout al = (RelativeLayout) statsDialog
                .findViewById(R.id.circleRL);
        String[] allEvents = getResources()
                .getStringArray(R.array.eventsArray);
        String[] defaultStatArray = getResources().getStringArray(R.array.fullContextMenu);
        int numOfDefaultTiles = defaultStatArray.length;
        ArrayList<GameStat> allSavedStats = db.addedEventTiles("3");

        String[] savedStats;
        if (allSavedStats.size() > 0) {
            savedStats = new String[allSavedStats.size()];
            int numSavedStats = 0;
            for (GameStat gameStat : allSavedStats) {
                savedStats[numSavedStats] = gameStat._stat;
                numSavedStats++;
            }
        }


        for (final GameStat gameStat : allSavedStats) {


            String[] splitStat = gameStat._stat.split("t");
            final int textIndex;
            if (splitStat.length > 0 && splitStat[1] != null) {
                int tempInt = 999;
                try {
                    tempInt = Integer.parseInt(splitStat[1]);

                } catch (NumberFormatException e) {
                }
                textIndex = tempInt;
            } else textIndex = 999;

            double xSaved = 0.0;
            double ySaved = 0.0;

            Boolean isXDouble = false;
            if (gameStat._val1 != null) {
                try {
                    xSaved = Double.parseDouble(gameStat._val1);
                    isXDouble = true;
                } catch (NumberFormatException e) {
                    isXDouble = false;
                }
            } else {
                isXDouble = false;
            }

            Boolean isYDouble = false;
            if (gameStat._val2 != null) {
                try {
                    ySaved = Double.parseDouble(gameStat._val2);
                    isYDouble = true;
                } catch (NumberFormatException e) {
                    isYDouble = false;
                }
            } else {
                isYDouble = false;
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            if (isYDouble) {

                AutoResizeTextView textView = new AutoResizeTextView(
                        this);
                Typeface type = Typeface.createFromAsset(getAssets(),
                        font);
                textView.setTypeface(type);
                // textIndex indexes eventsArray and comes from the digits after the first 't' of
                // the stored stat name. It falls back to 999 when they do not parse.
                String[] textToShowArray = allEvents[textIndex].split(" ");
                int length = textToShowArray.length;

                String[] twoLine = formatTwoLines(allEvents[textIndex]);
                if (twoLine[1].equals("")) {
                    textView.setText(allEvents[textIndex]);
                } else textView.setText(twoLine[0]+"\n"+twoLine[1]);

                textView.setHint(gameStat._stat);
                textView.setTextColor(0xFF000000);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        tile_font_size);

                // Added event tiles are numbered after the default tiles. Colour and edit index
                // use numOfDefaultTiles plus the event position, keeping them apart from custom
                // tiles 1 to 10.
                formatTileColour(textView, numOfDefaultTiles + textIndex, false);




                textView.setPadding(3, 3, 3, 3);

                textView.setMaxLines(2);
                textView.setMinLines(2);

                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (lockTiles) {
                            edit_cust_stats(v, numOfDefaultTiles+textIndex, false);
                            tileLongClicked = true;
                        }
                        return true;
                    }
                });

                textView.setOnTouchListener(new View.OnTouchListener() {

                    private String tvHint;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        final int X = (int) event.getRawX();
                        final int Y = (int) event.getRawY();

                        final AutoResizeTextView tv = (AutoResizeTextView) v;
                        String tvHint = tv.getHint().toString();

                        String[] custSplit = tvHint.split("t");

                        int custNum = 0;
                        if (custSplit.length > 0 && custSplit[1] != null) {
                            try {
                                custNum = Integer.parseInt(custSplit[1]);
                            } catch (NumberFormatException e) {
                            }
                        }
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                if (!lockTiles) {
                                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v
                                            .getLayoutParams();
                                    _xDelta = X - mParams.leftMargin;
                                    _yDelta = Y - mParams.topMargin;
                                    isMoved = false;
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                break;

                            case MotionEvent.ACTION_UP:
                                if (!tileLongClicked) {
                                    if (lockTiles) {


                                        //handle event
                                        handleFixedEvents(custNum);
                                        statsDialog.dismiss();
                                    } else {
                                        if (isMoved) {
                                            //save stat values to database
                                            GameStat gameStat = new GameStat();
                                            gameStat._stat = tvHint;
                                            gameStat._val1 = "" + (X - _xDelta);
                                            gameStat._val2 = "" + (Y - _yDelta);
                                            // _val3 "3" is the marker db.addedEventTiles("3")
                                            // selects on, so a moved event tile keeps being
                                            // reloaded by addAdditionalEventTiles.
                                            gameStat._val3 = "3";
                                            updateGameStat(gameStat);
                                            if (!iconToastShown) {
                                                Common.shortToast(PlayersActivity.this, root, "Icon Position Updated");
                                                iconToastShown = true;
                                            }
                                        } else {
                                            //handle event
                                            handleFixedEvents(custNum);
                                            statsDialog.dismiss();
                                        }
                                    }
                                } else tileLongClicked = false;

                                break;

                            case MotionEvent.ACTION_MOVE:
                                if (!lockTiles) {
                                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v
                                            .getLayoutParams();

                                    int[] vLoc = new int[2];
                                    v.getLocationInWindow(vLoc);

                                    v.measure(0, 0);

                                    if (vLoc[0] < v.getMeasuredWidth() / 2
                                            && vLoc[1] < v.getMeasuredHeight() / 2) {
                                        // remove view
                                        ((ViewManager) v.getParent())
                                                .removeView(v);
                                        // save it to database
                                        GameStat gameStat = new GameStat();
                                        gameStat._stat = tvHint;
                                        gameStat._val1 = "";
                                        gameStat._val2 = "";
                                        gameStat._val3 = "0";
                                        updateGameStat(gameStat);

                                    } else {
                                        mParams.leftMargin = X - _xDelta;
                                        mParams.topMargin = Y - _yDelta;
                                        v.setLayoutParams(mParams);
                                    }
                                    isMoved = true;
                                }
                                break;
                        }
                        v.invalidate();
                        return false;
                    }
                });

                textView.measure(0, 0);
                if (isYDouble) {
                    lp.leftMargin = (int) xSaved;
                    lp.topMargin = (int) ySaved;
                    al.addView(textView, lp);
                    textView.setGravity(Gravity.CENTER);
                }
            }

        }
        resizeTVs(al);
    }

    /**
     * Gives every TextView child the saved tile size and text size, falling back to measured
     * defaults. Tiles end up equal so the layout stays uniform.
     */
    public void resizeTVs(RelativeLayout layout){
        final RelativeLayout al = layout;
        //find width and height to make the buttons
        final int childcount = al.getChildCount();
        // A saved tile width of -1 means no size has been stored yet. In that case the default is
        // measured from the current tiles.
        int maxWidth = getTileWidth();
        int maxHeight = getTileHeight();
        int textScale = getTextScale();
        if (textScale == -1) textScale = (int) tile_font_size;
        if (maxWidth == -1) {
            // Only the first 12 children are scanned. getChildAt past the end returns null, which
            // fails the instanceof check. The height is taken from the widest tile, not the
            // tallest.
            for (int i = 0; i < 12; i++) {
                View v = al.getChildAt(i);
                if (v instanceof TextView) {
                    if (v.getMeasuredWidth() > maxWidth) {
                        maxWidth = v.getMeasuredWidth();
                        maxHeight = v.getMeasuredHeight();
                        textScale = (int) tile_font_size;
                    }
                }
            }

            // Adds 5% to the width so the widest label has room: 200 px becomes 210 px.
            maxWidth = (int) (maxWidth * 1.05);

            saveDefaultDims(maxWidth, maxHeight);
        }
        // set all buttons equal size:


        for (int i = 0; i < childcount; i++) {
            View v = al.getChildAt(i);
            if (v instanceof TextView) {
                (((TextView) v)).setWidth(maxWidth);
                (((TextView) v)).setHeight(maxHeight);
                (((TextView) v)).setTextSize(textScale);
            }
        }

        al.invalidate();
    }

    /**
     * Scales every tile's size and text from the saved default dimensions and stores the result as
     * the current tile size.
     */
    public void resizeTVtext(RelativeLayout layout, double scale){
        final RelativeLayout al = layout;
        //find width and height to make the buttons
        final int childcount = al.getChildCount();
        int maxWidth = getDefWidth();
        int maxHeight = getDefHeight();

        // When no default was ever saved, the size is measured here, but it is not stored as the
        // default.
        if (maxWidth == -1 || maxHeight == -1) {
            for (int i = 0; i < 12; i++) {
                View v = al.getChildAt(i);
                if (v instanceof TextView) {
                    if (v.getMeasuredWidth() > maxWidth) {
                        maxWidth = v.getMeasuredWidth();
                        maxHeight = v.getMeasuredHeight();
                    }
                }
            }
        }
        // set all buttons equal size:


        for (int i = 0; i < childcount; i++) {
            View v = al.getChildAt(i);
            if (v instanceof TextView) {

                // Scaling starts from the saved default size rather than the current size, so
                // repeated changes do not compound. A default of 210 by 80 with scale 1.5 gives
                // 315 by 120, and a 14 font gives 21.
                int newWidth = (int) (maxWidth * scale);
                int newHeight = (int) (maxHeight * scale);

                int newTextSize = (int) (tile_font_size * scale);

                (((TextView) v)).setWidth(newWidth);
                (((TextView) v)).setHeight(newHeight);
                (((TextView) v)).setTextSize(newTextSize);
                // Every tile gets the same size, so rewriting the preferences per child stores the
                // same values each time. getTileWidth and getTextScale then return them on the
                // next resizeTVs.
                saveNewDims(newWidth, newHeight);
                saveTextScale(newTextSize);
            }
        }

        al.invalidate();
    }

    private void saveDefaultDims(int width, int height) {
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("defaultWidth", width);
        editor.putInt("defaultHeight", height);
        editor.apply();
    }
    private void saveNewDims(int width, int height) {
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPref.edit();
        editor.putInt("tileWidth", width);
        editor.putInt("tileHeight", height);
        editor.apply();
    }
    private int getDefWidth() {
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return sharedPref.getInt("defaultWidth", -1);
    }
    private int getTileWidth() {
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return sharedPref.getInt("tileWidth", -1);
    }

    private int getDefHeight() {
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return sharedPref.getInt("defaultHeight", -1);
    }
    private int getTileHeight() {
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return sharedPref.getInt("tileHeight", -1);
    }

    private void saveTextScale(int scale) {
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPref.edit();
        editor.putInt("textScale", scale);
        editor.apply();
    }

    private int getTextScale() {
        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return sharedPref.getInt("textScale", -1);
    }
    /**
     * Puts the standard tiles back on the grid, hides all custom tiles and stops treating added
     * event tiles as added.
     */
    public void resetIconsToStandard(String[] fouls) {
        int iconsToAdd = fouls.length;
        String currStat;
        int index = 0;
        for (int j = 0; j < iconsToAdd; j++) {
            // The position in fouls selects the grid slot from getSquare, so array order decides
            // the standard layout. Coordinates are truncated to whole pixels.
            double x1 = getSquare(index, "x");
            double y1 = getSquare(index, "y");
            currStat = fouls[index];

            GameStat gameStat = new GameStat();
            gameStat._stat = currStat;
            gameStat._val1 = "" + (int) (x1);
            gameStat._val2 = "" + (int) (y1);
            gameStat._val3 = "1";
            updateGameStat(gameStat);

            index++;


        }


        // Custom tiles keep _val3 "1" but lose their coordinates. addCustomTiles finds no y and
        // leaves them off the layout until they are added again.
        for (int i = 1; i <= 10; i++) {
            GameStat gameStat = new GameStat();
            gameStat._stat = "cust"+i;
            gameStat._val1 = "";
            gameStat._val2 = "";
            gameStat._val3 = "1";
            updateGameStat(gameStat);
        }

        ArrayList<GameStat> numEventTiles = db.addedEventTiles("3");

        // Setting _val3 to "1" takes these tiles out of the set returned by addedEventTiles("3"),
        // so they no longer load as added event tiles.
        if (numEventTiles != null) {
            for (GameStat gameStat : numEventTiles) {
                gameStat._val1 = "";
                gameStat._val2 = "";
                gameStat._val3 = "1";
                updateGameStat(gameStat);
            }
        }
    }


    public String[] buildCustMenu() {
        String[] custItems = new String[10];

        SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,
                MODE_PRIVATE);

        for (int i = 0; i <= 9; i++) {
            // Labels are read from keys made of the custstat string plus 1 to 10. Unset entries
            // show custom_event_, the number and _selected.
            custItems[i] = sharedPref.getString(getString(R.string.custstat)
                            + (i + 1),
                    getString(R.string.custom_event_) + (i + 1)
                            + getString(R.string._selected));
        }

        return custItems;
    }

    /**
     * Returns a new array with all of a followed by all of b. Neither input is changed.
     */
    public String[] addArays(String[] a, String[] b) {
        int aLen = a.length;
        int bLen = b.length;
        String[] c = new String[aLen + bLen];
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }




    public int showCustPopup(View v1) {
        String[] mCusts = buildCustMenu();
        String[] allEvents = getResources().getStringArray(R.array.eventsArray);

        // Custom entries come first. Indexes 0 to 9 passed to addNewTiles are the ten custom
        // stats, and 10 upward are positions in eventsArray offset by 10.
        String[] both = addArays(mCusts, allEvents);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select stat to add");

        builder.setItems(both, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int iconNo) {
                custResult = iconNo;
                addNewTiles(custResult);
                // Only the first addition in this activity instance shows the placement
                // instructions. Later ones just show a toast.
                if (firstCustAdded) {
                    Common.shortToast(PlayersActivity.this, root, "Added");
                } else {
                    showMessage("New Custom Tile", "1. Drag Added Tile to Desired Location\n" +
                            "2. Ensure 'Lock' Box is Ticked\n" +
                            "3. Long Click Added Tile to Customize Text");
                    firstCustAdded = true;
                }
            }
        });
        builder.setInverseBackgroundForced(true);

        builder.create();

        builder.show();

        // show() returns before the user picks. The value returned is the choice from an earlier
        // dialog, or 0 if none has been made yet in this activity.
        return custResult;

    }

	public void addNewTiles(final int tileNum)
	{
		final AutoResizeTextView newTV = new AutoResizeTextView(this);
		Typeface type = Typeface.createFromAsset(getAssets(), font);
		newTV.setTypeface(type);
		String statType; 
		if (tileNum < 10) //custom tiles
		{
			statType = "cust";
			// let's extract the Custom Statistic
			SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
			// Tile 0 reads the preference key ending in 1. The default text uses the same 1-based
			// number.
			String customStatText = sharedPref.getString(getString(R.string.custstat) + (tileNum + 1),getString(R.string.custom_event) + (tileNum+1)); 
			// Embedded newlines are flattened so that formatTwoLines alone decides the line break.
			customStatText = customStatText.replaceAll("\n"," "); //in case a multi-line has been used 

			String[] splitBits;
			splitBits = formatTwoLines(customStatText); //split the text over two lines

			if (splitBits[1].equals("")) //no 2nd line
			{
				newTV.setText(customStatText);
			}
			else
			{
				newTV.setText(splitBits[0] + "\n" + splitBits[1]);
			} 

			newTV.setHint(statType + (tileNum+1));
			formatTileColour(newTV, tileNum +1,true);
		}
		else
		{
			String[] fixedEvents = getResources().getStringArray(R.array.eventsArray);
			statType = "event";

			final String[] finalEvents = fixedEvents[tileNum - 10].split(" ");

			String[] splitBits;
			splitBits = formatTwoLines(fixedEvents[tileNum - 10]);

			if (splitBits[1].equals("")) //no 2nd line
			{
				newTV.setText(fixedEvents[tileNum - 10]);
			}
			else
			{	
				newTV.setText(splitBits[0] + "\n" + splitBits[1]);
			}

			// Fixed-event hints are 0-based (tile 12 gives "event2") while custom hints are
			// 1-based (tile 0 gives "cust1"). The touch handler passes these numbers unchanged to
			// handleFixedEvents and handleCustEvent.
			newTV.setHint(statType + (tileNum-10));
			newTV.setBackgroundResource(R.drawable.tile_white);
			newTV.setTextColor(Color.BLACK);
		}
		newTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tile_font_size);
		newTV.setPadding(3, 3, 3, 3);
		// Min and max of two lines keep one-line and two-line tiles the same height.
		newTV.setMaxLines(2);
		newTV.setMinLines(2);

		if (tileNum<10) //custom tile
		{
			newTV.setOnLongClickListener(new View.OnLongClickListener() 
			{  
				@Override
				public boolean onLongClick(View v) 
				{
					if (lockTiles)
					{
						edit_cust_stats(v,tileNum + 1,true);
						tileLongClicked = true;
						if (useHaptic)
						{
							v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
						}
					}
					return true;
				}
			}); 
		}
		// Touch listener for the buttons
		newTV.setOnTouchListener(new View.OnTouchListener() 
		{ 
			@Override 
			public boolean onTouch(View view, MotionEvent event) 
			{ 
				final int X = (int) event.getRawX(); 
				final int Y = (int) event.getRawY(); 
				
                AutoResizeTextView target = (AutoResizeTextView) view;
               
                Boolean cust = true; 
                // Stays 999 when the number after the prefix does not parse.
                int statNum = 999;
                String hintStr = target.getHint().toString();
                // Splitting on "t" relies on each prefix containing exactly one 't', as its last
                // letter: "cust3" gives ["cus","3"] and "event2" gives ["even","2"]. A new prefix
                // with another 't' would break the parse.
                String[] splitStr = hintStr.split("t");

                if (hintStr.charAt(0)=='e')
                {
                	cust = false;
                }

                if (splitStr.length>0)
                {
                	if (splitStr[1] !=null)
                	{
                		try
                		{
                			statNum = Integer.parseInt(splitStr[1]);
                		}
                		catch (NumberFormatException e)
                		{
                			// keep the default stat number
                		}
                	}
                }
    
				switch (event.getAction() & MotionEvent.ACTION_MASK) 
				{ 
					case MotionEvent.ACTION_DOWN: 
						if (!lockTiles)
						{
							RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams(); 
							// Stores the finger's offset from the tile's margins so a drag keeps
							// the tile under the same point of the finger. Finger at X=300 over
							// leftMargin 250 gives _xDelta 50, and moving to X=420 sets leftMargin
							// 370.
							_xDelta = X - lParams.leftMargin; 
							_yDelta = Y - lParams.topMargin; 
							isMoved = false;
						}
						break; 
					case MotionEvent.ACTION_UP: 
						// A long press edits the tile and sets this flag, so the release that ends
						// it is swallowed instead of also counting as a tap.
						if (tileLongClicked)
						{
							tileLongClicked = false;
						}
						else
						{
							// did we just select it?
							if (lockTiles)	//then we have selected it
							{
								if (useHaptic){
									view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
								}
								
								if (cust)
								{		
									handleCustEvent(statNum);
								}
								else
								{
									handleFixedEvents(statNum);
								}
								statsDialog.dismiss();

							}
							else
							{
								//has the TileView been moved?
								if (isMoved)
								{	
									GameStat gStat = new GameStat();
									if (cust) // we expect this to be custom
									{
										gStat._stat = "cust" + statNum;
										gStat._val1 = "" + (X - _xDelta);
										gStat._val2 = "" + (Y - _yDelta);
										// The type code saved here must match the one written when
										// the tile is created: "1" for custom tiles, "3" for fixed
										// events.
										gStat._val3 = "1";
									}
									else
									{
										gStat._stat = "event" + statNum;
										gStat._val1 = "" + (X - _xDelta);
										gStat._val2 = "" + (Y - _yDelta);
										gStat._val3 = "3";
									}
									updateGameStat(gStat);
								}
								else
								{
									// haven't moved so show stats popup
									if (cust)
									{		
										handleCustEvent(statNum);
									}
									else
									{
										handleFixedEvents(statNum);
									}
									statsDialog.dismiss();
								}
							}
						}
						break; 
					case MotionEvent.ACTION_POINTER_DOWN:
						break;
					case MotionEvent.ACTION_POINTER_UP:
						break; 
					case MotionEvent.ACTION_MOVE: 
						if (!lockTiles)
						{
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams(); 
							// remove the tile when it is dragged into the top-left corner
							int[] parent = new int[2];
							view.getLocationInWindow(parent);
							// measure(0, 0) asks for the unconstrained wrap-content size, matching
							// what the tile would take in a RelativeLayout with WRAP_CONTENT.
							view.measure(0, 0);
							int currentTop = view.getMeasuredHeight();
							int currentWidth = view.getMeasuredWidth();

							// The window position is read before the new margins are applied, so
							// this tests where the tile was. A tile measured at 120x60 is removed
							// once it sits left of 60 and above 30.
							if ((parent[0] < (currentWidth/2)) && (parent[1] < (currentTop/2)))
							{							
								((ViewManager) view.getParent()).removeView(view); 
							}
							else
							{ 
								layoutParams.leftMargin = X - _xDelta; 
								layoutParams.topMargin = Y - _yDelta; 
								view.setLayoutParams(layoutParams); 
							}
							isMoved = true;
						} //end of tile not locked
						break; 
					}  
					view.invalidate(); 	
					return true; 
				} 

		});  

		newTV.measure(0, 0);  
		int TV_x_offset = (int) getTVWidth()/2;
		final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		double xPt = (Measuredwidth/2);
		// A new tile is centred horizontally and placed just above 85% of the height. Width 800
		// with a 200-wide tile gives leftMargin 300. Height 1000 with a 100-high tile gives
		// topMargin 850 - 105 = 745.
		double yPt = (Measuredheight * 0.85) - (getTVHeight() * 1.05);
		lp.leftMargin = (int) (xPt - TV_x_offset); 
		lp.topMargin = (int) yPt;
		RelativeLayout al = (RelativeLayout) statsDialog.findViewById(R.id.circleRL);
		al.addView(newTV, lp);
		newTV.setGravity(Gravity.CENTER);
		// The starting position is saved at once, so a tile that is never dragged still keeps its
		// place.
		GameStat gStat = new GameStat();
		if (statType.equals("cust"))// custom statistics
		{
			gStat._stat = "cust" + (tileNum + 1);
			gStat._val1 = "" + (int) (xPt - TV_x_offset);
			gStat._val2 = "" + (int) yPt;
			gStat._val3 = "1";
		}
		else
		{
			gStat._stat = statType + (tileNum-10);
			gStat._val1 = "" + (int) (xPt - TV_x_offset);
			gStat._val2 = "" + (int) yPt;
			gStat._val3 = "3"; 
		}
		updateGameStat(gStat);
		resizeTVs(al);
	}

	public void updateGameStat(GameStat gStat)
	{
		db.updateGameStat(gStat);
	}

	@Override
	public boolean onLongClick(View v)
	{
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		switch (v.getId())
		{
		case R.id.btnMidEvent1:
			// button with 2 actions 
			edit_cust_stats(v,1,true);
			buttonMid1.setText(sharedPref.getString("custButton1", "xxx"));
			break;
		case R.id.btnMidEvent2:
			edit_cust_stats(v,2,true);
			break;
		case R.id.btnMidEvent3:
			edit_cust_stats(v,3,true);
			break;
		case R.id.btnMidEvent4:
			edit_cust_stats(v,4,true);

			break;
		case R.id.btnMidEvent5:
			edit_cust_stats(v,5,true);

			break;
		case R.id.btnBotEvent1:
			edit_cust_stats(v,6,true);

			break;
		case R.id.btnBotEvent2:
			edit_cust_stats(v,7,true);

			break;
		case R.id.btnBotEvent3:
			edit_cust_stats(v,8,true);

			break;
		case R.id.btnBotEvent4:
			edit_cust_stats(v,9,true);

			break;		
		case R.id.btnBotEvent5:
			edit_cust_stats(v,10,true);

			break;		
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}

	public void showScorePopup(final View view)
	{
		if (!showSimpleStats)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.select_score_type));
			String[] scores = getResources().getStringArray(R.array.scores);
			builder.setSingleChoiceItems(new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, scores), 0,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichFoul) {
					String[] scores = getResources().getStringArray(
							R.array.scores);
					String foul = scores[whichFoul].toString();
					// The detail fields are only set from a dialog choice. In simple-stats mode
					// handleFree runs with whatever values the last dialog left.
					freeDetail = " - " + foul;
					eventDetail = foul;
					handleFree(view, 5);
					dialog.dismiss();
				}

			});
			builder.setInverseBackgroundForced(true);
			builder.create();
			builder.show();		
		}
		else
		{
			handleFree(view, 5);
		}
	}

	public void showDirectFreesPopup(final View view)
	{
		if (!showSimpleStats)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.select_direct_foul));
			String[] directs = getResources().getStringArray(R.array.direct_fouls);	
			builder.setSingleChoiceItems(new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, directs), 0,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichFoul) {
					String[] scores = getResources().getStringArray(
							R.array.direct_fouls);
					String foul = scores[whichFoul].toString();
					freeDetail = " - " + foul;
					eventDetail = foul;
					handleFree(view, 1);
					dialog.dismiss();
				}

			});
			builder.setInverseBackgroundForced(true);
			builder.create();
			builder.show();		
		}
		else
		{
			handleFree(view, 1);
		}
	}

	public void buildFrees()
	{
		String circleTitle = getString(R.string.select_foul_type);
		String[] fouls = getResources().getStringArray(R.array.fouls);	
		int foulCounts[] = new int[fouls.length];

		buildCircleDialog(fouls.length, fouls, circleTitle);
	}

	public void showFreesPopup(final View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.select_foul_type));
		String[] fouls = getResources().getStringArray(R.array.fouls);	
		builder.setSingleChoiceItems(new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, fouls), 0,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichFoul) 
			{
				String[] fouls = getResources().getStringArray(
						R.array.fouls);
				String foul = fouls[whichFoul].toString();
				freeDetail = " - " + foul;
				eventDetail = foul;

				switch (whichFoul)
				{
				// Items 0-2 are their dead balls and 3-5 are ours, with deadBallTypeInt 0, 1 and 3
				// in each half. Direct and indirect open a second dialog, and its choice
				// overwrites eventDetail unless simple stats is on.
				case 0:
					eventDetail = "Their Deadball ";
					// deadBallTypeInt is set before the second dialog opens, so it is already in
					// place when that dialog calls handleFree.
					deadBallTypeInt = 0;
					showDirectFreesPopup(view);
					break;
				case 1:
					eventDetail = "Their Deadball ";
					deadBallTypeInt = 1;
					showIndirectFreesPopup(view);
					break;		
				case 2:
					eventDetail = "Their Deadball ";
					deadBallTypeInt = 3;
					handleEvent(1003); 
					break;
				case 3:
					eventDetail = "Our Deadball ";
					deadBallTypeInt = 0;
					handleEvent(1008);
					break;
				case 4:
					eventDetail = "Our Deadball ";
					deadBallTypeInt = 1;
					handleEvent(1010);
					break;
				case 5:
					eventDetail = "Our Deadball ";
					deadBallTypeInt = 3;
					handleEvent(1004); 
				}
				dialog.dismiss();
			}
		});
		builder.setInverseBackgroundForced(true);
		AlertDialog alert = builder.create();
		alert.setOnDismissListener(new DialogInterface.OnDismissListener() {	
			@Override
			public void onDismiss(DialogInterface arg0) {
			}
		});
		alert.show();
	}

	public void showIndirectFreesPopup(final View view)
	{
		if (!showSimpleStats)
		{	
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.select_indirect_foul));
			String[] indirects = getResources().getStringArray(R.array.indirect_fouls);	
			builder.setSingleChoiceItems(new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, indirects), 0,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichFoul) {
					String[] fouls = getResources().getStringArray(
							R.array.indirect_fouls);
					String foul = fouls[whichFoul];
					freeDetail = " - " + foul;
					eventDetail = foul;
					handleFree(view, 2);
					dialog.dismiss();
				}
			});
			builder.setInverseBackgroundForced(true);
			builder.create();
			builder.show();		
		}
		else
		{
			handleFree(view, 2);
		}
	}

	public void showTurnoverPopup(final View view)
	{
		if (!showSimpleStats)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.select_turnover));
			String[] turnovers = getResources().getStringArray(R.array.turnovers);	
			builder.setSingleChoiceItems(new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, turnovers), 0,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichFoul) {
					String[] turnovers = getResources().getStringArray(
							R.array.turnovers);
					String foul = turnovers[whichFoul].toString();
					freeDetail = " - " + foul;
					eventDetail = foul;
					handleFree(view, 3);
					// In simple mode eventNumber becomes 1011, the same value as the third list
					// item.
					switch (whichFoul)
					{
					case 0:
						eventNumber = 1015;
						break;
					case 1:
						eventNumber = 1013;
						break;
					case 2:
						eventNumber = 1011;
					}
					dialog.dismiss();
				}
			});
			builder.setInverseBackgroundForced(true);
			builder.create();
			builder.show();		
		}
		else
		{
			handleFree(view, 3);
			eventNumber = 1011;
		}
	}
	public void showRecoveryPopup(final View view)
	{
		if (!showSimpleStats)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.select_recovery));
			String[] recoveries = getResources().getStringArray(R.array.recoveries);	
			builder.setSingleChoiceItems(new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, recoveries), 0,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichFoul) {
					String[] recoveries = getResources().getStringArray(
							R.array.recoveries);
					String foul = recoveries[whichFoul].toString();
					freeDetail = " - " + foul;
					eventDetail = foul;
					handleFree(view, 4);
					// In simple mode eventNumber becomes 1012, the same value as the third list
					// item.
					switch (whichFoul)
					{
					case 0:
						eventNumber = 1016;
						break;
					case 1:
						eventNumber = 1014;
						break;
					case 2:
						eventNumber = 1012;
					}
					dialog.dismiss();
				}
			});
			builder.setInverseBackgroundForced(true);
			builder.create();
			builder.show();		
		}
		else
		{
			handleFree(view, 4);
			eventNumber = 1012;
		}
	}	

	public void showSubsPopup(final int subOffNumber)
	{
		findViewById(R.id.gameTimer);
		menuSubIn ="";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.select_sub));
		ArrayList<String>AllSubs = GetSubsForMenu();
		// A plain string sort, so numbers are in order only while every entry starts with a
		// two-character number.
		Collections.sort(AllSubs);

		final CharSequence[] cs = AllSubs.toArray(new CharSequence[AllSubs.size()]);
		builder.setItems(cs, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int playerNo) {

				// lastContextMenuButton must be a Button set before this dialog is used. Otherwise
				// the cast or the calls on it fail.
				Button playerbutt = (Button)lastContextMenuButton;
				menuSubIn = (String) cs[playerNo];
				// Takes the player number from the first two characters. An entry shorter than two
				// characters throws StringIndexOutOfBoundsException.
				String newNo = menuSubIn.substring(0,2);
				ChangeNums(newNo,subOffNumber);
				// A list, not a set, so a player brought on twice appears twice.
				havePlayed.add(newNo);
				playerbutt.setHint(getResources().getString(R.string.hash));
				ResetPlayerButton(playerbutt);
			}
		});
		builder.setInverseBackgroundForced(true);	
		builder.create();
		builder.show();		
	}

	public class DrawView extends View {
		float startX;
		float startY;
		float stopX;
		float stopY;


		Paint paint = new Paint();

		public DrawView(Context context, AttributeSet attrs) {
			super(context, attrs);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(6f);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);


		}

		@Override
		//Override the onDraw() Method
		protected void onDraw(Canvas canvas) {
			canvas.drawLine(startX, startY, stopX, stopY, paint);
		}

		public boolean onTouchEvent(MotionEvent event){
			switch (event.getAction()) {
			//When the user presses the screen
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				return true;

				//When the user drags on the screen
				case MotionEvent.ACTION_MOVE:
					// Only the end point follows the finger, so a single straight line is drawn
					// from the press point.
					stopX = event.getX();
					stopY = event.getY();
					break;
					//When the user releases
				case MotionEvent.ACTION_UP:
					stopX = event.getX();
					stopY = event.getY();
					break;
					default:
						return false;
			}


			invalidate();
			return true;
		}
	}


	/**
	 * Offers every other player as a swap target and swaps the two buttons' text, size and colour
	 * hint. lastContextMenuButton must already hold the pressed button.
	 */
	public void swap_players()
	{
		Button b = (Button) findViewById(this.lastContextMenuButton.getId());

		final ArrayList<PlayerData> allplayers = GetPlayers();
		final ArrayList<String> otherPlayers = new ArrayList<String>();
		ArrayList<String> MenuOtherPlayers = new ArrayList<String>();
		int allplayersSize = allplayers.size()-1;
		for (int i=0; i<=allplayersSize; i++)
		{
			try
			{	
				int myInt = Integer.parseInt(allplayers.get(i).num);
			}
			catch (NumberFormatException e)
			{
			}
			// The pressed button itself is left out of the list by comparing its translated text
			// with each player's number.
			String currentPlayer = translateName(b.getText().toString());
			if (!currentPlayer.equals(allplayers.get(i).num))
				{
					if (allplayers.get(i).num !=null)
					{
						otherPlayers.add(allplayers.get(i).num); 
					}
					if (useSquadNos)
					{
					playerName = db.getSquadName(allplayers.get(i).num);
					}
					else
					{
					if (allplayers.get(i).num !=null)
					{
					playerName = db.getPlayer(currGame, allplayers.get(i).num);
					}
					}
					if (allplayers.get(i).num !=null)
					{
					MenuOtherPlayers.add(allplayers.get(i).num + " - " +playerName);
					}
				}
		}
		// The dialog index picks from cs1 (bare numbers) by the position tapped in cs (the
		// labels), so both lists must stay in the same order after sorting.
		if (otherPlayers != null)
		{
			Collections.sort(otherPlayers);
		}
		if (MenuOtherPlayers!= null)
		{
			Collections.sort(MenuOtherPlayers);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(PlayersActivity.this); 
		if (useSquadNos)
		{
		playerName = db.getSquadName(b.getText().toString());
		}
		else
		{
		playerName = db.getPlayer(currGame, b.getText().toString());
		}
		builder.setTitle(getString(R.string.swap_player_)+ b.getText().toString()+" "+ playerName+ getString(R.string._with));
		CharSequence[]cs =MenuOtherPlayers.toArray(new  CharSequence[MenuOtherPlayers.size()]);
		final CharSequence[]cs1 =otherPlayers.toArray(new  CharSequence[otherPlayers.size()]);
		builder.setItems(cs, new DialogInterface.OnClickListener() 
		{ 
			public void onClick(DialogInterface dialog, int playerNo )
			{ 
				// playerNo is the position in the sorted label list, used here as an index into
				// the sorted number list.
				menuSubIn= (String) cs1[playerNo];

				PlayerData Sourceplayer = new PlayerData();
				PlayerData Destplayer = new PlayerData();
				Button playerbutt = (Button) lastContextMenuButton;

				String buttpressedID = translateName(playerbutt.getText().toString());
				TextView textv = (TextView) findViewById(R.id.textEventView);
				textv.setText(""+buttpressedID);
				String MenuSelection = menuSubIn;
				Sourceplayer.res = playerbutt.getId();
				Sourceplayer.num =playerbutt.getText().toString();
				Sourceplayer.hint =(String) playerbutt.getHint();
				Sourceplayer.button="";

				int all_playersSize = all_players.size();
				for (int j=0; j<all_playersSize; j++)
				{
					PlayerData player = all_players.get(j);
					// If several entries share the chosen number, the last one wins.
					if (player.num.equals(MenuSelection))
					{
						Destplayer.button = player.button;
						Destplayer.hint = player.hint;
						Destplayer.num = player.num;
						Destplayer.res = player.res;
					}
				}

				Button sourceButton = (Button) findViewById(Sourceplayer.res);
				Button destButton = (Button) findViewById(Destplayer.res);
				String sourceButtonText = sourceButton.getText().toString();
				String destButtonText = destButton.getText().toString();
				destButton.setText(fromHtml(formatHtmlText(destButton,sourceButtonText)));
				// Text longer than 3 characters gets the text size; a bare squad number of up to 3
				// gets the number-only size.
				if (sourceButtonText.length() > 3)
				{
					destButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
				}
				else
				{
					destButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
				}
				sourceButton.setText(fromHtml(formatHtmlText(sourceButton,destButtonText)));
				if (destButtonText.length() > 3)
				{
					sourceButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
				}
				else
				{
					sourceButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);					
				}
				String sourceButtonHint = (String) sourceButton.getHint();
				String destButtonHint = (String) destButton.getHint();
				// Hints are swapped before ResetPlayerButton, which recolours each button from its
				// new hint.
				destButton.setHint(sourceButtonHint);
				sourceButton.setHint(destButtonHint);

				ResetPlayerButton(sourceButton);
				ResetPlayerButton(destButton);


			}
		}
				);
		builder.setInverseBackgroundForced(true);
		builder.create(); 
		builder.show();
	}

	/**
	 * The hint stores the button's colour as the decimal value of an android Color constant, e.g.
	 * Color.GRAY is 0xFF888888, which is -7829368. A hint matching none of these leaves the button
	 * unchanged.
	 */
	public void ResetPlayerButton(Button button)
	{
		String buttonHint = (String) button.getHint();
		if (buttonHint.equals("-7829368"))
		{
			PorterDuffColorFilter grayFilter = new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			Drawable d = button.getBackground();
			d.setColorFilter(grayFilter);
			button.setHint("-7829368");
			button.setTextColor(Color.BLACK);
		}
		if (buttonHint.equals("-256"))
		{
			PorterDuffColorFilter yellowFilter = new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
			Drawable d_yellow = button.getBackground();
			d_yellow.setColorFilter(yellowFilter);
			button.setHint("-256");
			button.setTextColor(Color.BLACK);
		}
		if (buttonHint.equals("-16777216"))
		{
			PorterDuffColorFilter blackFilter = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
			Drawable d_black = button.getBackground();
			d_black.setColorFilter(blackFilter);
			button.setHint("-16777216");
			// White text keeps the number readable on the black tint.
			button.setTextColor(Color.WHITE);
		}
		if (buttonHint.equals("-65536"))
		{
			PorterDuffColorFilter redFilter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
			Drawable d_red = button.getBackground();
			d_red.setColorFilter(redFilter);
			button.setHint("-65536");
			button.setTextColor(Color.BLACK);
		}
		if (buttonHint.equals(getResources().getString(R.string.hash)))
		{
			button.getBackground().setColorFilter(null);
			button.setHint(getResources().getString(R.string.hash));
			button.setTextColor(Color.BLACK);
		}
	}

	public void handleFree(View view, int origin)
	{
		int but = view.getId();
		switch (but)


		{
		default:


			// Buttons with no case of their own only fire events when extended menus are on.
			// origin selects the event.
			if (useExtendedMenus){
				switch(origin)
				{
				case 1:
					eventDetail = "Their Deadball ";

					handleEvent(1007);
					break;
				case 2:
					eventDetail = "Their Deadball ";

					handleEvent(1009);
					break;
				case 3:
					handleEvent(1011);

					break;
				case 4:
					handleEvent(1012);
					break;
				case 5:
					handleEvent(1029);
					menuEventHandled=1029;
					handleGoal=false;
					break;
				default:
					break;



				}

			}
			break;

		case R.id.btnMidEvent3:
			if (origin==3)
			{
				handleEvent(1011);
			}
			break;
		case R.id.btnMidEvent4:
			if (origin==1)
			{
				eventDetail = "Their Deadball ";
				handleEvent(1007);
			}
			break;
		case R.id.btnMidEvent5:
			if (origin==2)
			{
				eventDetail = "Their Deadball ";
				handleEvent(1009);
			}
			break;
		case R.id.btnBotEvent2:
			// Possession decides between event 1029 and 1036. Clearing handleGoal stops a second
			// goal until it is set again.
			if (origin==5 && Possession &&handleGoal)
			{
				handleEvent(1029);
				menuEventHandled=1029;
				handleGoal=false;
			}
			if (origin==5 && !Possession &&handleGoal)
			{
				handleEvent(1036);
				menuEventHandled=1036;
				handleGoal=false;
			}
			break;
		case R.id.btnBotEvent3:
			if (origin==4)
			{
				handleEvent(1012);
			}
			break;
		case R.id.btnBotEvent4:
			if (origin==1)
			{
				eventDetail = "Our Deadball ";
				handleEvent(1008);
			}
			break;
		case R.id.btnBotEvent5:
			if (origin==2)
			{
				eventDetail = "Our Deadball ";
				handleEvent(1010);
			}
			break;
		case R.id.butFor:
			if (origin==5&&handleGoal)
			{
				handleEvent(1029);
				menuEventHandled=1029;
				handleGoal=false;
			}
			break;
		case R.id.butGoal:
			if (origin==5&&handleGoal)
			{
				handleEvent(1036);
				menuEventHandled=1036;
				handleGoal=false;
			}
			break;

		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	class backgroundTimer extends TimerTask {
		public void run() {
			// Example: 125000 ms elapsed gives 2 minutes and 125 - 120 = 5 seconds, shown as
			// "2:05".
			long timerElapsed = SystemClock.elapsedRealtime() - timeStarted;
			NumberFormat f = new DecimalFormat("00");
			long minutes = TimeUnit.MILLISECONDS.toMinutes(timerElapsed);
			long seconds = TimeUnit.MILLISECONDS.toSeconds(timerElapsed) -  
					TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timerElapsed));  
			String timeElapsed = minutes + ":" + f.format(seconds);
			String score = getScore();
			String message;
			// Any value other than "1" is reported as the second half.
			if (currHalf.equals("1"))
			{
				message = timeElapsed+"; "+getString(R.string.first_half)+"; " +score;
			}
			else
			{
				message = timeElapsed+"; "+getString(R.string.second_half)+"; " +score;				
			}
			generateNotification(getApplicationContext(), message);
		}
	}
}
