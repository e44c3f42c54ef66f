package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback{

    DatabaseHandler db;
    String currGame, currHalf, currTime;
    
    Button butFor, butGoal, buttonUndo;
    View lastView;

    boolean Possession, gameStart, 
    Home_DeadBall, Away_DeadBall, RecordAssist, DeadBall, tipOff, BallInPlay, gameOn =false;
    boolean home_pass, handleGoal, handleShot, midfield, attack, defence, deadBallHandler;
    Boolean useTiles = false;
    boolean[] savedBooleanStates = new boolean[20];
    boolean lastPossession;

    String playerName = "", eventDetail ="";
    String lastPlayerNum = "", lastPlayerName = "";
    String currPlayer = "";
    int eventType = 0, deadBallTypeInt = 6;  
    int lastEventGroup, eventGroup, menuEventHandled;
 
    boolean useSquadNos;
    AutoResizeTextView textEventView;

    boolean okToDelete, undo;
    boolean activeEvent;
    
    private Handler handler = new Handler();
    Boolean useExtendedMenus;
    List<String> items = new ArrayList<String>();
    
    public void UpdatePlayerField(){	
    	currTime = getTime();
    	eventDetail = "";
    	// playerName is copied before it is replaced, so lastPlayerName is the previous selection.
    	lastPlayerName = playerName;
	
	   	if(useSquadNos){
    		playerName = db.getSquadName(currPlayer);
    	}else{
    		playerName = db.getPlayer(currGame, currPlayer);
    	}
	   	
    	if(!home_pass){
    		// Newlines in names are turned into spaces to keep the event line on a single row.
    		textEventView.setText(" " + currTime + ", " + currPlayer + " - " + playerName.replaceAll("\n", " ") + ",\n");	
    	}else{
    		textEventView.setText(" " + currTime + getString(R.string._passed_to_)+ currPlayer+ " - " + playerName.replaceAll("\n", " ") + ",\n");	
    		// A pass is logged against lastPlayerNum, the passer, not the receiver.
    		data_update(currGame, currHalf, currTime, lastPlayerNum, getResources().getString(R.string.event_777), eventDetail);
    	}
    	
    	// Picking a new player disables undo until another event enables it.
    	buttonUndo.setEnabled(false);
    	buttonUndo.setBackgroundResource(R.drawable.light_blue);
    }
    
   private void showShotsPopup(final View v1) {
	    	lastView = v1;
	        // This local list hides the items field.
	        String[] items = getResources().getStringArray(R.array.footballShots);
	        String titleToShow = "";
	        // With extended menus the title defaults to a home shot. The two buttons below
	        // override it.
	        if(useExtendedMenus){
	        	titleToShow = getString(R.string.home_shot);	
	        }
	
	        switch(v1.getId()) {
	       	case R.id.butFor:
	       		eventType = 1;
	       		titleToShow = getString(R.string.home_shot);
	       		break;
	
	    	case R.id.butGoal:
	   	    	eventType = 1;
	   	    	titleToShow = getString(R.string.away_shot);
	   	        break;
	       }
	
	   	 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	   	 	// Reset so that dismissing the dialog without a choice does not open the score popup.
	   	 	menuEventHandled = 0;
	        builder.setTitle(titleToShow);
	        final ListAdapter adapter = new ArrayAdapter<String>(
	        		this, android.R.layout.select_dialog_item, items);
	   
	        int checkedItem = 0;
	        
	        builder.setSingleChoiceItems(adapter, checkedItem, 
	          new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, 
	            		  int shotNo) {
	                    // Recovery or Turnover runs first, so the Possession checks in the next
	                    // switch see the updated side.
	                    switch(v1.getId()) {       	         	
	                    	case R.id.butFor:
	                    		if (Possession == false){
	                    			Recovery();
	                    		}
	                    		break;   		
	                    	case R.id.butGoal:
	                    		if (Possession == true){
	                    			Turnover();
	                    		}
	                    		break;                   		
	                    }
	                    
	                    switch (shotNo) {
	                    // 99999 marks a goal. The dismiss listener then opens the score popup
	                    // instead of logging an event here.
	                    case 0: //Goal!
	                    	menuEventHandled = 99999;
	                        break;
	                    case 1:
	                    	deadBallHandler = false;
	                    	if (Possession == true){
	                    		// Option 1 sets dead-ball type 5, option 2 sets type 4. Other
	                    		// options keep the previous value.
	                    		deadBallTypeInt = 5;
	                    		handleEvent(1047);
	                    		menuEventHandled = 1047;
	                    	}else{
	                    		deadBallTypeInt = 5;
	                    		handleEvent(1048);
	                    		menuEventHandled = 1048;
	                    	}
	                        break;
	                    case 2:
	                    	if (Possession == true){
	                    		deadBallTypeInt = 4;
	                    		handleEvent(1002);
	                    		menuEventHandled = 1002;
	                    	}else{
	                    		deadBallTypeInt = 4;
	                    		handleEvent(1001);
	                    		menuEventHandled = 1001;
	                    	}
	                        break;
	                    case 3:
	                    	// Options 1 and 3 clear deadBallHandler. Only option 3 without
	                    	// possession sets it again.
	                    	deadBallHandler = false;
	                    	if (Possession == true){
	                    		handleEvent(1071);
	                    		menuEventHandled = 1071;
	                    	}else{
	                    		handleEvent(1072);
	                    		menuEventHandled = 1072;
	                    		deadBallHandler = true;
	                    	}                 	
	                        break;
	                    case 4:
	                    	if (Possession == true){
	                    		handleEvent(1041);
	                    		menuEventHandled = 1041;
	                    	}else{
	                    		handleEvent(1051);
	                    		menuEventHandled = 1051;
	                    	}
	                        break;   
	                     case 5:
	                    	if (Possession == true){
	                    		handleEvent(1045);
	                    		menuEventHandled = 1045;
	                    	}else{
	                    		handleEvent(1046);
	                    		menuEventHandled = 1046;
	                    	}
	                        break;
	                     case 6:
	                    	if (Possession == true){
	                    		handleEvent(1043);
	                    		menuEventHandled = 1043;
	                    	}else{
	                    		handleEvent(1044);
	                    		menuEventHandled = 1044;
	                    	}
	                        break;
	                    }          
	                    dialog.dismiss();
	              }

				
	          });

	  
	        builder.setInverseBackgroundForced(true);
	        AlertDialog alert = builder.create();
	        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (menuEventHandled == 99999){
						handleGoal = true;											
						showScorePopup(lastView);
					}					
				}
			});
	        alert.show();
	    }

     /**
      * With an active event, undo only rolls back in-memory state. Otherwise it falls through to
      * deleting the last stored event.
      */
     public void actionUndo() {
    	if(activeEvent){
    		undo = true;
    		disableUndoButton();
             
    		restoreLastState();
    		
    		activeEvent = false;  
    		invalidateOptionsMenu();
    		
    		Update_Listbox();
    		Handler handler = new Handler();
    		// After 200 ms, deleting is allowed again only while the last stored game is still the
    		// current one.
    		handler.postDelayed(new Runnable() {
    			public void run() {
    					String lastGame = db.getLastGameStr();
    					if(lastGame.equals(currGame)){
    						okToDelete = true;
    						invalidateOptionsMenu();
    					}
    			}
        	}, 200);
    		
    	}else{
    		deleteLastEvents();
    	}
     }
     
     private void contextSelected(View v){
    	if(useExtendedMenus){
    		if(useTiles){
         		buildMainMenu(v);
         	}else{
         		openContextMenu(v);
        	}			
    	}else{
    		// Without extended menus, a tap only marks a pass, and only while in possession.
    		if (Possession == true){
    			home_pass = true;
    		}
    	}
     }

     /**
      * AlertDialog.show() does not block, so UpdateScore and undo = false below run before the
      * user answers. The Yes handler calls UpdateScore again after deleting.
      */
     public void deleteLastEvents() {
    	  Long last = db.getLastEvent();
    	  // Event ids start at 1, so a null or zero result means there is nothing to delete.
    	  if(last != null && last>=1){
    		  
    	    Event event = db.getEventLong(last);
    	   
    	    String time = event._time + "";
    	    String eventNum = event._event_number + "";
    	   
    	    if (event._half != null && event._game!= null && event._game.equals(currGame)){
	    	    if(event._time != null && event._event_number != null){
		    	    new AlertDialog.Builder(this)
		            .setIcon(android.R.drawable.ic_dialog_alert)
		            .setTitle("Delete Stats")
		            .setMessage("Delete Last Stat?" + "\n" + time + ", " + eventNum)
		            .setPositiveButton("Yes", new DialogInterface.OnClickListener()
		            {
		                @Override
		                public void onClick(DialogInterface dialog, int which)
		                {
		                    Long last = db.getLastEvent();
		              
		                    String plotEvents[] = {"1002", "1023","1024", "1025", "1026", "1027", "1028", "1029"};
		                    String plotEventsAndHalves[] = {"1", "2", "1002", "1023","1024", "1025", "1026", "1027", "1028", "1029"};

		                    Event event = db.getEventLong(last);
		                    
		                    int eventsToDelete = 1;
		                    // A four-character _half asks for two deletions. Each one only runs
		                    // when that same event's _half is listed in plotEventsAndHalves.
		                    if(event._half.length()==4){
		                    	eventsToDelete = 2;
		                    }
		                    
		                    for (int i = 1; i <= eventsToDelete; i++){
		                    	List<String> plotEventsHalvesList = Arrays.asList(plotEventsAndHalves);
		                    	if (plotEventsHalvesList.contains(event._half)){
		                    		db.deleteLastEvent();	
		                    	}                    	
		                    }
		                    
		                    last = db.getLastEvent();
		                    if(last != null && last >=1){
		                    	event = db.getEventLong(last);
		                    }
		
		                    List<String> plotEventsList = Arrays.asList(plotEvents);
		                    // If the new last row is a plot event, the row before it is shown
		                    // instead.
		                    if (plotEventsList.contains(event._half)){
		                    	event = db.getEventLong(last-1);
		                    }
		                   
		                    String time = event._time + "";
		                    String eventNum = event._event_number + "";
		                    String textToShow = time + ", " + event._player + ", " + eventNum;
		                    textEventView.setText(textToShow);
		                    UpdateScore();
		                }
		            })
		            .setNegativeButton("No", null)
		            .show();
	    	    }else{
	    	    	//can't get values of last events
	    	        okToDelete = false;
		            invalidateOptionsMenu();
	    	    }
    	    }
    	}
		UpdateScore();
		undo = false;
	}
		
	/**
	 * Slots 0-15 of savedBooleanStates hold one flag each; restoreBools must read back with the
	 * same index for each flag, so change both methods together. Slots 16-19 are unused.
	 */
	private void saveCurrentState(){
		savedBooleanStates[0] = Away_DeadBall;
		savedBooleanStates[1] = RecordAssist;
		savedBooleanStates[2] = DeadBall;
		savedBooleanStates[3] = gameStart;

		savedBooleanStates[4] = Home_DeadBall;
		savedBooleanStates[5] = tipOff;
		savedBooleanStates[6] = BallInPlay;
		savedBooleanStates[7] = gameOn;

		savedBooleanStates[8] = handleGoal;
		savedBooleanStates[9] = handleShot;
		savedBooleanStates[10] = deadBallHandler;
		savedBooleanStates[11] = attack;
		
		savedBooleanStates[12] = defence;
		savedBooleanStates[13] = midfield;
		savedBooleanStates[14] = Possession;
		savedBooleanStates[15] = lastPossession;
	}
	
	public void restoreBools(){	
		Away_DeadBall = savedBooleanStates[0];
		RecordAssist = savedBooleanStates[1];
		DeadBall = savedBooleanStates[2];
		gameStart = savedBooleanStates[3];

		Home_DeadBall = savedBooleanStates[4];
		tipOff= savedBooleanStates[5];
		BallInPlay = savedBooleanStates[6];
		gameOn = savedBooleanStates[7];

		handleGoal = savedBooleanStates[8];
		handleShot = savedBooleanStates[9];
		deadBallHandler = savedBooleanStates[10];
		attack = savedBooleanStates[11];
		
		defence = savedBooleanStates[12];	
		midfield = savedBooleanStates[13];	
		Possession = savedBooleanStates[14];
		lastPossession = savedBooleanStates[15];
	}
	
	/**
	 * Possession is restored from slot 14 and then overwritten by lastPossession, so the pitch
	 * side follows the possession from before the last event.
	 */
	public void restoreLastState(){	
		restoreBools();
		
		Possession = lastPossession;
		if(Possession){
			setPitchHome();
		}else{
			setPitchAway();
		}
		
		eventGroup = lastEventGroup;
		setEventArea(eventGroup);    
	}


}
