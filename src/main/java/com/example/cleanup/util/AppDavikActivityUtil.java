/*
 * Keeps a static stack of activities so the app can find the top one, finish one, finish all of
 * them, or unwind to a given activity. The last two end the process with System.exit. Activities
 * appear here only once their own code passes them to addActivity.
 */
package com.example.cleanup.util;

import android.app.Activity;

import java.util.Stack;

/**
 *
 * Activity管理类,Activity堆栈式管理
 *
 */
public class AppDavikActivityUtil {
    /**
     * Static, so the stack is shared by all callers, independent of the singleton instance.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppDavikActivityUtil instance;

    //单例模式
    public static AppDavikActivityUtil getScreenManager() {
        // Double-checked creation; the instance holds no state of its own, because the stack is
        // static.
        if (instance == null) {
            synchronized (AppDavikActivityUtil.class) {
                if (instance == null) {
                    instance = new AppDavikActivityUtil();
                }
            }
        }
        return instance;
    }


    // 退出指定Activity
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    // 退出栈中所有Activity
    public void removeAllActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            // Activities are collected first and removed after the loop, because removing from the
            // stack while iterating over it would throw ConcurrentModificationException.
            Stack<Activity> removeStack = new Stack<>();  //待移除的堆栈
            for (Activity activity : activityStack) {
                if (activity != null) {
                    removeStack.add(activity);
                    activity.finish();
                }
            }
            activityStack.removeAll(removeStack);
        }
        System.gc();    //释放内存
        System.exit(0);
    }


    //获取栈顶Activity（堆栈中最后一个压入的）
    public Activity currentActivity() {
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }


    //获取当前Activity的名称
    public String getCurrentActivityName() {
        String name = "";
        if (!activityStack.empty()) {
            name = activityStack.lastElement().getClass().getSimpleName();
        }
        return name;
    }


    //将当前Activity压入堆栈
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    //退出应用程序  从栈顶移除Activity直到指定的Activity
    public void exitApp(Class<?> cls) {
        Activity activity;
        // Removes from the top until the top activity is of class cls or the stack is empty. For
        // example, with the stack [Main, A, B] and cls Main, B and then A are finished. The
        // process exits in either case.
        while ((activity = currentActivity()) != null) {
            if (activity.getClass().equals(cls)) {
                break;
            }
            removeActivity(activity);
        }
        System.gc();
        System.exit(0);
    }

}
