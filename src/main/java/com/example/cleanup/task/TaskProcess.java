/*
 * Reads ActivityManager.getRunningAppProcesses on a worker thread and skips this app's own
 * package. For every other process it builds an AppProcessInfo with label, icon and memory in
 * bytes. Each entry is published as it is built: onProgressUpdate counts entries on the main
 * thread and passes current and max to the optional listener. onPostExecute hands over the full
 * list. After a cancel, the loop stops at the next process and only isFinding is cleared.
 */
package com.example.cleanup.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Debug;

import com.example.cleanup.app.MyApp;
import com.example.cleanup.bean.AppProcessInfo;
import com.example.cleanup.ui.service.CleanerService;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running app processes other than this app's, each with its app's name and icon and
 * the memory it holds, reporting each one as it is read.
 */
public class TaskProcess extends AsyncTask<Void, AppProcessInfo, List<AppProcessInfo>> {
    private CleanerService.OnScanProcessListener onScanProcessListener;
    private boolean isFinding = false;
    /**
     * current is counted on the main thread; max is changed on the worker thread while the scan
     * runs.
     */
    private int current = 0;
    private int max = 0;

    public TaskProcess(CleanerService.OnScanProcessListener listener) {
        this.onScanProcessListener = listener;
    }

    public void setOnScanProcessListener(CleanerService.OnScanProcessListener onScanProcessListener) {
        this.onScanProcessListener = onScanProcessListener;
    }

    public boolean isFinding() {
        return isFinding;
    }

    @Override
    protected List<AppProcessInfo> doInBackground(Void... voids) {
        isFinding = true;
        Context context = MyApp.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<AppProcessInfo> list = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list ends the task at once with an empty list, and max stays 0.
        if (processes == null) return list;
        max = processes.size();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (isCancelled()) break;
            // The first package in pkgList stands for the process; when there is none, the process
            // name serves as the package name.
            String packageName = process.pkgList != null && process.pkgList.length > 0
                    ? process.pkgList[0] : process.processName;
            // This app is left out and max shrinks by one, so the bar ends full. Example: with 10
            // processes and this app fourth, entries 1 to 3 show x/10 and the rest x/9, ending at
            // 9/9.
            if (context.getPackageName().equals(packageName)) {
                max--;
                continue;
            }
            AppProcessInfo info = new AppProcessInfo();
            info.packageName = packageName;
            try {
                ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
                info.name = app.loadLabel(pm).toString();
                info.icon = app.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
                // A name not found as a package keeps the process name and the platform's default
                // icon.
                info.name = process.processName;
                info.icon = pm.getDefaultActivityIcon();
            }
            // One pid per call; if nothing comes back, memory keeps AppProcessInfo's default.
            Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
            if (memory != null && memory.length > 0) {
                // getTotalPss is in kilobytes, so 2048 becomes 2097152 bytes; the long literal
                // keeps the product in long.
                info.memory = memory[0].getTotalPss() * 1024L;
            }
            list.add(info);
            publishProgress(info);
        }
        return list;
    }

    @Override
    protected void onProgressUpdate(AppProcessInfo... values) {
        // Incremented before the callback, so the first update reports 1, not 0.
        current++;
        if (onScanProcessListener != null) {
            // Only values[0] is read, because each publishProgress call passes exactly one entry.
            onScanProcessListener.onScanProgressUpdated(MyApp.getInstance(), current, max, values[0]);
        }
    }

    @Override
    protected void onPostExecute(List<AppProcessInfo> processes) {
        isFinding = false;
        if (onScanProcessListener != null) {
            onScanProcessListener.onScanProcessCompleted(MyApp.getInstance(), processes);
        }
    }

    @Override
    protected void onCancelled() {
        isFinding = false;
    }
}
