// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting), which is not served: the
// data sets of a LineChart, their value text style and their combined range.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public LineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * Recomputes the range of all points; with no points every bound is 0.
     */
    public void notifyDataChanged() {
        boolean first = true;
        // The library starts each bound at the opposite Float.MAX_VALUE extreme, so there empty
        // data leaves those extremes, not 0 as here.
        xMin = xMax = yMin = yMax = 0;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getValues()) {
                if (first) {
                    xMin = xMax = e.getX();
                    yMin = yMax = e.getY();
                    first = false;
                } else {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
    }

    /**
     * Removes every data set with its points, as the library does.
     */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /**
     * Only stored here, unlike the library, which passes the colour on to every current data set.
     */
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /**
     * In dp.
     */
    public void setValueTextSize(float size) {
        // Likewise only stored; the library sets it on each data set.
        valueTextSize = size;
    }
}
