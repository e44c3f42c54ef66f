package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds HTML tables from DatabaseHandler data and loads them into WebViews, styled by table.css
 * from the assets folder.
 */
public class ReportActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private ProgressBar bar;
    DatabaseHandler db;
    String currGame;
    String gameDate;
    String gameName;
    String gameOpposition;
    String gameTime;
    String gameVenue;
    WebView report;
    /**
     * Adds a Mins column to the team list report.
     */
    boolean showPlayerTimes = false;
    WebView summaryWV;
    WebView teamStatsWV;
    /**
     * Makes the team list report key players by squad number instead of shirt number.
     */
    boolean useSquadNos = false;

    /**
     * Create a simple formated report of team list
     */
    private void runTeamListReport() {
        String tag, finalTag;
        String oldCSS = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
        String table = "<div class=\"CSSTableGenerator\" >";
        String tr_tag = "<tr>";
        String tag_td = "<td style=\"text-align: center;\">";
        String tag_left_td = "<td style=\"text-align: left;\">";
        String tag_td_close = "</td>";
        // Closes both the last cell and the row, so row strings end with this instead of
        // tag_td_close.
        String tag_tr_close = "</td></tr>";
        String tableHead = "<tr><td>No.</td><td>Name</td><td>Rating</td></tr>";
        // The Mins column and the row layouts below must change together, or cells shift under the
        // wrong headings.
        if (showPlayerTimes) {
            tableHead = "<tr><td>No.</td><td>Name</td><td>Rating</td><td>Mins</td></tr>";
        }
        tag = "<p><b>Team Report</b></p><table>";
        String tableStart = table + tag;

        tableStart = tableStart + getString(R.string.team_list_for_game_) + currGame + "<br>";
        tableStart = tableStart + getString(R.string.competition_) + gameName + "<br>";
        tableStart = tableStart + getString(R.string.opposition_) + gameOpposition + "<br>";
        tableStart = tableStart + getString(R.string.venue_) + gameVenue + "<br>";
        tableStart = tableStart + getString(R.string.date_) + gameDate + "<br>";
        tableStart = tableStart + getString(R.string.time_) + gameTime + "<br><br>";
        tag = "";
        String rating = "";
        float playerRatingF = 0f;
        // Same lookup as used for players below, with "Team" in place of a player number.
        rating = db.getTimes(currGame, "500", "Team");

        try {
            playerRatingF = Float.parseFloat(rating);
        } catch (NumberFormatException nfe) {
        }
        // An empty rating means none is stored, so the Team Rating line is left out. If the text
        // is present but fails to parse, the rating shows as 0.
        if (!(rating.equals(""))){
            // The cast truncates rather than rounds, so 3.7 is shown as (3/5).
            tag += "Team Rating : (" + (int)playerRatingF + "/5)<br>";
        }
        tag += "<br>";
        tableStart += tag;

        db.getTimes(currGame, "500","Team");

        List<Team> team = GetAllPlayersForReport();
        db.getGameTeamSize(currGame);
        StringBuilder htmlBuf = new StringBuilder();
        htmlBuf.append(tableStart);
        htmlBuf.append(tableHead);
        int index = 1;
        for (Team player : team) {
            finalTag = tr_tag;
            String playerMins;
            // Selects how a player is keyed when fetching rating and minutes: by shirt number from
            // the team entry, or by the squad number looked up from the player's name.
            if (!useSquadNos) {
                rating = db.getTimes(currGame, "500",
                        player.getPlayerShirtNum());

                // Reset for each player, so a rating that fails to parse shows 0 rather than the
                // previous player's value.
                playerRatingF = 0f;

                try {
                    playerRatingF = Float.parseFloat(rating);
                } catch (NumberFormatException nfe) {
                }
                String pShirt = player.getPlayerShirtNum();
                String pName = player.getPlayer_name();
                playerMins = db.getGameTimeForPlayer(currGame, pShirt);
                // A player with no name or shirt number adds only an opening row tag and no cells.
                if (pName == null || pShirt == null) {
                    finalTag = tr_tag;
                } else {
                    // With no rating the rating cell is still emitted empty, so every row keeps
                    // the same number of cells as tableHead.
                    if (!(rating.equals(""))) {
                        if (showPlayerTimes) {
                            finalTag = tag_td + pShirt + tag_td_close +
                                    tag_left_td + pName
                                    + tag_td_close + tag_td + "("
                                    + (int) playerRatingF + "/5)" +
                                    tag_td_close + tag_td + playerMins + tag_tr_close;
                        } else {
                            finalTag = tag_td + pShirt + tag_td_close +
                                    tag_left_td + pName
                                    + tag_td_close + tag_td + "("
                                    + (int) playerRatingF + "/5)" + tag_tr_close;
                        }
                    } else {
                        if (showPlayerTimes) {
                            finalTag = tag_td + pShirt + tag_td_close +
                                    tag_left_td + pName
                                    + tag_td_close + tag_td + tag_td_close
                                    + tag_td + playerMins + tag_tr_close;
                        } else {
                            finalTag = tag_td + pShirt + tag_td_close +
                                    tag_left_td + pName
                                    + tag_td_close + tag_td
                                    + tag_tr_close;
                        }
                    }
                }
            } else {
                rating = db.getTimes(currGame, "500",
                        db.getSquadNum(player.getPlayer_name()));
                playerMins = db.getGameTimeForPlayer(currGame, db.getSquadNum(player.getPlayer_name()));
                playerRatingF = 0f;
                try {
                    playerRatingF = Float.parseFloat(rating);
                } catch (NumberFormatException nfe) {
                }
                if (!(rating.equals(""))) {
                    if (showPlayerTimes) {
                        finalTag = tag_td + db.getSquadNum(player.getPlayer_name()) + tag_td_close +
                                tag_left_td + player.getPlayer_name()
                                + tag_td_close + tag_td
                                + "(" + (int) playerRatingF + "/5)"
                                + tag_td_close + tag_td + playerMins + tag_tr_close;
                    }else{
                        finalTag = tag_td + db.getSquadNum(player.getPlayer_name()) + tag_td_close +
                                tag_left_td + player.getPlayer_name()
                                + tag_td_close + tag_td
                                + "(" + (int) playerRatingF + "/5)"
                                + tag_tr_close;
                    }
                } else {
                    if (showPlayerTimes) {
                        finalTag = tag_td + db.getSquadNum(player.getPlayer_name()) + tag_td_close +
                                tag_left_td + player.getPlayer_name()
                                + tag_td_close + tag_td + tag_td_close
                                + tag_td + playerMins + tag_tr_close;
                    }else{
                        finalTag = tag_td + db.getSquadNum(player.getPlayer_name()) + tag_td_close +
                                tag_left_td + player.getPlayer_name()
                                + tag_td_close + tag_td
                                + tag_tr_close;
                    }
                }
            }
            htmlBuf.append(finalTag);
            // The subs header row goes after the row whose 1-based index equals getTeamSize().
            // With a size of 11 it lands after the eleventh player, so the list order must put
            // starters first.
            if (index == getTeamSize()) {
                String subTag;
                if (showPlayerTimes) {
                    // colspan must match the number of columns in tableHead: 4 with the Mins
                    // column, 3 without.
                    subTag = "<tr><td style=\"border-width:1px 2px 1px" +
                            " 2px;\"colspan=\"4\"><b>" + getString(R.string.subs) + "</b></td></tr>";
                    htmlBuf.append(subTag);
                }else{
                    subTag = "<tr><td style=\"border-width:1px 2px 1px" +
                            " 2px;\"colspan=\"3\"><b>" + getString(R.string.subs) + "</b></td></tr>";
                    htmlBuf.append(subTag);
                }
            }
            index++;
        }
        htmlBuf.append("</table></div>");
        //Add the data to the WebView
        String html = "<html><head>" + oldCSS + "</head><body>" + htmlBuf.toString() + "</body></html>";

        // The asset base URL lets the relative table.css link resolve to the app's assets folder.
        // The same base is used for every WebView here.
        report.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        // An all-zero ARGB value makes the WebView background transparent.
        report.setBackgroundColor(0x00000000);
        String reportType = "Team Summary";
        //Save the HTML report
        writeStats(reportType, html);

    }

    /**
     * Updates the WebView with game summary info from the last 3 games
     */
    public void UpdateSummary() {
        //Get list of games and count it
        ArrayList<Integer> gList = db.getGameList();
        int count = gList.size();
        String oldCSS = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
        String table = "<div class=\"CSSTableGenerator\" >";
        String tag_td = "<td style=\"text-align: center;\">";
        String tag_td_close = "</td>";
        String tag_imageOpen0 = "<img src=\"file:///android_res/drawable/";
        // The title says three games, but fewer rows appear when fewer games exist.
        String gameTitle = "<p>Last 3 Games </p>";
        String finalTitle = gameTitle + table + "<table>";
        String tr = "<tr>";
        String imageClose = "\"/>";
        String oldTag1 = "Game";
        String oldTag2 = "&nbsp;Vs&nbsp;";
        String oldTag3 = tag_imageOpen0 + "goal_scored.png" + imageClose;
        String oldTag4 = tag_imageOpen0 + "goal_conceded.png" + imageClose;
        String tableHead = tr + "<td>" + oldTag1 + "</td>" +
                "<td>" + oldTag2 + "</td>" + tag_td +
                oldTag3 + tag_td_close + tag_td + oldTag4 + tag_td_close
                + "</tr>";
        finalTitle = finalTitle + tableHead;
        //Add a row for each of the last 3 games
        StringBuilder htmlBuf = new StringBuilder();
        // Walks down from the newest game number, which is taken to equal the list size, so games
        // are numbered 1..count. The i > 0 guard handles fewer than three games: with count = 2 it
        // visits 2, 1 and 0, and 0 is skipped.
        for (int i = count; i >= count - 2; i--) {
            if (i > 0) {
                Game gameDetail = new Game();
                // Games are fetched by their number as a string.
                gameDetail = db.getAGame("" + i);
                String opp = gameDetail.getOpposition();
                String game = "" + i;
                // A game with no opposition set shows placeholder text instead of an empty cell.
                if (opp != null) {
                    opp = gameDetail.getOpposition();
                } else {
                    opp = "Opposition not set !";
                }
                String goalsFor;
                goalsFor = "" + getScore(game, true);
                String goalsAgainst;
                goalsAgainst = "" + getScore(game, false);
                tr = "<tr>";
                String tableContent = tr + tag_td + game + tag_td_close +
                        tag_td + opp + tag_td_close +
                        tag_td + goalsFor + tag_td_close +
                        tag_td + goalsAgainst
                        + tag_td_close + "</tr>";
                htmlBuf.append(tableContent);
            }
        }
        htmlBuf.append("</table></div>");
        //Add the data to the WebView
        String html = "<html><head>" + oldCSS + "</head><body>" + finalTitle + htmlBuf.toString() + "</body></html>";

        summaryWV.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        summaryWV.setBackgroundColor(0x00000000);

    }

    /**
     * Shows a dialog with team stats for every game
     */
    public void ShowTeamStats() {
        // The dialog is shown before its table is built. The WebView is filled once the loop below
        // finishes.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.team_stats);
        teamStatsWV = (WebView)dialog
                .findViewById(R.id.teamStatsWV);
        Button dialogButton = (Button) dialog
                .findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setTitle("Team Stats");
        dialog.show();
        //Turn off the progress bar
        bar.setVisibility(View.GONE);
        //Get list of games and count it
        ArrayList<Integer> gList = db.getGameList();
        int count = gList.size();
        String table = "<div class=\"CSSTableGenerator\" >";
        String tag_td = "<td style=\"text-align: center;\">";
        String tag_td_close = "</td>";
        String tag_imageOpen0 = "<img src=\"file:///android_res/drawable/";
        String finalTitle = table + "<table>";
        String imageClose = "\"/>";
        String oldTag1 = "Game";
        String oldTag2 = "&nbsp;Vs&nbsp;";
        String oldTag3 = tag_imageOpen0 + "goal_scored.png" +imageClose;
        String oldTag4 = tag_imageOpen0 + "goal_conceded.png" + imageClose;
        String oldTag5 = tag_imageOpen0 + "yellow_card.png" + imageClose;
        String oldTag6 = tag_imageOpen0 + "red_card.png" + imageClose;
        String oldTag7 = tag_imageOpen0 + "rating.png" + imageClose;
        String tableHead = "<tr><td>" + oldTag1 + "</th>" + "<td>" +
                oldTag2 + "</td>" +
                tag_td + oldTag3 + tag_td_close +
                tag_td + oldTag4 + tag_td_close +
                tag_td + oldTag5 + tag_td_close +
                tag_td + oldTag6 + tag_td_close +
                tag_td + oldTag7 + tag_td_close +
                "</tr>";
        finalTitle = finalTitle + tableHead;
        //Add a row for every game
        StringBuilder htmlBuf = new StringBuilder();
        // Lists every game, newest first.
        for (int i = count; i > 0; i--) {
                if (i > 0) {
                    Game gameDetail = new Game();
                    gameDetail = db.getAGame("" + i);
                    String opp = gameDetail.getOpposition();
                    String game = "" + i;
                    if (opp != null) {
                        // Named opponents get a trailing non-breaking space. The placeholder text
                        // does not.
                        opp = gameDetail.getOpposition() + "&nbsp;";
                    } else {
                        opp = "Opposition not set !";
                    }

                    String goalsFor;
                    // The true and false arguments fill the scored and conceded columns, matching
                    // the header icon order.
                    goalsFor = "" + getScore(game, true);
                    String goalsAgainst;
                    goalsAgainst = "" + getScore(game, false);
                    String yellow;
                    // Card counts come from events matching these resource strings, in the same
                    // order as the yellow and red card icons in the header.
                    yellow = "" + db.getCountOfEvent(game, getString(R.string.event_1073));
                    String red;
                    red = "" + db.getCountOfEvent(game, getString(R.string.event_1074));
                    String rating = "";
                    String teamRating;
                    float playerRatingF = 0f;
                    // Team rating for this game, fetched with the same arguments as the team list
                    // report.
                    rating = db.getTimes(game, "500", "Team");

                    try {
                        playerRatingF = Float.parseFloat(rating);
                    } catch (NumberFormatException nfe) {
                    }

                    // With no stored rating the team column shows 5. Otherwise the value is
                    // rounded, so 3.7 becomes 4, unlike the truncated value in the team list
                    // report.
                    if (rating.equals(""))
                            teamRating = "5";
                    else
                            teamRating = "" + Math.round(playerRatingF);
                    String tr = "<tr>";
                    // Even-numbered games get the alt class, giving striped rows keyed to the game
                    // number, not the row position.
                    if ((i % 2) == 0){
                        tr = "<tr class=\"alt\">";
                    }
                    String tableContent = tr + tag_td + game + tag_td_close +
                            tag_td + opp + tag_td_close +
                            tag_td + goalsFor + tag_td_close +
                            tag_td + goalsAgainst + tag_td_close +
                            tag_td + yellow + tag_td_close +
                            tag_td + red + tag_td_close +
                            tag_td + teamRating + tag_td_close +
                            "</tr>";
                    htmlBuf.append(tableContent);
            }
        }
        htmlBuf.append("</table></div>");
        //Add the data to the WebView

        String oldCSS = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
        String tag = "<html><head>" + oldCSS + "</head><body>" + finalTitle + htmlBuf.toString()
                + "</body></html>";

        teamStatsWV.loadDataWithBaseURL("file:///android_asset/", tag, "text/html", "UTF-8", null);
        teamStatsWV.setBackgroundColor(0x00000000);

        bar.setVisibility(View.GONE);

    }

    public SheetRowData getRowData(String date, String details,
                                   String action, String value) {
        SheetRowData dataRow = new SheetRowData(date, details, action, value);
        return dataRow;
    }

    /**
     * @param type 1 = Our Dead Ball Win,  2= Our Dead Ball Lost
     *             3 = Their Dead Ball Won, 4 = Their Dead Ball Lost
     * @return A String ArrayList deadBall containing all possible dead balls for
     * use in autocomplete
     */
    public ArrayList<String> getDeadBall(int type) {
        String[] deadBalls = getResources().getStringArray(R.array.deadBallType);
        String[] ourDeadBallWon = getResources().getStringArray(R.array.ourDeadBallWon);
        String[] ourDeadBallLost = getResources().getStringArray(R.array.ourDeadBallLost);
        String[] theirDeadBallWon = getResources().getStringArray(R.array.theirDeadBallWon);
        String[] theirDeadBallLost = getResources().getStringArray(R.array.theirDeadBallLost);
        ArrayList<String> retArray = new ArrayList<>();
        String deadBallToFind;

        // Types 1 and 2 prefix entries with the home string, 3 and 4 with the away string. Any
        // other type returns an empty list.
        switch (type) {
            case 1:
                for (String str : deadBalls) {
                    deadBallToFind = getString(R.string.home_) + str +
                            " " + getString(R.string.won);
                    if (!retArray.contains(str))
                        retArray.add(deadBallToFind);
                }
                // Entries from the side-specific array are added only if that exact text is not
                // already in the list.
                for (String str : ourDeadBallWon) {
                    if (!retArray.contains(str))
                        retArray.add(str);
                }
                break;
            case 2:
                for (String str : deadBalls) {
                    deadBallToFind = getString(R.string.home_) + str +
                            " " + getString(R.string.lost);
                    if (!retArray.contains(str))
                        retArray.add(deadBallToFind);
                }
                for (String str : ourDeadBallLost) {
                    if (!retArray.contains(str))
                        retArray.add(str);
                }
                break;
            case 3:
                for (String str : deadBalls) {
                    deadBallToFind = getString(R.string.away_) + str +
                            " " + getString(R.string.won);
                    if (!retArray.contains(str))
                        retArray.add(deadBallToFind);
                }
                for (String str : theirDeadBallWon) {
                    if (!retArray.contains(str))
                        retArray.add(str);
                }
                break;
            case 4:
                for (String str : deadBalls) {
                    deadBallToFind = getString(R.string.away_) + str +
                            " " + getString(R.string.lost);
                    if (!retArray.contains(str))
                        retArray.add(deadBallToFind);
                }
                for (String str : theirDeadBallLost) {
                    if (!retArray.contains(str))
                        retArray.add(str);
                }
        }
        return retArray;
    }

}
