/*
 * Covers start-up and navigation: the splash path with and without the first-launch import, the
 * permission ask, the entries on the main, home and settings screens, the package-removed receiver
 * and the back key. Robolectric records started activities and services instead of running them.
 * Each test therefore reads the next recorded intent and builds the target by hand when its work
 * is needed. setUp resets the app's singletons and grants every permission the manifest requests,
 * so only aPartlyGrantedAskGoesOnOnce sees a refused one.
 */
package com.example.cleanup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.cleanup.db.AppInfoManager;
import com.example.cleanup.db.CreateTable;
import com.example.cleanup.entity.AppInfoEntity;
import com.example.cleanup.event.MemCleanEvent;
import com.example.cleanup.ui.activity.BatterySaverActivity;
import com.example.cleanup.ui.activity.BigFilesCleanActivity;
import com.example.cleanup.ui.activity.CpuCoolerActivity;
import com.example.cleanup.ui.activity.FileAudioActivity;
import com.example.cleanup.ui.activity.FileImageActivity;
import com.example.cleanup.ui.activity.FileOtherActivity;
import com.example.cleanup.ui.activity.FileVideoActivity;
import com.example.cleanup.ui.activity.HomeActivity;
import com.example.cleanup.ui.activity.JunkFilesActivity;
import com.example.cleanup.ui.activity.MainActivity;
import com.example.cleanup.ui.activity.PhoneBoostActivity;
import com.example.cleanup.ui.activity.SettingActivity;
import com.example.cleanup.ui.activity.SplashActivity;
import com.example.cleanup.ui.service.LauncherService;
import com.example.cleanup.util.GreenDaoUtil;
import com.example.cleanup.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Pairs each clickable view id with the screen it must open. The main and home screen tests
     * walk this same table, so both screens are held to the same ids and targets.
     */
    private static final Object[][] ENTRIES = {
            {R.id.tv1, SettingActivity.class}, {R.id.ivHead, PhoneBoostActivity.class},
            {R.id.linearPhoneBoost, PhoneBoostActivity.class}, {R.id.linearCleanGarbage, JunkFilesActivity.class},
            {R.id.linearCpuCooler, CpuCoolerActivity.class}, {R.id.linearCleanLargeFile, BigFilesCleanActivity.class},
            {R.id.linearBatterySaver, BatterySaverActivity.class}, {R.id.file_image, FileImageActivity.class},
            {R.id.file_video, FileVideoActivity.class}, {R.id.file_music, FileAudioActivity.class},
            {R.id.file_txt, FileOtherActivity.class}};
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestApps.resetSingletons();
        // The app's own requested permissions are read from its package info, so a permission
        // added to the manifest is granted here too.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void firstLaunchImportsTrashDbFillsTheAppTableAndReachesMain() throws Exception {
        // A non-system package is installed before the splash runs, so LauncherService has an app
        // to put in the app table.
        TestApps.install("com.demo.notes", "Notes", false);
        // The first launch is expected to create the trash database file and leave five rows in
        // the cache table before SplashActivity2 opens. That screen's class name is compared as a
        // string.
        assertEquals("com.example.cleanup.SplashActivity2", nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        assertTrue(CreateTable.getDatabasePath(app).exists());
        assertEquals(5, GreenDaoUtil.getInstance().getDaoSession().getCacheDao().count());

        // Started services are only recorded. The test takes the LauncherService intent and runs
        // the service's intent handling itself through the service controller, then looks up the
        // Notes row.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LauncherService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(LauncherService.class, service).create().handleIntent();
        assertNotNull(AppInfoManager.getInstance().findInfoByPackName("com.demo.notes"));

        // SplashActivity2 is expected to start MainActivity and be finishing, checked right after
        // setup without waiting.
        Activity second = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void secondLaunchSkipsTheImport() throws Exception {
        // A saved first_launcher flag marks a later launch. The splash still goes on to
        // SplashActivity2, but no database file is written and the cache table stays empty.
        SharePreferenceUtils.saveBoolean(app, "first_launcher", true);
        assertEquals("com.example.cleanup.SplashActivity2", nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        assertFalse(CreateTable.getDatabasePath(app).exists());
        assertEquals(0, GreenDaoUtil.getInstance().getDaoSession().getCacheDao().count());
    }

    @Test
    public void aPartlyGrantedAskGoesOnOnce() throws Exception {
        // One permission is refused so the splash has something to ask for.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SharePreferenceUtils.saveBoolean(app, "first_launcher", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the splash make its request, which the shadow records.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).clearNextStartedActivities(); // the system's ask
        // Answers the recorded request as the system would, with one denied result. The splash is
        // expected to go on regardless.
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("com.example.cleanup.SplashActivity2", nextScreen(splash));
        // After three more seconds of looper time there is still no started activity, so the
        // refused ask leads to exactly one next screen, not a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainScreenEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so each pass reads only the screen
        // its own click opened.
        for (Object[] entry : ENTRIES) {
            main.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void boostFromMainPassesTheMemoryOfTheLastBoost() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An event of 3 available and 8 total is posted, and idling runs any delivery queued for
        // the main thread. The next boost intent must then carry the same two numbers as avail and
        // total.
        EventBus.getDefault().post(new MemCleanEvent(3, 8));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ivHead).performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(3, boost.getLongExtra("avail", 0));
        assertEquals(8, boost.getLongExtra("total", 0));
    }

    @Test
    public void homeScreenEntriesOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Object[] entry : ENTRIES) {
            home.findViewById((Integer) entry[0]).performClick();
            // a click turns the others off until the main looper runs again
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void packageRemovedBroadcastDeletesThatAppsRow() {
        // Inserts a Notes row straight into the app table.
        GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao().insert(
                new AppInfoEntity(null, "Notes", "com.demo.notes", "1", 0, 0, 0, 0, 0, null, true, null, true, true, false, false, 0));
        // The test relies on setting up the main screen to have a package-removed receiver
        // registered. The controller is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The data URI names the package in the form package:<name>, and idling delivers the
        // broadcast before the lookup.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.demo.notes")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppInfoManager.getInstance().findInfoByPackName("com.demo.notes"));
    }

    @Test
    public void oneBackPressShowsTheExitHintAndKeepsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The back key goes to onKeyDown directly. A single press must show 再按一次退出程序 (press again
        // to exit) and leave the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void settingsRowsOpenAboutAndPrivacyTheFeedbackDialogAndTheNoMarketToast() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // About and privacy both open ShowPrivacyActivity, told apart by the title their intent
        // produces: 关于我们 (about us) and 隐私政策 (privacy policy).
        settings.findViewById(R.id.view_about).performClick();
        assertEquals("关于我们", shownPage());
        // Idling between clicks lets the next click be handled.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.view_privacy).performClick();
        assertEquals("隐私政策", shownPage());
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.view_feedback).performClick();
        // The feedback dialog's message must contain the feedback mail address. Its positive
        // button is then pressed.
        android.app.AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) feedback.findViewById(android.R.id.message)).getText().toString().contains("feedback@mail.example"));
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.view_restore).performClick();
        // With no app market in Robolectric's package manager, restore is expected to show
        // 您的手机没有安装应用市场 (no app market installed).
        assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());
        // ButterKnife turns clicks on again from the main looper, for every screen at once
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page the settings asked for and returns its title. */
    private String shownPage() {
        Intent page = shadowOf(app).getNextStartedActivity();
        // The recorded intent is used to build the page by hand, since Robolectric does not launch
        // it.
        Activity shown = Robolectric.buildActivity(ShowPrivacyActivity.class, page).setup().get();
        return ((TextView) shown.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Runs the screen until it opens the next one, and names it. */
    private String nextScreen(Activity screen) throws Exception {
        // Peeks so the wait does not consume the intent, then pops it. The popped intent is gone
        // for any later read.
        TestApps.runUntil(screen, () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
