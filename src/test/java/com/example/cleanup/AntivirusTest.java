/*
 * Robolectric tests for the antivirus scan, its detail screen and the app manager, run against one
 * local ThreatReportServer started for the whole class. The server's address reaches the code
 * under test through the antivirus.api.url system property, which one test swaps for a closed port
 * and puts back. Before each test TestApps.resetSingletons runs and an app named Good is installed
 * with a small apk file, so every scan has one app the tests expect not to be flagged; tests
 * install flagged apps with different apk text. Scans run in the background, so each check waits
 * through TestApps.runUntil for the screen to reach the expected state.
 */
package com.example.cleanup;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cleanup.bean.VirusResult2;
import com.example.cleanup.ui.adapter.VirusAdapter;
import com.example.cleanup.ui.activity.AntivirusActivity;
import com.example.cleanup.ui.activity.AppManageActivity;
import com.example.cleanup.ui.activity.VirusInfoActivity;
import com.example.cleanup.util.SharePreferenceUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import threatreport.ThreatReportServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    /**
     * Shared by all tests; built with port 0 so the system picks a free port, read back through
     * getPort.
     */
    private static ThreatReportServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ThreatReportServer(0);
        // Set before any activity is built, so every scan in this class looks up the local server.
        System.setProperty("antivirus.api.url", "http://localhost:" + server.getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes in the same JVM do not inherit this address.
        System.clearProperty("antivirus.api.url");
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestApps.resetSingletons();
        TestApps.install("com.demo.good", "Good", false, apk("good.apk", "an ordinary apk"));
    }

    @Test
    public void scanListsTheMaliciousAppAndATapShowsItsEngines() throws Exception {
        // Bad's apk text differs from Good's; the scan is expected to flag Bad alone.
        TestApps.install("com.demo.bad", "Bad", false, apk("bad.apk", "cleanup test sample: a malicious apk"));
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        RecyclerView virusList = activity.findViewById(R.id.virus_list);
        // Waits until exactly one result row is attached to the list.
        TestApps.runUntil(activity, () -> virusList.getChildCount() == 1);
        assertEquals("Bad", ((VirusAdapter) virusList.getAdapter()).getData().get(0).getAppName());
        LinearLayout scanned = activity.findViewById(R.id.llt_virus);
        // Both installed apps appear as scanned rows; the loop checks that only Bad's name is red
        // and Good's is white.
        assertEquals(2, scanned.getChildCount());
        for (int i = 0; i < 2; i++) {
            TextView row = scanned.getChildAt(i).findViewById(R.id.virus_apk);
            int colour = row.getText().toString().equals("Bad") ? R.color.colorRed : android.R.color.white;
            assertEquals(app.getResources().getColor(colour), row.getCurrentTextColor());
        }

        TextView details = virusList.getChildAt(0).findViewById(R.id.virus_apk);
        // In the result list the virus_apk view holds a fixed label rather than the app name;
        // clicking it must start VirusInfoActivity with the app name in the title extra.
        assertEquals("查看详情", details.getText().toString());
        details.performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(VirusInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Bad", info.getStringExtra("title"));
        // The captured intent is fed to a real VirusInfoActivity, so its engine list loads from
        // the server.
        VirusInfoActivity infoActivity = Robolectric.buildActivity(VirusInfoActivity.class, info).setup().get();
        RecyclerView engines = infoActivity.findViewById(R.id.virus_list);
        TestApps.runUntil(infoActivity, () -> engines.getChildCount() == 2);
        TextView detected = (TextView) engines.getChildAt(0);
        // The first engine row must show engine name and detection joined by a full-width colon,
        // in red; the second row, with no detection, is white.
        assertEquals("EngineA：Android.Trojan.Sample", detected.getText().toString());
        assertEquals(app.getResources().getColor(R.color.colorRed), detected.getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.colorWhite), ((TextView) engines.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void afterAnUninstallATapShowsTheRemainingAppsReport() throws Exception {
        TestApps.install("com.demo.bad", "Bad", false, apk("bad.apk", "cleanup test sample: a malicious apk"));
        TestApps.install("com.demo.worse", "Worse", false, apk("worse.apk", "cleanup test sample: another malicious apk"));
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        RecyclerView virusList = activity.findViewById(R.id.virus_list);
        TestApps.runUntil(activity, () -> virusList.getChildCount() == 2);
        VirusAdapter adapter = (VirusAdapter) virusList.getAdapter();
        // Kept before clicking uninstall, because the broadcast below must name this package.
        String removed = adapter.getData().get(0).getPkgName();
        virusList.getChildAt(0).findViewById(R.id.uninstall).performClick();
        // The test sends ACTION_PACKAGE_REMOVED for that package itself, the broadcast that
        // follows a finished uninstall, and expects the list to drop the row.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + removed)));
        TestApps.runUntil(activity, () -> virusList.getChildCount() == 1);
        virusList.getChildAt(0).findViewById(R.id.virus_apk).performClick();
        VirusResult2 shown = (VirusResult2) shadowOf(app).getNextStartedActivity().getSerializableExtra("result");
        // The remaining row, now first in the adapter's data, must open its own report: the
        // serialized result's resource equals its apk SHA hash, not the removed app's.
        assertEquals(adapter.getData().get(0).getApkShaHash(), shown.getResource());
    }

    @Test
    public void aFailedLookupIsNotShownAsSafe() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, leaving a port with nothing listening, so every
        // lookup fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("antivirus.api.url", "http://localhost:" + closedPort + "/");
        try {
            AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
            // After the server-error toast, the first row's spinner must be hidden, no result
            // fragment added, and last_virus still 0, the value getLong returns when nothing was
            // saved.
            TestApps.runUntil(activity, () -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
            View row = ((LinearLayout) activity.findViewById(R.id.llt_virus)).getChildAt(0);
            assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
            assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
            assertEquals(0, SharePreferenceUtils.getLong(app, "last_virus"));
        } finally {
            // Restores the shared server's address even when an assertion fails, so later tests in
            // the class reach it.
            System.setProperty("antivirus.api.url", "http://localhost:" + server.getPort() + "/");
        }
    }

    @Test
    public void scanWithNothingMaliciousShowsTheSafeResult() throws Exception {
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        // A result fragment appearing marks the end of the scan; JunkCleanTest.resultHead reads
        // its heading.
        TestApps.runUntil(activity, () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("未发现病毒，手机很安全", JunkCleanTest.resultHead(activity));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.virus_list)).getAdapter().getItemCount());
    }

    @Test
    public void withoutANetworkTheDisconnectDialogShows() {
        // With no active network the dialog must already be showing once setup returns.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(AntivirusActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络未连接，无法查杀病毒", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void appManagerListsUserAndSystemAppsAndAsksBeforeRemovingASystemApp() throws Exception {
        // Installed as a system app, the third argument true, with no apk path.
        TestApps.install("com.demo.dialer", "Dialer", true);
        ActivityController<AppManageActivity> controller = Robolectric.buildActivity(AppManageActivity.class).setup();
        AppManageActivity activity = controller.get();
        ViewGroup container = activity.findViewById(R.id.app_container);
        // Each tab page is a ViewGroup whose first child is its list: page 0 holds user apps, page
        // 1 system apps.
        RecyclerView user = (RecyclerView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        RecyclerView system = (RecyclerView) ((ViewGroup) container.getChildAt(1)).getChildAt(0);
        TestApps.runUntil(activity, () -> user.getChildCount() > 0);
        assertTrue(names(user).contains("Good"));
        assertTrue(!names(user).contains("Dialer"));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        TestApps.runUntil(activity, () -> system.getChildCount() > 0);
        assertEquals("Dialer", names(system));
        system.getChildAt(0).findViewById(R.id.tv_uninstall).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Removing a system app must ask first: no activity has started while the dialog is up.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the positive click so the delete intent has started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.demo.dialer", delete.getDataString());

        // turned, the screen keeps its two lists, each of its own kind
        controller.recreate();
        ViewGroup turned = controller.get().findViewById(R.id.app_container);
        assertEquals(2, turned.getChildCount());
        // Looked up anew on the recreated activity; the views fetched earlier belong to the
        // destroyed one.
        RecyclerView systemAgain = (RecyclerView) ((ViewGroup) turned.getChildAt(1)).getChildAt(0);
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
        TestApps.runUntil(controller.get(), () -> systemAgain.getChildCount() > 0);
        assertEquals("Dialer", names(systemAgain));
    }

    /**
     * Joins the names of the attached rows in order with no separator, so asserting "Dialer" means
     * exactly one row with that name.
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText());
        }
        return names.toString();
    }

    private static String apk(String name, String content) throws Exception {
        // Writes the text as an apk under apks/ in external storage and returns its path for
        // TestApps.install; different texts give different file contents and so different hashes.
        File file = new File(Environment.getExternalStorageDirectory(), "apks/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file.getPath();
    }
}
