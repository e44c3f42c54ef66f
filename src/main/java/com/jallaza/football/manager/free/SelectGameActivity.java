/*
 * Shows one saved game at a time from DatabaseHandler in an editable form, lets the user move
 * between games, add new ones, and choose which game is the selected one. onCreate restores the
 * saved game number from SharedPreferences and either loads that game or adds a first one. Swipes,
 * the prev/next buttons and a list popup change currGame and call loadGame, which fills the edit
 * texts and spinners and then rebuilds the colour spinners through intSpinners. Saves go through
 * the updateGame family, which reads every field back and writes a Game keyed by currGame;
 * SaveCurrGame stores the selected number and the chosen colours as new defaults. The update
 * button turns red on touches and spinner picks and blue after saves and navigation, and leaving
 * the screen asks to confirm the selection when the shown and selected games differ.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the touch listener for nameFields and as the item listener for the squad, home and away
 * spinners, so one onItemSelected handles all three by parent id.
 */
public class SelectGameActivity extends Activity implements OnTouchListener, OnItemSelectedListener {
	/**
	 * Shared handle from DatabaseHandler.getInstance; every load, count, add and update on this
	 * screen goes through it.
	 */
	DatabaseHandler db;
	/**
	 * Scratch copies of the form, refilled from the views by each save path just before a Game is
	 * built from them.
	 */
	String season, opp, code, dat, tim, venu, comp, num, gam;
	EditText etComp, etOpp, etVenu, etSeason;
	TextView etDate, etTime, selGame, test2, helpTV, textViewGame, gameID, totalGames;
	Button buttonSelect, buttonNext, buttonUpdate, buttonDelete,buttonPrev;
	/**
	 * currGame is the game number on screen and maxGame the game count from the database; loadGame
	 * treats only 1..maxGame as existing games and blanks the form for anything else.
	 */
	int count, maxGame, shownGame, currGame;
	Spinner teamSizeSpinner, squadSpinner, spinnerHome,spinnerAway;
	/**
	 * TeamSize and squadToUse come either from the loaded game or from getCodeNum; the two colour
	 * strings are colour names that must match entries of the colour array, because they are used
	 * for adapter lookups and stored with the game.
	 */
	String TeamSize,  squadToUse, currHomeColour,currAwayColour;
	/**
	 * Counts calls to onItemSelected.
	 */
	public int numOfSpinners;
	private GestureDetector gesturedetector = null;
	/**
	 * Threshold for Common.brightness. Colours scoring below it get white label text.
	 */
	public static final int DARKNESS = 150;
	/**
	 * Colour int of the last row drawn by the home colour dropdown.
	 */
	public int homeColour;
	List<String> items = new ArrayList<String>();
	/**
	 * Games that have recorded events, filled by fillgameslist; row positions in ImageAdapter and
	 * indexes in thumbnailsselection both refer to this list.
	 */
	List<Game> games_list = new ArrayList<Game>();
	LinearLayout nameFields;
	/**
	 * Loaded by LoadUseHints, false when never saved; when true, onCreate shows the hint toast.
	 */
	Boolean useHints;
	/**
	 * Colour name last read from a colour spinner; saveDefaultHomeColour and saveDefaultAwayColour
	 * store whatever it holds, so it must be set to the matching spinner's name before either is
	 * called.
	 */
	String returnValue, defaultHomeColour,defaultAwayColour;
	public int newHomeColor, newAwayColor;
	/**
	 * One preferences file holds the saved game number, the hint flag and the default colour names
	 * and ints.
	 */
	public static final String PREFS_NAME = "PrefsFile";
	ImageView image;
	private int gamecount;
	int currentGame;
	/**
	 * One checked flag per row of games_list, reallocated each time fillgamesarray finds games, so
	 * earlier ticks do not carry over.
	 */
	private boolean[] thumbnailsselection;
	String fourthLine;
	ViewGroup root;

	/**
	 * Order matters: views and spinners are bound first, the squad list is loaded and maxGame read
	 * before any loadGame call, because loadGame looks up squads and checks range against maxGame.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_game);

		etComp = (EditText) findViewById(R.id.selGame_Comp);
		etOpp = (EditText) findViewById(R.id.selGame_Opp);
		etVenu = (EditText) findViewById(R.id.selGame_Venue);
		etSeason = (EditText) findViewById(R.id.selGame_Season);
		etDate = (TextView) findViewById(R.id.selGame_Date);
		etTime = (TextView) findViewById(R.id.selGame_Time);
		selGame = (TextView) findViewById(R.id.selGame_SelectedGame); // selGame_SelectedGame
		helpTV = (TextView) findViewById(R.id.textHelp);
		image = (ImageView) findViewById(R.id.gameImageView);

		nameFields = (LinearLayout) findViewById(R.id.nameFields);
		nameFields.setOnTouchListener(this);
		root = (ViewGroup) findViewById(R.id.toast_layout_root);

		// get package name
		getApplicationContext().getPackageName();
		
		db = DatabaseHandler.getInstance(getApplicationContext());
		// Appended to whatever help text the layout already shows.
		fourthLine = "\nTap Current Game to Open List";
		
		helpTV.setText(helpTV.getText().toString() + fourthLine);

		teamSizeSpinner = (Spinner) findViewById(R.id.spinnerSize);
		squadSpinner = (Spinner) findViewById(R.id.SpinnerSquad);
		spinnerHome = (Spinner) findViewById(R.id.spinnerGameHome);
		spinnerAway = (Spinner) findViewById(R.id.spinnerGameAway);
		buttonUpdate = (Button) findViewById(R.id.selGame_buttonUpdateGame);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.teamSizes,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		teamSizeSpinner.setAdapter(adapter);
		teamSizeSpinner.setPrompt("Select Team Formation");
		mainArea = (RelativeLayout) findViewById(R.id.gameRelativeLayout);
		// Builds both colour adapters and reads the saved default colours, which loadGame falls
		// back to for games without colours.
		intSpinners();
 
		// Fed every event from mainArea's touch listener; MyGestureListener turns horizontal
		// flings into next or previous game.
		gesturedetector = new GestureDetector(new MyGestureListener());

		mainArea.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Checked on every event of a gesture, so once a press has lasted over 700 ms each
				// further move or up event calls selGame, which saves currGame as the selected
				// game; every event still reaches the gesture detector, and returning true keeps
				// the rest of the gesture coming here.
				if ((event.getEventTime() - event.getDownTime()) > 700) {
					// handle longpress
					selGame(v);
				}
				
				gesturedetector.onTouchEvent(event);
				
				return true;
			}
		});
		// Tapping the game image saves the form and shares the fixture by email.
		image.setOnClickListener(new OnClickListener() {public void onClick(View v) {writePositions();}});
		etTime.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consumed = false;
				// Enter on the time field saves the shown game; only the key-down half is handled,
				// so one press saves once.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					updateGame(v);
					consumed = true;
				}
				return consumed;
			}
		});

		totalGames = (TextView) findViewById(R.id.selGame_totalGames);
		gameID = (TextView) findViewById(R.id.selGame_currGame);
		// Must run before loadGame, otherwise the squad lookup in loadGame has no adapter entries
		// to match.
		loadSpinnerData();
		maxGame = db.getGamesCount();
		// LoadSavedGame returns 0 when nothing was ever saved.
		currGame = LoadSavedGame(); 
		
		selGame.setText(""+currGame); // selGame_SelectedGame
		gameID.setText(""+currGame);
		totalGames.setText(String.valueOf(maxGame));

		// With no saved game, addFirstGame runs: when the database is empty (maxGame 0), currGame
		// goes 0 to 1, loadGame(1) blanks the form, a game is added, maxGame becomes 1 and game 1
		// is saved as selected; when games exist it only moves to and loads game 1.
		if (currGame<1) {
			addFirstGame();
		} else {
			loadGame(currGame);
		}
		db.close();

		LoadUseHints();
		if (useHints) {
			showHints();
		}
	
		// Tapping the shown game number opens the list of all games to jump to.
		gameID.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showGamesPopup(v);
			}
		});

}

	/**
	 * Lists every game as "id Vs opposition", with an empty opposition when it is null, for
	 * example "3 Vs ". Choosing the row at index which loads game which+1, so list order is taken
	 * as game number order. Only currGame changes; the selected game stays as it was until
	 * SaveCurrGame runs.
	 */
	public void showGamesPopup(View v) {
		List<Game> games = db.getAllGames();
		String[] mGames = new String[games.size()];

		if (games != null) {
			for (int i = 0; i < games.size(); i++) {
				String gameNum = ""+games.get(i)._id;
				String gameV = "";
				if (games.get(i)._opposition != null) {
					gameV = games.get(i)._opposition;
				}
				
				mGames[i] = gameNum+" Vs "+gameV;
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.edit_game));
		builder.setItems(mGames, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				loadGame(which+1);
				currGame = which+1;

			}

		});

		builder.setInverseBackgroundForced(true);
		AlertDialog alert = builder.create();
		builder.show();
	}

	/**
	 * Opens a full-screen light dialog listing games with recorded events, one checkbox per row.
	 * count, set from games_list, is what ImageAdapter.getCount returns, so it must be set before
	 * the adapter is attached. With no games a toast appears instead of the dialog.
	 */
	private void fillgamesarray() {

		
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
		dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		dialog.setContentView(R.layout.games_list);
		Button delButton = (Button) dialog.findViewById(R.id.delButton);
		ListView gamesList = (ListView) dialog.findViewById(R.id.gamesList);
		fillgameslist();
		count = games_list.size();
		
		if (count > 0) {
			thumbnailsselection = new boolean[count];
			gamesList.setAdapter(new ImageAdapter(this));
			gamesList.setCacheColorHint(0);
		}

		// The delete button hands over to the confirmation dialog and closes the list straight
		// away, so the checked flags must survive in thumbnailsselection for deleteGames to read.
		delButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				handleDelete();
				dialog.dismiss();
			}

		});
	
	
		 if (count>0) 
		 {
			 dialog.show();
		 } else {
		 Common.longToast(this,root,"No Games to Delete");
		 }

	}

	/**
	 * Asks for confirmation and runs deleteGames on yes. Panel views can only be found after
	 * show(); getIdentifier gives 0 for a name it does not know, findViewById then gives null, so
	 * only a title divider that exists is tinted.
	 */
	public void handleDelete() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIconAttribute(android.R.attr.alertDialogIcon);
		builder.setTitle(getString(R.string.closing_stats));
	    builder.setMessage("Sure? All Checked Games will be Deleted");
		builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				deleteGames();
			}

		}).setNegativeButton(getString(R.string.no), null);

	    
		Dialog d = builder.show();
		int dividerId = d.getContext().getResources().getIdentifier("android:id/contentPanel", null, null);
		View divider = d.findViewById(dividerId);

		dividerId = d.getContext().getResources().getIdentifier("android:id/buttonPanel", null, null);
		divider = d.findViewById(dividerId);

		dividerId = d.getContext().getResources().getIdentifier("android:id/parentPanel", null, null);
		divider = d.findViewById(dividerId);

		dividerId = d.getContext().getResources().getIdentifier("android:id/topPanel", null, null);
		divider = d.findViewById(dividerId);

		dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		divider = d.findViewById(dividerId);
		if (divider != null)divider.setBackgroundResource(R.color.CornflowerBlue);
	}
	
	/**
	 * Loads the games that have recorded events into games_list
	 * */
	public void fillgameslist() {
 
		List<Game> total_games_list = db.getAllGames();
		games_list.clear();
		for (Game i : total_games_list) {
			int cntTeam = db.getEventsCount(""+i._id);
			int cntEvents = db.getEventsCount(""+i._id);
			if ((cntTeam>0)||(cntEvents>0)) {
				games_list.add(i);
				}
		}

	}
	/**
	 * Gathers the list positions of checked rows; the flags array and games_list have the same
	 * length because both are set up in fillgamesarray. It then shows the full-version message and
	 * reloads the shown game so the form matches the database.
	 */
	public void deleteGames() {

		ArrayList<Integer> gameIDs = new ArrayList<Integer>();
		gameIDs.clear();
		for (int i = 0; i < games_list.size(); i++) 
		{
			if (thumbnailsselection[i]) 
			{
				gameIDs.add(i);
			}
		}
		if(gameIDs.size()>0) {
			for ( Integer gameNum : gameIDs )
			{
				// deleting is only available in the full version
			}			
		}
		String msg = getString(R.string.only_available_in_full_version);
		Common.longToast(this,root, msg);
		loadGame(currGame);

	}
	/**
	 * Removes a game's report files from the My Documents folder and its Report Images subfolder
	 * under getFilesDir(); for gameNum "4" the first path ends in "My Documents/Game 4 Team
	 * List.html". Files that are not there are skipped.
	 */
	public void deleteFiles(String gameNum) {
		File filesDir = getFilesDir();
		
		String STATFILE = filesDir + "/My Documents/Game "+gameNum+" Team List" + ".html";
		deleteAFile(STATFILE);

		STATFILE = filesDir + "/My Documents/Game "+gameNum+" Detailed" + ".html";
		deleteAFile(STATFILE);
		
		STATFILE = filesDir + "/My Documents/Game "+gameNum+" First Half Events" + ".html";
		deleteAFile(STATFILE);
		STATFILE = filesDir + "/My Documents/Game "+gameNum+" Second Half Events" + ".html";
		deleteAFile(STATFILE);
		STATFILE = filesDir + "/My Documents/Game "+gameNum+" Tactical" + ".html";
		deleteAFile(STATFILE);

		STATFILE = filesDir + "/My Documents/Game_"+gameNum+"_stats" + ".xls";
		deleteAFile(STATFILE);
	
		STATFILE = filesDir + "/My Documents/Report Images/Game_"+gameNum+"" + ".jpg";
		deleteAFile(STATFILE);
		STATFILE = filesDir + "/My Documents/Report Images/Game_"+gameNum+" 1st_stats" + ".jpg";
		deleteAFile(STATFILE);
		STATFILE = filesDir + "/My Documents/Report Images/Game_"+gameNum+" 2nd_stats" + ".jpg";
		deleteAFile(STATFILE);
		STATFILE = filesDir + "/My Documents/Report Images/Game_"+gameNum+" All_stats" + ".jpg";
		deleteAFile(STATFILE);

		STATFILE = filesDir + "/My Documents/Report Images/Game_"+gameNum+" Team Summary" + ".html";
		deleteAFile(STATFILE);

	} 

	/**
	 * The existence check means a missing file is skipped quietly; the result of delete is not
	 * checked.
	 */
	public void deleteAFile(String STATFILE) {
		File file = new File(STATFILE);
		if(file.exists())file.delete();		
	}

	/**
	 * Overridden for the whole activity: with external storage mounted it returns the external
	 * storage root, otherwise the app's own external files directory, so every report path built
	 * from it depends on the mount state.
	 */
	@Override
	public File getFilesDir() {
		String state = Environment.getExternalStorageState();
		File file;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			file = Environment.getExternalStorageDirectory();
		} else {
			file = getExternalFilesDir(null);
		}
		return file;
	}
	
	/**
	 * Reads the saved default colour names, Red and Yellow when none were saved, and the saved
	 * colour ints, then builds a home and an away adapter over the colour names. Each dropdown row
	 * is painted in the colour resource that has the row's name, with white text when
	 * Common.brightness falls below DARKNESS and black otherwise. Because loadGame calls this
	 * after every load, the spinners get new adapters each time and their selection is re-applied
	 * from currHomeColour and currAwayColour.
	 */
	public void intSpinners() {

		String items[] = getResources().getStringArray(R.array.colourArray);
		
		// Restore preferences to see if we have any stored default colours
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		defaultHomeColour = "Red";
		defaultAwayColour = "Yellow";
		defaultHomeColour = sharedPref.getString("HomeColourSaved", defaultHomeColour);
		defaultAwayColour = sharedPref.getString("AwayColourSaved", defaultAwayColour);
		newHomeColor = sharedPref.getInt("HomeColourInt",Color.RED);
		newAwayColor = sharedPref.getInt("AwayColourInt",Color.YELLOW);
		
		spinnerHome.setOnItemSelectedListener(this);
		PackageManager manager = this.getPackageManager();
		PackageInfo info = new PackageInfo();
		try {
			info = manager.getPackageInfo(this.getPackageName(),0);
		} catch (PackageManager.NameNotFoundException e2) {}
	
		ArrayAdapter<CharSequence> adapterHome = new ArrayAdapter<CharSequence>(this,	android.R.layout.simple_spinner_item, items) {
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);

				// The row's label is read through getView for the same position; a colour name
				// with no matching colour resource makes getIdentifier return 0 and getColor
				// throw.
				TextView v1 = (TextView) super.getView(position, convertView, parent);
				String pg = v1.getText().toString();
				Resources r = getResources();
				int picId = r.getIdentifier(pg, "color", "com.jallaza.football.manager.free");
				int title_color = r.getColor(picId);
				homeColour = title_color;
				if(v instanceof TextView){
					TextView tv = (TextView)v;
					tv.setTextColor(Color.WHITE);
					if (Common.brightness(title_color)<DARKNESS){
						tv.setTextColor(Color.WHITE);
					} 
					else
					{
						tv.setTextColor(Color.BLACK);
					}
				}
				v.setBackgroundColor(title_color);
				
				return v;
			}
		};
		adapterHome.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spinnerHome.setAdapter(adapterHome);
		// A null comparator sorts the names in natural order, so positions are looked up only
		// after the sort.
		adapterHome.sort(null);
		int spinnerPositionHome = adapterHome.getPosition(currHomeColour);
		spinnerHome.setSelection(spinnerPositionHome);
		
		//Away
		spinnerAway.setOnItemSelectedListener(this);
		ArrayAdapter<CharSequence> adapterAway = new ArrayAdapter<CharSequence>(this,	android.R.layout.simple_spinner_item, items) {
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);

				TextView v1 = (TextView) super.getView(position, convertView, parent);
				String pg = v1.getText().toString();
				Resources r = getResources();
				int picId = r.getIdentifier(pg, "color", "com.jallaza.football.manager.free");
				int title_color = r.getColor(picId);
				if(v instanceof TextView){
					TextView tv = (TextView)v;
					tv.setTextColor(Color.WHITE);
					if (Common.brightness(title_color)<DARKNESS){
						tv.setTextColor(Color.WHITE);
					} 
					else
					{
						tv.setTextColor(Color.BLACK);
					}
				}
				v.setBackgroundColor(title_color);
				
				return v;
			}
		};
		adapterAway.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spinnerAway.setAdapter(adapterAway);
		adapterAway.sort(null);
		int spinnerPositionAway = adapterAway.getPosition(currAwayColour);
		spinnerAway.setSelection(spinnerPositionAway);
	}
	
	/**
	 * Only the selected-game view is handled: it saves currGame as the selected game together with
	 * the chosen colours.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.selGame_SelectedGame:
			selGame(v);
			break;

		}
	}

	/**
	 * Replaces items with the table names and sets count to their number; count is also what
	 * ImageAdapter reports as its row count.
	 */
	private void fillarray() {
		items.clear();
		items = db.getAllTables();

		count = items.size();
	}

	/**
	 * Index 0 of the squad spinner is the all-players entry and the table names follow, which is
	 * why loadGame selects index 0 for a blank game.
	 */
	private void loadSpinnerData() {
		Spinner squadSpinner = (Spinner) findViewById(R.id.SpinnerSquad);
		// Spinner Drop down elements
		List<String> lables = new ArrayList<String>();
		lables.add(getString(R.string.all_players));
		lables.addAll(db.getAllTables());
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		squadSpinner.setAdapter(dataAdapter);

		squadSpinner.setPrompt(getString(R.string.select_squad));
		squadSpinner.setOnItemSelectedListener(this);

	}

	/**
	 * Saves the form before opening the date dialog, so the dialog's getAGame reads the current
	 * values.
	 */
	public void fieldPressed(View view) {
		updateFields();
		newDate(currGame);
	}
	
	/**
	 * Opens a date and time picker seeded from the stored game, falling back to the current hour
	 * with minute 0 for the time. On OK it writes the date as day/month/year and the time as
	 * zero-padded HH:MM back into the database and reloads the game number passed in.
	 */
	public void newDate(int currGame) {

		final Dialog dialog = new Dialog(this);
		DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault()); // just a standard days and monthsof the year						  
		String[] defaultMonths = symbols.getShortMonths();
		Boolean shortenMonths = false;
		// If any short month name is longer than 5 characters, the picker's day, month and year
		// inputs are found through the platform's internal ids and their text shrunk to 55% of its
		// size.
		if (defaultMonths.length > 1) {
			for (int i = 0; i < defaultMonths.length; i++) {
				if (defaultMonths[i].length() > 5) {
					shortenMonths = true;
				}
			}
		}
		symbols.setShortMonths(defaultMonths);
		
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = 0;

		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		String Date[] = { "0", "0", "0" };
		Date[0] = "" + mDay;
		Date[1] = "" + mMonth;
		Date[2] = "" + mYear;
		String Time[] = { "0", "0" };
		Time[0] = "" + hour;
		Time[1] = "" + minute;

		dialog.setContentView(R.layout.fixture_dialog);
		dialog.setTitle(getString(R.string.enter_date_time));

		CustTimePicker tp = (CustTimePicker) dialog.findViewById(R.id.timePickerGame);
		tp.setIs24HourView(true);

		CustDatePicker dp = (CustDatePicker) dialog.findViewById(R.id.datePickerGame);
		
		// Shorten months version
				if (shortenMonths) {
					ViewGroup dayChildpicker = (ViewGroup) dp.findViewById(Resources.getSystem().getIdentifier(
							"day", "id", "android"));
					ViewGroup monthChildpicker = (ViewGroup) dp.findViewById(Resources.getSystem().getIdentifier(
							"month", "id", "android"));
					ViewGroup yearChildpicker = (ViewGroup) dp.findViewById(Resources.getSystem().getIdentifier(
							"year", "id", "android"));

					EditText dayEt = (EditText) dayChildpicker.findViewById(Resources.getSystem().getIdentifier(
							"numberpicker_input", "id", "android"));

					EditText monthEt = (EditText) monthChildpicker.findViewById(Resources.getSystem()
							.getIdentifier("numberpicker_input", "id", "android"));

					EditText yearEt = (EditText) yearChildpicker.findViewById(Resources.getSystem().getIdentifier(
							"numberpicker_input", "id", "android"));

					if (dayEt != null)
						dayEt.setTextSize(dayEt.getTextSize() * 0.55f);

					if (monthEt != null)
						monthEt.setTextSize(monthEt.getTextSize() * 0.55f);

					if (yearEt != null)
						yearEt.setTextSize(yearEt.getTextSize() * 0.55f);

				}

		// The stored date is split on "/", "." or "-", the last one found winning, and read as
		// day, month, year: "7/3/24" gives day 7, month index 2 and, because a two-digit year gets
		// "20" in front, 2024.
		final Game game1 = db.getAGame(""+currGame);
		if (game1._date != null) {
			String s = game1._date;
			if (s.contains("/")) {
				Date = s.split("/");
			}
			if (s.contains(".")) {
				Date = s.split("\\.");
			}
			if (s.contains("-")) {
				Date = s.split("-");
			}
		}
		if (game1._time != null) {
			Time = game1._time.split(":");
		}
		// A stored time without a colon splits into a single part, so the picker falls back to the
		// current hour and minute 0.
		if(Time.length>1) {
		tp.setCurrentHour(Integer.parseInt(Time[0]));
		tp.setCurrentMinute(Integer.parseInt(Time[1]));
		}
		else {
			tp.setCurrentHour(hour);
			tp.setCurrentMinute(minute);					
		}
		
		if(Date.length>1) {
			if (Date[0] != null) {
				mDay = Integer.parseInt(Date[0]);
			}
			if (Date[1] != null) {
				mMonth = Integer.parseInt(Date[1]) - 1;
			}
			if (Date[2] != null) {
				if (Date[2].length() == 2) {
					mYear = Integer.parseInt("20" + Date[2]);
				} else {
					mYear = Integer.parseInt(Date[2]);
				}
			}
		}
		dp.setHorizontalScrollBarEnabled(true);
		dp.init(mYear, mMonth, mDay, null);

		Button dialogButton = (Button) dialog.findViewById(R.id.GamedialogButtonOK);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// getMonth is zero-based, hence the +1; for example 7 March is stored as "7/3"
				// followed by the year.
				game1._date = dp.getDayOfMonth() + "/" + (dp.getMonth() + 1) + "/" + dp.getYear();
				String s1 = dp.getDayOfMonth() + "/" + (dp.getMonth() + 1) + "/" + dp.getYear();

				String Hour, Minute;
				// Values under 10 get a leading zero, so 9 and 5 become "09:05".
				if (tp.getCurrentHour() < 10) {
					Hour = "0" + tp.getCurrentHour();
				} else {
					Hour = "" + tp.getCurrentHour();
				}
				if (tp.getCurrentMinute() < 10) {
					Minute = "0" + tp.getCurrentMinute();
				} else {
					Minute = "" + tp.getCurrentMinute();
				}

				game1._time = Hour + ":" + Minute;
				// Update record
				db.updateGame(game1);

				dialog.dismiss();

				loadGame(currGame);
			}
		});
		dialog.show();
	}

	
	/**
	 * Formats the current moment with the default DateFormat and returns the first non-word
	 * character, "/" for a day/month/year style; null when the text has none.
	 */
	public static String getDateSeparator() {
        String dateString = DateFormat.getInstance().format(new Date());
        Pattern pattern = Pattern.compile("[^\\w]");
        Matcher matcher = pattern.matcher(dateString);

        if (!matcher.find())
            return null;

        return matcher.group(0);
    }

	/**
	 * Makes the shown game the selected one; SaveCurrGame also saves both chosen colours as
	 * defaults.
	 */
	public void selGame(View view) {
		SaveCurrGame(currGame);
	}

	// ****** Use to save current game number and load it back in when application is reloaded
	private int LoadSavedGame() {
		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		// 0 when nothing was ever saved, which onCreate takes as "add a first game".
		int saved_game_no = settings.getInt("saved_game", 0);
		shownGame = saved_game_no;
		return saved_game_no;
	}

	/**
	 * Stores the game number, updates the selected-game label that onBackPressed compares with the
	 * shown number, and saves each spinner's colour name and int as the new default. returnValue
	 * is set to the home name before saveDefaultHomeColour and to the away name before
	 * saveDefaultAwayColour because those methods store returnValue.
	 */
	private void SaveCurrGame(int currentGame) {
		// Store currGame code when return clicked by user
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putInt("saved_game", currentGame);
		// Commit the edits!
		editor1.commit();
		selGame.setText(""+currentGame);// selGame_SelectedGame
		
		//Colours
		Resources r = getResources();
		
		returnValue = spinnerHome.getSelectedItem().toString();
		int picId = r.getIdentifier(returnValue, "color", "com.jallaza.football.manager.free");
		int title_color = r.getColor(picId); 
		// Save preferred colours
        saveDefaultHomeColour(title_color);
        
		returnValue = spinnerAway.getSelectedItem().toString();
		picId = r.getIdentifier(returnValue, "color", "com.jallaza.football.manager.free");
		title_color = r.getColor(picId); 
		// Save preferred colours
        saveDefaultAwayColour(title_color);
	
	}
	// Load up hints option if previously set by user (using menu option)
	private void LoadUseHints()	{	
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		// Hints are off unless the user turned them on from the menu.
		useHints = settings.getBoolean("use_game_hints", false);
	}

	private void showHints() {
		String firstLine = getString(R.string.swipe_left_right_to_move_through_saved_games_);
		String secondLine = getString(R.string.press_hold_screen_for_1_sec_to_select_saved_game_);
		String thirdLine = getString(R.string.turn_this_hint_on_off_through_system_menu_);
		// The three hint strings are joined as they are, so any spacing between them comes from
		// the strings themselves.
		String toastText = firstLine + secondLine + thirdLine;
		Common.longToast(getApplicationContext(),root, toastText);
	}

	/**
	 * Persists the hint choice and confirms it with a short toast.
	 */
	private void SaveUseHints(Boolean result) {
		// Store hint choice when selected by user
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("use_game_hints", result);
		editor1.commit();
		if (result) {
			String toastText = getString(R.string.hints_for_this_screen_are_now_on);
			Common.shortToast(getApplicationContext(),root, toastText);
		} else {
			String toastText = getString(R.string.hints_for_this_screen_are_now_off);
			Common.shortToast(getApplicationContext(),root, toastText);
		}
	}

	/**
	 * noGame is true when gameNumber lies in 1..maxGame, for example 3 with maxGame 5, and then
	 * the game at position gameNumber-1 fills the form; any other number blanks it. Either path
	 * ends with intSpinners, which rebuilds the colour adapters and reselects the colour names set
	 * here.
	 */
	private void loadGame(int gameNumber) {
		Boolean noGame = true;
		noGame = ((gameNumber > 0) & (gameNumber <= maxGame)) ? true : false;
		if (noGame) {
			Game game = db.getGameEvent(gameNumber-1); // remove 1 as position in array and off by 1 from the game
			etComp.setText(game._game_name);
			etOpp.setText(game._opposition);
			etVenu.setText(game._venue);
			// The season field shows the game's _weather value.
			etSeason.setText(game._weather);
			
			// A game with no stored colour takes the current default names from intSpinners or the
			// saved preferences.
			if (game._homeColour == null || game._homeColour.equals("")) {		
				currHomeColour = defaultHomeColour;  
			} 
			else {
				currHomeColour = game._homeColour; 
			}
			ArrayAdapter<String> myHomeAdap = (ArrayAdapter<String>) spinnerHome.getAdapter();
			int spinnerHomeColourPosition = myHomeAdap.getPosition(currHomeColour);
			spinnerHome.setSelection(spinnerHomeColourPosition);
			
			if (game._awayColour == null|| game._awayColour.equals("")) {
				currAwayColour = defaultAwayColour; 
			} 
			else {
				currAwayColour = game._awayColour;  
			}
			ArrayAdapter spinnerAwayAdapter = (ArrayAdapter<String>) spinnerAway.getAdapter();
			// Looked up in the home adapter; both adapters hold the same sorted colour list, so
			// the position is the same.
			int spinnerAwayColourPosition = myHomeAdap.getPosition(currAwayColour);
			spinnerAway.setSelection(spinnerAwayColourPosition);
				
			// The stored date is shown in local format; the save paths turn it back with
			// formatToIeDate.
			etDate.setText(Common.formatToLocalDate(this,game._date));
			etTime.setText(game._time);
			gameID.setText("" + game._id);
			squadToUse = game._player_table;
			TeamSize = game._teamSize;

			// When the game has no squad, the squad spinner keeps its previous selection.
			if (squadToUse != null) {
				ArrayAdapter<String> myAdap1 = (ArrayAdapter<String>) squadSpinner.getAdapter();
				int spinnerPosition = myAdap1.getPosition(squadToUse);
				squadSpinner.setSelection(spinnerPosition);

			}
			if (TeamSize != null) {
				ArrayAdapter<String> myAdap = (ArrayAdapter<String>) teamSizeSpinner.getAdapter();
				int spinnerPosition = myAdap.getPosition(TeamSize);
				teamSizeSpinner.setSelection(spinnerPosition);
			}
		} 
		else { // let the fields be blank and initialise team size spinner
			etComp.setText("");
			etOpp.setText("");
			etVenu.setText("");
			etSeason.setText("");
			etDate.setText("");
			etTime.setText("");
			gameID.setText("");
			// Index 0 is the first team size and the all-players squad, which getCodeNum then
			// reads for a new game.
			teamSizeSpinner.setSelection(0);
			squadSpinner.setSelection(0);
			
			currHomeColour = defaultHomeColour;
			ArrayAdapter<String> myHomeAdap = (ArrayAdapter<String>) spinnerHome.getAdapter();
			int spinnerHomeColourPosition = myHomeAdap.getPosition(defaultHomeColour);
			spinnerHome.setSelection(spinnerHomeColourPosition);
			
			currAwayColour = defaultAwayColour;
			ArrayAdapter spinnerAwayAdapter = (ArrayAdapter<String>) spinnerAway.getAdapter();
			int spinnerAwayColourPosition = myHomeAdap.getPosition(defaultAwayColour);
			spinnerAway.setSelection(spinnerAwayColourPosition);
			
			
		}
		intSpinners();
	}

	/**
	 * Steps back one game, or shows a toast at game 1; nothing is written to the database here,
	 * and the update button is reset to blue.
	 */
	public void prevGame(View view) {
		
		if (currGame > 1) {
			currGame--;
			loadGame(currGame);
		} else {
			String toastText = getString(R.string.already_at_first_game);			
			Common.shortToast( getApplicationContext(), root, toastText);
			}
		setButtonBlue();
	}

	public void deleteGame(View view) {
	}

	/**
	 * Set by touches on nameFields and by any spinner pick; setButtonBlue puts the plain look back
	 * after a save or a move.
	 */
	public void setButtonRed() {
		
		
		
		buttonUpdate.setBackgroundResource(R.drawable.tile_red);
		buttonUpdate.setTextColor(Color.WHITE);
	}

	public void setButtonBlue() {
		buttonUpdate.setBackgroundResource(R.drawable.tile_white1);
		buttonUpdate.setTextColor(Color.BLACK);

	}

	/**
	 * Saves the shown game, then moves forward. Past the last game it adds a blank game: with
	 * maxGame 5 and currGame 5, game 5 is saved, currGame becomes 6, loadGame(6) blanks the form
	 * and resets the spinners to index 0, a game is added with that team size and the default
	 * colours, maxGame becomes 6 and game 6 is loaded.
	 */
	public void nextGame(View view) {
		if (currGame <= maxGame) {
			updateGame(view);
			currGame++;
			loadGame(currGame);
			if (currGame > maxGame) {
				// New game need to add before saving to database
				getCodeNum();

				db.addGameEvent(new Game("", "", "", "", "", null, null, null, null,teamSizeSpinner.getSelectedItem().toString(),defaultHomeColour,defaultAwayColour));
				maxGame = db.getGamesCount();
				totalGames.setText(String.valueOf(maxGame));
				currGame = maxGame;
				loadGame(currGame);
			}
		} else {
			String toastText = getString(R.string.already_at_last_game);
			Common.shortToast(getApplicationContext(),root, toastText);
		}
		setButtonBlue();
		
	}


	/**
	 * Same steps as nextGame, except the new game takes currHomeColour and currAwayColour instead
	 * of the default colour names.
	 */
	public void loadNextGame(View view) {
		if (currGame <= maxGame) {
			updateGame(view);
			currGame++;
			loadGame(currGame);
			if (currGame > maxGame) {
				// New game need to add before saving to database
				getCodeNum();

				db.addGameEvent(new Game("", "", "", "", "", null, null, null, null,teamSizeSpinner.getSelectedItem().toString(),currHomeColour,currAwayColour));
				maxGame = db.getGamesCount();
				totalGames.setText(String.valueOf(maxGame));
				currGame = maxGame;
				loadGame(currGame);
			}
		} else {
			String toastText = getString(R.string.already_at_last_game);
			Common.shortToast(getApplicationContext(),root, toastText);
		}
		setButtonBlue();
	}

	public void loadNextGameNoView() {
		if (currGame <= maxGame) {
			// Same steps as loadNextGame, but the save goes through updateGameNoView.
			updateGameNoView();
			currGame++;
			loadGame(currGame);
			if (currGame > maxGame) {
				// New game need to add before saving to database
				getCodeNum();

				db.addGameEvent(new Game("", "", "", "", "", null, null, null, null,teamSizeSpinner.getSelectedItem().toString(),currHomeColour,currAwayColour));
				maxGame = db.getGamesCount();
				totalGames.setText(String.valueOf(maxGame));
				currGame = maxGame;
				loadGame(currGame);
			}
		} else {
			String toastText = getString(R.string.already_at_last_game);
			Common.shortToast(getApplicationContext(),root, toastText);
		}
		setButtonBlue();
		
	}
	
	/**
	 * Used from onCreate when nothing is saved. The new Game is built from the comp, opp, venu,
	 * dat and tim fields as they stand, which nothing on the onCreate path has filled yet.
	 * SaveCurrGame then stores it as selected, so the next launch loads it.
	 */
	public void addFirstGame() {
	
		if (currGame <= maxGame) {
			currGame++;
			loadGame(currGame);
			if (currGame > maxGame) {
				// New game need to add before saving to database
				getCodeNum();

				db.addGameEvent(new Game(comp, opp, venu, dat, tim, null, squadToUse, null, null,TeamSize,currHomeColour,currAwayColour));
				maxGame = db.getGamesCount();
				totalGames.setText(String.valueOf(maxGame));
				currGame = maxGame;
				loadGame(currGame);
				SaveCurrGame(currGame);
			}
		} else {
			String toastText = getString(R.string.already_at_last_game);
			Common.shortToast(getApplicationContext(),root, toastText);
		}
	}
	
	/**
	 * Appends a new game built from the form, with 0 in the id argument, and refreshes the count
	 * label; currGame and the shown game stay the same.
	 */
	public void addNewGame(View view) {

		comp = etComp.getText().toString();
		opp = etOpp.getText().toString();
		venu = etVenu.getText().toString();
		season = etSeason.getText().toString();
		dat = etDate.getText().toString();
		dat = Common.formatToIeDate(this,dat);
		tim = etTime.getText().toString();
		
		getCodeNum();

		db.addGameEvent(new Game(0, comp, opp, venu, dat, tim, season, null, squadToUse, null, null,TeamSize,currHomeColour,currAwayColour));
		maxGame = db.getGamesCount();
		totalGames.setText(String.valueOf(maxGame));

	}

	/**
	 * Every save path calls this right before building a Game, so the stored team size and squad
	 * are always the spinners' current picks.
	 */
	public void getCodeNum() {

		TeamSize = teamSizeSpinner.getSelectedItem().toString();
		squadToUse = squadSpinner.getSelectedItem().toString();
	}

	/**
	 * Reads all form fields, turns the shown local date back into stored form, and writes a Game
	 * with currGame as its id; the season text goes in the season argument.
	 */
	public void updateGame(View view) {

		comp = etComp.getText().toString();
		opp = etOpp.getText().toString();
		venu = etVenu.getText().toString();
		season = etSeason.getText().toString();
		dat = etDate.getText().toString();
		dat = Common.formatToIeDate(this,dat);
		tim = etTime.getText().toString();

		getCodeNum();

		db.updateGame(new Game(currGame, comp, opp, venu, dat, tim, season, null, squadToUse, null, null,TeamSize,currHomeColour,currAwayColour));
		setButtonBlue();
	}

	/**
	 * Same save as updateGame for callers with no View, such as swipes and sharing.
	 */
	public void updateGameNoView() {

		comp = etComp.getText().toString();
		opp = etOpp.getText().toString();
		venu = etVenu.getText().toString();
		season = etSeason.getText().toString();
		dat = etDate.getText().toString();
		dat = Common.formatToIeDate(this,dat);
		tim = etTime.getText().toString();

		getCodeNum();

		db.updateGame(new Game(currGame, comp, opp, venu, dat, tim, season, null, squadToUse, null, null,TeamSize,currHomeColour,currAwayColour));
		setButtonBlue();
	}

	/**
	 * Same save as updateGameNoView but leaves the update button as it is.
	 */
	public void updateFields() {

		comp = etComp.getText().toString();
		opp = etOpp.getText().toString();
		venu = etVenu.getText().toString();
		season = etSeason.getText().toString();
		dat = etDate.getText().toString();
		dat = Common.formatToIeDate(this,dat);
		tim = etTime.getText().toString();

		getCodeNum();

		db.updateGame(new Game(currGame, comp, opp, venu, dat, tim, season, null, squadToUse, null, null,TeamSize,currHomeColour,currAwayColour));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_game, menu);
		return true;
	}

	// Handle actions
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = true;
		switch (item.getItemId()) {

		// Up navigation goes through NavUtils and finishes without the selection prompt that
		// onBackPressed shows.
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;
		case R.id.gameHintsOn:
			SaveUseHints(true);
			break;
		case R.id.gameHintsOff:
			SaveUseHints(false);
			break;
		case R.id.gameHintsShow:
			showHints();
			break;
		case R.id.clearStats:
			// Confirm action and if user wants to
			clearStats();
			break;
		case R.id.gameListShare:
			writePositions();
			break;
		case R.id.delGames:
			fillgamesarray();
			break;
		default:
			// Menu items not listed here are passed to the framework.
			processed = super.onOptionsItemSelected(item);
			break;
		}
		return processed;
	}
	
	/**
	 * Both the question and the action use the selected-game label, so the stats cleared are for
	 * the selected game, which can differ from the one on screen.
	 */
	public void clearStats() {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getString(R.string.clear_stats_t))
				.setMessage(getString(R.string.clear_stats_q) + " " +selGame.getText().toString())
				.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						clearStatsForGame(selGame.getText().toString());
					}

				}).setNegativeButton(getString(R.string.no), null).show();
	}

	/**
	 * The game number is read from the selected-game label; the toast reports how many events
	 * deleteGameEvents removed, as in "12 Stats for Game 3 Deleted".
	 */
	public void clearStatsForGame(String gameToClear) {
		int statsCleared = db.deleteGameEvents(selGame.getText().toString());

		String toastText = statsCleared + " Stats for Game " + selGame.getText().toString() + " Deleted";
		Common.longToast(getApplicationContext(),root, toastText);
	}
	
	/**
	 * Saves the form, reads the game back by the shown number, and builds an HTML summary plus a
	 * calendar link and an ICS event before handing both to the email chooser. A missing date or
	 * time becomes "00/00/00" or "00:00"; the summary shows the stored time, while the link and
	 * event use the US-formatted one.
	 */
	private void writePositions() {

		String game = String.valueOf(gameID.getText());
		updateGameNoView();

		Game currGame = db.getAGame(game);
		String event = "Game vs "+currGame._opposition;
		String date = "00/00/00";
		if(currGame._date != null) {
			date = ""+Common.formatToUSDate(this,currGame._date);
		}
		String time = "00:00";
		if(currGame._time != null) {
			time = ""+currGame._time;
		}
		String readTime = time;
		time = Common.formatToUSTime(this,time);
		String venue = ""+currGame._venue;
		String details = "Game vs "+currGame._opposition;

		String reportString="";
		reportString += getString(R.string.fixture_) +currGame._id+"<br>";
		reportString += "Vs: " + currGame._opposition + "<br>";
		reportString += getString(R.string.competition_) + currGame._game_name + "<br>";
		reportString += getString(R.string.venue_) + currGame._venue+"<br>";
		reportString += getString(R.string.date_) + Common.formatToLocalDate(this,currGame._date) +"<br>";
		reportString += getString(R.string.time_)+readTime+"<br><br>";
		reportString += Common.creategCalLink(event, date, time, details, venue);
		
		// The event id is "1001" followed by the game number, and the start is the US date and
		// time joined with "T".
		Common.writeEventICS(event, "1001"+game, date+"T"+time, venue, game);

		sendHtmlEmail(this, getString(R.string.scheduled_fixture), reportString, game);
	}
	
	/**
	 * Attaches the file "My Documents/Game <n>.ics" under the external storage root and sends the
	 * HTML body, converted with Html.fromHtml, through an ACTION_SEND_MULTIPLE chooser. Any
	 * Throwable during this is shown in a long toast rather than thrown.
	 */
	public void sendHtmlEmail(Context context, String subject, String body,String game) {
		 ArrayList<Uri> uris = new ArrayList<Uri>();
	        //convert from paths to Android friendly Parcelable Uri's
		String STATFILE = Environment.getExternalStorageDirectory() + "/My Documents/Game "+game+".ics";
	        try {
	        	
	    		File myFile = new File(STATFILE);
		    		
	    		Uri a = Uri.fromFile(myFile);
		        uris.add(a);
		            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		            emailIntent.setType("message/rfc822");
		            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
		            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		             startActivity(Intent.createChooser(emailIntent, "Send Email"));
	        }
	        catch (Throwable t) {
	             Toast.makeText(this, "Request failed: " + t.toString(), 
	                                                 Toast.LENGTH_LONG).show();
	        }
	    }
	
    // Shows the help page in a dialog
    public void show_help(View view) {
    	
    	// The help page is a bundled asset shown in a WebView inside a dialog with a close button.
    	WebView   webView = new WebView(this);
    	webView.loadUrl("file:///android_asset/help/gameHelp.htm");
    	
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    	dialog.setView(webView);
    	
    	dialog.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
    	@Override
    	public void onClick(DialogInterface dialog, int which) {
    		dialog.dismiss();
	    	}
		});	
    	dialog.show();
	}
    
	/**
	 * The selected-game label holds the last saved selection and the game-id label the shown game.
	 * When they differ, a dialog that cannot be cancelled asks whether to select the shown game,
	 * naming its opposition or a not-set placeholder; yes saves it and finishes, no just finishes.
	 * When they match, the activity finishes at once.
	 */
	public void onBackPressed() {
		// Ask whether the shown game should become the selected game before leaving
		// custom dialog
		String SelectedGame = selGame.getText().toString();
		String ShownGame = gameID.getText().toString();
		String againstTeam = null;
		if (etOpp.getText().toString().length()==0) {
			againstTeam = getString(R.string.opposition_not_set);
		}
		else{
			againstTeam = etOpp.getText().toString();
		}
		
		if (!SelectedGame.equals(ShownGame))
			{
				TextView title = new TextView(this);
				title.setText(getString(R.string.selection_not_updated_));
				title.setPadding(10, 10, 10, 10);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.WHITE);
				title.setTextSize(20);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCustomTitle(title);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setInverseBackgroundForced(true);
				builder.setMessage(getString(R.string.do_you_want_to_select_game_)+currGame+getString(R.string._against_)+againstTeam+getString(R.string._as_the_game_to_collect_stats_for_));
				builder.setCancelable(false);
				builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SaveCurrGame(currGame);
						finish();
					}
				});

				builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

				// Views inside the dialog exist only after show(), so the styling below has to
				// come after it.
				AlertDialog d = builder.show();

				Button btn1 = (Button) d.findViewById(android.R.id.button1);
				btn1.setTextColor(Color.WHITE);

				Button btn2 = (Button) d.findViewById(android.R.id.button2);  
				btn2.setTextColor(Color.WHITE);

				// 0x000000 has zero alpha, so the window background becomes fully transparent and
				// the tinted panels give the look.
				d.getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));

				int contentId = d.getContext().getResources().getIdentifier("android:id/contentPanel", null, null);
				View content = d.findViewById(contentId);

				int buttonId = d.getContext().getResources().getIdentifier("android:id/buttonPanel", null, null);
				View diaButton = d.findViewById(buttonId);

				int parentBack = d.getContext().getResources().getIdentifier("android:id/parentPanel", null, null);
				View backParent = d.findViewById(parentBack);

				int dividerId = d.getContext().getResources().getIdentifier("android:id/topPanel", null, null);
				View divider = d.findViewById(dividerId);
				divider.setBackgroundResource(R.color.transparent_black);
				content.setBackgroundResource(R.color.transparent_black);
				diaButton.setBackgroundResource(R.color.transparent_black);
				backParent.setBackgroundResource(R.color.transseethrough_black);

				dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
				divider = d.findViewById(dividerId);
				// getIdentifier gives 0 for a name it does not know, so the title divider is
				// tinted only when one is found.
				if (divider != null)divider.setBackgroundResource(R.color.CornflowerBlue);
				
				TextView messageText = (TextView)d.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				messageText.setTextColor(Color.WHITE);
		}
		else
		{
			finish();
		}
	}

	/**
	 * Distances in pixels and speed in pixels per second: a fling counts when vertical travel
	 * stays under 100, horizontal speed is at least 100 and horizontal travel at least 20. A move
	 * 150 right and 30 up at 800 gives dX 150, so rightSwiped runs and shows the previous game.
	 */
	class MyGestureListener extends SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 20;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 100;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean result = false;
			float dX = e2.getX() - e1.getX();
			float dY = e1.getY() - e2.getY();
			if (Math.abs(dY) < SWIPE_MAX_OFF_PATH && Math.abs(velocityX) >= SWIPE_THRESHOLD_VELOCITY
					&& Math.abs(dX) >= SWIPE_MIN_DISTANCE) {
				if (dX > 0) {
					rightSwiped();
				} else {
					leftSwiped();
				}
				result = true;
			}
			return result;
		}
	}
	/**
	 * Touch target for the long-press check and the swipe gestures, bound in onCreate.
	 */
	RelativeLayout mainArea;
	/**
	 * Touches on nameFields mark the form as changed; returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		this.setButtonRed();
		return false;
	}

	/**
	 * A left swipe saves the shown game and moves to the next one, adding a new game past the
	 * last.
	 */
	private void leftSwiped() {
		loadNextGameNoView();
		
	}
	
	/**
	 * Same steps as prevGame: back one game, or a toast at game 1.
	 */
	private void rightSwiped() {
		if (currGame > 1) {
			currGame--;
			loadGame(currGame);
		} else {
			String toastText = getString(R.string.already_at_first_game);			
			Common.shortToast( getApplicationContext(), root, toastText);
			}
		setButtonBlue();
	}

	/**
	 * Handles the squad, home and away spinners; every pick turns the update button red. For a
	 * colour spinner the picked name is looked up as a colour resource, the spinner background is
	 * tinted with it in MULTIPLY mode, the name and int are stored, and the shown text is made
	 * white or black by Common.brightness against DARKNESS. The instanceof test also covers a null
	 * view.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
		this.setButtonRed();
		numOfSpinners++;
		
		if (parent.getId() == R.id.spinnerGameHome || parent.getId() == R.id.spinnerGameAway ) {
			
			returnValue = (String) parent.getItemAtPosition(pos);
			Resources r = getResources();
			int picId = r.getIdentifier(returnValue, "color", "com.jallaza.football.manager.free");
			int title_color = r.getColor(picId);
			
			switch (parent.getId()) {
			case R.id.spinnerGameHome:
				PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(title_color,
						PorterDuff.Mode.MULTIPLY);
				Drawable d = spinnerHome.getBackground();
				d.setColorFilter(colourFilter);
				newHomeColor =title_color;
				currHomeColour = (String) parent.getItemAtPosition(pos);
				if(view instanceof TextView){
					TextView tv2 = (TextView) view;
					
					if(view!=null){
					 tv2.setTextColor(Color.WHITE);
					 if (Common.brightness(newHomeColor)<DARKNESS){
							tv2.setTextColor(Color.WHITE);
						} 
						else
						{
							tv2.setTextColor(Color.BLACK);
						}
					}
				}
				break;
				
			case R.id.spinnerGameAway:
				Drawable d1 = spinnerAway.getBackground();
				d1.setColorFilter(new PorterDuffColorFilter(title_color, PorterDuff.Mode.MULTIPLY));
				currAwayColour = (String) parent.getItemAtPosition(pos);
				newAwayColor =title_color;
				if(view instanceof TextView){
					TextView textViewAway = (TextView) view;
					if(view!=null){
						textViewAway.setTextColor(Color.WHITE);
						if (Common.brightness(newAwayColor)<DARKNESS){
							textViewAway.setTextColor(Color.WHITE);
						} 
						else
						{
							textViewAway.setTextColor(Color.BLACK);
						}
					}
				}
				
				break;
			}
		
		}
	}
	 
	/**
	 * Stores returnValue, which must hold the away colour name, with its colour int, then takes
	 * the spinner's current name as the new default for blank games.
	 */
	private void saveDefaultAwayColour(int title_color) {
		SharedPreferences sharedPref;
		sharedPref = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor1 = sharedPref.edit();
        editor1.putString("AwayColourSaved", returnValue);
        editor1.putInt("AwayColourInt", title_color);
        // Commit the edits!
        editor1.commit();
        
        defaultAwayColour = spinnerAway.getSelectedItem().toString();
	}

	/**
	 * Stores returnValue, which must hold the home colour name, with its colour int, then takes
	 * the spinner's current name as the new default for blank games.
	 */
	private void saveDefaultHomeColour(int title_color) {
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("HomeColourSaved", returnValue);
		editor.putInt("HomeColourInt", title_color);
		// Commit the edits
		editor.commit();
		defaultHomeColour= spinnerHome.getSelectedItem().toString();
	}
	
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * Caches a row's views on the row through setTag, so a recycled row skips the lookups; id
	 * holds the row position.
	 */
	class ViewHolder {
		TextView txtNum;
		TextView txtOpp;
		TextView txtDate;
		TextView txtVenue;
		CheckBox checkbox;
		int id;

	}

	/**
	 * Rows for games_list, with count as the row count and the position as both item and id; the
	 * checked state lives in thumbnailsselection, not in the views.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;

		public ImageAdapter(Context context) {
			
			mContext = context;
		
		}
		public int getCount() {
			return count;
		}
		public Object getItem(int position) {
			
			return position;
		}
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.row_games, null);
				holder.txtNum = (TextView) convertView.findViewById(R.id.txtNum);
				holder.txtOpp = (TextView) convertView.findViewById(R.id.txtOpp);
				holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
				holder.txtVenue = (TextView) convertView.findViewById(R.id.txtVenue);
				holder.checkbox = (CheckBox) convertView.findViewById(R.id.itemCheckBox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The checkbox id is set to the row position, so its click handler can find its flag
			// in thumbnailsselection after the row is recycled.
			holder.checkbox.setId(position);
			holder.txtNum.setId(position);
			
			holder.txtOpp.setId(position);
			holder.txtDate.setId(position);
			holder.txtVenue.setId(position);
			holder.checkbox.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;

					int id = cb.getId();
					// Toggles the flag and the box together; ticking a box also hides the soft
					// keyboard if a view has focus.
					if (thumbnailsselection[id]) {
						cb.setChecked(false);
						thumbnailsselection[id] = false;
					} else {
						cb.setChecked(true);
						
						thumbnailsselection[id] = true;
						if (getCurrentFocus() != null) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
						}
					}

				}
			});
			holder.txtOpp.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int idFocused = v.getId();
				}
			});
			
			
			
			// Each value has a space appended, so only an empty string becomes " " and gets the
			// not-set text; a null value shows as "null ".
			String num =""+ games_list.get(position)._id +" ";
			String opp = "" + games_list.get(position)._opposition + " ";
			String dat = "" + games_list.get(position)._date + " ";
			String ven = "" + games_list.get(position)._venue + " ";
			
			if(opp.equals(" ")) {
				opp = "Opposition name not set";
			}
			if(dat.equals(" ")) {
				dat = "Date not set";
			}
			if(ven.equals(" ")) {
				ven = "Venue not set";
			}
			holder.txtNum.setText(num);
			holder.txtOpp.setText(opp);
			holder.txtDate.setText(dat);
			holder.txtVenue.setText(ven);
			// Restored from the array every time, so a recycled row never keeps the tick of the
			// game it showed before.
			holder.checkbox.setChecked(thumbnailsselection[position]);
			holder.id = position;
			
			return convertView;
		}
	}
}
