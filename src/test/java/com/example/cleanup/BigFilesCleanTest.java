/*
 * Tests the big-file clean end to end: setUp makes four files of set sizes, opens the screen,
 * waits for the scan to end and presses clean, then each test answers the confirm dialog. The list
 * must hold the two Download files of 11 and 12 MB but neither the 1 MB Download file nor the 11
 * MB file under Movies. A confirmed clean must delete exactly the listed files and report their
 * sum; a cancelled one must leave everything in place.
 */
package com.example.cleanup;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.cleanup.ui.activity.BigFilesCleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BigFilesCleanTest {
    private File movie;
    private File setup;
    private File small;
    private File elsewhere;
    private BigFilesCleanActivity activity;
    private LinearLayout rows;

    @Before
    public void setUp() throws Exception {
        TestApps.resetSingletons();
        TestApps.bindCleanerService();
        // Granted before the activity is built, so no permission request interrupts the scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        // Each file reaches its length through setLength without data written; 11 MB here means 11
        // * TestApps.MB bytes.
        movie = sized(new File(root, "Download/movie.mp4"), 11 * TestApps.MB);
        setup = sized(new File(root, "Download/apps/setup.apk"), 12 * TestApps.MB);
        small = sized(new File(root, "Download/small.zip"), TestApps.MB);
        elsewhere = sized(new File(root, "Movies/film.mkv"), 11 * TestApps.MB);

        activity = Robolectric.buildActivity(BigFilesCleanActivity.class).setup().get();
        rows = activity.findViewById(R.id.llt_big_files);
        TextView clean = activity.findViewById(R.id.clean);
        // The clean button turning visible marks the end of the scan.
        TestApps.runUntil(activity, () -> clean.getVisibility() == View.VISIBLE);
        assertEquals(2, rows.getChildCount());
        // Compared as sets, so the check does not depend on row order.
        assertEquals(new HashSet<>(Arrays.asList("movie.mp4 11.0 MB", "setup.apk 12.0 MB")),
                new HashSet<>(Arrays.asList(JunkCleanTest.rowText(rows, 0), JunkCleanTest.rowText(rows, 1))));
        // The click opens the confirm dialog that each test answers.
        clean.performClick();
    }

    @Test
    public void confirmedCleanDeletesOnlyTheLargeFilesListed() throws Exception {
        confirm(DialogInterface.BUTTON_POSITIVE);
        TestApps.runUntil(activity, () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(movie.exists());
        assertFalse(setup.exists());
        assertTrue(small.exists());
        assertTrue(elsewhere.exists());
        // 11 + 12 MB gives 23 MB, shown with one decimal.
        assertEquals("已清理 23.0 MB", JunkCleanTest.resultHead(activity));
    }

    @Test
    public void cancelledCleanKeepsThem() throws Exception {
        confirm(DialogInterface.BUTTON_NEGATIVE);
        // A condition already true lets pending main-thread work settle before the checks.
        TestApps.runUntil(activity, () -> true);
        assertTrue(movie.exists());
        assertEquals(2, rows.getChildCount());
        // No result fragment means no clean ran; both rows stay listed.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    private static void confirm(int button) {
        // The latest dialog is the confirm opened by the click in setUp.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
    }

    private static File sized(File file, long length) throws Exception {
        file.getParentFile().mkdirs();
        // "rw" creates the file when missing, and setLength sets its exact byte count.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
        return file;
    }
}
