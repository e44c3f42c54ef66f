/*
 * Static helpers shared across the app, with no instance state. They cover colour brightness, help
 * dialogs and custom toasts, and team-size lookup. They also read per-bar settings from
 * SharedPreferences, aggregate per-half stats, and build pitch plot points and event counts from
 * the DatabaseHandler singleton. The rest convert dates and times, launch share and email intents,
 * report storage sizes and write an .ics file. formatToUSDate and formatToUSTime produce yyyyMMdd
 * and HHmm00 strings, which is the shape creategCalLink joins as date + "T" + time.
 */
package com.jallaza.football.manager.free;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Declares API 16 as the target so lint accepts Intent.EXTRA_HTML_TEXT, which sendEmail uses and
 * which that level introduced.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Common {

	/**
	 * Name of the preferences file that getCustBarSettings opens with mode 0 (MODE_PRIVATE).
	 */
	final public static String PREFS_NAME = "PrefsFile";

	/**
	 * The external-storage size methods return this null value when storage is not mounted, so
	 * their callers must handle null.
	 */
	private static final String ERROR = null;
	
	final public static int DARKNESS = 150;
	
	static ArrayList<String> items = new ArrayList<String>();

	/**
	 * Holds the same text as the package declaration above.
	 */
	final public static String APP_NAME = "com.jallaza.football.manager.free";
	
	//Returns the perceived brightness of the colour
	public static int brightness(int color) {
		float[] colours = new float[3];
		final int[] rgb = new int[] { Color.red(color),
				Color.green(color), Color.blue(color) };
		// Weighted Euclidean brightness: the weights sum to 1.0, so the result runs from 0 to 255
		// and the int cast truncates it. White gives sqrt(65025 × 1.0) = 255, and pure red gives
		// sqrt(65025 × .241) ≈ 125.2, which becomes 125.
		int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241
				+ rgb[1] * rgb[1] * .691 + rgb[2] * rgb[2]
				* .068);
		Color.colorToHSV(color, colours); 
		return brightness;

	}

	/**
	 * Shows a modal help dialog whose body is a centred TextView sized in dip, with one neutral
	 * button that only dismisses it. It then recolours the title divider.
	 */
	public static void helpDialog(Context context, String message, float font_size_small) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Both calls set the same icon slot on the builder, so the later setIcon call decides the
		// icon that is shown.
		builder.setIconAttribute(android.R.attr.alertDialogIcon);
		builder.setIcon(R.drawable.ic_help);
		builder.setTitle(context.getString(R.string.help));

		TextView myMsg= new TextView(context);
		myMsg.setText(message);

		// The value 1 is Gravity.CENTER_HORIZONTAL.
		myMsg.setGravity(1);
		myMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_size_small);
		// setPadding takes raw pixels, unlike the dip text size above, so the padding does not
		// scale with screen density.
		myMsg.setPadding(10, 15, 15, 10);

		builder.setView(myMsg);
		builder.setNeutralButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which){
				dialog.dismiss();
			}
		});
		// The divider can only be looked up after show() because the dialog's views do not exist
		// until then.
		Dialog d = builder.show();

		//change color of dividers
		int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		View divider = d.findViewById(dividerId);
	 	if(divider != null) divider.setBackgroundResource(R.color.CornflowerBlue);


	}

	/**
	 * Maps a team-size label to its on-field player count by comparing it with each entry of the
	 * teamSizes array. Indexes 0–8 and 16–19 give 11; indexes 9, 10, 20 and 22 give 7; indexes
	 * 11–13 and 21 give 9; indexes 14–15 give 8. The array is fetched again for every comparison,
	 * the match is exact and case-sensitive, and a null label throws NullPointerException.
	 */
	public static int numOfPlayersOnTeam(Context context, String teamSize) {

		//On field size
		int size = 0;
		// The array must hold at least 23 entries. Each check overwrites size, so if two entries
		// share a label, the later index wins. A label that matches nothing returns 0.
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[0])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[1])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[2])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[3])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[4])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[5])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[6])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[7])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[8])) { size = 11; } 
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[9])) { size =  7; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[10])) { size = 7; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[11])) { size = 9; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[12])) { size = 9; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[13])) { size = 9; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[14])) { size = 8; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[15])) { size = 8; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[16])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[17])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[18])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[19])) { size = 11; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[20])) { size =  7; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[21])) { size = 9; }
		if (teamSize.equals(context.getResources().getStringArray(R.array.teamSizes)[22])) { size = 7; }

		return size;

	}


	/**
	 * Reads three keys suffixed with the bar number; bar 3, for example, reads custBarHome3,
	 * custBarAway3 and custBarEnable3. Keys that were never saved fall back to "Not Set", "Not
	 * Set" and false, so a new bar comes back disabled.
	 */
	public static CustomBar getCustBarSettings(Context context, int bar) {

		SharedPreferences sharedPref = context.getSharedPreferences(PREFS_NAME, 0);

		//Build custom bar as object
		CustomBar customBar = new CustomBar();
		customBar.setBarNum(bar);
		customBar.setHomeBar(sharedPref.getString("custBarHome" + bar, "Not Set"));
		customBar.setAwayBar(sharedPref.getString("custBarAway" + bar, "Not Set"));
		customBar.setEnabled(sharedPref.getBoolean("custBarEnable" + bar, false));

		return customBar;


	}

	/**
	 * Chooses which per-half fields to add up from the exact lowercase label "all", "first" or
	 * "second". With home 2 and 3 and away 1 and 0, "all" gives max 6, home 5 and away 1, while
	 * "first" gives 3, 2 and 1. Any other label leaves the three stat fields as the constructor
	 * set them.
	 */
	public static ListDataObjectOut calListData(String half, ListDataObjectIn dataIn) {

		ListDataObjectOut dataOut = new ListDataObjectOut();

		dataOut.setStatName(dataIn.statName);

		if (half.equals("all")) {

			// statMax is always statHome + statAway for the chosen span.
			dataOut.statMax = dataIn.homeStat1st + dataIn.homeStat2nd + dataIn.awayStat1st + dataIn.awayStat2nd;
			dataOut.statHome = dataIn.homeStat1st + dataIn.homeStat2nd;
			dataOut.statAway = dataIn.awayStat1st + dataIn.awayStat2nd;

		}
		if (half.equals("first")) {

			dataOut.statMax = dataIn.homeStat1st + dataIn.awayStat1st;
			dataOut.statHome = dataIn.homeStat1st;
			dataOut.statAway = dataIn.awayStat1st;

		}
		if (half.equals("second")) {

			dataOut.statMax = dataIn.homeStat2nd + dataIn.awayStat2nd;
			dataOut.statHome = dataIn.homeStat2nd;
			dataOut.statAway = dataIn.awayStat2nd;


		}

		return dataOut;

	}


/**
 * Returns a new drawable on each call, filled with bgcolor and outlined in brdcolor, so callers
 * never share one instance.
 */
public static GradientDrawable backgroundWithBorder(int bgcolor, int brdcolor) {
		
		
	    //corner radius, applied to the left-hand corners only
	    int radius = 2;
	    
	    GradientDrawable gdDefault = new GradientDrawable();
	    gdDefault.setColor(bgcolor);
	    // The stroke width is in pixels.
	    gdDefault.setStroke(2, brdcolor);
	    // The array holds x,y radius pairs for the top-left, top-right, bottom-right and
	    // bottom-left corners in that order, so only the first and last pairs are non-zero.
	    gdDefault.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius });
		
		return gdDefault;
	}

	/**
	 * Builds an HTML anchor to a calendar template URL whose start and end are the same instant,
	 * so the event has no length. The arguments go in as given, so callers must pass text that
	 * already suits a URL. A yyyyMMdd date and HHmmss time give
	 * dates=yyyyMMddTHHmmss/yyyyMMddTHHmmss.
	 */
	public static String creategCalLink(String event, String date, String time, String details, String location)
	{
		String link = "<a href=\"http://www.google.com/calendar/event?action=TEMPLATE" +
				"&text=" + event + "&dates=" + date + "T" + time + "/" + date + "T" + time +
				"&details=" + details + "&location=" + location + "\">Add to gCal</a>";

		return link;

	}

	/**
	 * Collects plot points for one game by querying every event code from 1002 to 1047 inclusive,
	 * one database call per code, so the list is ordered by code and then by the order the
	 * database returns. A detail with three ";" fields becomes a point, and one with five fields
	 * becomes a line with an end point. Other field counts are skipped.
	 */
	public static List<plotStat> getCommonPlotStatsByHalf(Context context, String gameNumber, String detail, Boolean squadNumbers)
	{
		Boolean processStat = false;

		DatabaseHandler db = DatabaseHandler.getInstance(context);

		//List of stats to plot
		List<plotStat> plotStats = new ArrayList<plotStat>();

		Boolean plotIt = false;

		//event codes to plot
		for (int i = 1002; i <=1047; i++)
		{

			// The code is passed to the database as its decimal string, such as "1023".
			List<Event> halfEvents = db.getEventsbyHalf(gameNumber, i + "");

			//Loop through all
			for (Event cn : halfEvents)
			{
				String Event1 = cn.getEventDetail();
				String half = "1";
				String player, playerName, playerInitials, eventAcro = "", initials, textToPlot;
				int eventX = 0, eventY = 0, endEventX = 0, endEventY = 0;

				//Create array being 0,1,2 (x,y,half)
				String[] eventDetails = Event1.split(";");

				//Event with a single position
				if (eventDetails.length == 3)
				{
					processStat = true;

					if (processStat) {

						String[] eventFields = eventDetails[0].split(" ");

						if (processStat) {

							//Get player name
							player = cn.getPlayer();
							// With squadNumbers set, the name from getPlayer is replaced by the
							// squad name before initials are derived.
							playerName = db.getPlayer(gameNumber, player);

							//If selected, use squad numbers. 
							if (squadNumbers) { playerName = db.getSquadName(player); }

							//Get their initials
							playerInitials = db.getInitials(playerName);

							//If they have initials initialise as name, else set to squad number
							if (playerInitials.equals("")) { initials = player; }
							else { initials = playerInitials; }

							// The icon depends only on the event code; codes missing from
							// translateShotsEvent come back with the "xxxxx" text.
							plotIcon icon = translateShotsEvent(i);


							//Translate findings into correct format

							//Build event acro
							for (int j = 0; j < eventFields.length; j++) { eventAcro = eventAcro + eventFields[j].charAt(0); }

							// x for shot
							try { eventX = Integer.parseInt(eventDetails[0]); }
							catch(NumberFormatException nfe) {}

							//y for shot
							try { eventY = Integer.parseInt(eventDetails[1]); }
							catch(NumberFormatException nfe) {}

							//Half 
							if (eventDetails[2] != null) { half = eventDetails[2]; }

							//Full detail plots the event name and the player's initials
							if (detail.equals("full"))
							{
								//Events without their own text use the acronym of the event
								if (icon._text.equals("xxxxx")) { textToPlot = eventAcro + "\n" + initials; }
								else { textToPlot = icon._text + "\n" + initials; }
							}
							else { textToPlot = initials; }

							plotStat stat = new plotStat();

							stat.setIcon(icon.getIcon());
							stat.setText(textToPlot);
							stat.setX(eventX);
							stat.setY(eventY);
							stat.setHalf(half);
							// The single-position branch sets both end coordinates to 99999,
							// whereas the five-field branch stores parsed end points, so this
							// value sets point stats apart from line stats.
							stat.setendX(99999);
							stat.set_endY(99999);

							//Add to list of moves
							plotStats.add(stat);

							plotIt = true;

						}


						processStat = false;

					}


				}

				//Event with a start and an end position
				if (eventDetails.length == 5) 
				{
					processStat = true;

					if (processStat) {

						String[] eventFields = eventDetails[0].split(" ");

						if (processStat) {

							//Get player name
							player = cn.getPlayer();
							playerName = db.getPlayer(gameNumber, player);

							//If selected, use squad numbers. 
							if (squadNumbers) { playerName = db.getSquadName(player); }

							//Get their initials
							playerInitials = db.getInitials(playerName);

							//If they have initials initialise as name, else set to squad number
							if (playerInitials.equals("")) { initials = player; }
							else { initials = playerInitials; }

							plotIcon icon = translateShotsEvent(i);


							//Translate findings into correct format

							//Build event acro
							for (int j = 0; j < eventFields.length; j++) { eventAcro = eventAcro + eventFields[j].charAt(0); }

							// x for shot
							try { eventX = Integer.parseInt(eventDetails[0]); }
							catch(NumberFormatException nfe) {}

							//y for shot
							try { eventY = Integer.parseInt(eventDetails[1]); }
							catch(NumberFormatException nfe) {}

							// x2 for shot
							try { endEventX = Integer.parseInt(eventDetails[3]); }
							catch(NumberFormatException nfe) {}

							//y2 for shot
							try { endEventY = Integer.parseInt(eventDetails[4]); }
							catch(NumberFormatException nfe) {}

							//Half 
							if (eventDetails[2] != null) { half = eventDetails[2]; }

							//Full detail plots the event name and the player's initials
							if (detail.equals("full"))
							{
								//Events without their own text use the acronym of the event
								if (icon._text.equals("xxxxx")) { textToPlot = eventAcro + "\n" + initials; }
								else { textToPlot = icon._text + "\n" + initials; }
							}
							else { textToPlot = initials; }

							plotStat stat = new plotStat();

							stat.setIcon(icon.getIcon());
							stat.setText(textToPlot);
							stat.setX(eventX);
							stat.setY(eventY);
							stat.setHalf(half);
							stat.setendX(endEventX);
							stat.set_endY(endEventY);

							//Add to list of moves
							plotStats.add(stat);

							plotIt = true;

						}


						processStat = false;

					}
				}

			}

		}

		// Returns an empty list when no event in the range matches either field count.
		return plotStats;

	}

	/**
	 * Starts from "xxxxx" for both text and icon and overrides them for the fourteen listed codes.
	 * 1025, for example, gives text "G(hd)" with icon "green", while 1030 keeps both defaults.
	 */
	private static plotIcon translateShotsEvent(int event) {

		plotIcon icon = new plotIcon();
		icon.setText("xxxxx");
		icon.setIcon("xxxxx");


		switch(event)
		{
		case 1002:
			icon.setText("C");
			icon.setIcon("blue");
			break;
		case 1023:
			icon.setText("G(df)");
			icon.setIcon("green");
			break;
		case 1024:
			icon.setText("G(p)");
			icon.setIcon("green");
			break;
		case 1025:
			icon.setText("G(hd)");
			icon.setIcon("green");
			break;
		case 1026:
			icon.setText("G(k)");
			icon.setIcon("green");
			break;
		case 1027: 
			icon.setText("G(og)");
			icon.setIcon("green");
			break;
		case 1028:
			icon.setText("G(ot)");
			icon.setIcon("green");
			break;
		case 1029:
			icon.setText("G");
			icon.setIcon("green");
			break;
		case 1040:
			icon.setText("C");
			icon.setIcon("green");
			break;
		case 1041:
			icon.setText("S(st)");
			icon.setIcon("white");
			break;
		case 1042:
			icon.setText("W(f)");
			icon.setIcon("red");
			break;
		case 1043:
			icon.setText("Wood");
			icon.setIcon("red");
			break;
		case 1045:
			icon.setText("S(sv)");
			icon.setIcon("blue");
			break;
		case 1047:
			icon.setText("Wide");
			icon.setIcon("red");
			break;
		}

		return icon;


	}

	/**
	 * Inflates cust_toast with root as its parent, sets the ball image and the message, and shows
	 * a LENGTH_LONG toast near the top of the screen. The 300 offset is in pixels.
	 */
	public static void longToast(Context context, ViewGroup root, String toastMessage) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.cust_toast, root);

		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(R.drawable.ball_40);

		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(toastMessage);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.TOP, 0, 300);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();

	}

	/**
	 * Works like longToast but with LENGTH_SHORT, and also cancels the toast early.
	 */
	public static void shortToast(Context context, ViewGroup root, String toastMessage) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.cust_toast, root);

		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(R.drawable.ball_40);

		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(toastMessage);

		final Toast toast = new Toast(context);
		toast.setGravity(Gravity.TOP, 0, 300);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

		// A Handler built with no arguments binds to the calling thread's looper, so this must run
		// on a thread that has one, such as the UI thread. The 1500 ms cancel cuts the toast
		// short.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {public void run() {toast.cancel();}}, 1500);

	}

	/**
	 * Converts a stored dd/MM/yyyy date to the device locale's short date pattern. A null or empty
	 * input is replaced by today in stored form first. If parsing fails, the stack trace is
	 * printed and the current date is formatted instead.
	 */
	public static String formatToLocalDate(Context context, String dateIn) {

		Locale loc = Locale.getDefault();

		// The cast holds because getDateInstance returns a SimpleDateFormat, which makes toPattern
		// available.
		SimpleDateFormat sdfLocal = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, loc);  
		SimpleDateFormat sdfDB = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);	

		String Locpattern = sdfLocal.toPattern();

		if (dateIn == null) { dateIn = sdfDB.format(new Date()); }
		if (dateIn.equals("")) { dateIn = sdfDB.format(new Date()); }

		Date date = new Date();
		try {
			date = sdfDB.parse(dateIn);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The pattern swap must follow the parse, because this one formatter first reads the
		// stored form and then writes the local form.
		sdfDB.applyPattern(Locpattern);

		String s = sdfDB.format(date); 

		return s;


	}

	/**
	 * Reorders dd/MM/yyyy into yyyyMMdd by fixed positions, so "12/34/5678" becomes "56783412".
	 * Any other length is read as dd/MM/yy, so "12/34/56" becomes "563412". Input shorter than 8
	 * characters throws StringIndexOutOfBoundsException.
	 */
	public static String formatToUSDate(Context context, String dateIn) {

		String s;

		if (dateIn.length() == 10) { s = dateIn.substring(6, 10) + dateIn.substring(3, 5) + dateIn.substring(0, 2); }
		else { s = dateIn.substring(6, 8) + dateIn.substring(3, 5) + dateIn.substring(0, 2); }

		return s;

	}

	/**
	 * Turns "HH:mm" into "HHmm00", so "19:45" becomes "194500". Empty input is first set to
	 * "00:00", which gives "000000". Input shorter than 5 characters throws.
	 */
	public static String formatToUSTime(Context context, String timeIn) {

		if (timeIn.equals("")) { timeIn="00:00"; }

		String s = timeIn.substring(0, 2) + timeIn.substring(3, 5);

		return s + "00"; 

	}

	/**
	 * Does the reverse of formatToLocalDate: it parses a locale short date and writes it back as
	 * dd/MM/yyyy. Null or empty input becomes today, and a failed parse falls back to the current
	 * date with a printed stack trace.
	 */
	public static String formatToIeDate(Context context, String dateIn) {

		Locale loc = Locale.getDefault();

		SimpleDateFormat sdfLocal = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, loc);  
		SimpleDateFormat sdfDB = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		String DBpattern = sdfDB.toPattern();

		if (dateIn == null) { dateIn = sdfLocal.format(new Date()); }
		if (dateIn.equals("")) { dateIn = sdfLocal.format(new Date()); }

		Date date = new Date();
		try {
			date = sdfLocal.parse(dateIn);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Like formatToLocalDate, this reuses the parsing formatter for output, so the pattern
		// change has to come after the parse.
		sdfLocal.applyPattern(DBpattern);

		String s = sdfLocal.format(date); 

		return s;

	}

	public static void shareStats(Context context, String file, String subject) {

		String STATFILE = Environment.getExternalStorageDirectory() + "/My Documents/" + file + ".html";

		File myFile;

		try {

			myFile = new File(STATFILE);

			//Send Email of html
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/html");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(myFile));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Soccer Team Tracker Report");
			context.startActivity(Intent.createChooser(emailIntent, "Send Email"));

		} catch (Throwable t) {
			Toast.makeText(context, "Request failed: " + t.toString(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Adds up database counts of the events whose names come from the event_NNNN string resources
	 * for the given game and half. The stat label must match exactly, and an unknown label returns
	 * 0. Each term makes its own resource lookup and database query.
	 */
	public static int calStat(Context context, String stat, String game, String half)
	{
		int returnStat = 0;

		DatabaseHandler db = DatabaseHandler.getInstance(context);

		//Calculate stats here
		if (stat.equals("Away Shot")) 
		{
			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1030)) + 
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1031)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1032)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1033)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1034)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1036)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1039)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1044)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1046)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1048)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1051)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1052)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1053)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1054)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1055)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1058)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1059));

		}//end away shots

		if (stat.equals("Away Shot On Target")) 
		{
			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1030)) + 
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1031)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1032)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1033)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1034)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1036)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1039)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1046)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1053)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1058));

		}//end away shots on target

		// Totals 17 event kinds, and "Home Shot On Target" below uses a subset of 11 of them.
		if (stat.equals("Home Shot")) 
		{
			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1023)) + 
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1024)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1025)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1026)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1027)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1029)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1038)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1040)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1041)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1042)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1043)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1045)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1047)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1049)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1050)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1056)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1057)); 

		}//end home shots

		if (stat.equals("Home Shot On Target")) 
		{
			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1023)) + 
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1024)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1025)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1026)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1027)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1029)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1038)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1040)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1045)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1049)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1056));

		}//end home shots on target

		if (stat.equals("Free Conceded")) 
		{

			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1007)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1009)); 

		}

		if (stat.equals("Free Awarded")) 
		{

			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1008)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1010));

		}

		// The four corner stats share codes: 2001 and 2002 make up Awarded, 2051 and 2052 make up
		// Conceded, and Won and Lost regroup the same four codes. So Awarded + Conceded always
		// equals Won + Lost.
		if (stat.equals("Corner Awarded")) 
		{

			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2001)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2002));

		}

		if (stat.equals("Corner Conceded")) 
		{

			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2051)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2052));

		}

		if (stat.equals("Corner Won")) 
		{

			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2001)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2051));

		}

		if (stat.equals("Corner Lost")) 
		{

			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2002)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2052));

		}

		if (stat.equals("Throw Awarded")) 
		{
			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1006)); 
		}

		if (stat.equals("Throw Conceded")) 
		{
			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_1005)); 
		}

		// Throw Won and Lost count codes 2003/2053 and 2004/2054, which differ from the 1006 and
		// 1005 behind Throw Awarded and Conceded.
		if (stat.equals("Throw Won")) 
		{
			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2003)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2053));
		}
		if (stat.equals("Throw Lost")) 
		{
			returnStat = db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2004)) +
					db.getCountOfEvent(game, half, context.getResources().getString(R.string.event_2054));
		}


		return returnStat;

	}

	/**
	 * Shares the body as both the HTML extra and the plain text extra, so receivers that ignore
	 * the HTML one still get the content.
	 */
	public static void sendEmail(Context context, String subject, String body) {

		//Send Email of html
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_HTML_TEXT, body);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(emailIntent, "Send report..."));

	}

	public static void sendHtmlEmail(Context context, String subject, String body) {

		//Send Email of html
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that handle email. Html.fromHtml
		// turns the body into styled text, so the tags are rendered rather than sent raw.
		emailIntent.setType("message/rfc822"); 
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
		context.startActivity(Intent.createChooser(emailIntent, "Send details..."));

	}

	//Used to determine whether first level directory
	//in external memory (SD Card) is available
	public static boolean  externalMemoryAvailable() {
		// Only the fully mounted state counts; read-only media report false.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);    
	}
	//Get the available internal memory size
	public static String  getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory(); 
		StatFs stat = new StatFs(path.getPath());      
		long blockSize = stat.getBlockSize();      
		long availableBlocks = stat.getAvailableBlocks();      
		return formatSize(availableBlocks * blockSize);      
	}
	//Get the total internal memory size
	public static String  getTotalInternalMemorySize()  {
		File path = Environment.getDataDirectory();                              
				StatFs stat = new StatFs(path.getPath());                
				long blockSize = stat.getBlockSize();                  
				long totalBlocks = stat.getBlockCount();                  
				return formatSize(totalBlocks * blockSize);      
	}
	//Get the available external memory size
	public static String  getAvailableExternalMemorySize() {
		// When external storage is not mounted, the method returns ERROR, which is null, instead
		// of measuring.
		if  (externalMemoryAvailable()) {                      
			File path = Environment.getExternalStorageDirectory();                      
			StatFs stat = new  StatFs(path.getPath());                      
			long blockSize = stat.getBlockSize();                      
			long availableBlocks = stat.getAvailableBlocks();                      
			return formatSize(availableBlocks * blockSize);                  
		} else {                      
			return ERROR;                 
		}                      
	}     
	//Get the total external memory size
	public static String  getTotalExternalMemorySize() {
		if  (externalMemoryAvailable()) {                      
			File path = Environment.getExternalStorageDirectory();                      
			StatFs stat = new  StatFs(path.getPath());                      
			long blockSize = stat.getBlockSize();                      
			long totalBlocks = stat.getBlockCount();                      
			return formatSize(totalBlocks * blockSize);                  
		} else {                      
			return ERROR;                  
		}                        
	} 
	//Formats the string size
	public static String  formatSize(long size) {
		String suffix = null;      
		if  (size >= 1024) {          
			suffix = "KB";          
			size /= 1024;          
			if  (size >= 1024) {              
				suffix = "MB";              
				size /= 1024;          
			}      
		}      
		StringBuilder resultBuffer =  new  StringBuilder(Long.toString(size));      
		// Inserts commas from the right every three digits; the offset starts at length − 3 and
		// stops at 0 so no comma leads. For "5242880" this gives offsets 4 and 1, producing
		// "5,242,880".
		int  commaOffset = resultBuffer.length() - 3 ;      
		while  (commaOffset > 0 ) {          
			resultBuffer.insert(commaOffset,  ',' );         
			commaOffset -= 3 ;      
		}      
		if  (suffix !=  null ) resultBuffer.append(suffix);      
		return  resultBuffer.toString();  
	}
	
	/**
	 * Writes a one-event iCalendar file to <external storage>/My Documents/Game <game>.ics and
	 * returns id on success. DTSTART, DTEND and LAST-MODIFIED all take the same time value, and
	 * lines are joined with "\n".
	 */
	public static String writeEventICS(String summary, String id, String time, String location, String game) {
		
		String ical1st = "BEGIN:VCALENDAR\n" + "METHOD:PUBLISH\n" + "VERSION:2.0\n" + "PRODID:-//Soccer Team Tracker//EN\n" + "BEGIN:VEVENT\n" + "SUMMARY:";
		String ical2nd = "UID:";
		String ical3rd = "STATUS:CONFIRMED\n" + "DTSTART:";
		String ical4th = "END:VEVENT\n" + "END:VCALENDAR";
		
		String data = ical1st + summary + "\n" + ical2nd + id + "\n" + ical3rd + time + "\n" + "DTEND:" + time + "\n" + "LAST-MODIFIED:" + time + "\n" + "LOCATION:" + location + "\n" + ical4th;
		
		String STATFILE = Environment.getExternalStorageDirectory() + "/My Documents/" + "Game " + game + ".ics";

		//First check the directory is created, and if not, create it
		try {

			File destDir = new File("/My Documents");
			try {
				if (!destDir.exists()) destDir.mkdirs();
			}
			catch (SecurityException e) { }

			File myFile = new File(STATFILE);
			// The order matters: mkdirs makes the whole path, including the parent folder, then
			// delete removes the leaf so createNewFile can place an empty file there. A file of
			// that name left by an earlier export is deleted first.
			myFile.mkdirs();
			myFile.delete();
			myFile.createNewFile();
			FileOutputStream fileOutputStream = new FileOutputStream(myFile);		
			try {
				// Text is encoded as ISO-8859-1, so characters outside that set are written as
				// replacement characters.
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "iso-8859-1");
				BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
				bufferedWriter.write(data);
				// Closing the BufferedWriter flushes the data through to the file, and the finally
				// block closes the underlying stream even when the write throws.
				bufferedWriter.close();
			} finally {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			// The file could not be written, so no id is returned for it.
			return null;
		}

		return id;

	}

}
