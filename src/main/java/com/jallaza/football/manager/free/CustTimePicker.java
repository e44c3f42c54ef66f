package com.jallaza.football.manager.free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * The time picker of the fixture dialog, declared there by its full name.
 */
public class CustTimePicker extends TimePicker {

    public CustTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
