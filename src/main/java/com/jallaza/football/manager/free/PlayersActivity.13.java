package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback {

	
	
	String currGame;
	DatabaseHandler db; 
	

	
	TextView ReportConc;
	
	
	
	ProgressBar attProg;
	ProgressBar midProg;
	ProgressBar defProg;
	
	
	private ArrayList<statDetail> CustomListViewValuesArr = new ArrayList<statDetail>();
	String hGoals;
	String aGoals;
	
	CustomAdapter adapter;
	ViewGroup root;
	TextView statsPBtitleTV;
	String currHalf;
	Boolean showStatsToast = true;
	WebView keyStatsWV;
	String playerName = "";
	
	
	
	boolean useSquadNos;

	/***********************************************************************
	 * Generates, in the background, a html page showing each player and the amount of time they have played
	 * and loads it into the key stats web view
	 */
	
	class myWebviewAsyncTask extends AsyncTask<Void, Void, Void> {
		String myData = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// The page is built off the UI thread, and the WebView is only touched in
			// onPostExecute, which runs on the UI thread.
			myData = makeWebView();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The base URL points at the app's assets, so the page's relative "table.css" link
			// resolves to the bundled stylesheet.
			keyStatsWV.loadDataWithBaseURL("file:///android_asset/", myData, "text/html", "UTF-8", null);
			keyStatsWV.setBackgroundColor(Color.TRANSPARENT);
		}
	}
	
	
	public String makeWebView ()
	{
		String myData;
		ArrayList<PlayerData> currentPlayers1 = new ArrayList<PlayerData> ();
		currentPlayers1.clear();
		currentPlayers1.addAll(GetPlayers());
		
		// Taken before the subs are appended, so rows at index numPlayersReturned and above are
		// subs.
		final int numPlayersReturned = currentPlayers1.size();
		
		//Sort players based on shirt number
		Collections.sort(currentPlayers1, new Comparator<PlayerData>() {

					@Override
					public int compare(PlayerData s1, PlayerData s2) {
						/*** ensure neither is null **/
						if (s1.num != null && s2.num != null) {
							// Numbers compare as text, so "10" sorts before "2". A pair where
							// either number is null counts as equal.
							return s1.num.compareToIgnoreCase(s2.num);
						} else {
							return 0;
						}
					}
				});

		ArrayList<String> currentSubs1 = new ArrayList<String>();	
		currentSubs1.clear();
		currentSubs1.addAll(GetSubsForMenu());	///Get all sub available
		final int currentsubsSize = currentSubs1.size();	//Add the subs to the player list
		for (int jj = 0; jj < currentsubsSize; jj++) {
			PlayerData nextSub = new PlayerData();
			nextSub.num = currentSubs1.get(jj);
			currentPlayers1.add(nextSub);
		}
		
		String cTd = "<td style=\"text-align: center;\">";
		
		String oldDiv = "<div class=\"CSSTableGenerator\" >";
		String tag = oldDiv + "<p><b>Player Game Time</b></p><table>";
		String tableHead = "<tr><td>No.</td><td>Name</td><td>Mins</td></tr>";
		tag = tag + tableHead;
		
		final int currentplayersSize = currentPlayers1.size();
		for (int kk = 0; kk < currentplayersSize; kk++) {	
			String playerNumber = "";
			
			if (currentPlayers1.get(kk).num != null){
			// Only the first two characters are used as the shirt number. A null or one-character
			// number leaves it "", and the lookups below run with "".
			if(currentPlayers1.get(kk).num.length() >= 2)
				playerNumber = currentPlayers1.get(kk).num.substring(0, 2);
			}
			
			String playerName;
			
			if (useSquadNos)
				playerName = db.getSquadName(playerNumber);
			else
				playerName = db.getPlayerNameFromShirtNum(currGame, playerNumber);
			// For listed players a name of "x" shows as a blank cell, even when their minutes are
			// 0.
			if (kk < numPlayersReturned)
				if (playerName.equals("x"))
					playerName = " ";
			
			String playerMins = db.getGameTimeForPlayer(currGame, playerNumber);
			// The "Subs" header row goes in once, just before the first sub. With no subs it never
			// appears.
			if (kk == numPlayersReturned)
			{
				tag+= "<tr><td style=\"border-width:1px 2px 1px 2px;\"" + "colspan=\"3\"><b>Subs" + "</b></td></tr>";
			}
			// A sub with name "x" and 0 minutes gets no row. Any other "x" name is blanked.
			if (playerName.equals("x") && playerMins.equals("0"))
			{
				
			}
			else 
			{
			if (playerName.equals("x"))
				playerName = " ";
		
			tag += "<tr>" + cTd
					+ playerNumber + "<td>" + playerName +  cTd
					+ playerMins + "</tr>" ;			
			}
		}
		
		tag += "</table></div>";
		String oldCss = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
		tag = "<html><head>" + oldCss  + "</head><body>"+ tag+"</body></html>";
		
		myData = tag;
		
		return myData;
	
		
	}
	
	
	class myAsyncTask extends AsyncTask<Void, Void, Void> {
		String myData = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			myData = detailedStatsReportConcise();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The text is cleared first, so a rerun replaces the concise report instead of adding
			// to it.
			ReportConc.setText("");
			ReportConc.append(fromHtml(myData));
		}
	}


	
	public void addCustomBarsToStats(String statsHalf) {
		// Custom bars use settings slots 1 to 5, and only enabled slots add a row. Each row counts
		// the home and away events separately for halves "1" and "2".
		for (int i = 1; i <= 5; i++) {
			ListDataObjectIn dataIn = new ListDataObjectIn();
			ListDataObjectOut listOutput = new ListDataObjectOut();
			CustomBar customBar = Common.getCustBarSettings(this, i);
			if (customBar.enabled) {
				dataIn.setStatName(customBar.homeBar + " - "
						+ customBar.awayBar);

				dataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1",
						customBar.homeBar));
				dataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2",
						customBar.homeBar));
				dataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1",
						customBar.awayBar));
				dataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2",
						customBar.awayBar));
				listOutput = Common.calListData(statsHalf, dataIn);
				setListData(listOutput);
			}
		}
	}



	

	RelativeLayout pitchLayout;


	public void ShowKeyStats() {
	
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);

		
		dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		dialog.setContentView(R.layout.key_stats);
		
		defProg = (ProgressBar) dialog.findViewById(R.id.DefprogressBar);
		midProg = (ProgressBar) dialog.findViewById(R.id.MidprogressBar);
		attProg = (ProgressBar) dialog.findViewById(R.id.AttprogressBar);


		ReportConc = (TextView) dialog
				.findViewById(R.id.StatsConciseTextView);
		
		keyStatsWV = (WebView) dialog
				.findViewById(R.id.keyStatsWV);
		
		statsPBtitleTV = (TextView) dialog.findViewById(R.id.statsPBtitleTV);

		
		
		
		
		pitchLayout = (RelativeLayout) dialog.findViewById(R.id.stats_rlid);
		final TextView shotMapTitleView = (TextView) dialog.findViewById(R.id.shotMapTitleView);
        
		Resources res =getResources();
        
        ListViewForEmbeddingInScrollView list1 = (ListViewForEmbeddingInScrollView)dialog.findViewById(R.id.statsList);
        
	    /**** Create Custom Adapter *******/
        adapter = new CustomAdapter( this, CustomListViewValuesArr, res );
        list1.setAdapter( adapter );

        runOnUiThread(new Runnable() {
			@Override
						public void run() {
							updateStatsNew("all");	//Update main stats
						}
				});

		final int doubleTitleSize = (int) shotMapTitleView.getTextSize() * 2;
		
		list1.setLongClickable(true);
	    list1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
	    {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				String title = statsPBtitleTV.getText().toString();
				
				// Long-clicking cycles full game, then first half, then second half, then back to
				// all. The current mode is read from the title text.
				if (title.equals(getString(R.string.full_game_stats)))
				{
					updateStatsNew("first");
				}
				if (title.equals(getString(R.string.first_half_stats)))
				{
					updateStatsNew("second");
				}
				if (title.equals(getString(R.string.second_half_stats)))
				{
					updateStatsNew("all");
				}
				
				adapter.notifyDataSetChanged();
				
				
				// Returning false leaves the long-click unconsumed.
				return false;
			}
	    	
	    });
		    
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

		dialogButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		
		final List<plotStat> plotStats = new ArrayList<plotStat>();
		plotStats.addAll(Common.getCommonPlotStatsByHalf (getApplicationContext(), currGame, "summary", useSquadNos));
		final List<plotStat> plotStatsLines = new ArrayList<plotStat>();
		if (plotStats !=null) 
		{
		
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// The window width is only known once the dialog is shown. The pitch is made
				// square at that width.
				final int dialogW = dialog.getWindow().getDecorView().getWidth();
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)pitchLayout.getLayoutParams();
				params.height = dialogW;
				params.width = dialogW;
				pitchLayout.setLayoutParams(params);
				final int half = (dialogW / 2);
				

					for (plotStat cn : plotStats){
                                
						// An _endX of 99999 marks a single-point stat, drawn as an icon. Every
						// other stat is drawn as a line.
						if (cn._endX == 99999)
						{
							drawTextView (cn);
						}
						else
							plotStatsLines.add(cn);
			
					}
				DrawLines lines = new DrawLines(PlayersActivity.this, plotStatsLines); 
				RelativeLayout pitchRL = (RelativeLayout) dialog.findViewById(R.id.stats_rlid);
				// The lines view is added after the icons, so it sits above them.
				pitchRL.addView(lines);
			}
		});
		
		
		}
		
	
		UpdateScore();
		UpdateStats();
		
		// The title reads hGoals and aGoals, so it is set after UpdateScore().
		dialog.setTitle(getString(R.string.key_stats_score_) + hGoals + " - " + aGoals);
		
		dialog.show();
		String toastText = getString(R.string.long_click_stat_bars_to_)  +  getString(R.string.toggle_between_1st_half_) +getString(R.string._2nd_half_all_stats);
		// The hint toast appears only the first time per activity instance.
		if (showStatsToast)
		{	
			Common.longToast(getApplicationContext(), root, toastText);
		showStatsToast = false;
		}
		// Both tasks start after the views above are assigned, since their onPostExecute writes to
		// keyStatsWV and ReportConc.
		myWebviewAsyncTask WebviewAsyncTask = new myWebviewAsyncTask();
		WebviewAsyncTask.execute();
		myAsyncTask myWebFetch = new myAsyncTask();
		myWebFetch.execute();
		
		

		
	}


	public void drawTextView(plotStat cn)
	{
		// The view is inflated against pitchLayout without attaching it, so its layout params are
		// RelativeLayout params and can take margins.
		View to_add = getLayoutInflater().inflate(R.layout.shot, pitchLayout, false); 
		ImageView image =(ImageView) to_add.findViewById(R.id.shotImage);
		// The plain ball is the default. The colour names below replace it, and an unknown colour
		// keeps it.
		image.setImageResource(R.drawable.ic_ball);
		if (cn._icon.equals("red"))
		{
			image.setImageResource(R.drawable.ic_red_ball_icon);
		}
		if (cn._icon.equals("blue"))
		{
			image.setImageResource(R.drawable.ic_blue_ball_icon);
		}
		if (cn._icon.equals("white"))
		{
			image.setImageResource(R.drawable.ic_blue_white_icon);
		}
		
		if (cn._icon.equals("green"))
		{
			image.setImageResource(R.drawable.ic_goal);
		}
		
		TextView tv =(TextView) to_add.findViewById(R.id.shotText);
		
		pitchLayout.addView(to_add);
		
		tv.setText(cn._text);
		
		
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) to_add.getLayoutParams();
			// The stat's x and y become pixel margins from pitchLayout's top-left corner.
			mParams.leftMargin = (cn._x);
		mParams.topMargin = cn._y;

                to_add.setLayoutParams(mParams);
        // Labels are white in the first half and dark grey otherwise.
        if (currHalf.equals("1"))
        {
                tv.setTextColor(Color.WHITE);
        }
        else
        {
                tv.setTextColor(Color.DKGRAY);
        }
                tv.setGravity(Gravity.CENTER);
					

	}


	

	
	
}
