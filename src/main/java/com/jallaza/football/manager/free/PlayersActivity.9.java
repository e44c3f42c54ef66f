package com.jallaza.football.manager.free;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class PlayersActivity extends Activity implements View.OnClickListener,
		View.OnLongClickListener, AdapterView.OnItemSelectedListener,
		Shaker.Callback {
	Button button1001, button1002, button1003, button1004, button1005,
			button2001, button2002, button2003, button2004, button2005,
			button3001, button3002, button3003, button3004, button3005,
			button4001;
	Button buttonUndo;
	String currGame;
	DatabaseHandler db;
	String teamSize;

	boolean useSquadNos;

	Boolean reUseSubs;
	Boolean useOnlyNamedSubs;
	boolean Possession;
	boolean activeEvent;
	/**
	 * The default applies until a throw-in choice sets it to 2.
	 */
	int deadBallTypeInt = 6;

	int menuEventHandled;
	String currPlayer = "";

	Boolean useExtendedMenus;

	private View lastContextMenuButton;

	String playerName = "";

	ArrayList<PlayerData> all_players = new ArrayList<PlayerData>();

	ArrayList<String> havePlayed = new ArrayList<String>();


	@Override
    public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		// Kept because onContextItemSelected dispatches on this view rather than on the item's
		// menu info.
		lastContextMenuButton = v;
		MenuInflater inflater = getMenuInflater();
		switch (v.getId()) {
		case R.id.gameTimer:
			// Titles 0 to 59 are added before min_menu is inflated so they list first; the chosen
			// title is parsed as minutes in reinitialiseTimers.
			for (int i = 0; i < 60; i++) {
				menu.add("" + i);
			}
			menu.setHeaderTitle(getString(R.string.select_minute));
			inflater.inflate(R.menu.min_menu, menu);
			break;
		default:

			String menuTitle;
			Button b = (Button) findViewById(lastContextMenuButton.getId());

			// Text longer than two characters is treated as a name, so playerName is used; shorter
			// text such as "07" is shown as it stands.
			if (b.getText().toString().length() > 2) {
				menuTitle = getString(R.string.player_) + playerName
						+ getString(R.string._options);
			} else {
				menuTitle = getString(R.string.player_)
						+ b.getText().toString() + getString(R.string._options);
			}

			menu.setHeaderTitle(menuTitle);

			inflater = getMenuInflater();
			// useExtendedMenus must be set before any menu opens, because unboxing a null Boolean
			// throws.
			if (!useExtendedMenus) {
				inflater.inflate(R.menu.context_menu, menu);
			} else {
				inflater.inflate(R.menu.ext_context_menu, menu);
				SubMenu sm = menu.addSubMenu(getString(R.string.custom));

				SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
						MODE_PRIVATE);

				// Each entry shows the stored custom label or a default. onContextItemSelected
				// rebuilds the same strings to match titles, so both places must build the default
				// the same way.
				sm.add(sharedPref.getString(getString(R.string.custstat) + "1",
						getString(R.string.custom_event_) + "1"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "2",
						getString(R.string.custom_event_) + "2"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "3",
						getString(R.string.custom_event_) + "3"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "4",
						getString(R.string.custom_event_) + "4"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "5",
						getString(R.string.custom_event_) + "5"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "6",
						getString(R.string.custom_event_) + "6"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "7",
						getString(R.string.custom_event_) + "7"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "8",
						getString(R.string.custom_event_) + "8"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "9",
						getString(R.string.custom_event_) + "9"
								+ getString(R.string._selected)));
				sm.add(sharedPref.getString(getString(R.string.custstat) + "10",
						getString(R.string.custom_event_) + "10"
								+ getString(R.string._selected)));

			}
			break;
		}
	}

	// gets the players that are currently selected
	public ArrayList<PlayerData> GetPlayers() {

		PlayerData buttonData1 = new PlayerData();
		int index = 0;
		if (button1001.getVisibility() == View.VISIBLE) {

			buttonData1.res = R.id.button1001;
			buttonData1.num = translateName(button1001.getText().toString());
			// The label follows the button's fixed position from 1 to 16, whether or not earlier
			// buttons are visible.
			buttonData1.button = "button1";

			all_players.set(index++, buttonData1);

		}
		if (button1002.getVisibility() == View.VISIBLE) {
			PlayerData buttonData2 = new PlayerData();
			buttonData2.res = R.id.button1002;
			buttonData2.num = translateName(button1002.getText().toString());
			buttonData2.button = "button2";

			all_players.set(index++, buttonData2);
		}
		if (button1003.getVisibility() == View.VISIBLE) {
			PlayerData buttonData3 = new PlayerData();
			buttonData3.res = R.id.button1003;
			buttonData3.num = translateName(button1003.getText().toString());
			buttonData3.button = "button3";
			all_players.set(index++, buttonData3);
		}
		if (button1004.getVisibility() == View.VISIBLE) {
			PlayerData buttonData4 = new PlayerData();
			buttonData4.res = R.id.button1004;
			buttonData4.num = translateName(button1004.getText().toString());
			buttonData4.button = "button4";
			all_players.set(index++, buttonData4);
		}
		if (button1005.getVisibility() == View.VISIBLE) {
			PlayerData buttonData5 = new PlayerData();
			buttonData5.res = R.id.button1005;
			buttonData5.num = translateName(button1005.getText().toString());
			buttonData5.button = "button5";
			all_players.set(index++, buttonData5);
		}
		if (button2001.getVisibility() == View.VISIBLE) {
			PlayerData buttonData6 = new PlayerData();
			buttonData6.res = R.id.button2001;
			buttonData6.num = translateName(button2001.getText().toString());
			buttonData6.button = "button6";
			all_players.set(index++, buttonData6);
		}
		if (button2002.getVisibility() == View.VISIBLE) {
			PlayerData buttonData7 = new PlayerData();
			buttonData7.res = R.id.button2002;
			buttonData7.num = translateName(button2002.getText().toString());
			buttonData7.button = "button7";
			all_players.set(index++, buttonData7);
		}
		if (button2003.getVisibility() == View.VISIBLE) {
			PlayerData buttonData8 = new PlayerData();
			buttonData8.res = R.id.button2003;
			buttonData8.num = translateName(button2003.getText().toString());
			buttonData8.button = "button8";
			all_players.set(index++, buttonData8);
		}
		if (button2004.getVisibility() == View.VISIBLE) {
			PlayerData buttonData9 = new PlayerData();
			buttonData9.res = R.id.button2004;
			buttonData9.num = translateName(button2004.getText().toString());
			buttonData9.button = "button9";
			all_players.set(index++, buttonData9);
		}
		if (button2005.getVisibility() == View.VISIBLE) {
			PlayerData buttonData10 = new PlayerData();
			buttonData10.res = R.id.button2005;
			buttonData10.num = translateName(button2005.getText().toString());
			buttonData10.button = "button10";
			all_players.set(index++, buttonData10);
		}
		if (button3001.getVisibility() == View.VISIBLE) {
			PlayerData buttonData11 = new PlayerData();
			buttonData11.res = R.id.button3001;
			buttonData11.num = translateName(button3001.getText().toString());
			buttonData11.button = "button11";
			all_players.set(index++, buttonData11);
		}
		if (button3002.getVisibility() == View.VISIBLE) {
			PlayerData buttonData12 = new PlayerData();
			buttonData12.res = R.id.button3002;
			buttonData12.num = translateName(button3002.getText().toString());
			buttonData12.button = "button12";
			all_players.set(index++, buttonData12);
		}
		if (button3003.getVisibility() == View.VISIBLE) {
			PlayerData buttonData13 = new PlayerData();
			buttonData13.res = R.id.button3003;
			buttonData13.num = translateName(button3003.getText().toString());
			buttonData13.button = "button13";
			all_players.set(index++, buttonData13);
		}
		if (button3004.getVisibility() == View.VISIBLE) {
			PlayerData buttonData14 = new PlayerData();
			buttonData14.res = R.id.button3004;
			buttonData14.num = translateName(button3004.getText().toString());
			buttonData14.button = "button14";
			all_players.set(index++, buttonData14);
		}
		if (button3005.getVisibility() == View.VISIBLE) {
			PlayerData buttonData15 = new PlayerData();
			buttonData15.res = R.id.button3005;
			buttonData15.num = translateName(button3005.getText().toString());
			buttonData15.button = "button15";
			all_players.set(index++, buttonData15);
		}
		if (button4001.getVisibility() == View.VISIBLE) {
			PlayerData buttonData16 = new PlayerData();
			buttonData16.res = R.id.button4001;
			buttonData16.num = translateName(button4001.getText().toString());
			buttonData16.button = "button16";
			// No increment, because nothing is written after the last button.
			all_players.set(index, buttonData16);
		}
		return all_players;
	}

	// gets the players that are currently selected
	public ArrayList<String> GetOnlyPlayers() {
		// Same button order as GetPlayers; the size equals the number of visible buttons.
		ArrayList<String> onlyplayers = new ArrayList<String>();
		if (button1001.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1001.getText().toString()));
		}
		if (button1002.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1002.getText().toString()));
		}
		if (button1003.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1003.getText().toString()));
		}
		if (button1004.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1004.getText().toString()));
		}
		if (button1005.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button1005.getText().toString()));
		}
		if (button2001.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2001.getText().toString()));
		}
		if (button2002.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2002.getText().toString()));
		}
		if (button2003.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2003.getText().toString()));
		}
		if (button2004.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2004.getText().toString()));
		}
		if (button2005.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button2005.getText().toString()));
		}
		if (button3001.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3001.getText().toString()));
		}
		if (button3002.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3002.getText().toString()));
		}
		if (button3003.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3003.getText().toString()));
		}
		if (button3004.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3004.getText().toString()));
		}
		if (button3005.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button3005.getText().toString()));
		}
		if (button4001.getVisibility() == View.VISIBLE) {
			onlyplayers.add(translateName(button4001.getText().toString()));
		}
		return onlyplayers;
	}

	// gets the subs that can be chosen
	public ArrayList<String> GetSubsForMenu() {
		ArrayList<String> AllSubs = new ArrayList<String>();
		ArrayList<String> AllSubsToReturn = new ArrayList<String>();

		ArrayList<String> allplayers = GetOnlyPlayers();
		// if reusesubs is true = no need to add players that have already been
		// on the pitch
		if (!reUseSubs) {
			for (String str : havePlayed) {
				if (!allplayers.contains(str.toString())) {
					allplayers.add(str.toString());
				}
			}
		}
		List<Team> teamList = new ArrayList<Team>();
		teamList.size();
		// Adds 12 numbers beyond the team size. For a size of 15, the squad loop covers 1 to 26
		// and the position loop covers 1 to 27.
		int totalNumOfPlayers = Common.numOfPlayersOnTeam(this, teamSize) + 12; // for
																				// the
																				// additional
																				// players

		if (useSquadNos) {
			for (int i = 1; i < totalNumOfPlayers; i++) {
				String num = "" + i;
				// Numbers are zero-padded to two digits, so 7 becomes "07".
				if (i < 10) {
					num = "0" + i;
				}
				Team team = db.getATeamMember(currGame, num);
				team.setPlayer_name(db.getSquadName(num));
				teamList.add(team);
			}
			for (Team s : teamList) {// add all players from playerdatabase
										// based on their squad numbers.
				String SquadNum;
				String nameToSearch = s._player_name;
				SquadNum = db.getSquadNum(nameToSearch);
				if (allplayers.contains(SquadNum)) {
					// ignore players already on the pitch
				} else {
					// Entries without a squad number or without a name are left out.
					if (!(SquadNum == null) && !nameToSearch.equals("")) {
						AllSubs.add(SquadNum + " - " + nameToSearch);
					}
				}
			}
		} else {
			String theShirtNumAtPos;
			String subName;

			for (int i = 1; i <= totalNumOfPlayers; i++) {
				String playerToAdd;
				if (i < 10) {
					playerToAdd = "0" + i;
				} else {
					playerToAdd = i + "";
				}
				String posToCheck = playerToAdd;

				theShirtNumAtPos = db.getShirtNumForPositionNum(currGame,
						posToCheck);
				subName = db.getPlayerNameFromPosition(currGame,posToCheck);
				// "x" marks a position with no name and is treated as empty.
				if (subName.equals("x"))
					subName = "";

				if (!allplayers.contains(theShirtNumAtPos)) {
					String subToAdd = theShirtNumAtPos;

					// Several positions can give the same shirt number; it is listed once.
					if (!AllSubs.contains(subToAdd)) {
						if (useOnlyNamedSubs){

							// With useOnlyNamedSubs, only names longer than two characters
							// qualify.
							if (subName.length() >2){
								AllSubs.add(theShirtNumAtPos);
							}


						}else {
							//  useOnlyNamedSubs is false
							AllSubs.add(theShirtNumAtPos);
						}
					}
				}
			}

		}

		for (String cn : AllSubs) {
			String subName = db.getPlayerNameFromShirtNum(currGame,cn);
			if (subName.equals("x"))
				subName = "";

			// Each entry reads "number - name", e.g. "12 - " when the stored name is "x".
			AllSubsToReturn.add(cn + " - " + subName);
		}

		return AllSubsToReturn;
	}

	// resets all the timers to the selected start minute
    public void reinitialiseTimers(String spinnerTime) {

        long l = 0;
        // A non-numeric title leaves l at 0, so every timer restarts from zero instead of failing.
        try {
            // Converts the selected minute into milliseconds, e.g. "5" gives 5 * 1000 * 60 =
            // 300000.
            l = Long.parseLong(spinnerTime) * 1000 * 60;
        } catch (NumberFormatException nfe) {
        }

        long sysClock = SystemClock.elapsedRealtime();
        // Setting the base to now minus l makes the chronometer show l as already elapsed, so
        // minute 5 displays 05:00.
        gameTimeChronometer.setBase(sysClock - l);
        // The stored counters are cleared so they do not add onto the new base.
        gameTime = 0;
        playTimeChronometer.setBase(sysClock - l);
        playTime = 0;
        homeTimeChronometer.setBase(sysClock - l);
        homeTime = 0;
        awayTimeChronometer.setBase(sysClock - l);
        awayTime = 0;

        Possession = true;
        // chronoTemp starts counting the current possession span from this moment, after
        // Possession has been set.
        chronoTemp = SystemClock.elapsedRealtime();
        // Runs last so it sees the Possession value set just above.
        colourChrono();


	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();


		lastView = lastContextMenuButton;
		int i;
		// Dispatch uses the view that opened the menu, not the item.
		switch (lastContextMenuButton.getId()) {
		case R.id.gameTimer:
			String MenuSelection = item.toString();

			reinitialiseTimers(MenuSelection);

			break;

		default:

			PlayerData PLRdataSource = new PlayerData();
			PlayerData PLRdataDest = new PlayerData();

			if ((lastContextMenuButton instanceof Button)) {
				Button playerbutt = (Button) lastContextMenuButton;
				String buttpressedID = buttonNumber(playerbutt.getText()
						.toString());
				i = item.getItemId();
				TextView textv = (TextView) findViewById(R.id.textEventView);
				textv.setText("P" + buttpressedID);

				String menuItemselected = item.toString();
				// Ids 200 to 215 are shirt-number targets. The item title is matched against the
				// num values last written by GetPlayers, and the two buttons swap text.
				if ((i >= 200) && (i <= 215)) { // shirt numbers

					PLRdataSource.res = playerbutt.getId();
					PLRdataSource.num = playerbutt.getText().toString();
					PLRdataSource.button = "";

					int all_playersSize = all_players.size();

					for (int j = 0; j < all_playersSize; j++) {
						PlayerData a = new PlayerData();
						a = all_players.get(j);

						if (a.num.equals(menuItemselected)) {

							PLRdataDest.button = a.button;
							PLRdataDest.num = a.num;
							PLRdataDest.res = a.res;

						}
					}
					Button sourceButton = (Button) findViewById(PLRdataSource.res);
					Button destButton = (Button) findViewById(PLRdataDest.res);
					// Both texts are read before either is set, so neither is lost in the swap.
					String playerSource = sourceButton.getText().toString();
					String playerDest = destButton.getText().toString();
					destButton.setText(fromHtml(formatHtmlText(destButton,
							playerSource)));
					sourceButton.setText(fromHtml(formatHtmlText(sourceButton,
							playerDest)));
				}

				// Shirt-number ids match no case below. They fall to default and the custom-title
				// checks before reaching super.
				switch (item.getItemId()) {
				case R.id.new_swap:

					swap_players();
					return true;

				case R.id.new_sub:

					showSubsPopup(item.getItemId());

					return true;

				case R.id.yellow:
					// MULTIPLY tints the existing background rather than replacing it.
					PorterDuffColorFilter yellowFilter = new PorterDuffColorFilter(
							0xFFFFFF00, PorterDuff.Mode.MULTIPLY);
					Drawable d_yellow = playerbutt.getBackground();
					d_yellow.setColorFilter(yellowFilter);
					// The hint holds the colour as a decimal int string: 0xFFFFFF00 is -256.
					playerbutt.setHint(String.valueOf(0xFFFFFF00));
					currPlayer = buttpressedID;
					btnPlayerYellow();

					return true;

				case R.id.red:
					PorterDuffColorFilter redFilter = new PorterDuffColorFilter(
							0xFFFF0000, PorterDuff.Mode.MULTIPLY);
					Drawable d_red = playerbutt.getBackground();
					d_red.setColorFilter(redFilter);
					// 0xFFFF0000 as an int is -65536.
					playerbutt.setHint(String.valueOf(0xFFFF0000));
					currPlayer = buttpressedID;
					btnPlayerRed();

					return true;

				case R.id.contextCancel:
					// Clearing both the filter and the hint returns the button to having no card.
					Drawable d_No = playerbutt.getBackground();
					d_No.setColorFilter(null);
					playerbutt.setHint("");
					currPlayer = buttpressedID;
					return true;

				case R.id.extShot:
					Recovery();
					showShotsPopup(lastView);
					// Uses whatever value menuEventHandled holds when this line runs.
					handleEvent(menuEventHandled);
					return true;

				case R.id.extSave:
					enableUndo();
					handleEvent(1046);
					return true;

				case R.id.extAssist:
					enableUndo();
					handleEvent(778);
					return true;
				case R.id.extFree:
					enableUndo();
					showFreesPopup(lastView);
					return true;

				case R.id.extRecovery:
					enableUndo();
					showRecoveryPopup(lastView);
					return true;
				case R.id.extTurnover:
					enableUndo();
					showTurnoverPopup(lastView);
					return true;

				case R.id.mnuThrowConceded:
					enableUndo();
					// The dead-ball type is set first so it is already current when handleEvent
					// runs.
					deadBallTypeInt = 2;
					handleEvent(1005);
					return true;
				case R.id.mnuThrowAwarded:
					enableUndo();
					deadBallTypeInt = 2;
					handleEvent(1006);
					return true;

				default:

					// custom events from the submenu
					SharedPreferences sharedPref = getSharedPreferences(
							"PrefsFile", MODE_PRIVATE);
					// These are separate ifs with no else. If two custom labels are equal, one
					// selection fires every matching handler.
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "1",
									getString(R.string.custom_event_) + "1"
											+ getString(R.string._selected)))) {
						handleCustEvent(1);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "2",
									getString(R.string.custom_event_) + "2"
											+ getString(R.string._selected)))) {
						handleCustEvent(2);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "3",
									getString(R.string.custom_event_) + "3"
											+ getString(R.string._selected)))) {
						handleCustEvent(3);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "4",
									getString(R.string.custom_event_) + "4"
											+ getString(R.string._selected)))) {
						handleCustEvent(4);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "5",
									getString(R.string.custom_event_) + "5"
											+ getString(R.string._selected)))) {
						handleCustEvent(5);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "6",
									getString(R.string.custom_event_) + "6"
											+ getString(R.string._selected)))) {
						handleCustEvent(6);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "7",
									getString(R.string.custom_event_) + "7"
											+ getString(R.string._selected)))) {
						handleCustEvent(7);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "8",
									getString(R.string.custom_event_) + "8"
											+ getString(R.string._selected)))) {
						handleCustEvent(8);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "9",
									getString(R.string.custom_event_) + "9"
											+ getString(R.string._selected)))) {
						handleCustEvent(9);
					}
					if (item.getTitle().equals(
							sharedPref.getString(
									getString(R.string.custstat) + "10",
									getString(R.string.custom_event_) + "10"
											+ getString(R.string._selected)))) {
						handleCustEvent(10);
					}
					break;
				}
			}

			break;
		}
		// Cases that return true never reach here; every other path passes the item to super.
		return super.onContextItemSelected(item);
	}

	// marks an event as active and enables undo
	public void enableUndo() {
		activeEvent = true;

		// okToDelete is cleared whenever a new event becomes undoable.
		unDoEnabled = true;
		okToDelete = false;
		invalidateOptionsMenu();

	}

	public void disableUndoButton() {
		unDoEnabled = false;
		invalidateOptionsMenu();

		Handler handler = new Handler();
		// The Handler is created here, so the task runs on the calling thread's looper after 200
		// ms. The button is re-enabled only after that delay.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				buttonUndo.setEnabled(true);
				buttonUndo.setBackgroundResource(R.drawable.green_);
			}
		}, 200);
	}

	boolean unDoEnabled;
	boolean okToDelete;
	View lastView;

	private long gameTime;
	long chronoTemp;

	private long awayTime;

	private long homeTime;

	private long playTime;




	Chronometer gameTimeChronometer;
	Chronometer playTimeChronometer;
	Chronometer homeTimeChronometer;
	Chronometer awayTimeChronometer;


}
