/*
 * Robolectric tests for the cooler and battery saver screens, run against a device set up by
 * runningNotes: one cached background process of an installed notes app, and memory of 1 GB free
 * out of 4 GB. Each test builds its activity and waits until animations or background work have
 * produced the state it checks. It then inspects what was drawn or listed. The battery test also
 * follows the clean button into the result screen, built from the intent that was started, and
 * recreates that screen. setUp rebuilds the fixture before every test.
 */
package com.example.cleanup;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cleanup.entity.AppInfoEntity;
import com.example.cleanup.ui.activity.BatterySaverActivity;
import com.example.cleanup.ui.activity.CpuCoolerActivity;
import com.example.cleanup.ui.activity.ResultActivity;
import com.example.cleanup.util.GreenDaoUtil;
import com.example.cleanup.view.BatteryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    /**
     * One gibibyte expressed through TestApps.MB, so both constants share a unit; runningNotes
     * uses it for 1 GB free of 4 GB total.
     */
    static final long GB = 1024 * TestApps.MB;
    private Application app;
    /**
     * Shadow of the system ActivityManager; the battery test reads from it the last package name
     * passed for killing as a background process.
     */
    private ShadowActivityManager activityManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // runningNotes also resets the singletons, so every test starts from the same notes
        // process and memory figures.
        activityManager = runningNotes();
    }

    /** The notes app runs in the background; memory is 1 GB free of 4 GB. */
    static ShadowActivityManager runningNotes() throws Exception {
        // Singletons are reset before anything is installed, so this fixture is built on fresh
        // state.
        TestApps.resetSingletons();
        TestApps.install("com.demo.notes", "Notes", false);
        ShadowActivityManager activityManager = shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        // Pid 101, with the package as its only package entry; IMPORTANCE_CACHED marks it as a
        // background process rather than a foreground one.
        ActivityManager.RunningAppProcessInfo notes = new ActivityManager.RunningAppProcessInfo("com.demo.notes", 101, new String[]{"com.demo.notes"});
        notes.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // setProcesses replaces the whole running list, so notes is the only process the screens
        // see; the test app's own process is not listed.
        activityManager.setProcesses(Arrays.asList(notes));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // availMem of 1 GB against totalMem of 4 GB means 25 percent free and 75 percent used.
        memory.availMem = GB;
        memory.totalMem = 4 * GB;
        activityManager.setMemoryInfo(memory);
        return activityManager;
    }

    @Test
    public void coolerFliesInTheStoredAppsAndEndsOnItsResult() throws Exception {
        // Two rows are stored: one for the installed notes package and one for a package that
        // runningNotes never installs, so the cooler must get through a stored app with no
        // installed package.
        GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao().insertInTx(
                new AppInfoEntity(null, "Notes", "com.demo.notes", "1", 0, 0, 0, 0, 0, null, true, null, true, true, false, false, 0),
                new AppInfoEntity(null, "Gone", "com.demo.gone", "1", 0, 0, 0, 0, 0, null, true, null, true, true, false, false, 0));
        // each stored app's icon flies in; the last one to land collapses the bar on the result
        CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        // the fan's bitmaps fly in from the corners while it turns
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A Canvas with no bitmap is enough here, because the shadow canvas records a text
        // description of each draw call; a Bitmap entry shows that the flying bitmaps were drawn
        // by 300 ms.
        View cooler = activity.findViewById(R.id.cooler);
        Canvas frame = new Canvas();
        cooler.draw(frame);
        assertTrue(shadowOf(frame).getDescription().contains("Bitmap"));
        // The first fragment added marks the end of the fly-in and the switch to the result
        // content.
        TestApps.runUntil(activity, () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        LinearLayout content = activity.findViewById(R.id.llt_content_container);
        // The first child of the content container carries the result heading in app_name2, and it
        // is compared character for character.
        assertEquals("手机已降温", ((TextView) content.getChildAt(0).findViewById(R.id.app_name2)).getText().toString());
    }

    @Test
    public void batterySaverShowsTheLevelListsProcessesAndCleansToTheResult() throws Exception {
        TestApps.bindCleanerService();
        // the system keeps the last battery state as a sticky broadcast
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // The clean button becomes visible only after the screen's work is done, so waiting on its
        // visibility also waits for the count and list checked below.
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        TextView clean = activity.findViewById(R.id.clean);
        TestApps.runUntil(activity, () -> clean.getVisibility() == View.VISIBLE);

        BatteryView battery = activity.findViewById(R.id.battery_view);
        // The bitmap is sized to the view's laid-out width and height; createBitmap throws on a
        // zero size, so this relies on setup() having laid the view out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(battery.getWidth(), battery.getHeight(), Bitmap.Config.ARGB_8888));
        battery.draw(canvas);
        // The first text the view draws is the level: EXTRA_LEVEL 45 over EXTRA_SCALE 100 gives
        // 45%.
        assertEquals("45%", shadowOf(canvas).getDrawnTextEvent(0).text);
        // A count of 1 matches the single cached notes process from runningNotes.
        assertEquals("1", ((TextView) activity.findViewById(R.id.save_count)).getText().toString());
        // The row text starts with the app label followed by a space, so the first part after
        // splitting on spaces is the label.
        assertEquals("Notes", JunkCleanTest.rowText(activity.findViewById(R.id.llt_process_container), 0).split(" ")[0]);

        clean.performClick();
        // Clicking clean asks the activity manager to kill the background notes package.
        assertEquals("com.demo.notes", activityManager.getBackgroundPackage());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is built from the exact intent the battery screen started, so it
        // receives whatever extras that intent carries.
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, result).setup();
        ResultActivity resultActivity = controller.get();
        TestApps.runUntil(resultActivity, () -> true);
        assertEquals("已清理", JunkCleanTest.resultHead(resultActivity));
        // Handing off to the result screen finishes the battery screen.
        assertTrue(activity.isFinishing());
        // turned, the screen keeps its one result
        controller.recreate();
        // Exactly one fragment after recreate means the restored fragment was not joined by a
        // second one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
