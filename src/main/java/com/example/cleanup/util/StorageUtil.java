/*
 * Turns a byte count into short text with binary units, 1024 per step, always in US number format
 * so the decimal point never becomes a comma.
 */
package com.example.cleanup.util;

import java.util.Locale;

public class StorageUtil {

    /**
     * A byte count as text with its unit, e.g. 1536 gives "1.5 KB"; sizes of 100 or more of a
     * unit show no decimals.
     */
    public static String convertStorage(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.US, "%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            // E.g. 157286400 bytes is 150.0 MB, at or above 100, so it prints "150 MB"; 5242880
            // bytes is 5.0 and prints "5.0 MB".
            return String.format(Locale.US, f >= 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(Locale.US, f >= 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            // Below 1024 the raw count prints, e.g. 0 gives "0 B"; a negative size also lands
            // here.
            return String.format(Locale.US, "%d B", size);
        }
    }
}
