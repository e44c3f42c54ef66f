package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;

public class ReportActivity extends Activity
implements GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener{

	/**
	 * These are static, so every ReportActivity instance shares the colours set by
	 * initialiseColours.
	 */
	static int repHomeColour, repAwayColour; //Full strength colours
	static int repHomeColourHint, repAwayColourHint; //Darker colours
	int homeColour, awayColour;								//Full strength colours
	RelativeLayout pitchLayout;	
	ProgressDialog pd;
	private ProgressBar bar;	
	//Declare db interface
	DatabaseHandler db;
	String gameVenue, gameDate, game_Time, gameName, teamSize;
	String gameNumber, gameOpposition, gameSeason;
	boolean useSquadNos;
	
	String currGame;
	String game_code;
	
	List<SheetRowData> firstHalf = new ArrayList<SheetRowData>();	
	List<SheetRowData> secondHalf = new ArrayList<SheetRowData>();

	public void drawTextView(plotStat cn){			
		//draw a single text view at the coordinate
		//inflate each row			
		View to_add = getLayoutInflater().inflate(R.layout.shot, pitchLayout, false);
		ImageView image = (ImageView) to_add.findViewById(R.id.shotImage);
		// The plain ball is the default. An _icon not in the colour list below keeps it.
		image.setImageResource(R.drawable.ic_ball);
		if (cn._icon.equals("red"))
		{
			image.setImageResource(R.drawable.ic_red_ball_icon);
		}
		if (cn._icon.equals("blue"))
		{
			image.setImageResource(R.drawable.ic_blue_ball_icon);
		}
		if (cn._icon.equals("white"))
		{
			image.setImageResource(R.drawable.ic_blue_white_icon);
		}
		if (cn._icon.equals("green"))
		{
			image.setImageResource(R.drawable.ic_goal);
		}
		TextView tv = (TextView) to_add.findViewById(R.id.shotText);
		pitchLayout.addView(to_add);	
		tv.setText(cn._text);

		//Set the coordinates
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)to_add.getLayoutParams();

		// The cast works because the row was inflated with pitchLayout as its root. The margins
		// place the row relative to pitchLayout's top-left corner.
		mParams.leftMargin = cn._x;
		mParams.topMargin = cn._y;

		to_add.setLayoutParams(mParams);

		//Text colour depends on the half
		if (cn._half.equals("1"))
		{
			// Only half "1" gets white text. Any other half value gets dark grey.
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setTextColor(Color.DKGRAY);
		}
		tv.setGravity(Gravity.CENTER);						
	}		
	
	public void takeSnapShot1()
	{					
		//Save the view as an image
		String bitmapName = "Game_" + gameNumber;		
		String tarDir = "/My Documents/Report Images/";
		// For example, game 3 saves to <filesDir>/My Documents/Report Images/Game_3.jpg. Taking
		// the snapshot again replaces that file.
		String STATFILE = getFilesDir() + tarDir + bitmapName + ".jpg";

		//save the image with name in same directory
		try {			

			String toastString;
			File destDir = new File(getFilesDir() + tarDir);
			try {
				if (!destDir.exists()) {
					destDir.mkdirs();					
				}
			} catch (SecurityException e) {
				// The error is shown but execution continues. If the folder is still missing, the
				// write fails below as FileNotFoundException.
				toastString = e.getMessage() + " No SD Card";
				displayError(toastString);
			}

			View v1 = findViewById(R.id.rep_rlid);
			v1.setDrawingCacheEnabled(true);
			// The capture is taken while the drawing cache is on. The cache is switched off again
			// straight after.
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());

			v1.setDrawingCacheEnabled(false);

			File imageFile = new File(STATFILE);
			OutputStream fout;
			try {
				fout = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
				fout.flush();								
				fout.close();
				toastString = "Image " + bitmapName + " Saved in\nMy Documents\\Report Images";
				displayError(toastString);
			}
			catch (FileNotFoundException e) {
				toastString = e.getMessage() + "File Not Found !!!";
				displayError(toastString);
				e.printStackTrace();
			}
			catch (IOException e) {
				toastString = e.getMessage() + " IO Exception !!!";
				displayError(toastString);
				e.printStackTrace();
			}											
		} catch (Exception e) {
			// Any other exception, such as one from the view or bitmap steps, is reported with
			// this text.
			String toastString = e.getMessage() + " No Storage Available";
			displayError(toastString);
		}				
	}
	
	public void takeListViewSnapShot1(int list)
	{					
		//Save the chosen list view as an image
		String half = "";
		View v1 = findViewById(R.id.rl1st);
		// Values other than 0, 1 and 2 keep rl1st with an empty half label. For example, list 5
		// gives "Game_3 _stats.jpg".
		switch (list)
		{
		case 0:
			v1 = findViewById(R.id.rlall);
			half = "All";
			break;
		case 1:
			v1 = findViewById(R.id.rl1st);
			half = "1st";
			break;
		case 2:
			v1 = findViewById(R.id.rl2nd);
			half = "2nd";
			break;
		}
		
		// For example, list 1 for game 3 gives "Game_3 1st_stats.jpg".
		String bitmapName = "Game_" + gameNumber + " " + half + "_stats" ;		
		String tarDir = "/My Documents/Report Images/";
		String STATFILE = getFilesDir() + tarDir + bitmapName + ".jpg";

		//save the image with name in same directory
		try {			

			String toastString;
			File destDir = new File(getFilesDir() + tarDir);
			try {
				if (!destDir.exists()) {
					destDir.mkdirs();					
				}
			} catch (SecurityException e) {
				toastString = e.getMessage() + " No SD Card";
				displayError(toastString);
			}
			
			v1.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());

			v1.setDrawingCacheEnabled(false);

			File imageFile = new File(STATFILE);
			OutputStream fout;
			try {
				fout = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
				fout.flush();								
				fout.close();
				toastString = "Image " + bitmapName + " Saved in\nMy Documents\\Report Images";
				displayError(toastString);
			}
			catch (FileNotFoundException e) {
				toastString = e.getMessage() + "File Not Found !!!";
				displayError(toastString);
				e.printStackTrace();
			}
			catch (IOException e) {
				toastString = e.getMessage() + " IO Exception !!!";
				displayError(toastString);
				e.printStackTrace();
			}											
		} catch (Exception e) {
			String toastString = e.getMessage() + " No Storage Available";
			displayError(toastString);
		}				
	}
	
	public void LoadPlotSavedGame()
	{
		SharedPreferences sharedPref = getSharedPreferences(
				"PrefsFile", Activity.MODE_PRIVATE);
		// With no saved game, the number is 0 and gameNumber becomes "0".
		int saved_game_no = sharedPref.getInt("saved_game", 0);
		gameNumber =""+ saved_game_no;
		homeColour =  sharedPref.getInt("HomeColourInt", 0xfff0f8ff);
		awayColour =  sharedPref.getInt("AwayColourInt", 0xfff0f8ff);

		//Get all the info on this game
		Game game;
		game = db.getAGame(""+saved_game_no);				
		// String concatenation turns a null getter result into the text "null", so these fields
		// are never null.
		gameName = ""+game.getGameName();
		gameOpposition = ""+game.getOpposition();
		gameVenue = ""+game.getVenue();			
		gameSeason = ""+game.getWeather();
		gameDate = ""+game.getDate();
		game_Time = ""+game.getTime();
		teamSize = ""+game.getTeamSize();
		game_code = ""+game.getCode();										
	}

	public void initialiseColours()
	{		
		SharedPreferences sharedPref = getSharedPreferences(
				"PrefsFile", Activity.MODE_PRIVATE);
		int saved_game_no = sharedPref.getInt("saved_game", 0);
		gameNumber =""+ saved_game_no;
		// The fallback colour is used when no colour has been saved under that key.
		repHomeColour =  sharedPref.getInt("HomeColourInt", 0xfff0f8ff);
		repAwayColour =  sharedPref.getInt("AwayColourInt", 0xfff0f8ff);

		repAwayColourHint = colChange(repAwayColour);	
		repHomeColourHint = colChange(repHomeColour);	
	}

	//Darkens a colour by scaling its brightness to 60%
	public int colChange(int changeColour)
	{		
		float[] colours = new float[3];
		Color.colorToHSV(changeColour, colours);
		// Only the HSV value is scaled, so hue and saturation stay the same. For example, a value
		// of 1.0 becomes 0.6. HSVToColor returns a fully opaque colour, so any alpha in the input
		// is dropped.
		colours[2] = colours[2] * (float) 0.6;			
		int argb = Color.HSVToColor(colours);

		return argb;		
	}
	
	private void getPlotStatsByHalf() //adds the plotstats for each half to the map
	{		
		List<plotStat> plotStats = 
				new ArrayList<plotStat>(Common.getCommonPlotStatsByHalf(getApplicationContext(), currGame, 
						"summary", useSquadNos));
		List<plotStat> plotStatsLines = new ArrayList<plotStat>();

		//draw them all onto the canvas
		if (plotStats == null)
		{ //No stats
		}
		else
		{									
			//Draw the plotstats first for each half		
			//redraw the text views as well
			for (plotStat cn : plotStats)
			{
				//check for lines to draw
				if (cn._endX == 99999)
				{
					//draw a text view
					drawTextView(cn);
				} else {
					// Any stat whose _endX is not the 99999 marker is treated as a line. All lines
					// go to one DrawLines view, not one view each.
					plotStatsLines.add(cn);
				}
			}

			//add one drawlines view covering all the line stats on the pitch
			DrawLines lines;
			lines = new DrawLines(this, plotStatsLines);
			//Now add everything to the rl
			RelativeLayout pitchRL = (RelativeLayout) findViewById(R.id.rep_rlid);									
			pitchRL.addView(lines);			
		}									
	}
	   
	private void createDetailedSheet(List<SheetRowData> firstHalf, List<SheetRowData> secondHalf, List<String> teamListData, String columnsToAdd)
    {			
    	// For example, currGame "3" gives <filesDir>/My Documents/Game_3_stats.xls.
    	String STATFILE = getFilesDir() + "/My Documents/Game_" + currGame +"_stats.xls";		
    	
    	int colA = 0, colB = 0, colC = 0, colD = 0;
    	int rowIndex=0;
    	String toastText;
    	
    	String headA = "Stat"; // get column header names
    	String headB = "Sub-stat";
    	String headC = "Count";
    	String headD = "Players";
    	
    	//Team list details sheet
    	int teamListSheetRowIndex = 0;
    	int teamListColA = 0, teamListColB = 0, teamListColC = 0, teamListColD = 0, teamListColE = 0, teamListColF = 0;
    	
    	String teamListheadA = "No."; 
    	String teamListheadB = "Name"; 
    	String teamListheadC = "Goals"; 
    	String teamListheadD = "Assists"; 
    	String teamListheadE = "Passes"; 
    	String teamListheadF = "Tackles"; 
    	
    	HSSFWorkbook wb = new HSSFWorkbook();
    	wb.getCreationHelper();
    	
    	// Sheet order in the file follows creation order: Detailed Stats first, then Player Stats.
    	HSSFSheet sheet = wb.createSheet("Detailed Stats");
    	HSSFSheet teamListSheet = wb.createSheet("Player Stats");
    	
    	HSSFRow row = sheet.createRow(rowIndex);
    	HSSFCell cell = row.createCell(0);
    	cell.setCellValue(headA);

    	cell = row.createCell(1);
    	cell.setCellValue(headB);

    	cell = row.createCell(2);
    	cell.setCellValue(headC);

    	cell = row.createCell(3);
    	cell.setCellValue(headD);
    	
    	
    	//first half stats - loop round and display each log entry
    	//create first half row
    	HSSFRow rowFirst = sheet.createRow((short)rowIndex);
    	HSSFCell cell_1 = rowFirst.createCell(0);
    	cell_1.setCellValue("First Half");
    	//Now merge the cell 
    	sheet.addMergedRegion(new CellRangeAddress( rowIndex,//first row
    			rowIndex,//last row  (0-based)
    			0,//first column (0-based)
    			3//last column  (0-based)
    			));    	
    	//Next line
    	rowIndex++;
    	
    	if (headA.length()>colA) colA = headA.length();
    	if (headB.length()>colB) colB = headB.length();
    	if (headC.length()>colC) colC = headC.length();
    	if (headD.length()>colD) colD = headD.length();
    	
    	rowIndex++;
    	
    	for (int i=0;i<firstHalf.size();i++)
    	{ // write each log entry
    		SheetRowData cn = firstHalf.get(i);
    		HSSFRow rowa = sheet.createRow(rowIndex);
        	HSSFCell cella = rowa.createCell(0);
        	cella.setCellValue(cn._tag1);

        	HSSFCell cellb = rowa.createCell(1);
        	cellb.setCellValue(cn._tag2);

        	HSSFCell cellc = rowa.createCell(2);
        	cellc.setCellValue(cn._tag3);

        	HSSFCell celld = rowa.createCell(3);
        	celld.setCellValue(cn._tag4);
        	
        	if (cn._tag1.length()>colA) colA = cn._tag1.length();
        	if (cn._tag2.length()>colB) colB = cn._tag2.length();
        	if (cn._tag3.length()>colC) colC = cn._tag3.length();
        	if (cn._tag4.length()>colD) colD = cn._tag4.length();
        	
        	rowIndex++; //increment the row to display the next                	
    	}
    	
    	//second half stats - loop round and display each log entry
    	//create second half row
    	HSSFRow rowSecond = sheet.createRow((short)rowIndex);
    	HSSFCell cell_2 = rowSecond.createCell(0);
    	cell_2.setCellValue("Second Half");
    	//Now merge the cell 
    	sheet.addMergedRegion(new CellRangeAddress( rowIndex,//first row
    			rowIndex,//last row  (0-based)
    			0,//first column (0-based)
    			3//last column  (0-based)
    			));    	
    	//Next line
    	rowIndex++;

    	for (int i=0;i<secondHalf.size();i++)
    	{ // write each log entry
    		SheetRowData cn = secondHalf.get(i);
    		HSSFRow rowa = sheet.createRow(rowIndex);
        	HSSFCell cella = rowa.createCell(0);
        	cella.setCellValue(cn._tag1);

        	HSSFCell cellb = rowa.createCell(1);
        	cellb.setCellValue(cn._tag2);

        	HSSFCell cellc = rowa.createCell(2);
        	cellc.setCellValue(cn._tag3);

        	HSSFCell celld = rowa.createCell(3);
        	celld.setCellValue(cn._tag4);
        	
        	rowIndex++; //increment the row to display the next                	
    	}
    	
    	// Widths are in 1/256ths of a character, with one character of padding. For example,
    	// "Sub-stat" (8) gives 9*256 = 2304. Widths are taken from the headers and first-half rows
    	// only.
    	sheet.setColumnWidth(0, (colA+1)*256);
    	sheet.setColumnWidth(1, (colB+1)*256);
    	sheet.setColumnWidth(2, (colC+1)*256);
    	sheet.setColumnWidth(3, (colD+1)*256);

    	//Now create individual team list sheet
    		String[] headers = columnsToAdd.split(";");
		// write the header row
    	HSSFRow teamListSheetRow = teamListSheet.createRow(teamListSheetRowIndex);
    	// Layout of the Player Stats sheet: column 0 is No., column 1 is Name, then each stat
    	// takes a merged pair: Goals 2-3, Assists 4-5, Passes 6-7, Tackles 8-9.
    	HSSFCell cella = teamListSheetRow.createCell(0);
	    	cella.setCellValue(teamListheadA);

	    	HSSFCell cellb = teamListSheetRow.createCell(1);
	    	cellb.setCellValue(teamListheadB);
	    	//Each stat header spans two columns (1st and 2nd half)
	    	teamListSheet.addMergedRegion(new CellRangeAddress( 
	    			teamListSheetRowIndex,//first row
	    			teamListSheetRowIndex,//last row  (0-based)
	    			2,//first column (0-based)
	    			3//last column  (0-based)
	    			));    	

	    	teamListSheetRow.createCell(2);
	    	addCellValue(wb, teamListSheetRow, 2, teamListheadC);
	    	teamListSheet.addMergedRegion(new CellRangeAddress( 
	    			teamListSheetRowIndex,//first row
	    			teamListSheetRowIndex,//last row  (0-based)
	    			4,//first column (0-based)
	    			5//last column  (0-based)
	    			));    	

	    	teamListSheetRow.createCell(4);
	    	addCellValue(wb, teamListSheetRow, 4, teamListheadD);
	    	teamListSheet.addMergedRegion(new CellRangeAddress( 
	    			teamListSheetRowIndex,//first row
	    			teamListSheetRowIndex,//last row  (0-based)
	    			6,//first column (0-based)
	    			7//last column  (0-based)
	    			));    	

	    	teamListSheetRow.createCell(6);
	    	addCellValue(wb, teamListSheetRow, 6, teamListheadE);
		teamListSheet.addMergedRegion(new CellRangeAddress( 
    			teamListSheetRowIndex,//first row
    			teamListSheetRowIndex,//last row  (0-based)
    			8,//first column (0-based)
    			9//last column  (0-based)
    			));    	

	    	teamListSheetRow.createCell(8);
	    	addCellValue(wb,teamListSheetRow, 8, teamListheadF);
	    	
	    //Now loop through and add cells for the extra columns
	    for (int i=0;i<headers.length;i++)
	    {
	    	//merge two columns for every 'columns to add' header
	    	teamListSheet.addMergedRegion(new CellRangeAddress( 
	    			teamListSheetRowIndex,//first row
	    			teamListSheetRowIndex,//last row  (0-based)
	    			i*2+10,//first column (0-based)
	    			i*2+11//last column  (0-based)
	    			));   
			// Extra headers continue the pairing from column 10. Header 0 uses 10-11 and header 1
			// uses 12-13.
			addCellValue(wb, teamListSheetRow, i*2 + 10, headers[i]);
	    }
    	if (teamListheadA.length()>teamListColA) teamListColA = teamListheadA.length();
    	if (teamListheadB.length()>teamListColB) teamListColB = teamListheadB.length();
    	if (teamListheadC.length()>teamListColC) teamListColC = teamListheadC.length();
    	if (teamListheadD.length()>teamListColD) teamListColD = teamListheadD.length();
    	if (teamListheadE.length()>teamListColE) teamListColE = teamListheadE.length();
    	if (teamListheadF.length()>teamListColF) teamListColF = teamListheadF.length();
	    	
    	
    	//Next line
    	teamListSheetRowIndex++;
    	//1st half 2nd half row for merged cells
    	teamListSheetRow = teamListSheet.createRow(teamListSheetRowIndex);

    	sheet.addMergedRegion(new CellRangeAddress( 
    			teamListSheetRowIndex,//first row
    			teamListSheetRowIndex,//last row  (0-based)
    			0,//first column (0-based)
    			1//last column  (0-based)
    			));  

    	for (int i=0;i<4;i++)
    	{
        	// This fills the 1st/2nd labels under the four fixed stats, in columns 2 to 9.
        	addCellValue(wb, teamListSheetRow, i*2 + 2, "1st");
        	addCellValue(wb, teamListSheetRow, i*2 + 3, "2nd");
    	}
        	
	    //Now loop through and add cells for the extra columns
        if (headers.length>0)
        {        	    	
	        for (int i=0;i<headers.length;i++)
	        {
	        	addCellValue(wb, teamListSheetRow, i*2 + 10, "1st");
	        	addCellValue(wb, teamListSheetRow, i*2 + 11, "2nd");
	        }
        }
    	
    	//Write the data
    	teamListSheetRowIndex = 2;

    	// Data starts at row 2, under the header row (0) and the 1st/2nd row (1).
    	for (int j=0;j<teamListData.size();j++)
    	{ // write each log entry
    		String cn = teamListData.get(j);
    		// Each line is placed item by item into the column of the same index. Lines must
    		// therefore already follow the header layout: No., Name, then 1st and 2nd values per
    		// stat. String.split drops trailing empty items, so "7;Smith;1;" yields three cells.
    		String[] lineItems = cn.split(";");
    		    		
    		HSSFRow rowa = teamListSheet.createRow(teamListSheetRowIndex);
    		
    		//now loop through pulling out the relevant items
    		for (int i=0;i<lineItems.length;i++)
    		{
        		// Only the name column is left aligned, and it is the only data column that can
        		// widen its width.
        		if (i == 1)
        		{
    				addCellValueLeft(wb, rowa, i, lineItems[i]);
    	        	if (lineItems[i].length()>teamListColB) teamListColB = lineItems[i].length();
        		} else {    			
    				addCellValue(wb, rowa, i, lineItems[i]);
        		}
    		}

        	
        	teamListSheetRowIndex++; //increment the row to display the next                	
    	}
    
        // Both columns of a stat pair share the width of that stat's header. For example,
        // "Assists" (7) gives 8*256 = 2048 for columns 4 and 5.
        teamListSheet.setColumnWidth(0, (teamListColA+1)*256);
        teamListSheet.setColumnWidth(1, (teamListColB+1)*256);
        teamListSheet.setColumnWidth(2, (teamListColC+1)*256);
        teamListSheet.setColumnWidth(3, (teamListColC+1)*256);
        teamListSheet.setColumnWidth(4, (teamListColD+1)*256);
        teamListSheet.setColumnWidth(5, (teamListColD+1)*256);
        teamListSheet.setColumnWidth(6, (teamListColE+1)*256);
        teamListSheet.setColumnWidth(7, (teamListColE+1)*256);
        teamListSheet.setColumnWidth(8, (teamListColF+1)*256);
        teamListSheet.setColumnWidth(9, (teamListColF+1)*256);
    	
    	//Save
        try {
			File destDir = new File(getFilesDir() + "/My Documents");
			try {
				if (!destDir.exists()) {
					destDir.mkdirs();					
				}
			} catch (SecurityException e) {
				toastText = e.getMessage() + " Writing xls";
				displayError(toastText);
			}
    		// Create the dir & file if needed        				
    		File myFile = new File(STATFILE);
    		myFile.mkdirs();    		
    		myFile.delete();

    		//create the file in the dir
    		if (myFile.createNewFile()) {
    			// Both branches write the same way, so the workbook is written whether or not
    			// createNewFile reports a new file.
    			FileOutputStream fOut = new FileOutputStream(myFile);
    			wb.write(fOut);
    			fOut.close();
    		} else {
	    		// Create write to file
    			FileOutputStream fOut = new FileOutputStream(myFile);
    			wb.write(fOut);
    			fOut.close();    				
    		}
    		toastText = "xls created in " + STATFILE;    		
    		displayError(toastText);    		

    	} catch (Exception e) {
    		// Any failure in creating or writing the file is reported with this suffix instead of
    		// being thrown.
    		toastText = e.getMessage() + " in writeStats"; //Toast to warn
    		displayError(toastText);
    	}

    }
	
	public void addCellValue(HSSFWorkbook wb, HSSFRow row, int i, String text)
	{
		//Style the value, centre aligned
	    	CellUtil.setAlignment(CellUtil.createCell(row, i, text), wb, (short) 2); 
	}
	
	public void addCellValueLeft(HSSFWorkbook wb, HSSFRow row, int i, String text)
	{
		//Style the value, left aligned
	    	CellUtil.setAlignment(CellUtil.createCell(row, i, text), wb, (short) 1); 
	}

	//Code for removing any unused progress dials	
	public void onPause(){ 
		super.onPause();  
		//Dismiss any progress dialog to avoid window leaks
		if(pd!=null&&pd.isShowing()){ 
			pd.dismiss(); 
			// Setting pd to null also keeps BackgroundTask.onPostExecute from calling runUIStuff,
			// because that step runs only while pd is non-null and showing. So a pause during
			// loading skips the UI update.
			pd=null; 
		} 
	}  
 
	//Bar methods;
	
	private class ProgressTask extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			super.onPreExecute();			
			bar.setVisibility(View.VISIBLE);
		}

		protected Void doInBackground(final Void... params) {
			// doInBackground only starts this thread and returns at once. onPostExecute therefore
			// runs while the bar is still filling, not after it reaches 100.
			Thread t = new Thread() {
				public void run() {
					int jumpTime = 0;

			        while(jumpTime < 100) 
			        {
			            try {
			                // The bar moves 5 every 200 ms, so 100 is reached after 20 steps,
			                // about 4000 ms.
			                sleep(200);
			                jumpTime += 5;
			                bar.setProgress(jumpTime);
			            }
			            catch(InterruptedException e)
			            {
			                // An interrupt skips this step's increment but does not end the loop.
			                e.printStackTrace();
			            }
			        }   
				}
			};
			t.start();

			return null;
		}

		protected void onPostExecute(Void result) {	
			// ShowTeamStats runs 700 ms after onPostExecute, whatever the bar has reached by then.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					ShowTeamStats();					
				}
			}, 700);
		}
	}

	private class BackgroundTask extends AsyncTask<String, Void, Object> {
		
		protected void onPreExecute() {
	          // The dialog is indeterminate and cannot be cancelled by the user. It stays up until
	          // onPostExecute or onPause dismisses it.
	          pd = ProgressDialog.show(ReportActivity.this, "Working..", "Loading Reports...", true,
	                  false);
	          super.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(String... arg0) {
    		// Both generators run off the UI thread, before the 1500 ms pause that keeps the
    		// dialog visible.
    		generateDetailedStatsHtmlIfNotExist();        		
    		generateTeamListDetailHtmlIfNotExist();
			
		    //wait briefly so the progress dialog is seen
			try { Thread.sleep(1500); } catch (InterruptedException e1) {	e1.printStackTrace(); }

			return "replace this with your data object";
		}
		@Override
		protected void onPostExecute(Object result) {
		    // A finishing activity gets no UI work and no dialog dismissal at all.
		    if(!ReportActivity.this.isFinishing())
		    {	//Only stop processing if not closed
		        // dismiss the dialog showing the progress
	            if (pd != null && pd.isShowing()) {
	            	runUIStuff();
	                pd.dismiss();
	            }	            	
				super.onPostExecute(result);
		    }
		}
	}
	
}
