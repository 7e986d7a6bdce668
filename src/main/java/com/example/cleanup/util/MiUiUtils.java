/*
 * Decides only from Build.MANUFACTURER, compared with a fixed string regardless of case.
 */
package com.example.cleanup.util;

import android.content.Context;
import android.os.Build;

public class MiUiUtils {

    /**
     * Whether the phone runs MIUI, the system of Xiaomi's phones, whose permission editor differs.
     */
    public static boolean isMiUi(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
