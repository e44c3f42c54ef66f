/*
 * Runs the player-roster screen: a row of name and squad number for each stored player, a
 * collapsible WebView table of per-player game stats, and a dialog for adding, editing and
 * deleting players and for choosing their squads. Player names, squad numbers, squad tables and
 * game stats all come from DatabaseHandler, which each method opens and closes around its own
 * queries. The stats table can be narrowed to chosen games. That choice is kept in shared
 * preferences as a semicolon-separated string, where "0" means all games, and getGames parses it
 * back into squadGameList and gameList. The edit dialog and addPlayer pass the name and number
 * being edited through the fields newPlayer and newNum, so those fields must be set before
 * addPlayer or checkChecked runs.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity for the roster screen; it registers as an item-selected listener for a spinner through
 * onItemSelected.
 */
public class UpdateSquad extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Name of the preferences file that holds the "squadGameList" key, read by getGames and
	 * written by writeGameList.
	 */
	public static final String PREFS_NAME = "PrefsFile";
	TextView textNumber;
	EditText tv;
	EditText result;
	EditText num;
	private LinearLayout mLinearListView;
	ListView gamesListView;
	ArrayAdapter<Squad> teamAdapter;
	/**
	 * Name of the player shown in the edit dialog; edit_player sets it and deletePlayer deletes
	 * that player.
	 */
	String returnValue;
	String name1 = "";
	final Context context = this;
	ListView epListView;
	Button helpButton;
	Button delButton;
	Button updateButton;
	Button butCheckChecked;
	Button buttonFullSquad;
	Button buttonUpdatePlayer;
	Button squadHelpButton;
	Button newButton;
	String spinnerText;
	/**
	 * Player name taken from the edit dialog, a row tap or a picked contact; addPlayer,
	 * checkChecked and checkPlayer read it.
	 */
	String newPlayer;
	/**
	 * Stored game selection string, such as "0" for all games or a list of game positions
	 * separated by semicolons.
	 */
	String squadGameList;
	String[] squadList;
	/**
	 * squadGameList split on ';'; passed to the database queries that cover only certain games,
	 * and used to re-tick rows in ShowGameList.
	 */
	String[] gameList;
	ViewGroup root;
	/**
	 * Player loaded in edit_player for an existing name; addPlayer reads its _id when updating
	 * rather than adding.
	 */
	Player currPlayer;
	Boolean returnPressed = false;
	/**
	 * Request code that ties the contact picker started in edit_player to the branch handled in
	 * onActivityResult.
	 */
	private final int PICK_CONTACT = 1;
	WebView squadWV;
	/**
	 * Squad table names from getAllTables; the edit dialog's squad list is built on it, and rows
	 * are matched to tables by list position.
	 */
	List<String> squads = new ArrayList<String>();
	List<String> players = new ArrayList<String>();
	List<String> allPlayers = new ArrayList<String>();
	List<Game> allGames = new ArrayList<>();
	TextView updateSquadTapText;
	List<String> games = new ArrayList<String>();
	ArrayAdapter<String> squadAdapter;
	/**
	 * Squad number being edited; getNums pads numbers below 10 to two digits, and addPlayer pads a
	 * single digit the same way.
	 */
	String newNum = "0";
	private int count;
	/**
	 * One flag per player, rebuilt at the size of allPlayers each time the list is reloaded.
	 */
	private boolean[] thumbnailsselection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_squad);
		updateSquadTapText = findViewById(R.id.updateSquadTapText);
		squadHelpButton = findViewById(R.id.squadHelpButton);
		mLinearListView = findViewById(R.id.linear_listview);
		squadWV = findViewById(R.id.squadWV);

		root = findViewById(R.id.toast_layout_root);

		// Tapping the caption shows or hides the stats WebView without reloading it.
		updateSquadTapText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (squadWV.getVisibility() == View.INVISIBLE) {
					squadWV.setVisibility(View.VISIBLE);
				} else {
					squadWV.setVisibility(View.INVISIBLE);
				}

			}
		});

		// Get Game List for Stats To Show
		getGames();

		// Populate Web View for fullsquad stats
		popWV();

		// Initialise the topbar
		countPlayers();

	}

	@Override
	protected void onStart() {
		// Runs on every return to the screen, so squad tables and players added in other
		// activities appear here.
		super.onStart();
		fillarray();
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		allPlayers.clear();
		allPlayers = db.getAllLabels();
		db.close();

		Collections.sort(allPlayers);
		count = allPlayers.size();
		// count and the selection array are recomputed so their size tracks the freshly loaded
		// player list.
		thumbnailsselection = new boolean[count];

		// Create the Squad List
		popLL();
	}

	/**
	 * Reloads, sorts and redraws the player rows like onStart, without reloading the squad table
	 * names; it is called after adds, deletes and when the edit dialog closes.
	 */
	public void RePopLL() {
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		allPlayers.clear();
		allPlayers = db.getAllLabels();
		db.close();

		Collections.sort(allPlayers);
		count = allPlayers.size();
		thumbnailsselection = new boolean[count];

		// Create the Squad List
		popLL();
	}

	// Function to create the list of Players
	public void popLL() {

		// Clearing first keeps rows from being duplicated, since this method is called again after
		// every change.
		if (mLinearListView != null) {
			mLinearListView.removeAllViews();
		}

		// One database handle serves the whole loop and is closed only after the last row has its
		// squad number.
		DatabaseHandler db = new DatabaseHandler(this);
		// Populate Player Selection List
		for (int i = 0; i < allPlayers.size(); i++) {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View mLinearView = inflater.inflate(R.layout.player_row_layout,
					null);
			TextView num = mLinearView.findViewById(R.id.prTVsquadNum);
			TextView name = mLinearView.findViewById(R.id.prTVsquadName);
			// Name and Num are final copies for this row, so each row's click handler opens the
			// dialog for its own player and not for the last one in the loop.
			final String Name = allPlayers.get(i).toString();
			final String Num = db.getSquadNum(Name);
			num.setText(Num);
			name.setText(Name);
			// Add the players into a linear list
			mLinearListView.addView(mLinearView);

			mLinearView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Records the tapped player in the shared fields, then opens the dialog in
					// edit mode (addNew false), which shows the delete button.
					newPlayer = Name;
					newNum = Num;
					edit_player(Num, Name, false);

				}

			});

		}
		db.close();
		// keep refresh linear view
		mLinearListView.requestLayout();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.update_squad, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/**
		 * Handles item selections
		 */
		boolean result = false;
		switch (item.getItemId()) {
		// The menu item reloads the game names before showing the game filter dialog, so games
		// added since onCreate are listed.
		case R.id.up_squad_menu:
			getGames();
			ShowGameList();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public void refreshSquadList() {
		// Copies the current player names into a fresh array; an empty list gives a zero-length
		// array.
		squadList = allPlayers.toArray(new String[allPlayers.size()]);
	}

	/**
	 * Builds the stats table as one HTML string, with a heading row, a row naming the games
	 * covered, then one row per player from fetchFullSquad, and loads it into the WebView.
	 */
	public void popWV() {
		String cTd = "<td style=\"text-align: center;\">";
		String wsTd = "<td style=\"white-space:nowrap;\">";
		String oldDiv = "<div class=\"CSSTableGenerator\" >";
		String tag = oldDiv + "<table>";
		String tableHead = "<tr><td><td>Player</td><td>Games</td><td>Total</td><td>Mins</td></tr>";
		tag += tableHead;

		// Reloads the saved selection first so the table always reflects the latest value written
		// by writeGameList.
		getGames();

		// "0" is the value writeGameList stores for an empty selection, so it selects the
		// all-games queries and heading.
		if (squadGameList.equals("0")) {
			tag += "<tr> <td style=\"border-width:1px 2px 1px 2px;\"colspan=\"5\">Stats shown for all game(s) </tr>";
		} else {
			tag += "<tr> <td style=\"border-width:1px 2px 1px 2px;\"colspan=\"5\">Stats shown for game(s) " + squadGameList
					+ " </tr>";

		}

		DatabaseHandler db = new DatabaseHandler(this);

		Cursor mCursor = db.fetchFullSquad();
		mCursor.moveToFirst();
		// Walks the cursor from the first row until past the last; an empty result leaves only the
		// heading rows in the table.
		while (!mCursor.isAfterLast()) {

			// If All the games
			if (squadGameList.equals("0")) {

				// Column 0 holds the squad number and column 1 the player name, and the name is
				// the key for the per-player stats queries.
				String num = mCursor.getString(0);
				String player = mCursor.getString(1);
				String games = db.getAllGamesForPlayer(player);
				String numOfGames = db.getTotalGamesForPlayer(player);
				String time = db.getTotalTimeForPlayer(player);
				tag += "<tr>" + cTd + num + wsTd + player + "<td>" + games + cTd + numOfGames + cTd + time + "</tr>";

			} else {
				// Same row layout as above, but the games, count and minutes are limited to the
				// games listed in gameList.
				String num = mCursor.getString(0);
				String player = mCursor.getString(1);
				String games = db.getCertainGamesForPlayer(player, gameList);
				String numOfGames = db.getCertainTotalGamesForPlayer(player, gameList);
				String time = db.getCertainTotalTimeForPlayer(player, gameList);
				tag += "<tr>" + cTd + num + wsTd + player + "<td>" + games + cTd + numOfGames + cTd + time + "</tr>";

			}
			mCursor.moveToNext();
		}
		mCursor.close();
		db.close();
		tag += "</table></div>";
		// The stylesheet link is relative, so it resolves against the base URL given to
		// loadDataWithBaseURL, which points into the app's assets folder.
		String oldCss = "<link rel=\"stylesheet\" href=\"table.css\" type=\"text/css\"/>";
		String body = "<html><head>" + oldCss + "</head><body>" + tag + "</body></html>";
		squadWV.loadDataWithBaseURL("file:///android_asset/", body, "text/html", "UTF-8", null);
		// A colour value of 0 is fully transparent, so the screen's background shows through the
		// table.
		squadWV.setBackgroundColor(0);

		// Refreshes the player count in the top bar after every table rebuild.
		countPlayers();

	}

	private void fillarray() {
		// SQL
		DatabaseHandler db = new DatabaseHandler(this);
		// Clears the squad names and rebuilds squadList before the table names are reloaded from
		// the database.
		squads.clear();
		refreshSquadList();
		// pull squads for adapter
		squads = db.getAllTables();
		// Close db
		db.close();
	}

	public void checkChecked() {
		// In multiple-choice mode this map holds entries for rows the user has toggled, and an
		// entry's value is false once its row is unchecked.
		SparseBooleanArray checked = epListView.getCheckedItemPositions();
		ArrayList<String> selectedItems = new ArrayList<String>();
		DatabaseHandler db = new DatabaseHandler(this);
		for (int i = 0; i < checked.size(); i++) {
			int position = checked.keyAt(i);
			// Rows map to squad tables by position, so squads must be in the same order as the
			// rows squadAdapter shows.
			final String table = squads.get(position);
			// A ticked squad gets the player added, unless no name has been entered, in which case
			// a toast is shown instead. An unticked squad has the player removed from that table.
			if (checked.valueAt(i)) {
				if (newPlayer != null && !newPlayer.equals("")) {
					selectedItems.add(squadAdapter.getItem(position));
					db.addPlayer(table, newPlayer);
				} else {
					String toastText = getString(R.string.please_enter_new_players_into_the_database_before_adding_to_squads);
					Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
					toast.show();
				}
			} else {
				db.removePlayer(table, newPlayer);
			}
		}
		db.close();
		String[] outputStrArr = new String[selectedItems.size()];

		for (int i = 0; i < selectedItems.size(); i++) {
			outputStrArr[i] = selectedItems.get(i);
		}
	}

	/**
	 * Ticks each squad row whose table already holds newPlayer and unticks the rest. It does
	 * nothing when no players are stored or when squads or newPlayer is null.
	 */
	public void checkPlayer() {
		DatabaseHandler db = new DatabaseHandler(this);
		// Loop through all the squads
		if ((db.getPlayersCount() > 0) && (squads != null && newPlayer != null)) {
			for (int i = 0; i < squads.size(); i++) {
				final String table = squads.get(i);

				squadAdapter.notifyDataSetChanged();

				// Row i stands for squads.get(i), so this relies on the list having the same order
				// as squadAdapter.
				if (db.playerFound(newPlayer, table)) {

					epListView.setItemChecked(i, true);
				} else {
					epListView.setItemChecked(i, false);
				}
			}
		}
		db.close();

	}

	private void countPlayers() {
		// The view is looked up again on each call, so this works even when called from onCreate
		// before any other setup.
		textNumber = findViewById(R.id.textNumber);
		DatabaseHandler db = new DatabaseHandler(this);
		int numofplayers = db.getPlayersCount();
		db.close();

		textNumber.setText(String.valueOf(numofplayers));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		}

	}

	public void ShowGameList() {
		// Full-screen dialog that lets the user pick which games the stats table covers.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.gamelist_dialog);

		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		Button dialogButton = dialog.findViewById(R.id.gameListDialogButtonOK);

		gamesListView = dialog.findViewById(R.id.gameListLV);

		ArrayAdapter<String> gameAdapter = new ArrayAdapter<String>(this,
				R.layout.simple_list_item_multiple_choice, games);

		// Multiple choice lets any number of games be ticked; ticking none saves "0", which means
		// all games.
		gamesListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		gamesListView.setAdapter(gameAdapter);
		gamesListView.setCacheColorHint(Color.TRANSPARENT);
		// Stops the parent scroll container from taking the touch, so the list itself can scroll
		// inside the dialog.
		gamesListView.setOnTouchListener(new View.OnTouchListener()

		{
			// Setting on Touch Listener for handling the touch inside
			// ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of
				// child view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SparseBooleanArray array = gamesListView
						.getCheckedItemPositions();
				// create a new array to store the gamenum in ascending number

				String saveList = "";
				// Builds the saved string from the 1-based positions of the ticked rows, with ';'
				// between entries; for example, rows 0 and 2 ticked give the numbers 1 and 3.
				for (int j = 0; j < games.size(); j++) {

					if (array.get(j)) {
						saveList += j + 1;
						if (j <= array.size() - 1) {
							saveList += ";";
						}
					}

				}

				// Saves the choice, closes the dialog, then rebuilds the stats table from the new
				// selection.
				writeGameList(saveList);
				dialog.dismiss();
				popWV();

			}
		});

		dialog.setTitle(getString(R.string.select_games_));
		// Re-ticks rows from the saved selection; each stored number n ticks row n-1, and entries
		// that are not numbers are skipped by the catch.
		for (int i = 0; i < games.size(); i++) {

			if (squadGameList.equals("0")) {
				gamesListView.setItemChecked(i, false);
			} else {
				for (int k = 0; k < gameList.length; k++) {
					int gameNum;
					try {
						gameNum = Integer.parseInt(gameList[k]);
						gamesListView.setItemChecked(gameNum - 1, true);
					} catch (NumberFormatException e) {
					}

				}
			}

		}

		dialog.show();

	}

	// Load the selected game list and the names of all games

	public void getGames() {

		// Defaults to "0" (all games) when no selection has been saved yet.
		SharedPreferences squadSP = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		squadGameList = squadSP.getString("squadGameList", "0");

		games.clear();

		// Splitting "0" gives the one-element array {"0"}; the code tests squadGameList for "0"
		// before it uses gameList.
		gameList = squadGameList.split(";");

		DatabaseHandler db = new DatabaseHandler(this);
		allGames.clear();

		allGames = db.getAllGames();

		for (int i = 0; i < allGames.size(); i++) {
			Game game = allGames.get(i);
			// The label for each game is its id and opposition joined by " V ", and the labels
			// keep the order returned by getAllGames.
			games.add(i, game._id + " V " + game._opposition);

		}

		db.close();
	}

	public void writeGameList(String list) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor settings1 = settings.edit();
		// An empty selection is stored as "0", the all-games marker that getGames and popWV test
		// for.
		if (list.equals("")) {
			list = "0";
			settings1.putString("squadGameList", list);
		} else {
			settings1.putString("squadGameList", list);
		}
		// Commit the edits!
		settings1.commit();
	}

	/**
	 * True only when Integer.parseInt accepts s; "07" gives true, while "" and "XX" give false.
	 */
	public static boolean isInteger(String s) {
		boolean isValidInteger = false;

		try {
			Integer.parseInt(s);

			// s is a valid integer

			isValidInteger = true;
		} catch (NumberFormatException ex) {
			// s is not an integer
		}

		return isValidInteger;
	}

	/**
	 * Checks and formats newPlayer and newNum, builds the player's initials, then adds or updates
	 * the record. Problems are reported by toast. Nothing is done when newPlayer is null;
	 * otherwise the stats table and player list are rebuilt at the end. view is not used, and
	 * onActivityResult passes null for it.
	 */
	public void addPlayer(View view, Boolean addNew) {
		String firstInitials = "";

		String lastInitial;
		Boolean badInput = false;
		// SQL
		DatabaseHandler db = new DatabaseHandler(this);
		if (newPlayer != null) {
			// Splitting on whitespace gives a leading empty token when the name starts with a
			// space, and [""] for an empty name; either case sets badInput.
			String[] input = newPlayer.split("\\s+");

			for (String s : input) {
				if (s == null || s.equals("")) {
					badInput = true;
				}
			}

			// Pads a single digit, so "7" becomes "07" and matches the two-digit numbers that
			// getNums lists.
			if (!returnPressed && newNum.length() == 1) {
				newNum = "0" + newNum;
			}

			if (!badInput) {
				if (isInteger(newNum)) {
					returnPressed = false;

					if (newPlayer != null && !newPlayer.equals("")) {
						lastInitial = " ";

						String[] words = newPlayer.split("\\s+");
						// Number of words in the name; the last word is the surname used for the
						// last initial.
						int barrells = words.length;
						newPlayer.split("\\s+");
						int[] eachNameLength = new int[barrells];

						for (int i = 0; i < barrells; i++) {
							eachNameLength[i] = words[i].length();
						}

						int lastName = barrells - 1;

						boolean prefixFound = false;

						// A one-word name gets this warning, and no record is written because the
						// steps below need at least two words.
						if ((barrells < 2)) {
							String toastText = getString(R.string.please_enter_firstname_lastname);
							Common.longToast(getApplicationContext(), root, toastText);
						}

						if (barrells > 1) {
							// The default last initial is the surname's first letter. Each check
							// below can replace it, and a later match overrides an earlier one.
							lastInitial = "" + Character.toUpperCase(words[lastName].charAt(0));
							int lastNameSize = words[lastName].length();

							// Last names with an apostrophe, e.g. D'Cruze
							if ((lastNameSize > 2) && (words[lastName].charAt(1) == ('\''))) {

								// Surname with an apostrophe as its second character: "Ann
								// D'Cruze" gets last initial "D'C", so with first initial "A" the
								// initials are "AD'C".
								lastInitial = "" + Character.toUpperCase(words[lastName].charAt(0))
										+ words[lastName].charAt(1)
										+ Character.toUpperCase(words[lastName].charAt(2));

							}

							// McKenzie
							if (lastNameSize > 3 && (Character.toUpperCase(words[lastName].charAt(0))) == 'M'
									&& (Character.toUpperCase(words[lastName].charAt(1))) == 'C') {

								// Surnames starting "Mc" and longer than three letters keep the
								// prefix: "McKay" gives "McK".
								lastInitial = "" + Character.toUpperCase(words[lastName].charAt(0))
										+ Character.toLowerCase(words[lastName].charAt(1))
										+ Character.toUpperCase(words[lastName].charAt(2));

							}

							// MacPherson
							if (lastNameSize > 4 && (Character.toUpperCase(words[lastName].charAt(0))) == 'M'
									&& (Character.toUpperCase(words[lastName].charAt(1))) == 'A'
									&& (Character.toUpperCase(words[lastName].charAt(2))) == 'C') {

								// Surnames starting "Mac" and longer than four letters give four
								// characters, such as "MacKay" giving "MacK". "Mc" did not match
								// here because the second letter is 'a'.
								lastInitial = "" + Character.toUpperCase(words[lastName].charAt(0))
										+ Character.toLowerCase(words[lastName].charAt(1))
										+ Character.toLowerCase(words[lastName].charAt(2))
										+ Character.toUpperCase(words[lastName].charAt(3));

							}

							// DeVito
							if (lastNameSize > 4 && (Character.toUpperCase(words[lastName].charAt(0))) == 'D'
									&& (Character.toUpperCase(words[lastName].charAt(1))) == 'E'
									&& (Character.toUpperCase(words[lastName].charAt(2))) == 'V') {

								// Surnames starting "DeV" and longer than four letters give "DeV".
								lastInitial = "" + Character.toUpperCase(words[lastName].charAt(0))
										+ Character.toLowerCase(words[lastName].charAt(1))
										+ Character.toLowerCase(words[lastName].charAt(2))
										+ Character.toUpperCase(words[lastName].charAt(3));

							}

							// With three or more words, a separate prefix word as the
							// second-to-last word is merged into the last initial. For "Ann Nic
							// Bell" this gives "NicB", and prefixFound stops the prefix word from
							// also counting as a first name.
							if ((words[lastName - 1].length() == 3) && (barrells > 2) && ((Character
									.toUpperCase(words[lastName - 1].charAt(0)) == 'N')
									&& (Character.toUpperCase(words[lastName - 1].charAt(1)) == 'I')
									&& (Character.toUpperCase(words[lastName - 1].charAt(2)) == 'C'))) {

								lastInitial = "" + Character.toUpperCase(words[lastName - 1].charAt(0))
										+ Character.toLowerCase(words[lastName - 1].charAt(1))
										+ Character.toLowerCase(words[lastName - 1].charAt(2))
										+ Character.toUpperCase(words[lastName].charAt(0));

								prefixFound = true;

							}

							// Same rule for a four-letter prefix word, giving the prefix followed
							// by the surname's first letter.
							if ((words[lastName - 1].length() == 4) && (barrells > 2) && ((Character
									.toUpperCase(words[lastName - 1].charAt(0)) == 'M')
									&& (Character.toUpperCase(words[lastName - 1].charAt(1)) == 'H')
									&& (Character.toUpperCase(words[lastName - 1].charAt(2)) == 'I')
									&& (Character.toUpperCase(words[lastName - 1].charAt(3)) == 'C'))) {

								lastInitial = "" + Character.toUpperCase(words[lastName - 1].charAt(0))
										+ Character.toLowerCase(words[lastName - 1].charAt(1))
										+ Character.toLowerCase(words[lastName - 1].charAt(2))
										+ Character.toLowerCase(words[lastName - 1].charAt(3))
										+ Character.toUpperCase(words[lastName].charAt(0));

								prefixFound = true;

							}

							// Any second-to-last word that starts with this accented capital is
							// treated as a prefix, and only its first letter is kept.
							if ((barrells > 2) && (words[lastName - 1].charAt(0) == 'Ó')) {

								lastInitial = "" + Character.toUpperCase(words[lastName - 1].charAt(0))
										+ Character.toUpperCase(words[lastName].charAt(0));

								prefixFound = true;

							}

							// Two-letter prefix words: the first letter is upper case and the
							// second lower case, followed by the surname initial.
							if ((words[lastName - 1].length() == 2) && (barrells > 2) && ((Character
									.toUpperCase(words[lastName - 1].charAt(0)) == 'U')
									&& (Character.toUpperCase(words[lastName - 1].charAt(1)) == 'A'))) {

								lastInitial = "" + Character.toUpperCase(words[lastName - 1].charAt(0))
										+ Character.toLowerCase(words[lastName - 1].charAt(1))
										+ Character.toUpperCase(words[lastName].charAt(0));

								prefixFound = true;

							}

							if ((words[lastName - 1].length() == 2) && (barrells > 2) && ((Character
									.toUpperCase(words[lastName - 1].charAt(0)) == 'N')
									&& (Character.toUpperCase(words[lastName - 1].charAt(1)) == 'Í'))) {

								lastInitial = "" + Character.toUpperCase(words[lastName - 1].charAt(0))
										+ Character.toLowerCase(words[lastName - 1].charAt(1))
										+ Character.toUpperCase(words[lastName].charAt(0));

								prefixFound = true;

							}

							if ((words[lastName - 1].length() == 2) && (barrells > 2) && ((Character
									.toUpperCase(words[lastName - 1].charAt(0)) == 'U')
									&& (Character.toUpperCase(words[lastName - 1].charAt(1)) == 'Í'))) {

								lastInitial = "" + Character.toUpperCase(words[lastName - 1].charAt(0))
										+ Character.toLowerCase(words[lastName - 1].charAt(1))
										+ Character.toUpperCase(words[lastName].charAt(0));

								prefixFound = true;

							}

						}

						// First initials come from every word before the surname, or from every
						// word before the prefix word when a prefix was merged. For example, "Ann
						// Nic Bell" gives "A" + "NicB" = "ANicB".
						if (barrells > 1) {

							// Construct initials from first names
							// cannot loop to barrells -2 as data is not
							// always available
							// Cycle through first names

							if (!prefixFound) {

								// Cycle through first names
								for (int i = 0; i < barrells - 1; i++) {
									char initial = Character.toUpperCase(words[i].charAt(0));
									firstInitials += initial;
								}

							} else if (barrells > 2) {
								// Cycle through first names
								for (int i = 0; i < barrells - 2; i++) {
									char initial = Character.toUpperCase(words[i].charAt(0));
									firstInitials += initial;
								}

							}

							String initials = firstInitials + lastInitial;

							if (words.length > 1) {

								// In add mode the squad number must be free. A new name is then
								// inserted, and a name already stored is updated with the new
								// number and initials.
								if (addNew) {
									// Squad number is unquie
									// Player name is unquie
									if (!db.doesSquadNumExist(newNum)) {
										if (!db.doesPlayerExist(newPlayer)) {
											db.addPlayer(new Player(newPlayer, initials, newNum));
											String toastText = getString(R.string.player_added);

											Common.shortToast(getApplicationContext(), root, toastText);

										} else {
											// Player exists
											// Update with new squad number
											db.updatePlayer(new Player(newPlayer, initials, newNum));
											String toastText = getString(R.string.player_updated);

											Common.shortToast(getApplicationContext(), root, toastText);
										}
									} else {
										// Squad number already exists
										// Display Invalid Squad Number message
										String toastText = "Squad Number Already Used!";

										Common.longToast(getApplicationContext(), root, toastText);

									}
								} else {
									// In edit mode the record is matched by currPlayer's id, so
									// the name can change too; a result of 0 rows updated shows an
									// error toast.
									int res = db.updatePlayerByID(
											new Player(currPlayer._id, newPlayer, initials, newNum));
									String toastText = getString(R.string.player_updated);
									if (res == 0) {
										toastText = "Error Updating Player";
									}
									Common.shortToast(getApplicationContext(), root, toastText);

								}

							} else {
								String toastText = getString(R.string.please_enter_firstname_lastname);
								Common.longToast(getApplicationContext(), root, toastText);

							}
						}

					} else {
						String toastText = getString(R.string.entry_cannot_be_blank);
						Common.longToast(getApplicationContext(), root, toastText);

					}

				} else {

					String toastText = getString(R.string.squad_number_not_valid);
					Common.longToast(getApplicationContext(), root, toastText);
				}
			} else {
				String toastText = getString(R.string.please_enter_firstname_lastname);
				Common.longToast(getApplicationContext(), root, toastText);
			}
			db.close();
			// Refresh webview
			popWV();
			// Refresh squadlist
			RePopLL();

		}
	}

	/**
	 * Opens the edit dialog empty and in add mode, with the delete button hidden.
	 */
	public void addNew(View view) {
		edit_player("", "", true);
	}

	/**
	 * Deletes the player named in returnValue from the master table and from every squad table,
	 * then rebuilds the table and list whatever the outcome.
	 */
	public void deletePlayer(View view) {

		if (returnValue != null) {

			DatabaseHandler db = new DatabaseHandler(this);

			String delPlayer = returnValue;

			if (db.doesPlayerExist(delPlayer)) {
				// Delete player from master table
				if (delPlayer != null) {
					// Only the name is needed to delete; the initials and number passed with it
					// are placeholders.
					db.deletePlayer(new Player(delPlayer, "PG", ""));
					// Delete player from squad tables
					List<String> tables = db.getAllTables();
					for (int k = 0; k < tables.size(); k++) {
						String table = tables.get(k);
						db.removePlayer(table, delPlayer);

					}

					// Display message stating player ha been removed

					String toastText = getString(R.string.player_deleted);
					Common.longToast(getApplicationContext(), root, toastText);
				} else {
					// Name is empty
					String toastText = getString(R.string.player_name_is_empty);
					Common.longToast(getApplicationContext(), root, toastText);
				}
			} else {
				// Player not listed
				String toastText = getString(R.string.player_not_listed);
				Common.longToast(getApplicationContext(), root, toastText);
			}

			db.close();

		} else {
			// No player to delete
			String toastText = getString(R.string.no_player_to_delete);
			Common.longToast(getApplicationContext(), root, toastText);
		}
		// Refresh WebView
		popWV();
		// Refresh squad list
		RePopLL();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

		// Stores the selected item as both returnValue and spinnerText, updates squad ticks, and
		// fills the name and number fields from the database.
		returnValue = parent.getItemAtPosition(pos).toString();
		spinnerText = parent.getItemAtPosition(pos).toString();

		checkPlayer();

		if (returnValue != null) {
			tv.setText(returnValue);

			DatabaseHandler db = new DatabaseHandler(this);

			String squadNum = db.getSquadNum(returnValue);

			num.setText(squadNum);

			db.close();
		}

	}

	/**
	 * Sets the list's height to the sum of its measured rows, so it can sit inside a scrolling
	 * dialog without scrolling on its own.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// The spec uses the list's current width in UNSPECIFIED mode for measuring each row.
		int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(), MeasureSpec.UNSPECIFIED);
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The row view is recycled between calls to getView, so only one view is measured at a
			// time.
			view = listAdapter.getView(i, view, listView);
			if (i == 0)
				view.setLayoutParams(new LayoutParams(desiredWidth, LayoutParams.WRAP_CONTENT));
			view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows; for example, 3 rows of 48 px with a 2 px
		// divider give 144 + 4 = 148.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Shows the bundled squad help page from the assets folder in an AlertDialog with a close
	 * button.
	 */
	public void show_help(View view) {
		WebView webView = new WebView(this);
		webView.loadUrl("file:///android_asset/help/squadHelp.htm");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webView);
		dialog.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

			}
		});
		dialog.show();
	}

	/**
	 * Returns the squad numbers 01 to 99 that no player holds yet, in ascending order and padded
	 * to two digits.
	 */
	public ArrayList<String> getNums() {
		String numToAdd;
		ArrayList<String> numSelection = new ArrayList<>();
		DatabaseHandler db = new DatabaseHandler(this);

		// Check numbers 1-99 all watch squad # of each player
		for (int j = 1; j < 100; j++) {
			numToAdd = "" + j;
			if (j < 10) {
				numToAdd = "0" + numToAdd;
			}
			// A number counts as free when getSquadName returns an empty name for it.
			if (db.getSquadName(numToAdd).equals("")) {
				// Not a player number
				// Add to spinner numberselection array

				numSelection.add(numToAdd);
			}

		}

		db.close();

		return numSelection;
	}

	/**
	 * Builds and shows the add or edit dialog for one player. It lists the free squad numbers plus
	 * the player's own, ticks the squads the player is in, and wires the save, delete, squads,
	 * contacts and close buttons. Closing the dialog by any route redraws the player list.
	 */
	public void edit_player(String num, String name, Boolean addNew) {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.edit_player);
		final Button dialogButton = dialog.findViewById(R.id.EPexitBut);
		final Button delButton = dialog.findViewById(R.id.EPbuttonDelPlayer);
		final Button squadsButton = dialog.findViewById(R.id.EPbuttonSquads);
		final ImageButton getContacts = dialog.findViewById(R.id.getContacts);
		// Set icon at runtime for API>17
		if (Build.VERSION.SDK_INT > 17) {
			// The contacts icon is looked up by name at run time, and a different drawable is used
			// on API levels up to 17.
			getContacts.setImageResource(getResources().getIdentifier("ic_contacts", "drawable", getPackageName()));
		} else {
			getContacts.setImageResource(getResources().getIdentifier("ic_contact", "drawable", getPackageName()));
		}
		final Button updateButton = dialog.findViewById(R.id.EPbuttonUpdatePlayer);
		epListView = dialog.findViewById(R.id.EPListLV);
		final EditText EPtextName = dialog.findViewById(R.id.EPtextName);
		final Spinner numSpinner = dialog.findViewById(R.id.EPtextNum);
		if (addNew) {
			delButton.setVisibility(View.GONE);
		} else {
			delButton.setVisibility(View.VISIBLE);
		}
		// Load Number Spinner
		numSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				numSpinner.setSelection(position);
				newNum = (String) numSpinner.getSelectedItem();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		DatabaseHandler db = new DatabaseHandler(this);

		// An empty name means add mode, so currPlayer is cleared and the update-by-id path in
		// addPlayer is not used.
		if (!name.equals("")) {
			int playerID = db.getPlayerID(name);
			currPlayer = db.getPlayer(playerID);
		} else {
			currPlayer = null;
		}

		List<String> numbers = new ArrayList<>();

		// Get Player Squad Number
		String playerNumber = db.getSquadNum(name);

		// Load array of available numbers from database

		ArrayList<String> numberSelection = getNums();

		// Add the players current number back into the array
		if (!playerNumber.equals("XX")) {
			// The player's own number is not in the free list, so it is added back; otherwise the
			// spinner could not show it. The marker value "XX" is skipped.
			numberSelection.add("" + db.getSquadNum(name));
		}
		db.close();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				numberSelection);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// adding players squad number into spinner

		numSpinner.setAdapter(dataAdapter);

		// Natural string order works because the numbers are zero-padded: "09" sorts before "10",
		// which an unpadded "9" would not.
		dataAdapter.sort(null);

		if (!playerNumber.equals("XX")) {
			// Selects the player's current number after sorting, since sorting moves its position
			// in the list.
			int spinnerPosition = dataAdapter.getPosition(playerNumber);
			// set the spinner as the current selection
			numSpinner.setSelection(spinnerPosition);

		}

		// ---- This starts the list to populate the squads where the
		// player is or is not a member
		// Create a list of all Squads
		squadAdapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_multiple_choice, squads);
		// The squad rows are sorted here, and checkPlayer and checkChecked use row positions to
		// index squads, so both must share this order.
		squadAdapter.sort(null);

		epListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		epListView.setAdapter(squadAdapter);
		epListView.setCacheColorHint(Color.TRANSPARENT);
		// Sized after the adapter is set, because the height is measured from the adapter's rows.
		setListViewHeightBasedOnChildren(epListView);

		// Set players name to current selection
		EPtextName.setText(name);

		// Makes the delete button act on the player this dialog was opened for.
		returnValue = name;

		// Listen for player name being clicked on signifying that a new
		// name has been typed
		EPtextName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set update button to red so that the user takes notice

				updateButton.setBackgroundResource(R.drawable.red);

			}
		});

		// Launches the system contact picker and closes this dialog; the chosen name arrives in
		// onActivityResult under PICK_CONTACT.
		getContacts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
					intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
					startActivityForResult(intent, PICK_CONTACT);
					dialog.dismiss();
				} catch (Exception e) {
					String toastText = "No Activity found for Contacts";
					Common.longToast(getApplicationContext(), root, toastText);
				}
			}
		});

		// Each tap on a squad row saves every ticked or unticked squad at once, using the name
		// currently typed in the dialog.
		epListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				newPlayer = EPtextName.getText().toString();
				newNum = (String) numSpinner.getSelectedItem();
				checkChecked();
			}
		});

		epListView.setOnTouchListener(new View.OnTouchListener()

		{
			// Setting on Touch Listener for handling the touch inside
			// ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of
				// child view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		// The dialog is dismissed first, so its dismiss listener redraws the list, and then
		// deletePlayer removes the player and redraws again.
		delButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				deletePlayer(v);
			}
		});

		// Closes the dialog and opens the UpdateSquads activity.
		squadsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				Intent intent = new Intent(UpdateSquad.this, UpdateSquads.class);

				startActivity(intent);
			}
		});

		// Resets the button colour that the name field's click turned red, then saves with the
		// dialog's current name and number.
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				updateButton.setBackgroundResource(R.drawable.blue_);

				newPlayer = EPtextName.getText().toString();
				newNum = (String) numSpinner.getSelectedItem();
				addPlayer(v, addNew);
				// In add mode the dialog stays open for another entry. A number now in use is
				// dropped from the spinner, and the name field is cleared.
				if (addNew) {
					DatabaseHandler check = new DatabaseHandler(UpdateSquad.this);
					boolean numUsed = check.doesSquadNumExist(newNum);
					check.close();
					if (numUsed) {
						dataAdapter.remove(newNum);
					}
					dataAdapter.notifyDataSetChanged();

					EPtextName.setText("");
					numSpinner.invalidate();
				}

			}
		});

		dialog.setTitle("Edit Player");
		// Any way of closing the dialog redraws the player rows, so edits show up straight away.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

				RePopLL();

			}
		});
		dialog.show();

		// Runs after show so the squad rows exist when they are ticked for the current newPlayer.
		checkPlayer();

	}

	/**
	 * True when at least one activity matches the action under the default-only flag.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		View v = null;
		switch (reqCode) {
		case (PICK_CONTACT):
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				Cursor c = getContentResolver().query(contactData, null, null, null, null);
				// Reads the display name from the first result row and adds it as a new player,
				// using whatever number newNum holds at that moment.
				if (c.moveToFirst()) {
					name1 = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					newPlayer = name1;
					addPlayer(v, true);
				}
				if (c != null) {
					c.close();
				}
			}
			break;
		}
	}

}
