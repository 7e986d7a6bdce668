/*
 * Shared plumbing for the Robolectric tests: fake installed packages with fixed sizes,
 * looper-driving waits, the cleaner service binding and a reset of static state between tests.
 * Package helpers go through the shadow package manager, which stores both the package info and
 * the sizes reported for it. runUntil and idleUntil advance or drain the main looper while the
 * test thread sleeps, so background work can post its results back. Callers run resetSingletons
 * first in setUp, before any screen touches the app's static instances.
 */
package com.example.cleanup;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.db.AppInfoManager;
import com.example.cleanup.db.TrashDB;
import com.example.cleanup.entity.AntivirusApi;
import com.example.cleanup.ui.service.CleanerService;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: packages installed through the package manager's shadow, the app's process-wide
 * singletons reset for each test's fresh application, and waiting for background work.
 */
public final class TestApps {
    /**
     * 1,048,576 bytes. Sizes here and in the tests are built from it, e.g. 512 * MB for 512 MB.
     */
    public static final long MB = 1024 * 1024;

    /** Installs a package whose cache holds 1 MB. */
    public static PackageInfo install(String packageName, String label, boolean system) {
        return install(packageName, label, system, null);
    }

    /** Installs a package whose cache holds 1 MB and whose apk is the file at sourceDir. */
    public static PackageInfo install(String packageName, String label, boolean system, String sourceDir) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = sourceDir;
        // FLAG_INSTALLED is always set, and FLAG_SYSTEM only when system is true.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | (system ? ApplicationInfo.FLAG_SYSTEM : 0);
        // The stats give the package a 1 MB cache, 2 MB of code and 1 MB of data.
        shadowOf(context.getPackageManager()).addPackage(info, stats(packageName, MB));
        return info;
    }

    /** Gives this app's own package the sizes that the cache scan asks the package manager for. */
    public static void sizeOwnPackage(long cacheSize) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activities, services and providers are fetched too, so the info added back still
        // lists the app's components.
        PackageInfo own = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
        // Adding it again replaces the sizes reported for this app. A cacheSize of 0 gives the
        // junk scan an empty cache.
        shadowOf(context.getPackageManager()).addPackage(own, stats(own.packageName, cacheSize));
    }

    private static PackageStats stats(String packageName, long cacheSize) {
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheSize;
        stats.codeSize = 2 * MB;
        stats.dataSize = MB;
        return stats;
    }

    /**
     * Package names in list order, for comparing with an expected list.
     */
    public static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) names.add(app.getPackName());
        return names;
    }

    /** Runs the main looper until the condition holds, for work that a background thread hands back. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of idle plus a 10 ms sleep, about 10 s of real time. idle runs only
        // tasks already due and does not move the looper clock.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Draws the view tree at the looper's time, as the device's frame does. */
    private static void draw(View root) {
        try {
            // Sets the attach info's drawing time to the looper's clock, the time view animations
            // read while the tree is drawn.
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(root);
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            drawingTime.setLong(info, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test at once.
            throw new AssertionError(e);
        }
        // Draws into a throwaway bitmap the size of the root. runUntil calls this only once the
        // root has a width.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Robolectric hands bindService callers no binder of its own: hand them a started CleanerService's. */
    public static CleanerService bindCleanerService() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate before its binder is taken.
        CleanerService service = Robolectric.buildService(CleanerService.class).create().get();
        // Every bindService call for this component receives the binder from onBind(null).
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanerService.class), service.onBind(null));
        return service;
    }

    /**
     * Runs the main looper on, 50 ms of its clock at a time, until the condition holds, drawing the
     * screen at each step as a device does, which runs the views' animations.
     */
    public static void runUntil(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // At most 2000 steps of 50 ms, 100 s of looper time. For example, an animation lasting 1 s
        // needs 20 steps and 20 draws.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Before the first layout the root has zero width, and a bitmap of width 0 cannot be
            // made, so drawing waits for layout.
            if (root.getWidth() > 0) draw(root);
            // A short real sleep gives background threads time to post back between steps.
            Thread.sleep(2);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The app's singletons outlive one test's application in this JVM: start them afresh. */
    public static void resetSingletons() throws Exception {
        clear(AppInfoManager.class, "instance");
        clear(TrashDB.class, "sqLiteDatabase");
        clear(AntivirusApi.class, "instance");
        // FileProvider keeps the storage root of the first test that asked for a uri
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // Writes null to the field, which must be static because set(null, ...) has no instance to
        // write to.
        f.set(null, null);
    }
}
