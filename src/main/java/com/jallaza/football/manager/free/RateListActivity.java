/*
 * Shows each player of the saved game, plus a "Team Performance" row, beside a rating bar, then
 * closes itself three seconds after showing a toast about the full version. onCreate calls
 * GetTeam, which sets currGame through LoadSavedGame, before it installs RatingAdapter. For each
 * row, getView reads the stored rating for that game using half "500" and the first word of the
 * label. If the stored value does not parse, it falls back to 2.0 and saves that. Moving a bar
 * stores the new rating under the same keys through DatabaseHandler.updatePlayerTime.
 */
package com.jallaza.football.manager.free;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RateListActivity extends ListActivity {
	public static final String PREFS_NAME = "PrefsFile";
    /**
     * When false, each label uses the shirt number from the team row; when true, it uses the
     * number returned by getSquadNum for the player name. It starts as false.
     */
    boolean useSquadNos;
	/**
	 * Saved-game id as a string, set by LoadSavedGame. Every rating read and write in this class
	 * uses it as the game key.
	 */
	String currGame;
	ViewGroup root;
	
	@Override
    public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	
		ArrayList<RowModel> list = new ArrayList<RowModel>();
		
		// GetTeam also sets currGame as a side effect, so it must run before the adapter is
		// attached, because getView reads ratings for that game.
		ArrayList<String> players = GetTeam();
		
		for (String s : players) {
			list.add(new RowModel(s));
		}
	
		setListAdapter(new RatingAdapter(list));
		
		root = (ViewGroup) findViewById(R.id.toast_layout_root);	
		Common.longToast(getApplicationContext(),root,getString(R.string.only_available_in_full_version));
		
        // Handler allows us to execute things later 
	   	Handler handler = new Handler();
	   	
	   	// Wait for the timeToWait to complete before executing run
	   	int timeToWait = 3000;
	   	// Finishes the activity 3000 ms after creation, so the list is visible only while the
	   	// toast is up.
	   	handler.postDelayed(new Runnable(){
	          public void run(){
	       	   finish();
	          }
	        }, timeToWait);
	}

	/**
	 * Returns the RowModel the adapter holds at the given list position.
	 */
	private RowModel getModel(int position) {
		return (((RatingAdapter) getListAdapter()).getItem(position));
	}
	
	class RowModel {	
		String label;
		/**
		 * Default rating, the same 2.0 that getView falls back to when no stored value parses.
		 */
		float rating = 2.0f;
		
		RowModel(String label) {
			this.label = label;
		}
		
		public String toString() {
			return (label);
		}
	}

	class RatingAdapter extends ArrayAdapter<RowModel> {
		RatingAdapter(ArrayList<RowModel> list) {
			super(RateListActivity.this, R.layout.player_rating, list);
		} 
	
		/**
		 * Inflates a row only when there is no view to recycle, and attaches the rating listener
		 * at that point. Every call then rebinds the label, the position tag and the stored
		 * rating.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			parent.setBackgroundResource(R.drawable.parchment_video);
			View row = convertView;
			RatingBar rate = null;	
			final ViewWrapper wrapper;
			
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();		
				row = inflater.inflate(R.layout.player_rating, parent, false);
				wrapper = new ViewWrapper(row);
				row.setTag(wrapper);
				rate = wrapper.getRatingBar();
				
				// Created once per inflated row; because Android reuses rows, the listener must
				// look up its row from the bar's tag rather than capture a position.
				RatingBar.OnRatingBarChangeListener l = new RatingBar.OnRatingBarChangeListener() {
					public void onRatingChanged(RatingBar ratingBar,
															float rating,
															boolean fromTouch) {	
						DatabaseHandler db = new DatabaseHandler(RateListActivity.this);
				
						// The tag holds the position most recently bound by getView, so a recycled
						// row updates the model it currently shows.
						Integer myPosition = (Integer) ratingBar.getTag();
						RowModel model = getModel(myPosition);
						model.rating = rating;								
							
						LinearLayout parent = (LinearLayout) ratingBar.getParent();
						TextView label = (TextView) parent.findViewById(R.id.label);
							
						label.setText(model.toString());
	                    
	                    // The first space-separated token of the label is the player key: "7 :
	                    // Smith" gives "7", and "Team Performance" gives "Team".
	                    String[] player = model.toString().split(" ");
	                    Event event = new Event();
	                    event._game = currGame;
	                    // Writes to the same half value "500" that getView reads ratings from.
	                    event._half = "500";
	                    event._player = player[0];
	                    event._event_detail = "" + rating;
	                    db.updatePlayerTime(event);
	                    db.close();
					}
				};
		
				rate.setOnRatingBarChangeListener(l);
			}
			else {
				wrapper = (ViewWrapper) row.getTag();
				rate = wrapper.getRatingBar();
			}
			
			RowModel model = getModel(position);
			
			wrapper.getLabel().setText(model.toString());
			// Refreshed on every bind, so the shared listener sees this row's current position.
			rate.setTag(new Integer(position));
	
			DatabaseHandler db = new DatabaseHandler(RateListActivity.this);			
			float emptyRating = 2.0f;
			
			if (model.toString() != null) {	
				// Same key derivation as the listener, so reads and writes match: "10 : Jones"
				// looks up player "10".
				String[] numToGet = model.toString().split(" ");
				String rating = db.getTimes(currGame, "500", numToGet[0]);
				
				// A stored "3.5" gives a rating of 3.5. A value that does not parse leaves 2.0 in
				// place and writes 2.0 back, so later reads find a stored number.
				try {
					emptyRating = Float.parseFloat(rating.toString());
				} catch (NumberFormatException e) {
					updatePlayerRating(numToGet[0], "" + emptyRating);
				}
				
				rate.setRating(emptyRating);	                     	
			}
	       	db.close();
			return row;
		}
	}
	
	/**
	 * Stores a rating for one player of the current game under half "500", the same keys that
	 * getView reads back.
	 */
	public void updatePlayerRating(String player, String rating) {
		DatabaseHandler db = new DatabaseHandler(RateListActivity.this);
	    Event event = new Event();
	    event._game = currGame;
	    event._half = "500";
	    event._player = player;
	    event._event_detail = "" + rating;
	    db.updatePlayerTime(event);
	    db.close();
	}
	
	/**
	 * Builds the row labels: first "Team Performance", then one "number : name" entry per team row
	 * of the saved game, in the order getATeam returns them.
	 */
	public ArrayList<String> GetTeam(){
		ArrayList<String> AllPlayers = new ArrayList<String>();
		
		DatabaseHandler db = new DatabaseHandler(this);
		List<Team> team = db.getATeam(LoadSavedGame());
   	
	   	AllPlayers.add("Team Performance");
	   	
	   	for (Team cn : team) {
	   		if (useSquadNos == false) {
	   			AllPlayers.add(cn.getPlayerShirtNum() + " : " + cn.getPlayer_name());
	   		}
	   		else {
	        	String squadNum = db.getSquadNum(cn.getPlayer_name());
	        	AllPlayers.add(squadNum + " : " + cn.getPlayer_name());
	   		}
	   	}
	   	db.close();
		return AllPlayers;
	}
	
   /**
    * Reads the "saved_game" int, defaulting to 0, stores it in currGame, and returns the same
    * value as a string.
    */
   public String LoadSavedGame() {

    	// Restore preferences
      SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
      
    	int saved_game = settings.getInt("saved_game", 0);
    	currGame = "" + saved_game;
      return Integer.toString(saved_game);
   }
}
