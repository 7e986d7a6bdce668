/*
 * Shows a toast at once through Toast.makeText; the two-argument form uses the short duration.
 * Call it on a thread with a Looper, such as the main thread.
 */
package com.example.cleanup.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
