package com.ixtevan.edu.utils;

import java.util.regex.Pattern;

/**
 * Recognises mobile numbers and masks them for display.
 */
public class PhoneNumberUtil {

    /** An 11-digit mobile number: 1, then 3..9, then nine digits. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String text) {
        // Null gives false rather than an exception. matches() needs the whole text to match, so a
        // leading or trailing space fails.
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * Keeps the first 3 and the last 4 characters and masks the ones between, e.g.
     * 13812341234 becomes 138****1234. Null gives "", and a text of 7 characters or fewer has
     * nothing between them and is returned as it is.
     */
    public static String phoneNumSensitive(String phone) {
        if (phone == null) {
            return "";
        }
        // This check also keeps the last-four start index from overlapping the first three
        // characters or going negative on short input.
        if (phone.length() <= 7) {
            return phone;
        }
        StringBuilder masked = new StringBuilder(phone.length());
        masked.append(phone, 0, 3);
        // Runs length - 7 times, e.g. 4 stars for 11 characters.
        for (int i = 3; i < phone.length() - 4; i++) {
            masked.append('*');
        }
        masked.append(phone, phone.length() - 4, phone.length());
        return masked.toString();
    }
}
