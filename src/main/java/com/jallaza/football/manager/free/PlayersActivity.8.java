package com.jallaza.football.manager.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TableRow;
import android.widget.TextView;

/*
 * Timer controls for the home, away, game and play clocks, and the code that
 * lays out the event buttons for each kind of match event.
 */
public class PlayersActivity extends Activity implements View.OnClickListener,
			View.OnLongClickListener, AdapterView.OnItemSelectedListener,
			Shaker.Callback{

	 /**
	  * Each of these holds the elapsed milliseconds read when that clock last stopped, and is what
	  * the clock resumes from. All four are zeroed only by reset().
	  */
	 private long gameTime;
	 private long homeTime;
	 private long awayTime;
	 private long playTime;	
	  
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
	 
	 
	 
	 /**
	  * The layout number as requested, before the extended-menus remap to 5.
	  */
	 int currentAreaLayout;

	 Boolean useExtendedMenus;
	 /**
	  * The layout actually shown, 1 to 5; it is left unchanged when the layout number matches no
	  * case.
	  */
	 int eventGroup;
	 
	
	 TableRow midrow;
	 TableRow botrow;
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
	 
	 TextView midtext;

	 int homeTextColour;
	 int awayTextColour;
	 
	 boolean showSimpleStats;
	 boolean tipOff;
	 boolean deadBallHandler;
	 boolean addCorners;
	 
	 float font_size_small;
	 float font_size;

	 Button btnOption4;
	 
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
			
			SharedPreferences sharedPref = this.getSharedPreferences("PrefsFile", MODE_PRIVATE);
		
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


	  
	 boolean BallInPlay;
	 boolean Home_DeadBall;
	 boolean Away_DeadBall;
	 
	 /**
	  * True means home has possession, and decides which possession clock runs and which team's
	  * colours are used.
	  */
	 boolean Possession;
	 String currTime;
	  
	 boolean gameStart;
	 boolean gameOn;
	 boolean gameTimerRunning;   
	
	 Chronometer gameTimeChronometer;
	 Chronometer playTimeChronometer;
	 Chronometer homeTimeChronometer;
	 Chronometer awayTimeChronometer;
	 
	  
	

}
