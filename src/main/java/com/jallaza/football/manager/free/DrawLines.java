/*
 * Draws a list of shot and goal records on a canvas. For each record it draws a line from the
 * start point to the end point, an icon at the start and a text label below it. The constructor
 * decodes the four icons and builds two paints once. onDraw then reuses those paints, choosing a
 * solid or dashed stroke by half and the colour and icon by the record's icon name.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class DrawLines extends View {
    private Bitmap ball;
    private Bitmap shotOn;
    private Bitmap shotOff;
    private Bitmap shotShort;
    private final Paint mPaint;
    private final Paint textPaint;
    private int ballW;
    private int ballH;
    private DashPathEffect de;
    private final int TEXTSIZE = 40;
    /**
     * Kept by reference, so changes to the caller's list show on the next redraw. Every entry
     * needs a non-null _half and _icon, since onDraw calls equals on them.
     */
    List<plotStat> statsIn;

    public DrawLines(Context context, List<plotStat> stats, AttributeSet attrs) {
        super(context, attrs);
        this.statsIn = stats;

        ball = BitmapFactory.decodeResource(getResources(), R.drawable.ic_goal);  // goal icon
        shotShort = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_white_icon);    // short shot
        shotOn = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_ball_icon);        // On Target icon
        shotOff = BitmapFactory.decodeResource(getResources(), R.drawable.ic_red_ball_icon);      // shot off target icon

        // Draws 10 pixels and skips 10. It is used for every record whose half is not "1", and the
        // path effect is reset for each record because mPaint is shared.
        de = new DashPathEffect(new float[]{10, 10}, 0);    // dashed line

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TEXTSIZE);
        textPaint.setColor(Color.WHITE);
    }

    public DrawLines(Context context, List<plotStat> stats) {
        this(context, stats, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (plotStat stat : statsIn) {

            if (stat._half.equals("1")) {
                mPaint.setPathEffect(null);
            } else {
                mPaint.setPathEffect(de);
            }

            // Each icon name picks a line colour and a bitmap. A name that matches none of the
            // four draws no line or icon but still draws its label.
            if (stat._icon.equals("green")) {
                mPaint.setColor(Color.YELLOW);
                ballW = ball.getWidth() / 2;
                ballH = ball.getHeight() / 2;
                canvas.drawLine(stat._x, stat._y, stat._endX, stat._endY, mPaint);
                // The icon's left edge sits half its width left of the start point and its top
                // sits on the start point, so the icon hangs centred below it.
                canvas.drawBitmap(ball, stat._x - ballW, stat._y, mPaint);
            }

            if (stat._icon.equals("blue")) {
                mPaint.setColor(Color.BLUE);
                ballW = shotOn.getWidth() / 2;
                ballH = shotOn.getHeight() / 2;
                canvas.drawLine(stat._x, stat._y, stat._endX, stat._endY, mPaint);
                canvas.drawBitmap(shotOn, stat._x - ballW, stat._y, mPaint);
            }

            if (stat._icon.equals("red")) {
                mPaint.setColor(Color.RED);
                ballW = shotOff.getWidth() / 2;
                ballH = shotOff.getHeight() / 2;
                canvas.drawLine(stat._x, stat._y, stat._endX, stat._endY, mPaint);
                canvas.drawBitmap(shotOff, stat._x - ballW, stat._y, mPaint);
            }

            if (stat._icon.equals("white")) {
                mPaint.setColor(Color.WHITE);
                ballW = shotShort.getWidth() / 2;
                ballH = shotShort.getHeight() / 2;
                canvas.drawLine(stat._x, stat._y, stat._endX, stat._endY, mPaint);
                canvas.drawBitmap(shotShort, stat._x - ballW, stat._y, mPaint);
            }
            // ballH comes from whichever icon was drawn last, so an unmatched record reuses the
            // previous record's value, or 0 on the first. For example, an icon 40 pixels high
            // gives ballH 20, so the text baseline lands at _y + 40 + 30 = _y + 70.
            canvas.drawText(stat._text, stat._x - 20, stat._y + TEXTSIZE + ((float) ballH * 1.5f), textPaint);

        }
    }
}
