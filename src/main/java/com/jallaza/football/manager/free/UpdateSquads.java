/*
 * Screen for paging through squads one at a time and editing, adding and deleting them. currSquad
 * is a 1-based index into squadList, which is reloaded from the database before most uses. Each
 * squad has a database table named after it, so a rename renames the table, a delete drops it and
 * a new squad creates one. Tapping the name field enters edit mode and locks Next, Prev and Delete
 * until Update is pressed. Moving past the last squad adds one with the placeholder name
 * enter_squad_name.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class UpdateSquads extends Activity implements View.OnClickListener{
	TextView numSquads, SquadsCurrNum;
	/**
	 * 1-based: a value of 1 shows squadList.get(0).
	 */
	int currSquad=0;
	EditText result, SquadsET;
	Button buttonFullSquad, SquadsUpdate, SquadsDel, SquadsNext, SquadsPrev, SquadsExit;
	Spinner spinnerSquad;
	TextView textNumber;
	/**
	 * Set by deleteSquadName; updateSquadNameField clears it when currSquad is past the end of the
	 * list.
	 */
	boolean justDeleted;
	final Context context = this;
	String returnValue;
	
	List <String> items = new ArrayList<String>();
	List <Squad> squadList = new ArrayList<Squad>();
	/**
	 * Table names from getAllTables, used to reject a new squad name that matches an existing
	 * table.
	 */
	List <String> tables = new ArrayList<String>();
	ArrayList<Player> mySquad; 

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_squads);

		numSquads = (TextView) findViewById(R.id.numOfSquadsTV);
		SquadsCurrNum = (TextView) findViewById(R.id.currSquadNumTV);

		SquadsET = (EditText) findViewById(R.id.SquadsET);

		SquadsPrev = (Button) findViewById(R.id.SquadsPrevBut);
		SquadsDel = (Button) findViewById(R.id.SquadsDelBut);
		SquadsUpdate = (Button) findViewById(R.id.SquadsAddBut);
		SquadsNext = (Button) findViewById(R.id.SquadsNextBut);
		SquadsExit = (Button) findViewById(R.id.SquadsExitBut);

		// Starts on the first squad before updateSquadNameField reads squadList.get(currSquad-1).
		currSquad = 1;
		SquadsExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UpdateSquads.this.finish();
			}});
		
		SquadsPrev.setOnClickListener(this);
		SquadsNext.setOnClickListener(this);
		SquadsDel.setOnClickListener(this);
		SquadsUpdate.setOnClickListener(this);
		// Tapping the name field goes through onClick, which enters edit mode.
		SquadsET.setOnClickListener(this);

		// Update the squadName
		updateSquadNameField();
		
		fillarray();
	}
	
	/**
	 * For SquadsET it locks the navigation buttons. It reports only the Enter key as handled, so
	 * that key is consumed.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Report the "enter" key as handled
		boolean handled = false;
		switch (v.getId()){
		case R.id.SquadsET:
			disableButtons(true);
		}
			switch(keyCode){
			case KeyEvent.KEYCODE_ENTER:
				handled = true;
				break;
			}
		return handled;
	}

	/**
	 * Replaces squadList and tables with fresh results from the database. Other methods call it
	 * before they index squadList so that currSquad is checked against the current count.
	 */
	public void refreshSquadList(){
      DatabaseHandler db = new DatabaseHandler(this);	
      
      squadList.clear();
      
      squadList = db.getSquadsList();
	  tables = db.getAllTables();
	  
	  db.close();
	}
	
	/**
	 * Fills items with the database's table names, reloading squadList and tables first.
	 */
	private void fillarray(){
		 DatabaseHandler db = new DatabaseHandler(this);	
		
		 items.clear();
		 
         refreshSquadList();
         items = db.getAllTables();
            
         db.close();
	}

	/**
	 * Shows the squad at currSquad-1 together with its position and the total count, but only when
	 * that index is in range. For example, currSquad 3 with two squads leaves the fields as they
	 * were. An empty list resets all three fields to 0 or blank.
	 */
	public void updateSquadNameField() {
		refreshSquadList();
		
		if ((currSquad -1) < squadList.size()){
			if (squadList != null) {
				SquadsET.setText(squadList.get(currSquad-1)._squadName);
			}
			else {
				SquadsET.setText("");
			}
			SquadsCurrNum.setText(currSquad + "");
			if (squadList == null) {
				numSquads.setText("0");
			}
			else {
				numSquads.setText("" + squadList.size());	
			}
		}
		else {
			if (justDeleted) {
				justDeleted = false;
			}
		}
		
		if (squadList.size() == 0) {
			numSquads.setText("" + 0);
			SquadsET.setText("");
			SquadsCurrNum.setText("0");
		}
	}
	
	/**
	 * Inserts a squad named with the placeholder string, creates a table with that name, then
	 * reloads and redisplays the list.
	 */
	public void addNewSquad() {
		DatabaseHandler db = new DatabaseHandler(this);
		
		Squad newSquad = new Squad();
		newSquad.setsquadName(getString(R.string.enter_squad_name));
		
    	// Adding squad to DB
    	db.addSquadName(newSquad);
    	
    	db.createTable(newSquad._squadName);
    	db.close();
    	
    	refreshSquadList();	
    	updateSquadNameField();
	}
	
	
    /**
     * true disables Next, Prev and Delete and turns them cyan; false enables them again and turns
     * them blue.
     */
    public void disableButtons(Boolean state){
    	if (state) {
    		SquadsNext.setEnabled(false);
    		SquadsPrev.setEnabled(false);
    		SquadsDel.setEnabled(false);
    	
    		SquadsNext.setBackgroundResource(R.drawable.btn_cyan);
    		SquadsPrev.setBackgroundResource(R.drawable.btn_cyan);
    		SquadsDel.setBackgroundResource(R.drawable.btn_cyan);
    	}
    	else {
    		SquadsNext.setEnabled(true);
    		SquadsPrev.setEnabled(true);
    		SquadsDel.setEnabled(true);
    	
    		SquadsNext.setBackgroundResource(R.drawable.btn_blue);
    		SquadsPrev.setBackgroundResource(R.drawable.btn_blue);
    		SquadsDel.setBackgroundResource(R.drawable.btn_blue);
    	}
    }

	@Override
	public void onClick(View v) {
		String toastText;
		Toast toast;
		  switch(v.getId()){
		  // Edit mode: marks Update red and locks navigation. If the field holds the placeholder
		  // name, it is cleared so typing starts empty.
		  case R.id.SquadsET:
			  	
              		SquadsUpdate.setBackgroundResource(R.drawable.red);

              		disableButtons(true);
              		
				  	Editable test = SquadsET.getText();
				  	if (test.toString().equals(getString(R.string.enter_squad_name))){
				  		SquadsET.setText(null);
				  	}
			  	
		  break;
		  case R.id.SquadsPrevBut:			
					
              // Will not go below 1; at the first squad it shows a toast instead.
              if(currSquad > 1) {
            	  currSquad--;
            	  updateSquadNameField();
              }
              else {
            	  toastText = getString(R.string.already_at_first_squad_name);
            	  toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
            	  toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0,100);
            	  toast.show();					  		
              }
               updateSquadNameField();			  		  
		  break;
		  case R.id.SquadsDelBut:
				deleteSquadName();
				updateSquadNameField();	
		  break;
		  // Leaves edit mode by restoring the Update colour and the navigation buttons, then saves
		  // the typed name.
		  case R.id.SquadsAddBut:
			  
			  	SquadsUpdate.setBackgroundResource(R.drawable.btn_blue);
			  	disableButtons(false);
			  	
				UpdateSquadName();
				updateSquadNameField();
		  break;
		  
		  case R.id.SquadsNextBut: 
			  String testStr = SquadsET.getText().toString();
			  SquadsNext.requestFocus();
			  // Will not advance while the name is blank or still the placeholder, so each squad
			  // gets a real name before the next one is made.
			  if (testStr.equals(getString(R.string.enter_squad_name)) || testStr.equals("")){
            	  toastText = getString(R.string.please_enter_squad_name);
            	  toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG);
            	  toast.setGravity(Gravity.CENTER|Gravity.CENTER_VERTICAL, 0,100);
            	  toast.show();		
			  }
			  else {	  
    				currSquad++;	
    				
    				// Past the end, it creates the squad: with two squads at position 2, currSquad
    				// becomes 3, and since 2 >= 2, addNewSquad runs.
    				if (currSquad-1 >= squadList.size()) {
    					addNewSquad();					
    				}		
			  }
				refreshSquadList();
				updateSquadNameField();
		  break;
		  }
	}
	
    /**
     * Renames the squad at currSquad, or the last squad if currSquad is past the end. An empty
     * list leaves preEdit as a blank Squad with id 0 and a null name. Blank names, the placeholder
     * and names already used are rejected with a toast. Otherwise the squad row is updated by id
     * and its table is created or renamed.
     */
    private void UpdateSquadName() {
    	DatabaseHandler db = new DatabaseHandler(this);
    	Squad preEdit = new Squad();
    	
    	refreshSquadList();
    	int squadListsize = squadList.size();
    	
    	if (squadListsize > 0) {		
    		if (currSquad > squadListsize) {
    			preEdit = squadList.get((squadListsize-1));
    		}
    		else {
    			preEdit = squadList.get(currSquad-1);
    		}
    	}
    	   
    	Squad squad = new Squad();
    	
    	squad.setID(preEdit._id);
   	
    	String newName = SquadsET.getText().toString();
    	
    	if (newName != null && !newName.equals("") && !newName.equals(getString(R.string.enter_squad_name))){

    		squad.setsquadName(newName);	
    		db.getSquadID(newName); 
			
    		refreshSquadList();
    			
    	    // Collect the names already in use
	        List<String> newItem = new ArrayList<String>();
	
			// Reserved names are the default tables plus every existing table, since the squad's
			// table takes the new name and must not clash with either.
			for ( int i = 0; i < DatabaseHandler.defaultTables.length; i++ ) {
		    	newItem.add(DatabaseHandler.defaultTables[i]);
		    }		
			
			newItem.addAll(tables);
			
        	if (!newItem.contains(newName)) {
        		db.updateSquadName(squad);
        		// A null old name means the squad has no table yet, so one is created instead of
        		// renamed.
        		if (preEdit._squadName == null) {
        			db.createTable(newName);
        		}
        		else {
        			db.renameTable(preEdit._squadName, newName);	
        		}	
        	}	
        	else {
      	  		String toastText = getString(R.string.name_already_used);
      	  		Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG);
      	  		toast.setGravity(Gravity.CENTER|Gravity.CENTER_VERTICAL, 0,100);
      	  		toast.show();	
        	}
        }
        else {
        	// Non-empty here means the name equals the placeholder, so the message asks for a
        	// valid name rather than saying it is blank.
        	if (newName != null && !newName.equals("")) {
        	  String toastText = getString(R.string.please_enter_a_valid_name);
        	  Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG);
        	  toast.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL, 0,100);
        	  toast.show();
        	}
        	else {
          	  String toastText = getString(R.string.name_cannot_be_blank);
          	  Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG);
          	  toast.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL, 0,100);
          	  toast.show();
        	}
        }
    db.close();
	}
    
    /**
     * Deletes the squad whose name is in the text field, looking up its id by that name. It drops
     * the matching table when the name is not empty, then returns to the first squad.
     */
    private void deleteSquadName() {    

    	justDeleted = true;
    	
    	DatabaseHandler db = new DatabaseHandler(this);
        
    	 	String newName = SquadsET.getText().toString();
	    	Squad squad = new Squad();
	    	
	    	squad.setID(db.getSquadID(newName));
	    	squad.setsquadName(newName);
	    	
	    	// Deleting squad from DB
	    	db.deleteSquadName(squad);
	    		    	
	        if (newName != null && !newName.equals("")) {
	        	db.deleteTable(newName);
	        }
    	db.close();
    	
    	currSquad=1;
    	updateSquadNameField();	
	}
    
    /**
     * Shows the bundled squadHelp.htm asset in a WebView inside a dialog with a Close button.
     */
    public void show_help(View view) {
    	WebView webView = new WebView(this);	
	      
		webView.loadUrl("file:///android_asset/help/squadHelp.htm");
	    AlertDialog.Builder dialog = new AlertDialog.Builder( this );
	    dialog.setView(webView);
	    dialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
	        public void onClick( DialogInterface dialog, int id ){
	            dialog.dismiss();
	    }
	    } );
	    dialog.show();
    }
}
