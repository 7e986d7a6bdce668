/*
 * A bound service that returns itself through a binder so callers can start background tasks:
 * scanning app cache sizes, freeing cache storage, listing processes and matching files. onCreate
 * looks up two PackageManager methods by reflection, and scanCache and cleanCache pass those
 * Method objects into their tasks, so onCreate must run before either is called. Each task is kept
 * in a field, and the status checks and getters read that field. A start intent carrying the
 * clean-and-exit action triggers a cache scan whose listener ignores every callback.
 */
package com.example.cleanup.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.os.Binder;
import android.os.IBinder;

import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.bean.AppProcessInfo;
import com.example.cleanup.task.TaskClean;
import com.example.cleanup.task.TaskFile;
import com.example.cleanup.task.TaskProcess;
import com.example.cleanup.task.TaskScan;
import com.example.cleanup.util.FileUtil;

import java.lang.reflect.Method;
import java.util.List;

public class CleanerService extends Service {
    public static final String ACTION_CLEAN_AND_EXIT = "com.mdhlkj.antivirus.four.guonei2.CLEAN_AND_EXIT";

    private TaskScan taskScan;
    private TaskClean taskClean;

    private TaskProcess taskProcess;
    private TaskFile taskFile;
    private Method mFreeStorageAndNotifyMethod; //删除应用程序缓存文件
    private Method mGetPackageSizeInfoMethod;   //获取应用程序信息

    /**
     * Created in onCreate and returned from every onBind; clients cast it to CleanerServiceBinder
     * to reach this service.
     */
    private CleanerServiceBinder mBinder;

    public CleanerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }

    @Override
    public void onCreate() {
        mBinder = new CleanerServiceBinder();

        // getMethod searches the public methods of the runtime PackageManager class, inherited
        // ones included. Both lookups share one try, so if the first throws, the second is never
        // attempted and both fields stay null.
        try {   //PackageManager.class的类反射  获取隐藏的系统方法
            mGetPackageSizeInfoMethod = getPackageManager().getClass().getMethod(
                    "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            mFreeStorageAndNotifyMethod = getPackageManager().getClass().getMethod(
                    "freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // Any other action, or no action, starts nothing and the service just returns.
        if (action != null && action.equals(ACTION_CLEAN_AND_EXIT)) {
            // Every callback of this listener is empty, so the scan's results are discarded here.
            scanCache(new OnActionListener() {
                @Override
                public void onScanStarted(Context context) {

                }

                @Override
                public void onScanProgressUpdated(Context context, int current, int max, AppInfo appInfo) {

                }

                @Override
                public void onScanCompleted(Context context, List<AppInfo> apps) {

                }
            });    //开始扫描缓存

        }
        //表示系统不需要去重启该服务；如果该Service运行时被强制结束或调用了当前Service的stopService(intent)时，系统不会重启该服务。
        return Service.START_NOT_STICKY;
    }


    //扫描应用缓存
    public void scanCache(OnActionListener onActionListener) {

        // A new TaskScan is made on each call and replaces the field, so isScanning and
        // getTaskScan refer only to the latest scan.
        taskScan = new TaskScan(mGetPackageSizeInfoMethod, onActionListener);
        taskScan.setOnActionListener(onActionListener);
        try {
            // An IllegalStateException from execute is printed and not rethrown to the caller.
            taskScan.execute();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    //清理缓存
    public void cleanCache(OnCleanListener actionListener) {

        // Unlike the other tasks, TaskClean is created once and kept; later calls only swap its
        // listener before execute.
        if (taskClean == null) {
            taskClean = new TaskClean(mFreeStorageAndNotifyMethod, actionListener);
        }
        taskClean.setOnCleanListener(actionListener);
        taskClean.execute();
    }

    //查询进程
    public void scanProcess(OnScanProcessListener onScanProcessListener) {
        taskProcess = new TaskProcess(onScanProcessListener);
        taskProcess.setOnScanProcessListener(onScanProcessListener);
        taskProcess.execute();
    }


    // 查询文件
    public void findFile(String[] fileName, FileUtil.OnFileMatchingListener onFileMatchingListener) {
        taskFile = new TaskFile(onFileMatchingListener, fileName);
        taskFile.setOnFileMatchingListener(onFileMatchingListener);
        taskFile.execute();
    }

    /**
     * Each status check returns false while its task field is still null, that is, before the
     * matching start method has been called.
     */
    public boolean isScanning() {
        return taskScan != null && taskScan.isScanning();
    }

    public boolean isCleaning() {
        return taskClean != null && taskClean.isCleaning();
    }

    public boolean isMatching() {
        return taskFile != null && taskFile.isMatching();
    }

    public boolean isFinding() {
        return taskProcess != null && taskProcess.isFinding();
    }

    public TaskScan getTaskScan() {
        return taskScan;
    }

    public TaskClean getTaskClean() {
        return taskClean;
    }

    public TaskProcess getTaskProcess() {
        return taskProcess;
    }

    public TaskFile getTaskFile() {
        return taskFile;
    }


    public interface OnActionListener {
        void onScanStarted(Context context);    //开始扫描

        //进度更新
        void onScanProgressUpdated(Context context, int current, int max, AppInfo appInfo);

        //拿到扫描结果--扫描结束
        void onScanCompleted(Context context, List<AppInfo> result);


    }

    public interface OnScanProcessListener {
        void onScanProgressUpdated(Context context, int current, int max, AppProcessInfo appInfo);

        void onScanProcessCompleted(Context context, List<AppProcessInfo> processes);
    }

    public interface OnCleanListener {
        void onCleanStarted(Context context);

        void onCleanCompleted(Context context, long cacheSize);
    }

    /**
     * getService returns the enclosing service instance itself; handing over a plain Binder
     * subclass like this works for clients in the same process.
     */
    public class CleanerServiceBinder extends Binder {
        public CleanerService getService() {

            return CleanerService.this;
        }
    }
}
