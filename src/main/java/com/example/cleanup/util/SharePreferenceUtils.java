/*
 * Reads and writes typed values in one private preferences file named by FILE_NAME; every call
 * looks the file up again through the context, so callers hold no handle. Saves use apply, which
 * updates the in-memory values at once and writes to disk in the background, so a read right after
 * a save already sees the new value.
 */
package com.example.cleanup.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one preferences file.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 0 until saved.
     */
    public static long getLong(Context context, String key) {
        return get(context).getLong(key, 0);
    }

    public static void saveLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }
}
