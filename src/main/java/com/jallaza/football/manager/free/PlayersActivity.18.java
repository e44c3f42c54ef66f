package com.jallaza.football.manager.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Match screen for recording player events; sizes its rows and buttons to the screen and keeps
 * possession times per side.
 */
public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemSelectedListener, Shaker.Callback {

	DatabaseHandler db;

	/**
	 * Static, so every instance shares the value set by the last ScreenSize call.
	 */
	private static float maxtTextSize;

	float buttNumOnlySize;
	float buttTextSizeText;

	boolean useShaker;
	private Shaker shaker = null;
	/**
	 * Static, so the sensitivity is shared across instances.
	 */
	static double shakeVal;
	String shakeValStr;

	int fiveRow;

	String teamSize;
	String currGame;

	/**
	 * Percentages of combined home and away time, set by UpdateStats.
	 */
	double homePoss;
	double awayPoss;

	Chronometer awayTimeChronometer;
	Chronometer homeTimeChronometer;
	Chronometer gameTimeChronometer;

	TableRow botrow;
	TableRow eventrow;
	TableRow infoRow;
	TableRow midrow;
	LinearLayout controlRow;

	Button btnOption1;
	Button btnOption2;
	Button btnOption3;
	Button btnOption4;
	Button btnOption5;
	Button butFor;
	Button butGoal;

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

	float font_size;
	float font_size_small;
	float tile_font_size;
	/**
	 * Scale applied to tile and button text sizes.
	 */
	float textScale = 0.9F;

	TextView midtext;
	AutoResizeTextView textEventView;
	TextView textHomeScore;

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

	/**
	 * Set by ScreenSize from the usable display size.
	 */
	int Measuredheight;
	int Measuredwidth;
}
