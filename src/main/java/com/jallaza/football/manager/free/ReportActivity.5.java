package com.jallaza.football.manager.free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds per-half match reports from DatabaseHandler queries. It implements GoogleApiClient
 * connection callbacks.
 */
public class ReportActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Game key passed to every DatabaseHandler query in the report.
	 */
	String currGame;
	DatabaseHandler db;
	/* dead ball definitions in dead ball stats.
	*  type 1 are our free kicks won
	*  type 2 are our free kicks lost
	*  type 3 are their free kicks won
	*  type 4 are their free kicks lost.
	 */
	List<SheetRowData> firstHalf = new ArrayList<SheetRowData>(); 
	List<SheetRowData> secondHalf = new ArrayList<SheetRowData>(); 
	
	String wv1Body;
	/**
	 * Passed through to every built-in query. Custom text-stat queries do not take it.
	 */
	boolean useSquadNos;

	/**
	 * builds the detailed stats html and passes it to writeStats.
	 * 
	 */
	public void generateDetailedStatsHtml() {
		// Cells are opened with wsTd or "<td>" but never closed; under HTML parsing rules each new
		// <td> or the </tr> ends the previous cell, so every row keeps exactly four columns.
		String wsTd = "<td style=\"white-space:nowrap;\">";
		String oldDiv = "<div class=\"CSSTableGenerator\" >";
		String tag = oldDiv+"<table>";
		String tableHead = "<tr><td>Stat</td><td>Sub-stat</td><td>Count</td><td>Players</td></tr>";
		// The inline border-width overrides the stylesheet for this one row, and colspan 4 spans
		// every column so the row reads as a divider.
		String sndHalf = "<tr><td style=\"border-width:2px 2px 1px 2px;\"colspan=\"4\"><b>Second Half</b></td></tr>";
		String customStats = "<tr><td style=\"border-width:1px 2px 1px 2px;\"colspan=\"4\">Custom</td></tr>";
		tag = tag+tableHead;
		// SharedPreferences file "PrefsFile". SimpleMenus defaults to false, so the detailed
		// breakdown is shown unless the user has turned simple menus on.
		SharedPreferences sharedPref = this.getSharedPreferences("PrefsFile", 
				Context.MODE_PRIVATE);
		Boolean showSimpleStats = sharedPref.getBoolean("SimpleMenus", false);
		// The half is passed to the database as the string "1" or "2", not as the loop int.
		String currHalf = "1";
		// This instance is only a placeholder. currEvent is replaced by the result of every
		// database query below.
		DetailedEvent currEvent = new DetailedEvent();
		
		// Both halves are written into one HTML table, with a divider row before the second half.
		// Each row is also added to firstHalf or secondHalf in the same order it appears in the
		// HTML, so the two outputs list rows identically.
		for (int half = 1; half <= 2; half++) {
			if (half !=1) {
				currHalf = "2";
				tag = tag+sndHalf;
			}

			// The arguments 1 to 4 are the dead-ball types defined in the comment above firstHalf.
			// The lists are fetched again on every pass of the half loop.
			ArrayList<String> oursWon = 
					getDeadBall(1);
			ArrayList<String> oursLost = 
					getDeadBall(2);
			ArrayList<String> TheirsWon = 
					getDeadBall(3);
			ArrayList<String> TheirsLost = 
					getDeadBall(4);
			
			// These lookups only set a default. The loop below replaces eventToQuery with each
			// name from the dead-ball list, so if the list is empty no query runs and the row
			// shows count 0 with an empty player list.
			String eventToQuery = getResources().getString(R.string.event_1068);
			String tag1 = getString(R.string.our_frees_throws_);
			String tag2 = getString(R.string.won_);
			int countOfEvents =0;
			String listOfEvents = "";
			// iterate through the dead ball types, summing the events and joining their details
			for (int deadBallTypeInt = 0; deadBallTypeInt<oursWon.size(); deadBallTypeInt++) {
				eventToQuery = oursWon.get(deadBallTypeInt);
				currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
				// Counts add up across every dead-ball event name in the group. For example, names
				// returning 3 and 2 give "5". Details are joined with no separator, so any spacing
				// must come from getDetail itself.
				countOfEvents = countOfEvents + currEvent.getCount();
				listOfEvents = listOfEvents + currEvent.getDetail() ; 
			}
			String tag3 = ""+countOfEvents;
			String tag4 = listOfEvents;
			// The half decides which list gets the row. The HTML row is appended to tag in both
			// halves.
			if (half == 1){ 
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1067);
			// The stat name is blanked on continuation rows, so it appears only on the first row
			// of each group and the sub-stat column carries the label.
			tag1 = "";
			tag2 = getString(R.string.lost);
			countOfEvents =0;
			listOfEvents = "";
			for (int deadBallTypeInt = 0; deadBallTypeInt<oursLost.size(); deadBallTypeInt++) {
				eventToQuery = oursLost.get(deadBallTypeInt);
				currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
				countOfEvents = countOfEvents + currEvent.getCount();
				listOfEvents = listOfEvents + currEvent.getDetail() ; 
			}
			tag3 = ""+countOfEvents;
			tag4 = listOfEvents;
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1066);
			tag1 = getString(R.string.their_frees_throws_);
			tag2 = getString(R.string.won_);
			countOfEvents =0;
			listOfEvents = "";
			// iterate through the dead ball types, summing the events and joining their details
			for (int deadBallTypeInt = 0; deadBallTypeInt<TheirsWon.size(); deadBallTypeInt++) {
				eventToQuery = TheirsWon.get(deadBallTypeInt);
				currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
				countOfEvents = countOfEvents + currEvent.getCount();
				listOfEvents = listOfEvents + currEvent.getDetail() ; 
			}
			tag3 = ""+countOfEvents;
			tag4 = listOfEvents;
			if (half == 1){ 
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1065);
			tag1 = "";
			tag2 = getString(R.string.lost_);
			countOfEvents =0;
			listOfEvents = "";
			for (int deadBallTypeInt = 0; deadBallTypeInt<TheirsLost.size(); deadBallTypeInt++) {
				eventToQuery = TheirsLost.get(deadBallTypeInt);
				currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
				countOfEvents = countOfEvents + currEvent.getCount();
				listOfEvents = listOfEvents + currEvent.getDetail() ; 
			}
			tag3 = ""+countOfEvents;
			tag4 = listOfEvents;
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";

			// Frees conceded, indirect and offsides use the foul query with eventToQuery as the
			// key. The rows from here to corners do not sum over a list.
			eventToQuery = getResources().getString(R.string.event_1007);
			tag1 = getString(R.string.frees_conceeded_);
			tag2 = getString(R.string.direct_);
			currEvent = 
					db.getDetailedFoulssbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 = ""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1009);
			tag1 = "";
			tag2 = getString(R.string.indirect_);
			currEvent = 
					db.getDetailedFoulssbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1003);
			tag1 = "";
			tag2 = getString(R.string.offsides);
			currEvent = 
					db.getDetailedFoulssbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1047);
			tag1 = getString(R.string.shooting_);
			tag2 = getString(R.string.wide_);
			currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1041);
			tag1 = "";
			tag2 = getString(R.string.short_);
			currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1045);
			tag1 = "";
			tag2 = getString(R.string.saved_);
			currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			eventToQuery = getResources().getString(R.string.event_1053);
			tag1 = "";
			tag2 = getString(R.string.corners_);
			currEvent = 
					db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2+"<td>"+tag3
					+"<td>"+tag4+"</tr>";
			// When SimpleMenus is off, turnovers are split into headed, kicked and other rows,
			// each queried by event name plus sub-detail. When it is on, a single row queries the
			// possession_turnover string as the event name.
			if (!showSimpleStats) {
				eventToQuery = getResources().getString(R.string.event_1015);
				String tag11 = getString(R.string.possession_turnover);
				tag2 = getString(R.string.headed_pass);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_turnover), 
								getString(R.string.headed_pass), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
				tag11 = "";
				tag2 = getString(R.string.kicked_pass);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_turnover), 
								getString(R.string.kicked_pass), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
				tag11 = "";
				tag2 = getString(R.string.other);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_turnover), 
								getString(R.string.other), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
			} else {
				String tag11 = getString(R.string.possession_turnover);
				tag2 = "";
				currEvent = 
						db.getDetailedEventsbyHalf(currGame, currHalf, 
								getString(R.string.possession_turnover), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
			
		}
			// Recoveries follow the same rule as turnovers. In simple mode the single row queries
			// event_1012 as the event name instead of possession_recovery.
			if (!showSimpleStats) {
				eventToQuery = getResources().getString(R.string.event_1016);
				String tag11 = getString(R.string.possession_recovery_);
				tag2 = getString(R.string.headed_pass_);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_recovery), 
								getString(R.string.headed_pass), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
				eventToQuery = getResources().getString(R.string.event_1014);
				tag11 = " ";
				tag2 = getString(R.string.kicked_pass_);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_recovery), 
								getString(R.string.kicked_pass), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
				eventToQuery = getResources().getString(R.string.event_1012);
				tag11 = " ";
				tag2 = getString(R.string.other_);
				currEvent = 
						db.getDetailedEventsbyHalfWithDetail(currGame, currHalf, 
								getString(R.string.possession_recovery), 
								getString(R.string.other), useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag11, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag11, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag11 +"</b>"+wsTd +tag2
						+"<td>"+tag3 +"<td>"+tag4+"</tr>";
			} else {
				eventToQuery = getResources().getString(R.string.event_1012);
				tag1 = getString(R.string.possession_recovery);
				tag2 = " ";
				currEvent = 
						db.getDetailedEventsbyHalf(currGame, currHalf, 
								eventToQuery, useSquadNos);
				tag3 =""+currEvent.getCount();
				tag4 = currEvent.getDetail();
				if (half == 1) {
					firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
				} else {
					secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
				}
				tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2
						+"<td>"+tag3+"<td>"+tag4+"</tr>";
			}
			eventToQuery = getResources().getString(R.string.event_1018);
			tag1 = getString(R.string.blocks_);
			tag2 = "  ";
			currEvent = db.getDetailedEventsbyHalf(currGame, currHalf, eventToQuery, useSquadNos);
			tag3 =""+currEvent.getCount();
			tag4 = currEvent.getDetail();
			if (half == 1) {
				firstHalf.add(getRowData(tag1, tag2, tag3, tag4));
			} else {
				secondHalf.add(getRowData(tag1, tag2, tag3, tag4));
			}
			tag = tag+"<tr>"+wsTd+"<b>"+ tag1 +"</b>"+wsTd +tag2
					+"<td>"+tag3+"<td>"+tag4+"</tr>";
			// The custom header row is added once per half, so each half ends with its own custom
			// section.
			tag = tag+customStats;
			DetailedTextEvent currTextEvent = new DetailedTextEvent();
			// custom stats are stored in the preferences as custStat1..custStat10
			for (int i=1; i<=10; i++) {
				// "xxx" is the sentinel for an empty slot, so gaps among custStat1..custStat10 are
				// skipped. A custom stat actually named "xxx" would also be skipped.
				eventToQuery = sharedPref.getString("custStat"+i, "xxx");	
				if (!eventToQuery.equals("xxx")) {
					tag1 = eventToQuery;	
					tag2 = "";
					currTextEvent = 
						db.getDetailedTextEventsbyHalf(currGame, currHalf, eventToQuery);

					// Custom stats are built through formatWebviewLine and updateXLSLine rather
					// than getRowData. They pass HTML detail to the page and plain-text detail to
					// the sheet row, while built-in rows use one detail string for both.
					tag =tag+ formatWebviewLine(tag1,tag2,currTextEvent.getCount(), currTextEvent.getHtmlDetail());
					updateXLSLine(half, tag1, tag2, currTextEvent.getCount(), currTextEvent.getTextDetail());
				}
			}
		//end of half for statement
		}
		// This closes the table and CSSTableGenerator div opened when tag was first built.
		tag = tag+"</table></div>";
		// The stylesheet styles the first row as the blue header and stripes the rows that follow.
		// The second-half and custom divider rows take part in the striping like any other row.
		wv1Body = "<html><head><style>.CSSTableGenerator {"+
			"	margin:0px;padding:0px;"+
			"	width:auto;"+
			"	border:0px solid #000000;"+
			""+
			"	border-bottom-left-radius:5px;"+
			"	border-bottom-right-radius:5px;"+
			"	border-top-right-radius:5px;"+
			"	border-top-left-radius:5px;"+
			"}.CSSTableGenerator table{"+
			"    border-collapse: collapse;"+
			"        border-spacing: 0;"+
			"	width:auto;"+
	   		  "   	height: auto;"+
			"	margin:0px;padding:0px;"+
			"}.CSSTableGenerator tr:last-child td:last-child {"+
			"	-moz-border-radius-bottomright:0px;"+
			"	-webkit-border-bottom-right-radius:0px;"+
			"	border-bottom-right-radius:0px;"+
			"}"+
			".CSSTableGenerator table tr:first-child td:first-child {"+
			"	-moz-border-radius-topleft:0px;"+
			"	-webkit-border-top-left-radius:0px;"+
			"	border-top-left-radius:0px;"+
			"}"+
			".CSSTableGenerator table tr:first-child td:last-child {"+
			"	-moz-border-radius-topright:0px;"+
			"	-webkit-border-top-right-radius:0px;"+
			"	border-top-right-radius:0px;"+
			"}.CSSTableGenerator tr:last-child td:first-child{"+
			"	-moz-border-radius-bottomleft:0px;"+
			"	-webkit-border-bottom-left-radius:0px;"+
			"	border-bottom-left-radius:0px;"+
			"}.CSSTableGenerator tr:hover td{"+
			"}"+
			".CSSTableGenerator tr:nth-child(odd){ "+
			"	background-color:#aad4ff; "+
			"}.CSSTableGenerator tr:nth-child(even){"+
			"	background-color:#ffffff; "+
			"}.CSSTableGenerator td{"+
			"	vertical-align:middle;"+
			""+
			"	border:1px solid #000000;"+
			"	border-width:1px 1px 1px 1px;"+
			"	text-align:left;"+
			"	padding:7px;"+
			"	font-size:12px;"+
			"	font-family:Arial;"+
			"	font-weight:normal;"+
			"	color:#000000;"+
			"}.CSSTableGenerator tr:first-child td{"+
			"	background:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);	"+
			"	background:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"+
			"	background:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"+
			"	filter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");	"+
			"	background: -o-linear-gradient(top,#005fbf,003f7f);"+
			""+
			"	background-color:#005fbf;"+
			"	border:0px solid #000000;"+
			"	text-align:center;"+
			"	border-width:1px 1px 1px 1px;"+
			"	font-size:12px;"+
			"	font-family:Arial;"+
			"	font-weight:bold;"+
			"	color:#ffffff;"+
			"}.CSSTableGenerator tr:first-child:hover td{"+
			"	background:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);	"+
			"	background:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"+
			"	background:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"+
			"	filter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");	"+
			"	background: -o-linear-gradient(top,#005fbf,003f7f);"+
			""+
			"	background-color:#005fbf;"+
			"}.CSSTableGenerator tr:first-child td{"+
			"	border-width:2px 2px 2px 2px;"+
			"}.CSSTableGenerator tr:last-child td{"+
			"	border-width:1px 1px 2px 1px;"+
			"}.CSSTableGenerator tr td:first-child{"+
			"	border-width:1px 1px 1px 2px;"+
			"}.CSSTableGenerator tr td:last-child{"+
			"	border-width:1px 2px 1px 1px;"+
			"}.CSSTableGenerator tr:first-child td:first-child{"+
			"	border-width:2px 2px 2px 2px;"+
			"}.CSSTableGenerator tr:first-child td:last-child{"+
			"	border-width:2px 2px 2px 2px;"+
			"}.CSSTableGenerator tr:last-child td:first-child{"+
			"	border-width:1px 1px 2px 2px;"+
			"}.CSSTableGenerator tr:last-child td:last-child{"+
			"	border-width:1px 2px 2px 1px;"+
			"}</style></head><body>"+tag+"</body></html>";

		// The label "Detailed" and the full HTML page go to writeStats together. wv1Body keeps the
		// last page built.
		writeStats("Detailed", wv1Body);

	}
	
	
	
	
}
