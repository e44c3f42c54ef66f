/*
 * Shows a multiple-choice list of event names: the entries of the eventsArray resource followed by
 * up to ten custom stats from preferences. Stats already stored in the database start checked.
 * Each tap writes the checked states back through addStat or removeStat. Leaving by Back or by the
 * Exit menu item returns RESULT_OK with an empty intent.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class StatSelectionListViewActivity extends Activity {

	 // Settings name
	public static final String PREFS_NAME = "PrefsFile";  

		boolean threadComplete;

		LinearLayout dRL;
		ListView listView;
		
	    private boolean[] thumbnailsselection;
	    
		/**
		 * List entries in display order; list positions index straight into this list.
		 */
		ArrayList<String> stats = new ArrayList<String>();
		ArrayList<String> statsToGet = new ArrayList<String>();
		ListAdapter adapter;
		
		Button btnStartProgress;
		ProgressDialog progressBar;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_stats_for_report);
			
			Collections.addAll(stats, getResources().getStringArray(R.array.eventsArray));
			
			   SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
				// Reads keys custStat1 to custStat10. The default "xxx" marks a missing key, so
				// only stored custom stats are appended, after the built-in events.
				for (int custStat=1;custStat<=10;custStat++) {
					String CustomStat = sharedPref.getString("custStat"+custStat, "xxx");
					if (CustomStat.equals("xxx") == false) {
						stats.add(CustomStat);    			
					}
				}        
							
	       listView = (ListView) this.findViewById(R.id.StatSelectionListView);
	       int count = (int) stats.size();
		 thumbnailsselection = new boolean[count];
		 adapter = new ArrayAdapter<String>(this,
				 android.R.layout.simple_list_item_multiple_choice, stats);
		 // Multiple-choice mode makes the ListView track checked positions, which checkChecked
		 // reads through getCheckedItemPositions.
		 listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		// A cache color hint of 0 keeps the list background from being painted over while
		// scrolling.
		listView.setCacheColorHint(0);
		
		// Must run after setAdapter, because setItemChecked refers to adapter positions.
		checkStats();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view,
		            int position, long id) {
		        checkChecked();
		    }
		});
	}
	
	@Override
	public void onBackPressed() {
		Intent returnIntent = new Intent();
		
		setResult(RESULT_OK, returnIntent);
		super.onBackPressed();
	}
	
	/**
	 * Sets each position's check state from db.statFound for its name, so the list mirrors what is
	 * stored.
	 */
	public void checkStats() {
		DatabaseHandler db = new DatabaseHandler(this);
		
		if (stats != null) {
			for (int i=0; i< stats.size(); i++) {
				String stat = stats.get(i);
				if (db.statFound(stat)) {
					listView.setItemChecked(i, true);
				}
				else {
					listView.setItemChecked(i, false);
				}
			}
		}					
		db.close();	
	}
	
	/**
	 * Rebuilds stats with a leading "Toggle Stats Selection" entry. That entry shifts every event
	 * and custom stat one position later than in the list built by onCreate.
	 */
	public void updateStats() {
		
			stats.clear();
			
			SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
			stats.add("Toggle Stats Selection");
			Collections.addAll(stats, getResources().getStringArray(R.array.eventsArray));
				for (int custStat=1;custStat<=10;custStat++) {
					String CustomStat = sharedPref.getString("custStat"+custStat, "xxx");
					if (CustomStat.equals("xxx") == false) {
						stats.add(CustomStat);    			
					}
				}        
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_stat_selection, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId())
		{		
		// Returns RESULT_OK to the caller and closes, the same result that Back gives.
		case R.id.exit:
			Intent returnIntent = new Intent();
			
			setResult(RESULT_OK, returnIntent);
			finish();
			return true;	
		case android.R.id.home:
			onBackPressed();
			return true;		      
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Creates the stat table through the shared DatabaseHandler instance, then goes through the
	 * SparseBooleanArray of positions the ListView tracks. A true value leads to addStat and a
	 * false one to removeStat.
	 */
	public void checkChecked() {
				  
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		ArrayList<String> selectedItems = new ArrayList<String>();
		DatabaseHandler db = DatabaseHandler.getInstance(getApplicationContext());
		
		db.createStatTable();
		
		for (int i = 0; i < checked.size(); i++) {

			// Item position in adapter
			int position = checked.keyAt(i);
			
			String stat = stats.get(i);
			
			if (checked.valueAt(i)) {
				db.addStat(stat);
			}
			else {
				db.removeStat(stat);
			}
		}
		
		String[] outputStrArr = new String[selectedItems.size()];
		
		for (int i = 0; i < selectedItems.size(); i++) {
		    outputStrArr[i] = selectedItems.get(i);
		}
	}
  }
