package com.ixtevan.edu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats points in time as local dates.
 */
public class DateTimeUtil {

    /** A day as the server takes and returns it, e.g. 2024-03-09. */
    public static final String DATE_FORMAT_DATE2 = "yyyy-MM-dd";
    /** A day as the statistics chart labels it, e.g. 03-09. */
    public static final String DATE_FORMAT_MONTH_DAY = "MM-dd";

    /**
     * Formats milliseconds since the epoch with the pattern, in the device's time zone. Digits are
     * always ASCII, so the result compares equal to the server's dates.
     */
    public static String getTime(long timeMillis, String pattern) {
        // A new formatter per call: SimpleDateFormat is not thread-safe, so one shared instance
        // could garble dates formatted on two threads at once.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }
}
