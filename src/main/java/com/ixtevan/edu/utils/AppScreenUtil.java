/*
 * Reads the full physical display size in pixels and converts it to dp to find the screen's
 * smallest width.
 */
package com.ixtevan.edu.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppScreenUtil {
    public static float getSmallestWidthDP(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int heightPixels = getScreenHeight(context);
        int widthPixels = getScreenWidth(context);
        // For example, 1080 by 2400 pixels at density 2.75 gives about 392.7 by 872.7 dp, and
        // 392.7 is returned in either orientation.
        float heightDp = heightPixels / dm.density;
        float widthDp = widthPixels / dm.density;
        float smallestWidthDp;
        if(widthDp < heightDp){
            smallestWidthDp = widthDp;
        }else{
            smallestWidthDp = heightDp;
        }
        return smallestWidthDp;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize reports the whole display, including areas taken by system bars, not just
        // the app window.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
