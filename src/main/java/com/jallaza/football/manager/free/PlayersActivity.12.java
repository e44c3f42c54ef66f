package com.jallaza.football.manager.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import java.util.ArrayList;

public class PlayersActivity extends Activity implements

View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback{

	AutoResizeTextView textEventView;

	DatabaseHandler db;

	boolean gameStart = false;
	
	boolean gameOn = false;
	
	String currTime;
	String currEvent;
	String currGame;
	String currHalf;
	String currPlayer = "";
	
	RelativeLayout fieldLayout;
	LinearLayout goalRow;
	LinearLayout backRow;
	LinearLayout midRow;
	LinearLayout forRow;
	
	// Variables for territory
	boolean Possession;
	boolean defence;
	boolean midfield;
	boolean attack;
	boolean tipOff;
	
	long chronoCurr;
	long chronoTemp;
	/**
	 * Territory times are in milliseconds; the 1 and 2 fields hold each half, and the unsuffixed
	 * field is their sum.
	 */
	long homeDef = 0;
	long homeDef1 = 0;
	long homeDef2 = 0;
	long homeMid = 0;
	long homeMid1 = 0;
	long homeMid2 = 0;
	long homeAtt = 0;
	long homeAtt1 = 0;
	long homeAtt2 = 0;
	long awayDef = 0;
	long awayDef1 = 0;
	long awayDef2 = 0;
	long awayMid = 0;
	long awayMid1 = 0;
	long awayMid2 = 0;
	long awayAtt = 0;
	long awayAtt1 = 0;
	long awayAtt2 = 0;
	long lastTimeLogged = 0;
	
	int oldTerrIndex;
	int terrIndex;
	
	/**
	 * Static, so the team colours are shared by every instance of this activity.
	 */
	static int homeColour;
	static int awayColour;
	
	String deadBall;
	boolean Home_DeadBall;
	boolean Away_DeadBall;
	
	boolean RecordAssist;
	
	String PlayerSelected;
	boolean PlayerSentOff;
	
	/**
	 * 7 marks a dead ball from a custom event.
	 */
	int deadBallTypeInt = 6;
	
	int eventsRecorded = 0;
	
	String dataToWrite;
	
	String CurrentAction;
	
	String shotFrom;
	
	private ArrayList<statDetail> CustomListViewValuesArr = new ArrayList<statDetail>();
	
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

boolean undo;
int eventToHandle;

	public void handleCustEvent(int event) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",MODE_PRIVATE);
		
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
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",MODE_PRIVATE);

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
			               String times = db.getTimes(currGame, "50", playerCurr);
			                       // A stored value that is null or not a number counts as 0.
			                       try{ l = Long.parseLong(times);
			                       }catch(NumberFormatException nfe){
			                       }
			                       if (l < 0) l = 0;
			                       String newTime = l + timeElapsed +"";
			                       Event timeEvent = new Event();                 
				         timeEvent.setGame(currGame);
				         timeEvent.setHalf("50");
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
		playerCurrTime = db.getTimes(currGame, "50", player);
		playerTimeCurr = (long) 0;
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
          timeEvent.setHalf("50");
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
	
	boolean CurrentHalf;
	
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
	


}
