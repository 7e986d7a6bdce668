/*
 * Drives the junk screens end to end under Robolectric. setUp fixes the free memory the scan will
 * report and binds the cleaner service. scan() lays down a cache size, a log file, a note to keep
 * and an apk, then waits for the five category rows. Each test then waits for the result fragment
 * and checks which files are gone. resultHead and rowText read the result heading and a category
 * row, and the boost and start tests reuse them.
 */
package com.example.cleanup;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.cleanup.ui.activity.CleanGarbageActivity;
import com.example.cleanup.ui.activity.JunkFilesActivity;
import com.example.cleanup.util.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    private File log;
    private File note;
    private File apk;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApps.resetSingletons();
        // Screens that bind the cleaner service get this started instance's binder.
        TestApps.bindCleanerService();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512 MB free becomes the last category row, 内存加速 (memory boost) 512 MB, and part of the
        // cleaned total.
        memory.availMem = 512 * TestApps.MB;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        File root = Environment.getExternalStorageDirectory();
        // The log under tencent/log and the apk are expected to be cleaned. The note under notes
        // is the control file and must survive.
        log = new File(root, "tencent/log/1.txt");
        note = new File(root, "notes/keep.txt");
        apk = new File(root, "apps/cleanup.apk");
    }

    @Test
    public void junkScanListsFiveCategoriesAndATapCleansThem() throws Exception {
        JunkFilesActivity activity = scan(JunkFilesActivity.class);
        LinearLayout types = activity.findViewById(R.id.llt_type_container);
        // The rows come in a fixed order: cache (1 MB from sizeOwnPackage), ads (none), leftover
        // logs (the 1 KB log), unused apks (the copied file's own length) and memory boost.
        assertEquals("缓存垃圾 1.0 MB", rowText(types, 0));
        assertEquals("广告垃圾 0 B", rowText(types, 1));
        assertEquals("残留日志 1.0 KB", rowText(types, 2));
        assertEquals("无用安装包 " + StorageUtil.convertStorage(apk.length()), rowText(types, 3));
        assertEquals("内存加速 512 MB", rowText(types, 4));
        // The cleaned total adds every row: 1 MB of cache + 1024 bytes of log + the apk's length +
        // 512 MB of memory. The ad row at 0 B adds nothing.
        long found = TestApps.MB + 1024 + apk.length() + 512 * TestApps.MB;

        TextView clean = activity.findViewById(R.id.clean);
        // The button is waited on rather than clicked at once, since it may still be hidden when
        // the five rows are in.
        TestApps.runUntil(activity, () -> clean.getVisibility() == View.VISIBLE);
        clean.performClick();
        assertCleaned(activity);
        assertEquals("已清理 " + StorageUtil.convertStorage(found), resultHead(activity));
    }

    @Test
    public void junkCleanRunsByItselfWhenTheCountdownEnds() throws Exception {
        // There is no click here: the test relies on the screen starting the clean by itself once
        // its countdown runs out, and checks only the files.
        assertCleaned(scan(JunkFilesActivity.class));
    }

    @Test
    public void olderJunkScreenCleansByItselfToo() throws Exception {
        // The older screen is held to the same file expectations as JunkFilesActivity.
        assertCleaned(scan(CleanGarbageActivity.class));
    }

    @Test
    public void scanThatFindsNothingGoesStraightToTheResult() throws Exception {
        // A zero cache and no junk files leave nothing to list. The screen is expected to add no
        // rows and open the result with the bare heading 已清理 (cleaned) and no size.
        TestApps.sizeOwnPackage(0);
        JunkFilesActivity activity = Robolectric.buildActivity(JunkFilesActivity.class).setup().get();
        TestApps.runUntil(activity, () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.llt_type_container)).getChildCount());
        assertEquals("已清理", resultHead(activity));
    }

    private <T extends AppCompatActivity> T scan(Class<T> screen) throws Exception {
        // Everything the scan reads is put in place before the screen is built and set up.
        TestApps.sizeOwnPackage(TestApps.MB);
        EngineTest.write(log);
        EngineTest.write(note);
        apk.getParentFile().mkdirs();
        // A real archive from the target folder is copied in, so the apk row shows a nonzero size
        // taken from apk.length(). REPLACE_EXISTING lets a copy left from an earlier run be
        // overwritten.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        T activity = Robolectric.buildActivity(screen).setup().get();
        LinearLayout types = activity.findViewById(R.id.llt_type_container);
        // Returns only once all five rows exist, so callers can index rows 0 to 4.
        TestApps.runUntil(activity, () -> types.getChildCount() == 5);
        return activity;
    }

    /** The log file and the apk of the installed package are gone, other files stay. */
    private void assertCleaned(AppCompatActivity activity) throws Exception {
        // The first fragment added to the screen is taken as the sign that cleaning has finished,
        // so the files are checked only after it appears.
        TestApps.runUntil(activity, () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(log.exists());
        assertFalse(apk.exists());
        assertTrue(note.exists());
    }

    static String resultHead(AppCompatActivity activity) {
        LinearLayout content = activity.findViewById(R.id.llt_content_container);
        // Takes the app_name text of the first child in the content container, which these tests
        // treat as the result heading.
        return ((TextView) content.getChildAt(0).findViewById(R.id.app_name)).getText().toString();
    }

    static String rowText(LinearLayout rows, int index) {
        View row = rows.getChildAt(index);
        // Joins a row's name and size with one space, e.g. "残留日志 1.0 KB".
        return ((TextView) row.findViewById(R.id.app_name)).getText() + " " + ((TextView) row.findViewById(R.id.app_size)).getText();
    }
}
