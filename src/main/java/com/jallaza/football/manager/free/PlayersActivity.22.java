package com.jallaza.football.manager.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen that records match events through dragable stat tiles and foul, score, turnover, recovery
 * and substitution dialogs.
 */
public class PlayersActivity extends Activity
implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback {
	DatabaseHandler db;

	String eventDetail = "";
	String freeDetail = "";

	boolean useHaptic;
	/**
	 * Boxed, so it must be assigned before the first touch or long press on a tile; unboxing null
	 * throws NullPointerException.
	 */
	Boolean lockTiles;

	int Measuredwidth = 0;
	int Measuredheight = 0;

	Dialog statsDialog;
	private int _xDelta;
	private int _yDelta;
	private View lastContextMenuButton;
	public static String font = "fonts/trebuc.ttf";
	boolean showSimpleStats;
	float tile_font_size;
	boolean tileLongClicked;
	Boolean isMoved = false;
	ArrayList<String> havePlayed = new ArrayList<>();
	List<String> items = new ArrayList<>();

	Button buttonMid1;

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
			SharedPreferences sharedPref = getSharedPreferences("PrefsFile",MODE_PRIVATE);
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
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",MODE_PRIVATE);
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
	int eventNumber;
	/**
	 * Stays 6 until a foul type is picked in showFreesPopup.
	 */
	int deadBallTypeInt = 6;
	String menuSubIn;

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
}
