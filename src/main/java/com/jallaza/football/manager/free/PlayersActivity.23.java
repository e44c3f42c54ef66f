package com.jallaza.football.manager.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class PlayersActivity extends Activity implements View.OnClickListener,
View.OnLongClickListener, AdapterView.OnItemSelectedListener,
Shaker.Callback {

	String playerName="";
	DatabaseHandler db;
	String currGame;
	int menuEventHandled;
	String eventDetail="";
	String menuSubIn;
	String currHalf;
	boolean Possession;
	long timeStarted;
	AutoResizeTextView textEventView;
	TextView ReportConc;
	WebView keyStatsWV;
	float buttNumOnlySize;
	float buttTextSizeText;
	Boolean useExtendedMenus;
	boolean useSquadNos;
	boolean handleGoal;
	private View lastContextMenuButton;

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


	ArrayList<PlayerData> all_players =new ArrayList<PlayerData>();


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
					PlayerData player = new PlayerData();
					player = all_players.get(j);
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

	/**
	 * The report is built off the UI thread. ReportConc is only touched in onPostExecute, which
	 * runs on the UI thread.
	 */
	class myAsyncTask extends AsyncTask<Void, Void, Void>{

		String myData="";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			myData = detailedStatsReportConcise();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Clearing first stops the new report being appended to the old one.
			ReportConc.setText("");
			ReportConc.append(fromHtml(myData));
		}
	}
	class myWebviewAsyncTask extends AsyncTask<Void, Void, Void>{

		String myData="";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			myData = makeWebView();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The asset base URL lets the generated page refer to files in the app's assets.
			keyStatsWV.loadDataWithBaseURL("file:///android_asset/", myData, "text/html", "UTF-8", null);
			// 0x000000 has zero alpha, so the WebView background is transparent, not black.
			keyStatsWV.setBackgroundColor(0x000000);
		}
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

	private class SaveDataToDatabase extends AsyncTask<Event, Void, String> {

		// automatically done on worker thread (separate from UI thread)
		protected String doInBackground(final Event... events) {
			try {
				saveEvent(events[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
	}

}
