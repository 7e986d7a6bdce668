/*
 * Two static wrappers that pass messages to android.util.Log at debug and error level under the
 * fixed tag.
 */
package com.example.cleanup.util;

import android.util.Log;

/**
 * The app's own log lines, under one tag.
 */
public class LogUtils {
    private static final String TAG = "cleanup";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
