package com.jallaza.football.manager.free;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import java.util.ArrayList;

/**
 * Activity that shows a team's players as buttons in rows on a pitch and records which shirt
 * numbers are on it. It also receives click, long-click, item-selection and Shaker callbacks.
 */
public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemSelectedListener, Shaker.Callback {
	
	/**
	 * Game key passed to the database when position numbers are mapped to shirt numbers. It must
	 * be set before setSides runs with useSquadNos on.
	 */
	String currGame;
	
	/**
	 * Number of players on the pitch for the current formation, goalkeeper included. setSides sets
	 * it, and it keeps its previous value when the formation code matches no case.
	 */
	int numOfPlayers;
	/**
	 * Shirt numbers of players who have been on the pitch, stored as strings such as "07". They
	 * are two-digit position codes when squad numbers are off.
	 */
	ArrayList<String> havePlayed = new ArrayList<String>();
	
	/**
	 * Single goalkeeper button. Every formation gives it position "01".
	 */
	Button button4001;
	/**
	 * Back row. A formation shows as many of these as its first digit, filled from 3001 onward,
	 * e.g. four for 433 and one for 1212.
	 */
	Button button3001, button3002, button3003, button3004, button3005;
	/**
	 * Middle row. It shows as many buttons as the second digit of a three-digit code, or the sum
	 * of the two middle digits of a four-digit code, e.g. 2 + 3 = 5 for 4231. Only five buttons
	 * exist, so that sum can be at most five.
	 */
	Button button2001, button2002, button2003, button2004, button2005;
	/**
	 * Front row. It shows as many buttons as the last digit, e.g. three for 433 and one for 4321;
	 * for 330 none carry a player.
	 */
	Button button1001, button1002, button1003, button1004, button1005;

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
			button2002.setText(fromHtml(getShirtNumInitialise(button2002, "04")));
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
	/**
	 * Must be set before setSides is called with useSquadNos true, because the loop there calls
	 * it.
	 */
	DatabaseHandler db;
	/**
	 * Chooses whether setSides fills havePlayed with shirt numbers from the database or with plain
	 * position codes.
	 */
	boolean useSquadNos;
}
