/*
 * Formats a float through a new DecimalFormat built from the given pattern on every call. It uses
 * DecimalFormat's default rounding, half-even.
 */
package com.example.cleanup.util;

import java.text.DecimalFormat;

public class GeneralUtils {

    /**
     * The value as text in the DecimalFormat pattern, e.g. 12.345f with "#.#" gives "12.3".
     */
    public static String getSavePoint(float value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
