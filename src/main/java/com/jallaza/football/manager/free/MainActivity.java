/*
 * Runs the app's home screen. onCreate loads the layout, font, app version, saved club name and
 * display settings from the PrefsFile SharedPreferences, then asks for storage permission and
 * sends an analytics screen view. The settings are copied into fields that the options menu reads
 * for its checkmarks, and each menu toggle updates both the field and the stored value. Buttons
 * open other screens, and those that need a game first show a toast while the saved game number is
 * zero. onStart and onStop wrap an App Indexing view in connecting and disconnecting the Play
 * services client.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

public class MainActivity extends Activity {

	/**
	 * Every preference key used here (saved_game, saved_name, useNames, useSquadNos,
	 * useSmallerText, showPlayerTimes, useGoogleDrive, useShaker) lives in this file. Renaming it makes every
	 * lookup fall back to its default.
	 */
	public static final String PREFS_NAME = "PrefsFile";

	private static final String TAG = "Main";

	private GoogleApiClient client;
	
	  /**
	   * Connects the client and starts the App Indexing view only when Play services report
	   * success. The client is built in onCreate, which runs before onStart, so it is never null
	   * here.
	   */
	  @Override
	    public void onStart(){
	        super.onStart();
	        if(IsPlayServicesAvailable()){
	        	client.connect();
	        	
	    	    // App Indexing view action for the main page
	    	    Action viewAction = Action.newAction(
	    	        Action.TYPE_VIEW,
	    	        "Main Page",
	    	        Uri.parse("https://stats.example/"),
	    	        Uri.parse("android-app://com.jallaza.football.manager.free/https/stats.example/")
	    	    );
	    	    // start is sent after connect is requested; onStop ends this same action before it
	    	    // disconnects.
	    	    AppIndex.AppIndexApi.start(client, viewAction);
	        }
	    }
	    
	  
	  
	  /**
	   * Mirrors onStart: the view action is rebuilt with the same title and URIs so end matches
	   * the earlier start, and the client is disconnected only after end is sent. Both steps are
	   * skipped when Play services are unavailable, matching onStart, which then never connected.
	   */
	  @Override
	    public void onStop(){
		  super.onStop();
	        if(IsPlayServicesAvailable()){

	    	    // App Indexing view action for the main page
	    	    Action viewAction = Action.newAction(
	    	        Action.TYPE_VIEW,
	    	        "Main Page",
	    	        Uri.parse("https://stats.example/"),
	    	        Uri.parse("android-app://com.jallaza.football.manager.free/https/stats.example/")
	    	    );
	    	    AppIndex.AppIndexApi.end(client, viewAction);
	        	client.disconnect();
	        }
	    }
	
	
	/**
	 * Returns true only for ConnectionResult.SUCCESS; any other status, such as services missing
	 * or needing an update, gives false.
	 */
	protected boolean IsPlayServicesAvailable() {
	    int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
	    if(statusCode != ConnectionResult.SUCCESS){
	        return false;
	    }else{
	        return true;
	    }
	}

	/**
	 * One constant per player label mode; the activity stores the current mode as the useNames and
	 * useSquadNos pair instead.
	 */
	public enum Category {
	    NAMES, SQUADNUMS, NUMBERS
	}
		        
	String [] items;
	TextView clubNameText, eName;
	TextView version;
	ViewGroup root;
	String NewClubName;
	Button button;
	Button btn_selSquad, btn_selGame, btn_selTeam, btn_selStats, btn_selReport, btn_vidReport, eButton, btn_mainHelp;
	/**
	 * The pair encodes three label modes: names (true, false), squad numbers (false, true) and
	 * plain numbers (false, false). setUseNames, setUseSquadNos and setUseNumbers each write both
	 * keys, so the stored pair stays one of these three.
	 */
	boolean useSquadNos; //dont change
	boolean useNames; //dont change
	String clubName;
	/**
	 * Boxed Booleans; onCreate fills them from preferences before the menu is built, because
	 * onCreateOptionsMenu unboxes each one and a null would throw.
	 */
	Boolean useSmallerText, useGoogleDrive, showPlayerTimes, useShaker;
	
	// registers a class for application-wide analytics
	   private Tracker mTracker;
	   
	  	// Storage Permissions variables
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Both read and write are requested together, while verifyStoragePermissions checks only the
	 * write permission when deciding whether to ask.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			  android.Manifest.permission.READ_EXTERNAL_STORAGE,
	  		  android.Manifest.permission.WRITE_EXTERNAL_STORAGE
	  };
			    	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		clubNameText = (TextView)findViewById(R.id.clubNameText);
		version = (TextView)findViewById(R.id.textVersion);
		items = getResources().getStringArray(R.array.colourArray);
		root = (ViewGroup) findViewById(R.id.toast_layout_root); // used for showing custom toasts

		// Check the db upgrade has created all the columns we need
		DatabaseHandler db = DatabaseHandler.getInstance(getApplicationContext());
		db.addColourColumns();
		db.close();
		
		btn_selSquad = (Button) findViewById(R.id.buttonSelSquad);
		btn_selGame = (Button) findViewById(R.id.buttonEditGame);
		btn_selTeam = (Button) findViewById(R.id.buttonSelTeam);
		btn_selStats = (Button) findViewById(R.id.buttonGameStats);
		btn_selReport = (Button) findViewById(R.id.buttonReport);
		btn_vidReport = (Button) findViewById(R.id.videoReport);
		btn_mainHelp = (Button) findViewById(R.id.mainHelpButton);
	
		TextView webSiteText = (TextView) findViewById( R.id.textWebSite);
		TextView sloganText = (TextView) findViewById( R.id.sloganTV);
		// createFromAsset throws if the font file is absent, so this path must match a file under
		// the app's assets.
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/hand1.ttf");
		clubNameText.setTypeface(type);
		sloganText.setTypeface(type);
		// Tapping the header name opens the same edit dialog as the editClubName menu item.
		clubNameText.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	edit_team_name();
		    }
		    });
		// LinkMovementMethod makes links in the website text clickable.
		webSiteText.setMovementMethod(LinkMovementMethod.getInstance());
		PackageManager manager = this.getPackageManager();
		// If the lookup throws, the exception is ignored and this empty PackageInfo is kept; its
		// versionName is null, so the label reads "vnull" instead of the activity crashing.
		PackageInfo info = new PackageInfo();
	    try {
			info = manager.getPackageInfo(this.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
		}
	    version.setText("v" + info.versionName);
		// Must follow the findViewById for clubNameText, because LoadSavedName sets its text and
		// attaches its key listener.
		LoadSavedName();
		// Defaults on first run: names shown and squad numbers off, so the mode starts as names;
		// smaller text, player times and shaker start off, and useGoogleDrive starts on.
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		useNames = sharedPref.getBoolean("useNames", true);
		useSquadNos = sharedPref.getBoolean("useSquadNos", false);
		useSmallerText = sharedPref.getBoolean("useSmallerText", false);
		showPlayerTimes = sharedPref.getBoolean("showPlayerTimes", false);
		useGoogleDrive = sharedPref.getBoolean("useGoogleDrive", true);
		useShaker = sharedPref.getBoolean("useShaker", false);
		// Built here but connected only in onStart, and only when Play services are available.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
		
		// check if we need to get storage permissions
		verifyStoragePermissions(this);
		
		 // Obtain the shared Tracker instance.
	    AnalyticsApplication application = (AnalyticsApplication) getApplication();
	    // The cast throws ClassCastException unless the running Application object is an
	    // AnalyticsApplication.
	    mTracker = application.getDefaultTracker();
	    mTracker.setScreenName("New Main");
		// Sends one screen view tagged "New Main" each time onCreate runs.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());	
		
	}
	
	
	/**
	 * Static and given the activity to ask from, so any Activity can call it. It checks only the
	 * write permission; if that isn't granted it requests both storage permissions with request
	 * code 1, and the user's answer arrives later through the platform's permission result
	 * callback.
	 */
	public static void verifyStoragePermissions(Activity activity) {
	    int writePermissions = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE );
	     
	    if (writePermissions != PackageManager.PERMISSION_GRANTED) {
	        // Request the permission.
	        ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
	    }
 
	}	
	
	
	private void setUseNames(){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useNames", true);
		editor1.putBoolean("useSquadNos", false);
		editor1.apply(); 
		
	}
	
	/**
	 * Plain numbers mode is stored as both flags false.
	 */
	private void setUseNumbers(){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useNames", false);
		editor1.putBoolean("useSquadNos", false);
		editor1.apply(); 
		
	}
	
	
    private void setUseSquadNos(){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useSquadNos", true);
		editor1.putBoolean("useNames", false);
		editor1.apply(); 
		
	}
    
    /**
     * These setters update the field first, so the next menu build reflects it, then write the
     * same value with apply, which commits to memory at once and saves to disk asynchronously.
     */
    private void setUseSmallerText(Boolean result){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		useSmallerText = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useSmallerText", result);
		editor1.apply(); 
		
	}
	
    private void setshowPlayerTimes(Boolean result){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		showPlayerTimes = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("showPlayerTimes", result);
		editor1.apply(); 
		
	}
	
	
	private void setUseGoogleDrive(Boolean result){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		useGoogleDrive = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useGoogleDrive", result);
		editor1.apply(); 
		
	}	
	
	private void setUseShaker(Boolean result){
		SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		useShaker = result;
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putBoolean("useShaker", result);
		editor1.apply(); 
		
	}	
	
	
	/**
	 * Checkmarks come from the fields, not from a fresh read of preferences. Exactly one
	 * label-mode item ends up checked as long as useNames and useSquadNos are not both true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		
		
		if (useNames == false && useSquadNos == false){
			MenuItem item = menu.findItem(R.id.useNumbers);
			item.setChecked(true);
			
		}
		if (useNames == true){
			MenuItem item = menu.findItem(R.id.useNames);
			item.setChecked(true);
			
		}
		if (useSquadNos == true){
			MenuItem item = menu.findItem(R.id.useSquadNumsOpt);
			item.setChecked(true);
			
		}
		
		if (useSmallerText == true){
			MenuItem item = menu.findItem(R.id.useSmallerTextOpt);
			item.setChecked(true);
			
		} else {
			MenuItem item = menu.findItem(R.id.useSmallerTextOpt);
			item.setChecked(false);
		}
		// These toggles pass the boxed fields straight to setChecked, which unboxes them.
		menu.findItem(R.id.showPlayerTimes).setChecked(showPlayerTimes);
		menu.findItem(R.id.googleDrive).setChecked(useGoogleDrive);
		menu.findItem(R.id.useShaker).setChecked(useShaker);

		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		  // Returning true lets the menu be shown; the superclass result is not used.
		  super.onPrepareOptionsMenu(menu);
		return true;
	}

	/**
	 * Event Handling for Individual menu item selected
	 * Identify single menu item by it's id
	 * */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each handled id returns true to mark the selection consumed, and unknown ids go to the
		// superclass. Toggle cases flip the item's checkmark and save the matching value, while
		// label-mode cases also set both fields so the three modes stay exclusive.
		switch (item.getItemId())
    {
		// Consumed without doing anything.
		case R.id.gameStart:
			return true;
		case R.id.useSquadNumsOpt:
			if (item.isChecked()){
				item.setChecked(false);
			}
			else {
				item.setChecked(true);
			}
	
			// Selecting this item always switches the mode to squad numbers and clears the names
			// flag, so only one mode is set.
			useSquadNos = true;
			useNames = false;
			setUseSquadNos();
			return true;	
	
		case R.id.useNames:
			if (item.isChecked()){
				item.setChecked(false);
			}
			else {
				item.setChecked(true);
			}
	
    		useNames = true;
    		useSquadNos = false;
    		setUseNames();  
			return true;
		
		case R.id.useNumbers:
			if (item.isChecked()){
				item.setChecked(false);
			}
			else {
				item.setChecked(true);
			}
    		useNames = false;
    		useSquadNos = false;
    		setUseNumbers();  
			return true;	
		
		// The new value is the inverse of the old checkmark, and that same value is saved; for
		// example, an unchecked item becomes checked and stores true.
		case R.id.googleDrive:
			if (item.isChecked()){
				item.setChecked(false);
				setUseGoogleDrive(false);
			}
			else {
				item.setChecked(true);
				setUseGoogleDrive(true);
			}
			return true;
		
		case R.id.editClubName:
			edit_team_name();
			return true;	
			
		case R.id.useSmallerTextOpt:
			if (item.isChecked()){
				item.setChecked(false);
				setUseSmallerText(false);
			}
			else {
				item.setChecked(true);
				setUseSmallerText(true);
			}
			return true;
			
		case R.id.showPlayerTimes:
			if (item.isChecked()){
				
				item.setChecked(false);
				setshowPlayerTimes(false);
			}
			else {
				item.setChecked(true);
				
				setshowPlayerTimes(true);
			}
			return true;		
			
		case R.id.mailDev:

			mailDeveloper();
			return true;		
			
		case R.id.useShaker:
			if (item.isChecked()){
				item.setChecked(false);
				setUseShaker(false);
			}
			else {
				item.setChecked(true);
				setUseShaker(true);
			} 
				
			
			return true;	
				// These cases open other screens with explicit intents and pass no extras.
				case R.id.backup:
					Intent intent2;
					intent2 = new Intent(this, DataBackupActivity.class);
	
					startActivity(intent2);
			return true;
			//save results
			case R.id.saveFile: 
				Intent intent3;
				intent3 = new Intent(this, SaveActivity.class);
				
				startActivity(intent3);
				return true;	
				
			//load results 
			case R.id.listFile: 
				Intent intent5;
				intent5 = new Intent(this, ListFilesInFolderActivity.class);
				
				startActivity(intent5);
				return true;	
			case R.id.selStats: 
				Intent intent4;
				intent4 = new Intent(this, StatSelectionListViewActivity.class);
				
				startActivity(intent4);
				return true;	
		default:
		return super.onOptionsItemSelected(item);
    }
	}
	
	/**
	 * Opens a chooser over apps that handle ACTION_SEND, with the recipient list and the subject
	 * "Feedback" filled in and the body left empty.
	 */
	public void mailDeveloper() {

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		String[] aEmailList = { "developer@mail.example" };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback");
		startActivity(Intent.createChooser(emailIntent, "Send email..."));

	}
	
	
	/**
	 * While no game is saved, LoadSavedGame returns "0" and a long toast appears instead of the
	 * players screen; a saved game number of 3 gives "3" and the screen opens.
	 */
	public void run_activity_players(View view){
		Intent intent;

		// if the user hasn't added a game yet tell them they have to
		String toastText = getString(R.string.you_need_to_add_a_game_first_);
		if(LoadSavedGame().equals("0")){
			Common.longToast(getApplicationContext(),root,toastText);
		} else {
			
			intent = new Intent(getApplicationContext(), PlayersActivity.class);

			
			startActivity(intent);
		}
		
	}
	
	/**
	 * Opens the squad screen directly, with no saved-game check.
	 */
	public void SelectSquad(View view){
		
		Intent intent;

		intent = new Intent(this, UpdateSquad.class);

		startActivity(intent);
		
	}
	
	/**
	 * Uses the same saved-game check as run_activity_players, here leading to the report screen.
	 */
	public void SelectReport(View view){
		
		Intent intent;

		// if the user hasn't added a game yet tell them they have to
		String toastText = getString(R.string.you_need_to_add_a_game_first_);
		if(LoadSavedGame().equals("0")){
			Common.longToast(getApplicationContext(),root,toastText);
		} else {
		intent = new Intent(this, ReportActivity.class);

		startActivity(intent);
		}
	}
	
	/**
	 * Opens game selection without the saved-game check that the players, report, team and video
	 * buttons apply.
	 */
	public void edit_game(View view){
		Intent intent;

		intent = new Intent(this, SelectGameActivity.class);

		startActivity(intent);		
		
	}
	
	/**
	 * Uses the same saved-game check, leading to position assignment.
	 */
	public void SelectTeam(View view){
		Intent intent;

		// if the user hasn't added a game yet tell them they have to
		String toastText = getString(R.string.you_need_to_add_a_game_first_);
		if(LoadSavedGame().equals("0")){
			Common.longToast(getApplicationContext(),root,toastText);
		} else {
		intent = new Intent(this, AssignPositions1Activity.class);

		startActivity(intent);
		}
	}
	
	/**
	 * Uses the same saved-game check, leading to the video screen.
	 */
	public void VideoAnalysis(View view){
		Intent intent;

		// if the user hasn't added a game yet tell them they have to
		String toastText = getString(R.string.you_need_to_add_a_game_first_);
		if(LoadSavedGame().equals("0")){
			Common.longToast(getApplicationContext(),root,toastText);
		} else {
		
		intent = new Intent(this, VideoActivity.class);

		startActivity(intent);
		}
	}

	/**
	 * Reads saved_game as an int and returns it as text. 0 is both the default and the value the
	 * buttons treat as no game, so an unset key gives "0".
	 */
	public String LoadSavedGame() {
		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		int saved_game_no = settings.getInt("saved_game", 0); // default of zero if not saved
		String saved_game_no_string = Integer.toString(saved_game_no);
		return saved_game_no_string;

	}
	
	/**
	 * Shows the saved club name, or "Team Name" if none is saved, and saves text typed straight
	 * into the header when Enter is pressed.
	 */
	private void LoadSavedName() {
		// Restore preferences
		final SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		// This local hides the clubName field, which only edit_team_name sets.
		String clubName = sharedPref.getString("saved_name", "Team Name");
		clubNameText.setText(clubName);
		clubNameText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// onKey runs for both key-down and key-up of Enter, so the same text can be saved
				// twice; returning true marks the event handled.
				if (keyCode == KeyEvent.KEYCODE_ENTER){
					// save this as the default club name
					NewClubName = clubNameText.getText().toString();
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putString("saved_name", NewClubName);
					editor.apply();
					return true;
				}
				return false;
			}
		});
		clubNameText.setCursorVisible(false); // hide it until the user clicks on the name TextView
	}
	
	
	/**
	 * Builds a new dialog on each call, filled with the saved name or "Club Name" if none is
	 * saved. The OK button and the Enter key both save saved_name, close the dialog and copy the
	 * text into the header, so the header and the stored value stay equal.
	 */
	public void edit_team_name(){
		
		final Dialog dialog = new Dialog(this);
		final SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME, 0);
		dialog.setContentView(R.layout.edit_cust_name_layout);
		 // Kept in fields that the listeners below read when they fire.
		 eName = (TextView) dialog.findViewById(R.id.EditName); // get editText from edit name dialog
		 eButton = (Button) dialog.findViewById(R.id.custNameOK);
		dialog.setTitle(getString(R.string.edit_club_name));
		dialog.show();
		
		// load up the default club name
		clubName = sharedPref.getString("saved_name", "Club Name");
		eName.setText(clubName);
		// Only onClick(View) is overridden; the constructor argument 1 is just stored in the
		// listener.
		eButton.setOnClickListener(new MyOnClickListener(1){
			@Override
		    public void onClick(View v) {
				// save this as the default club name
				NewClubName = eName.getText().toString();
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("saved_name", NewClubName);
				editor.apply();
		
					dialog.cancel();
				clubNameText.setText(NewClubName);
		}
		});
		
		eName.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER){
					// save this as the default club name
					NewClubName = eName.getText().toString();
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putString("saved_name", NewClubName);
					editor.apply();

					dialog.cancel();
					
					clubNameText.setText(NewClubName);
					return true;
				}
				return false;
			}
		});
		
	}
	
	/**
	 * Each call makes a new WebView with the help page bundled in assets and shows it in an
	 * AlertDialog whose single Close button dismisses it.
	 */
	public void show_help(View view){
		// use a webviewer to show the help
		WebView wv = new WebView(this);

		wv.loadUrl("file:///android_asset/help/mainHelp.htm");

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(wv);
		dialog.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

			dialog.show();
	}
	
	
}
