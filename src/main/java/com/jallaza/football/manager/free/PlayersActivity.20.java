package com.jallaza.football.manager.free;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * Activity for recording match events against player buttons. It also lays out substitute tiles
 * that can be dragged onto a player button to make a substitution.
 */
public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        AdapterView.OnItemSelectedListener, Shaker.Callback{

    public static String font = "fonts/trebuc.ttf";
    int Measuredheight, Measuredwidth;
    String eventDetail = "";
    String currPlayer = "";
    ArrayList<String> havePlayed = new ArrayList<String>();
    ArrayList<View> viewList = new ArrayList<View>();
    private int _xDelta, _yDelta;
    int deadBallTypeInt = 6;
    boolean Possession;
    private View lastContextMenuButton;
    Boolean isMoved = false;
    int eventTableHeight, fieldHeight; //new variables for swap in subs
    float buttTextSizeText;
    double fieldWid;
    boolean fieldMeasured; //variable used to measure fields
    boolean subsOnShow, tipOff;

    Button button1001, button1002, button1003, button1004, button1005,
            button2001, button2002, button2003, button2004, button2005,
            button3001, button3002, button3003, button3004, button3005,
            button4001;

    View lastView;
    int eventsRecorded = 0;
    RelativeLayout eventTable, rl, fieldLayout;
    int menuEventHandled;

    /**
     * Saves state before anything else, so every branch below starts from a saved snapshot.
     * Nothing happens unless the last touched view is a Button.
     */
    public void handleTileClick(int value) {
        saveCurrentState();
        if (lastView instanceof Button) {
            lastContextMenuButton = lastView;
            Button playerbutt = (Button) lastView;
            String buttpressedID = buttonNumber(playerbutt.getText().toString());
            switch (value) {
                case 0:
                    // Order matters: eventsRecorded is reset to 0 after the popup is shown and
                    // before menuEventHandled is handled.
                    Recovery();
                    showShotsPopup(lastView);
                    eventsRecorded = 0;
                    handleEvent(menuEventHandled);
                    break;
                case 1:
                    handleEvent(778);
                    break;
                case 2:
                    showSubsPopup(R.id.new_sub);
                    break;
                case 3:
                    // deadBallTypeInt is set before handleEvent runs, so the value is already in
                    // place when the event is handled.
                    deadBallTypeInt = 2;
                    handleEvent(1005);
                    break;
                case 4:
                    handleEvent(1046);
                    break;
                case 5:
                    deadBallTypeInt = 2;
                    handleEvent(1006);
                    break;
                case 6:
                    swap_players();
                    break;
                case 7:
                    showFreesPopup(lastView);
                    break;
                case 8:
                    showRecoveryPopup(lastView);
                    break;
                case 9:
                    PorterDuffColorFilter yellowFilter
                            = new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                    Drawable d_yellow = playerbutt.getBackground();
                    d_yellow.setColorFilter(yellowFilter);
                    // The hint stores the card colour as text: -256 is the int value of
                    // Color.YELLOW, -65536 of Color.RED.
                    playerbutt.setHint("-256"); // Yellow
                    currPlayer = buttpressedID;
                    btnPlayerYellow();
                    break;
                case 10:
                    PorterDuffColorFilter redFilter
                            = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    Drawable d_red = playerbutt.getBackground();
                    d_red.setColorFilter(redFilter);
                    playerbutt.setHint("-65536"); // red
                    currPlayer = buttpressedID;
                    btnPlayerRed();
                    break;
                case 11:
                    showTurnoverPopup(lastView);
                    break;
                // When tipOff is true, no event is recorded here. Case 13 below does not check
                // tipOff.
                case 12:
                    if (Possession && !tipOff) {
                        eventDetail = "Our Deadball Won";
                        handleEvent(1068);
                    }
                    if (!Possession && !tipOff) {
                        eventDetail = "Their Deadball Won";
                        handleEvent(1066);
                    }
                    break;
                case 13:
                    if (Possession) {
                        eventDetail = "Our Deadball Lost";
                        handleEvent(1067);
                    } else {
                        eventDetail = "Their Deadball Lost";
                        handleEvent(1065);
                    }
                    break;
                // Clears the card tint and the colour hint set by cases 9 and 10.
                case 999:
                    playerbutt.getBackground().setColorFilter(null);
                    playerbutt.setHint("");
                    currPlayer = buttpressedID;
                    break;
                default:
                    //do nothing for now
                    break;
            }
        }
    }

    /**
     * Splits text into at most two display lines of up to two words each. Example: "A B C" gives
     * {"A B", "C"}. Words after the fourth are dropped. Repeated spaces give empty words, and each
     * empty word counts toward the two-word limit.
     */
    public String[] formatTwoLines(String text) {
        String retString[] = {"", ""};
        String s = "";
        s = text.replaceAll("\n", " ");
        String barrells[] = s.split(" ");
        if (barrells.length == 1) {
            retString[0] = s;
            retString[1] = "";
        }
        if (barrells.length == 2) {
            retString[0] = barrells[0];
            retString[1] = barrells[1];
        }
        if (barrells.length == 3) {
            retString[0] = barrells[0] + " " + barrells[1];
            retString[1] = barrells[2];
        }
        if (barrells.length >= 4) {
            retString[0] = barrells[0] + " " + barrells[1];
            retString[1] = barrells[2] + " " + barrells[3];
        }
        return retString;
    }

    /**
     * Toggles the subs area. On the first call, the event table and field sizes are captured
     * before the field is resized. Later calls reuse those original sizes.
     */
    public void addSubsLayout() { //show subs button layout
        if (!fieldMeasured) { //measured only once
            eventTableHeight = eventTable.getHeight(); //to be added to field height
            fieldHeight = fieldLayout.getHeight();
            fieldWid = fieldLayout.getWidth();
            fieldMeasured = true;
        }
        ViewGroup.LayoutParams params = fieldLayout.getLayoutParams();
        if (!subsOnShow) {
            // The field grows by the event table's height so the tiles fit in the freed space. The
            // table is INVISIBLE, not GONE.
            params.height = fieldHeight + eventTableHeight;
            fieldLayout.setLayoutParams(params);
            addSubsTiles(10);
            eventTable.setVisibility(View.INVISIBLE);
            subsOnShow = true;
            disableUndoButton();
        } else {
            resetSubsLayout();
            // Restores the field to its original measured height.
            params.height = fieldHeight;
            fieldLayout.setLayoutParams(params);
            eventTable.setVisibility(View.VISIBLE);
            subsOnShow = false;
        }
        rl.invalidate();
    }

    public void setSubsText(TextView textView, String text) { //format subs tiles
        String tvText = getHtmlText(text);
        textView.setText(fromHtml(tvText));
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
        textView.setBackgroundResource(R.drawable.tile_white1);
        textView.setPadding(3, 3, 3, 3);
    }

    /**
     * Adds at most 12 substitute tiles, laid out by index through getSubsCoOrd. If there are no
     * subs, nothing is added. viewList is rebuilt here, so it only holds the current tiles.
     */
    public void addSubsTiles(int iconsToAdd) { //add tiles layout
        ArrayList<String> subs = GetSubsForMenu();
        viewList.clear();
        ArrayList<String> subsList = new ArrayList<String>();
        int subsAvailable = subs.size();
        for (int i = 0; i < 12; i++) {
            if (i < subsAvailable) subsList.add(subs.get(i));
        }
        if (subsAvailable > 0) {
            int index = 0;
            for (String cn : subsList) {
                TextView textView = new TextView(this);
                Typeface type = Typeface.createFromAsset(getAssets(), font);
                textView.setTypeface(type);
                // Spaces become newlines so each word of the name sits on its own line.
                setSubsText(textView, cn.replaceAll(" ", "\n"));
                textView.setOnTouchListener(new View.OnTouchListener() { //add drag and drop
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int X = (int) event.getRawX();
                        final int Y = (int) event.getRawY();
                        TextView tv = (TextView) v;

                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                // Stores the touch offset from the tile's margins, so the tile
                                // keeps its position under the finger while moving.
                                _xDelta = X - mParams.leftMargin;
                                _yDelta = Y - mParams.topMargin;
                                isMoved = false;
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                break;
                            // A drop is checked only when the finger is lifted, not while moving.
                            case MotionEvent.ACTION_UP:
                                checkForOverlap(tv);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                RelativeLayout.LayoutParams layoutParams
                                        = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                layoutParams.leftMargin = X - _xDelta;
                                layoutParams.topMargin = Y - _yDelta;
                                v.setLayoutParams(layoutParams);
                                isMoved = true;
                                break;
                        }
                        v.invalidate();
                        // Returning true consumes the touch, so later MOVE and UP events are still
                        // sent to this view.
                        return true;
                    }
                });
                textView.measure(0, 0);
                int[] dims = getSubsButtonDims();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dims[0], dims[1]);
                double x1 = getSubsCoOrd(index, "x");
                double y1 = getSubsCoOrd(index, "y");
                lp.leftMargin = (int) x1;
                lp.topMargin = (int) y1;
                fieldLayout.addView(textView, lp);
                viewList.add(textView);
                textView.setGravity(Gravity.CENTER);
                index++;
            }
            rl.invalidate();
        }
    }

    /**
     * Tile size: width is a fifth of the measured width. Height is 90% of a third of the event
     * table height. Example: width 1080 gives 216. eventTableHeight 600 gives 600/3 = 200, then
     * 180. The integer division happens before scaling.
     */
    public int[] getSubsButtonDims() { // dimensions of subs tiles
        int newDim = ((Measuredwidth / 7) - 2);
        double workingNum = ((Measuredheight - (newDim * 4)) / 9);
        final double adjust = 1.05; //To do auto adjust to get this right
        int newDimY = (int) (workingNum * adjust);
        int dimensions[] = {0, 0};
        dimensions[0] = Measuredwidth / 5; //4 x 4 matrix
        double ht = ((eventTableHeight / 3) * 0.90);
        dimensions[1] = (int) ht;
        return dimensions;
    }

    /**
     * Every visible player button within range gets the substitution, not only the nearest one.
     */
    public boolean checkForOverlap(TextView tv) { //only fires when released
        boolean hit = false;
        // The drop threshold is a third of the tile width, using integer division. Example: a
        // width of 216 gives 72 px between top-left corners.
        double w = tv.getWidth() / 3;
        Button button;
        button = button4001;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1001;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1002;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1003;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1004;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button1005;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2001;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2002;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2003;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2004;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button2005;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3001;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3002;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3003;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3004;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        button = button3005;
        if (button.getVisibility() == View.VISIBLE && getDist(tv, button) < w) {
            hit = true;
            tileSubIn(button, tv);
        }
        return hit;
    }

    /**
     * Both texts must have at least two characters. Their first two characters are taken as the
     * player numbers.
     */
    public void tileSubIn(Button button, TextView tv) {
        lastContextMenuButton = button;
        String subOut = button.getText().toString();
        String subIn = tv.getText().toString();
        String newPlayer = subIn.substring(0, 2);
        String oldPlayer = subOut.substring(0, 2);
        ChangeNums(newPlayer, R.id.new_sub);
        havePlayed.add(newPlayer);
        // Resets the hint to the hash string, which drops any yellow or red card colour.
        button.setHint(getResources().getString(R.string.hash)); //remove yellow/red card
        ResetPlayerButton(button);
        // The tile now shows the player who came off.
        tv.setText(oldPlayer);
        // Rebuilds all tiles after the swap, not just the one that moved.
        resetSubsLayout();
        addSubsTiles(1);
    }

    /**
     * Removes the tiles from the field but leaves viewList as it is. addSubsTiles clears the list
     * when it rebuilds.
     */
    public void resetSubsLayout() { //remove subs layout
        View view;
        int listSize = viewList.size();
        for (int j = 0; j < listSize; j++) {
            view = viewList.get(j);
            fieldLayout.removeView(view);
        }
        rl.invalidate();
    }

    /**
     * Straight-line distance between the two views' top-left corners, in window coordinates.
     * Example: dx 30 and dy 40 give 50.
     */
    public double getDist(View tv, View button) {
        int[] tvLoc = new int[2];
        tv.getLocationInWindow(tvLoc);
        int[] butLoc = new int[2];
        button.getLocationInWindow(butLoc);
        int tvX = tvLoc[0];
        int tvY = tvLoc[1];
        int butX = butLoc[0];
        int butY = butLoc[1];
        double dist = Math.sqrt(((butX - tvX) * (butX - tvX)) + ((butY - tvY) * (butY - tvY)));
        return dist;
    }

    /**
     * Returns the x or y position of tile index on a four-column grid. Any coordinate other than
     * "x" returns y. An unknown index returns 0.
     */
    public double getSubsCoOrd(int index, String coordinate) {
        double retVal = 0.00;
        int[] dims = getSubsButtonDims();
        double tvWidth = dims[0];
        double tvHeight = dims[1];
        // The horizontal gap leaves room for 5 gaps around 4 tiles. Example: fieldWid 1080 and
        // tile width 216 give (1080 - 864) / 5 = 43.
        int xDiv = (int) ((fieldWid - (4.00 * tvWidth)) / 5);
        int yDiv = 14;
        int xOrig = (int) fieldLayout.getX() + xDiv;
        // Rows start just below the field's original height, inside the area freed by the hidden
        // event table.
        int yOrig = fieldHeight + (xDiv / 4);
        switch (index) {
            case 0:
                if (coordinate.equals("x")) retVal = xOrig;
                else retVal = yOrig;
                break;
            case 1:
                if (coordinate.equals("x")) retVal = xOrig + xDiv + tvWidth;
                else retVal = yOrig;
                break;
            case 2:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 2;
                else retVal = yOrig;
                break;
            case 3:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 3;
                else retVal = yOrig;
                break;
            case 4:
                if (coordinate.equals("x")) retVal = xOrig;
                else retVal = yOrig + yDiv + tvHeight;
                break;
            case 5:
                if (coordinate.equals("x"))
                    retVal = xOrig + xDiv + tvWidth;
                else retVal = yOrig + yDiv + tvHeight;
                break;
            case 6:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 2;
                else retVal = yOrig + yDiv + tvHeight;
                break;
            case 7:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 3;
                else retVal = yOrig + yDiv + tvHeight;
                break;
            case 8:
                if (coordinate.equals("x")) retVal = xOrig;
                else retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 9:
                if (coordinate.equals("x"))
                    retVal = xOrig + xDiv + tvWidth;
                else retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 10:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 2;
                else
                    retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 11:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 3;
                else retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            // addSubsTiles adds at most 12 tiles, so it only ever uses indexes 0–11.
            case 12:
                if (coordinate.equals("x")) retVal = xOrig;
                else retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 13:
                if (coordinate.equals("x"))
                    retVal = xOrig + xDiv + tvWidth;
                else
                    retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 14:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 2;
                else
                    retVal = yOrig + (yDiv + tvHeight) * 2;
                break;
            case 15:
                if (coordinate.equals("x"))
                    retVal = xOrig + (xDiv + tvWidth) * 3;
                else
                    retVal = yOrig + (yDiv + tvHeight) * 3;
                break;
            default:
                break;
        }
        return retVal;
    }

    /**
     * Returns ten stored values for selector 0 (tile titles), 1 (event texts) or 2 (colours).
     * Preference keys are numbered 1–10 and stored at array indexes 0–9. Any other selector
     * returns an array of ten nulls.
     */
    public String[] customButtonData(int custInfoToGet) {
        SharedPreferences sharedPref
                = getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        String[] custItems = new String[10]; //array to store 10 custom button text
        //custom button titles
        switch (custInfoToGet) {
            case 0:
                for (int i = 1; i <= 10; i++) {
                    custItems[i - 1] = sharedPref.getString("custButton"
                            + i, ("cust " + i));
                }
                break;
            //custom stats
            case 1:
                for (int i = 1; i <= 10; i++) {
                    custItems[i - 1] = sharedPref.getString(getString(R.string.custstat)
                            + i, (getString(R.string.custom_event) + i));
                }
                break;
            //custom stat colours
            case 2:
                for (int i = 1; i <= 10; i++) {
                    custItems[i - 1] = sharedPref.getString(("custStatColour"
                            + i), "White_");
                }
                break;
        }
        return custItems;
    }

    /**
     * Reads one custom stat using the same 1-based keys and defaults as customButtonData.
     */
    public CustomStat getCustomStat(int custItemToGet) {
        SharedPreferences sharedPref
                = getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        CustomStat stat = new CustomStat();
        stat.setTileText(sharedPref.getString("custButton"
                + custItemToGet, ("cust " + custItemToGet)));
        stat.setEventText(sharedPref.getString(getString(R.string.custstat)
                + custItemToGet, (getString(R.string.custom_event) + custItemToGet)));
        stat.setTileColour(sharedPref.getString(("custStatColour"
                + custItemToGet), "White_"));
        return stat;
    }
}
