package com.jallaza.football.manager.free;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import java.util.ArrayList;

public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener , Shaker.Callback{

	int heightPixels;
	int widthPixels;

	// currgame
	String currGame;

	DatabaseHandler db;

	String teamSize;

	// fiveRow
	int fiveRow = 0;

	ArrayList<PlayerData> all_players = new ArrayList<PlayerData>();

	public static String font = "fonts/trebuc.ttf";

	boolean useNames = false;
	boolean useSquadNos = false;
	int densityDpi;
	float density;
	float buttTextSizeText;

	/**
	 * Clears all_players, then fills it for the formation whose label equals teamSize. The slot
	 * count is the code's digit sum plus one, e.g. 442 gives 4+4+2+1 = 11 and 1212 gives 1+2+1+2+1
	 * = 7. An unmatched label leaves the list empty and skips setSides. R.array.teamSizes needs at
	 * least 23 entries.
	 */
	public void setTeamSize() {
		all_players.clear();
		String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
		if (teamSize.equals(TeamSizes[0])) {
			setSides(442);
			PlayerData buttonData = new PlayerData();
			// Every slot gets the same PlayerData object, so a change made through one index shows
			// at every index.
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}
		}

		if (teamSize.equals(TeamSizes[1])) {
			setSides(451);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[2])) {
			setSides(433);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[3])) {
			setSides(334);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}
		}

		if (teamSize.equals(TeamSizes[4])) {
			setSides(343);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[5])) {
			setSides(352);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[6])) {
			setSides(541);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[7])) {
			setSides(532);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[8])) {
			setSides(523);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[9])) {
			setSides(222);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 7; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[10])) {
			setSides(231);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 7; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[11])) {
			setSides(323);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 9; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[12])) {
			setSides(332);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 9; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[13])) {
			setSides(341);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 9; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[14])) {
			setSides(421);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 8; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[15])) {
			setSides(322);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 8; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[16])) {
			setSides(4321);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[17])) {
			setSides(4231);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[18])) {
			setSides(4312);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[19])) {
			setSides(3412);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 11; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[20])) {
			setSides(1212);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 7; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[21])) {
			setSides(233);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 9; i++) {
				all_players.add(buttonData);
			}

		}

		if (teamSize.equals(TeamSizes[22])) {
			setSides(330);
			PlayerData buttonData = new PlayerData();
			for (int i = 0; i < 7; i++) {
				all_players.add(buttonData);
			}

		}

	}

	public void get5Rows() {
		String[] TeamSizes = getResources().getStringArray(R.array.teamSizes);
		// Reset first so a value from an earlier team size never survives when the new one matches
		// nothing below.
		fiveRow = 0;
		if (teamSize.equals(TeamSizes[1])) {
			fiveRow = 2;
		}

		if (teamSize.equals(TeamSizes[5])) {
			fiveRow = 2;
		}

		if (teamSize.equals(TeamSizes[6])) {
			fiveRow = 1;
		}

		if (teamSize.equals(TeamSizes[7])) {
			fiveRow = 1;
		}

		if (teamSize.equals(TeamSizes[8])) {
			fiveRow = 1;
		}

		// Entries 16 to 20 all map to 3; entries 1 and 5 map to 2; entries 6 to 8 map to 1.
		if (teamSize.equals(TeamSizes[16])) {
			fiveRow = 3;
		}

		if (teamSize.equals(TeamSizes[17])) {
			fiveRow = 3;
		}

		if (teamSize.equals(TeamSizes[18])) {
			fiveRow = 3;
		}

		if (teamSize.equals(TeamSizes[19])) {
			fiveRow = 3;
		}

		if (teamSize.equals(TeamSizes[20])) {
			fiveRow = 3;
		}
	}

	public void getScreenInfo() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		this.heightPixels = displaymetrics.heightPixels;
		this.widthPixels = displaymetrics.widthPixels;

		this.density = displaymetrics.density;
		this.densityDpi = displaymetrics.densityDpi;
	}

	public String getNameFromNum(String num) {
		String returnNum;
		if (useNames) {
			// Newlines put each word of the name on its own line of plain button text.
			returnNum = db.getPlayerNameFromShirtNum(currGame, num).replace(" ",
					"\n");
		} else {
			returnNum = db.getPlayerShirtNumForGame(currGame, num);
		}
		// "x" is the database's no-match result, so the caller's own value is shown instead.
		if (returnNum.equals("x")) {
			returnNum = num;
		}
		return returnNum;
	}

	public String getShirtNumInitialise(Button sentButt, String num) {
		String numString;
		String nameString = " ";

		Typeface type = Typeface.createFromAsset(getAssets(), font);
		sentButt.setTypeface(type);

		// shall we display something more than just the number?
		if (useNames || useSquadNos) {
			// The result is HTML, where a newline is only whitespace, so <br> is used to break the
			// name.
			nameString = db.getPlayerNameFromPosition(currGame, num).replace(
					" ", "<br>");
			// Only names longer than three characters switch the button to the smaller text size.
			if (nameString.length() > 3) {
				 sentButt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				 this.buttTextSizeText);
			}
		}

		if (!useSquadNos) {
			numString = db.getPlayerShirtNumForGame(currGame, num);
		} else {
			numString = db.getSquadNum(db.getPlayerNameFromPosition(currGame,
					num));
		}

		// With neither flag set, nameString stays a single space, so the HTML is still built
		// around the number.
		if (!nameString.equals("x")) {
			num = "<b><font color='#696969'>" + numString + "</font></b><br><big>"
					+ nameString + "</big>";
		}

		return num;
	}

	public String formatHtmlText(Button sentButt, String text) {
		String nameString = " ";
		String numString;
		text = text.replaceAll("\n", " ");
		// The shirt number is the first token, whether the button text is split by spaces or
		// newlines.
		numString = text.split(" ")[0];

		// shall we display something more than just the number?
		if (useNames) {
			nameString = db
					.getPlayerNameFromShirtNum(currGame, numString)
					.replace(" ", "<br>");
			if (nameString.length() > 3) {
				sentButt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						this.buttTextSizeText);
			}

		}
		// When both flags are set, the squad name replaces the name looked up by shirt number.
		if (useSquadNos) {
			nameString = db.getSquadName(numString).replace(" ", "<br>");
			if (nameString.length() > 3) {
				sentButt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						this.buttTextSizeText);
			}

		}

		if (!nameString.equals("x")) {
			text = "<b><font color='#696969'>" + numString + "</font></b><br><big>"
					+ nameString + "</big>";
		} else {
			text = numString;
		}

		return text;
	}

	public String getHtmlText(String text) {
		String returnString = "";

		// Null text yields an empty string rather than an exception.
		if (text != null) {
			String numString;
			String nameString = "";

			// Takes exactly two characters as the number, so text shorter than two characters
			// throws, and a one-digit number keeps whatever follows it.
			numString = text.substring(0, 2);

			if (useSquadNos) {
				nameString = db.getSquadName(numString).replace(" ", "<br>");
			} else {
				nameString = db.getPlayerNameFromShirtNum(currGame, numString)
						.replace(" ", "<br>");
			}

			if (!nameString.equals("x")) {
				returnString = "<b><font color='#696969'>" + numString + "</font></b><br>"
						+ nameString;
			} else {
				returnString = numString;
			}

		}

		return returnString;
	}

	public String buttonNumber(String text) {
		// A single space marks a blank button and becomes an empty string.
		if (!text.equals(" ")) {
			// text made only of separators is returned unchanged
			String textIn[] = text.replaceAll("\n", " ").split(" ");
			if (textIn.length > 0) {
				text = textIn[0];
			}
		} else {
			text = "";
		}

		return text;
	}

}
