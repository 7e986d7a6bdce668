/*
 * Formats epoch milliseconds in the device's default locale and time zone, making a new
 * SimpleDateFormat per call so no formatter is shared between threads; a malformed pattern throws
 * IllegalArgumentException.
 */
package com.example.cleanup.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * A time in ms since the epoch as text in the pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String formatMsecConvertTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
