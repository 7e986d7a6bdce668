/*
 * Static helpers over system services: memory figures from ActivityManager.MemoryInfo, package
 * info for an apk file, an app's icon with a fallback, and an uninstall request. Every call
 * queries the system afresh, and nothing is cached.
 */
package com.example.cleanup.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class AppUtil {

    /**
     * Total memory of the device in bytes.
     */
    public static long getTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    /**
     * Memory the device has free now, in bytes.
     */
    public static long getAvailMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    /**
     * Creates a fresh MemoryInfo each call, so total and available memory read through the two
     * public methods come from separate queries.
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /**
     * The package info of an apk file, with its paths set so that its label and icon load from
     * the file; null when the file is not an apk.
     */
    public static PackageInfo getPackageInfo(Context context, String apkPath) {
        // Flag 0 asks for no extra parts such as activities or signatures.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        // A null applicationInfo is returned unchanged, together with the rest of the info.
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
        }
        return info;
    }

    /**
     * The icon of an installed package, or the platform's default app icon once it is gone.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * Asks the system to uninstall the package.
     */
    public static void uninstallApk(Context context, String packageName) {
        // The package: scheme URI names the package that the system uninstaller shows.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // NEW_TASK lets a non-activity context, such as the application, start the uninstall
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
