/*
 * Runs off the main thread, turning each installed package into an AppInfo through AppInfoUtil and
 * sorting it by isUserApp into one of two lists. Every package yields one progress AppInfoEvent on
 * the default EventBus, carrying a one-based index and the package count.
 */
package com.example.cleanup.task;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.example.cleanup.app.MyApp;
import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.event.AppInfoEvent;
import com.example.cleanup.util.AppInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the installed packages, posting an AppInfoEvent for each one read and a last one that
 * splits them into user and system apps. The size of an app is the size of its apk file.
 */
public class AppInfoTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        MyApp context = MyApp.getInstance();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<AppInfo> userList = new ArrayList<>();
        List<AppInfo> systemList = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            AppInfo appInfo = AppInfoUtil.getAppInfo(context, packageInfo);
            // When sourceDir is null, the size stays whatever AppInfoUtil set.
            if (packageInfo.applicationInfo.sourceDir != null) {
                appInfo.setPkgSize(new File(packageInfo.applicationInfo.sourceDir).length());
            }
            if (appInfo.isUserApp()) {
                userList.add(appInfo);
            } else {
                systemList.add(appInfo);
            }
            // i + 1 makes the index one-based, so the last of 120 packages posts 120 of 120.
            EventBus.getDefault().post(new AppInfoEvent(i + 1, packages.size(), appInfo));
        }
        // Posted only after the loop, so it follows every progress event and carries both lists
        // complete.
        EventBus.getDefault().post(new AppInfoEvent(userList, systemList));
        return null;
    }
}
