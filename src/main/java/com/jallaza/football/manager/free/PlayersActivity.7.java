package com.jallaza.football.manager.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.Spinner;
import java.util.ArrayList;
import java.util.List;

public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback {

	/**
	 * Set from the match menu: 0 means started, 1 half time, 2 second half, 3 full time.
	 */
	int gameStatus = 0;
	boolean gameOn;
	boolean CurrentHalf;
	boolean unDoEnabled;
	long timeStarted;
	boolean okToDelete;
	Boolean showStatsToast=true;
	private long gameTime;
	private long homeTime;
	private long awayTime;
	private long playTime;
	long lastTimeLogged = 0;
	boolean showSimpleStats;
	boolean plotLines;
	DatabaseHandler db;

	String currGame;

	Spinner spinnerGames;
	ListView listView;
	boolean Possession;
	String CurrentAction;
	String PlayerSelected;
	Chronometer gameTimeChronometer;
	Chronometer homeTimeChronometer;
	Chronometer awayTimeChronometer;
	Chronometer playTimeChronometer;
	boolean useHaptic;
	boolean useShaker;
	Boolean useExtendedMenus;
	boolean addCorners;
	Boolean plotScores;
	boolean defaultCustom;


	ArrayAdapter<String> adapter1;
	List<String> items = new ArrayList<String>();
	Boolean useTiles = false;
	Boolean lockTiles;
	Boolean reUseSubs;
	Boolean saveIsRecovery;

	String firstHalfPlayTime;
	String firstHalfTime;
	long chronoStart;
	long chronoTemp;
	boolean gameTimerRunning;
	/**
	 * Reposts itself every 15000 ms whether or not the game timer is running. It only refreshes
	 * player times while gameTimerRunning is true, so pausing stops the updates but not the loop.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (gameTimerRunning) {
				updatePlayerTimes();
			}
			handler.postDelayed(this, 15000);
		}
	};
	Boolean showTilesHelp;
	Boolean useOnlyNamedSubs;
	int shotLineY;


	public boolean onOptionsItemSelected(MenuItem item) {

		View v = findViewById(android.R.id.title);

		boolean rc = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.selGame:
			showGamesPopup(v);
			break;
		
		// Plot points and plot lines act as a pair. Checking points turns line plotting off, and
		// unchecking points turns it on.
		case R.id.mnuPlotPoints:
			if (item.isChecked()) {
				item.setChecked(false);
				setPlotLines(true);
			} else {
				item.setChecked(true);
				setPlotLines(false);
			}
			break;
			
		case R.id.mnuPlotLines:
			if (item.isChecked()) {
				item.setChecked(false);
				setPlotLines(false);
			} else {
				item.setChecked(true);
				setPlotLines(true);
			}
			break;
			
		case R.id.mnuPlotScores:
			if (item.isChecked()) {
				item.setChecked(false);
				setPlotScores(false);
			} else {
				item.setChecked(true);
				setPlotScores(true);
			}
			break;
			
		case R.id.addCorners:
			if (item.isChecked()) {
				item.setChecked(false);
				setAddCorners(false);
			} else {
				item.setChecked(true);
				setAddCorners(true);

			}
			break;

		case R.id.saveIsRecovery:
			if (item.isChecked()) {
				item.setChecked(false);
				setSaveIsRecovery(false);
			} else {
				item.setChecked(true);
				setSaveIsRecovery(true);
			}
			break;
			
		case R.id.useShakes:
			if (item.isChecked()) {
				item.setChecked(false);
				setUseShakes(false);
			} else {
				item.setChecked(true);
				setUseShakes(true);

			}
			break;
			
		case R.id.setShakes:
			showShakesDialog();
			break;
			
		case R.id.useHaptic:
			if (item.isChecked()) {
				item.setChecked(false);
				setUseHaptic(false);
			} else {
				item.setChecked(true);
				setUseHaptic(true);
			}
			break;
			
			
			
		case R.id.delStats:
			delStats();
			break;

		case R.id.mnuContextMenus:
			// context menus are the opposite of stats tiles
			if (item.isChecked()) {
				item.setChecked(false);
				setUseTiles(true);
			} else {
				item.setChecked(true);
				setUseTiles(false);

			}
			break;
			
		case R.id.useStatsTilesOpt:
			if (item.isChecked()) {
				item.setChecked(false);
				setUseTiles(false);
			} else {
				item.setChecked(true);
				setUseTiles(true);

			}
			break;
			

		case R.id.extendedOpts:
			if (item.isChecked()) {
				item.setChecked(false);
				setUseMenus(false);
			} else {
				item.setChecked(true);
				setUseMenus(true);
			}
			break;
			
		case R.id.defCustom:
			if (item.isChecked()) {
				item.setChecked(false);
				setdefaultCustom(false);
			} else {
				item.setChecked(true);
				setdefaultCustom(true);
			}
			break;
			
		case R.id.reUseSubs:
			if (item.isChecked()) {
				item.setChecked(false);
				setreUseSubs(false);
			} else {
				item.setChecked(true);
				setreUseSubs(true);
			}
			break;
			
		case R.id.onlyNamedSubs:
			if (item.isChecked()) {
				item.setChecked(false);
				setonlyNamedSubs(false);
			} else {
				item.setChecked(true);
				setonlyNamedSubs(true);
			}
			break;

		case R.id.simpleMenus:
			if (item.isChecked()) {
				item.setChecked(false);
				setMenusSimple(false);
			} else {
				item.setChecked(true);
				setMenusSimple(true);
			}
			break;

		case R.id.action_subs:
			addSubsLayout();

			break;
		case R.id.action_undo:
			actionUndo();
			break;


		case R.id.show_help:
			show_help(v);
			break;
		case R.id.show_stats:
			updatePlayerTimes();
			ShowKeyStats();
			break;

		case R.id.rateTeam:
			Intent myIntent = new Intent(PlayersActivity.this,
					RateListActivity.class);
			startActivity(myIntent);
			break;

		case R.id.exitActivity:
			onBackPressed();
			break;

		// Starting a game resets the status to 0 and marks the first half before the clocks start.
		case R.id.gameStart:
			gameOn = true;
			CurrentHalf = false;
			gameStatus = 0;
			startTimer();
			UpdateTitleBar();
			break;

		case R.id.gameHalfTime:
			gameOn = false;
			pause();
			btnHalfTime();
			gameStatus = 1;
			UpdateTitleBar();
			break;

		case R.id.gameSecondHalf:
			btnSecondHalf();
			gameStatus = 2;
			UpdateTitleBar();
			break;

		case R.id.resetTimers:
			reset();
			break;


		case R.id.gameFullTime:
			gameOn = false;
			UpdateTitleBar();
			gameStatus = 3;
			pause();
			break;

		case R.id.editCustBars:
			edit_cust_bars();
			break;


		case R.id.menuTweetScore:
			sendTweet();
			break;

		case R.id.menusmsScore:
			smsScore();
			break;

		default:
			rc = super.onOptionsItemSelected(item);
			break;
		}

		return rc;

	}

	public void savePitchPercent(int result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();


		shotLineY=result;
		editor1.putInt("pitchPercent", result);
		editor1.apply();
	}
	
	public void saveShotLineY(int result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

	
		shotLineY=result;
		editor1.putInt("shotLineY", result);
		editor1.apply();
	}
	/**
	 * Like the other setters below, this updates the field at once. apply() writes the preference
	 * in the background. A null argument would fail when unboxed for putBoolean.
	 */
	public void setPlotLines(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		plotLines=result;
		editor1.putBoolean("plotLines", result);
		editor1.apply();
	}
	
	public void setUseMenus(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		useExtendedMenus=result;
		editor1.putBoolean("useExtendedMenus", result);
		editor1.apply();
		if (useExtendedMenus) {
		}
	}

	private void setshowTilesHelp(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putBoolean("showTilesHelp", result);
		editor1.apply();

		showTilesHelp = result;
	}

	private void setMenusSimple(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putBoolean("SimpleMenus", result);
		editor1.apply();
		showSimpleStats = result;
	}
	
	private void setPlotScores(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putBoolean("plotScores", result);
		editor1.apply();
		plotScores = result;
	}

	private void setSaveIsRecovery(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();

		editor1.putBoolean("saveIsRecovery", result);
		editor1.apply();
		saveIsRecovery = result;
	}
	
	private void setLockTiles(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		lockTiles = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("lockTiles", result);
		editor1.apply();


	}

	private void setUseShakes(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		useShaker = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useShaker", result);
		editor1.apply();


	}
	
	private void setUseHaptic(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		useHaptic = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useHaptic", result);
		editor1.apply();


	}

	private void setUseTiles(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		useTiles = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useTiles", result);
		editor1.apply();


	}


	private void setAddCorners(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("addCorners", result);
		addCorners=result;
		editor1.apply();

	}

	private void setdefaultCustom(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("defaultCustom", result);
		defaultCustom=result;
		editor1.apply();

	}

	private void setreUseSubs(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("reUseSubs", result);
		reUseSubs = result;
		editor1.apply();
	}

	private void setonlyNamedSubs(Boolean result) {
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useOnlyNamedSubs", result);
		useOnlyNamedSubs = result;
		editor1.apply();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		if (plotLines) {
			menu.findItem(R.id.mnuPlotLines).setChecked(true);
		} else {
			menu.findItem(R.id.mnuPlotPoints).setChecked(true);
		}
		
		// These flags only ever check their items. Unchecking relies on the item's own toggled
		// state from onOptionsItemSelected.
		if (addCorners) {
			menu.findItem(R.id.addCorners).setChecked(true);
		}
		if (defaultCustom) {
			menu.findItem(R.id.defCustom).setChecked(true);
		}

		if (showSimpleStats) {
			menu.findItem(R.id.simpleMenus).setChecked(true);
		}
		
		if (plotScores) {
			menu.findItem(R.id.mnuPlotScores).setChecked(true);
		}

		if (useOnlyNamedSubs) {
			menu.findItem(R.id.onlyNamedSubs).setChecked(true);
		}

		if (reUseSubs) {
			menu.findItem(R.id.reUseSubs).setChecked(true);
		}

		// useExtendedMenus is a Boolean, so it must have been loaded before the menu is prepared,
		// or unboxing it here throws.
		if (useExtendedMenus) {
			menu.findItem(R.id.extendedOpts).setChecked(true);
		}

		// The tiles and context-menu options reflect useTiles only while extended menus are on.
		// With them off, all three items are unchecked below.
		if (useExtendedMenus && useTiles) {
			menu.findItem(R.id.useStatsTilesOpt).setChecked(true);
		}

		if (useExtendedMenus && !useTiles) {
			menu.findItem(R.id.mnuContextMenus).setChecked(true);
		}
		
		if (!useExtendedMenus) {
			menu.findItem(R.id.extendedOpts).setChecked(false);
			menu.findItem(R.id.useStatsTilesOpt).setChecked(false);
			menu.findItem(R.id.mnuContextMenus).setChecked(false);
		}
		

		if (saveIsRecovery) {
			menu.findItem(R.id.saveIsRecovery).setChecked(true);
		} else {
			menu.findItem(R.id.saveIsRecovery).setChecked(false);
		}

		if (useShaker) {
			menu.findItem(R.id.useShakes).setChecked(true);
		} else {
			menu.findItem(R.id.useShakes).setChecked(false);
		}
		
		if (useHaptic) {
			menu.findItem(R.id.useHaptic).setChecked(true);
		} else {
			menu.findItem(R.id.useHaptic).setChecked(false);
		}

		// Undo stays enabled with the red icon while either okToDelete or unDoEnabled is set. It
		// is disabled only when both are false.
		if (okToDelete) {
			menu.findItem(R.id.action_undo).setEnabled(true);
			menu.findItem(R.id.action_undo).setIcon(
					R.drawable.ic_redo_red_text);
		}

		if (unDoEnabled && !okToDelete) {
			menu.findItem(R.id.action_undo).setEnabled(true);
			menu.findItem(R.id.action_undo).setIcon(
					R.drawable.ic_redo_red_text);
		}

		if (!unDoEnabled && !okToDelete) {
			menu.findItem(R.id.action_undo).setEnabled(false);
			menu.findItem(R.id.action_undo).setIcon(R.drawable.ic_redo_gone);
		}

		return true;
	}

	public void delStats() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.activity_edit);


		spinnerGames = (Spinner) dialog.findViewById(R.id.dataEditSpinner);
		loadSpinnerData();
		// The spinner is still filled and given a listener even though it is hidden, so game
		// selection still goes through onItemSelected.
		spinnerGames.setVisibility(View.INVISIBLE);

		Button dialogButton = (Button) dialog
				.findViewById(R.id.dataEditButton1);
		dialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkChecked(v);
			}
		});


		listView = (ListView) dialog.findViewById(R.id.dataEditListView1);

		// The list shows the shared items list, which fillarray clears and refills in place before
		// notifying this adapter.
		adapter1 = new ArrayAdapter<String>(this,R.layout.simple_list_item_multiple_choice,items);



		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		listView.setAdapter(adapter1);

		listView.setCacheColorHint(0);

	    listView.setOnTouchListener(new View.OnTouchListener()
	    {   @SuppressLint("ClickableViewAccessibility")
			@Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	            // Disallow the touch request for parent scroll on touch of child view
	            v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
	    });

			dialog.setTitle("Delete Stats");

		dialog.show();

	}



	private void fillarray(String game) {

		List<Event> eventList = new ArrayList<>();

		eventList = db.getGameEvents(currGame);


		items.clear();
		if (eventList != null) {
			int eventListSize = eventList.size();
			for (int i = 0; i < eventListSize; i++) {
				// Only events whose half is "1" or "2" are listed, so events with any other half
				// value can never be picked for deletion here.
				if (eventList.get(i)._half.equals("1") || eventList.get(i)._half.equals("2")) {
					items.add(eventList.get(i)._id + "; "
							+ eventList.get(i)._time + "; "
							+ eventList.get(i)._half + "; "
							+ eventList.get(i)._player + "; "
							+ eventList.get(i)._event_number + "; "
							+ eventList.get(i)._event_detail);
				}

			}
		}




		adapter1.notifyDataSetChanged();


	}

	private void loadSpinnerData() {

		String currGameNumber;

		List<Game> games = db.getAllGames();


		// Spinner Drop down elements
		List<String> gameList = new ArrayList<String>();



		if (games != null) {
			int gamesSize = games.size();
			for (int i = 0; i < gamesSize; i++) {
				// Each entry is "<id> Vs <opposition>". onItemSelected reads the id back as the
				// text before the first space. A null opposition gives an empty name instead of
				// the word "null".
				currGameNumber=""+games.get(i)._id;
				String gameV="";
				if (games.get(i)._opposition!=null) {
					gameV=games.get(i)._opposition;
				}
				gameList.add(currGameNumber + " Vs "
						+ gameV);
			}
		}

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, gameList);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinnerGames.setAdapter(dataAdapter);
		// Sorting happens after the adapter is attached and uses plain String order. This puts "10
		// Vs ..." before "2 Vs ...", because the ids are compared as text.
		dataAdapter.sort(null);

		spinnerGames.setOnItemSelectedListener(this);

	}

	public void addListenerOnSpinnerItemSelection() {
		spinnerGames = (Spinner) findViewById(R.id.dataEditSpinner);

		spinnerGames.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	}

	public void checkChecked(View view) {
		SparseBooleanArray checked = listView.getCheckedItemPositions();

		// Selected rows are copied out before any delete, so deleting and refilling cannot shift
		// the positions still being read.
		ArrayList<String> selectedItems = new ArrayList<String>();
		int checkedSize = checked.size();
		for (int i = 0; i < checkedSize; i++) {
			int position = checked.keyAt(i);
			if (checked.valueAt(i))
				selectedItems.add(adapter1.getItem(position));
		}

		int selectedItemsSize = selectedItems.size();
		for (int j = 0; j < selectedItemsSize; j++) {
			long l=0;
			// Relies on the row format built in fillarray, with the event id as the first
			// ';'-separated field. For example, "42; 12:30; 1; ..." gives "42".
			String[] extraInfo = selectedItems.get(j).split(";");
			try {
				l = Long.parseLong(extraInfo[0]);
			} catch (NumberFormatException nfe) {
				System.out.println("NumberFormatException: " + nfe.getMessage());
			}
			db.deleteEvent(l);
		}


		// Clears every check before refilling. Otherwise the checked positions would stay on
		// whatever new rows land at the same indexes.
		int listViewCount = listView.getCount();
		for (int k = 0; k < listViewCount; k++) {
			listView.setItemChecked(k, false);
		}

		fillarray(currGame.split(" ")[0]);

		adapter1.notifyDataSetChanged();

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// One listener serves the game spinner and the ten custom-bar spinners. Each custom
		// spinner saves its chosen text under its own preference key.
		switch (arg0.getId()) {

		case R.id.dataEditSpinner:
			// Takes the game id from the "<id> Vs <opposition>" entry text built in
			// loadSpinnerData.
			String[] game = ((String) spinnerGames.getItemAtPosition(arg2))
					.split(" ");
			String currCourse = game[0];
			fillarray(currCourse);
			break;

		case R.id.custOpt1home:
			saveCustSpinnerSelection("custBarHome1", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt1away:
			saveCustSpinnerSelection("custBarAway1", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt2home:
			saveCustSpinnerSelection("custBarHome2", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt2away:
			saveCustSpinnerSelection("custBarAway2", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt3home:
			saveCustSpinnerSelection("custBarHome3", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt3away:
			saveCustSpinnerSelection("custBarAway3", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt4home:
			saveCustSpinnerSelection("custBarHome4", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt4away:
			saveCustSpinnerSelection("custBarAway4", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt5home:
			saveCustSpinnerSelection("custBarHome5", arg0.getItemAtPosition(arg2).toString());
			break;

		case R.id.custOpt5away:
			saveCustSpinnerSelection("custBarAway5", arg0.getItemAtPosition(arg2).toString());
			break;
		default:
			break;
		}
	}


	public void btnHalfTime() {
		// Player times are brought up to date before the clocks are paused. The chronometer texts
		// are read after the pause, so they hold the first-half values.
		updatePlayerTimes();
		pause();
		firstHalfTime = gameTimeChronometer.getText().toString();
		firstHalfPlayTime = playTimeChronometer.getText().toString();
		CurrentAction=getString(R.string.half_time);
		PlayerSelected="";
		Update_Listbox();
		UpdateStats();
		pausePlayTimer();


	}

	/**
	 * onStart runs each time the activity becomes visible again. So all four chronometers and
	 * their stored totals are zeroed, and possession goes back to the home side, every time.
	 */
	protected void onStart() {
		//Chronometer
		super.onStart();
		gameTimeChronometer.setBase(SystemClock.elapsedRealtime());
		gameTime=0;

		playTimeChronometer.setBase(SystemClock.elapsedRealtime());
		playTime=0;

		homeTimeChronometer.setBase(SystemClock.elapsedRealtime());
		homeTime=0;

		awayTimeChronometer.setBase(SystemClock.elapsedRealtime());
		awayTime=0;

		Possession=true;

		chronoTemp=SystemClock.elapsedRealtime();
		colourChrono();

		homeTimeChronometer.setVisibility(View.GONE);

		awayTimeChronometer.setVisibility(View.GONE);

		playTimeChronometer.setVisibility(View.GONE);
	}


	public void startTimer() {
		if (Possession){
			// Setting the base back by the time already counted makes the chronometer resume, not
			// restart. For example, homeTime 90000 ms makes it show 01:30 and count on from there.
			// Only the side that has possession gets started.
			homeTimeChronometer.setBase(SystemClock.elapsedRealtime() - homeTime);
			homeTimeChronometer.start();
		}else {
			awayTimeChronometer.setBase(SystemClock.elapsedRealtime() - awayTime);
			awayTimeChronometer.start();
		}
		gameTimeChronometer.setBase(SystemClock.elapsedRealtime() - gameTime);
		gameTimeChronometer.start();

		playTimeChronometer.setBase(SystemClock.elapsedRealtime() - playTime);
		playTimeChronometer.start();

		chronoStart=SystemClock.elapsedRealtime();

		// This first run posts the 15 s repeat loop. gameTimerRunning is only set true two lines
		// below, so unless it is already true from an earlier start, this immediate run skips
		// updatePlayerTimes and the first update comes 15 s later. Each call of startTimer also
		// posts one more repeat through handler.
		runnable.run();

		gameTimerRunning=true;

		lastTimeLogged=SystemClock.elapsedRealtime();

		timeStarted=SystemClock.elapsedRealtime();
		// Leaves the stats toast off once the game has started.
		showStatsToast=false; //dont show game stats toast on start
	}

}
