package com.jallaza.football.manager.free;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;

public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback{
	
	/****** Data Member ******/
	//Stat rows for use in custom adapter
	private ArrayList<statDetail> CustomListViewValuesArr = new ArrayList<statDetail>();
	
	//Controls for gameplay
	String currGame;
	
	//Chart Section Controls
	long homeDef1, homeMid1, homeAtt1, homeDef2, homeMid2, homeAtt2;
	long awayDef1, awayMid1, awayAtt1, awayDef2, awayMid2, awayAtt2;
	/**
	 * These hold full game possession and are cast to int when shown.
	 */
	double homePoss;
	double awayPoss;
	
	//Variables and controls for custom progressbars
	ProgressBar defProg, midProg,attProg;
	
	//Match stats section controls
	TextView statsPBtitleTV;
	
	//Database assistance controls
	DatabaseHandler db;
	
	/****** Functionality ******/
	
	public void updateStatsNew(String half){
		
		//Local variables
		int homePossession = 0;
		int awayPossession = 0;
		
		//Total home and away possession for each half
		long home1stTotalPoss = homeDef1+homeMid1+homeAtt1;
		long home2ndTotalPoss = homeDef2+homeMid2+homeAtt2;
		long away1stTotalPoss = awayDef1+awayMid1+awayAtt1;
		long away2ndTotalPoss = awayDef2+awayMid2+awayAtt2;
		
		//Home and Away teams possessions
		int home1stPoss;
		int away1stPoss;
		int home2ndPoss;
		int away2ndPoss;
		
		//Initialising match stat element data containers
		ListDataObjectIn loDataIn = new ListDataObjectIn();
		ListDataObjectOut loDataOut;
		
		
		// This is the home share of possession as a whole percentage, and away always takes the
		// remainder so the two add up to 100. For example, home 2 and away 1 give 200/3 = 66 and
		// 34. If either side has zero total, the split falls back to 50/50.
		if(home1stTotalPoss>0 && away1stTotalPoss>0)
			home1stPoss = (int) ((100*home1stTotalPoss)/(home1stTotalPoss+away1stTotalPoss));
		else
			home1stPoss = 50;
		
		away1stPoss = 100-home1stPoss;
		
		if(home2ndTotalPoss>0 && away2ndTotalPoss>0)
			home2ndPoss = (int) ((100*home2ndTotalPoss)/(home2ndTotalPoss+away2ndTotalPoss));
		else
			home2ndPoss = 50;
		
		away2ndPoss = 100-home2ndPoss;
		
		
		//Initialising and preparing containers
		CustomListViewValuesArr.clear();
		addCustomBarsToStats(half);
		// The bars share a 0 to 100 scale with the maximum passed to setColour.
		defProg.setMax(100);
		midProg.setMax(100);
		attProg.setMax(100);
		
		//Match stat element (field possession)
		String name = getString(R.string.possession);
		int max = 100;
		int homeStat = 0;
		int awayStat = 0;;
		
		//Sections for half and game type update of graphics
		if(half.equals("all")){
			
			//UI
			statsPBtitleTV.setText(R.string.full_game_stats);
			
			//Match stat element
			homeStat = (int) homePoss;
			awayStat = (int) awayPoss;
			
			if(awayAtt1+awayAtt2>0){
				
				// This is a ratio of home defence to away attack as a percentage, so it can go
				// past 100. For example, 150 against 100 gives 150. The zero check avoids a long
				// division by zero, which would throw, and a neutral 50 is used instead.
				int defR = (int) ((100*(homeDef1+homeDef2))/(awayAtt1+awayAtt2));
				CustomAdapter.setColour(defProg,3,100,defR);
				
			}
			else{
				
				CustomAdapter.setColour(defProg,3,100,50);
				
			}
				
			if(awayMid1+awayMid2>0){
				
				// The midfield ratio compares like with like, home midfield against away midfield.
				int midR = (int) ((100*(homeMid1+homeMid2))/(awayMid1+awayMid2));
				CustomAdapter.setColour(midProg,3,100,midR);
				
			}
			else{
				
				CustomAdapter.setColour(midProg,3,100,50);
				
			}
			
			if(awayDef1+awayDef2>0){
				
				// The attack ratio is measured against the away defence.
				int attR = (int) ((100*(homeAtt1+homeAtt2))/(awayDef1+awayDef2));
				CustomAdapter.setColour(attProg,3,100,attR);
				
			}
			else{
				
				attProg.setProgress(50);
				CustomAdapter.setColour(attProg,3,100,50);
				
			}
			
			
			
		}
		if(half.equals("first")){
			
			//UI
			statsPBtitleTV.setText(R.string.first_half_stats);
			
			//Match stat element
			homeStat = home1stPoss;
			awayStat = away1stPoss;
			
			if(awayAtt1>0){
				
				int defR = (int) ((100*homeDef1)/awayAtt1);
				CustomAdapter.setColour(defProg,3,100,defR);
				
			}
			else{
				
				CustomAdapter.setColour(defProg,3,100,50);
				
			}
			
			if(awayMid1>0){
				
				int midR = (int) ((100*homeMid1)/awayMid1);
				CustomAdapter.setColour(midProg,3,100,midR);
				
			}
			else{
				
				CustomAdapter.setColour(midProg,3,100,50);
				
			}
			
			if(awayDef1>0){
				
				int attR = (int) ((100*homeAtt1)/awayDef1);
				CustomAdapter.setColour(attProg,3,100,attR);
				
			}
			else{
				
				CustomAdapter.setColour(attProg,3,100,50);
				
			}
			
		}
		if(half.equals("second")){
			
			//UI
			statsPBtitleTV.setText(R.string.second_half_stats);
			
			//Match stat element
			homeStat = home2ndPoss;
			awayStat = away2ndPoss;
			
			if(awayAtt2>0){
				
				int defR = (int) ((100*homeDef2)/awayAtt2);
				CustomAdapter.setColour(defProg,3,100,defR);
				
			}
			else{
				
				CustomAdapter.setColour(defProg,3,100,50);
				
			}
				
			if(awayMid2>0){
				
				int midR = (int) ((100*homeMid2)/awayMid2);
				CustomAdapter.setColour(midProg,3,100,midR);
			
			}
			else{
				
				CustomAdapter.setColour(midProg,3,100,50);
				
			}
			
			if(awayDef2>0){
				
				int attR = (int) ((100*homeAtt2)/awayDef2);
				CustomAdapter.setColour(attProg,3,100,attR);
				
			}
			else{
				
				CustomAdapter.setColour(attProg,3,100,50);
				
			}
				
		}
		
		//Update possession list element
		loDataOut = new ListDataObjectOut();
		loDataOut.setStatName(name);
		loDataOut.setStatMax(max);
		loDataOut.setStatHome(homeStat);
		loDataOut.setStatAway(awayStat);
		setListData(loDataOut);
		
		//Match stat element (tackles)
		loDataIn.setStatName(getString(R.string.tackles));
		// The strings "1" and "2" select the first and second half in each event count.
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1020)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1020)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1019)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1019)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (turnovers)
		ListDataObjectIn loDataInTurnover = new ListDataObjectIn();
		loDataInTurnover.setStatName(getString(R.string.turnovers));
		// Each team's turnovers for a half are the sum of three separate event counts.
		loDataInTurnover.setHomeStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1011)) + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1013)) + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1015)));
		loDataInTurnover.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1011)) + db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1013)) + db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1015)));
		loDataInTurnover.setAwayStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1012)) + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1014)) + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1016)));
		loDataInTurnover.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1012)) + db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1014)) + db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1016)));
		loDataOut = Common.calListData(half, loDataInTurnover);
		setListData(loDataOut);
		
		//Match stat element (shots)
		loDataIn.setStatName(getString(R.string.shots));
		loDataIn.setHomeStat1st(Common.calStat(this,"Home Shot", currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Home Shot",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Away Shot",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Away Shot",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (shots on target)
		loDataIn.setStatName(getString(R.string.shots_on_target));
		loDataIn.setHomeStat1st(Common.calStat(this,"Home Shot On Target",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Home Shot On Target",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Away Shot On Target",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Away Shot On Target",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (passes)
		loDataIn.setStatName(getString(R.string.passes));
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_777)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_777)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_666)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_666)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (pass success %)
		loDataIn.setStatName(getString(R.string.pass_success_));
		
		// Pass success is worked out from the pass counts still held in loDataIn and the turnover
		// counts kept in loDataInTurnover, so this block must stay directly after the passes block
		// and before loDataIn is overwritten. For example, 30 passes and 10 turnovers give
		// 100*(30/40) = 75. The float cast stops integer division from giving 0. When a team has
		// no passes in a half, the field keeps its pass count of zero.
		if(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_777))>0)
			loDataIn.setHomeStat1st((int)(100*(loDataIn.homeStat1st/(loDataInTurnover.homeStat1st+(float)loDataIn.homeStat1st))));
		
		if(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_777))>0)
			loDataIn.setHomeStat2nd((int)(100*(loDataIn.homeStat2nd/(loDataInTurnover.homeStat2nd+(float)loDataIn.homeStat2nd))));
		
		if(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_666))>0)
			loDataIn.setAwayStat1st((int)(100*(loDataIn.awayStat1st/(loDataInTurnover.awayStat1st+(float)loDataIn.awayStat1st))));
		
		if(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_666))>0)
			loDataIn.setAwayStat2nd((int)(100*(loDataIn.awayStat2nd/(loDataInTurnover.awayStat2nd+(float)loDataIn.awayStat2nd))));
		
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (fouls conceded)
		loDataIn.setStatName(getString(R.string.fouls_conceded));
		loDataIn.setHomeStat1st(Common.calStat(this,"Free Conceded",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Free Conceded",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Free Awarded",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Free Awarded",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (offsides)
		loDataIn.setStatName(getString(R.string.offsides));
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1003)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1003)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1004)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1004)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (kick outs)
		loDataIn.setStatName(getString(R.string.kick_outs));
		// Kick outs per team are that team's won and lost kick outs added together.
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_lost)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_lost)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_lost)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_lost)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);

		//Match stat element (kick outs won)
		loDataIn.setStatName(getString(R.string.kick_outs_won));
		// The home column sums both teams' won kick out events, and the away column sums both
		// teams' lost ones.
		loDataIn.setHomeStat1st(db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_won)));
		loDataIn.setHomeStat2nd(db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_won)));
		loDataIn.setAwayStat1st(db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_lost)) + db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_lost)));
		loDataIn.setAwayStat2nd(db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_lost)) + db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_lost)));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (corners)
		loDataIn.setStatName(getString(R.string.corners));
		loDataIn.setHomeStat1st(Common.calStat(this,"Corner Awarded",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Corner Awarded",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Corner Conceded",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Corner Conceded",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);

		//Match stat element (corners Won)
		loDataIn.setStatName(getString(R.string.won));
		loDataIn.setHomeStat1st(Common.calStat(this,"Corner Won",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Corner Won",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Corner Lost",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Corner Lost",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (throw ins)
		loDataIn.setStatName(getString(R.string._throws));
		loDataIn.setHomeStat1st(Common.calStat(this,"Throw Awarded",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Throw Awarded",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Throw Conceded",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Throw Conceded",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
		//Match stat element (throw in won)
		loDataIn.setStatName(getString(R.string.won));
		loDataIn.setHomeStat1st(Common.calStat(this,"Throw Won",currGame, "1"));
		loDataIn.setHomeStat2nd(Common.calStat(this,"Throw Won",currGame, "2"));
		loDataIn.setAwayStat1st(Common.calStat(this,"Throw Lost",currGame, "1"));
		loDataIn.setAwayStat2nd(Common.calStat(this,"Throw Lost",currGame, "2"));
		loDataOut = Common.calListData(half, loDataIn);
		setListData(loDataOut);
		
	}

}
