/*
 * Lets the user pick a saved game from a spinner, see that game's first- and second-half events in
 * a multiple-choice list, and delete the checked ones. Choosing a game runs onItemSelected, which
 * calls fillarray to refill the shared items list from the database. checkChecked deletes each
 * checked event by the id it parses from the row's text, then refills the list for the current
 * game. It therefore depends on the row format that fillarray builds.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class EditActivity extends Activity 
implements AdapterView.OnItemSelectedListener {

	Spinner spinnerGames;
	ListView listView;
	ArrayAdapter<String> adapter;
	List<String> items = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);

		spinnerGames = (Spinner) findViewById(R.id.dataEditSpinner);
		// This runs before the list adapter exists. That is fine because the spinner's selection
		// callback, which calls fillarray and uses adapter, only fires once the view is laid out
		// after onCreate returns.
		loadSpinnerData();
		
		listView = (ListView) findViewById(R.id.dataEditListView1);
		adapter = new ArrayAdapter<String> (this,
	    	    R.layout.simple_list_item_multiple_choice, items);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(0);
		
	    listView.setOnTouchListener(new View.OnTouchListener() {
	        // Setting on Touch Listener for handling the touch inside ScrollView
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	           // Disallow the touch request for parent scroll on touch of child view
	            v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
	    });
	}

	private void fillarray(String game) {
		
		DatabaseHandler db = new DatabaseHandler(this);
		
		// Reading all the events
		List<Event> eventList = db.getGameEvents(game);

		items.clear();
		if (eventList  != null)
		{
			// Rows from other halves are skipped. Kept rows are written as id; time; half; player;
			// event number; detail, so an event with id 12 in half 2 becomes "12; ...; 2; ...",
			// and checkChecked can read 12 back from the front.
			for (int i = 0; i < eventList.size(); i++) 
			{
				// only add first half and second half events
				if (eventList.get(i)._half.equals("1") || eventList.get(i)._half.equals("2"))
					items.add(eventList.get(i)._id + "; " + eventList.get(i)._time + "; " + eventList.get(i)._half + "; " + eventList.get(i)._player + "; " + eventList.get(i)._event_number + "; " + eventList.get(i)._event_detail);
			}
		}
		db.close();
		// Needed because items was changed directly rather than through the adapter.
		adapter.notifyDataSetChanged();
	     
	}
	
	private void loadSpinnerData() {
		// database handler
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		List<Game> gameList = db.getAllGames();
		db.close();

		List<String> lables = new ArrayList<String>();
		if (gameList != null)
		{
			for (int i = 0; i < gameList.size(); i++) 
			{
				String gameNum = (gameList.get(i)._id + "");
				String gameV = "";
				if (gameList.get(i)._opposition != null)
				{
					gameV = gameList.get(i)._opposition;
				}
				// A game with id 7 and no opposition becomes "7 Vs ". The id before the first
				// space is later split off and used as the game key.
				lables.add(gameNum + " Vs " + gameV);
			}
		}
		// Creating adapter for spinner         
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, 
	    android.R.layout.simple_spinner_item, lables);

	    // Drop down layout style - list view with radio button
	    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	    // attaching data adapter to spinner
	    spinnerGames.setAdapter(dataAdapter);
	    // A null comparator sorts the labels as plain strings, so "10 Vs A" comes before "2 Vs B".
	    dataAdapter.sort(null);
	    
	    spinnerGames.setOnItemSelectedListener(this);
		
	}

	 /**
	  * Replaces this activity as the spinner's listener, so after this call, selections no longer
	  * reach onItemSelected or reload the list.
	  */
	 public void addListenerOnSpinnerItemSelection() {
			spinnerGames = (Spinner) findViewById(R.id.dataEditSpinner);
			spinnerGames.setOnItemSelectedListener(new CustomOnItemSelectedListener());
		}
	 
	
	public void checkChecked (View view) {
	    SparseBooleanArray checked = listView.getCheckedItemPositions();
	    ArrayList<String> selectedItems = new ArrayList<String>();

	    DatabaseHandler db = new DatabaseHandler(this);
		int i = 0;
		// The checked-positions array can also hold positions that were unchecked, stored as
		// false, so only true entries are collected.
		for (i = 0; i < checked.size(); i++) {
	        // Item position in adapter
	        int position = checked.keyAt(i);
	    
	    // Add item if it is checked
	        if (checked.valueAt(i))
	            selectedItems.add(adapter.getItem(position));
	    }

		for (i = 0; i < selectedItems.size(); i++) 
		{
			long id = 0;
			
			String[] IDs = selectedItems.get(i).split(";");
			// If the text before the first semicolon is not a number, the message is printed and
			// id stays 0, and 0 is still passed to deleteEvent.
			try {
				 id = Long.parseLong(IDs[0]);
				
				} catch(NumberFormatException nfe) {
		    		 System.out.println("NumberFormatException: " + nfe.getMessage());
		    	}
			db.deleteEvent(id);
		}
	    // Clear Everything!
	    for (i = 0; i < listView.getCount(); i++)
	        listView.setItemChecked(i, false);
	    // get the game id by splitting the spinner string 
		String selectedGame = (String) spinnerGames.getItemAtPosition(spinnerGames.getSelectedItemPosition());
		// Reloads the rows for the game still selected so the deleted events drop out. The game
		// key is the text before the first space of the label.
		if (selectedGame != null)
			fillarray(selectedGame.split(" ")[0]);
		adapter.notifyDataSetChanged();
	    
	    
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit, menu);
		return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId())
        {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Only the games spinner triggers a reload. Its label is split at the first space to get
		// the game id that is passed to fillarray.
		switch (parent.getId()) {

	    case R.id.dataEditSpinner:
			// 1st get this selection
			String getGame = ((String) spinnerGames.getItemAtPosition(position)).split(" ")[0];
			fillarray(getGame);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
