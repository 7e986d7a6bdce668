/*
 * Robolectric tests for CleanerService's background tasks: the package cache scan and its
 * cancellation, the start command, file search by extension, cache cleaning and the
 * running-process scan. setUp resets the singletons, sets a 1 MB cache size through
 * TestApps.sizeOwnPackage and creates the service. Each task reports through a listener whose
 * calls the test gathers into synchronized lists or one-element arrays. TestApps.idleUntil then
 * waits for the completion call before the test checks counts and the service's busy flags.
 */
package com.example.cleanup;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.bean.AppProcessInfo;
import com.example.cleanup.db.AppInfoManager;
import com.example.cleanup.ui.service.CleanerService;
import com.example.cleanup.util.FileUtil;
import com.example.cleanup.util.GreenDaoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private Context context;
    private CleanerService service;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestApps.resetSingletons();
        // This 1 MB size is the cache size the scan test expects in both the progress reports and
        // the stored row.
        TestApps.sizeOwnPackage(TestApps.MB);
        service = Robolectric.buildService(CleanerService.class).create().get();
    }

    @Test
    public void cacheScanReportsEachInstalledPackageAndStoresThem() throws Exception {
        TestApps.install("com.demo.notes", "Notes", false);
        // The expected count is taken after the install, so it includes notes.
        int packages = context.getPackageManager().getInstalledPackages(0).size();
        // Synchronized, since progress may be reported from a thread other than the one that reads
        // it.
        List<AppInfo> progress = Collections.synchronizedList(new ArrayList<>());
        List<List<AppInfo>> completed = new ArrayList<>();
        service.scanCache(new CleanerService.OnActionListener() {
            public void onScanStarted(Context c) {
            }

            public void onScanProgressUpdated(Context c, int current, int max, AppInfo appInfo) {
                // Every progress call passes the total number of installed packages as max.
                assertEquals(packages, max);
                progress.add(appInfo);
            }

            public void onScanCompleted(Context c, List<AppInfo> result) {
                completed.add(result);
            }
        });
        TestApps.idleUntil(() -> !completed.isEmpty());
        assertEquals(packages, completed.get(0).size());
        assertEquals(packages, progress.size());
        // No null entry means every progress call carried an AppInfo.
        assertFalse(progress.contains(null));
        assertEquals(TestApps.MB, progress.get(0).getCacheSize());
        assertFalse(service.isScanning());
        // The scan also stores one row per package in the app table.
        assertEquals(packages, GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao().count());
        assertEquals(TestApps.MB, AppInfoManager.getInstance().findInfoByPackName("com.demo.notes").getCacheSize());
    }

    @Test
    public void aCacheScanCancelledWhileSizesArePendingEnds() throws Exception {
        // A null listener is accepted here.
        service.scanCache(null);
        // the sizes come back on the main looper, so the scan is waiting for them
        while (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
        // cancel(false) does not interrupt the task, so it must still reach FINISHED on its own;
        // the wait below checks that.
        service.getTaskScan().cancel(false);
        TestApps.idleUntil(() -> service.getTaskScan().getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void startCommandRunsACacheScan() throws Exception {
        // ACTION_CLEAN_AND_EXIT starts a scan, so the task exists at once and rows appear once it
        // has run.
        service.onStartCommand(new Intent(CleanerService.ACTION_CLEAN_AND_EXIT), 0, 1);
        assertNotNull(service.getTaskScan());
        TestApps.idleUntil(() -> GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao().count() > 0);
        // An unknown action is passed afterwards, and the test only requires that onStartCommand
        // returns without error.
        service.onStartCommand(new Intent("other"), 0, 2);
    }

    @Test
    public void fileSearchReportsApkAndTxtMatchesAndCompletes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Three files in three folders; the apk and txt files match, and the jpg is found but not
        // matched.
        write(new File(root, "apps/game.apk"));
        write(new File(root, "tencent/log/1.txt"));
        write(new File(root, "DCIM/photo.jpg"));
        List<String> matches = Collections.synchronizedList(new ArrayList<>());
        List<File> found = Collections.synchronizedList(new ArrayList<>());
        boolean[] complete = new boolean[1];
        // The types are given without dots; the listener hears about each file visited and,
        // separately, each match with its type.
        service.findFile(new String[]{"apk", "txt"}, new FileUtil.OnFileMatchingListener() {
            public void onFileFinding(File file) {
                found.add(file);
            }

            public void onFileMatching(File file, String type) {
                matches.add(type + ":" + file.getName());
            }

            public void onFileComplete() {
                complete[0] = true;
            }
        });
        TestApps.idleUntil(() -> complete[0]);
        // Sorted, because matches may arrive in any order.
        Collections.sort(matches);
        assertEquals(Arrays.asList("apk:game.apk", "txt:1.txt"), matches);
        // Three files found means every file is reported, whether it matched or not.
        assertEquals(3, found.size());
        assertFalse(service.isMatching());
    }

    @Test
    public void cancelledFileSearchStopsWithoutCompleting() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Twenty files give the search more than one file to visit.
        for (int i = 0; i < 20; i++) write(new File(root, "docs/" + i + ".txt"));
        List<File> found = Collections.synchronizedList(new ArrayList<>());
        boolean[] complete = new boolean[1];
        service.findFile(new String[]{"txt"}, new FileUtil.OnFileMatchingListener() {
            public void onFileFinding(File file) {
                found.add(file);
                // Cancelling on the first file found must stop the walk, so exactly one file is
                // reported and onFileComplete never runs.
                service.getTaskFile().cancel(true);
            }

            public void onFileMatching(File file, String type) {
            }

            public void onFileComplete() {
                complete[0] = true;
            }
        });
        TestApps.idleUntil(() -> service.getTaskFile().getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(1, found.size());
        assertFalse(complete[0]);
    }

    @Test
    public void cleanCompletesWithAndWithoutAListener() throws Exception {
        // Starts at -1, so a reported size of 0 still counts as completion.
        long[] cleaned = {-1};
        service.cleanCache(new CleanerService.OnCleanListener() {
            public void onCleanStarted(Context c) {
            }

            public void onCleanCompleted(Context c, long cacheSize) {
                cleaned[0] = cacheSize;
            }
        });
        // isCleaning is already true straight after the call, before the clean has finished.
        assertTrue(service.isCleaning());
        TestApps.idleUntil(() -> cleaned[0] >= 0);
        assertFalse(service.isCleaning());

        // A null listener must still let the clean finish and clear the flag.
        service.cleanCache(null);
        TestApps.idleUntil(() -> !service.isCleaning());
    }

    @Test
    public void processScanReturnsTheRunningProcesses() throws Exception {
        TestApps.install("com.demo.notes", "Notes", false);
        ActivityManager.RunningAppProcessInfo notes = new ActivityManager.RunningAppProcessInfo("com.demo.notes", 101, new String[]{"com.demo.notes"});
        // The test app's own process is listed first but left out of the result, so only notes
        // comes back: one process and one update.
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 100, new String[]{context.getPackageName()});
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(self, notes));
        List<AppProcessInfo> updates = new ArrayList<>();
        List<List<AppProcessInfo>> completed = new ArrayList<>();
        service.scanProcess(new CleanerService.OnScanProcessListener() {
            public void onScanProgressUpdated(Context c, int current, int max, AppProcessInfo info) {
                updates.add(info);
            }

            public void onScanProcessCompleted(Context c, List<AppProcessInfo> processes) {
                completed.add(processes);
            }
        });
        TestApps.idleUntil(() -> !completed.isEmpty());
        assertEquals(1, completed.get(0).size());
        // name is the app label, resolved from the package.
        assertEquals("Notes", completed.get(0).get(0).name);
        assertEquals("com.demo.notes", completed.get(0).get(0).packageName);
        assertEquals(1, updates.size());
        assertFalse(service.isFinding());
    }

    /**
     * Creates the parent folders and writes 1024 zero bytes, so each file exists and is not empty.
     */
    static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
    }
}
