/*
 * Clips the image to a circle centred in the view with a radius of half the shorter side, taken
 * from the full view size with padding ignored; a 100 x 60 view gets a circle at (50, 30) with
 * radius 30.
 */
package com.ixtevan.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is drawn clipped to the largest circle centred in the view.
 */
public class ClipPathCircleImage extends ImageView {

    private final Path path = new Path();

    public ClipPathCircleImage(Context context) {
        super(context);
    }

    public ClipPathCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipPathCircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The path is emptied first, since addCircle would otherwise add to circles from earlier
        // draws.
        path.reset();
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // The clip is undone after the image is drawn, so it holds only for this view's content.
        int saveCount = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
