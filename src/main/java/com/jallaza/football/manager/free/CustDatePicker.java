package com.jallaza.football.manager.free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * The date picker of the fixture dialog, declared there by its full name.
 */
public class CustDatePicker extends DatePicker {

    public CustDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
