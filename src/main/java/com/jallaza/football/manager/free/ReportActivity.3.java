package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	
	 
	public ArrayList<statDetail> CustomListViewValuesArr1st = new ArrayList<statDetail>(); 
	public ArrayList<statDetail> CustomListViewValuesArr2nd = new ArrayList<statDetail>();
	public ArrayList<statDetail> CustomListViewValuesArrAll = new ArrayList<statDetail>();
	
    CustomAdapterReports adapter1st;
    CustomAdapterReports adapter2nd;
    CustomAdapterReports adapterall;
	
	String currGame;
	boolean useSquadNos;
	boolean useSavedData;
	
	ProgressDialog progress;
	Handler messageHandler = new Handler();
	private GoogleApiClient mGoogleApiClient;
	private Menu optionsMenu;
	ViewGroup root;
	boolean useGoogleDrive;
	DatabaseHandler db;
	
	@Override
	protected void onResume() {
		super.onResume();	
		// The Drive client is built once and reused, then connect is called on every resume.
		// Nothing here runs unless useGoogleDrive is set.
		if(useGoogleDrive){
			if (mGoogleApiClient == null) {
				// Create the API client and bind it to an instance variable.
				// We use this instance as the callback for connection and connection
				// failures.
				mGoogleApiClient = new GoogleApiClient.Builder(this)
				                        .addApi(Drive.API)
				                        .addScope(Drive.SCOPE_FILE)
				                        .addScope(Drive.SCOPE_APPFOLDER)
				                        .addConnectionCallbacks(this)
				                        .addOnConnectionFailedListener(this)
				                        .build();
			}
		    // connect the GoogleApi Client
			mGoogleApiClient.connect();
		}
	
	}
	
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report, menu);
        optionsMenu = menu;
        // Restores the saved check state, because the menu is rebuilt from the resource each time
        // it is created.
        if(useSavedData){menu.findItem(R.id.useSavedData).setChecked(true);}
        return true;	
    }
    
    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
      super.onPrepareOptionsMenu(menu);

      return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        // The Up button navigates one level up in the application structure.
	    	NavUtils.navigateUpFromSameTask(this);
	        return true;
	    case R.id.rateTeam:
	    	Intent rateIntent = new Intent(this, RateListActivity.class);
			startActivity(rateIntent);
	        return true;
	    case R.id.driveFiles:
	    	uploadReports();
	        return true;
	    case R.id.emailConcise:
	    	shareSomeStats();
	        return true;
	    case R.id.emailDetail:
	    	shareAllStats();
	        return true;
	    case R.id.tweetScore:
	    	sendTweet();
	        return true;
	    case R.id.createXML:
	    	runGameXmlReport();
	        return true;
	    case R.id.reportMenuHelp:
	    	show_help();
	        return true;
	    case R.id.selStats:
	    	Intent statsIntent = new Intent(this, StatSelectionListViewActivity.class);
			startActivityForResult(statsIntent,1);
	        return true;
	    // Android does not toggle checkable menu items by itself, so the check mark is flipped
	    // here. The new value is also persisted.
	    case R.id.useSavedData:
	    	if(item.isChecked()){
	    		item.setChecked(false);
	    		setUseSavedData(false);
	    	}else{
	    		item.setChecked(true);
	    		setUseSavedData(true);
	    	}
	        return true;
	    case R.id.reportRefresh:
	    	refreshReports();
	        return true;
	    case R.id.editData:
	        Intent editIntent = new Intent(this, EditActivity.class);
	        startActivity(editIntent);
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * Stores the flag under "useSavedData" in the private "PrefsFile" preferences. apply() writes
	 * asynchronously, but the in-memory useSavedData field changes immediately.
	 */
	private void setUseSavedData(Boolean attack) {
		SharedPreferences Allvalues = getSharedPreferences("PrefsFile", 0); // 0 - for private mode
		useSavedData = attack;
		SharedPreferences.Editor editor = Allvalues.edit();
		editor.putBoolean("useSavedData", attack);
		editor.apply();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        // Request code 1 is the statistics selection screen started from the selStats menu item.
        // Reports are refreshed whether the user confirms or cancels.
        if (requestCode == 1) {     
             if(resultCode == RESULT_OK){  
                refreshReports();
             }
            if (resultCode == RESULT_CANCELED) {    
                refreshReports();
            }
         }
    }
	
	/**
	 * HTML generation runs on a worker thread, and web views and list adapters are touched only
	 * inside runOnUiThread. The progress dialog is dismissed last, after the lists have been
	 * reloaded.
	 */
	public void refreshReports(){
		progress = ProgressDialog.show(this, "Refresh Reports", "Refreshing Data, please wait ...", true);		
		new Thread(new Runnable() {
			@Override
			public void run() {
				generateDetailedStatsHtml();
				generateTeamListDetailHtml();
				runOnUiThread(new Runnable(){
					@Override
					public void run() 
					{
						loadTeamListDetailWebview();
						loadDetailedStatsWebview();
						
						// Each list is cleared and its adapter notified before the lists are
						// reloaded, so an adapter never keeps showing rows that were removed.
						CustomListViewValuesArr1st.clear();
						adapter1st.notifyDataSetChanged();
						CustomListViewValuesArr2nd.clear();
						adapter2nd.notifyDataSetChanged();
						CustomListViewValuesArrAll.clear();
						adapterall.notifyDataSetChanged();
						updateStatsNew("all");
						updateStatsNew("first");
						updateStatsNew("second");
						progress.dismiss();
					}
				});
			}
		}).start();
	}
    
    /**
     * Builds one XML file per game in a fixed order: the header from createEventXML, then PLAYER
     * blocks, then STAT blocks, then the closing tag from finishEventXML. Each writer opens the
     * file itself, so this order is the only thing that keeps the document well formed.
     */
    private void runGameXmlReport(){
    	Boolean dataWritten=false;
		Boolean teamXMLadded = false;
		//get Team and write details
		List<Team> gameTeam = db.getATeam(currGame);
    	
    	if(!gameTeam.isEmpty()){
			createEventXML();
    		for(Team dn:gameTeam) {
    			writeTeamXML(dn);
    		}
    		teamXMLadded = true;
    		dataWritten = true;
    	}else{
    		String toastText = getString(R.string.no_team_list_to_export_); 
			displayError(toastText);
    		
    	}
    	//Event
		List<Event>gameEvents = db.getGameEvents(currGame);
		
		if(!gameEvents.isEmpty()){
			// createEventXML deletes and rewrites the file, so it must run only once. Calling it
			// again here after the team blocks were written would wipe them.
			if(!teamXMLadded){createEventXML();}
			for(Event cn:gameEvents) {
				writeEventXML(cn);
			}
			dataWritten = true;
		}else{
			String toastText = getString(R.string.no_events_to_export_); 
			displayError(toastText);
			
		}
		// If both the team list and the events are empty, nothing was written, so no closing tag
		// is added and no share chooser opens.
		if(dataWritten){finishEventXML();}
    }
    
    /**
     * Starts a new file with the XML declaration and the opening root element. The root is left
     * open on purpose, because later writers append to it and finishEventXML closes it.
     */
    private void createEventXML(){
    	
    	String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame + "_stats.xml";
    	String data =	"<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n";
    	data = data + "<tns:GAMESTATS xmlns:tns=\"http://sites.google.com/site/soccerteamtracker/\" ";
    	data = data +"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ";
    	data = data + "xsi:schemaLocation=\"http://sites.google.com/site/soccerteamtracker/ ";
    	data = data + "http://garr.dl.sourceforge.net/project/soccerteamtracker/stt.xsd\">";
    	
		
		try {
			File destDir = new File(getFilesDir() + "/My Documents");
			//if directory doesn't exist, create it
			try{
				if (!destDir.exists()){destDir.mkdirs();}
			} catch(SecurityException se){
				String toastText = se.getMessage() + " Writing XML"; 
				displayError(toastText);
			}
			 
			File myFile = new File(STATFILE);
			myFile.mkdirs();
			
			//create the file and delete old one first.
			myFile.delete();
			if(myFile.createNewFile()){
				FileOutputStream fOut = new FileOutputStream(myFile);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.write(data+"\r\n");				
				myOutWriter.close();
				fOut.close();
			}else{
				FileOutputStream fOut = new FileOutputStream(myFile);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.write(data+"\r\n");				
				myOutWriter.close();
				fOut.close();
			}
			
		} catch (Exception e) {
			String toastText = e.getMessage() + " in writeStats"; 
			displayError(toastText);
		}
    }
    
    public File getFilesDirOrig() {
		File filesDir = null;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)){
			// We can read and write the media
			filesDir = this.getExternalFilesDir(null);
		} else {
			// Load another directory, probably local memory
			filesDir = Environment.getExternalStorageDirectory();
		}
		return filesDir;
	}
    
    /**
     * Returns the literal "base" when external storage is not mounted. Callers must handle that
     * value.
     */
    public String getFilesAbsoluteDir() {
		String filesDir = "base";
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)){
			// We can read and write the media
			Environment.getExternalStorageDirectory();
			filesDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			// Load another directory, probably local memory
			getFilesDir();
		}
		return filesDir;
	}
    
    /**
     * This overrides Context.getFilesDir, so every getFilesDir() call in this activity uses it.
     * When external storage is mounted it returns the shared external storage root. Otherwise it
     * returns the app's external files directory. Export paths therefore look like <root>/My
     * Documents/Game_<currGame>_stats.xml.
     */
    @Override
    public File getFilesDir(){
		File filesDir = null;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)){
			// We can read and write the media
			filesDir = Environment.getExternalStorageDirectory();
		} else {
			// Load another directory, probably local memory
			filesDir = this.getExternalFilesDir(null);
		}
		return filesDir;
    }
    
    /**
     * Appends one STAT block to the game file. Any null event field is written as "-", so every
     * element always has text.
     */
    private void writeEventXML(Event event) {
    	// null fields are written as "-"
    	String game = checkRes(event._game);
    	String half = checkRes(event._half);
    	String time = checkRes(event._time);
    	String player = checkRes(event._player);
    	String eventNo = checkRes(event._event_number);
    	String eventDetail = checkRes(event._event_detail);
    	String data = "\r\n";
    	String data1 = "<STAT>";
		String data2 = "<GAME>" + game + "</GAME>";
		String data3 = "<HALF>" + half + "</HALF>";
		String data4 = "<TIME>" + time + "</TIME>";
		String data5 = "<PLAYER>" + player + "</PLAYER>";
		String data6 = "<EVENT>" + eventNo + "</EVENT>";
		String data7 = "<DETAIL>"+ eventDetail + "</DETAIL>";
		String data8 = "</STAT>"; 
		String data9 = data1+data+data2+data+data3+data+data4+data+data5+data+data6+data+data7+data+data8+data;
    									 
		 
		String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame + "_stats.xml";
				
		try {
			File destDir = new File("/My Documents");
			//if directory doesn't exist, create it
			try{
				if (!destDir.exists()){destDir.mkdirs();}
			} catch(SecurityException se){
				String toastText = se.getMessage() + " Writing XML"; 
				displayError(toastText);
			}
		
			File myFile = new File(STATFILE);
			myFile.mkdirs();
			 
			if(myFile.createNewFile()){				 
				// Append mode, so earlier team and event blocks are kept.
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut,"UTF-8");
				myOutWriter.write(data9);
				myOutWriter.flush();
				myOutWriter.close();
				fOut.close();
			}else{
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut,"UTF-8");		 
				myOutWriter.write(data9);
				myOutWriter.flush();
				myOutWriter.close();
				fOut.close();
			}
			
		} catch (Exception e) {
			String toastText = e.getMessage() + " in writeStats"; 
			displayError(toastText);
		}
	}
    
    /**
     * Maps null to "-". Any other string, including an empty one, is returned unchanged.
     */
    private String checkRes(String string) {
		String res = "-";
    	if(string!=null){res = string;}
		return res;
	}



	/**
	 * Appends one PLAYER block followed by a blank line. NUM comes from the squad number lookup
	 * when useSquadNos is set, and from the shirt number stored on the team row otherwise.
	 */
	private void writeTeamXML(Team team) {
    	String data = ""; //blank line
		 
		String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame + "_stats.xml";
		
				
		try {
			File destDir = new File(getFilesDir() + "/My Documents");
			//if directory doesn't exist, create it
			try{
				if (!destDir.exists()){destDir.mkdirs();}
			} catch(SecurityException se){
				String toastText = se.getMessage() + " Writing XML"; 
				displayError(toastText);
			}
			
			File myFile = new File(STATFILE);
			myFile.mkdirs();
			 
			if(myFile.createNewFile()){				 
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.append("<PLAYER>"+"\r\n");
	 			myOutWriter.append("<GAME>" + team._game + "</GAME>" +"\r\n");
	 			if(!useSquadNos){
	 				myOutWriter.append("<NUM>" + team._shirt_number + "</NUM>"+"\r\n");
	 			}else{
	 				myOutWriter.append("<NUM>" + db.getSquadNum(team._player_name) + "</NUM>"+"\r\n");
	 			}
	 			
	 			myOutWriter.append("<NAME>" + team._player_name + "</NAME>"+"\r\n");
	 			myOutWriter.append("</PLAYER>"+"\r\n");
	 			myOutWriter.append("\r\n");		 
	 						
				myOutWriter.close();
				fOut.close();
			}else{
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.append("<PLAYER>"+"\r\n");
	 			myOutWriter.append("<GAME>" + team._game + "</GAME>" +"\r\n");
	 			if(!useSquadNos){
	 				myOutWriter.append("<NUM>" + team._shirt_number + "</NUM>"+"\r\n");
	 			}else{
	 				myOutWriter.append("<NUM>" + db.getSquadNum(team._player_name) + "</NUM>"+"\r\n");
	 			}
	 			
	 			myOutWriter.append("<NAME>" + team._player_name + "</NAME>"+"\r\n");
	 			myOutWriter.append("</PLAYER>"+"\r\n");
	 			myOutWriter.append(data+"\r\n");
			
				myOutWriter.close();
				fOut.close();
			}
			
		} catch (Exception e) {
			String toastText = e.getMessage() + " in writeStats"; 
			displayError(toastText);
		}
	}
    
    /**
     * Closes the root element and offers the file through a share chooser. If an exception is
     * thrown before the chooser starts, no share happens and only a toast is shown.
     */
    private void finishEventXML(){
    	
    	Intent emailIntent = new Intent(Intent.ACTION_SEND);  		
    	emailIntent.setType("text/plain");
    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.xml_stats_for_game_) + currGame);
		emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.please_find_attached_stats_for_game_) + currGame);		
					
    	String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame + "_stats.xml";
    			
		try {
			File destDir = new File("/My Documents");
			//if directory doesn't exist, create it
			try{
				if (!destDir.exists()){destDir.mkdirs();}
			} catch(SecurityException se){
				String toastText = se.getMessage() + " Writing XML"; 
				displayError(toastText);
			}
		
			File myFile = new File(STATFILE);
			myFile.mkdirs();
			
			if(myFile.createNewFile()){				 
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.append("</tns:GAMESTATS>"+"\r\n");
				myOutWriter.close();
				fOut.close();
				String toastText = "XML for Game " + currGame + " created in My Documents"; 
				displayError(toastText);
				Uri uri = Uri.fromFile(myFile);
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				
			}else{
				FileOutputStream fOut = new FileOutputStream(myFile,true);
				OutputStreamWriter myOutWriter = 
										new OutputStreamWriter(fOut);
				 
				myOutWriter.append("</tns:GAMESTATS>"+"\r\n");				
				myOutWriter.close();
				fOut.close();
				String toastText = "XML for Game " + currGame + " created in My Documents"; 
				displayError(toastText);
				Uri uri = Uri.fromFile(myFile);
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				
			}
			startActivity(Intent.createChooser(emailIntent, "Send email..."));
			
		} catch (Exception e) {
			displayError(e.getMessage() + " in writeStats");
		}	
    }
   	
    /**
     * Posts the toast through messageHandler. That handler was created when the activity was
     * constructed on the main thread, so this method can be called from worker threads such as the
     * one in refreshReports.
     */
    public void displayError(final String errorText) {
    	Runnable doDisplayError = new Runnable() {
    		public void run() {
    			Common.shortToast(ReportActivity.this, root, errorText);
    		}
    	};
    	messageHandler.post(doDisplayError);
    }

}
