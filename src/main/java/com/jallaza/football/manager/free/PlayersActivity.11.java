package com.jallaza.football.manager.free;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.TextView;

/**
 * Match event screen. It listens for clicks, long clicks, spinner selections and Shaker callbacks,
 * and handleEvent turns event codes into state changes.
 */
public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemSelectedListener, Shaker.Callback {
	
	/**
	 * handleEvent writes chronometer minute strings into lastHomeScore and tempHomeScore, not
	 * score values.
	 */
	String currGame, currHalf, lastHomeScore, tempHomeScore, deadBall, CurrentAction, kick_length, kick_direction;
	
	/**
	 * handleEvent never sets both dead-ball flags true. Each case either sets one and clears the
	 * other, or leaves both as they were.
	 */
	boolean Home_DeadBall, Away_DeadBall, gameOn, gameStart, RecordAssist,
	defaultCustom, tipOff, undo, handleShot;
	
	String eventDetail = "";

	String[] deadBalls;
	
	DatabaseHandler db;
	
	Chronometer gameTimeChronometer;

	TextView TextAwayPasses;

	AutoResizeTextView textEventView;
	
	/**
	 * deadBallTypeInt starts at 6, so deadBalls needs at least seven entries before any of
	 * 1065-1068 is handled.
	 */
	int eventNumber, eventToHandle, eventPlot, deadBallTypeInt = 6;
	
	/**
	 * Boxed, so it can be null. Cases 1045 and 1046 unbox it and throw NullPointerException if it
	 * is still null.
	 */
	Boolean saveIsRecovery;

	    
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
					eventDetail = getResources().getString(R.string.event_1023);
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
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1024:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventDetail = getResources().getString(R.string.event_1024);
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
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1025:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventDetail = getResources().getString(R.string.event_1025);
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
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1026:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventDetail = getResources().getString(R.string.event_1026);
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
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1027:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventDetail = getResources().getString(R.string.event_1027);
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
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1028:
					CurrentAction = getResources().getString(R.string.event_1029);
					eventDetail = getResources().getString(R.string.event_1028);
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
					setTerritory(2);
					setEventArea(1);
					Update_Listbox();
					break;
						
				// 1030 - 1036: home team goal, the kind of goal goes into eventDetail
				case 1030:
					CurrentAction = getResources().getString(R.string.event_1036);
					eventDetail = getResources().getString(R.string.event_1030);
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
					
				case 1031:
					CurrentAction = getResources().getString(R.string.event_1036);
					eventDetail = getResources().getString(R.string.event_1031);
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
					
				case 1032:
					CurrentAction = getResources().getString(R.string.event_1036);
					eventDetail = getResources().getString(R.string.event_1032);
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
					setEventArea(1);
					Update_Listbox();
					break;
					
				case 1033:
					CurrentAction = getResources().getString(R.string.event_1036);
					eventDetail = getResources().getString(R.string.event_1033);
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
					
				case 1034:
					CurrentAction = getResources().getString(R.string.event_1036);
					eventDetail = getResources().getString(R.string.event_1034);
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
					
				case 1035:
					CurrentAction = getResources().getString(R.string.event_1036);
					eventDetail = getResources().getString(R.string.event_1035);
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

}
