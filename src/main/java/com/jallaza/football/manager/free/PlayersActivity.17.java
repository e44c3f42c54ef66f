package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PlayersActivity extends Activity implements View.OnClickListener,
		View.OnLongClickListener, AdapterView.OnItemSelectedListener,
		Shaker.Callback {

	DatabaseHandler db;

	static double shakeVal;
	AutoResizeTextView textEventView;

	Button btnOption1;
	String shotFrom;
	ImageView pitch;

	String currPlayer = ""; //Strings to hold current player number and name for data_update
	String playerName = "";

	String lastPlayerNum = ""; //Strings to hold previous player number and name, used for assists
	String lastPlayerName = "";
	String currGame;
	String currHalf;
	String currTime;
	String currEvent;
	String CurrentAction;
	String eventDetail = "";
	String fieldY;
	String teamSize;
	String HomeScore;
	String AwayScore;
	

	String kick_direction;
	String kick_length;
	String game_Time;
		
	String gameName, gameOpposition, game_homeColour, game_awayColour, gameVenue, gameDate, game_code;

	TextView textHomeScore;

	String hGoals;
	String aGoals;

	int Measuredwidth;
	int touch_y;

	boolean showSimpleStats;
	boolean undo; // if set, the next list update deletes the last event instead of writing one
	boolean Possession;
	boolean RecordAssist;
	boolean handleShot;
	boolean DeadBall; //To record if event involves ball out play; for data-entry purposes.

	int eventPlot; // position and choice of event to plot
	int gameStatus = 0; // current game status: 0 = 1st half, 1 = half time,
						// 2 = 2nd half, 3 = full time

	ViewGroup root; // Variable for the calling Activities Master (XML) view

	String custEvent1;
	private Shaker shaker = null;

	Boolean useMetric;
	boolean useShaker;
	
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
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useMetric", unit);
		editor1.apply();

	}
	
	/**
	 * The Shaker is rebuilt from the static shakeVal, not from the argument. shakeVal must already
	 * hold the new threshold.
	 */
	private void saveShakeValue(String unit){
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putString("shakeValueSTR", unit);
		if(useShaker){
			shaker = new Shaker(this, shakeVal, 500, this);
		}
		editor1.apply();
		
	}

	public String LoadSavedGame() {
		// Load saved game preference
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",MODE_PRIVATE);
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
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",MODE_PRIVATE);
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
}
