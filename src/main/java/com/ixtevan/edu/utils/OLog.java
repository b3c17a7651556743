/*
 * Routes log calls through two static switches. With file logging on, messages go to LogUtils;
 * otherwise, with plain logging on, they go to android.util.Log; with both off they are dropped.
 * Both switches start false.
 */
package com.ixtevan.edu.utils;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.ixtevan.edu.common.Constant;

public final class OLog {
    private static boolean isLogOn = false;
    private static boolean isFileLogOn = false;

    /**
     * Configures LogUtils globally: console and file output on, ".log" files in Constant.LOG_PATH
     * kept seven days, global tag "OLOG"; it leaves both OLog switches unchanged.
     */
    public static void initLog() {
        Log.d("OLog", "initLog " + isLogOn);
        LogUtils.getConfig().setLogSwitch(true);
        LogUtils.getConfig().setLog2FileSwitch(true);
        LogUtils.getConfig().setFileExtension("log");
        LogUtils.getConfig().setDir(Constant.LOG_PATH);
        LogUtils.getConfig().setSaveDays(7);
        LogUtils.getConfig().setGlobalTag("OLOG");
    }

    /**
     * Writes at error level in both branches, through eTag or Log.e.
     */
    public static void i(String tag, String message) {
        if (isFileLogOn) {
            LogUtils.eTag(tag, message);
        } else if (isLogOn) {
            Log.e(tag, message);
        }
    }

    public static void d(String tag, String message) {
        // File logging takes precedence: when both switches are on, only LogUtils receives the
        // message.
        if (isFileLogOn) {
            LogUtils.dTag(tag, message);
        } else if (isLogOn) {
            Log.d(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (isFileLogOn) {
            LogUtils.wTag(tag, message);
        } else if (isLogOn) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (isFileLogOn) {
            LogUtils.eTag(tag, message);
        } else if (isLogOn) {
            Log.e(tag, message);
        }
    }
}
