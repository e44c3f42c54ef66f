/*
 * Keeps the text inside the view's padded bounds by laying it out off screen at falling sizes. The
 * largest size tried is the one from the constructor or the last setTextSize call. onLayout steps
 * down from it one pixel at a time to the first size whose wrapped height fits.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text (down to 8 px) until it fits its bounds. The size last set
 * with setTextSize is the largest it uses.
 */
public class AutoResizeTextView extends TextView {

	/**
	 * Upper bound for the fitting loop, in pixels. Only the constructor and setTextSize change it.
	 */
	private float maxTextSize;

	public AutoResizeTextView(Context context) {
		this(context, null);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		maxTextSize = getTextSize();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		maxTextSize = getTextSize();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
		CharSequence text = getText();
		if (width <= 0 || height <= 0 || text == null || text.length() == 0)
			return;
		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		while (size > 8) {
			paint.setTextSize(size);
			StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
					getLineSpacingMultiplier(), getLineSpacingExtra(), true);
			if (layout.getHeight() <= height)
				break;
			size -= 1;
		}
		// super is called so that maxTextSize keeps the size the caller asked for. Example: with a
		// maximum of 12 that first fits at 10, the loop tries 12, 11 and 10, then sets 10. If
		// nothing fits, the loop ends at 8 without testing it, and a maximum of 8 or less is used
		// as is.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
