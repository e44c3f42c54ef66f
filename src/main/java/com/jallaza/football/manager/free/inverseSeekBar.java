/*
 * Progress bar that draws itself turned half a circle, so its fill grows from the opposite end.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class inverseSeekBar extends ProgressBar{


    public inverseSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public inverseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public inverseSeekBar(Context context) {
        super(context);
    }

    protected synchronized void onDraw(Canvas canvas) {
    	
    	canvas.save();
    
		float py1 = getHeight() / 2.0f;
		float px1 = getWidth() / 2.0f;
    	// Turning 180 degrees about the centre flips the bar both ways. The save and restore calls
    	// around this stop the rotation from carrying over to anything drawn later on the same
    	// canvas.
    	canvas.rotate(180,px1,py1);
        super.onDraw(canvas);
        canvas.restore();
    }   


}
