/*
 * Checks the phone boost screen with real drawing on. The activity is started with the memory
 * figures the main screen would pass. A MemEvents subscriber on the default EventBus records the
 * last memory event, and the shadow activity manager shows which package was killed. runUntil
 * draws frames, so the memory view's animation runs and the boost can finish.
 */
package com.example.cleanup;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.cleanup.event.MemCleanEvent;
import com.example.cleanup.ui.activity.PhoneBoostActivity;
import com.example.cleanup.util.SharePreferenceUtils;
import com.example.cleanup.util.StorageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

import static com.example.cleanup.BoostTest.GB;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The memory view's clean animation starts on a drawn frame, as on a device: real drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneBoostTest {
    private Application app;
    private ShadowActivityManager activityManager;

    @Before
    public void setUp() throws Exception {
        ShadowView.setUseRealDrawTraversals(true);
        app = RuntimeEnvironment.getApplication();
        // The returned shadow is kept to read which background package the boost killed.
        activityManager = BoostTest.runningNotes();
    }

    @Test
    public void phoneBoostKillsBackgroundProcessesAndShowsTheFreedMemory() throws Exception {
        MemEvents events = new MemEvents();
        // Registered before the screen is built so an event posted during the boost is not missed.
        // The finally block unregisters it because the default bus outlives each test.
        EventBus.getDefault().register(events);
        try {
            PhoneBoostActivity activity = boost();
            // The result fragment marks the end of the boost.
            TestApps.runUntil(activity, () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
            assertEquals("com.demo.notes", activityManager.getBackgroundPackage());
            // After the kills the event reports 1 GB free of 4 GB, while the intent brought in 0.5
            // GB free.
            assertEquals(GB, events.last.avail);
            assertEquals(4 * GB, events.last.total);
            // the main screen last saw half a GB free; after the kills 1 GB is
            assertEquals("已释放内存 " + StorageUtil.convertStorage(GB / 2), JunkCleanTest.resultHead(activity));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void boostWithinAMinuteOfTheLastGoesStraightToTheResult() throws Exception {
        // A boost saved 30 seconds ago is within the minute. The screen is expected to skip the
        // boost: no memory view, the heading 手机已是最佳状态 (phone already at its best) and no package
        // killed.
        SharePreferenceUtils.saveLong(app, "last_boost", System.currentTimeMillis() - 30 * 1000);
        PhoneBoostActivity activity = boost();
        // The condition holds at once, so this returns without moving the looper, and the checks
        // see the state setup() left.
        TestApps.runUntil(activity, () -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.mem_clean).getVisibility());
        assertEquals("手机已是最佳状态", JunkCleanTest.resultHead(activity));
        assertEquals(null, activityManager.getBackgroundPackage());
    }

    @Test
    public void leavingDuringTheFirstStepStopsTheBoost() throws Exception {
        // frames only as the test's clock moves, so the first step is still turning when the screen goes
        ShadowChoreographer.setPaused(true);
        MemEvents events = new MemEvents();
        EventBus.getDefault().register(events);
        try {
            ActivityController<PhoneBoostActivity> controller = Robolectric.buildActivity(PhoneBoostActivity.class, boostIntent()).setup();
            // Waits only for the first memory event, so the screen is destroyed while the paused
            // choreographer still holds the first step.
            TestApps.runUntil(controller.get(), () -> events.last != null);
            controller.destroy();
            ShadowChoreographer.setPaused(false);
            // Two more seconds of looper time give any leftover step the chance to run after the
            // destroy.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // last_boost still reads 0, so no boost time was saved after the screen went.
            assertEquals(0, SharePreferenceUtils.getLong(app, "last_boost"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    private PhoneBoostActivity boost() {
        return Robolectric.buildActivity(PhoneBoostActivity.class, boostIntent()).setup().get();
    }

    private Intent boostIntent() {
        // avail and total are the extras the main screen sets. Half a GB free of 4 GB is the
        // figure the result is compared against.
        return new Intent(app, PhoneBoostActivity.class).putExtra("avail", GB / 2).putExtra("total", 4 * GB);
    }

    public static class MemEvents {
        MemCleanEvent last;

        @Subscribe
        public void onEvent(MemCleanEvent event) {
            last = event;
        }
    }
}
