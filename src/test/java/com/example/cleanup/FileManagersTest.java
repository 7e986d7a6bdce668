/*
 * Robolectric tests for the file manager screens: image, audio, video and other-file lists, the
 * empty state, the file show screen and the search screen of the file select library. setUp resets
 * the singletons and registers TestMediaStore. Each test fills it with rows of media type,
 * relative path, size and mime type before building a screen. Shared helpers do the rest: listed
 * waits for the expected rows to load and lay out, row fetches a row view, started takes the next
 * started intent, and answer clicks a button on the latest alert dialog and idles the main looper.
 */
package com.example.cleanup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cleanup.ui.activity.FileAudioActivity;
import com.example.cleanup.ui.activity.FileImageActivity;
import com.example.cleanup.ui.activity.FileOtherActivity;
import com.example.cleanup.ui.activity.FileShowActivity;
import com.example.cleanup.ui.activity.FileVideoActivity;
import com.study.fileselectlibrary.FileSearchActivity;
import com.study.fileselectlibrary.bean.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileManagersTest {
    /**
     * Media type codes from the MediaStore files table; tests that pass 0 use MEDIA_TYPE_NONE for
     * files that are not images, audio or video.
     */
    private static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int AUDIO = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
    private static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private TestMediaStore media;

    @Before
    public void setUp() throws Exception {
        TestApps.resetSingletons();
        media = TestMediaStore.register();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesListTapOpensTheTappedImageAndAConfirmedLongPressDeletes() throws Exception {
        for (int colour : new int[] {Color.RED, Color.GREEN, Color.BLUE}) {
            // Three 4 by 4 PNGs painted red, green and blue and named by the hex of their colour;
            // media.add returns the path the image is written to.
            image(media.add(IMAGE, "DCIM/" + Integer.toHexString(colour) + ".png", 2048, "image/png"), colour);
        }
        // An audio row is added to show that the image list leaves it out: three rows, not four.
        media.add(AUDIO, "Music/c.mp3", 2048, "audio/mpeg");
        FileImageActivity activity = Robolectric.buildActivity(FileImageActivity.class).setup().get();
        RecyclerView rv = listed(activity, 3);

        // A confirmed long press on the first row removes it from the list, which goes from three
        // rows to two, while the media store still holds three rows.
        row(rv, 0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(3, media.count());

        // The deletion rebinds the list, so the test waits again for the first row's holder before
        // clicking.
        TestApps.runUntil(activity, () -> rv.findViewHolderForAdapterPosition(0) != null);
        row(rv, 0).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer dialog's content view holds the picture as its first child.
        ImageView picture = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        TestApps.runUntil(activity, () -> picture.getDrawable() != null);
        // The first row now shows green, so the red row was the one deleted.
        assertEquals(Color.GREEN, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void videosPlayAndAudioOpensInAPlayerOrElseTheMusicPlayer() throws Exception {
        media.add(VIDEO, "Movies/a.mp4", 4096, "video/mp4");
        media.add(AUDIO, "Music/c.mp3", 2048, "audio/mpeg");
        FileVideoActivity videos = Robolectric.buildActivity(FileVideoActivity.class).setup().get();
        row(listed(videos, 1), 0).performClick();
        Intent play = started();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The intent carries a file provider content URI rather than a file path, which is why the
        // read-permission flag checked below is required.
        assertEquals("content://com.booster.avivast.flashstudio/external/Movies/a.mp4", play.getData().toString());
        assertEquals("video/*", play.getType());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        FileAudioActivity audio = Robolectric.buildActivity(FileAudioActivity.class).setup().get();
        RecyclerView rv = listed(audio, 1);
        assertEquals("c.mp3", ((TextView) row(rv, 0).findViewById(R.id.file_text)).getText().toString());
        row(rv, 0).performClick();
        // With no app able to view audio, the click falls back to the music player action.
        assertEquals("android.intent.action.MUSIC_PLAYER", started().getAction());

        ComponentName player = new ComponentName("com.demo.player", "com.demo.player.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("audio/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, filter);
        row(rv, 0).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.booster.avivast.flashstudio/external/Music/c.mp3", view.getData().toString());
    }

    @Test
    public void otherFilesShareThroughTheFileProviderAndACancelledLongPressKeepsTheRow() throws Exception {
        // Both rows have media type 0, but only one is listed: the png with an image mime type is
        // left out of the other-files screen.
        media.add(0, "Documents/report.docx", 4096, "application/msword");
        media.add(0, "Documents/photo.png", 4096, "image/png");
        FileOtherActivity activity = Robolectric.buildActivity(FileOtherActivity.class).setup().get();
        RecyclerView rv = listed(activity, 1);
        row(rv, 0).performClick();
        Intent chooser = started();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared file goes in EXTRA_STREAM as a provider URI, not as a path.
        assertEquals("content://com.booster.avivast.flashstudio/external/Documents/report.docx",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Cancelling the delete keeps the listed row and both media rows.
        row(rv, 0).performLongClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(2, media.count());
    }

    @Test
    public void anEmptyResultShowsTheEmptyView() throws Exception {
        FileImageActivity activity = Robolectric.buildActivity(FileImageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The empty view is the list's only child, and its first child holds the empty-state text.
        TestApps.runUntil(activity, () -> rv.getChildCount() == 1);
        assertEquals("没有找到文件", ((TextView) ((android.view.ViewGroup) rv.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void fileShowScreenOpens() {
        assertNotNull(Robolectric.buildActivity(FileShowActivity.class).setup().get().findViewById(R.id.fram_layout));
    }

    @Test
    public void fileSearchFindsByTitleTakesThreeAndReturnsThemWith400() throws Exception {
        // Four titles contain "plan" and one does not, so the search for "plan" lists four rows.
        for (int i = 1; i <= 4; i++) media.add(0, "Download/plan" + i + ".txt", 1000, "text/plain");
        media.add(0, "Download/other.txt", 1000, "text/plain");
        FileSearchActivity activity = Robolectric.buildActivity(FileSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ac_text)).setText("plan");
        RecyclerView rv = listed(activity, 4);
        // Clicking all four rows selects three, and the fourth click is refused with the limit
        // toast; idling after each click lets the toast show.
        for (int i = 0; i < 4; i++) {
            row(rv, i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("发送文件数量不可超过3个！", ShadowToast.getTextOfLatestToast());
        // a narrower search keeps the choice: its row shows checked, and all three still go
        ((EditText) activity.findViewById(R.id.ac_text)).setText("plan1");
        // The narrower search lists only plan1, still checked, because the choice is kept across
        // searches.
        RecyclerView narrower = listed(activity, 1);
        assertTrue(((CheckBox) row(narrower, 0).findViewById(R.id.cb)).isChecked());
        activity.findViewById(R.id.bt_send).performClick();
        // Sending returns result code 400 with a data list of all three choices, plan1 first.
        assertEquals(400, shadowOf(activity).getResultCode());
        ArrayList<FileItem> chosen = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(3, chosen.size());
        assertEquals("plan1.txt", chosen.get(0).getName());
    }

    /** Waits for the list to load and lay out its rows. */
    private static RecyclerView listed(AppCompatActivity activity, int rows) throws Exception {
        // The search screen's list is rv_file, while the file screens use rv.
        RecyclerView rv = activity.findViewById(activity instanceof FileSearchActivity ? R.id.rv_file : R.id.rv);
        // the loading view is one item of its own until the rows come
        TestApps.runUntil(activity, () -> (rv.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() : rv.getAdapter().getItemCount()) == rows
                && rv.getChildCount() == rows);
        return rv;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers wait with listed or runUntil first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void image(String path, int colour) throws Exception {
        // Quality 100 has no effect here, because PNG is lossless; the parent folders are created
        // before the stream opens.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking runs the dialog's handler, and idling the main looper lets work posted by that
        // handler, such as the list update, finish before the assertions.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
