package com.jallaza.football.manager.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * Hosts the stats tile dialog. Tiles can be dragged to new positions, and their positions and
 * states are saved through updateGameStat. When lockTiles is true, a tap records an event and a
 * long click opens the tile editor.
 */
public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        AdapterView.OnItemSelectedListener, Shaker.Callback {
    Boolean lockTiles;
    boolean firstCustAdded;
    Dialog statsDialog = null;
    /**
     * Finger offset from the tile margin at ACTION_DOWN. These fields are shared by all tiles, so
     * only one drag is tracked at a time.
     */
    private int _xDelta;
    private int _yDelta;
    private int custResult;
    Boolean isMoved = false;
    float tile_font_size;
    public static String font = "fonts/trebuc.ttf";
    boolean useHaptic;
    Boolean iconToastShown = false;
    ViewGroup root;
    boolean tileLongClicked = false;
    DatabaseHandler db;

    /**
     * Places the custom stat tiles on the circleRL layout of statsDialog at their saved positions,
     * then resizes every tile. statsDialog must already contain that layout.
     */
    public void addCustomTiles(Boolean reset) {

        final RelativeLayout al = (RelativeLayout) statsDialog
                .findViewById(R.id.circleRL);
        String[] allEvents = getResources()
                .getStringArray(R.array.eventsArray);
        ArrayList<GameStat> allSavedStats = db.getAllGameStats();

        String[] savedStats;
        if (allSavedStats.size() > 0) {
            savedStats = new String[allSavedStats.size()];
            int numSavedStats = 0;
            for (GameStat gameStat : allSavedStats) {
                savedStats[numSavedStats] = gameStat._stat;
                numSavedStats++;
            }
        }
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
                MODE_PRIVATE);

        String[] custItems = new String[10];

        for(int i=1; i<=10; i++) {
            CustomStat current = getCustomStat(i);
            custItems[i-1] = current.tileText;
        }

        String[] custItemHints = new String[10];
        for(int i=1; i<=10; i++) {

            custItemHints[i-1] = "cust"+i;

        }



        int y = custItems.length;
        for (GameStat gameStat : allSavedStats) {

            for (int i = 0; i < y; i++) {

                // Saved stats are matched against the names "cust1" to "cust10". A match at index
                // i is custom stat i + 1, and its label is custItems[i].
                if (gameStat._stat.equals(custItemHints[i])) {
                    //find what number custom stat that is
                    final int statToGet = i + 1;

                    GameStat currGameStat = db.getAGameStat("cust" + statToGet);
                    double xSaved = 0.0;
                    double ySaved = 0.0;

                    Boolean isXDouble = false;
                    if (currGameStat._val1 != null) {
                        try {
                            xSaved = Double.parseDouble(currGameStat._val1);
                            isXDouble = true;
                        } catch (NumberFormatException e) {
                            isXDouble = false;
                        }
                    } else {
                        isXDouble = false;
                    }

                    Boolean isYDouble = false;
                    if (currGameStat._val2 != null) {
                        try {
                            ySaved = Double.parseDouble(currGameStat._val2);
                            isYDouble = true;
                        } catch (NumberFormatException e) {
                            isYDouble = false;
                        }
                    } else {
                        isYDouble = false;
                    }

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // Only the y coordinate decides whether the tile is shown. If _val1 does not
                    // parse, x stays 0 and the tile sits at the left edge.
                    if (isYDouble) {

                        String s3 = custItems[i];

                        final int currStatIndex = i + 1;




                        final AutoResizeTextView textView = new AutoResizeTextView(
                                this);
                        Typeface type = Typeface.createFromAsset(getAssets(),
                                font);
                        textView.setTypeface(type);
                        // An empty second line means the label fits on one line. Otherwise the two
                        // parts are joined with a newline. With min and max lines both 2, every
                        // tile keeps the same height.
                        String[] twoLine = formatTwoLines(custItems[i]);
                        if (twoLine[1].equals("")) {
                            textView.setText(custItems[i]);
                        } else textView.setText(twoLine[0]+"\n"+twoLine[1]);

                        textView.setHint("cust" + (i + 1));
                        textView.setTextColor(0xFFFFFFFF);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                tile_font_size);


                            // The true argument selects custom-tile colouring. Added event tiles
                            // pass false and use black text.
                            formatTileColour(textView, i + 1, true);


                        textView.setPadding(3, 3, 3, 3);

                        textView.setMaxLines(2);
                        textView.setMinLines(2);

                        textView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (lockTiles) {
                                    edit_cust_stats(v, currStatIndex, true);
                                    tileLongClicked = true;
                                }
                                return true;
                            }
                        });

                        textView.setOnTouchListener(new View.OnTouchListener() {

                            private String tvHint;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                final int X = (int) event.getRawX();
                                final int Y = (int) event.getRawY();

                                final AutoResizeTextView tv = (AutoResizeTextView) v;
                                String tvHint = tv.getHint().toString();

                                // Tile hints double as database keys. Splitting on "t" puts the
                                // number after the first 't' in the second part: "cust10" gives
                                // "cus" and "10", so custNum is 10. If that part is not a number,
                                // custNum stays 0.
                                String[] custSplit = tvHint.split("t");
                                Boolean custFound = true;
                                // A hint starting with 'e' is routed to handleFixedEvents. Every
                                // other hint, such as "cust4", goes to handleCustEvent.
                                if (tvHint.charAt(0) == 'e') {
                                    custFound = false;
                                } else custFound = true;
                                int custNum = 0;
                                if (custSplit.length > 0 && custSplit[1] != null) {
                                    try {
                                        custNum = Integer.parseInt(custSplit[1]);
                                    } catch (NumberFormatException e) {
                                    }
                                }
                                // Masking removes the pointer index, so secondary-finger events
                                // match the POINTER cases and are ignored.
                                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                    case MotionEvent.ACTION_DOWN:
                                        if (!lockTiles) {
                                            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v
                                                    .getLayoutParams();
                                            // Stores the offset between the finger and the tile's
                                            // top-left margin, so a drag keeps the grab point.
                                            // Touch at raw x 300 on a tile with margin 250 gives a
                                            // delta of 50. A move to 340 then sets the margin to
                                            // 290.
                                            _xDelta = X - mParams.leftMargin;
                                            _yDelta = Y - mParams.topMargin;
                                            isMoved = false;
                                        }
                                        break;
                                    case MotionEvent.ACTION_POINTER_DOWN:
                                        break;

                                    case MotionEvent.ACTION_POINTER_UP:
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        // A long click sets tileLongClicked, so the ACTION_UP that
                                        // ends the same press only clears the flag. Without it,
                                        // editing a tile would also record its event and close the
                                        // dialog.
                                        if (!tileLongClicked) {
                                            if (lockTiles) {
                                                //handle event
                                                if (useHaptic) v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                                if (custFound)
                                                    handleCustEvent(custNum);
                                                else
                                                    handleFixedEvents(custNum);
                                                // Recording an event also closes the stats dialog.
                                                statsDialog.dismiss();
                                            } else {
                                                // When unlocked, a press without a drag still counts
                                                // as a tap. isMoved is cleared on ACTION_DOWN and
                                                // set by any ACTION_MOVE.
                                                if (isMoved) {
                                                    //save stat values to database
                                                    GameStat gameStat = new GameStat();
                                                    gameStat._stat = tvHint;
                                                    // Equals the margins last set by ACTION_MOVE, so the
                                                    // saved position is where the tile was dropped.
                                                    // _val3 "1" marks a placed custom or standard tile.
                                                    gameStat._val1 = "" + (X - _xDelta);
                                                    gameStat._val2 = "" + (Y - _yDelta);
                                                    gameStat._val3 = "1";
                                                    updateGameStat(gameStat);
                                                    // The position toast is shown only once per activity
                                                    // instance.
                                                    if (!iconToastShown) {
                                                        Common.shortToast(PlayersActivity.this, root, "Icon Position Updated");
                                                        iconToastShown = true;
                                                    }
                                                } else {
                                                    //handle event
                                                    if (custFound)
                                                        handleCustEvent(custNum);
                                                    else
                                                        handleFixedEvents(custNum);
                                                    statsDialog.dismiss();
                                                }
                                            }
                                        } else tileLongClicked = false;

                                        break;

                                    case MotionEvent.ACTION_MOVE:
                                        if (!lockTiles) {
                                            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v
                                                    .getLayoutParams();

                                            int[] vLoc = new int[2];
                                            v.getLocationInWindow(vLoc);

                                            v.measure(0, 0);

                                            // Dragging a tile until its window position is within
                                            // half its own size of the top-left corner, on both
                                            // axes, deletes it. It is saved with empty coordinates
                                            // and _val3 "0". addCustomTiles then fails to parse
                                            // the empty _val2 and does not place it again.
                                            if (vLoc[0] < v.getMeasuredWidth() / 2
                                                    && vLoc[1] < v.getMeasuredHeight() / 2) {
                                                // remove view
                                                ((ViewManager) v.getParent())
                                                        .removeView(v);
                                                // save it to database
                                                GameStat gameStat = new GameStat();
                                                gameStat._stat = tvHint;
                                                gameStat._val1 = "";
                                                gameStat._val2 = "";
                                                gameStat._val3 = "0";
                                                updateGameStat(gameStat);

                                            } else {
                                                mParams.leftMargin = X - _xDelta;
                                                mParams.topMargin = Y - _yDelta;
                                                v.setLayoutParams(mParams);
                                            }
                                            isMoved = true;
                                        }
                                        break;
                                }
                                v.invalidate();
                                // Returning false lets the view's own touch handling run as well.
                                // That is what still fires the long-click listener registered
                                // above.
                                return false;
                            }
                        });

                        // measure(0, 0) measures with no size limits. resizeTVs compares
                        // getMeasuredWidth() of the children, so tiles must be measured before
                        // they are added.
                        textView.measure(0, 0);
                        if (isYDouble) {
                            lp.leftMargin = (int) xSaved;
                            lp.topMargin = (int) ySaved;
                            al.addView(textView, lp);
                            textView.setGravity(Gravity.CENTER);
                        }
                    }

                }

            }

        }
        resizeTVs(al);
    }

    /**
     * Places the event tiles stored with _val3 "3" at their saved positions. Each tile's stat name
     * is kept as its hint, and the same hint is used when its position is saved.
     */
    public void addAdditionalEventTiles(Boolean reset) {
        final RelativeLayout al = (RelativeLayout) statsDialog
                .findViewById(R.id.circleRL);
        String[] allEvents = getResources()
                .getStringArray(R.array.eventsArray);
        String[] defaultStatArray = getResources().getStringArray(R.array.fullContextMenu);
        int numOfDefaultTiles = defaultStatArray.length;
        ArrayList<GameStat> allSavedStats = db.addedEventTiles("3");

        String[] savedStats;
        if (allSavedStats.size() > 0) {
            savedStats = new String[allSavedStats.size()];
            int numSavedStats = 0;
            for (GameStat gameStat : allSavedStats) {
                savedStats[numSavedStats] = gameStat._stat;
                numSavedStats++;
            }
        }


        for (final GameStat gameStat : allSavedStats) {


            String[] splitStat = gameStat._stat.split("t");
            final int textIndex;
            if (splitStat.length > 0 && splitStat[1] != null) {
                int tempInt = 999;
                try {
                    tempInt = Integer.parseInt(splitStat[1]);

                } catch (NumberFormatException e) {
                }
                textIndex = tempInt;
            } else textIndex = 999;

            double xSaved = 0.0;
            double ySaved = 0.0;

            Boolean isXDouble = false;
            if (gameStat._val1 != null) {
                try {
                    xSaved = Double.parseDouble(gameStat._val1);
                    isXDouble = true;
                } catch (NumberFormatException e) {
                    isXDouble = false;
                }
            } else {
                isXDouble = false;
            }

            Boolean isYDouble = false;
            if (gameStat._val2 != null) {
                try {
                    ySaved = Double.parseDouble(gameStat._val2);
                    isYDouble = true;
                } catch (NumberFormatException e) {
                    isYDouble = false;
                }
            } else {
                isYDouble = false;
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            if (isYDouble) {

                AutoResizeTextView textView = new AutoResizeTextView(
                        this);
                Typeface type = Typeface.createFromAsset(getAssets(),
                        font);
                textView.setTypeface(type);
                // textIndex indexes eventsArray and comes from the digits after the first 't' of
                // the stored stat name. It falls back to 999 when they do not parse.
                String[] textToShowArray = allEvents[textIndex].split(" ");
                int length = textToShowArray.length;

                String[] twoLine = formatTwoLines(allEvents[textIndex]);
                if (twoLine[1].equals("")) {
                    textView.setText(allEvents[textIndex]);
                } else textView.setText(twoLine[0]+"\n"+twoLine[1]);

                textView.setHint(gameStat._stat);
                textView.setTextColor(0xFF000000);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        tile_font_size);

                // Added event tiles are numbered after the default tiles. Colour and edit index
                // use numOfDefaultTiles plus the event position, keeping them apart from custom
                // tiles 1 to 10.
                formatTileColour(textView, numOfDefaultTiles + textIndex, false);




                textView.setPadding(3, 3, 3, 3);

                textView.setMaxLines(2);
                textView.setMinLines(2);

                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (lockTiles) {
                            edit_cust_stats(v, numOfDefaultTiles+textIndex, false);
                            tileLongClicked = true;
                        }
                        return true;
                    }
                });

                textView.setOnTouchListener(new View.OnTouchListener() {

                    private String tvHint;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        final int X = (int) event.getRawX();
                        final int Y = (int) event.getRawY();

                        final AutoResizeTextView tv = (AutoResizeTextView) v;
                        String tvHint = tv.getHint().toString();

                        String[] custSplit = tvHint.split("t");

                        int custNum = 0;
                        if (custSplit.length > 0 && custSplit[1] != null) {
                            try {
                                custNum = Integer.parseInt(custSplit[1]);
                            } catch (NumberFormatException e) {
                            }
                        }
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                if (!lockTiles) {
                                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v
                                            .getLayoutParams();
                                    _xDelta = X - mParams.leftMargin;
                                    _yDelta = Y - mParams.topMargin;
                                    isMoved = false;
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                break;

                            case MotionEvent.ACTION_UP:
                                if (!tileLongClicked) {
                                    if (lockTiles) {


                                        //handle event
                                        handleFixedEvents(custNum);
                                        statsDialog.dismiss();
                                    } else {
                                        if (isMoved) {
                                            //save stat values to database
                                            GameStat gameStat = new GameStat();
                                            gameStat._stat = tvHint;
                                            gameStat._val1 = "" + (X - _xDelta);
                                            gameStat._val2 = "" + (Y - _yDelta);
                                            // _val3 "3" is the marker db.addedEventTiles("3")
                                            // selects on, so a moved event tile keeps being
                                            // reloaded by addAdditionalEventTiles.
                                            gameStat._val3 = "3";
                                            updateGameStat(gameStat);
                                            if (!iconToastShown) {
                                                Common.shortToast(PlayersActivity.this, root, "Icon Position Updated");
                                                iconToastShown = true;
                                            }
                                        } else {
                                            //handle event
                                            handleFixedEvents(custNum);
                                            statsDialog.dismiss();
                                        }
                                    }
                                } else tileLongClicked = false;

                                break;

                            case MotionEvent.ACTION_MOVE:
                                if (!lockTiles) {
                                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v
                                            .getLayoutParams();

                                    int[] vLoc = new int[2];
                                    v.getLocationInWindow(vLoc);

                                    v.measure(0, 0);

                                    if (vLoc[0] < v.getMeasuredWidth() / 2
                                            && vLoc[1] < v.getMeasuredHeight() / 2) {
                                        // remove view
                                        ((ViewManager) v.getParent())
                                                .removeView(v);
                                        // save it to database
                                        GameStat gameStat = new GameStat();
                                        gameStat._stat = tvHint;
                                        gameStat._val1 = "";
                                        gameStat._val2 = "";
                                        gameStat._val3 = "0";
                                        updateGameStat(gameStat);

                                    } else {
                                        mParams.leftMargin = X - _xDelta;
                                        mParams.topMargin = Y - _yDelta;
                                        v.setLayoutParams(mParams);
                                    }
                                    isMoved = true;
                                }
                                break;
                        }
                        v.invalidate();
                        return false;
                    }
                });

                textView.measure(0, 0);
                if (isYDouble) {
                    lp.leftMargin = (int) xSaved;
                    lp.topMargin = (int) ySaved;
                    al.addView(textView, lp);
                    textView.setGravity(Gravity.CENTER);
                }
            }

        }
        resizeTVs(al);
    }

    /**
     * Gives every TextView child the saved tile size and text size, falling back to measured
     * defaults. Tiles end up equal so the layout stays uniform.
     */
    public void resizeTVs(RelativeLayout layout){
        final RelativeLayout al = layout;
        //find width and height to make the buttons
        final int childcount = al.getChildCount();
        // A saved tile width of -1 means no size has been stored yet. In that case the default is
        // measured from the current tiles.
        int maxWidth = getTileWidth();
        int maxHeight = getTileHeight();
        int textScale = getTextScale();
        if (textScale == -1) textScale = (int) tile_font_size;
        if (maxWidth == -1) {
            // Only the first 12 children are scanned. getChildAt past the end returns null, which
            // fails the instanceof check. The height is taken from the widest tile, not the
            // tallest.
            for (int i = 0; i < 12; i++) {
                View v = al.getChildAt(i);
                if (v instanceof TextView) {
                    if (v.getMeasuredWidth() > maxWidth) {
                        maxWidth = v.getMeasuredWidth();
                        maxHeight = v.getMeasuredHeight();
                        textScale = (int) tile_font_size;
                    }
                }
            }

            // Adds 5% to the width so the widest label has room: 200 px becomes 210 px.
            maxWidth = (int) (maxWidth * 1.05);

            saveDefaultDims(maxWidth, maxHeight);
        }
        // set all buttons equal size:


        for (int i = 0; i < childcount; i++) {
            View v = al.getChildAt(i);
            if (v instanceof TextView) {
                (((TextView) v)).setWidth(maxWidth);
                (((TextView) v)).setHeight(maxHeight);
                (((TextView) v)).setTextSize(textScale);
            }
        }

        al.invalidate();
    }

    /**
     * Scales every tile's size and text from the saved default dimensions and stores the result as
     * the current tile size.
     */
    public void resizeTVtext(RelativeLayout layout, double scale){
        final RelativeLayout al = layout;
        //find width and height to make the buttons
        final int childcount = al.getChildCount();
        int maxWidth = getDefWidth();
        int maxHeight = getDefHeight();

        // When no default was ever saved, the size is measured here, but it is not stored as the
        // default.
        if (maxWidth == -1 || maxHeight == -1) {
            for (int i = 0; i < 12; i++) {
                View v = al.getChildAt(i);
                if (v instanceof TextView) {
                    if (v.getMeasuredWidth() > maxWidth) {
                        maxWidth = v.getMeasuredWidth();
                        maxHeight = v.getMeasuredHeight();
                    }
                }
            }
        }
        // set all buttons equal size:


        for (int i = 0; i < childcount; i++) {
            View v = al.getChildAt(i);
            if (v instanceof TextView) {

                // Scaling starts from the saved default size rather than the current size, so
                // repeated changes do not compound. A default of 210 by 80 with scale 1.5 gives
                // 315 by 120, and a 14 font gives 21.
                int newWidth = (int) (maxWidth * scale);
                int newHeight = (int) (maxHeight * scale);

                int newTextSize = (int) (tile_font_size * scale);

                (((TextView) v)).setWidth(newWidth);
                (((TextView) v)).setHeight(newHeight);
                (((TextView) v)).setTextSize(newTextSize);
                // Every tile gets the same size, so rewriting the preferences per child stores the
                // same values each time. getTileWidth and getTextScale then return them on the
                // next resizeTVs.
                saveNewDims(newWidth, newHeight);
                saveTextScale(newTextSize);
            }
        }

        al.invalidate();
    }

    private void saveDefaultDims(int width, int height) {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("defaultWidth", width);
        editor.putInt("defaultHeight", height);
        editor.apply();
    }
    private void saveNewDims(int width, int height) {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPref.edit();
        editor.putInt("tileWidth", width);
        editor.putInt("tileHeight", height);
        editor.apply();
    }
    private int getDefWidth() {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        return sharedPref.getInt("defaultWidth", -1);
    }
    private int getTileWidth() {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        return sharedPref.getInt("tileWidth", -1);
    }

    private int getDefHeight() {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        return sharedPref.getInt("defaultHeight", -1);
    }
    private int getTileHeight() {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        return sharedPref.getInt("tileHeight", -1);
    }

    private void saveTextScale(int scale) {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPref.edit();
        editor.putInt("textScale", scale);
        editor.apply();
    }

    private int getTextScale() {
        SharedPreferences sharedPref = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        return sharedPref.getInt("textScale", -1);
    }
    /**
     * Puts the standard tiles back on the grid, hides all custom tiles and stops treating added
     * event tiles as added.
     */
    public void resetIconsToStandard(String[] fouls) {
        int iconsToAdd = fouls.length;
        String currStat;
        int index = 0;
        for (int j = 0; j < iconsToAdd; j++) {
            // The position in fouls selects the grid slot from getSquare, so array order decides
            // the standard layout. Coordinates are truncated to whole pixels.
            double x1 = getSquare(index, "x");
            double y1 = getSquare(index, "y");
            currStat = fouls[index];

            GameStat gameStat = new GameStat();
            gameStat._stat = currStat;
            gameStat._val1 = "" + (int) (x1);
            gameStat._val2 = "" + (int) (y1);
            gameStat._val3 = "1";
            updateGameStat(gameStat);

            index++;


        }


        // Custom tiles keep _val3 "1" but lose their coordinates. addCustomTiles finds no y and
        // leaves them off the layout until they are added again.
        for (int i = 1; i <= 10; i++) {
            GameStat gameStat = new GameStat();
            gameStat._stat = "cust"+i;
            gameStat._val1 = "";
            gameStat._val2 = "";
            gameStat._val3 = "1";
            updateGameStat(gameStat);
        }

        ArrayList<GameStat> numEventTiles = db.addedEventTiles("3");

        // Setting _val3 to "1" takes these tiles out of the set returned by addedEventTiles("3"),
        // so they no longer load as added event tiles.
        if (numEventTiles != null) {
            for (GameStat gameStat : numEventTiles) {
                gameStat._val1 = "";
                gameStat._val2 = "";
                gameStat._val3 = "1";
                updateGameStat(gameStat);
            }
        }
    }


    public String[] buildCustMenu() {
        String[] custItems = new String[10];

        SharedPreferences sharedPref = getSharedPreferences("PrefsFile",
                MODE_PRIVATE);

        for (int i = 0; i <= 9; i++) {
            // Labels are read from keys made of the custstat string plus 1 to 10. Unset entries
            // show custom_event_, the number and _selected.
            custItems[i] = sharedPref.getString(getString(R.string.custstat)
                            + (i + 1),
                    getString(R.string.custom_event_) + (i + 1)
                            + getString(R.string._selected));
        }

        return custItems;
    }

    /**
     * Returns a new array with all of a followed by all of b. Neither input is changed.
     */
    public String[] addArays(String[] a, String[] b) {
        int aLen = a.length;
        int bLen = b.length;
        String[] c = new String[aLen + bLen];
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }




    public int showCustPopup(View v1) {
        String[] mCusts = buildCustMenu();
        String[] allEvents = getResources().getStringArray(R.array.eventsArray);

        // Custom entries come first. Indexes 0 to 9 passed to addNewTiles are the ten custom
        // stats, and 10 upward are positions in eventsArray offset by 10.
        String[] both = addArays(mCusts, allEvents);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select stat to add");

        builder.setItems(both, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int iconNo) {
                custResult = iconNo;
                addNewTiles(custResult);
                // Only the first addition in this activity instance shows the placement
                // instructions. Later ones just show a toast.
                if (firstCustAdded) {
                    Common.shortToast(PlayersActivity.this, root, "Added");
                } else {
                    showMessage("New Custom Tile", "1. Drag Added Tile to Desired Location\n" +
                            "2. Ensure 'Lock' Box is Ticked\n" +
                            "3. Long Click Added Tile to Customize Text");
                    firstCustAdded = true;
                }
            }
        });
        builder.setInverseBackgroundForced(true);

        builder.create();

        builder.show();

        // show() returns before the user picks. The value returned is the choice from an earlier
        // dialog, or 0 if none has been made yet in this activity.
        return custResult;

    }



}
