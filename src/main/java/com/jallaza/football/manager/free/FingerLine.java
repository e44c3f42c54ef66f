/*
 * Lets one finger draw a single line. Touch-down sets the start point, and each move and the lift
 * set the end point. Every update triggers a redraw that shows the line in the given colour, a
 * ball icon at its end and the player text at its start.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FingerLine extends View {
    /**
     * Public, so other code can read the drawn line. All four are 0 until the first touch, so the
     * first draw places the line at the view's corner.
     */
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    private Bitmap ball;
    private final Paint mPaint;
    private final Paint textPaint;
    private int ballW;
    private int ballH;
    private String playerIn;

    public FingerLine(Context context, int colour, String player) {
        this(context, colour, player, null);
    }

    public FingerLine(Context context, int colour, String player, AttributeSet attrs) {
        super(context, attrs);
        this.playerIn = player;
        ball = BitmapFactory.decodeResource(getResources(), R.drawable.ball_40);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(colour);
        mPaint.setStrokeWidth(5);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(40);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ballW = ball.getWidth() / 2;
        ballH = ball.getHeight() / 2;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        // Both offsets use half the width, so the icon is centred on the end point only when the
        // bitmap is square. A 40-pixel-wide icon with its end at (100, 200) is drawn from (80,
        // 180).
        canvas.drawBitmap(ball, endX - ballW, endY - ballW, mPaint);
        canvas.drawText(playerIn, startX, startY, textPaint);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                endY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endX = event.getX();
                endY = event.getY();
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the view receiving the
        // later move and up events of the same gesture.
        return true;
    }
}
