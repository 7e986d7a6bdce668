/*
 * Builds an AppInfo snapshot from a PackageInfo using the PackageManager: icon, uid, system/user
 * and storage flags, label, package name, version name, data directory and whether the package is
 * currently installed. The two-argument form passes true and so loads the icon. getAppInfoAll only
 * starts an AppInfoTask and does not use its context.
 */
package com.example.cleanup.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.task.AppInfoTask;

public class AppInfoUtil {
    public static void getAppInfoAll(Context context){
        new AppInfoTask().execute();
    }

    public static AppInfo getAppInfo(Context context, PackageInfo packageInfo) {
       return getAppInfo(context, packageInfo, true);
    }

    public static AppInfo getAppInfo(Context context, PackageInfo packageInfo, boolean iconContent) {
        AppInfo appInfo = new AppInfo();
        // 应用图标
        if (iconContent) {
            // Passing false skips the icon load and leaves the icon unset.
            appInfo.setAppIcon(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
        }
        int flags = packageInfo.applicationInfo.flags;
        appInfo.setUid(packageInfo.applicationInfo.uid);

        // With FLAG_SYSTEM set the app counts as a system app; otherwise it is marked as a user
        // app.
        if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            // 系统应用
            appInfo.setUserApp(false);
        } else {
            // 第三方应用
            appInfo.setUserApp(true);
        }
        // FLAG_EXTERNAL_STORAGE marks an app installed on external storage; without it the app is
        // recorded as in internal ROM.
        if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
            // 外部存储
            appInfo.setInRom(false);
        } else {
            // 内部存储
            appInfo.setInRom(true);
        }

        appInfo.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());

        appInfo.setPackName(packageInfo.packageName);

        appInfo.setVersion(packageInfo.versionName);

        appInfo.setDataDir(packageInfo.applicationInfo.dataDir);

        // An apk file's package counts as installed when the package manager knows it.
        try {
            // The returned info is discarded; whether this throws NameNotFoundException alone
            // decides isInstall.
            context.getPackageManager().getPackageInfo(packageInfo.packageName, 0);
            appInfo.isInstall = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInfo.isInstall = false;
        }

        return appInfo;
    }
}
