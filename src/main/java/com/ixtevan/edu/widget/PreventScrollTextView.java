package com.ixtevan.edu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The sentence text of the read/sing view: a TextView that scrolls its own text (the fragment
 * gives it a ScrollingMovementMethod) and receives the fling gestures that resize it.
 */
public class PreventScrollTextView extends AppCompatTextView {

    public PreventScrollTextView(Context context) {
        super(context);
    }

    public PreventScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three constructors only pass through. Layout inflation uses the two-argument one, so it
     * must stay.
     */
    public PreventScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
