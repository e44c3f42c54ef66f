/*
 * Builds a RelativeLayout that creates three TextViews and fills them with fixed sample text.
 * Every constructor creates the three views before calling init, because init uses them straight
 * away.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomView extends RelativeLayout {

    TextView tvNum;
    TextView tvFirstame;
    TextView tvLastname;

    public CustomView(Context context) {
        super(context);

        tvNum = new TextView(context);
        tvFirstame = new TextView(context);
        tvLastname = new TextView(context);

        init();
    }

    public CustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        tvNum = new TextView(context);
        tvFirstame = new TextView(context);
        tvLastname = new TextView(context);

        init();
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        tvNum = new TextView(context);
        tvFirstame = new TextView(context);
        tvLastname = new TextView(context);

        init();
    }

    /**
     * Adds tvNum as a child and sets the fixed texts; a second call would add tvNum again, and
     * Android rejects a child that already has a parent.
     */
    public void init()
    {
        addView(tvNum);
        tvNum.setText("09");
        tvFirstame.setText("Jamie");
        tvLastname.setText("Doyle");

    }

}
