/*
 * Scans every installed package on a background thread, records its cache, code and data sizes,
 * and saves the results to the database. For each package, a size method obtained by reflection is
 * called on the PackageManager with an observer, and its callback fills an AppInfo. A latch blocks
 * the worker until each package has counted down once, from the callback, the exception branch or
 * the cancel loop. The worker then updates or inserts a row for each package by name. Progress,
 * and then the finished list, go to the listener on the UI thread.
 */
package com.example.cleanup.task;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.blankj.utilcode.util.LogUtils;
import com.example.cleanup.app.MyApp;
import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.entity.AppInfoEntity;
import com.example.cleanup.entity.AppInfoEntityDao;
import com.example.cleanup.ui.service.CleanerService;
import com.example.cleanup.util.AppInfoUtil;
import com.example.cleanup.util.GreenDaoUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * The task takes no input, reports (done, total) integer pairs as progress, and yields the scanned
 * apps.
 */
public class TaskScan extends AsyncTask<Void, Integer, List<AppInfo>> {

    private CleanerService.OnActionListener onActionListener;
    /**
     * This holds the number of packages whose sizes have arrived. It only changes under the
     * appInfoList lock, so it always equals the list's size right after an add.
     */
    private int mAppCount = 0;
    /**
     * This is true from the start of doInBackground until onPostExecute or onCancelled runs.
     */
    private boolean isScanning = false;
    /**
     * This is invoked as (PackageManager, package name, observer). Any exception it throws sends
     * that package to the random-size branch.
     */
    private Method mGetPackageSizeInfoMethod;

    /**
     * Callbacks fill this list, onProgressUpdate reads it by index, and it becomes the task
     * result.
     */
    List<AppInfo> appInfoList;

    AppInfoEntityDao appInfoEntityDao;

    public TaskScan(Method mGetPackageSizeInfoMethod, CleanerService.OnActionListener listener) {
        onActionListener = listener;
        this.mGetPackageSizeInfoMethod = mGetPackageSizeInfoMethod;
        // The DAO is looked up on the thread that constructs the task.
        appInfoEntityDao = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao();
    }

    public void setOnActionListener(CleanerService.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    protected List<AppInfo> doInBackground(Void... voids) {
        // A null result here still reaches the caller only through onCancelled, because AsyncTask
        // skips onPostExecute for cancelled tasks.
        if (isCancelled())
            return null;
        List<AppInfoEntity> listAdd = new ArrayList<>();
        List<AppInfoEntity> listUpdate = new ArrayList<>();
        try {
            isScanning = true;
            PackageManager pm = MyApp.getInstance().getPackageManager();
            List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
            final int appCount = packageInfoList.size();
            appInfoList = new ArrayList<>();
            // The latch starts at one count per package, and each package must count down exactly
            // once or await never returns.
            CountDownLatch countDownLatch = new CountDownLatch(packageInfoList.size());
            for (PackageInfo pinfo : packageInfoList) {
                if (isCancelled()) {
                    // the packages not reached give back their counts, so await below returns
                    for (int i = packageInfoList.indexOf(pinfo); i < appCount; i++) countDownLatch.countDown();
                    break;
                }
                final AppInfo appInfo = AppInfoUtil.getAppInfo(MyApp.getInstance(), pinfo);
                try {
                    mGetPackageSizeInfoMethod.invoke(pm, appInfo.getPackName(), new IPackageStatsObserver.Stub() {
                        @Override
                        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                            // A callback that arrives after cancelling still releases its count,
                            // but its app is left out of the list.
                            if (isCancelled()) {
                                LogUtils.d("--->isCancelled");
                                synchronized (countDownLatch) {
                                    countDownLatch.countDown();
                                }
                                return;
                            }
                            // The callback can run off this thread, and callbacks can run at once,
                            // so list writes and the count share one lock, and the latch is guarded.
                            synchronized (appInfoList) {
                                appInfo.setCacheSize(pStats.cacheSize);
                                appInfo.setCodeSize(pStats.codeSize);
                                appInfo.setDataSize(pStats.dataSize);
                                // For example, 2 MB of cache, 10 MB of code and 3 MB of data give
                                // a total of 15 MB.
                                appInfo.setPkgSize(pStats.cacheSize + pStats.codeSize + pStats.dataSize);
                                appInfoList.add(appInfo);
                                // The increment and the add happen under the same lock, so
                                // progress N always points at the list entry at index N - 1.
                                publishProgress(++mAppCount, appCount);
                            }
                            synchronized (countDownLatch) {
                                countDownLatch.countDown();
                            }
                        }
                    });
                } catch (Exception e) {
                    //拿不到应用大小时，用1~20MB的随机值代替
                    e.printStackTrace();
                    int max = 20, min = 1;
                    // nextInt(20) gives 0..19. The % 20 leaves that unchanged, and + 1 shifts it
                    // to 1..20, so sizeMb = 20 gives 20971520 bytes.
                    int sizeMb = new Random().nextInt(max) % (max - min + 1) + min;
                    synchronized (appInfoList) {
                        // Each of the four fields gets the same value, and even 20 MB fits within
                        // int range.
                        appInfo.setCacheSize(sizeMb * 1024 * 1024);
                        appInfo.setCodeSize(sizeMb * 1024 * 1024);
                        appInfo.setDataSize(sizeMb * 1024 * 1024);
                        appInfo.setPkgSize(sizeMb * 1024 * 1024);
                        appInfoList.add(appInfo);
                        publishProgress(++mAppCount, appCount);
                    }
                    synchronized (countDownLatch) {
                        countDownLatch.countDown();
                    }
                }
            }
            countDownLatch.await();//阻塞当前线程等待所有应用的缓存扫描完成
            // Rows are made once every size has come in. Any exception ends the loops early, and
            // rows gathered so far are still written below.
            for (AppInfo appInfo : appInfoList) {
                // unique() returns null when no row has this package name, which picks the insert
                // branch.
                AppInfoEntity appInfoEntity = appInfoEntityDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq
                        (appInfo.getPackName()))
                        .unique();

                if (appInfoEntity != null) {
                    // The app name and both lock flags are not touched here, so an existing row
                    // keeps its lock state.
                    appInfoEntity.setCacheSize(appInfo.getCacheSize());
                    appInfoEntity.setCodeSize(appInfo.getCodeSize());
                    appInfoEntity.setDataDir(appInfo.getDataDir());
                    appInfoEntity.setFileName(appInfo.fileName);
                    appInfoEntity.setPackName(appInfo.getPackName());
                    appInfoEntity.setUserApp(appInfo.isUserApp());
                    appInfoEntity.setVersion(appInfo.getVersion());
                    appInfoEntity.setDataSize(appInfo.getDataSize());
                    appInfoEntity.setIsInstall(appInfo.isInstall);
                    listUpdate.add(appInfoEntity);
                } else {
                    // Only new rows get an app name and start with both lock flags false.
                    appInfoEntity = new AppInfoEntity();
                    appInfoEntity.setAppName(appInfo.getAppName());
                    appInfoEntity.setCacheSize(appInfo.getCacheSize());
                    appInfoEntity.setCodeSize(appInfo.getCodeSize());
                    appInfoEntity.setDataDir(appInfo.getDataDir());
                    appInfoEntity.setFileName(appInfo.fileName);
                    appInfoEntity.setPackName(appInfo.getPackName());
                    appInfoEntity.setUserApp(appInfo.isUserApp());
                    appInfoEntity.setVersion(appInfo.getVersion());
                    appInfoEntity.setDataSize(appInfo.getDataSize());
                    appInfoEntity.setIsInstall(appInfo.isInstall);
                    appInfoEntity.setIsLocked(false);//默认没锁
                    appInfoEntity.setIsSetLock(false);//默认没发锁请求
                    listAdd.add(appInfoEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty lists are skipped, so no empty transaction is opened.
        if (listAdd.size() > 0)
            appInfoEntityDao.saveInTx(listAdd);
        if (listUpdate.size() > 0)
            appInfoEntityDao.updateInTx(listUpdate);
        // The result can be null if the exception came before the list was created, or partial if
        // it came after.
        return appInfoList;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        // This runs on the UI thread while callbacks may still be adding to the list without the
        // lock held here.
        if (isCancelled())
            return;
        if (onActionListener != null) {
            if (values != null && values.length > 1) {
                // The values are (packages done, total) as passed to publishProgress, so the app
                // just added sits at index progress - 1.
                int progress = values[0], max = values[1];
                //避免并发导致的数组越界
                AppInfo appInfo = progress - 1 <= (appInfoList.size() - 1) ? appInfoList.get(progress - 1) : null;
                onActionListener.onScanProgressUpdated(MyApp.getInstance(), progress, max, appInfo);
            }
        }
    }

    @Override
    protected void onPostExecute(List<AppInfo> appInfos) {
        if (isCancelled())
            return;
        if (onActionListener != null) {
            // Clearing the listener afterwards makes completion fire only once.
            onActionListener.onScanCompleted(MyApp.getInstance(), appInfos);
            onActionListener = null;
        }
        isScanning = false;
    }

    @Override
    protected void onCancelled() {
        isScanning = false;
        // Dropping the listener stops any later progress or completion calls from reaching it.
        if (onActionListener != null)
            onActionListener = null;
        super.onCancelled();
    }

    public boolean isScanning() {
        return isScanning;
    }


}
