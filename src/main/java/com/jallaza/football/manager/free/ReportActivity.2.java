package com.jallaza.football.manager.free;

import android.app.Activity;
import com.google.android.gms.common.api.GoogleApiClient;

public class ReportActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

	DatabaseHandler db;
	String currGame;

	/**
	 * Fills the report list for one view: "all" writes row 0, "first" row 1 and "second" row 2.
	 * Any other value still runs every count query but writes nothing. A null argument throws at
	 * the first possession check even when no custom bar is enabled.
	 */
	public void updateStatsNew(String stat_which_half) {
		CustomBar custBar;		
		String stat_name;
		int stat_max;			
		int stat_home_fav;
		int stat_away_und;
		
		
		// Custom bar slots run 1 to 5 inclusive. Disabled slots are skipped without a query, and
		// each enabled slot is labelled "home - away" from its own settings.
		for(int i = 1 ; i <= 5 ; i++) {
			custBar = Common.getCustBarSettings(this, i);
			stat_name = custBar.homeBar + " - " + custBar.awayBar;
			if(custBar.enabled) {
				// Halves are passed as the strings "1" and "2". Every block below uses the same
				// keys.
				int h1st = db.getCountOfEvent(currGame, "1", custBar.homeBar); 
				int h2nd = db.getCountOfEvent(currGame, "2", custBar.homeBar);
				int a1st = db.getCountOfEvent(currGame, "1", custBar.awayBar);
				int a2nd = db.getCountOfEvent(currGame, "2", custBar.awayBar);
				if(stat_which_half.equals("all")) {
					stat_max = h1st + h2nd + a1st + a2nd;
					stat_home_fav = h1st + h2nd; 
					stat_away_und = a1st + a2nd;
					setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
				}
				if(stat_which_half.equals("first")) {
					stat_max = h1st + a1st;
					stat_home_fav = h1st; 
					stat_away_und = a1st;
					setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
				}
				if(stat_which_half.equals("second")) {
					stat_max = h2nd + a2nd;
					stat_home_fav = h2nd; 
					stat_away_und = a2nd;
					setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
				}
			}
		}
		
		String possesionBoth = db.getaHalf(currGame, "106");
		String possesion1st = db.getaHalf(currGame, "107");
		String possesion2nd = db.getaHalf(currGame, "108");
		
		// Each possession record is split on single spaces. getPossessionBreakdown turns the
		// pieces into counts.
		String[] possesionbreakdownBoth = possesionBoth.split(" ");
		String[] possesionbreakdown1st = possesion1st.split(" ");
		String[] possesionbreakdown2nd = possesion2nd.split(" ");
		
		getPossessionBreakdown(possesionbreakdownBoth);
		int[] firsts = getPossessionBreakdown(possesionbreakdown1st);
		int[] seconds = getPossessionBreakdown(possesionbreakdown2nd);
		
		// Index 0 of a breakdown is read as the home count and index 1 as the away count.
		long possesionHan1st = firsts[0];
		long possesionHan2nd = seconds[0];
		
		long possesionUnd1st = firsts[1];
		long possesionUnd2nd = seconds[1];
		
		// 50 is the fallback shown when a half can't be computed.
		int possessionHomeBoth = 50;
		int possessionHome1st = 50;
		int possessionHome2nd = 50;
		
		// Both sides must have a positive count. That avoids a zero divisor, and it also means a
		// half where one side has nothing stays at 50/50 rather than 100/0.
		if(possesionHan1st > 0 && possesionUnd1st > 0) {
			// Long integer division truncates, and away takes the remainder. Home 2 and away 1
			// give 200 / 3 = 66 for home and 34 for away.
			possessionHome1st = (int) (100 * possesionHan1st / (possesionHan1st + possesionUnd1st));
		}
		
		int possessionAway1st = 100 - possessionHome1st;
		
		if(possesionHan2nd > 0 && possesionUnd2nd > 0) {
			possessionHome2nd = (int) (100 * possesionHan2nd / (possesionHan2nd + possesionUnd2nd));
		}
		
		int possessionAway2nd = 100 - possessionHome2nd;
		
		// The match figure is the plain mean of the two half percentages, not weighted by half
		// length. Each side truncates separately, so home 60/41 and away 40/59 give 50 and 49,
		// which sum to 99.
		possessionHomeBoth = (possessionHome1st + possessionHome2nd) / 2;
		int possessionAwayBoth = (possessionAway1st + possessionAway2nd) / 2;
		
		stat_name = getString(R.string.possession);
		// Possession bars always use 100 as their maximum.
		stat_max = 100;	
		if(stat_which_half.equals("all")) {
			stat_max = 100;
			stat_home_fav = possessionHomeBoth; 
			stat_away_und = possessionAwayBoth;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = 100;
			stat_home_fav = possessionHome1st; 
			stat_away_und = possessionAway1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = 100;
			stat_home_fav = possessionHome2nd; 
			stat_away_und = possessionAway2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}		
		
		// Tackles
		stat_name = getString(R.string.tackles);
		int tacklesH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1020)); 
		int tacklesH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1020));
		int tacklesA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1019)); 
		int tacklesA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1019)); 
		if(stat_which_half.equals("all")) {
			stat_max = tacklesH1st + tacklesH2nd + tacklesA1st + tacklesA2nd;
			stat_home_fav = tacklesH1st + tacklesH2nd; 
			stat_away_und = tacklesA1st + tacklesA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = tacklesH1st + tacklesA1st;
			stat_home_fav = tacklesH1st; 
			stat_away_und = tacklesA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = tacklesH2nd + tacklesA2nd;
			stat_home_fav = tacklesH2nd; 
			stat_away_und = tacklesA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Turnovers
		stat_name = getString(R.string.turnovers);
		// Each side's turnovers are the sum of three event types. These totals are reused by the
		// passes and pass success blocks below, so they must be computed first.
		int turnoverH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1011))
		 + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1013))
		 + db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1015)); 
		int turnoverH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1011))
				+ db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1013))
				+ db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1015));
		int turnoverA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1012))
				+ db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1014))
				+ db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1016)); 
		int turnoverA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1012))
				+ db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1014))
				+ db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1016)); 
		if(stat_which_half.equals("all")) {
			stat_max = turnoverH1st + turnoverH2nd + turnoverA1st + turnoverA2nd;
			stat_home_fav = turnoverH1st + turnoverH2nd; 
			stat_away_und = turnoverA1st + turnoverA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = turnoverH1st + turnoverA1st;
			stat_home_fav = turnoverH1st; 
			stat_away_und = turnoverA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = turnoverH2nd + turnoverA2nd;
			stat_home_fav = turnoverH2nd; 
			stat_away_und = turnoverA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Shots
		stat_name = getString(R.string.shots);
		// Shots are counted through Common.calStat by name, not by a direct event count.
		int shotH1st = Common.calStat(this, "Home Shot", currGame, "1") ; 
		int shotH2nd = Common.calStat(this, "Home Shot", currGame, "2") ;
		int shotA1st = Common.calStat(this, "Away Shot", currGame, "1") ; 
		int shotA2nd = Common.calStat(this, "Away Shot", currGame, "2") ;
		if(stat_which_half.equals("all")) {
			stat_max = shotH1st + shotH2nd + shotA1st + shotA2nd;
			stat_home_fav = shotH1st + shotH2nd; 
			stat_away_und = shotA1st + shotA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = shotH1st + shotA1st;
			stat_home_fav = shotH1st; 
			stat_away_und = shotA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = shotH2nd + shotA2nd;
			stat_home_fav = shotH2nd; 
			stat_away_und = shotA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Shots On Target
		stat_name = getString(R.string.shots_on_target);
		int shotsontargetH1st = Common.calStat(this, "Home Shot On Target", currGame, "1") ; 
		int shotsontargetH2nd = Common.calStat(this, "Home Shot On Target", currGame, "2") ;
		int shotsontargetA1st = Common.calStat(this, "Away Shot On Target", currGame, "1") ; 
		int shotsontargetA2nd = Common.calStat(this, "Away Shot On Target", currGame, "2") ;
		if(stat_which_half.equals("all")) {
			stat_max = shotsontargetH1st + shotsontargetH2nd + shotsontargetA1st + shotsontargetA2nd;
			stat_home_fav = shotsontargetH1st + shotsontargetH2nd; 
			stat_away_und = shotsontargetA1st + shotsontargetA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = shotsontargetH1st + shotsontargetA1st;
			stat_home_fav = shotsontargetH1st; 
			stat_away_und = shotsontargetA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = shotsontargetH2nd + shotsontargetA2nd;
			stat_home_fav = shotsontargetH2nd; 
			stat_away_und = shotsontargetA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Passes
		stat_name = getString(R.string.passes);
		// Each side's pass count includes that side's turnovers for the half.
		int passesH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_777)) + turnoverH1st; 
		int passesH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_777)) + turnoverH2nd;
		int passesA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_666)) + turnoverA1st; 
		int passesA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_666)) + turnoverA2nd;
		if(stat_which_half.equals("all")) {
			stat_max = passesH1st + passesH2nd + passesA1st + passesA2nd;
			stat_home_fav = passesH1st + passesH2nd; 
			stat_away_und = passesA1st + passesA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = passesH1st + passesA1st;
			stat_home_fav = passesH1st; 
			stat_away_und = passesA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = passesH2nd + passesA2nd;
			stat_home_fav = passesH2nd; 
			stat_away_und = passesA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Pass Success
		stat_name = getString(R.string.pass_success_);
		
		int successH1st = 0;
		int successH2nd = 0;
		int successA1st = 0;
		int successA2nd = 0;
		// Success is only computed when the half has at least one event_777 (event_666 for away).
		// A half with turnovers but none of those events stays at 0.
		if(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_777)) > 0) {
			// The divisor adds turnovers to a pass count that already contains them. With 8
			// event_777 and 2 turnovers, passes is 10 and success is (int)(10 / 12 * 100) = 83.
			successH1st = (int) (passesH1st / ((float)passesH1st + (float)turnoverH1st) * 100 ); 
		}
		if(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_777)) > 0) {
			successH2nd = (int) (passesH2nd / ((float)passesH2nd + (float)turnoverH2nd) * 100) ;
		}
		if(db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_666)) > 0) {
			successA1st = (int) (passesA1st / ((float)passesA1st + (float)turnoverA1st) * 100 ); 
		}
		if(db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_666)) > 0) {
			successA2nd = (int) (passesA2nd / ((float)passesA2nd + (float)turnoverA2nd) * 100 ); 
		}

		// The match row adds the two half percentages together instead of averaging them.
		if(stat_which_half.equals("all")) {
			stat_max = 100;
			stat_home_fav = successH1st + successH2nd; 
			stat_away_und = successA1st + successA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = 100;
			stat_home_fav = successH1st; 
			stat_away_und = successA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = 100;
			stat_home_fav = successH2nd; 
			stat_away_und = successA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}

		// Fouls Conceded
		stat_name = getString(R.string.fouls_conceded);
		// Home fouls come from "Free Conceded" and away fouls from "Free Awarded".
		int foulsH1st = Common.calStat(this, "Free Conceded", currGame, "1") ; 
		int foulsH2nd = Common.calStat(this, "Free Conceded", currGame, "2") ;
		int foulsA1st = Common.calStat(this, "Free Awarded", currGame, "1") ; 
		int foulsA2nd = Common.calStat(this, "Free Awarded", currGame, "2") ;
		if(stat_which_half.equals("all")) {
			stat_max = foulsH1st + foulsH2nd + foulsA1st + foulsA2nd;
			stat_home_fav = foulsH1st + foulsH2nd; 
			stat_away_und = foulsA1st + foulsA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = foulsH1st + foulsA1st;
			stat_home_fav = foulsH1st; 
			stat_away_und = foulsA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = foulsH2nd + foulsA2nd;
			stat_home_fav = foulsH2nd; 
			stat_away_und = foulsA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		

		// Offsides
		stat_name = getString(R.string.offsides);
		// The foul variables are reused from here on for offsides and kick outs. The earlier foul
		// values have already been written, so overwriting them is harmless only while this order
		// is kept.
		foulsH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1004)); 
		foulsH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1004)); 
		foulsA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1003)); 
		foulsA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1003)); 
		if(stat_which_half.equals("all")) {
			stat_max = foulsH1st + foulsH2nd + foulsA1st + foulsA2nd;
			stat_home_fav = foulsH1st + foulsH2nd; 
			stat_away_und = foulsA1st + foulsA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = foulsH1st + foulsA1st;
			stat_home_fav = foulsH1st; 
			stat_away_und = foulsA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = foulsH2nd + foulsA2nd;
			stat_home_fav = foulsH2nd; 
			stat_away_und = foulsA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Kick Outs
		stat_name = getString(R.string.kick_outs);
		// A kick out counts for the side taking it, whether it was won or lost.
		foulsH1st = db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_lost)); 
		foulsH2nd = db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_lost)); 
		foulsA1st = db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_won)) + db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_lost)); 
		foulsA2nd = db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_won)) + db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_lost)); 
		if(stat_which_half.equals("all")) {
			stat_max = foulsH1st + foulsH2nd + foulsA1st + foulsA2nd;
			stat_home_fav = foulsH1st + foulsH2nd; 
			stat_away_und = foulsA1st + foulsA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = foulsH1st + foulsA1st;
			stat_home_fav = foulsH1st; 
			stat_away_und = foulsA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = foulsH2nd + foulsA2nd;
			stat_home_fav = foulsH2nd; 
			stat_away_und = foulsA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Kick Outs Won (the kick out total above stays the maximum)
		stat_name = getString(R.string.kick_outs_won);
		foulsH1st = db.getCountOfEvent(currGame, "1", getString(R.string.home_kickout_won)); 
		foulsH2nd = db.getCountOfEvent(currGame, "2", getString(R.string.home_kickout_won)); 
		foulsA1st = db.getCountOfEvent(currGame, "1", getString(R.string.away_kickout_won)); 
		foulsA2nd = db.getCountOfEvent(currGame, "2", getString(R.string.away_kickout_won)); 
		// stat_max is deliberately not reassigned here. It still holds the kick-out total for the
		// same half from the block above, so this block must stay directly after it with nothing
		// in between that sets stat_max.
		if(stat_which_half.equals("all")) {
			stat_home_fav = foulsH1st + foulsH2nd; 
			stat_away_und = foulsA1st + foulsA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_home_fav = foulsH1st; 
			stat_away_und = foulsA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_home_fav = foulsH2nd; 
			stat_away_und = foulsA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Corners
		stat_name = getString(R.string.corners);
		// The pass variables are reused for corners and throws. The pass success figures are
		// computed earlier, so this reuse only works after that block.
		passesH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1002)) ; 
		passesH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1002)) ; 
		passesA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1001)) ; 
		passesA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1001)) ; 
		if(stat_which_half.equals("all")) {
			stat_max = passesH1st + passesH2nd + passesA1st + passesA2nd;
			stat_home_fav = passesH1st + passesH2nd; 
			stat_away_und = passesA1st + passesA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = passesH1st + passesA1st;
			stat_home_fav = passesH1st; 
			stat_away_und = passesA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = passesH2nd + passesA2nd;
			stat_home_fav = passesH2nd; 
			stat_away_und = passesA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
		// Throws
		stat_name = getString(R.string._throws);
		passesH1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1006)) ; 
		passesH2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1006)) ; 
		passesA1st = db.getCountOfEvent(currGame, "1", getResources().getString(R.string.event_1005)) ; 
		passesA2nd = db.getCountOfEvent(currGame, "2", getResources().getString(R.string.event_1005)) ; 
		if(stat_which_half.equals("all")) {
			stat_max = passesH1st + passesH2nd + passesA1st + passesA2nd;
			stat_home_fav = passesH1st + passesH2nd; 
			stat_away_und = passesA1st + passesA2nd;
			setListData(0, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("first")) {
			stat_max = passesH1st + passesA1st;
			stat_home_fav = passesH1st; 
			stat_away_und = passesA1st;
			setListData(1, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		if(stat_which_half.equals("second")) {
			stat_max = passesH2nd + passesA2nd;
			stat_home_fav = passesH2nd; 
			stat_away_und = passesA2nd;
			setListData(2, stat_name, stat_max, stat_home_fav, stat_away_und);
		}
		
	}
}
