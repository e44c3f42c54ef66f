/*
 * Shows one game as a pitch of position boxes, lets the user choose a player or a shirt number for
 * each box from a context menu, and saves each choice to the database. onCreate reads the saved
 * game number from shared preferences and sizes the boxes from the screen. It then gives each box
 * its position label as its hint and fills the boxes by looking up stored players by game and
 * hint. Horizontal swipes move shownGame to neighbouring games for viewing only, while edits and
 * copying write to the saved game held in game. After every load or edit the boxes are redrawn,
 * and any repeated name or number is shown in red and flashes. The team size of a game, matched
 * against entries of the teamSizes array, decides through long tables which boxes show, which row
 * some midfield boxes sit in, and the label each box carries.
 */
package com.jallaza.football.manager.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.MotionEventCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is the click listener only for the edit-numbers checkbox; the other listeners are
 * anonymous classes or the inner gesture listener. Most methods read and write the shared fields
 * below, so the order in which onCreate calls them matters.
 */
@SuppressWarnings("deprecation")
public class AssignPositions1Activity extends Activity implements OnClickListener {	
	
	/**
	 * Switches the context menu from choosing players to choosing shirt numbers; onClick copies
	 * its state into editShirtNumbers.
	 */
	CheckBox editNums;
	LinearLayout rl;
	LinearLayout TeamTableRow1;
	LinearLayout TeamTableRow2;
	/**
	 * Midfield row; LoadPositions puts boxes 6 to 10 back into it before each load.
	 */
	LinearLayout TeamTableRow3;
	LinearLayout TeamTableRow4;
	LinearLayout TeamTableRowBack;
	/**
	 * Row that sortTheMids moves some midfield boxes into for teamSizes entries 16 to 20.
	 */
	LinearLayout TeamTableRowForward;
	ViewGroup root;
	DatabaseHandler db;
	ImageView image;
	Button teamCopy;
	/**
	 * Box that the open context menu belongs to. onCreateContextMenu stores it and
	 * onContextItemSelected reads it to know which position to change.
	 */
	public View lastContextMenuView;
	TextView TVagainst;
	TextView TVsquad;
	TextView TVgame;
	/**
	 * Shows shownGame; setTextViewArrayPlayer compares its text with TVgame to tell whether the
	 * displayed game is the editable one.
	 */
	TextView textShownGame;
	/**
	 * Number of the game currently displayed. Swipes change it, while game stays the saved game
	 * that edits go to.
	 */
	int shownGame;
	String temp;
	/**
	 * Game whose team size getHint reads. It is set to game in onCreate and to shownGame on each
	 * swipe, always before setTags runs.
	 */
	String tempGame;
	int Measuredheight;
	int Measuredwidth;
	int TextViewHeight;
	/**
	 * Box text size computed in ScreenSize. setTags and setTVHtml apply it, so ScreenSize must run
	 * before either.
	 */
	float buttTextSizeText;
	/**
	 * Set by setTheFives. When true, setButtonSizes gives boxes 1 to 5 (fiveBacks) or 6 to 10
	 * (fiveMids) the narrower five-across width.
	 */
	boolean fiveBacks = false;
	boolean fiveMids = false;
	/**
	 * Asset path of the typeface that setTextViewArrayPlayer applies to each filled box.
	 */
	public static String font = "fonts/trebuc.ttf";
	/**
	 * Shared preferences file read for the keys saved_game and useSquadNos.
	 */
	public static final String PREFS_NAME = "PrefsFile";
	/**
	 * True while the checkbox is ticked; the context menu then offers the numbers 00 to 100
	 * instead of players.
	 */
	boolean editShirtNumbers;
	String name;
	String number;
	/**
	 * When true, numbers come from each player's squad number, the number-repeat check is skipped
	 * and ticking the shirt-number checkbox is refused.
	 */
	boolean useSquadNos;
	String position;
	/**
	 * Saved game number as text; this is the only game whose boxes the context menu lets the user
	 * change.
	 */
	String game;
	/**
	 * Team size string of the most recently loaded game, compared with entries of the teamSizes
	 * array resource. Many methods reassign it from the database before using it.
	 */
	String teamSize;
	/**
	 * On-field count plus numOfSubs. doCopyTeam clears positions 01 up to this number, and
	 * LoadPositions makes boxes 0 up to one less than it visible.
	 */
	int numOfPlayers;
	int numOnField;
	int tempMenuInfo;

	/**
	 * Added to the on-field count; it matches the 12 substitute boxes, 16 to 27.
	 */
	int numOfSubs = 12;
	
	/**
	 * Position boxes. onCreate fills slots 0 to 27: slots 0 to 15 are the field and slots 16 to 27
	 * the substitutes.
	 */
	private TextView[] textViewArray = null;
	/**
	 * Turns touch events into flings. It is fed from dispatchTouchEvent and from the layout's
	 * touch listener.
	 */
	private GestureDetector gesturedetector = null;

	/**
	 * The order of calls matters here. LoadSavedGame sets game and shownGame. teamSize and
	 * setTheFives need game. ScreenSize must set the text size before setTags. tempGame must be
	 * set before setTags because getHint reads it. setTags must give each box its hint before
	 * LoadPositions looks up players by hint.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assign_positions1);
        
		// A single shared database handler, used for all lookups and writes in this screen.
		db = DatabaseHandler.getInstance(getApplicationContext());
	  			
		// Root view passed to Common's toast helpers.
		root = (ViewGroup) findViewById(R.id.toast_layout_root);
	    
	    // Room for 31 boxes; indices 0 to 27 are assigned below.
	    textViewArray = new TextView[31];
		rl = (LinearLayout) findViewById(R.id.selTeamLayout);
		LinearLayout editPosLL = (LinearLayout) findViewById(R.id.editPosLL);

		textShownGame = (TextView) findViewById(R.id.textShownGame);
	    
		// Index i holds the layout box whose id ends in the two-digit number i + 1, from
		// textPoss01 to textPoss28.
		textViewArray[0] =  (TextView) findViewById(R.id.textPoss01);
		textViewArray[1] =  (TextView) findViewById(R.id.textPoss02);
		textViewArray[2] =  (TextView) findViewById(R.id.textPoss03);
		textViewArray[3] =  (TextView) findViewById(R.id.textPoss04);
		textViewArray[4] =  (TextView) findViewById(R.id.textPoss05);
		textViewArray[5] =  (TextView) findViewById(R.id.textPoss06);
		textViewArray[6] =  (TextView) findViewById(R.id.textPoss07);
		textViewArray[7] =  (TextView) findViewById(R.id.textPoss08);
		textViewArray[8] =  (TextView) findViewById(R.id.textPoss09);
		textViewArray[9] =  (TextView) findViewById(R.id.textPoss10);
		textViewArray[10] = (TextView) findViewById(R.id.textPoss11);
		textViewArray[11] = (TextView) findViewById(R.id.textPoss12);
		textViewArray[12] = (TextView) findViewById(R.id.textPoss13);
		textViewArray[13] = (TextView) findViewById(R.id.textPoss14);
		textViewArray[14] = (TextView) findViewById(R.id.textPoss15);
		textViewArray[15] = (TextView) findViewById(R.id.textPoss16);
		textViewArray[16] = (TextView) findViewById(R.id.textPoss17);
		textViewArray[17] = (TextView) findViewById(R.id.textPoss18);
		textViewArray[18] = (TextView) findViewById(R.id.textPoss19);
		textViewArray[19] = (TextView) findViewById(R.id.textPoss20);
		textViewArray[20] = (TextView) findViewById(R.id.textPoss21);
		textViewArray[21] = (TextView) findViewById(R.id.textPoss22);
		textViewArray[22] = (TextView) findViewById(R.id.textPoss23);
		textViewArray[23] = (TextView) findViewById(R.id.textPoss24);
		textViewArray[24] = (TextView) findViewById(R.id.textPoss25);
		textViewArray[25] = (TextView) findViewById(R.id.textPoss26);
		textViewArray[26] = (TextView) findViewById(R.id.textPoss27);
		textViewArray[27] = (TextView) findViewById(R.id.textPoss28);

		TextViewHeight = textViewArray[0].getHeight();

		TeamTableRow1 = (LinearLayout) findViewById(R.id.TeamTableRow1);
		TeamTableRow2 = (LinearLayout) findViewById(R.id.TeamTableRow2);
		TeamTableRow3 = (LinearLayout) findViewById(R.id.TeamTableRow3);
		TeamTableRowBack = (LinearLayout) findViewById(R.id.TeamTableRow3Back);
		TeamTableRowForward = (LinearLayout) findViewById(R.id.TeamTableRow3Forward);
		TeamTableRow4 = (LinearLayout) findViewById(R.id.TeamTableRow4);

		image = (ImageView) findViewById(R.id.teamImageView);
		
		editNums = (CheckBox)findViewById(R.id.chkEditNums);
		// Starts unticked every time, so editShirtNumbers also begins false.
		editNums.setChecked(false);
		editNums.setOnClickListener(this);				

		TVgame = (TextView) findViewById(R.id.posTVgameNo);
		TVagainst = (TextView) findViewById(R.id.textAgainstTeam);
		TVsquad = (TextView) findViewById(R.id.squadToUseTV);
		teamCopy = (Button)findViewById(R.id.teamCopy);
		
		// Mode 0 opens the preferences file in private mode.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		useSquadNos = settings.getBoolean("useSquadNos", false);
		// With squad numbers on, editPosLL is made invisible, which hides it but keeps its space
		// in the layout.
		if (useSquadNos == true) {
			editPosLL.setVisibility(LinearLayout.INVISIBLE);
		}
		
		// LoadSavedGame also sets shownGame to the same number, so the first view is the editable
		// game. A saved value below 1 shows a toast and finishes the activity.
		game = String.valueOf(LoadSavedGame());
		teamSize = db.getGameTeamSize(game);		
		// numOfPlayersOnTeam reads the team size from the database again and lets Common turn it
		// into an on-field count.
		numOnField = (numOfPlayersOnTeam(game));
		numOfPlayers = numOnField + numOfSubs;

		String oppos = getOpposition(game);
		TVagainst.setText(oppos);
		
		// getHint reads the team size of tempGame, so tempGame must match game before setTags
		// runs.
		tempGame = game;
			
		// Needs teamSize, which was set above. It must run before ScreenSize, because ScreenSize
		// calls setButtonSizes, which reads the flags.
		setTheFives();
		
		ScreenSize();
		
		//SETTAGS
		setTags();
		
		LoadPositions(game);
		// TVgame keeps the saved game number; nothing else changes it, so it stays fixed while
		// swipes change textShownGame.
		TVgame.setText("" + LoadSavedGame());
		
		String squad2Use = getSquad(game);
		TVsquad.setText(squad2Use);
		textShownGame.setText("" + shownGame);
		
		// Flings go to MyGestureListener, which moves between games.
		gesturedetector = new GestureDetector(new MyGestureListener());
		
		// Every touch on the layout is passed to the detector and consumed, so swipes over the
		// pitch area are recognised.
		rl.setOnTouchListener(new OnTouchListener() {
			 @SuppressLint("ClickableViewAccessibility")
			 public boolean onTouch(View v, MotionEvent event) {
				 gesturedetector.onTouchEvent(event);
				 return true;
				 }
			 });		
		
		// An empty click listener makes the layout clickable without adding any action.
		rl.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
			} 
		});
						
		teamCopy.setOnClickListener( new Button.OnClickListener() {
			public void onClick(View v) {
				copyTeam();
			}
		});

		// Tapping the team image sends the team list, the same as the share menu item.
		image.setOnClickListener( new ImageView.OnClickListener() {
			public void onClick(View v) {
				writePositions();
			}
		});
		
		// The same checks also run at the end of LoadPositions. The name check goes first because
		// it redraws all boxes.
		checkNameRepeats();
		if (useSquadNos == false) {
			checkNumberRepeats();
		}
		
		// Client for App Indexing; it is connected in onStart and disconnected in onStop.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	/**
	 * Passes the game's stored team size to Common, which returns the number of on-field players.
	 */
	public int numOfPlayersOnTeam(String game) {
		int totalPlayers = Common.numOfPlayersOnTeam(this, db.getGameTeamSize(game));
		return totalPlayers;
	}

	/**
	 * Asks for confirmation before doCopyTeam overwrites the saved game's lineup with the
	 * displayed game's lineup.
	 */
	private void copyTeam() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIconAttribute(android.R.attr.alertDialogIcon)
		.setTitle("Copy Selection?")
		.setMessage("Do you want to copy this lineup?")
		.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				doCopyTeam();
			}
		})
		.setNegativeButton(getString(R.string.no), null)
		;
		Dialog d = builder.show();
	    // Looks up the platform title divider by its resource name and tints it. If no such view
	    // is found, the tint is skipped.
	    int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
	    View divider = d.findViewById(dividerId);
	    if (divider != null) divider.setBackgroundResource(R.color.CornflowerBlue);
	}

	/**
	 * Copies the displayed game (shownGame) into the saved game (game). It first clears positions
	 * 01 up to numOfPlayers in game, then writes each stored row of the source game into game.
	 */
	private void doCopyTeam() {
		Common.shortToast(getApplicationContext(), root, "Lineup Copied");
		
		String sourceGame = "" + shownGame;
		
	    for (int i = 1; i <= numOfPlayers; i++) {
	    	String currentPosition = "" + i;
	    	// Position keys are two digits, so 1 becomes 01 and 12 stays 12.
	    	if (i < 10) { currentPosition = "0" + i; }
	        Team team = new Team();
	        team.setGame(game);
	        team.setPosition(currentPosition);
	        team.setPlayerShirtNum(currentPosition);
	        team.setPlayer_name("");
	        db.deletePosition(team);
	    }

		List<Team> teamList = db.getATeam(sourceGame);
		// Each source row keeps its position, shirt number and name; only its game is changed
		// before it is written.
		for (Team cn : teamList) {
	        cn.setGame(game);
	        db.updatePosition(cn);
		}
		
	    // tempGame still names the source game here. handleCopy only shows the copy button when
	    // both games share a team size, so setTags gives the same hints the saved game needs.
	    setTags();
		LoadPositions(game);
		// After copying, the view returns to the saved game and the button is hidden (4 is
		// View.INVISIBLE).
		shownGame = intSavedGame();
		textShownGame.setText("" + shownGame);
		teamCopy.setVisibility(4);
	}

	/**
	 * Reads the saved game number like LoadSavedGame, but without the toast, the finish call or
	 * the change to shownGame.
	 */
	private int intSavedGame() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		int saved_game_no = settings.getInt("saved_game", 0);
		return saved_game_no;
	}

	/**
	 * Shows the copy button only when the displayed game differs from the saved game and both have
	 * the same team size. 0 is View.VISIBLE and 4 is View.INVISIBLE. If either game or either team
	 * size is missing, the button keeps its current visibility.
	 */
	private void handleCopy() {
		String sourceGame = "" + shownGame;
		
		Game sourceGm = db.getAGame(sourceGame);
		Game destGame = db.getAGame(game);
		
		if (sourceGm != null && destGame != null) {
			if (sourceGm.getTeamSize() != null && destGame.getTeamSize() != null) {	
				if (sourceGm.getTeamSize().equals(destGame.getTeamSize()) 
						&& !sourceGame.equals(game)) {
					teamCopy.setVisibility(0);
				}
				else 
				{ 
					teamCopy.setVisibility(4); 
				}
			}
		}
	}

	/**
	 * Returns the name of the player table the game uses, which TVsquad shows; onCreateContextMenu
	 * treats a null table as all players.
	 */
	private String getSquad(String game) {
		Game gm = db.getAGame(game);
		String table = gm._player_table;
		return table;
	}
		
	/**
	 * Lets the views handle the event first, then also gives it to the gesture detector, so a
	 * swipe is caught even when it starts on a box. The detector's result is returned.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gesturedetector.onTouchEvent(ev);
	}
	
	/**
	 * Returns true for down, move, up, cancel and outside without doing anything else; any other
	 * action goes to Activity's default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = MotionEventCompat.getActionMasked(event);
		switch(action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_OUTSIDE:
			break;
		default:
			return super.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * Marks every pair of visible boxes that show the same two-character number in red and makes
	 * both flash. A first pass redraws all visible boxes in normal colours and removes their
	 * animations, so marks from an earlier check disappear. An empty box reads its hint as its
	 * number, so empty boxes match only when their hints match.
	 */
	public void checkNumberRepeats() {
		
		for(int l=0; l<=27; l++) {
			if(textViewArray[l].getVisibility() == View.VISIBLE) {
				// Number and name are read back from the box text before the redraw, so the box
				// keeps the same content.
				String resetNumIn = getNumberFromTV(textViewArray[l]);
				String resetNameIn = getNameFromTV(textViewArray[l]);
				setTVHtml(textViewArray[l], resetNumIn, resetNameIn);
				textViewArray[l].setAnimation(null);
		    }
		}
		
		for (int i = 0; i <= 27; i++) {
			if(textViewArray[i].getVisibility() == View.VISIBLE) {
				String playerToCheckA = getNumberFromTV(textViewArray[i]);
				// only compares against earlier positions, so each pair is checked once
				for (int j = 0; j <= 27 && j != i; j++) {
					if(textViewArray[j].getVisibility() == View.VISIBLE) {
						String playerToCheckB = getNumberFromTV(textViewArray[j]);
						// Example: if boxes 3 and 7 both begin with 08, both are redrawn with a
						// red number and both flash.
						if (playerToCheckA.equals(playerToCheckB)) {
							setTVHtmlRed(textViewArray[i], getNumberFromTV(textViewArray[i]), getNameFromTV(textViewArray[i]));
							setTVHtmlRed(textViewArray[j], getNumberFromTV(textViewArray[j]), getNameFromTV(textViewArray[j]));
							// setAnimation only attaches the flash; the first pass of the next
							// check removes it with setAnimation(null).
							textViewArray[i].setAnimation(AnimationUtils.loadAnimation(AssignPositions1Activity.this, R.anim.flash_leave_now));
							textViewArray[j].setAnimation(AnimationUtils.loadAnimation(AssignPositions1Activity.this, R.anim.flash_leave_now));
						}
			    	}
		    	}
			}
		}
	}
		

	/**
	 * Runs the same two-pass check as checkNumberRepeats, but compares names read by
	 * getNameFromTV. Its reset pass also removes the red marks and flashes that checkNumberRepeats
	 * set, which is why every caller runs the name check before the number check.
	 */
	public void checkNameRepeats() {
		
		for(int l=0; l<=27; l++) {
			if(textViewArray[l].getVisibility() == View.VISIBLE) {
				String resetNumIn = getNumberFromTV(textViewArray[l]);
				String resetNameIn = getNameFromTV(textViewArray[l]);
				setTVHtml(textViewArray[l], resetNumIn, resetNameIn);
				textViewArray[l].setAnimation(null);
			}
		}

		for (int i = 0; i <= 27; i++) {
			if(textViewArray[i].getVisibility() == View.VISIBLE) {
				// After the reset pass, an empty box reads its number back as its name, so empty
				// boxes with different numbers are not reported as repeats.
				String playerToCheckA = getNameFromTV(textViewArray[i]);
				// only compares against earlier positions, so each pair is checked once
				for (int j = 0; j <= 27 && j != i; j++) {
					if(textViewArray[j].getVisibility() == View.VISIBLE) {
						String playerToCheckB = getNameFromTV(textViewArray[j]);
						if (playerToCheckA.equals(playerToCheckB)) {
							setTVHtmlRed(textViewArray[i], getNumberFromTV(textViewArray[i]), getNameFromTV(textViewArray[i]));
							setTVHtmlRed(textViewArray[j], getNumberFromTV(textViewArray[j]), getNameFromTV(textViewArray[j]));
							textViewArray[i].setAnimation(AnimationUtils.loadAnimation(AssignPositions1Activity.this, R.anim.flash_leave_now));
							textViewArray[j].setAnimation(AnimationUtils.loadAnimation(AssignPositions1Activity.this, R.anim.flash_leave_now));
						}
					}
				}
			}
		}
	}

	/**
	 * Recovers the player name from box text that setTVHtml lays out as number, first line, second
	 * line. Example: 08\nAnn Marie\nSmith joins to 08 Ann Marie Smith, and dropping the first
	 * three characters (the two-digit number and a space) gives Ann Marie Smith. Empty text, or
	 * text that is exactly two line breaks, gives an empty string. Text with a single line is
	 * returned whole.
	 */
	public String getNameFromTV(TextView tv) {
		StringBuilder out = new StringBuilder();
		String retStr = "";
		String tvString = tv.getText().toString();
		if (tvString != null) {
		if(!tvString.equals("") && !tvString.equals("\n\n")) {
			String[] currPlayer = tvString.split("\n");
			String tvNum = currPlayer[0];
			if (currPlayer.length > 1) {
				List<String> words = Arrays.asList(currPlayer);
				Iterator<String> wordIter = words.iterator();
				while (wordIter.hasNext()) {
					out.append(wordIter.next());
					if (wordIter.hasNext()) {
					  out.append(" ");
					}
				}
				retStr = out.substring(3, out.length());
			}
			else retStr = tvNum;
		}
		}
		return retStr;
	}
	
	/**
	 * Returns the first two characters of the box text, which is where setTVHtml puts the number.
	 * Text of one character or less, or text starting with two line breaks, gives the box's hint
	 * instead. Example: 11\nJo\nBloggs gives 11, and an empty box with hint 07 gives 07.
	 */
	public String getNumberFromTV(TextView tv) {
		String tvString = tv.getText().toString();
		String retNum;
		if (tvString.length() > 1) { 
			if (!tvString.substring(0, 2).equals("\n\n")) {
			retNum = tvString.substring(0, 2); 
			}
			else retNum = tv.getHint().toString();
		}
		else retNum = tv.getHint().toString();
		
		return retNum;
	}
	
	/**
	 * Measures the screen and derives the box height, width and text size for setButtonSizes.
	 * Example: a squad line height of 40 px gives textHeight 320, ButtonStarts 960 and a box
	 * height of 120. At density 2 that makes a text size of 120 / 8 = 15.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings({ "unused" })
	public void ScreenSize() {
		Point size = new Point();
		WindowManager w = getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
	    w.getDefaultDisplay().getMetrics(outMetrics);
	    float f= outMetrics.widthPixels / outMetrics.xdpi;
	    float f1= outMetrics.heightPixels / outMetrics.ydpi;
	    float dev_dens=outMetrics.density;
	    int densityDpi = outMetrics.densityDpi;
       // getSize exists only from API 13; older versions use the deprecated width and height
       // getters.
       if (Build.VERSION.SDK_INT >= 13) {
    	   w.getDefaultDisplay().getSize(size);
    	   Measuredwidth = size.x;
    	   Measuredheight = size.y;
       } else {
           Display d = w.getDefaultDisplay();
           Measuredwidth = d.getWidth();
           Measuredheight = d.getHeight();
       }
				
		int restPx = (Measuredheight / 8) - 5;
		
	    Rect rectgle= new Rect();
	    Window window= getWindow();
	    window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
	    int StatusBarHeight= rectgle.top;
	    int contentViewTop= 
	    		window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
	    
        ViewGroup.MarginLayoutParams vlp;
	    // The margins of box 1 are used as the margins for all boxes.
	    vlp = (ViewGroup.MarginLayoutParams) textViewArray[1].getLayoutParams();  
        int butRmar = vlp.rightMargin;
        int butBmar = vlp.bottomMargin;
        int butLmar = vlp.leftMargin;
        int butTmar = vlp.topMargin;
        
        int mars = butLmar * 12;
	    
	     int titleBarHeight= contentViewTop - StatusBarHeight;
	     int textHeight =  TVsquad.getLineHeight() * 8;
	     int ButtonStarts = textHeight * 3;
	     
	     int idealButtonHeight = ButtonStarts / 8;
	     // A quarter of the width inside the outer margins, less three margins. Example: 1080 px
	     // wide with 8 px margins gives (1080 - 16) / 4 - 24 = 242 px.
	     int idealButtonWidth = (Measuredwidth - (butLmar + butRmar)) / 4 - (butLmar + butRmar + butRmar);

	     // Divides the box height by four times the density, giving a size in dip.
	     buttTextSizeText = idealButtonHeight / (4 * dev_dens);

		setButtonSizes(idealButtonHeight, idealButtonWidth, buttTextSizeText, butLmar);
	}

	/**
	 * Draws a box as a small bold number above a name split over two lines, and returns the HTML
	 * it used. With squad numbers on, the number is the player's squad number, unless the database
	 * answers XX, in which case the given number is kept. A name of x shows only the given number
	 * as plain text.
	 */
	public String setTVHtml(TextView sentTV, String numIn, String nameIn) {
		
		String num = numIn;
		if(useSquadNos == true) {
			num = db.getSquadNum(nameIn);
			if(num.equals("XX")) {
				num = numIn;
			}
		}
		
		String firstLine = "";
		String secondLine = "";
		
		// Two words give one word per line; three words put the first two on line one; four words
		// put two on each line. Any other count leaves both lines empty, so only the number shows.
		String[] barrells = nameIn.split(" ");
		if(barrells.length == 2) {
			firstLine = barrells[0];
			secondLine = barrells[1];
		}
		if(barrells.length == 3) {
			firstLine = barrells[0] + " " + barrells[1];
			secondLine = barrells[2];
		}
		if(barrells.length == 4) {
			firstLine = barrells[0] + " " + barrells[1];
			secondLine = barrells[2] + " " + barrells[3];
		}
		// Size is set in dip here, while setTags sets the same value in the default unit.
		sentTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
		String returnString = "";
		if (!nameIn.equals("x")) {
		returnString = "<font color='#285244'><small><b>" + num + "</b></small></font><br>" + 
				"<font color='#000000'>" + firstLine + "<br>" + secondLine + "</font>";
		}
		else returnString = numIn;
		sentTV.setText(Html.fromHtml( returnString ));
		return returnString;
	}
	
	/**
	 * Same layout and number rules as setTVHtml, but the number is drawn in red. The repeat checks
	 * use it to mark clashes, and the next check's reset pass draws the box normally again.
	 */
	public String setTVHtmlRed(TextView sentTV, String numIn, String nameIn) {
		
		String num = numIn;
		if(useSquadNos == true) {
			num = db.getSquadNum(nameIn);
			if(num.equals("XX")) {
				num = numIn;
			}
		}
		
		String firstLine = "";
		String secondLine = "";
		
		String[] barrells = nameIn.split(" ");
		if(barrells.length == 2) {
			firstLine = barrells[0];
			secondLine = barrells[1];
		}
		if(barrells.length == 3) {
			firstLine = barrells[0] + " " + barrells[1];
			secondLine = barrells[2];
		}
		if(barrells.length == 4) {
			firstLine = barrells[0] + " " + barrells[1];
			secondLine = barrells[2] + " " + barrells[3];
		}
		sentTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
		String returnString = "";
		if(!nameIn.equals("x")) {
			returnString = "<font color='#FF0000'><small><b>" + num + "</b></small></font><br>" + 
				"<font color='#000000'>" + firstLine + "<br>" + secondLine + "</font>";
		}
		else returnString = numIn;
		sentTV.setText(Html.fromHtml( returnString ));
		return returnString;
	}
	
	
	/**
	 * Gives the 16 field boxes, 0 to 15, a common height and margin and leaves the substitute
	 * boxes as the layout sets them. Large boxes take the given width, made 1.8 times wider in
	 * landscape; rows of five use a smaller width. Example: 1080 px wide with 8 px margins gives
	 * (1080 - 16) / 5 - 16 = 196 px.
	 */
	private void setButtonSizes(int height, int width, float newTextSize, int margins){
	    Configuration config = getResources().getConfiguration();

	    if ( config.orientation == Configuration.ORIENTATION_LANDSCAPE )
        {
             width = (int) (width * 1.8);
        }	

		int idealSmallButtonWidth = (Measuredwidth - (margins + margins)) / 5 - (margins * 2);

		for(int i=0; i< 16; i++)
		{			
			LinearLayout.LayoutParams smParms = new LinearLayout.LayoutParams(idealSmallButtonWidth, height);
			LinearLayout.LayoutParams lgParms = new LinearLayout.LayoutParams(width, height);
			smParms.setMargins(margins, margins, margins, margins);
			lgParms.setMargins(margins, margins, margins, margins);
			textViewArray[i].setLayoutParams(lgParms);
			// The five-across rows are boxes 1 to 5 for fiveBacks and boxes 6 to 10 for fiveMids.
			if (fiveBacks) { if (i >= 1 && i<= 5) {textViewArray[i].setLayoutParams(smParms);} }
			if (fiveMids) { if (i >= 6 && i<= 10) {textViewArray[i].setLayoutParams(smParms);} }
			
			textViewArray[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, newTextSize);
			
			// Turns off wrapping, so a long name is cut off instead of spilling onto extra lines.
			textViewArray[i].setHorizontallyScrolling(true);
		}
	}
	
	/**
	 * Gives each of boxes 0 to 27 its position label as hint from getHint, using the team size of
	 * tempGame. LoadPositions, writePositions and onContextItemSelected use the hint as the
	 * database position key, so setTags must run for a game before any of them.
	 */
	public void setTags()
	{		
		for(int i=0; i<= 27; i++)
		{ 
	    	String newHint = getHint(i);
			textViewArray[i].setHint(newHint);			
			// setTextSize without a unit uses scaled pixels.
			textViewArray[i].setTextSize(buttTextSizeText);
		}
	}
	
	/**
	 * Only the checkbox uses this listener. With squad numbers on, the tick is undone and a toast
	 * explains why; otherwise editShirtNumbers follows the checkbox.
	 */
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId())
		{
		case R.id.chkEditNums:{
			  	if(useSquadNos == false) {
			  		editShirtNumbers = editNums.isChecked();
			  	}
			  	else{
			  		editNums.setChecked(false);
			  		String toastText = getString(R.string.you_have_selected_squad_numbers_unselect_in_main_screen_to_change_position_numbers);
					Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG);
					toast.setGravity(49, 0, 100);
					toast.show();
			  	}
			  break;
		  	}
	  	}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.assign_positions1, menu);
		return true;
	}
	
	/**
	 * The share item mails the team list; Home navigates up to the parent activity in the same
	 * task.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	      // Handle item selection
	      switch (item.getItemId())
	      {
	      case R.id.teamListShare:
	    	writePositions();
	        return true;
          case android.R.id.home:
              // This is called when the Home (Up) button is pressed
              // in the Action Bar.
              NavUtils.navigateUpFromSameTask(this);
              return true;
	      default:
	        return super.onOptionsItemSelected(item);
	      }
	}		    

	/**
	 * Builds a plain-text team list for the displayed game, shownGame, and hands it to
	 * Common.sendEmail with a title. After the game details, each box whose hint has a stored
	 * player adds a line with the hint and the name. The Subs heading is added just before box
	 * 16's line, so it appears only when box 16 holds a player.
	 */
	private void writePositions()
	{     
		String game = String.valueOf(shownGame);
		// Also sets the shared teamSize to the displayed game's team size.
		teamSize = db.getGameTeamSize(game);
        Game currGame = db.getAGame(game);
        
		String reportString = getString(R.string.team_list_for_game_) + currGame._id + "\n";
		reportString += "Vs: " + currGame._opposition + "\n";
		reportString += getString(R.string.competition_) + currGame._game_name + "\n";
		reportString += getString(R.string.venue_) + currGame._venue + "\n";
		reportString += getString(R.string.date_) + currGame._date + "\n";
		reportString += getString(R.string.time_) + currGame._time + "\n";
		
		for (int i = 0; i <= 27; i++)
		{
			String position = textViewArray[i].getHint().toString();
			name = textViewArray[i].getText().toString();
	        // The name comes from the database by hint rather than from the box text, so the list
	        // reflects stored data.
	        String player = db.getTeam(game, position).getPlayer_name();
            if (player != null) {
	        	if (i == 16)
	        	{	reportString += "\nSubs \n";	}
	            reportString += textViewArray[i].getHint() + " " + player + "\n";
            }
		}
		
		Common.sendEmail(this, getString(R.string.team_list), reportString);
	}

	/**
	 * Opens the box's context menu on a single tap. The view is registered only for as long as it
	 * takes to open the menu.
	 */
	public void onViewClickEvent(View sender) {
		
		registerForContextMenu(sender);
	    openContextMenu(sender);
	    unregisterForContextMenu(sender);
	}

	/**
	 * When the displayed game is not the saved game, a toast appears and no items are added.
	 * Otherwise the menu gets a clear item if the box has text, then either the squad players not
	 * yet placed or the numbers 00 to 100.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
	
		// Edits are allowed only on the saved game; this is decided by comparing the text form of
		// shownGame with game.
		if(!("" + shownGame).equals(game))
		{
			String toastText = getString(R.string.only_players_for_game_) + game + "\n" + getString(R.string._can_be_changed);
			Common.longToast(this, root, toastText);
		}
		else
		{
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.squad_context_menu, menu);
	    super.onCreateContextMenu(menu, v, menuInfo);
	    // Stored so onContextItemSelected knows which box the chosen item applies to.
	    lastContextMenuView = v;
	    
	    String posName = "";
	    if(v instanceof TextView) {
      	  TextView textView = (TextView)v;
      	  posName = textView.getText().toString();
	    }

	    boolean playerAdded = false;
	    // Any text counts, including a number the repeat checks drew into an empty box, so such a
	    // box also gets the clear item.
	    if (!posName.equals("")){
	    	menu.add(getString(R.string.clear_position));
		    playerAdded = true;
	    }
	    	
	    // Player mode: the list comes from the squad table chosen for the saved game, or from the
	    // full squad when squad numbers are on.
	    if (editShirtNumbers == false)
	    {
	    	//load squad depending on what has been selected for the game
	    	Game gameToGet = db.getAGame(game);
	    	String table = gameToGet._player_table;
	    	// A game with no table set uses the all-players list.
	    	if (table == null) { table = getString(R.string.all_players); }
			Cursor mCursor;
			if (useSquadNos == false)
			{
				if (table.equals(getString(R.string.all_players)))
				{
					mCursor = db.fetchSquad();
				}
				else
				{
					mCursor = db.fetchSpecificSquad(table);
					if(mCursor == null) {
						String toastText = "Error";
						Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
						toast.setGravity(17, 0, 100);
						toast.show();
					}
				}
			}
			else
			{
				mCursor = db.fetchFullSquad();
			}
	    	
	    	menu.setHeaderTitle(getString(R.string.choose_a_player));
        	
        	// Collects the names already in any box, read the same way as getNameFromTV, so no
        	// player is offered twice.
        	ArrayList<String> alreadySelected = new ArrayList<String>();
        	
        	for(int j = 0; j <= 27; j++) {
        			if (textViewArray[j].getText().toString() != null) {
        			String tvClicked = textViewArray[j].getText().toString();
        			String[] currPlayer = tvClicked.split("\n");
    	  	        int numArrayElements = currPlayer.length;
    	  	        // Boxes with a single line, such as empty or number-only boxes, add no name.
    	  	        if (numArrayElements > 1) {
    		        List<String> words = Arrays.asList(currPlayer);
    		        Iterator<String> wordIter = words.iterator();
    		        StringBuilder out = new StringBuilder();
    		        while (wordIter.hasNext()) {
    		          out.append(wordIter.next());
    		          if (wordIter.hasNext()) {
    		            out.append(" ");
    		          }
    		        }
        	        // Drops the two-digit number and the space after it.
        	        alreadySelected.add(out.toString().substring(3, out.toString().length()));
    	  	        }
    			}
        	}

			if (mCursor != null) {
				mCursor.moveToFirst();
				while (!mCursor.isAfterLast()) {
					if(useSquadNos == false)
					{
			        	// Without squad numbers, column 0 is compared and is also the item title.
			        	if (alreadySelected.contains((mCursor.getString(0))) == false){
							playerAdded = true;
							menu.add(Menu.NONE, v.getId(), Menu.NONE, mCursor.getString(0));
			        	}
					}
					else
					{
						// With squad numbers, column 1 is compared, and the title shows column 0
						// and column 1 joined by a spaced colon. onContextItemSelected takes the
						// part after that separator as the name.
						if(alreadySelected.contains((mCursor.getString(1))) == false){
							playerAdded = true;
							menu.add(Menu.NONE, v.getId(), Menu.NONE, mCursor.getString(0) + " : " + mCursor.getString(1));
						}
					}
					mCursor.moveToNext();
				}
			}
			else {
				String toastText = getString(R.string.you_need_to_add_players_to_your_squad_);
				Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
				toast.setGravity(17, 0, 100);
				toast.show();
			}
			// Also warns when no player was added and the box was empty, for example when every
			// listed player is already placed.
			if(playerAdded == false) {
				String toastText = getString(R.string.you_need_to_add_players_to_your_squad_);
				Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
				toast.setGravity(17, 0, 100);
				toast.show();
			}
	    }
	    else
	    {
	    	// Number mode lists 101 items: 00 to 09 padded to two digits, and 10 to 100 as they
	    	// are.
	    	for (int i=0; i <= 100; i++) {
	    		if (i < 10) {
				  menu.add(Menu.NONE, v.getId(), Menu.NONE, "0" + i);
	    		} 
	    		else {
	    		  menu.add(Menu.NONE, v.getId(), Menu.NONE, "" + i);
	    		}
			}
	    	}
	    }
	}

	/**
	 * Applies the chosen item to the box in lastContextMenuView and writes to the saved game. The
	 * box hint is the position key, and its tag is the number that translatePosition turns into a
	 * shirt number. The three outcomes are clearing the position, placing a player, or setting a
	 * shirt number for a box that already holds a player. Every outcome ends with both repeat
	 * checks.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		String selItem = item.toString();
		TextView tv = (TextView) lastContextMenuView;
		// Also sets shownGame back to the saved game.
		game = LoadSavedGame();
		position = (String) tv.getHint();
		// The cast needs the tag to be a String; translatePosition parses it as a number and
		// treats anything else as 0.
		String PositionNumber = (String) lastContextMenuView.getTag();
		
		if (selItem.equals(getString(R.string.clear_position)))
		{
		  name = "";
		  tv.setText("");
		  // Asks the database for the row id of this game and position; an id of 0 or less means
		  // nothing is stored, so nothing is cleared.
		  int x = db.getPositionToClearID(game, position);
		  if(x > 0) {db.clearPosition(x);}
		  rl.invalidate();
		}
		else
		{
		  if (editShirtNumbers == false) {
				name = (String) item.getTitle();
				if (useSquadNos) {
					// Titles in this mode are column 0 and the name joined by a spaced colon; a
					// title without that separator leaves the name empty.
					String[] temp = name.split(" : ");
					if (temp.length > 1) {
						name = temp[1];
					}
					else {name = "";}
				}
				
				teamSize = db.getGameTeamSize(game);
				// The stored shirt number comes from the tag and the team size, not from the hint;
				// see translatePosition.
				String translatedPosition = translatePosition(PositionNumber,
						teamSize);
				if (!useSquadNos) {
					// Without squad numbers, the box shows its hint as the number.
					setTVHtml(tv, tv.getHint().toString(), name);
				} else {
					setTVHtml(tv, db.getSquadNum(name), name);
				}
				// updateTeam writes the game, position, shirt number and name for this box.
				Team team = new Team();
				team.setGame("" + game);
				team.setPlayerShirtNum(translatedPosition);
				team.setPosition(position);
				team.setPlayer_name(name);

				db.updateTeam(team);

				rl.invalidate();
		  }
		  else {
			  // Shirt-number mode changes only a box that already holds a player; the name is read
			  // back from the box text.
			  String playerName = getNameFromTV(tv);
			  // An empty box that the repeat checks redrew reads back its number as the name.
			  if(!playerName.equals("") && !playerName.equals(getNumberFromTV(tv))) {
				  name = playerName;
				  teamSize = db.getGameTeamSize(game);
				  Team team = new Team();
				  team.setGame("" + game);
				  // The chosen number item, such as 07, becomes the stored shirt number and is
				  // drawn in the box.
				  team.setPlayerShirtNum((String) item.getTitle());
				  team.setPosition(position);
				  team.setPlayer_name(name);
				  db.updateTeam(team);
				  setTVHtml(tv, item.getTitle().toString(), name);
	   			  if (useSquadNos == false) {
	   				  checkNumberRepeats();
	   			  }
				  rl.invalidate();
			  }
		  }
		}
		// The name check runs first because it redraws every box and would otherwise wipe the
		// number check's red marks.
		checkNameRepeats();
		if (useSquadNos == false) {checkNumberRepeats();}
	  	return true;
	  }

	/**
	 * Turns a box tag into a two-digit shirt number for the given team size. Tag n gives the same
	 * label that getHint gives for box n - 1, since tags run one above box indices. Example: for
	 * entry 5, tag 8 gives 06; for entry 0, tag 21 goes to the default case and gives 21 - 5 = 16.
	 * A tag of 16 or 0, or one that is not a number, gives an empty string.
	 */
	public String translatePosition(String tag, String teamSize) {
		int myNum = 0;
		String returnString = "";
		
		// A parse failure leaves myNum at 0, which the case 0 branch maps to an empty string.
		try {
			myNum = Integer.parseInt(tag);
		} catch (NumberFormatException e) {}
		
      	// The index order of the teamSizes array decides every branch below, so reordering that
      	// array changes the results here and in getHint, LoadPositions, sortTheMids and
      	// setTheFives.
      	String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
		switch (myNum) {
		case 16:
			break;
		case 0:
			break;
		case 1:
			returnString = "01";
			break;
		case 2:
			if (teamSize.equals(TeamSizes[0])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "02"; }
			// Entry 19 is the only size for which this tag gives 05 instead of 02.
			if (teamSize.equals(TeamSizes[19])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "02"; }
			break;
		case 3:
			if (teamSize.equals(TeamSizes[0])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "03"; }
			break;
		case 4:
			if (teamSize.equals(TeamSizes[0])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "04"; }
			break;
		case 5:
			if (teamSize.equals(TeamSizes[0])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "03"; }
			break;
		case 6:
			if (teamSize.equals(TeamSizes[6])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "03"; }
			break;
		case 7:
			if (teamSize.equals(TeamSizes[0])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "05"; }
			break;
		case 8:
			if (teamSize.equals(TeamSizes[0])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "06"; }
			break;
		case 9:
			if (teamSize.equals(TeamSizes[0])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "07"; }
			break;
		case 10:
			if (teamSize.equals(TeamSizes[0])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "11"; }
			break;
		case 11:
			if (teamSize.equals(TeamSizes[1])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "03"; }
			break;
		case 12:
			if (teamSize.equals(TeamSizes[0])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "07"; }
			break;
		case 13:
			if (teamSize.equals(TeamSizes[0])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "08"; }
			break;
		case 14:
			if (teamSize.equals(TeamSizes[2])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "09"; }
			break;
		case 15:
			if (teamSize.equals(TeamSizes[3])) { returnString = "11"; }
			break;
		// Tags above 16 are substitutes and count up from an offset that depends on the size: 5
		// for most sizes, and 7, 8 or 9 for the others. Example: for entry 9, tag 20 gives 20 - 9
		// = 11, and tag 17 gives 8, padded to 08.
		default:  		
			int tempNum;
			if (teamSize.equals(TeamSizes[0])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[1])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[2])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[3])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[4])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[5])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[6])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[7])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[8])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[9])) { 
				tempNum = myNum - 9; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[10])) { 
				tempNum = myNum - 9; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[11])) { 
				tempNum = myNum - 7; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[12])) { 
				tempNum = myNum - 7; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[13])) { 
				tempNum = myNum - 7; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			// Entries 14 and 15 share an offset of 8.
			if (teamSize.equals(TeamSizes[14]) || teamSize.equals(TeamSizes[15])) { 
				tempNum = myNum - 8; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[16])) { 	
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[17])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[18])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[19])) { 
				tempNum = myNum - 5; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[20])) { 
				tempNum = myNum - 9; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[21])) { 
				tempNum = myNum - 7; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
			if (teamSize.equals(TeamSizes[22])) { 
				tempNum = myNum - 9; 
				if ((tempNum) < 10) 
				{ returnString = "0" + tempNum; }
				else returnString = "" + tempNum;
			}
		}
		return returnString;
	}
	
	/**
	 * Label for a box index under the team size of tempGame; setTags stores it as the box hint.
	 * Field boxes 0 to 14 use per-size tables, box 15 always gets an empty label, and boxes 16 to
	 * 27 count up from an offset. Example: for entry 0, index 20 gives 20 - 4 = 16; for entry 9,
	 * index 16 gives 8, padded to 08.
	 */
	public String getHint(int index)
	{
		String returnString = "";
		// The team size is read from the database again for every index, so one setTags call reads
		// it 28 times.
		teamSize = db.getGameTeamSize(tempGame);

      	String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
		switch (index) {
		case 15:
			break;
		case 0:
			// Box 0 is 01 for every size.
			returnString = "01";
			break;
		case 1:
			returnString = "02";
			if (teamSize.equals(TeamSizes[19])) { returnString = "05"; }
			break;
		case 2:
			if (teamSize.equals(TeamSizes[0])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "03"; }
			break;
		case 3:
			if (teamSize.equals(TeamSizes[0])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "04"; }
			break;
		case 4:
			if (teamSize.equals(TeamSizes[0])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "03"; }
			break;
		case 5:
			if (teamSize.equals(TeamSizes[6])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "03"; }
			break;
		case 6:
			if (teamSize.equals(TeamSizes[0])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "02"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "03"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "05"; }
			break;
		case 7:
			if (teamSize.equals(TeamSizes[0])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "06"; }
			break;
		case 8:
			if (teamSize.equals(TeamSizes[0])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "05"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[22])) { returnString = "07"; }
			break;
		case 9:
			if (teamSize.equals(TeamSizes[0])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "04"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "11"; }
			break;
		case 10:
			if (teamSize.equals(TeamSizes[1])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "03"; }
			break;
		case 11:
			if (teamSize.equals(TeamSizes[0])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[1])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[6])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[10])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[13])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[14])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[16])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[17])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "06"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "07"; }
			break;
		case 12:
			if (teamSize.equals(TeamSizes[0])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[2])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[5])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[7])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[9])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[12])) { returnString = "09"; }
			if (teamSize.equals(TeamSizes[15])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[18])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[19])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[20])) { returnString = "07"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "08"; }
			break;
		case 13:
			if (teamSize.equals(TeamSizes[2])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[3])) { returnString = "10"; }
			if (teamSize.equals(TeamSizes[4])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[8])) { returnString = "11"; }
			if (teamSize.equals(TeamSizes[11])) { returnString = "08"; }
			if (teamSize.equals(TeamSizes[21])) { returnString = "09"; }
			break;
		case 14:
			if (teamSize.equals(TeamSizes[3])) { returnString = "11"; }
			break;
		default:  		
			// Substitute offsets here are one less than in translatePosition because indices start
			// one below tags.
			if (teamSize.equals(TeamSizes[0])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[1])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[2])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[3])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[4])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[5])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[6])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[7])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[8])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[9])) { returnString = "" + (index - 8); }
			if (teamSize.equals(TeamSizes[10])) { returnString = "" + (index - 8); }
			if (teamSize.equals(TeamSizes[20])) { returnString = "" + (index - 8); }
			if (teamSize.equals(TeamSizes[22])) { returnString = "" + (index - 8); }
			if (teamSize.equals(TeamSizes[11])) { returnString = "" + (index - 6); }
			if (teamSize.equals(TeamSizes[12])) { returnString = "" + (index - 6); }
			if (teamSize.equals(TeamSizes[13])) { returnString = "" + (index - 6); }
			if (teamSize.equals(TeamSizes[14])) { returnString = "" + (index - 7); }
			if (teamSize.equals(TeamSizes[15])) { returnString = "" + (index - 7); }
			if (teamSize.equals(TeamSizes[16])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[17])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[18])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[19])) { returnString = "" + (index - 4); }
			if (teamSize.equals(TeamSizes[20])) { returnString = "" + (index - 8); }
			if (teamSize.equals(TeamSizes[21])) { returnString = "" + (index - 6); }
			// Pads single digits so labels match the two-digit position keys; for example, 8
			// becomes 08.
			if (returnString.length() == 1) { returnString = "0" + returnString; }
			break;
		}
		return returnString;
	}
	
	/**
	 * Returns the stored shirt number for a position of the saved game. If the database answers x,
	 * the position label itself is used.
	 */
	public String getShirtNum(String num)
	{
    String returnNum = db.getPlayerShirtNumForGame(game, num);
   	if (returnNum.equals("x")) {returnNum = num;}
   	return returnNum;
	}

    /**
     * Draws a player in box i. The stored shirt number is looked up only when the displayed game
     * equals the saved game, because getShirtNum always asks about the saved game; for other games
     * the hint is shown as the number.
     */
    private void setTextViewArrayPlayer(int i, String player) {
    	
    	// The typeface is created again from the asset on every call.
    	Typeface type = Typeface.createFromAsset(getAssets(),font); 
    	textViewArray[i].setTypeface(type);
        if (textShownGame.getText().toString().equals(TVgame.getText().toString())) {
        	String num = getShirtNum((String) textViewArray[i].getHint());
        	setTVHtml(textViewArray[i], num, player);
        } else {
        	String num = textViewArray[i].getHint().toString();
        	setTVHtml(textViewArray[i], num, player);
        }
    }
    
    /**
     * Moves a midfield box to the forward row when the team size is one of entries 16 to 20 and
     * row is f. A row of b matches no branch, so those calls leave the box in the midfield row
     * where LoadPositions has just put it. Each move first removes the view from its parent,
     * because a view can have only one parent.
     */
    public void sortTheMids(TextView view, String row) {

    	String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
    		
        if (teamSize.equals(TeamSizes[16]) && row.equals("f")) {
    		((ViewGroup)view.getParent()).removeView(view);
    		TeamTableRowForward.addView(view);
        }
        if (teamSize.equals(TeamSizes[17]) && row.equals("f")) {
    		((ViewGroup)view.getParent()).removeView(view);
    		TeamTableRowForward.addView(view);
        }
        if (teamSize.equals(TeamSizes[18]) && row.equals("f")) {
    		((ViewGroup)view.getParent()).removeView(view);
    		TeamTableRowForward.addView(view);
        }
        if (teamSize.equals(TeamSizes[19]) && row.equals("f")) {
    		((ViewGroup)view.getParent()).removeView(view);
    		TeamTableRowForward.addView(view);
        }
        if (teamSize.equals(TeamSizes[20]) && row.equals("f")) {
    		((ViewGroup)view.getParent()).removeView(view);
    		TeamTableRowForward.addView(view);
        }
    }

    /**
     * Fills the boxes for a game from the database, using each box's hint as the position key.
     * Boxes are made visible, the midfield row is reset, and field boxes 0 to 15 are filled,
     * hidden or moved according to the team size. Substitutes 16 to 27 are filled next, and the
     * repeat checks run last. A position with no stored player leaves its box empty.
     */
    private void LoadPositions(String gamePositions) {
    	
    	//Initialise
  	    teamSize = db.getGameTeamSize(gamePositions);
      	String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
		
  	    // Copy-button visibility is worked out again on every load, including after each swipe.
  	    handleCopy();
  	    
  	    // Visibility is reset before any hiding, so a box hidden for one game's size shows again
  	    // for another game.
  	    for (int i = 0; i < numOfPlayers; i++) { textViewArray[i].setVisibility(View.VISIBLE); }
  	    // The midfield boxes go back to their own row in order, so a box that sortTheMids moved
  	    // forward for an earlier game's team size comes back.
  	    for (int i = 6; i <= 10; i++) {
  	    	((ViewGroup)textViewArray[i].getParent()).removeView(textViewArray[i]);
  	    	TeamTableRow3.addView(textViewArray[i]);
  	    }
    
	    //Game Players
	    for (int i = 0; i <= 15; i++) {
	    	String position = textViewArray[i].getHint().toString();
	        // A null player name empties the box.
	        String player = db.getTeam(gamePositions, position).getPlayer_name();
	        switch (i)
	        {
	        case 0:  		if (player != null) { setTextViewArrayPlayer(i, player); }
						else { textViewArray[i].setText(""); }
						break;
	        case 1:         if (player != null) {setTextViewArrayPlayer(i, player); }
						else { textViewArray[i].setText(""); }
						break;
	        // Each case either hides the box (View.GONE, taking no space) for the listed sizes or
	        // fills it.
	        case 2:         if(teamSize.equals(TeamSizes[20])) {
			    			textViewArray[i].setVisibility(View.GONE);
			    			}
			    			else { 
			    				if (player != null) {setTextViewArrayPlayer(i, player); }
			    				else { textViewArray[i].setText(""); }
			    			}
	        				break;
	        case 3:         if(teamSize.equals(TeamSizes[9]) || teamSize.equals(TeamSizes[10]) || teamSize.equals(TeamSizes[20]) || teamSize.equals(TeamSizes[21])) {
			    			textViewArray[i].setVisibility(View.GONE);
			    			}
			    			else { 
					    		if (player != null) {setTextViewArrayPlayer(i, player); }
									else { textViewArray[i].setText(""); }
			    			}
	        				break;
	        case 4:         if(teamSize.equals(TeamSizes[3]) || teamSize.equals(TeamSizes[4]) || teamSize.equals(TeamSizes[5])
    				  		|| teamSize.equals(TeamSizes[9]) || teamSize.equals(TeamSizes[10]) || teamSize.equals(TeamSizes[11])
				  			|| teamSize.equals(TeamSizes[12]) || teamSize.equals(TeamSizes[13]) || teamSize.equals(TeamSizes[15])
				  			|| teamSize.equals(TeamSizes[19]) || teamSize.equals(TeamSizes[20]) || teamSize.equals(TeamSizes[21])
				  			|| teamSize.equals(TeamSizes[22])) {
			    		textViewArray[i].setVisibility(View.GONE);
			    		}
			    		else { 
					    	if (player != null) {setTextViewArrayPlayer(i, player); }
								else { textViewArray[i].setText(""); }
			    			}
						break;
	        case 5:         if(teamSize.equals(TeamSizes[0]) || teamSize.equals(TeamSizes[1]) || teamSize.equals(TeamSizes[2])
	        				|| teamSize.equals(TeamSizes[3]) || teamSize.equals(TeamSizes[4]) || teamSize.equals(TeamSizes[5])
	        				|| teamSize.equals(TeamSizes[9]) || teamSize.equals(TeamSizes[10]) || teamSize.equals(TeamSizes[11])
	        				|| teamSize.equals(TeamSizes[12]) || teamSize.equals(TeamSizes[13]) || teamSize.equals(TeamSizes[14])
							|| teamSize.equals(TeamSizes[15]) || teamSize.equals(TeamSizes[16]) || teamSize.equals(TeamSizes[17])
							|| teamSize.equals(TeamSizes[18]) || teamSize.equals(TeamSizes[19]) || teamSize.equals(TeamSizes[20])
							|| teamSize.equals(TeamSizes[21]) || teamSize.equals(TeamSizes[22])) {
			    		textViewArray[i].setVisibility(View.GONE);
			    		}
			    		else {
					    	if (player != null) {setTextViewArrayPlayer(i, player); }
								else { textViewArray[i].setText(""); }
			    			}
						break;
	        case 6:         if (player != null) { setTextViewArrayPlayer(i, player); }
	        				else {textViewArray[i].setText("");}
	        				// Box 6 is filled here but never moved, because the b call matches no
	        				// branch in sortTheMids.
	        				if (teamSize.equals(TeamSizes[16]) || teamSize.equals(TeamSizes[17]) || teamSize.equals(TeamSizes[18])
	        					|| teamSize.equals(TeamSizes[19]) || teamSize.equals(TeamSizes[20])) {
	        					sortTheMids(textViewArray[i], "b");
	        				}
	        				break;
	        case 7:         if (player != null) { setTextViewArrayPlayer(i, player); }
	        				else {textViewArray[i].setText("");}
						if (teamSize.equals(TeamSizes[16]) || teamSize.equals(TeamSizes[17]) || teamSize.equals(TeamSizes[18])) {
							sortTheMids(textViewArray[i], "f");
							if (teamSize.equals(TeamSizes[20])) {
								sortTheMids(textViewArray[i], "b");
							}
						}
						break;
	        case 8:         if (teamSize.equals(TeamSizes[8]) || teamSize.equals(TeamSizes[9]) || teamSize.equals(TeamSizes[11])
						|| teamSize.equals(TeamSizes[14]) || teamSize.equals(TeamSizes[15]))
			    				{ textViewArray[i].setVisibility(View.GONE); }
			    				else {
			    					if (player != null) { setTextViewArrayPlayer(i, player); }
			    					else {textViewArray[i].setText("");}
										// Box 8 moves forward for entries 17, 19 and 20; the b
										// calls for entries 16 and 18 leave it in midfield.
										if (teamSize.equals(TeamSizes[16])) {
											sortTheMids(textViewArray[i], "b");
											}
										if (teamSize.equals(TeamSizes[17])) {
											sortTheMids(textViewArray[i], "f");
											}
										if (teamSize.equals(TeamSizes[18])) {
											sortTheMids(textViewArray[i], "b");
											}
										if (teamSize.equals(TeamSizes[19])) {
											sortTheMids(textViewArray[i], "f");
											}
										if (teamSize.equals(TeamSizes[20])) {
											sortTheMids(textViewArray[i], "f");
											}
				    				}
						break;
	        case 9:         if (teamSize.equals(TeamSizes[2]) || teamSize.equals(TeamSizes[3]) || teamSize.equals(TeamSizes[7])
	        				|| teamSize.equals(TeamSizes[8]) || teamSize.equals(TeamSizes[9]) || teamSize.equals(TeamSizes[10])
				  			|| teamSize.equals(TeamSizes[11]) || teamSize.equals(TeamSizes[12]) || teamSize.equals(TeamSizes[14])
				  			|| teamSize.equals(TeamSizes[15]) || teamSize.equals(TeamSizes[20]) || teamSize.equals(TeamSizes[21])
				  			|| teamSize.equals(TeamSizes[22])) {
			    		textViewArray[i].setVisibility(View.GONE); 
			    		}
			    		else { 
			    			if (player != null) { setTextViewArrayPlayer(i, player); }
					        else {textViewArray[i].setText("");}
							if (teamSize.equals(TeamSizes[16]) || teamSize.equals(TeamSizes[17])) {
								sortTheMids(textViewArray[i], "f");
								}			        
			    		}
						break;
	        case 10:        if (teamSize.equals(TeamSizes[0]) || teamSize.equals(TeamSizes[2]) || teamSize.equals(TeamSizes[3])
						|| teamSize.equals(TeamSizes[4]) || teamSize.equals(TeamSizes[6]) || teamSize.equals(TeamSizes[7])
						|| teamSize.equals(TeamSizes[8]) || teamSize.equals(TeamSizes[9]) || teamSize.equals(TeamSizes[10])
				  		|| teamSize.equals(TeamSizes[11]) || teamSize.equals(TeamSizes[12]) || teamSize.equals(TeamSizes[13])
				  		|| teamSize.equals(TeamSizes[14]) || teamSize.equals(TeamSizes[15]) || teamSize.equals(TeamSizes[18])
				  		|| teamSize.equals(TeamSizes[20]) || teamSize.equals(TeamSizes[21]) || teamSize.equals(TeamSizes[22])) {
			    				textViewArray[i].setVisibility(View.GONE); 
			    				}
			    		else { 
			    			if (player != null) { setTextViewArrayPlayer(i, player); }
					        else {textViewArray[i].setText("");}
							if (teamSize.equals(TeamSizes[16]) || teamSize.equals(TeamSizes[17])) {
								sortTheMids(textViewArray[i], "b");
								}
			    		}
						break;
	        case 11:        if (teamSize.equals(TeamSizes[22])) { textViewArray[i].setVisibility(View.GONE); }
			    			else { 
			    				if (player != null) { setTextViewArrayPlayer(i, player); }
					    		else {textViewArray[i].setText("");}
			    			}
						break;
	        case 12:        if(teamSize.equals(TeamSizes[1]) || teamSize.equals(TeamSizes[6]) || teamSize.equals(TeamSizes[10])
						 || teamSize.equals(TeamSizes[13]) || teamSize.equals(TeamSizes[14]) || teamSize.equals(TeamSizes[16])
						 || teamSize.equals(TeamSizes[17]) || teamSize.equals(TeamSizes[22])) {
			    			textViewArray[i].setVisibility(View.GONE);
			    			}
			    			else { 
					    		if (player != null) { setTextViewArrayPlayer(i, player); }
					    		else {textViewArray[i].setText("");}
			    			}
						break;
	        case 13:        if(teamSize.equals(TeamSizes[0]) || teamSize.equals(TeamSizes[1]) || teamSize.equals(TeamSizes[5])
						|| teamSize.equals(TeamSizes[6]) || teamSize.equals(TeamSizes[7]) || teamSize.equals(TeamSizes[9])
							|| teamSize.equals(TeamSizes[10]) || teamSize.equals(TeamSizes[12]) || teamSize.equals(TeamSizes[13])
						|| teamSize.equals(TeamSizes[14]) || teamSize.equals(TeamSizes[15]) || teamSize.equals(TeamSizes[16])
						|| teamSize.equals(TeamSizes[17]) || teamSize.equals(TeamSizes[18]) || teamSize.equals(TeamSizes[19])
					 	|| teamSize.equals(TeamSizes[20]) || teamSize.equals(TeamSizes[22])) {
			    			textViewArray[i].setVisibility(View.GONE);
					    	}
					    	else { 
					    		if (player != null) { setTextViewArrayPlayer(i, player); }
				    			else {textViewArray[i].setText("");}
					    	}
						break;
	        // Box 14 shows only for entry 3, the one size whose getHint table gives index 14 a
	        // label.
	        case 14:        if (teamSize.equals(TeamSizes[0]) || teamSize.equals(TeamSizes[1]) || teamSize.equals(TeamSizes[2])
	        				|| teamSize.equals(TeamSizes[4]) || teamSize.equals(TeamSizes[5]) || teamSize.equals(TeamSizes[6])
				  			|| teamSize.equals(TeamSizes[7]) || teamSize.equals(TeamSizes[8]) || teamSize.equals(TeamSizes[9])
							|| teamSize.equals(TeamSizes[10]) || teamSize.equals(TeamSizes[11]) || teamSize.equals(TeamSizes[12])
							|| teamSize.equals(TeamSizes[13]) || teamSize.equals(TeamSizes[14]) || teamSize.equals(TeamSizes[15])
							|| teamSize.equals(TeamSizes[16]) || teamSize.equals(TeamSizes[17]) || teamSize.equals(TeamSizes[18])
							|| teamSize.equals(TeamSizes[19]) || teamSize.equals(TeamSizes[20]) || teamSize.equals(TeamSizes[21])
							|| teamSize.equals(TeamSizes[22])) {
							textViewArray[i].setVisibility(View.GONE);
							}
							else { 
								if (player != null) { setTextViewArrayPlayer(i, player); }
								else {textViewArray[i].setText("");}
							}
						break;
	        // Box 15 is hidden for all 23 listed entries, so it shows only for a team size missing
	        // from the array.
	        case 15:        if (teamSize.equals(TeamSizes[0]) || teamSize.equals(TeamSizes[1]) || teamSize.equals(TeamSizes[2])
						|| teamSize.equals(TeamSizes[3]) || teamSize.equals(TeamSizes[4]) || teamSize.equals(TeamSizes[5])
						|| teamSize.equals(TeamSizes[6]) || teamSize.equals(TeamSizes[7]) || teamSize.equals(TeamSizes[8])
						|| teamSize.equals(TeamSizes[9]) || teamSize.equals(TeamSizes[10]) || teamSize.equals(TeamSizes[11])
						|| teamSize.equals(TeamSizes[12]) || teamSize.equals(TeamSizes[13]) || teamSize.equals(TeamSizes[14])
						|| teamSize.equals(TeamSizes[15]) || teamSize.equals(TeamSizes[16]) || teamSize.equals(TeamSizes[17])
						|| teamSize.equals(TeamSizes[18]) || teamSize.equals(TeamSizes[19]) || teamSize.equals(TeamSizes[20])
						|| teamSize.equals(TeamSizes[21]) || teamSize.equals(TeamSizes[22])) {
			    				textViewArray[i].setVisibility(View.GONE);
			    				}
			    			else {
			    				if (player != null) { setTextViewArrayPlayer(i, player); }
			    				else {textViewArray[i].setText("");}
			    			}
						break;
	        }
	    }
	    
	    // Substitutes
	    int currentSub = 1;
	    // Substitute boxes are filled the same way for every team size, always 16 to 27 regardless
	    // of numOfPlayers.
	    for (int j = 16; j <= 27; j++) {
	    	String position = textViewArray[j].getHint().toString();
	        String player = db.getTeam(gamePositions, position).getPlayer_name();
	        if (player != null) { setTextViewArrayPlayer(j, player); }
            else {textViewArray[j].setText("");}
		    currentSub++;
	    }  
		
		//Check Repeats
		checkNameRepeats();
		if (useSquadNos == false) {checkNumberRepeats();}
		
	}
    
	/**
	 * Sets fiveMids for entries 1 and 5, and fiveBacks for entries 6, 7 and 8. The flags are only
	 * ever set, never cleared, and this runs only from onCreate, so they follow the saved game's
	 * size even when a swipe shows another game.
	 */
	public void setTheFives() {
      	String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
		if (teamSize.equals(TeamSizes[1])) {
			fiveMids = true;  
      	}
      	if (teamSize.equals(TeamSizes[5])) {
      		fiveMids = true;
      		}
      	if (teamSize.equals(TeamSizes[6])) {
      		fiveBacks = true;
      		}
      	if (teamSize.equals(TeamSizes[7])) {
      		fiveBacks = true;
      		}
      	if (teamSize.equals(TeamSizes[8])) {
      		fiveBacks = true;
      		}
	}

	/**
	 * Opponent name of the game, which onCreate puts in TVagainst.
	 */
	private String getOpposition(String game) {
		Game gm = db.getAGame(game);
		String oppos = gm._opposition;
		return oppos;
	}

	/**
	 * Moves to the next game, treating game numbers as running from 1 up to the number of stored
	 * games. At the last game a toast appears and the same game is loaded again. tempGame is
	 * updated before setTags so the hints match the new game's size.
	 */
	private void leftSwiped() {
		List<Game> games = db.getAllGames();
		int gameCount = games.size();
		if (gameCount > shownGame) {
			shownGame++;
			textShownGame.setText("" + shownGame);
		}
		else {
			String toastText = getString(R.string.already_at_last_game);
			Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
			toast.setGravity(49, 0, 100);
			toast.show();
		}
		tempGame = "" + shownGame;
	    setTags();
		LoadPositions("" + shownGame);
	}
	
	/**
	 * Moves to the previous game, stopping at game 1 with a toast; the reload steps are the same
	 * as in leftSwiped.
	 */
	private void rightSwiped() {
		if (shownGame > 1) {
			shownGame--;
			textShownGame.setText("" + shownGame);
		}
		else {
			String toastText = "Already at First Game";
			Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
			toast.setGravity(49, 0, 100);
			toast.show();
		}
		tempGame = "" + shownGame;
	    setTags();
		LoadPositions("" + shownGame);
	}
	
	/**
	 * Reads the saved game number from preferences and also sets shownGame to it. A value below 1
	 * shows a toast and calls finish; finish does not stop this method, so shownGame is still set
	 * and the value is still returned.
	 */
	private String LoadSavedGame() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		int saved_game_no = settings.getInt("saved_game", 0);
		if (saved_game_no < 1) {
			String toastText = getString(R.string.you_need_to_add_a_game_first_);
			Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
			toast.setGravity(49, 0, 100);
			toast.show();
			finish();
		}
		shownGame = saved_game_no;
		return "" + saved_game_no;
	}

	/**
	 * A fling counts as a swipe only when vertical travel is under 100 px, horizontal speed is at
	 * least 100 px per second, and horizontal travel is at least 20 px.
	 */
	class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 20;
        private static final int SWIPE_MAX_OFF_PATH = 100;
        private static final int SWIPE_THRESHOLD_VELOCITY = 100;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
             float dX = e2.getX() - e1.getX();
             // dY is measured in the opposite direction to dX; only its size is used.
             float dY = e1.getY() - e2.getY();
		     boolean result = false;
			 if (Math.abs(dY) < SWIPE_MAX_OFF_PATH &&
		        Math.abs(velocityX) >= SWIPE_THRESHOLD_VELOCITY &&
		        Math.abs(dX) >= SWIPE_MIN_DISTANCE )
			     {
		        	// Dragging right (positive dX) goes to the previous game, and dragging left
		        	// goes to the next. Example: moving from x 300 to x 180 with little vertical
		        	// travel gives dX -120 and loads the next game.
		        	if (dX > 0) {rightSwiped();}
		        	else leftSwiped();
		            result = true;
		     }
		     else ScreenSize();
		     return result;
		}
	}
	
	/**
	 * Shows the bundled help page from assets in a WebView inside a dialog with a close button.
	 */
	public void show_help(View view) {
		WebView webView = new WebView(this);
		webView.loadUrl("file:///android_asset/help/teamHelp.htm");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webView);
		dialog.setPositiveButton("Close", new DialogInterface.OnClickListener()
		{
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.dismiss();
		    }
		});
		dialog.show();
	}

    /**
     * Created in onCreate, so onStart, which always runs after onCreate, finds it set.
     */
    private GoogleApiClient client;

    /**
     * Starts an App Indexing view action for this screen only when Google Play services is
     * available. onStop ends the same action and disconnects under the same check, so connect and
     * disconnect stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(IsPlayServicesAvailable()) {
            client.connect();
            Action viewAction = Action.newAction(
                    Action.TYPE_VIEW,
                    "Assign Positions Page",
                    Uri.parse("https://stats-site.example/"),
                    Uri.parse("android-app://com.jallaza.football.manager.free/https/stats-site.example/")
            );
            AppIndex.AppIndexApi.start(client, viewAction);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(IsPlayServicesAvailable()) {
            Action viewAction = Action.newAction(
                    Action.TYPE_VIEW,
                    "Assign Positions Page",
                    Uri.parse("https://stats-site.example/"),
                    Uri.parse("android-app://com.jallaza.football.manager.free/https/stats-site.example/")
            );
            AppIndex.AppIndexApi.end(client, viewAction);
            client.disconnect();
        }
    }

    /**
     * True only when Google Play services reports SUCCESS for this device.
     */
    protected boolean IsPlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        return result == ConnectionResult.SUCCESS;
    }

}
