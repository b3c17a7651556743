/*
 * A single-choice list of strings in which each item's title is the item's own string, read
 * through getItemData.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;

/**
 * 单选框
 */
public class DefaultSingleAdapter extends SettingSingleSelectAdapter<String> {

    public DefaultSingleAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemTitle(int position) {
        return getItemData(position);
    }
}
