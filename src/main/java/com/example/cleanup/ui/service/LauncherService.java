/*
 * An IntentService that syncs the installed-package list into the local database through its
 * AppInfoEntity DAO. onCreate records a start time and gets the DAO. onHandleIntent then runs on
 * the worker thread: it builds an AppInfo for each installed package, skips some, and splits the
 * rest into new rows and rows to update, writing each group in one transaction. onDestroy logs the
 * elapsed time. Lock fields are set only on new rows, so lock settings already stored survive a
 * refresh.
 */
package com.example.cleanup.ui.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.example.cleanup.app.MyApp;
import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.entity.AppInfoEntity;
import com.example.cleanup.entity.AppInfoEntityDao;
import com.example.cleanup.util.AppInfoUtil;
import com.example.cleanup.util.GreenDaoUtil;
import com.example.cleanup.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LauncherService extends IntentService {

    /**
     * Wall-clock start in milliseconds, set in onCreate and read in onDestroy to log how long the
     * service lived.
     */
    long time;

    //通过 DAO 对象来执行 增、删、改、查 等操作
    AppInfoEntityDao appInfoEntityDao;

    public LauncherService() {
        super(LauncherService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        time = System.currentTimeMillis();
        LogUtils.d("--->" + "start find all app info");

        // Fetched once per service instance from the shared DAO session, before any intent is
        // handled.
        appInfoEntityDao = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Flags 0 requests basic package info only; each entry is then passed to
        // AppInfoUtil.getAppInfo, which also loads the icon and label.
        List<PackageInfo> installedPackages = MyApp.getInstance().getPackageManager().getInstalledPackages(0);
        List<AppInfoEntity> newInfo = new ArrayList<>();
        List<AppInfoEntity> existingInfo = new ArrayList<>();
        try {

            for (PackageInfo packageInfo : installedPackages) {
                AppInfo appInfo = AppInfoUtil.getAppInfo(MyApp.getInstance(), packageInfo);
                // The "com" and "org" checks are made on the display label, not on the package
                // name; the settings package is skipped by its exact package name.
                if (TextUtils.equals(appInfo.getPackName(), "com.android.settings") ||
                        appInfo.getAppName().contains("com") ||
                        appInfo.getAppName().contains("org")) {
                    continue;
                }
                // unique() returns null when no row has this package name, which selects the
                // insert path. greenDAO throws if several rows match, and the catch below then
                // ends the loop.
                AppInfoEntity entity = appInfoEntityDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(appInfo.getPackName())).unique();
                if (entity == null) {
                    entity = new AppInfoEntity();
                    entity.setAppName(appInfo.getAppName());
                    entity.setCacheSize(appInfo.getCacheSize());
                    entity.setCodeSize(appInfo.getCodeSize());
                    entity.setDataDir(appInfo.getDataDir());
                    entity.setFileName(appInfo.fileName);
                    entity.setPackName(appInfo.getPackName());
                    entity.setUserApp(appInfo.isUserApp());
                    entity.setVersion(appInfo.getVersion());
                    entity.setDataSize(appInfo.getDataSize());
                    entity.setIsInstall(appInfo.isInstall);
                    // New rows start unlocked with lock time 0. The update branch never touches
                    // these three fields or the app name.
                    entity.setIsLocked(false);
                    entity.setIsSetLock(false);
                    entity.setLockTime(0L);
                    newInfo.add(entity);
                } else {
                    entity.setCacheSize(appInfo.getCacheSize());
                    entity.setCodeSize(appInfo.getCodeSize());
                    entity.setDataDir(appInfo.getDataDir());
                    entity.setFileName(appInfo.fileName);
                    entity.setPackName(appInfo.getPackName());
                    entity.setUserApp(appInfo.isUserApp());
                    entity.setVersion(appInfo.getVersion());
                    entity.setDataSize(appInfo.getDataSize());
                    entity.setIsInstall(appInfo.isInstall);
                    existingInfo.add(entity);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Writes are batched after the loop so that inserts and updates each run as one
        // transaction; an empty list is skipped.
        if (newInfo.size() > 0) {
            appInfoEntityDao.saveInTx(newInfo);
        }
        if (existingInfo.size() > 0) {
            appInfoEntityDao.updateInTx(existingInfo);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.d("---> initialize find all app info ："
                + (System.currentTimeMillis() - time) + " ms");

    }
}
