package com.jallaza.football.manager.free;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.webkit.WebView;
import com.google.android.gms.common.api.GoogleApiClient;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that builds per-game HTML reports for currGame, caches them under files/My Documents,
 * and shows them in two WebViews. It also collects semicolon-separated rows for a detailed sheet.
 */
public class ReportActivity extends Activity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	boolean useSquadNos=false;
	String currGame;
	int numOnField;
	boolean useSavedData;
	
	String wvBody;

	
	List<SheetRowData> firstHalf= new ArrayList<SheetRowData>();
	List<SheetRowData> secondHalf = new ArrayList<SheetRowData>();
	List<String> sheetAll = new ArrayList<String>();
	
	WebView detailedWV;
	WebView teamListWV;
	
	DatabaseHandler db;
	
	private void updateXLSLine(int half, String xls, String name, String goal,
			String pen) { //row data added to a list of objects

		// Only half 1 goes to firstHalf; any other value, including 0 or 3, lands in secondHalf.
		if(half==1) {
		firstHalf.add(getRowData(xls,name,goal,pen));}
		else
			secondHalf.add(getRowData(xls,name,goal,pen));
		}
	private String formatWebviewLine(String xls, String name, String goal,
			String pen) {
		String tr = "<tr>";
		String wSnW="<td style=\"white-space:nowrap;\">";
		return tr + wSnW + "<b>" + xls + "</b>" + wSnW + name
				+ "<td>" + goal + "<td>" + pen + "</tr>";
	}
	
	
	
	private void generateDetailedStatsHtmlIfNotExist() {
		String fileName = getFilesDir() + "/My Documents/Game " + currGame
				+ " Detailed.html";
		File file = new File(fileName);
		// The file is rebuilt when it is missing or when useSavedData is false, so a cached report
		// is reused only when saved data is requested.
		if(!file.exists() || (!useSavedData))
			{generateDetailedStatsHtml();
		}
		
	}
	public void loadDetailedStatsWebview() {
		generateDetailedStatsHtmlIfNotExist();
		detailedWV.getSettings().setDefaultTextEncodingName("utf-8");
		String fileName = getFilesDir() + "/My Documents/Game " + currGame
				+ " Detailed.html";
		// If the read fails, the view is given an empty string and shows a blank page rather than
		// throwing.
		String fileContents = "";
		try {
			fileContents = getStringFromFile(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The asset base URL lets relative references in the report resolve against the app's
		// assets folder.
		detailedWV.loadDataWithBaseURL("file:///android_asset/", fileContents,
				"text/html", "UTF-8", null);
		// Alpha 1 of 255 makes the background almost fully transparent white.
		detailedWV.setBackgroundColor(Color.argb(1, 255, 255, 255));
		// Drops the previous page so back navigation does not return to an older report.
		detailedWV.clearHistory();

	}
	
	
	/**
	 * Maps the game's team-size label to players on the field by its index in R.array.teamSizes:
	 * indexes 9, 10 and 20 give 7; 14 and 15 give 8; 11, 12, 13 and 21 give 9; every other listed
	 * index gives 11. The array needs at least 22 entries or the lookups throw. An unmatched label
	 * returns 0.
	 */
	private int getTeamSize() {
		
		String size = db.getGameTeamSize(currGame);
		int teamSize=0;
		String[] TeamSizes = getResources().getStringArray(
			R.array.teamSizes);
		if (size.equals(TeamSizes[0])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[1])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[2])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[3])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[4])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[5])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[6])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[7])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[8])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[9])) {
			teamSize=7;
		};
		if (size.equals(TeamSizes[10])) {
			teamSize=7;
		};
		if (size.equals(TeamSizes[11])) {
			teamSize=9;
		};
		if (size.equals(TeamSizes[12])) {
			teamSize=9;
		};
		if (size.equals(TeamSizes[13])) {
			teamSize=9;
		};
		if (size.equals(TeamSizes[14])) {
			teamSize=8;
		};
		if (size.equals(TeamSizes[15])) {
			teamSize=8;
		};
		if (size.equals(TeamSizes[16])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[17])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[18])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[19])) {
			teamSize=11;
		};
		if (size.equals(TeamSizes[20])) {
			teamSize=7;
		};
		if (size.equals(TeamSizes[21])) {
			teamSize=9;
		};
		
		return teamSize;
	}
	
	private void generateTeamListDetailHtml() {
		String ReportGoals1 = "";
		String ReportGoals2 = "";
		String ReportAssists1 ="";
		String ReportAssists2 ="";
		String ReportPasses1 ="";
		String ReportPasses2 ="";
		String ReportTackles1 ="";
		String ReportTackles2 ="";
		String CenterTD = "<td style=\"text-align: center;\">";
		String WSnW = "<td style=\"white-space:nowrap;\">";
		String one2="<td style=\"text-align: center;\"><b>1st</b></td><td style=\"text-align: center;\"><b>2nd</b></td>";
		String oldDiv = "<div class=\"CSSTableGenerator\" >";
		// Cleared first so a regenerated report does not append rows to those of an earlier run.
		sheetAll.clear();
		
		db.createStatTable();
		List<String> stats = new ArrayList<String>();
		stats= db.getSelectedStats();
		String colsToAdd = "";
		String columnsToAdd="";
		String rowsToAdd="";
		int statsAdded=0;
		for (String cn : stats) {
			colsToAdd = colsToAdd + "<td colspan=\"2\">" + cn.toString() + "</td>";
			// Joined with ";" and no leading separator, e.g. stats A and B give "A;B".
			if(columnsToAdd.equals("")) columnsToAdd= cn.toString();
				else columnsToAdd = columnsToAdd + ";" +cn.toString();
			rowsToAdd = rowsToAdd + one2;
			statsAdded++;
		 }
		
		
		String tag = oldDiv 
				+ "<table>";
		String tableHead="<tr><td>No.</td><td>Name</td><td colspan=\"2\">Goals</td><td colspan=\"2\">Assists</td><td colspan=\"2\">Passes</td><td colspan=\"2\">Tackles</td>"
		+ colsToAdd + "</tr>";
		// The first cell spans No. and Name; each one2 adds a 1st and a 2nd column for one stat.
		String sndRow = "<tr><td colspan=\"2\"></td>" + one2 + one2 + one2 + one2 +rowsToAdd  + "</tr>"; 
		// The sub-header spans every column: 2 for No. and Name, 8 for the four fixed stats over
		// two halves, and 2 per selected stat. With 3 selected stats that is 3*2+10 = 16.
		String subRow = "<tr><td style=\"border-width:1px 2px 1px 2px;\"colspan=\"" + (statsAdded*2+10) + "\"><b>" + getString(R.string.subs) + "</b></td></tr>";
		tag = tag + tableHead;
		tag = tag + sndRow;
		
		Resources res = getResources();
		
		int playerIndex = 1;
		for (Team cn : GetAllPlayersForReport()) {
			String player_nam = cn.getPlayer_name();
			String player_num = cn.getPlayerShirtNum();
			String player_pos = cn.getPosition();
			// With squad numbers on, event counts below are looked up by the squad number, not the
			// shirt number.
			if(useSquadNos) player_num=db.getSquadNum(player_nam);
			
			String[] firstStat = new String[stats.size()];
			String[] secondStat = new String[stats.size()];
			
			for(int half=1; half<3; half++) {
				
			String half2get = "" + half;
			String log = player_num + " : " + "\t" + "\t" + player_nam;
			// Goals are the sum of seven separate event types.
			int goals = db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1023)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1024)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1025)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1026)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1027)) + db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1028)) +db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1029));
			int assists = db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_778));
			int passes = db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_777));
			int tackles = db.getDetailedEventsCount(currGame,
					half2get, player_num ,res.getString(R.string.event_1020));
			
			if(half==1){
				
				log+="\n\r";
				
				// Zero counts become empty strings, so both the table and the sheet show a blank
				// for them.
				if(goals > 0) {
					ReportGoals1 = "" + goals;
				} else ReportGoals1 = "";
				if(assists > 0) {
					ReportAssists1 = "" + assists;
				} else ReportAssists1 = "";
				if(passes > 0) {
					ReportPasses1 = "" + passes;
				} else ReportPasses1 = "";
				if(tackles > 0) {
					ReportTackles1 = "" + tackles;
				} else ReportTackles1 = "";
				
				
				// firstStat and secondStat are indexed in the same order as stats, so the header
				// and the value columns line up.
				int i=0;
				for (String cn2 : stats) {
					
					int result = db.getDetailedEventsCount(currGame,
							""+ half, player_num ,cn2);
					firstStat[i]= ""+result;
					i++;
				}
				}
				if(half==2){
					
					if(goals > 0) {
						ReportGoals2 = "" + goals;
					} else	ReportGoals2 = "";
					if(assists > 0) {
						ReportAssists2 = "" + assists;
					} else	ReportAssists2 = "";
					if(passes > 0) {
						ReportPasses2 = "" + passes;
					} else	ReportPasses2 = "";
					if(tackles > 0) {
						ReportTackles2 = "" + tackles;
					} else	ReportTackles2 = "";
					
					int i=0;
					
					for (String cn2 : stats) {
						int result = db.getDetailedEventsCount(currGame,
								""+half, player_num ,cn2);
						secondStat[i]= ""+result;
						i++;
					}
				}
				
				
			}

			tag = tag + "<tr> <td>" + player_num + WSnW + player_nam
					+ "</td>" + CenterTD + ReportGoals1 + "</td>"
					+ CenterTD +  ReportGoals2+"</td>" + CenterTD +  ReportAssists1+"</td>" + CenterTD +  ReportAssists2+"</td>" + CenterTD +  ReportPasses1+"</td>" + CenterTD +  ReportPasses2+"</td>" + CenterTD +  ReportTackles1+"</td>" + CenterTD +  ReportTackles2 + "</td>";
			String sheetLine = player_num + ";" + player_nam + ";" + ReportGoals1 + ";" + ReportGoals2 + ";" + ReportAssists1  + ";" + ReportAssists2  + ";" + ReportPasses1  + ";" + ReportPasses2  + ";" + ReportTackles1  + ";" + ReportTackles2;

			int i=0;
			for (String cn2 : stats) {	
			// Selected stats are blanked in the HTML when zero, but the sheet line still gets the
			// "0".
			if(!firstStat[i].equals("0")) {
					tag = tag + CenterTD + firstStat[i];
					sheetLine+=";"+ firstStat[i];
					} else  {
						tag = tag + CenterTD + " ";
						sheetLine+=";"+ firstStat[i];
					}
				if(!secondStat[i].equals("0")) {
					tag = tag + CenterTD + secondStat[i];
					sheetLine+=";"+ secondStat[i];
					} else {
						tag = tag + CenterTD + " ";
						sheetLine+=";"+ secondStat[i];
					}
				i++;
				
			}
			
			tag = tag + "</tr>";
			sheetAll.add(sheetLine);
			
			getTeamSize();
			// A subs header row follows the player whose position equals the team size. With a
			// team size of 0 it never appears.
			if(playerIndex==getTeamSize()) tag = tag + subRow;
			// The "Subs" marker is added once sheetAll holds exactly team-size rows, keeping the
			// sheet split in step with the HTML table.
			if(sheetAll.size() == getTeamSize() ) sheetAll.add("Subs");

			playerIndex = playerIndex+1;
		}
		tag = tag + "</table></div>";
		wvBody = "<html><head>";
		wvBody = wvBody
				.concat("<style>"
						+ ".CSSTableGenerator {"
						+ "\tmargin:0px;padding:0px;"
						+ "\twidth:auto;"
						+ "\tborder:0px solid #000000;"
						+ "\tborder-bottom-left-radius:5px;"
						+ "\tborder-bottom-right-radius:5px;"
						+ "\tborder-top-right-radius:5px;"
						+ "\tborder-top-left-radius:5px;}"
						+ ".CSSTableGenerator table{"
						+ "    border-collapse: collapse;        "
						+ "border-spacing: 0;"
						+ "\twidth:auto;   "
						+ "\theight: auto;"
						+ "\tmargin:0px;padding:0px;"
						+ "}"
						+ ".CSSTableGenerator tr:last-child td:last-child {"
						+ "\t-moz-border-radius-bottomright:0px;"
						+ "\t-webkit-border-bottom-right-radius:0px;"
						+ "\tborder-bottom-right-radius:0px;}"
						+ ".CSSTableGenerator table tr:first-child td:first-child {"
						+ "\t-moz-border-radius-topleft:0px;"
						+ "\t-webkit-border-top-left-radius:0px;"
						+ "\tborder-top-left-radius:0px;}"
						+ ".CSSTableGenerator table tr:first-child td:last-child {"
						+ "\t-moz-border-radius-topright:0px;"
						+ "\t-webkit-border-top-right-radius:0px;"
						+ "\tborder-top-right-radius:0px;}"
						+ ".CSSTableGenerator tr:last-child td:first-child{"
						+ "\t-moz-border-radius-bottomleft:0px;"
						+ "\t-webkit-border-bottom-left-radius:0px;"
						+ "\tborder-bottom-left-radius:0px;}"
						+ ".CSSTableGenerator tr:hover td{"
						+ "}"
						+ ".CSSTableGenerator tr:nth-child(odd){ "
						+ "\tbackground-color:#aad4ff; }" + ".CSSTableGenerator tr:nth-child(even){"
						+ "\tbackground-color:#ffffff; }"
						+ ".CSSTableGenerator td{"
						+ "\tvertical-align:middle;"
						+ "\tborder:1px solid #000000;"
						+ "\tborder-width:1px 1px 1px 1px;"
						+ "\ttext-align:left;"
						+ "\tpadding:7px;"
						+ "\tfont-size:12px;"
						+ "\tfont-family:Arial;"
						+ "\tfont-weight:normal;"
						+ "\tcolor:#000000;}"
						+ ".CSSTableGenerator tr:first-child td{"
						+ "\tbackground:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);\t"
						+ "\tbackground:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"
						+ "\tbackground:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"
						+ "\tfilter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");\t"
						+ "\tbackground: -o-linear-gradient(top,#005fbf,003f7f);"
						+ "\tbackground-color:#005fbf;"
						+ "\tborder:0px solid #000000;"
						+ "\ttext-align:center;"
						+ "\tborder-width:1px 1px 1px 1px;"
						+ "\tfont-size:12px;"
						+ "\tfont-family:Arial;"
						+ "\tfont-weight:bold;"
						+ "\tcolor:#ffffff;}"
						+ ".CSSTableGenerator tr:first-child:hover td{"
						+ "\tbackground:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);\t"
						+ "\tbackground:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"
						+ "\tbackground:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"
						+ "\tfilter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");\t"
						+ "\tbackground: -o-linear-gradient(top,#005fbf,003f7f);"
						+ "\tbackground-color:#005fbf;}"
						+ ".CSSTableGenerator tr:first-child td{"
						+ "\tborder-width:2px 2px 2px 2px;}"
						+ ".CSSTableGenerator tr:last-child td{"
						+ "\tborder-width:1px 1px 2px 1px;}"
						+ ".CSSTableGenerator tr td:first-child{"
						+ "\tborder-width:1px 1px 1px 2px;}"
						+ ".CSSTableGenerator tr td:last-child{"
						+ "\tborder-width:1px 2px 1px 1px;}"
						+ ".CSSTableGenerator tr:first-child td:first-child{"
						+ "\tborder-width:2px 2px 2px 2px;}"
						+ ".CSSTableGenerator tr:first-child td:last-child{"
						+ "\tborder-width:2px 2px 2px 2px;}"
						+ ".CSSTableGenerator tr:last-child td:first-child{"
						+ "\tborder-width:1px 1px 2px 2px;}"
						+ ".CSSTableGenerator tr:last-child td:last-child{"
						+ "\tborder-width:1px 2px 2px 1px;}"
						+ "</style>"
						+ "</head><body>");
		
		wvBody = wvBody.concat(tag) + "</body></html>";

		writeStats("Team List", wvBody);
		createDetailedSheet(firstHalf, secondHalf, sheetAll, columnsToAdd);
	}
	
	
	
	private void loadTeamListDetailWebview() {
		generateTeamListDetailHtmlIfNotExist();
		teamListWV.getSettings().setDefaultTextEncodingName("utf-8");
		String fileName = getFilesDir() + "/My Documents/Game " + currGame
				+ " Team List.html";
		String fileContents = "";
		try {
			fileContents = getStringFromFile(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		teamListWV.loadDataWithBaseURL("file:///android_asset/", fileContents,
				"text/html", "UTF-8", null);
		teamListWV.setBackgroundColor(Color.argb(1, 255, 255, 255));
		teamListWV.clearHistory();
	}
	
	/**
	 * This path must match the one read in loadTeamListDetailWebview.
	 */
	private void generateTeamListDetailHtmlIfNotExist() {
		String fileName = getFilesDir() + "/My Documents/Game " + currGame
				+ " Team List.html";
		File file = new File(fileName);
		if(!file.exists() || (!useSavedData))
			{generateTeamListDetailHtml();
		}
	}
	/**
	 * Returns the players to report for currGame. Positions are queried as two-digit strings, e.g.
	 * 7 becomes "07".
	 */
	public ArrayList<Team> GetAllPlayersForReport() {
		
		ArrayList<Team> AllPlayers=new ArrayList<Team>();
		ArrayList<String> temp=new ArrayList<String>();
		
		// With numOnField 11 this is 23. The squad branch checks positions 01 to 22 and the other
		// branch 01 to 23.
		int totalNumOfPlayers = numOnField + 12;
		int playersPlayed = 0;
		int playersListed = 0;
		
		if(useSquadNos) {
			for(int i=1; i<(totalNumOfPlayers);i++){
				String num = ""+i;
				if(i<10) {
					num = "0"+ i;
				}
				
				Team team= db.getATeamMember(currGame, num);
				// Players whose squad number is "XX" are left out of the report.
				if (!db.getSquadNum(team._player_name).equals("XX")) {
					AllPlayers.add(team);
					}
			}
								
		} else {
		// collect the distinct shirt numbers found at each position
		for(int i=1;i<=totalNumOfPlayers;i++) {
			String playerToAdd;
			if(i<10) {
				playerToAdd = "0"+i;
				} else {
					playerToAdd = ""+i;
					}
			String posToCheck = playerToAdd;			
			String theShirtNumAtPos = db.getShirtNumForPositionNum(currGame, posToCheck);
			// Keeps each shirt number once, in the order its first position was found.
			if (!temp.contains(theShirtNumAtPos)) {
				temp.add(theShirtNumAtPos);
				}
			}
		int index=0;
		
		for (String cn : temp) {
			index=index+1;
			String subName = db.getPlayerNameFromPosition(currGame, cn);
			String playerToAdd;
			if (index < 10)
				playerToAdd = "0" + index;
			else
				playerToAdd = "" + index;
			// A stored name of "x" is shown blank.
			if(subName.equals("x")) subName="";
			
			// The first numOnField distinct shirt numbers are always included. Later ones appear
			// only if they played or were listed.
			if(db.didPlayerPlay(currGame, cn) || index <= numOnField){
				playersPlayed = playersPlayed+1;
				Team team = new Team();
				team.setPlayer_name(subName);
				// The position stored is the running index in temp, not the position the shirt
				// number was first found at.
				team.setPosition(playerToAdd);
				team.setPlayerShirtNum(cn);
				AllPlayers.add(team);
			} else {
				if(db.wasPlayerListed(currGame, cn)){
					playersListed=playersListed+1;
					Team team = new Team();
					team.setPlayer_name(subName);
					team.setPosition(playerToAdd);
					team.setPlayerShirtNum(cn);
					AllPlayers.add(team);
				}
			}
				
			}
		}
		return AllPlayers;
	}
	
	
}
