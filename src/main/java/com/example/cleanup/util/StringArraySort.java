/*
 * True only when the first name sorts strictly after the second; equal names give false.
 */
package com.example.cleanup.util;

/**
 * The order of file names: letters compare without regard to case.
 */
public class StringArraySort {

    public static boolean isBiggerThan(String a, String b) {
        return a.compareToIgnoreCase(b) > 0;
    }
}
