package com.jallaza.football.manager.free;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the current game. It acts as click, long-click and spinner-selection listener and
 * receives Shaker callbacks.
 */
public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemSelectedListener, Shaker.Callback {
	
	//Reference to database handler
	DatabaseHandler db;
	
	/**
	 * Passed to every detailed-event query in the report.
	 */
	boolean useSquadNos;
	
	/**
	 * Identifies the game whose events the report queries.
	 */
	String currGame;
	String currEvent;
	
	// Time variables
	Chronometer playTimeChronometer;
	
	
	/**
	 * Builds an HTML report for halves 1 and 2. Each line is a label, the event count and the
	 * event detail for that half of currGame.
	 */
	public String detailedStatsReportConcise(){
		
		// Mode 0 is MODE_PRIVATE. Every method here uses the same "PrefsFile" name and must keep
		// using it to see the same values.
		SharedPreferences sharedPref = this.getSharedPreferences("PrefsFile", 0);
		
		// Halves are passed to the database as the strings "1" and "2".
		String currHalf = "1";
		
		// This local shadows the field of the same name, so building the report never changes the
		// field.
		String currEvent = "xxx";
		
		String report = "";
		// Non-breaking spaces keep the indent, because HTML collapses plain spaces.
		String tab = "&nbsp;&nbsp;";
		
		// This placeholder is replaced by the first query before any of its values are read.
		DetailedEvent currEvent1 = new DetailedEvent();
		
		// Uses the time currently shown on the chronometer, not a stored value.
		report = report + getString(R.string.ball_in_play_) + playTimeChronometer.getText().toString() + "<br>";
		
		
		//Loop through halfs (2)
		for (int i= 1; i<=2; i++){
			
			if (i==1){
				report = report + "<br>";
				report = report + getString(R.string._h2_b_first_half_b_h2_br_);
				currHalf="1";
			}
			else {
				currHalf="2";
				report = report + "<br>";
				report = report + getString(R.string._h2_b_second_half_b_h2_br_);
			}
		
			// Event keys come from string resources, so they must match the keys the events were
			// saved under.
			currEvent = getResources().getString(R.string.event_2001); //CORNERS WINS
			report = report + getString(R.string._b_our_corners_b_) + "<br>";
			report = report + tab + getString(R.string.won); 
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//CORNERS LOST
			currEvent = getResources().getString(R.string.event_2002); //CORNERS LOST
			report = report + tab + getString(R.string.lost);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br><br>";
			
			//OUR THROWS WON
			currEvent = getResources().getString(R.string.event_2003);
			report = report + getString(R.string._b_our_throws_b_) + "<br>";
			report = report + tab + getString(R.string.won);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//OUR THROWS LOST
			currEvent = getResources().getString(R.string.event_2004);
			report = report + tab + getString(R.string.lost);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br><br>";
					
			//THEIR CORNERS WON
			currEvent = getResources().getString(R.string.event_2051); //THEIR CORNERS WINS	
			report = report + getString(R.string._b_their_corners_b_) + "<br>";
			report = report + tab + getString(R.string.won);	
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//THEIR CORNERS LOST
			currEvent = getResources().getString(R.string.event_2052); //CORNERS LOST	
			report = report + tab + getString(R.string.lost);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br><br>";
					
			//THEIR THROWS WON
			currEvent = getResources().getString(R.string.event_2053);	
			report = report + getString(R.string._b_their_throws_b_) + "<br>";
			report = report + tab + getString(R.string.won);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//THEIR THROWS LOST
			currEvent = getResources().getString(R.string.event_2054);	
			report = report + tab + getString(R.string.lost);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//FREES AGAINST
			currEvent = getResources().getString(R.string.event_1007);	
			report = report + " <br>";
			report = report + getString(R.string._b_frees_conceeded_b_) + "<br>";
			report = report + tab + "Direct";
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//INDIRECT FREES AGAINST
			currEvent = getResources().getString(R.string.event_1008);	
			report = report + tab + getString(R.string.indirect);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//WIDES
			currEvent = getResources().getString(R.string.event_1047);	
			report = report + "<br>";
			report = report + getString(R.string._b_shooting_b_) + "<br>";
			report = report + tab + getString(R.string.wide_);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//SHORT SHOT
			currEvent = getResources().getString(R.string.event_1041);	
			report = report + tab + getString(R.string.short_);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
				
			//SAVED
			currEvent = getResources().getString(R.string.event_1045);	
			report = report + tab + getString(R.string.saved_);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
					
			//CORNER SHOT
			currEvent = getResources().getString(R.string.event_1053);	
			report = report + tab + getString(R.string.corners);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//TURNOVER HEADED
			currEvent = getResources().getString(R.string.event_1015);	
			report = report + "  <br>";
			report = report + getString(R.string._b_turnovers_b_) + "<br>";
			report = report + tab + getString(R.string.headed_pass);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//TURNOVER KICKED
			currEvent = getResources().getString(R.string.event_1013);	
			report = report + tab + getString(R.string.kicked_pass);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//TURNOVER OTHER
			currEvent = getResources().getString(R.string.event_1011);	
			report = report + tab + getString(R.string.other);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//BLOCKS
			currEvent = getResources().getString(R.string.event_1018);	
			report = report + "  <br>";
			report = report + getString(R.string._b_blocks_b_br_);
			report = report + tab;
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount() + ";";
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//RECOVERY HEADED
			currEvent = getResources().getString(R.string.event_1016);	
			report = report + "<br>";
			report = report + getString(R.string._b_recoveries_b_) + "<br>";
			report = report + tab + getString(R.string.headed_pass);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//RECOVERY KICKS
			currEvent = getResources().getString(R.string.event_1014);	
			report = report + tab + getString(R.string.kicked_pass);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br>";
			
			//RECOVERY OTHER
			currEvent = getResources().getString(R.string.event_1012);	
			report = report + tab + getString(R.string.other);
			currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);
			report = report + tab + currEvent1.getCount();
			report = report + tab + currEvent1.getDetail() + "<br><br>";
			
			// Up to ten user-named stats follow the fixed sections in each half.
			String custStat = "";
			for (int j=1; j<=10; j++){
				// Slots 1 to 10 are read. "xxx" is the default for a missing key, so unset slots
				// are skipped. A stat actually saved as "xxx" is skipped too.
				custStat = sharedPref.getString(getString(R.string.custstat)+j, "xxx");	
				if (!custStat.equals("xxx")){
					
					//CUSTOM STAT
					currEvent = custStat;
					currEvent1 = db.getDetailedEventsbyHalf(currGame, currHalf, currEvent, useSquadNos);

					report = report + "&nbsp;&nbsp;<b>"+ currEvent + "</b><br>";
					report = report + tab + currEvent1.getCount() + " <br>";
					report = report + tab + currEvent1.getDetail() + " <br>";
				}
			}
			
		}
		
		return report;
	}
	
	/**
	 * These are activity fields, so each new dialog replaces the views held from the previous one.
	 */
	EditText estat1;
	EditText estat2;
	TextView tstat;
	//Edit cust stats with button press
	public void edit_cust_stats1(final int custButton){
		final Dialog dialog = new Dialog(this);
		Button dialogButton;
		SharedPreferences sharedPref = this.getSharedPreferences("PrefsFile", 0);
		
		
		//Set Layout
		dialog.setContentView(R.layout.edit_cust_stats_layout);

		//Title Textview
		tstat = (TextView) dialog.findViewById(R.id.EditStatName2);
		
		//Edit fields
		estat1 = (EditText) dialog.findViewById(R.id.EditStatET1);
		estat2 = (EditText) dialog.findViewById(R.id.EditStatET2);
		
		//Exit button
		dialogButton = (Button) dialog.findViewById(R.id.exitCustStats);
		
		// On exit the edits are saved before the dialog closes, and the event area is shown again
		// afterwards.
		dialogButton.setOnClickListener(new MyOnClickListener(custButton) {
		    @Override
		    public void onClick(View v) {
		        updateCusts(custButton);
		        dialog.dismiss();
		        // show available stats again.
		        setEventArea(5);
		    }
		});
		
		dialog.setTitle(getString(R.string.edit_custom_stats));
		dialog.show();
		// Shows the slot number being edited.
		tstat.setText(""+custButton);
		
		//load data
		String custButtonX = sharedPref.getString("custButton"+custButton, "cust"+ custButton);
		String custEventX = sharedPref.getString(getString(R.string.custstat)+custButton, getString(R.string.custom_event) + custButton);
		estat1.setText(custButtonX);
		estat2.setText(custEventX);
	}
	
	/**
	 * Returns the saved name of custom stat statNum, or a generated placeholder when none is
	 * saved.
	 */
	public String getCustStat(int statNum){
		String cust;
		SharedPreferences sharedPref = this.getSharedPreferences("PrefsFile", 0);

		sharedPref.getString(getString(R.string.custstat)+statNum, getString(R.string.custom_event_) + statNum + getString(R.string._selected));
		cust = sharedPref.getString(getString(R.string.custstat)+statNum, getString(R.string.custom_event_) + statNum + getString(R.string._selected));
		
		return cust;
	}
	
	//Edit custom bars
	public void edit_cust_bars(){
		// Opens a dialog with five custom bars. Each bar has a home spinner, an away spinner and
		// an enabled checkbox.
		final Dialog dialog = new Dialog(this);
		this.getSharedPreferences("PrefsFile", 0);
		
		//Set Layout
		dialog.setContentView(R.layout.custom_bars);

		
		//Spinners
		final Spinner custOpt1home = (Spinner) dialog.findViewById(R.id.custOpt1home);
		final Spinner custOpt1away = (Spinner) dialog.findViewById(R.id.custOpt1away);
		final CheckBox custOpt1Enabled = (CheckBox) dialog.findViewById(R.id.custOpt1Enabled);
		
		final Spinner custOpt2home = (Spinner) dialog.findViewById(R.id.custOpt2home);
		final Spinner custOpt2away = (Spinner) dialog.findViewById(R.id.custOpt2away);
		final CheckBox custOpt2Enabled = (CheckBox) dialog.findViewById(R.id.custOpt2Enabled);
		
		final Spinner custOpt3home = (Spinner) dialog.findViewById(R.id.custOpt3home);
		final Spinner custOpt3away = (Spinner) dialog.findViewById(R.id.custOpt3away);
		final CheckBox custOpt3Enabled = (CheckBox) dialog.findViewById(R.id.custOpt3Enabled);

		final Spinner custOpt4home = (Spinner) dialog.findViewById(R.id.custOpt4home);
		final Spinner custOpt4away = (Spinner) dialog.findViewById(R.id.custOpt4away);
		final CheckBox custOpt4Enabled = (CheckBox) dialog.findViewById(R.id.custOpt4Enabled);

		final Spinner custOpt5home = (Spinner) dialog.findViewById(R.id.custOpt5home);
		final Spinner custOpt5away = (Spinner) dialog.findViewById(R.id.custOpt5away);
		final CheckBox custOpt5Enabled = (CheckBox) dialog.findViewById(R.id.custOpt5Enabled);
		
		// Each spinner gets its own adapter over the same ten stat names.
		loadCustSpinner(custOpt1home);
		loadCustSpinner(custOpt1away);
		loadCustSpinner(custOpt2home);
		loadCustSpinner(custOpt2away);
		loadCustSpinner(custOpt3home);
		loadCustSpinner(custOpt3away);
		loadCustSpinner(custOpt4home);
		loadCustSpinner(custOpt4away);
		loadCustSpinner(custOpt5home);
		loadCustSpinner(custOpt5away);
		
		//CustomBars;
		CustomBar bar1 = Common.getCustBarSettings(this, 1);
		CustomBar bar2 = Common.getCustBarSettings(this, 2);
		CustomBar bar3 = Common.getCustBarSettings(this, 3);
		CustomBar bar4 = Common.getCustBarSettings(this, 4);
		CustomBar bar5 = Common.getCustBarSettings(this, 5);
		
		// Settings are saved only when the checkbox is clicked. Each click writes bar 1's home
		// choice, away choice and enabled flag together, taken from the spinners' current
		// selection.
		custOpt1Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(1);
				bar.setHomeBar(custOpt1home.getSelectedItem().toString());
				bar.setAwayBar(custOpt1away.getSelectedItem().toString());
				bar.setEnabled(custOpt1Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});
		
		custOpt2Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(2);
				bar.setHomeBar(custOpt2home.getSelectedItem().toString());
				bar.setAwayBar(custOpt2away.getSelectedItem().toString());
				bar.setEnabled(custOpt2Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});	
		
		
		custOpt3Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(3);
				bar.setHomeBar(custOpt3home.getSelectedItem().toString());
				bar.setAwayBar(custOpt3away.getSelectedItem().toString());
				bar.setEnabled(custOpt3Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});	
		
		
		custOpt4Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(4);
				bar.setHomeBar(custOpt4home.getSelectedItem().toString());
				bar.setAwayBar(custOpt4away.getSelectedItem().toString());
				bar.setEnabled(custOpt4Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});	
		
		
		custOpt5Enabled.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CustomBar bar = new CustomBar();
				bar.setBarNum(5);
				bar.setHomeBar(custOpt5home.getSelectedItem().toString());
				bar.setAwayBar(custOpt5away.getSelectedItem().toString());
				bar.setEnabled(custOpt5Enabled.isChecked());
				saveCustBarSelection(bar);
			}
		});	
		
		dialog.setTitle("Custom Bars");
		dialog.show();
		
		
		// Selections are restored only after show(). A stored name that is no longer in the list,
		// or a null one, matches nothing and leaves the spinner on its first item. Renaming a
		// custom stat therefore loses the bar's selection the next time this dialog opens.
		setSpinnerValue(custOpt1home, bar1.homeBar);
		setSpinnerValue(custOpt2home, bar2.homeBar);
		setSpinnerValue(custOpt3home, bar3.homeBar);
		setSpinnerValue(custOpt4home, bar4.homeBar);
		setSpinnerValue(custOpt5home, bar5.homeBar);
		
		setSpinnerValue(custOpt1away, bar1.awayBar);
		setSpinnerValue(custOpt2away, bar2.awayBar);
		setSpinnerValue(custOpt3away, bar3.awayBar);
		setSpinnerValue(custOpt4away, bar4.awayBar);
		setSpinnerValue(custOpt5away, bar5.awayBar);
		
		// setChecked does not fire the OnClickListener, so restoring the boxes does not write the
		// settings back.
		custOpt1Enabled.setChecked(bar1.enabled);
		custOpt2Enabled.setChecked(bar2.enabled);
		custOpt3Enabled.setChecked(bar3.enabled);
		custOpt4Enabled.setChecked(bar4.enabled);
		custOpt5Enabled.setChecked(bar5.enabled);
		}
	
	/**
	 * Matching uses equals on each item and selects the first match. With no match the current
	 * selection is left unchanged.
	 */
	private void setSpinnerValue(Spinner spinner, Object value)
	{
	    for (int i=0; i<spinner.getCount(); i++)
	    {
	        if (spinner.getItemAtPosition(i).equals(value))
	        {
	            spinner.setSelection(i);
	            break;
	        }
	    }
	}
	
	public void saveCustBarSelection(CustomBar bar){
		
		SharedPreferences sharedPref = this.getSharedPreferences("PrefsFile", 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		// Keys are the prefix plus the bar number. Bar 3 is stored under "custBarHome3",
		// "custBarAway3" and "custBarEnable3".
		editor1.putString("custBarHome" + bar.barNum , bar.homeBar);
		editor1.putString("custBarAway" + bar.barNum , bar.awayBar);
		editor1.putBoolean("custBarEnable" + bar.barNum , bar.enabled);
		// apply() writes asynchronously and reports no failure.
		editor1.apply();
	}
	
	
	//Method to set data for spinners
	private void loadCustSpinner(Spinner spinner){
		
		// The list is built once per call, so it shows the names saved at the moment the dialog
		// opened.
		List<String> custList = new ArrayList<String>();
		
		//Data
		for (int j=1; j<=10; j++){
			custList.add(getCustStat(j));
			}
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<
				String>(this, android.R.layout.simple_spinner_item, custList);
		dataAdapter.setDropDownViewResource(R.layout.simple_list_item);
		spinner.setAdapter(dataAdapter);
		// Every custom-bar spinner reports its selection to this activity.
		spinner.setOnItemSelectedListener(this);
	}

	
	/**
	 * Stores the selection under the given key exactly as passed, with nothing added to it.
	 */
	public void saveCustSpinnerSelection(String custBar, String selection){
		
		SharedPreferences sharedPref = this.getSharedPreferences("PrefsFile", 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();
		editor1.putString(custBar, selection);
		editor1.apply();
	}

}
