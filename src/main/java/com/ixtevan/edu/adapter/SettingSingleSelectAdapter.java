package com.ixtevan.edu.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the single-choice lists: holds the choices; a subclass says how each is titled.
 */
public abstract class SettingSingleSelectAdapter<T> {

    protected final Context context;
    /**
     * The list reference is final. Subclasses fill and change its contents.
     */
    protected final List<T> items = new ArrayList<>();

    public SettingSingleSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * The position must lie within items, or List.get throws IndexOutOfBoundsException.
     */
    public T getItemData(int position) {
        return items.get(position);
    }

    public abstract String getItemTitle(int position);
}
