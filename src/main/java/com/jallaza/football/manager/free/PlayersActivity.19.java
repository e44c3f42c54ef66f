package com.jallaza.football.manager.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

// This file is an excerpt of a larger class. It covers the event-tile dialogs: the help and
// circle menus, tile colouring, and the creation and dragging of default event tiles.
// Members used here but declared elsewhere in the class:
//   public static boolean isDark(int color)
//   public String getNameFromNum(String num)
//   private void setshowTilesHelp(Boolean result)
//   private void setLockTiles(Boolean result)
//   public Long getPlayerTime(String player)
//   public void setPlayerTime(String player, Long time)
//   public void edit_cust_stats(View vIn, int custButton, boolean cust)
//   public double getSquare(int index, String coordinate)
//   public void handleTileClick(int value)
//   public void addCustomTiles(Boolean reset)
//   public void addAdditionalEventTiles(Boolean reset)
//   public void resizeTVs(RelativeLayout layout)
//   public void resizeTVtext(RelativeLayout layout, double scale)
//   public void resetIconsToStandard(String[] fouls)
//   public String[] buildCustMenu()
//   public int showCustPopup(View v1)
//   public void updateGameStat(GameStat gameStat)
public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback {

	public static String font = "fonts/trebuc.ttf";

	String currPlayer = "";

	Boolean iconToastShown = false;
	Boolean isMoved = false;

	Dialog statsDialog = null;

	float buttNumOnlySize;

	float tile_font_size;

	float font_size;

	DatabaseHandler db;

	private int _xDelta;

	private int _yDelta;

	ViewGroup root;

	boolean tileLongClicked = false;

	int Measuredwidth;

	int Measuredheight;

	Boolean showTilesHelp;

	Boolean lockTiles;

	boolean useHaptic;

	boolean Home_DeadBall;

	boolean Away_DeadBall;

	@SuppressWarnings("deprecation")
	public void showTilesHelp() {

		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.circle_menu);
		// The dialog takes 95% of the measured width and 85% of the measured height. The help text
		// position below is worked out from the same figures.
		dialog.getWindow().setLayout(((int) (Measuredwidth*0.95)), ((int) (Measuredheight*0.85))); //set layout
		TextView title = (TextView) dialog.findViewById(R.id.circleMenuTitle);
		TextView player = (TextView) dialog.findViewById(R.id.circleMenuPlayer);

		RelativeLayout al = (RelativeLayout) dialog.findViewById(R.id.circleRL);

		final CheckBox lock = (CheckBox) dialog.findViewById(R.id.circleDialogCheck);
		int locItem = Resources.getSystem().getIdentifier("btn_check_material_anim", "drawable", "android");
		lock.setButtonDrawable(locItem);

		dialog.show();
		// The translucent background is applied after show() and replaces the theme's opaque one.
		dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);

		lock.setChecked(lockTiles);
		lock.setTextColor(Color.WHITE);

		title.setText("Event Tiles");
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.buttNumOnlySize);
		player.setText(this.currPlayer);
		player.setTextColor(Color.WHITE);

		String helpInfo = "";
		helpInfo = helpInfo + "Events Tiles Help" + "\n" + "\n";
		helpInfo = helpInfo + "Rearrange Event tiles by dragging" + "\n" + "\n";
		helpInfo = helpInfo + "Select lock to prevent false moves" + "\n" + "\n";
		helpInfo = helpInfo + "Tap top right Icon to add custom stats" + "\n" + "\n";
		helpInfo = helpInfo + "Tap bottom right to exit without selection" + "\n" + "\n";
		helpInfo = helpInfo + "Drag custom stat tiles to top left to remove" + "\n" + "\n";
		helpInfo = helpInfo + "Tap bottom left icon to reset to default" + "\n" + "\n";
		helpInfo = helpInfo + "" + "\n" + "\n";
		helpInfo = helpInfo + "Tap this text to dismiss help" + "\n";
		helpInfo = helpInfo + "Tap Events at top to redisplay help" + "\n";

		final TextView textView = new TextView(this);
		Typeface type = Typeface.createFromAsset(getAssets(), font);
		textView.setTypeface(type);
		textView.setText(helpInfo);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.font_size);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Measuring with 0,0 (unspecified) gives the text's natural size, which is needed before
		// it is placed.
		textView.measure(0, 0);
		double tvWidth = textView.getMeasuredWidth() / 2;

		// This centres the text within the dialog's width. With Measuredwidth 1000 the dialog is
		// 950 wide, so text 400 wide gets a left margin of 475 - 200 = 275.
		double x1 = ((Measuredwidth*0.95) / 2) - tvWidth;
		double y1 = Measuredheight*0.2;

		lp.leftMargin = (int) x1;
		lp.topMargin = (int) y1;
		al.addView(textView, lp);
		textView.setGravity(Gravity.CENTER);

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing help by tapping clears the preference, so later menus no longer open
				// it automatically.
				setshowTilesHelp(false);
				dialog.dismiss();
			}
		});
	}

	// This function is used to build the circular menu on button press //
	public void buildCircleDialog(final int iconsToAdd,final String[] fouls, String menuTitle) {

		this.statsDialog = new Dialog(this, android.R.style.Theme_Light);
		this.statsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.statsDialog.setContentView(R.layout.circle_menu);
		this.statsDialog.getWindow().setLayout(((int) (Measuredwidth*0.95)), ((int) (Measuredheight*0.85))); //set layout
		TextView title = (TextView) this.statsDialog.findViewById(R.id.circleMenuTitle);
		TextView player = (TextView) this.statsDialog.findViewById(R.id.circleMenuPlayer);
		final TextView playerTime = (TextView) this.statsDialog.findViewById(R.id.circleMenuPlayerTime);

		ImageView addIcon = (ImageView) this.statsDialog.findViewById(R.id.circleAddIcon);
		ImageView refreshIcon = (ImageView) this.statsDialog.findViewById(R.id.circleRefreshIcon);
		ImageView exitIcon = (ImageView) this.statsDialog.findViewById(R.id.circleExitIcon);

		final RelativeLayout al = (RelativeLayout) this.statsDialog.findViewById(R.id.circleRL);

		final CheckBox lock = (CheckBox) this.statsDialog.findViewById(R.id.circleDialogCheck);

		final SeekBar seekBar = (SeekBar) this.statsDialog.findViewById(R.id.textSizeSeekBar);
		seekBar.setMax(10);

		// The saved value is restored before the listener is attached, so restoring it neither
		// rewrites the preference nor resizes text.
		seekBar.setProgress(getSavedProgress());

		int locItem = Resources.getSystem().getIdentifier("btn_check_material_anim", "drawable", "android");
		lock.setButtonDrawable(locItem);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress=0;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				//track progress
				progress = progresValue;
				// Saved on every change, so the next dialog opens at the same size.
				setSavedProgress(progresValue);
				// Progress 0–10 maps to a text scale of 1.0–2.0. For example, progress 3 gives
				// 1.3.
				double newScale = ((double) progress/10) + 1;
				resizeTVtext(al, newScale);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if (checked) {
					setLockTiles(true);
				} else {
					setLockTiles(false);
				}
			}
		});


		this.statsDialog.show();
		this.statsDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);

		lock.setChecked(lockTiles);
		lock.setTextColor(Color.WHITE);

		exitIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statsDialog.dismiss();
			}
		});
		refreshIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addDefaultTiles(iconsToAdd, fouls, true);
			}
		});
		addIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tiles are unlocked before custom stats are added, so new tiles can be dragged
				// into place.
				setLockTiles(false);
				lock.setChecked(false);
				buildCustMenu();
				showCustPopup(v);
			}
		});
		// Default, custom and additional tiles are added first, and their text is sized once all
		// of them are in the layout.
		addDefaultTiles(iconsToAdd, fouls, false);
		addCustomTiles(false);
		addAdditionalEventTiles(true);
		title.setText(menuTitle);
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.buttNumOnlySize);

		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTilesHelp();
			}
		});

		player.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTilesHelp();
			}
		});

		player.setText(getNameFromNum(this.currPlayer));
		player.setTextColor(Color.WHITE);
		player.setGravity(Gravity.CENTER);
		// Player time is kept in milliseconds and shown in whole minutes. For example, 5,400,000
		// ms shows 90 min.
		Long gameTime = getPlayerTime(this.currPlayer)/ 60000;
		playerTime.setText(gameTime + " min");
		playerTime.setTextColor(Color.WHITE);
		playerTime.setGravity(Gravity.CENTER);

		playerTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LayoutInflater li = LayoutInflater.from(PlayersActivity.this);
				View promptsView = li.inflate(R.layout.prompts, null);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayersActivity.this);
				alertDialogBuilder.setView(promptsView);
				final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
				userInput.setText("" + getPlayerTime(PlayersActivity.this.currPlayer)/ 60000);
				alertDialogBuilder.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						String input = userInput.getText().toString();
						Long time = 0L;
						try {
							time = Long.parseLong(input);
							// Entered minutes are stored as milliseconds. On unparsable input the
							// stored time is left unchanged and the label shows 0.
							setPlayerTime(PlayersActivity.this.currPlayer, time*60000);
						} catch(NumberFormatException ex){
						}
						playerTime.setText("" +time);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
		resizeTVs(al);
		// Help opens last, as a separate dialog over the finished menu.
		if(this.showTilesHelp) showTilesHelp();

	}
	
	
	private int getSavedProgress(){
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile", 0);
		int savedProgress = sharedPref.getInt("defaultProgress", 0); 
		return savedProgress;	
	}

	private void setSavedProgress(int progress){
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile", 0);
		SharedPreferences.Editor editor1 = sharedPref.edit();		
		editor1.putInt("defaultProgress", progress);
		editor1.apply();
	}

	// color the tiles
	@SuppressWarnings("deprecation")
	public void formatTileColour(TextView textView, int i, boolean cust){
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile", 0);
		String custEventColour;
		if(cust){
			custEventColour = sharedPref.getString("custStatColour"+ i, "DarkOrange"); 
		}else{
			custEventColour = sharedPref.getString("tile" + i, "DarkOrange");
		}
		Resources r = getResources();
		// The stored name must match a colour resource in this package. getIdentifier returns 0
		// otherwise, and getColor then throws.
		final int picId = r.getIdentifier(custEventColour, "color", "com.jallaza.football.manager.free");
		final int title_color = r.getColor(picId);
		// The default DarkOrange leaves the white tile untinted with black text. Any other choice
		// is tinted.
		if(custEventColour.equals("DarkOrange")){
			textView.setBackgroundResource(R.drawable.tile_white);
			textView.setTextColor(Color.BLACK);
		}else{
			textView.setBackgroundResource(R.drawable.tile_white);
			setTileColour(textView, title_color);
		}
	}
	
	// color the buttons
	@SuppressWarnings("deprecation")
	public void formatButtonColour(Button button, int i, boolean cust){
		SharedPreferences sharedPref = getSharedPreferences("PrefsFile", 0);
		String custEventColour;
		if(cust){
			custEventColour = sharedPref.getString("custStatColour"+ i, "DarkOrange"); 
		}else{
			custEventColour = sharedPref.getString("tile" + i, "DarkOrange");
		}
		Resources r = getResources();
		final int picId = r.getIdentifier(custEventColour, "color", "com.jallaza.football.manager.free");
		final int title_color = r.getColor(picId);
		if(custEventColour.equals("DarkOrange")){
			button.setBackgroundResource(R.drawable.tile_white1);
			button.setTextColor(Color.BLACK);
		}else{
			button.setBackgroundResource(R.drawable.tile_white1);
			setButtonColour(button, title_color);
		}
	}
	
	// This function is used to colour the button icon
	public void setButtonColour(Button button, int colour) {
		// MULTIPLY over a white background yields the chosen colour itself. The text switches to
		// white when that colour is dark, so it stays readable.
		PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY);
		Drawable d_yellow = button.getBackground();
		d_yellow.setColorFilter(colourFilter);
		if (isDark(colour)) {
			button.setTextColor(Color.WHITE);
		} else {
			button.setTextColor(Color.BLACK);
		}

	}
	// This function is used to colour the textview icon
	public void setTileColour(TextView tv, int colour) {
		PorterDuffColorFilter colourFilter = new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY);
		Drawable d_yellow = tv.getBackground();
		d_yellow.setColorFilter(colourFilter);
		if (isDark(colour)) {
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setTextColor(Color.BLACK);
		}

	}

	public void addDefaultTiles(int iconsToAdd,final String[] fouls, Boolean reset) {

		final RelativeLayout al = (RelativeLayout) this.statsDialog.findViewById(R.id.circleRL);

		//its easier to use a boolean for dead balls as can be used in on-touch and add view
		Boolean deadTile = false;

		// remove all tiles (if any) if being reset
		if (reset) {
			// A reset clears every child of the layout, custom and additional tiles included,
			// before the default tiles are rebuilt.
			if ((al.getChildCount()) > 0) {
				al.removeAllViews();
				resetIconsToStandard(fouls);
				resizeTVs(al);
			}
		}

		if (iconsToAdd > 0) {
			int index = 0;
			for (int j = 0; j < iconsToAdd; j++) {
				final int k=j;	

				// index always equals j here. fouls must hold at least iconsToAdd entries, and the
				// same index picks the default square.
				final String currStat = fouls[index];
				final TextView textView = new TextView(this);
				Typeface type = Typeface.createFromAsset(getAssets(), font);
				textView.setTypeface(type);
				// Each space becomes a line break, and the tile is held at exactly two lines. A
				// name with two or more spaces loses its third line and anything after it.
				textView.setText(fouls[index].replaceAll(" ", "\n"));
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tile_font_size);

				textView.setHint(k+"");

				//change the colour of the tiles by position
				switch (j) {
				case 0:
					formatTileColour(textView, j,false);
					break;
				case 1:
					formatTileColour(textView, j,false);
					break;
				case 2:
					formatTileColour(textView, j,false);
					break;
				case 3:
					formatTileColour(textView, j,false);
					break;
				case 4:
					formatTileColour(textView, j,false);
					break;
				case 5:
					formatTileColour(textView, j,false);
					break;
				case 6:
					formatTileColour(textView, j,false);
					break;
				case 7:
					formatTileColour(textView, j,false);
					break;
				case 8:
					formatTileColour(textView, j,false);
					break;
				case 9:
					textView.setBackgroundResource(R.drawable.tile_yellow);
					textView.setTextColor(Color.BLUE);
					break;						
				case 10: 
					textView.setBackgroundResource(R.drawable.tile_red);
					break;
				case 11:
					formatTileColour(textView, j,false);
					break;
				case 12: 
					formatTileColour(textView, j,false);
					deadTile = true;
					break;
				case 13:
					formatTileColour(textView, j,false);
					deadTile = true;
					break;
				default:
					textView.setBackgroundResource(R.drawable.tile_blue);
					break;
				}

				textView.setPadding(3, 3, 3, 3); //add padding to the text view
				textView.setMaxLines(2); //keep the tiles two lines high
				textView.setMinLines(2); //keep the tiles two lines high

				// listener to edit tiles
				textView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v){
						// Editing by long press works only while tiles are locked. Unlocked tiles
						// are for dragging.
						if(PlayersActivity.this.lockTiles){
							edit_cust_stats(v, k, false);
							PlayersActivity.this.tileLongClicked = true;
							if (PlayersActivity.this.useHaptic) {
								v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
							}
						}
						return false;
					}
				});

				// listener to touch / move
				textView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						final int X = (int) event.getRawX();
						final int Y = (int) event.getRawY();

						TextView tv = (TextView)v;
						// The hint holds the tile's position index, set when the tile was created.
						// It is parsed back here as the value passed to handleTileClick, and it
						// falls back to 0 when it does not parse.
						String tvHint = tv.getHint().toString();  

						int custNum = 0;
						if(tvHint != null){
							try{
								custNum = Integer.parseInt(tvHint);
							} catch(NumberFormatException ex){
							}
						}
						// ACTION_DOWN stores the offset between the finger and the tile's top-left
						// margin, so ACTION_MOVE can set margin = finger - offset and the tile
						// follows without jumping. For example, a finger at raw x 300 on a tile
						// with leftMargin 250 gives an offset of 50, and moving the finger to 340
						// puts the margin at 290.
						switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN:
							RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
							PlayersActivity.this._xDelta = X - mParams.leftMargin;
							PlayersActivity.this._yDelta = Y - mParams.topMargin;
							PlayersActivity.this.isMoved = false;

							break;
						case MotionEvent.ACTION_UP:
							// A long press on a locked tile opens the editor and sets
							// tileLongClicked. The UP that ends that press only clears the flag,
							// so it does not also record an event.
							if (PlayersActivity.this.tileLongClicked) {
								PlayersActivity.this.tileLongClicked = false;
							} else {
								// A locked tile acts as a button: a tap records the event and
								// closes the menu.
								if(PlayersActivity.this.lockTiles){
									if (PlayersActivity.this.useHaptic) {
										v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
									}
									handleTileClick(custNum);
									statsDialog.dismiss();
								}
								else{
									// On an unlocked tile, a drag saves the new margins as the
									// tile's position, keyed by its stat name. A tap without
									// movement still records the event.
									if(PlayersActivity.this.isMoved){ //Save position to db
										GameStat gameStat = new GameStat();
										gameStat._stat=currStat;
										gameStat._val1 = (X - PlayersActivity.this._xDelta) + ""; 
										gameStat._val2 = (Y - PlayersActivity.this._yDelta) + ""; 
										gameStat._val3 = 1 + ""; 
										updateGameStat(gameStat);
										// The position toast appears at most once per activity
										// instance.
										if(!PlayersActivity.this.iconToastShown){ //make sure we only show this toast once!
											Common.shortToast(PlayersActivity.this, PlayersActivity.this.root, "Tile Position Updated");
											PlayersActivity.this.iconToastShown = true;
										}
									} else { //was just a click...so record event
										handleTileClick(custNum);
										statsDialog.dismiss();
									}
								}
							}

							break;
						case MotionEvent.ACTION_POINTER_DOWN: //unused
							break;
						case MotionEvent.ACTION_POINTER_UP: //unused
							break;
						case MotionEvent.ACTION_MOVE:
							// Moves are ignored while tiles are locked, so a tap cannot shift a
							// tile.
							if (PlayersActivity.this.lockTiles) { 
								break;
							} else {
								RelativeLayout.LayoutParams layoutParams =
										(RelativeLayout.LayoutParams)v.getLayoutParams();
								layoutParams.leftMargin = X - PlayersActivity.this._xDelta;
								layoutParams.topMargin = Y - PlayersActivity.this._yDelta;
								v.setLayoutParams(layoutParams);
								PlayersActivity.this.isMoved =true;
							}
							break;
						}
						v.invalidate();
						// Returning false lets the view's own touch handling run, which is what
						// detects the long press for the long-click listener.
						return false;
					}
				});
				// The tile is measured before placement so its size is known when it is added.
				textView.measure(0, 0);

				// retrieve the saved x / y values (otherwise goes to top left corner)
				GameStat currGameStat = db.getAGameStat(currStat);

				double xSaved = 0;
				double ySaved = 0;
				Boolean set = false;
				Boolean xySaved = false;

				if(currGameStat._val1 != null){
					try {
						xSaved = Double.parseDouble(currGameStat._val1); 
						set = true;
					} catch (NumberFormatException e) {
						set = false;
					}
				}
				else{
					set = false;
				}
				if(currGameStat._val2 != null){
					try {
						ySaved = Double.parseDouble(currGameStat._val2);
						xySaved = true;
					} catch (NumberFormatException e) {	
						xySaved = false;
					}

				}


				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// set the x / y position of default
				double x1 = getSquare(index, "x");
				double y1 = getSquare(index, "y");

				// A saved position is used only when _val2 parsed and this is not a reset. A reset
				// always places tiles on the default squares from getSquare, but the stored
				// positions are not cleared.
				if(xySaved && !reset){
					lp.leftMargin = (int) xSaved;
					lp.topMargin = (int)ySaved;
				} 
				else {
					lp.leftMargin = (int) x1;
					lp.topMargin = (int) y1;
				}

				// Dead-ball tiles are built with listeners but only added to the layout when
				// either side has a dead ball.
				if(deadTile && (Home_DeadBall || Away_DeadBall)){
					al.addView(textView, lp);
				}

				if(!deadTile){
					al.addView(textView, lp);
				}

				textView.setGravity(Gravity.CENTER);
				index++;
			}
			resizeTVs(al);
		}
	}
}
