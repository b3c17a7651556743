// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting), which is not served:
// only the member the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * Parses "#RRGGBB" (or "#AARRGGBB") to an opaque colour; an alpha part is dropped.
     */
    public static int rgb(String hex) {
        long value = Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((int) (value >> 16) & 0xFF, (int) (value >> 8) & 0xFF, (int) value & 0xFF);
    }
}
