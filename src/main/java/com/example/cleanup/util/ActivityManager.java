/*
 * Static facade over AppDavikActivityUtil.getScreenManager(), fetched once when the class loads,
 * so every caller shares one stack. finishAll keeps taking the current top and removing it until
 * currentActivity returns null.
 */
package com.example.cleanup.util;

import android.app.Activity;

/**
 * Static access to the one activity stack that AppDavikActivityUtil keeps.
 */
public class ActivityManager {
    private static final AppDavikActivityUtil stack = AppDavikActivityUtil.getScreenManager();

    public static void addActivity(Activity activity) {
        stack.addActivity(activity);
    }

    /**
     * Takes the activity off the stack and finishes it.
     */
    public static void removeActivity(Activity activity) {
        stack.removeActivity(activity);
    }

    /**
     * The activity added last, or null when there is none.
     */
    public static Activity getTopActivity() {
        return stack.currentActivity();
    }

    public static void finishAll() {
        Activity activity;
        // The loop ends only when the stack reports null, so removeActivity must take the activity
        // off the stack each time or this never returns.
        while ((activity = stack.currentActivity()) != null) {
            stack.removeActivity(activity);
        }
    }
}
