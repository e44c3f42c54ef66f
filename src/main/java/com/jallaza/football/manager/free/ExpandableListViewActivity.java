/*
 * Lets the user pick games or seasons, players and stats from a three-group expandable list, then
 * builds a stats report on a background thread and shows it as HTML in a WebView. The two radio
 * groups set byGames and bySquad. checkChecked turns the ticked rows into gamesToGet, playersToGet
 * and statsToGet. A worker thread passes these, one step per call, to genReport (a stat-by-player
 * grid) or genPlayerReport (the top five players per stat). Each step appends HTML to the shared
 * tag string, the final step wraps it into body, and the grid path also writes an .xls sheet from
 * sheetAll. When the worker sets threadComplete and dismisses the progress dialog, finishRep saves
 * body to report.html and swaps the screen for the WebView, which also enables the share menu
 * item.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.util.CellUtil;

public class ExpandableListViewActivity extends Activity {
	ExpandableListView expandableListview;
	ProgressDialog progressBar;
	/**
	 * Created with the activity; the worker thread posts progress updates and the button re-enable
	 * through it so they run on the UI thread.
	 */
	private Handler progressBarHandler = new Handler();

	/**
	 * Set by finishRep; onPrepareOptionsMenu adds the share item only once this is true, and
	 * menuItemAdded keeps it from being added a second time.
	 */
	boolean webviewVisible;
	/**
	 * Written by the worker thread and read on the UI thread by the dialog's dismiss listener and
	 * by initArrays, hence volatile; true means body holds a finished report.
	 */
	volatile boolean threadComplete;
	boolean menuItemAdded;
	
	RadioButton rbGame;
	/**
	 * True lists single games in the first group, false lists seasons; changing it through
	 * rgSeason rebuilds the whole list.
	 */
	boolean byGames;
	RadioButton rbSquad;
	/**
	 * True runs the stat-by-player grid, false the top-five-per-stat report; it is only read when
	 * a run starts.
	 */
	boolean bySquad;
	RadioButton rbSeason;
	RadioButton rbPlayer;
	RadioGroup rgSeason;
	RadioGroup rgSquad;
	
	ViewGroup root;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expandable_list_view);

		// Must be set before initArrays, which queries it for seasons, games, squad and stats.
		db = DatabaseHandler.getInstance(getApplicationContext());

		byGames = true;
		rbGame = (RadioButton) findViewById(R.id.rbGame);
		
		bySquad = true;
		rbSquad = (RadioButton) findViewById(R.id.rbSquad);

		root = (ViewGroup) findViewById(R.id.toast_layout_root);

		// Added before initArrays appends the real stats, so the toggle entry is child 0 of the
		// Stats group; the click listener and checkChecked rely on that position.
		stats.add("Toggle Stats Selection");
		
		rgSeason = (RadioGroup) findViewById(R.id.rgSeason);
		rgSeason.setOnCheckedChangeListener(
			new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// checkedId is the RadioButton selected
					switch (checkedId) {
					// Switching between games and seasons changes the labels of the first group,
					// so the whole list is rebuilt.
					case R.id.rbSeason:
						byGames = false;
						clearAll();
						break;
					case R.id.rbGame:
						byGames = true;
						clearAll();
						break;
					default:
						break;
					}
				}
			});

		rgSquad = (RadioGroup) findViewById(R.id.rgSquad);
		rgSquad.setOnCheckedChangeListener(
			new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// checkedId is the RadioButton selected
					switch (checkedId) {
					// Only the flag changes; the list stays as it is because both report kinds
					// read the same selections.
					case R.id.rbPlayer:
						bySquad = false;
						break;
					case R.id.rbSquad:
						bySquad = true;
						break;
					default:
						break;
					}
				}
			});
		
		initArrays();
	}
	
	public static final String PREFS_NAME = "PrefsFile";
	DatabaseHandler db;

	ExpandableListViewAdapter adapter;
	ArrayList<Category> category_array = new ArrayList<Category>();

	/**
	 * Child labels for the Stats group, with the toggle entry at index 0; the ToGet lists below
	 * are refilled by checkChecked from the ticked rows.
	 */
	ArrayList<String> stats = new ArrayList<String>();
	ArrayList<String> games = new ArrayList<String>();
	ArrayList<String> players = new ArrayList<String>();
	ArrayList<String> statsToGet = new ArrayList<String>();
	ArrayList<String> statsSaved = new ArrayList<String>();
	ArrayList<String> gamesToGet = new ArrayList<String>();
	ArrayList<String> playersToGet = new ArrayList<String>();

	/**
	 * Full HTML page of the last report, built by the final call of genReport or genPlayerReport
	 * and shown by finishRep.
	 */
	String body = "";
	String linkCss1 = "<link rel='stylesheet' href='default.css' type='text/css'>";
	/**
	 * Accumulates the report's HTML; the button handler resets it before each run.
	 */
	String tag = "<table border=1 cellspacing=0 cellpadding=2>";

	/**
	 * One ';'-separated line per sheet row, built by genReport and turned into the .xls file by
	 * createDetailedSheet.
	 */
	List<String> sheetAll = new ArrayList<String>();
	
	/**
	 * Bound to the thread that constructs the activity, so displayError can be called from the
	 * worker thread.
	 */
	Handler messageHandler = new Handler();

	LinearLayout dRL;

	Button btnStartProgress;

	private static final int MENUITEM = 1;

	/**
	 * Notifies the old adapter after emptying its data, re-adds the toggle entry so it lands at
	 * index 0, then lets initArrays build a new adapter.
	 */
	public void clearAll() {
		category_array.clear();
		stats.clear();
		adapter.notifyDataSetChanged();
		stats.add("Toggle Stats Selection");
		initArrays();
	}

	/**
	 * Builds the groups in a fixed order: games or seasons at 0, players at 1 and stats at 2.
	 * onChildClick and checkChecked address the groups by these positions. Each call also creates
	 * a new adapter and reattaches the click and button listeners.
	 */
	public void initArrays() {
		// Category 1
		Collections.addAll(stats, getResources().getStringArray(R.array.eventsArray));
		SharedPreferences settings = 
				getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		// Up to ten custom stats are read from the keys custStat1 to custStat10; "xxx" is returned
		// for a missing key, so empty slots are skipped.
		for (int custStat = 1; custStat <= 10; custStat++) {
			String customStat = settings.getString("custStat" + custStat,"xxx");
			if (!customStat.equals("xxx")) {
				stats.add(customStat);
			}
		}
		
		Category gameCategory = new Category();

		List<String> seas = db.getAllSeasons();
		List<Game> gameList = new ArrayList<Game>();
		int seasonPos;

		if (byGames) {
			gameCategory.category_name = "Games";
			
			gameList.addAll(db.getAllGames());

			for (int gameIndex = 0; gameIndex < gameList.size(); gameIndex++) {
				SubCategory subcategory = new SubCategory();
				Game game = gameList.get(gameIndex);
				// checkChecked splits this label on spaces and parses the first token as the game
				// number, so the label must start with the number and a space. For example, the
				// game with id 3 gives "3 -  V ..." and is read back as "3".
				subcategory.subcategory_name = game._id + " -  V " + game._opposition + "; " + game._date;
				subcategory.selected = true;
				gameCategory.subcategory_array.add(subcategory);
			}
			
		} else {
			gameCategory.category_name = "Season";
			
			// index counts only the seasons kept, so numbering stays contiguous: seasons null,
			// "2020", " ", "2021" give "1 - 2020" and "2 - 2021". checkChecked matches this label
			// against the number plus each game's _weather value.
			int index = 1;
			for (seasonPos = 0; seasonPos < seas.size(); seasonPos++) {
				if ((seas.get(seasonPos) != null) && (!seas.get(seasonPos).equals("")) && (!seas.get(seasonPos).equals(" "))) {
					SubCategory subcategory = new SubCategory();
					subcategory.subcategory_name = index + " - " + seas.get(seasonPos);	
					subcategory.selected = true;
					gameCategory.subcategory_array.add(subcategory);
					index++;
				}
			}					
		}

		category_array.add(gameCategory);

		// finish category 1

		Category playerCategory = new Category();

		// Category 2
		playerCategory.category_name = "Players";
		// The first column of each squad row becomes a player label; getPlayerNumForGame later
		// receives these labels.
		Cursor mCursor = db.fetchSquad();
		mCursor.moveToFirst();
	    while (mCursor.isAfterLast() == false) {
	    	SubCategory subcategory = new SubCategory();
			subcategory.subcategory_name = mCursor.getString(0);	
			subcategory.selected = true;
			playerCategory.subcategory_array.add(subcategory);
	    	mCursor.moveToNext();
	    }
		mCursor.close();
		category_array.add(playerCategory);
	
		// finish category 2
	
		Category statCategory = new Category();
	
		// Category 3
		statCategory.category_name = "Stats";

		for (seasonPos = 0; seasonPos < stats.size(); seasonPos++) {
				SubCategory subcategory = new SubCategory();
				String stat = stats.get(seasonPos);
				subcategory.subcategory_name = stat;
				// A stat starts ticked only if statFound reports it in the database.
				if (db.statFound(stat)) {
					subcategory.selected = true;
				}else{
					subcategory.selected = false;
				}
				statCategory.subcategory_array.add(subcategory);
		}
		
		category_array.add(statCategory);
	
		// finish category 3
	
		expandableListview = (ExpandableListView) findViewById(R.id.expandableListView);
		adapter = new ExpandableListViewAdapter(ExpandableListViewActivity.this,
				expandableListview, category_array);
		expandableListview.setAdapter(adapter);
		expandableListview
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition, long id) {
						// The toggle loop flips each row on its own, the toggle entry included, so
						// a mixed selection is inverted rather than all set: ticked Goal and
						// unticked Assist become unticked Goal and ticked Assist.
						if ((groupPosition == 2) && (childPosition == 0)) {
							// First stats entry toggles every stat
							for (int i = 0; i < statCategory.subcategory_array.size(); i++) {
								category_array.get(groupPosition).subcategory_array
										.get(i).selected = !category_array
										.get(groupPosition).subcategory_array.get(i).selected;
							}
						} else {
							category_array
									.get(groupPosition).subcategory_array
									.get(childPosition).selected = !category_array
									.get(groupPosition).subcategory_array
									.get(childPosition).selected;
						}
						// Redraws the list so the checkboxes match the flipped flags; returning
						// true marks the click as handled.
						adapter.notifyDataSetChanged();
						return true;
					}
				});
		addListenerOnButton();
		// A report finished in an earlier run, with threadComplete still true, is shown as soon as
		// the list is rebuilt.
		if(threadComplete){
			finishRep();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_expandable_list_view, menu);
		return true;
	}
	
	@Override  
	public boolean onPrepareOptionsMenu (Menu menu){  
	    // The share item is added once, the first time the menu is prepared after the report is on
	    // screen.
	    if(webviewVisible&& !menuItemAdded){ 
	    	menu.add(0, MENUITEM, 0, R.string.share); 
	    	menuItemAdded = true;
	    }
	    return super.onPrepareOptionsMenu(menu);  
	}  
	
	@Override  
	public boolean onOptionsItemSelected(MenuItem item) {  
	    boolean onMI = true;
	    switch (item.getItemId()) {
		    // The share item goes to Common.shareStats, not to this class's shareStats.
		    case MENUITEM: //share pressed      	
	    		Common.shareStats(this, "report", "Soccer Team Tracker Custom Report");
		    	break;
	    	case R.id.exp_list_menu:
	    		Intent intent4 = new Intent(this,
	    				StatSelectionListViewActivity.class);
	    		startActivity(intent4);
	    		break;
	    	case R.id.finish:
				finish();
				break;
	        default:  
	            onMI = super.onOptionsItemSelected(item);  
	    }
	    return onMI;
	}  
	
    /**
     * Shows a short toast through Common.shortToast, posted to messageHandler so the worker thread
     * can call it as well.
     */
    public void displayError(final String errorText) {
		Runnable doDisplayError = new Runnable() {
			@Override
			public void run(){
				Common.shortToast(ExpandableListViewActivity.this, root, errorText);
			}
		};
		messageHandler.post(doDisplayError);
    }

	public void addListenerOnButton() {
		btnStartProgress = (Button) findViewById(R.id.btnStartProgress);
		
		// The player count is read once, when the listener is set, so players added later are not
		// counted until initArrays runs again.
		final int squadNumOfPlayers = db.getPlayersCount();

		btnStartProgress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (squadNumOfPlayers<5){ 
					displayError("You need at least 5 players in your database"); 
				} else {
					// checkChecked also fills the ToGet lists that the worker reads, so it must
					// run before the thread starts.
					if (checkChecked()) {
  						 
						linkCss1 = "<link rel='stylesheet' href='default.css' type='text/css'>"; 
						sheetAll.clear();
						// The grid report is one table opened here; the player report opens a new
						// table per stat, so it starts from an empty string.
						if (bySquad) {
							tag = "<table border=1 cellspacing=0 cellpadding=2>";
						} else {
							tag = "";
						}

						progressBar = new ProgressDialog(v.getContext());
						progressBar.setCancelable(true);
						progressBar.setMessage("Running report ...");
						progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						progressBar.setProgress(0);
						// With 3 stats, genReport returns 1, 2, 3 and 4, then 999999. The bar is
						// set to one less than each step, showing 0, 1, 2 and 3 before the message
						// switches to Generating Report.
						progressBar.setMax(statsToGet.size());
						progressBar.show();
						// This listener is the only path from a finished run to finishRep; a
						// dismiss before threadComplete is set, such as a cancel, shows nothing.
						progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								if (threadComplete) {
									finishRep();
								}
							}
						});
					
						// Cleared before the thread starts so a true left from an earlier run
						// cannot trigger finishRep on this run's dismiss.
						threadComplete = false;
						// Disabled so a second run cannot share tag, sheetAll and the ToGet lists
						// with this one; the worker enables it again when it exits.
						btnStartProgress.setEnabled(false);

						// Start long running operation in a background thread
						new Thread(new Runnable() {
							// Row 0 is the header step. 999999 is the value both report methods
							// return when they are done, and it ends the loop.
							int newRow = 0;
							int currRow;

							@Override
							public void run() {
								while (newRow < 999999) {
									if (bySquad) {
										newRow = genReport(currRow);
									}else {
										// genPlayerReport reads five ranks per stat, so fewer than
										// five chosen players ends the run here without setting
										// threadComplete.
										if (playersToGet.size()<5){
											displayError("You need at least 5 players in your database"); 
											progressBar.dismiss();
											break;
										} else {
											newRow = genPlayerReport(currRow);
										}						
									}
									currRow = newRow;
									// Update the progress bar
									progressBarHandler.post(new Runnable() {
										public void run() {
											progressBar.setProgress(currRow-1);
											if (currRow < 999999) {
												progressBar.setMessage("Processing Stat " 
														+ (currRow - 1) + " of " 
														+ statsToGet.size());
											} else {
												progressBar.setMessage("Generating Report");
											}
										}
									});
								}
								if (newRow >= 999999) {
									try {
										Thread.sleep(2000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									// Set before the dismiss so the dismiss listener sees true and
									// calls finishRep; reached only when a report method returned
									// 999999, after a two-second pause.
									threadComplete = true;
									progressBar.dismiss();
								}
								// Runs on both exit paths, including the short-player break, so
								// the button is usable again afterwards.
								progressBarHandler.post(new Runnable() {
									public void run() {
										btnStartProgress.setEnabled(true);
									}
								});
							}

						}).start();

					} else {
						displayError("At least 1 game, 1 player & \n1 stat must be selected");
					}
				}
			}
		});
	}

	/**
	 * Looks up dialog parts by their platform resource names through getIdentifier and gives each
	 * a colour resource.
	 */
	public void formatDialog(ProgressDialog progressBar) {
		int dividerId = progressBar.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        progressBar.findViewById(dividerId).setBackgroundResource(R.color.CornflowerBlue);
        
        int contentId = progressBar.getContext().getResources().getIdentifier("android:id/topPanel",null, null);
        View content = progressBar.findViewById(contentId);
        content.setBackgroundResource(R.color.transparent_black);
        
		int buttonId = progressBar.getContext().getResources().getIdentifier("android:id/customPanel",null, null);
	    View diaButton = progressBar.findViewById(buttonId);
	    diaButton.setBackgroundResource(R.color.transparent_black);
	}

	/**
	 * One call produces one table row: row 0 is the header of player names, and rows 1 to
	 * statsToGet.size() hold one stat each. The next call closes the table, builds body, writes
	 * the spreadsheet and returns 999999.
	 */
	public int genReport(int row) {
		String sheetLine = "";
		if (row <= statsToGet.size()) {
			int statCount;
	        int nextStatCount;
			int col;
			int game;
			String playerNum;
			
			tag += "<tr>";

			// Column 0 holds the row label and columns 1 to playersToGet.size() the players, so
			// col runs one past the last player index.
			for (col = 0; col <= playersToGet.size(); col++) {
				if ((row == 0) && (col == 0)) {
					tag += "<td> Stats</td>";
					sheetLine = "Stats;";
				}
				if ((row == 0) && (col > 0)) {
					tag += "<td style=\"vertical-align:middle;\">"
							+ playersToGet.get(col - 1) + "</td>";
					sheetLine += playersToGet.get(col - 1);
					if (col < playersToGet.size()) {
						sheetLine += ";";
					}
					// The header line is stored here and reset, so the check after the loop finds
					// it empty and does not add it twice; players A and B give "Stats;A;B".
					if ((row == 0) && (col == playersToGet.size())) {
						if (!sheetLine.equals("")) {
							sheetAll.add(sheetLine);
						}
						sheetLine = "";
					}
				}
				if (row > 0) {
					if (col == 0) {
						tag += "<td style=\"white-space:nowrap;\">"
								+ statsToGet.get(row - 1) + "</td>";
						sheetLine += statsToGet.get(row - 1) + ";";
					} else {
						// A player's total sums over every chosen game; when getPlayerNumForGame
						// returns "x" the player has no number in that game, and the game is
						// skipped. A row might read "Goal;2;0".
						statCount = 0;
						for (game = 0; game < gamesToGet
								.size(); game++) {
							String gameTemp = gamesToGet.get(game);
							DatabaseHandler db = new DatabaseHandler(this);
							playerNum = db.getPlayerNumForGame(gameTemp, playersToGet.get(col - 1));
							if (!playerNum.equals("x")) {
								statCount += db.getCountOfEventForPlayer(gameTemp, playerNum, 
										statsToGet.get(row - 1));
							}
						}
						tag += "<td style=\"text-align: center;\">"
								+ statCount + "</td>";
						sheetLine += statCount;
						// No separator after the last column, so split(";") in createDetailedSheet
						// yields exactly one cell per column.
						if (col < playersToGet.size()) {
							sheetLine += ";";
						}
						nextStatCount = statCount + 1;
					}
				}
			}
			tag += "</tr>";
			if (!sheetLine.equals("")) {
				sheetAll.add(sheetLine);
			}
			return (row + 1);
		} else {
			tag += "</table><br>";
			body = "<html><header>"
					+ linkCss1 + "</header><body>"
					+ tag + "</body></html>";
			// Only the grid report writes the spreadsheet.
			createDetailedSheet(sheetAll);
			return (999999);
		}
	}

	/**
	 * Each call handles statsToGet at statNum: it totals the stat per player over the chosen
	 * games, sorts the totals and adds a two-column table of the first five entries. Once statNum
	 * reaches the stat count, it wraps tag in the styled page and returns 999999.
	 */
	public int genPlayerReport(int statNum) {
		sheetAll.clear();
		String oldDiv = "<div class=\"CSSTableGenerator\" >";
		String sheetLine = "";
		int currPlayer;
		int statCount;
		if (statNum < statsToGet.size()) {
			reportStat[] report_stat = 
					new reportStat[playersToGet.size()];
			String game;
			int gameIndex;
			String playerNum;

			tag += "<table>";
			tag += "<tr><td style=\"border-width:1px 2px 1px 2px;\"colspan=\"2\">"
					+ statsToGet.get(statNum) + "</td></tr>";
			sheetLine += statsToGet.get(statNum);

			for (currPlayer = 0; currPlayer < playersToGet.size(); currPlayer++) {
				statCount = 0;

				for (gameIndex = 0; gameIndex < gamesToGet.size(); gameIndex++) {
					game = gamesToGet.get(gameIndex);
					playerNum = db.getPlayerNumForGame(game,
							playersToGet.get(currPlayer));
					if (!playerNum.equals("x")) {
						statCount += db.getCountOfEventForPlayer(game, playerNum,
								statsToGet.get(statNum));
					}
				}
				reportStat player = new reportStat(playersToGet.get(currPlayer),
						statCount);
				report_stat[currPlayer] = (player);
			}
			// The order of the top five comes from reportStat's natural ordering.
			Arrays.sort(report_stat);
			int rank;

			// Exactly five rows; the caller's check for at least five players keeps these indexes
			// inside the array.
			for (rank = 0; rank < 5; rank++) {
				tag += "<tr><td>" + report_stat[rank].getreportStatName()
						+ "</td><td>" + report_stat[rank].getQuantity()
						+ "</td></tr>";
				// sheetLine keeps growing, so each rank adds a longer line: stat Goal with A on 3
				// and B on 2 adds "Goal;A;3" and then "Goal;A;3;B;2".
				sheetLine += ";" + report_stat[rank].getreportStatName()
						+ ";" + report_stat[rank].getQuantity();
				sheetAll.add(sheetLine);
			}

			tag += "</table><br><br>";
			return (statNum + 1);
		} else {
			// Styles the CSSTableGenerator class inline, as this page carries no default.css link:
			// odd rows are tinted and the first row is a bold header band.
			body = "<html><head><style>.CSSTableGenerator {"
					+ "\tmargin:0px;padding:0px;"
					+ "\twidth:auto;"
					+ "\tborder:0px solid #000000;"

					+ "\tborder-bottom-left-radius:5px;"
					+ "\tborder-bottom-right-radius:5px;"
					+ "\tborder-top-right-radius:5px;" + "\tborder-top-left-radius:5px;"
					+ "}" + ".CSSTableGenerator table{" + "    border-collapse: collapse;"
					+ "        border-spacing: 0;" + "\twidth:auto;" + "   \theight: auto;"
					+ "\tmargin:0px;padding:0px;" + "}" + ".CSSTableGenerator tr:last-child td:last-child {"
					+ "\t-moz-border-radius-bottomright:0px;"
					+ "\t-webkit-border-bottom-right-radius:0px;"
					+ "\tborder-bottom-right-radius:0px;" + "}"
					+ ".CSSTableGenerator table tr:first-child td:first-child {"
					+ "\t-moz-border-radius-topleft:0px;"
					+ "\t-webkit-border-top-left-radius:0px;"
					+ "\tborder-top-left-radius:0px;" + "}"
					+ ".CSSTableGenerator table tr:first-child td:last-child {"
					+ "\t-moz-border-radius-topright:0px;"
					+ "\t-webkit-border-top-right-radius:0px;"
					+ "\tborder-top-right-radius:0px;" + "}"
					+ ".CSSTableGenerator tr:last-child td:first-child{"
					+ "\t-moz-border-radius-bottomleft:0px;"
					+ "\t-webkit-border-bottom-left-radius:0px;"
					+ "\tborder-bottom-left-radius:0px;" + "}"
					+ ".CSSTableGenerator tr:hover td{" + "}"
					+ ".CSSTableGenerator tr:nth-child(odd){ "
					+ "\tbackground-color:#aad4ff; }"
					+ ".CSSTableGenerator tr:nth-child(even){"
					+ "\tbackground-color:#ffffff; }" + ".CSSTableGenerator td{"
					+ "\tvertical-align:middle;"
					+ "\tborder:1px solid #000000;"
					+ "\tborder-width:1px 1px 1px 1px;"
					+ "\ttext-align:left;"
					+ "\tpadding:7px;"
					+ "\tfont-size:12px;"
					+ "\tfont-family:Arial;"
					+ "\tfont-weight:normal;"
					+ "\tcolor:#000000;"
					+ "}"
					+ ".CSSTableGenerator tr:first-child td{"
					+ "\tbackground:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);"
					+ "\t\tbackground:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"
					+ "\tbackground:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"
					+ "\tfilter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");"
					+ "\t\tbackground: -o-linear-gradient(top,#005fbf,003f7f);"
					+ "\tbackground-color:#005fbf;" + "\tborder:0px solid #000000;"
					+ "\ttext-align:center;" + "\tborder-width:1px 1px 1px 1px;"
					+ "\tfont-size:12px;" + "\tfont-family:Arial;"
					+ "\tfont-weight:bold;" + "\tcolor:#ffffff;" + "}"
					+ ".CSSTableGenerator tr:first-child:hover td{"
					+ "\tbackground:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);"
					+ "\t\tbackground:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );"
					+ "\tbackground:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );"
					+ "\tfilter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");"
					+ "\t\tbackground: -o-linear-gradient(top,#005fbf,003f7f);"
					+ "\tbackground-color:#005fbf;"
					+ "}"
					+ ".CSSTableGenerator tr:first-child td{"
					+ "\tborder-width:2px 2px 2px 2px;"
					+ "}"
					+ ".CSSTableGenerator tr:last-child td{"
					+ "\tborder-width:1px 1px 2px 1px;"
					+ "}"
					+ ".CSSTableGenerator tr td:first-child{"
					+ "\tborder-width:1px 1px 1px 2px;"
					+ "}"
					+ ".CSSTableGenerator tr td:last-child{"
					+ "\tborder-width:1px 2px 1px 1px;"
					+ "}"
					+ ".CSSTableGenerator tr:first-child td:first-child{"
					+ "\tborder-width:2px 2px 2px 2px;"
					+ "}"
					+ ".CSSTableGenerator tr:first-child td:last-child{"
					+ "\tborder-width:2px 2px 2px 2px;"
					+ "}"
					+ ".CSSTableGenerator tr:last-child td:first-child{"
					+ "\tborder-width:1px 1px 2px 2px;"
					+ "}"
					+ ".CSSTableGenerator tr:last-child td:last-child{"
					+ "\tborder-width:1px 2px 2px 1px;" + "}"

					+ "</style></head><body>" + oldDiv + tag + "</div></body></html>";

			return (999999);
		}
	}

	/**
	 * Must run on the UI thread since it replaces the content view. It saves body first, then
	 * loads it with the assets folder as base URL so the grid page's relative default.css link
	 * resolves.
	 */
	public void finishRep() {
		writeStats();
		
		WebView wv = new WebView(this);
		wv.setBackgroundColor(0x00000000);
		setContentView(wv);
		wv.loadDataWithBaseURL("file:///android_asset/", body, "text/html", "UTF-8", null);
		wv.setBackgroundColor(0x00000000);
		// Lets onPrepareOptionsMenu add the share item.
		webviewVisible = true;

	}
	
	/**
	 * The first line sets the column count; every line becomes one row, with column 0 left aligned
	 * and the rest centred.
	 */
	private void createDetailedSheet(
			List<String> teamListData
			) {		

		String STATFILE = getFilesDir()
				+ "/My Documents/Custom_Report.xls";
		
		int teamListSheetRowIndex = 0;

		HSSFWorkbook wb = new HSSFWorkbook();
		wb.getCreationHelper();
		HSSFSheet teamListSheet = wb.createSheet("Custom Report");

		String[] lineItems;
		String[] headers;

		// teamListData must hold at least the header line; genReport's row 0 puts it there.
		headers = teamListData.get(0).split(";");
		int columnWidth[] = new int [headers.length];

		for (String lineData : teamListData) {
			lineItems = lineData.split(";");	

			HSSFRow rowa = teamListSheet.createRow(teamListSheetRowIndex);

			for (int col = 0; col < lineItems.length; col++) {
				if (col == 0) {
					addCellValueLeft(wb, rowa, col, lineItems[col]);
					if (lineItems[col].length() > columnWidth[0]){
						columnWidth[0] = lineItems[col].length();
					}
				} else {
					// In header names every space becomes a line break, so "John Smith" shows on
					// two lines and its column only has to fit the longer word.
					if (teamListSheetRowIndex == 0 && col > 0) {
						String name = lineItems[col];
	
						addCellValue(wb, rowa, col, name.replace(" ", "\n"));
					} else {
						addCellValue(wb, rowa, col, lineItems[col]);
					}
				}
			}
			teamListSheetRowIndex++;
		}
		// Widths are in 1/256 of a character, so a longest label of 12 characters gives (12+1)*256
		// = 3328.
		teamListSheet.setColumnWidth(0, ((columnWidth[0]+1)*256));
		
		String[]playerName;
		// Player columns are at least 10 characters wide, or as wide as the longest word of the
		// name: "Christopher Lee" gives 11, so (11+1)*256 = 3072.
		for(int i=1;i < headers.length;i++) {
			playerName = headers[i].split(" ");			
			for(int j=0; j<playerName.length;j++){
				if(columnWidth[i] == 0){
					columnWidth[i] = 10;
				}
				if(playerName[j].length() > columnWidth[i]){
					columnWidth[i] = playerName[j].length();
				}
			}
			teamListSheet.setColumnWidth(i, ((columnWidth[i]+1)*256));
		}
		
		try
		{
			File destDir = new File(getFilesDir() + "" + "/My Documents");
			try {
				if (!destDir.exists()) {
					destDir.mkdirs();
				}
			} catch (SecurityException e) {
				String toastText = e.getMessage() + " Writing xls";
				displayError(toastText);
			} 

			File myFile = new File(STATFILE);

			// mkdirs on the file path also creates a directory with the file's name; the delete
			// then removes it, or an old report, so createNewFile can make a plain file.
			myFile.mkdirs(); // Create folder and missing parent folders.
			myFile.delete(); // Delete previous file.
			// Both branches write the workbook, so an existing file is overwritten.
			if(myFile.createNewFile()){
				FileOutputStream fOut = new FileOutputStream(myFile);
				wb.write(fOut);
				fOut.close();
			} else {
				FileOutputStream fOut = new FileOutputStream(myFile);
				wb.write(fOut);
				fOut.close();
			}

			// Success and failure both go through displayError, which posts to the UI thread
			// because this runs on the worker thread.
			String toastText = "xls created in " + STATFILE;
			displayError(toastText);

		} catch (Exception e) {
			String toastText = e.getMessage() + " in writeStats";
			displayError(toastText);
		}
	}

	/**
	 * Creates the cell with its text and centres it through CellUtil; addCellValueLeft does the
	 * same with left alignment for the label column.
	 */
	public void addCellValue(HSSFWorkbook wb, HSSFRow row, int i, String text)
	{
		Cell cell = CellUtil.createCell(row, i, text);
		CellUtil.setAlignment(cell, wb, CellStyle.ALIGN_CENTER);
	}

	
	public void addCellValueLeft(HSSFWorkbook wb, HSSFRow row, int i, String text)
	{
	  Cell cell = CellUtil.createCell(row, i, text);
	  CellUtil.setAlignment(cell, wb, CellStyle.ALIGN_LEFT);
	}
	
	/**
	 * Rebuilds the three ToGet lists from the ticked rows and returns true only when each list has
	 * at least one entry.
	 */
	public boolean checkChecked() {
		boolean result = false;
		gamesToGet.clear();
		playersToGet.clear();
		statsToGet.clear();
		
		int groupPosition = 0;
		for (int childPosition = 0; childPosition < category_array
				.get(groupPosition).subcategory_array.size(); childPosition++) {
			if (category_array.get(groupPosition).subcategory_array
					.get(childPosition).selected) {
				String [] gameTemp = category_array.get(groupPosition).subcategory_array
						.get(childPosition).subcategory_name.split(" ");
				if (byGames) {
					gamesToGet.add("" + Integer.parseInt(gameTemp[0]));
				} else {
					// A season row ("1 - 2027") selects every game whose weather column holds that season.
					for (Game game : db.getAllGames()) {
						if ((gameTemp[0] + " - " + game._weather).equals(category_array.get(groupPosition)
								.subcategory_array.get(childPosition).subcategory_name)) {
							gamesToGet.add("" + game._id);
						}
					}
				}
			}
		}

		groupPosition = 1;
		for (int childPosition = 0; childPosition < category_array
				.get(groupPosition).subcategory_array.size(); childPosition++) {
			if (category_array.get(groupPosition).subcategory_array
					.get(childPosition).selected) {
				playersToGet
						.add(category_array.get(groupPosition).subcategory_array
								.get(childPosition).subcategory_name);
			}
		}
		
		groupPosition = 2;
		// Starts at 1 to skip the toggle entry.
		for (int childPosition = 1; childPosition < category_array
				.get(groupPosition).subcategory_array.size(); childPosition++) {
			if (category_array.get(groupPosition).subcategory_array
					.get(childPosition).selected) {
				statsToGet
						.add(category_array.get(groupPosition).subcategory_array
								.get(childPosition).subcategory_name);
			}
		}
		if (gamesToGet.size() > 0 && playersToGet.size() > 0
				&& statsToGet.size() > 0) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns the external storage root when it is mounted, else the internal files directory;
	 * every path built here from getFilesDir follows this choice.
	 */
	@Override
	public File getFilesDir() {
		File myFilesDir;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			myFilesDir = Environment.getExternalStorageDirectory();
		} else {
			// Load another directory, probably local memory
			myFilesDir = super.getFilesDir();
		}
		return myFilesDir;
	}

/**
 * Runs on the UI thread from finishRep, so it toasts directly. The file is recreated before the
 * append-mode stream opens, so it ends up holding only body.
 */
private void writeStats()

{
	String STATFILE = getFilesDir()
			+ "/My Documents/report.html";

		try
		{
			// This directory is not under getFilesDir; the parents of report.html come from the
			// mkdirs call on the file path below.
			File destDir = new File("/My Documents");
			try {
				if (!destDir.exists()) {
					destDir.mkdirs();
				}
			} catch (SecurityException e) {
				Toast.makeText(getBaseContext(), e.getMessage()+ " No SD Card", Toast.LENGTH_SHORT).show();
			} 

			File myFile = new File(STATFILE);

			myFile.mkdirs(); // Create folder and missing parent folders.
			myFile.delete(); // Delete previous file.
			myFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myFile, true);
			OutputStreamWriter myOutWriter = 
					new OutputStreamWriter(fOut);
			myOutWriter.write(body);
			myOutWriter.close();
			fOut.close();

		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage()+ " No SD Card in writeStats", Toast.LENGTH_SHORT).show();
		}
	}	

	/**
	 * Sends report.html, as written by writeStats, through a chooser as an ACTION_SEND attachment
	 * with a subject and text; any failure becomes a long toast.
	 */
	public void shareStats() {
		String STATFILE = getFilesDir()
				+ "/My Documents/report.html";
		
		try {
			File myFile = new File(STATFILE);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/html");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, this.getString(R.string.customReport));
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(myFile));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
					this.getString(R.string.footballManagerCustomReport));
			startActivity(Intent.createChooser(emailIntent, "Send Email"));
			
		} catch (Throwable t) {
			Toast.makeText(this, "Request failed: " + t.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
}
