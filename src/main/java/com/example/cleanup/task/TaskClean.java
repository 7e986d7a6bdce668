/*
 * execute sets isCleaning and calls onCleanStarted on the caller's thread, then starts a worker
 * thread. The worker reads free space, invokes the reflective method with an observer, and waits
 * on a latch. It then reads free space again and posts the difference to the main thread, where
 * isCleaning is cleared and onCleanCompleted runs.
 */
package com.example.cleanup.task;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.example.cleanup.app.MyApp;
import com.example.cleanup.ui.service.CleanerService;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Frees the apps' caches through the hidden PackageManager.freeStorageAndNotify. Each execute runs
 * a new clean; the freed size is the growth of the data partition's free space. A system that
 * does not answer within ANSWER_SECONDS counts as done.
 */
public class TaskClean {
    private static final int ANSWER_SECONDS = 3;
    private final Method mFreeStorageAndNotifyMethod;
    private CleanerService.OnCleanListener onCleanListener;
    /**
     * volatile, so a read from any thread sees both the set in execute and the clear made on the
     * main thread.
     */
    private volatile boolean isCleaning = false;

    /**
     * The method may be null; execute then skips the call and still reports whatever change in
     * free space occurred.
     */
    public TaskClean(Method freeStorageAndNotifyMethod, CleanerService.OnCleanListener listener) {
        this.mFreeStorageAndNotifyMethod = freeStorageAndNotifyMethod;
        this.onCleanListener = listener;
    }

    public void setOnCleanListener(CleanerService.OnCleanListener onCleanListener) {
        this.onCleanListener = onCleanListener;
    }

    public boolean isCleaning() {
        return isCleaning;
    }

    public void execute() {
        final Context context = MyApp.getInstance();
        isCleaning = true;
        // Runs before the worker starts, so the start notice always comes before the completion.
        if (onCleanListener != null) onCleanListener.onCleanStarted(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long freeBefore = Environment.getDataDirectory().getFreeSpace();
                if (mFreeStorageAndNotifyMethod != null) {
                    // A count of one means the observer's first callback ends the wait.
                    final CountDownLatch done = new CountDownLatch(1);
                    try {
                        // Asking for more than the device holds makes it drop every app cache.
                        mFreeStorageAndNotifyMethod.invoke(context.getPackageManager(), Long.MAX_VALUE,
                                new IPackageDataObserver.Stub() {
                                    @Override
                                    public void onRemoveCompleted(String packageName, boolean succeeded) {
                                        done.countDown();
                                    }
                                });
                        // The boolean result is ignored: a timeout and a real answer lead to the
                        // same measurement.
                        done.await(ANSWER_SECONDS, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        // A failed reflective call is only printed; the worker still measures and
                        // reports.
                        e.printStackTrace();
                    }
                }
                // Clamped at zero because other writes during the wait can shrink free space: 500
                // MB before and 480 MB after gives 0, not a negative size.
                final long freed = Math.max(0, Environment.getDataDirectory().getFreeSpace() - freeBefore);
                // Posted to the main looper, so isCleaning and the listener change on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        isCleaning = false;
                        // The field is read when the post runs, so a listener set after execute
                        // still gets the result.
                        if (onCleanListener != null) onCleanListener.onCleanCompleted(context, freed);
                    }
                });
            }
        }).start();
    }
}
