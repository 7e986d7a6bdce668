/*
 * Singleton holding one Handler on the main looper. execute posts the runnable to run later on the
 * main thread, even when called from it.
 */
package com.example.cleanup.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from a loader thread to the main thread.
 */
public class Platform {
    private static final Platform PLATFORM = new Platform();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return PLATFORM;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
