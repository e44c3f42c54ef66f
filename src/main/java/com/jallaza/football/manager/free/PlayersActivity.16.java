package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback {


	Boolean plotScores;
	boolean plotLines;
	String currPlayer = ""; //keep a track of the last player
	
	int eventPlot;// keep a track of the type of event being plotted, needed for some functions which may not have been called directly
	String currGame;//keep a track of the game being plotted, needed for some functions which may not have been called directly
	String currHalf;
	String currTime;
	boolean handleShot;
	String shotFrom;//location where shot was taken from

	
	//custom stats
    EditText estat1;
    EditText estat2;
	TextView tstat;
	List<String> items = new ArrayList<>();
	
	//score area variables
	 String fieldX, fieldY;	
	 int xCord, yCord, touch_x, touch_y,Measuredwidth;
	 ImageView ball, pitch;
	 TextView playx, playy;

	 
	 public void edit_cust_stats(final View vIn, final int custButton,final boolean cust){

 		final Dialog dialog = new Dialog(this);
 		
 		final SharedPreferences sharedPref =  getSharedPreferences("PrefsFile", MODE_PRIVATE); //for saving settings
 		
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
		SharedPreferences sharedPref =  getSharedPreferences("PrefsFile", MODE_PRIVATE);

		// Default label when nothing is saved for slot i, for example "Custom Event_3".
		String controlName = sharedPref.getString("custButton" + (i), "Custom Event_" + i);
		return controlName;
	}

	public String getCustStatDetail(int i){

		SharedPreferences sharedPref =  getSharedPreferences("PrefsFile", MODE_PRIVATE);

		// Default detail, for example "Custom Event 3 Selected".
		String controlName = sharedPref.getString("custStat"+ (i), "Custom Event " + i + " Selected");
		return controlName;
	}

	public void updateCusts(int custButton) {

		SharedPreferences sharedPref =  getSharedPreferences("PrefsFile", MODE_PRIVATE);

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


	protected float distOut;// keep track of distance out from goal
	protected float leftOrRight;//change with each shot
	protected int xPos;
	Boolean useMetric;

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
	
}
