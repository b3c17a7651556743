/*
 * Draws a ring that fits the largest square inside the padding, centred: a light grey full circle
 * as the track and, over it, a blue round-capped arc that starts at the top and sweeps clockwise
 * in proportion to the progress. Each setProgress call clamps the value and invalidates, and
 * onDraw then works out the oval again from the current size, so the ring follows resizes.
 */
package com.ixtevan.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a grey track with a coloured arc from the top, clockwise, for 0 to 100.
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 8 dp stroke is turned into pixels, e.g. 16 px at density 2, and both paints share it
        // so the arc lies exactly over the track.
        float width = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x3F, 0x7E, 0xE8));
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0, so the sweep below never goes past a full
        // circle or backwards.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so the oval is pulled in by half the stroke
        // width to keep the whole ring inside the square.
        float half = trackPaint.getStrokeWidth() / 2;
        // The square takes the shorter content side, e.g. a 200 x 120 view with no padding gives
        // size 120, left (200 - 120) / 2 = 40 and top 0, so the ring sits centred across the
        // width.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // At 0 only the grey track is drawn.
        if (progress > 0) {
            // Android angles start at three o'clock and grow clockwise, so -90 is the top;
            // progress 25 sweeps 360 * 25 / 100 = 90 degrees, ending at three o'clock.
            canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        }
    }
}
