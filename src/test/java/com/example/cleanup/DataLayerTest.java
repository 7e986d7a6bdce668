/*
 * Robolectric tests for the storage layer. They cover the application instance and its greenDAO
 * session, the first-launch copy of the trash database and the reading of its cache rows, and the
 * launcher service that stores installed apps. They also cover the event that splits user apps
 * from system apps, and the AppInfoManager lookups, lock flags and virus records. setUp resets the
 * singletons before each test, so every test starts with an empty app table. Background work is
 * awaited by polling, through TestApps.idleUntil, a value that a listener or subscriber sets.
 */
package com.example.cleanup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import com.example.cleanup.app.MyApp;
import com.example.cleanup.db.AppInfoManager;
import com.example.cleanup.db.CreateTable;
import com.example.cleanup.db.TrashDB;
import com.example.cleanup.entity.AppInfoEntity;
import com.example.cleanup.entity.AppInfoEntityDao;
import com.example.cleanup.entity.Cache;
import com.example.cleanup.entity.VirusEntity;
import com.example.cleanup.event.AppInfoEvent;
import com.example.cleanup.ui.service.LauncherService;
import com.example.cleanup.util.AppInfoUtil;
import com.example.cleanup.util.GreenDaoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestApps.resetSingletons();
    }

    @Test
    public void applicationStartsWithItsDatabase() {
        // The Robolectric application is the app's own MyApp, and the singleton points at that
        // same object.
        assertSame(context, MyApp.getInstance());
        // Zero rows shows that the reset left the app table empty.
        assertEquals(0, GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao().count());
    }

    @Test
    public void firstLaunchImportCopiesTrashDbAndItsRowsAreStored() throws Exception {
        File db = CreateTable.getDatabasePath(context);
        // The file must be absent before the first import, so this test exercises the copying
        // path.
        assertFalse(db.exists());
        // A one-element array lets the listener lambda record the result, because a lambda can
        // only capture effectively final locals.
        boolean[] result = new boolean[1];
        CreateTable createTable = new CreateTable(context);
        createTable.setImportResultListener(success -> result[0] = success);
        createTable.importDatabase(false);
        // The import reports through the listener, so the wait ends only on a true result; a
        // failed import keeps the flag false.
        TestApps.idleUntil(() -> result[0]);

        // A non-empty file shows that the copy wrote data.
        assertTrue(db.length() > 0);

        // TrashDB reads the copied file directly by its path and finds five cache rows.
        TrashDB.init(db.getPath(), null);
        List<Cache> caches = TrashDB.getCacheAll();
        assertEquals(5, caches.size());
        // saveInTx writes all five rows in one transaction into the app's own cache table.
        GreenDaoUtil.getInstance().getDaoSession().getCacheDao().saveInTx(caches);
        assertEquals(5, GreenDaoUtil.getInstance().getDaoSession().getCacheDao().count());
        // The first stored row is expected to carry the first package name read from the copied
        // file.
        assertEquals("com.tencent.mm", GreenDaoUtil.getInstance().getDaoSession().getCacheDao().loadAll().get(0).getPkgname());

        // a second import finds the file and keeps it as it is
        db.setLastModified(1000);
        // importDataThread returns true when the file is already there, and the unchanged
        // timestamp of 1000 ms shows that the file was not rewritten.
        assertTrue(new CreateTable(context).importDataThread());
        assertEquals(1000, db.lastModified());
    }

    @Test
    public void launcherServiceStoresInstalledAppsAndUpdatesThemOnTheNextRun() {
        TestApps.install("com.demo.notes", "Notes", false);
        // The true flag makes the dialer a system app, as the getUserApp check below confirms.
        TestApps.install("com.demo.dialer", "Dialer", true);
        // The third app's label contains "com", which the check below expects to keep it out of
        // the table.
        TestApps.install("com.demo.tool", "com tool", false);
        Robolectric.buildIntentService(LauncherService.class, new Intent()).create().handleIntent();
        AppInfoEntityDao dao = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao();
        // The count after the first run is kept, to show that the second run updates rows instead
        // of adding them.
        long stored = dao.count();
        AppInfoEntity notes = AppInfoManager.getInstance().findInfoByPackName("com.demo.notes");
        assertEquals("Notes", notes.getAppName());
        assertTrue(notes.getUserApp());
        assertFalse(AppInfoManager.getInstance().findInfoByPackName("com.demo.dialer").getUserApp());
        // a label holding "com" is left out
        assertNull(AppInfoManager.getInstance().findInfoByPackName("com.demo.tool"));

        // Changing versionName on the returned PackageInfo and installing it again replaces the
        // notes package with version 2.0.
        PackageInfo notesInfo = TestApps.install("com.demo.notes", "Notes", false);
        notesInfo.versionName = "2.0";
        shadowOf(context.getPackageManager()).installPackage(notesInfo);
        Robolectric.buildIntentService(LauncherService.class, new Intent()).create().handleIntent();
        // The same row count together with the new version means the existing notes row was
        // updated in place.
        assertEquals(stored, dao.count());
        assertEquals("2.0", AppInfoManager.getInstance().findInfoByPackName("com.demo.notes").getVersion());
    }

    @Test
    public void appInfoTaskSplitsUserAndSystemAppsInItsLastEvent() throws Exception {
        TestApps.install("com.demo.notes", "Notes", false);
        TestApps.install("com.demo.dialer", "Dialer", true);
        LastAppInfoEvent subscriber = new LastAppInfoEvent();
        // The subscriber is unregistered in finally, so a failed wait does not leave it on the
        // default bus for later tests.
        EventBus.getDefault().register(subscriber);
        try {
            AppInfoUtil.getAppInfoAll(context);
            TestApps.idleUntil(() -> subscriber.last != null);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // The user list holds notes but not the dialer, and the dialer is in the system list.
        assertTrue(TestApps.names(subscriber.last.getUserList()).contains("com.demo.notes"));
        assertFalse(TestApps.names(subscriber.last.getUserList()).contains("com.demo.dialer"));
        assertTrue(TestApps.names(subscriber.last.getSystemList()).contains("com.demo.dialer"));
    }

    /**
     * Keeps only the final AppInfoEvent and ignores events whose isFinish is false; volatile makes
     * the write visible to the polling test thread, whichever thread posts the event.
     */
    public static class LastAppInfoEvent {
        volatile AppInfoEvent last;

        @Subscribe
        public void onEvent(AppInfoEvent event) {
            if (event.isFinish) last = event;
        }
    }

    @Test
    public void appInfoManagerLooksUpLocksAndCachesVirusVerdicts() {
        AppInfoEntityDao dao = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao();
        // The two rows differ only in the boolean after the second true, and the user/system split
        // checked below follows that flag.
        dao.insert(new AppInfoEntity(null, "Notes", "com.demo.notes", "1", 0, 0, 0, 0, 0, null, true, null, true, true, false, false, 0));
        dao.insert(new AppInfoEntity(null, "Dialer", "com.demo.dialer", "1", 0, 0, 0, 0, 0, null, true, null, true, false, false, false, 0));
        AppInfoManager manager = AppInfoManager.getInstance();

        // findAppByName matches part of a name: "ote" finds Notes and not Dialer.
        assertEquals(1, manager.findAppByName("ote").size());
        assertEquals("com.demo.notes", manager.getAllUserApp().get(0).getPackName());
        assertEquals("com.demo.dialer", manager.getAllSystemApp().get(0).getPackName());

        // enableLock alone leaves isLocked false; isLocked turns true only after setAppLockState.
        manager.enableLock("com.demo.notes", true);
        assertFalse(manager.isLocked("com.demo.notes"));
        manager.setAppLockState("com.demo.notes", true);
        assertTrue(manager.isSetLocked("com.demo.notes"));
        assertTrue(manager.isLocked("com.demo.notes"));
        // After the lock changes, the notes row comes second in getAllInfoInDb.
        assertEquals("com.demo.notes", manager.getAllInfoInDb().get(1).getPackName());
        manager.updateTimeStamp("com.demo.notes", 42);
        assertEquals(42, manager.findInfoByPackName("com.demo.notes").getLockTime());
        // An unknown package yields false rather than an error.
        assertFalse(manager.isSetLocked("com.demo.unknown"));

        manager.deletePkgByName("com.demo.notes");
        assertNull(manager.findInfoByPackName("com.demo.notes"));

        // No verdict is stored for the hash yet, so the lookup returns null.
        assertNull(manager.findVirusBySha("abc"));
        VirusEntity virus = new VirusEntity(null, "com.demo.notes", "Notes", "/a.apk", "abc", false, null);
        manager.saveVirus(virus);
        // The verdict is changed on the same entity and written back with updateVirus, and the
        // lookup by hash then reads it as a virus.
        virus.setIsVirus(true);
        manager.updateVirus(virus);
        assertTrue(manager.findVirusBySha("abc").getIsVirus());
    }
}
