/*
 * Queries the MediaStore for images, audio, video and selected document and archive files, turning
 * each row into a bean with folder, path, name, size, MIME type, modification time and, in all but
 * loadingPhoneVideo2, the media id. Every load runs on one shared single-thread executor, so loads
 * queue and run in call order. loadingPhoneImage delivers to the static listener set by
 * setOnFileLoadingListener2, the next three to the listener passed in, each through
 * mPlatform.execute; loadingPhoneVideo2 posts its list to a Handler instead. The result is sent
 * even when the query fails, holding whatever rows were read.
 */
package com.example.cleanup.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.blankj.utilcode.util.LogUtils;
import com.example.cleanup.bean.FileBean;
import com.example.cleanup.bean.FileImageBean;
import com.example.cleanup.listener.OnFileLoadingListener;
import com.example.cleanup.listener.OnFileLoadingListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLoadingUtil {


    private static OnFileLoadingListener onFileLoadingListener;
    /**
     * Static, so a listener set through any instance is the one loadingPhoneImage calls, until a
     * later set replaces it.
     */
    private static OnFileLoadingListener2 onFileLoadingListener2;

    public void setOnFileLoadingListener(OnFileLoadingListener onFileLoadingListener) {
        FileLoadingUtil.onFileLoadingListener = onFileLoadingListener;
    }
    public void setOnFileLoadingListener2(OnFileLoadingListener2 onFileLoadingListener2) {
        FileLoadingUtil.onFileLoadingListener2 = onFileLoadingListener2;
    }

    /**
     * One worker for all loaders: a slow query holds back every load submitted after it.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private static Platform mPlatform = Platform.get();
    /**
     * Names of the columns read from each row, by slot: 0 folder, 1 path, 2 size, 3 MIME type, 4
     * modification time, 5 id. The queries ask for all columns; these names only pick which ones
     * to read, through getColumnIndex.
     */
    private static final String[] SELECTED_IMAGE_KEY = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID};

    /**
     * Same slot order as the image keys, except that slot 0 is the display name rather than a
     * folder name.
     */
    private static final String[] SELECTED_AUDIO_KEY = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media._ID};
    private static final String[] SELECTED_VIDEO_KEY = {MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media._ID};
    /**
     * Same slot order, for the Files table that loadingOtherFile queries.
     */
    private static final String[] SELECTED_FILE_KEY = {MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns._ID};

    /**
     * 加载本地图片
     * 需要READ_EXTERNAL_STORAGE权限
     */
    public static void loadingPhoneImage(final Context mContext) {
        // Returns at once; the query and the row loop run on the executor thread, and the finished
        // list is then handed on through mPlatform.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //查询的结果存入到这里面
                final List<FileImageBean> fileBeans = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // The query passes a null projection, so every column comes back;
                    // DATE_MODIFIED with no direction sorts ascending, so the oldest change comes
                    // first.
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // 根据时间的顺序
                    cursor = mContext.getContentResolver().query(contentUri, null, null, null, MediaStore.Images.Media.DATE_MODIFIED);
                    // A null cursor skips the loop, and the listener receives an empty list.
                    if (cursor != null) {
                        {
                            while (cursor.moveToNext()) {
                                FileImageBean fileImageBean = new FileImageBean();

                                fileImageBean.isDirectory = false;
                                //图片所属的文件夹
                                String fileDirParent = cursor.getString(cursor.getColumnIndex(SELECTED_IMAGE_KEY[0]));
                                // Columns are looked up by name, so their position in the
                                // all-columns result does not matter.
                                fileImageBean.fileDirParent=fileDirParent;
                                //获取文件路径
                                String path = cursor.getString(cursor.getColumnIndex(SELECTED_IMAGE_KEY[1]));
                                fileImageBean.filePath = path;
                                // A null path makes this line or the next throw, which ends the
                                // loop; rows added before it are still delivered.
                                LogUtils.dTag("zjl", Uri.parse(path));
                                // getName keeps the text after the last separator, so /a/b/c.jpg
                                // gives c.jpg.
                                fileImageBean.fileName =new File(path).getName();
                                //文件大小
                                long fileSize = cursor.getLong(cursor.getColumnIndex(SELECTED_IMAGE_KEY[2]));
                                fileImageBean.fileSize =fileSize;
                                //文件类型
                                String mime = cursor.getString(cursor.getColumnIndex(SELECTED_IMAGE_KEY[3]));
                                fileImageBean.fileType =mime;
                                //最后一次修改的日期
                                long dateModified = cursor.getLong(cursor.getColumnIndex(SELECTED_IMAGE_KEY[4])) * 1000;
                                // DATE_MODIFIED holds seconds; multiplying by 1000 gives
                                // milliseconds, so a stored 5 becomes 5000.
                                fileImageBean.lastModified=dateModified;
                                long mediaID = cursor.getLong(cursor.getColumnIndex(SELECTED_IMAGE_KEY[5]));
                                fileImageBean.mediaID=mediaID;
                                // Rows are appended in cursor order, so the list stays oldest
                                // first.
                                fileBeans.add(fileImageBean);
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // a row that throws leaves the cursor open, so it is closed here too
                    if (cursor != null) cursor.close();
                    e.printStackTrace();
                }
                //通知查询的结果
                mPlatform.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The static field is read at delivery time, so the listener set last is
                        // the one called; if none was ever set it is null and this call throws
                        // NullPointerException.
                        onFileLoadingListener2.onFileLoading2(fileBeans);
                    }
                });
            }
        });
    }

    /**
     * The parameter shadows the static field, so this result goes to the listener passed here, not
     * the one set by setOnFileLoadingListener2.
     */
    public static void loadingPhoneMusic(final Context mContext, OnFileLoadingListener2 onFileLoadingListener2) {

        // Queued behind any load already running or waiting on the shared executor.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //查询的结果存入到这里面
                final List<FileImageBean> fileBeans = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Same flow, row mapping and delivery as loadingPhoneImage, over the audio
                    // table.
                    Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    // 根据时间的顺序
                    cursor = mContext.getContentResolver().query(contentUri, null, null, null, MediaStore.Audio.Media.DATE_MODIFIED);
                    if (cursor != null) {
                        {
                            while (cursor.moveToNext()) {
                                FileImageBean fileImageBean = new FileImageBean();

                                fileImageBean.isDirectory = false;
                                //显示名称
                                String fileDirParent = cursor.getString(cursor.getColumnIndex(SELECTED_AUDIO_KEY[0]));
                                // For audio, slot 0 is DISPLAY_NAME, so fileDirParent holds the
                                // file's display name, not its folder.
                                fileImageBean.fileDirParent=fileDirParent;
                                //获取文件路径
                                String path = cursor.getString(cursor.getColumnIndex(SELECTED_AUDIO_KEY[1]));
                                fileImageBean.filePath = path;
                                LogUtils.dTag("zjl", Uri.parse(path));
                                fileImageBean.fileName =new File(path).getName();
                                //文件大小
                                long fileSize = cursor.getLong(cursor.getColumnIndex(SELECTED_AUDIO_KEY[2]));
                                fileImageBean.fileSize =fileSize;
                                //文件类型
                                String mime = cursor.getString(cursor.getColumnIndex(SELECTED_AUDIO_KEY[3]));
                                fileImageBean.fileType =mime;
                                //最后一次修改的日期
                                long dateModified = cursor.getLong(cursor.getColumnIndex(SELECTED_AUDIO_KEY[4])) * 1000;
                                fileImageBean.lastModified=dateModified;
                                long mediaID = cursor.getLong(cursor.getColumnIndex(SELECTED_AUDIO_KEY[5]));
                                fileImageBean.mediaID=mediaID;
                                fileBeans.add(fileImageBean);
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // a row that throws leaves the cursor open, so it is closed here too
                    if (cursor != null) cursor.close();
                    e.printStackTrace();
                }
                //通知查询的结果
                mPlatform.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the listener parameter, which the anonymous class can capture
                        // because it is never reassigned.
                        onFileLoadingListener2.onFileLoading2(fileBeans);
                    }
                });
            }
        });
    }
    /**
     * Same as loadingPhoneMusic over the video table, with the bucket (folder) name in
     * fileDirParent.
     */
    public static void loadingPhoneVideo(final Context mContext, OnFileLoadingListener2 onFileLoadingListener2) {

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //查询的结果存入到这里面
                final List<FileImageBean> fileBeans = new ArrayList<>();
                Cursor cursor = null;
                try {
                    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // 根据时间的顺序
                    cursor = mContext.getContentResolver().query(contentUri, null, null, null, MediaStore.Video.Media.DATE_MODIFIED);
                    if (cursor != null) {
                        {
                            while (cursor.moveToNext()) {
                                FileImageBean fileImageBean = new FileImageBean();

                                fileImageBean.isDirectory = false;
                                //视频所属的文件夹
                                String fileDirParent = cursor.getString(cursor.getColumnIndex(SELECTED_VIDEO_KEY[0]));
                                fileImageBean.fileDirParent=fileDirParent;
                                //获取文件路径
                                String path = cursor.getString(cursor.getColumnIndex(SELECTED_VIDEO_KEY[1]));
                                fileImageBean.filePath = path;
                                LogUtils.dTag("zjl", Uri.parse(path));
                                fileImageBean.fileName =new File(path).getName();
                                //文件大小
                                long fileSize = cursor.getLong(cursor.getColumnIndex(SELECTED_VIDEO_KEY[2]));
                                fileImageBean.fileSize =fileSize;
                                //文件类型
                                String mime = cursor.getString(cursor.getColumnIndex(SELECTED_VIDEO_KEY[3]));
                                fileImageBean.fileType =mime;
                                //最后一次修改的日期
                                long dateModified = cursor.getLong(cursor.getColumnIndex(SELECTED_VIDEO_KEY[4])) * 1000;
                                fileImageBean.lastModified=dateModified;
                                long mediaID = cursor.getLong(cursor.getColumnIndex(SELECTED_VIDEO_KEY[5]));
                                fileImageBean.mediaID=mediaID;
                                fileBeans.add(fileImageBean);
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // a row that throws leaves the cursor open, so it is closed here too
                    if (cursor != null) cursor.close();
                    e.printStackTrace();
                }
                //通知查询的结果
                mPlatform.execute(new Runnable() {
                    @Override
                    public void run() {
                        onFileLoadingListener2.onFileLoading2(fileBeans);
                    }
                });
            }
        });
    }
    /**
     * Same flow and delivery as loadingPhoneMusic, over the whole external Files table, narrowed
     * by a selection on the file path.
     */
    public static void loadingOtherFile(final Context mContext, OnFileLoadingListener2 onFileLoadingListener2) {

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //查询的结果存入到这里面
                final List<FileImageBean> fileBeans = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // The selection keeps only paths ending in .xls, .xlsx, .doc, .docx, .apk,
                    // .txt or .zip. Each LIKE '%.ext' needs the path to end in that text, since
                    // '%' stands only in front: "/a/report.docx" matches '%.docx' but not '%.doc'.
                    // The clauses are ORed inside one pair of parentheses, and the closing "')"
                    // ends both the last pattern and the group. No selection arguments are passed,
                    // as the patterns are written into the text.
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    // 只查询文档、安装包和压缩包
                    String selection =
                            "("
                                    + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".xls" + "' or "
                                    + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".xlsx" + "' or "
                                    + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".doc" + "' or "
                                    + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".docx" + "' or "
                                    + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".apk" + "' or "
                                    + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".txt" + "' or "
                                    + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".zip"
                                    + "')";
                    // 根据时间的顺序
                    cursor = mContext.getContentResolver().query(contentUri, null, selection, null, MediaStore.Files.FileColumns.DATE_MODIFIED);
                    if (cursor != null) {
                        {
                            while (cursor.moveToNext()) {
                                FileImageBean fileImageBean = new FileImageBean();

                                fileImageBean.isDirectory = false;
                                //文件所属的文件夹
                                String fileDirParent = cursor.getString(cursor.getColumnIndex(SELECTED_FILE_KEY[0]));
                                fileImageBean.fileDirParent=fileDirParent;
                                //获取文件路径
                                String path = cursor.getString(cursor.getColumnIndex(SELECTED_FILE_KEY[1]));
                                fileImageBean.filePath = path;
                                LogUtils.dTag("zjl", Uri.parse(path));
                                fileImageBean.fileName =new File(path).getName();
                                //文件大小
                                long fileSize = cursor.getLong(cursor.getColumnIndex(SELECTED_FILE_KEY[2]));
                                fileImageBean.fileSize =fileSize;
                                //文件类型
                                String mime = cursor.getString(cursor.getColumnIndex(SELECTED_FILE_KEY[3]));
                                fileImageBean.fileType =mime;
                                //最后一次修改的日期
                                long dateModified = cursor.getLong(cursor.getColumnIndex(SELECTED_FILE_KEY[4])) * 1000;
                                fileImageBean.lastModified=dateModified;
                                long mediaID = cursor.getLong(cursor.getColumnIndex(SELECTED_FILE_KEY[5]));
                                fileImageBean.mediaID=mediaID;
                                fileBeans.add(fileImageBean);
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // a row that throws leaves the cursor open, so it is closed here too
                    if (cursor != null) cursor.close();
                    e.printStackTrace();
                }
                //通知查询的结果
                mPlatform.execute(new Runnable() {
                    @Override
                    public void run() {
                        onFileLoadingListener2.onFileLoading2(fileBeans);
                    }
                });
            }
        });
    }
    /**
     * Reads the same video rows as loadingPhoneVideo, but into FileBean objects, and sends them
     * through the handler rather than a listener or mPlatform.
     */
    public static void loadingPhoneVideo2(final Context mContext, Handler handler) {

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //查询的结果存入到这里面
                final List<FileBean> fileBeans = new ArrayList<>();
                Cursor cursor = null;
                try {
                    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // 根据时间的顺序
                    cursor = mContext.getContentResolver().query(contentUri, null, null, null, MediaStore.Video.Media.DATE_MODIFIED);
                    if (cursor != null) {
                        {
                            while (cursor.moveToNext()) {
                                FileBean fileBean = new FileBean();

                                fileBean.isDirectory = false;
                                //视频所属的文件夹
                                String fileDirParent = cursor.getString(cursor.getColumnIndex(SELECTED_VIDEO_KEY[0]));
                                fileBean.fileDirParent=fileDirParent;
                                //获取文件路径
                                String path = cursor.getString(cursor.getColumnIndex(SELECTED_VIDEO_KEY[1]));
                                fileBean.filePath = path;
                                LogUtils.dTag("zjl", Uri.parse(path));
                                fileBean.fileName =new File(path).getName();
                                //文件大小
                                long fileSize = cursor.getLong(cursor.getColumnIndex(SELECTED_VIDEO_KEY[2]));
                                fileBean.fileSize =fileSize;
                                //文件类型
                                String mime = cursor.getString(cursor.getColumnIndex(SELECTED_VIDEO_KEY[3]));
                                fileBean.fileType =mime;
                                //最后一次修改的日期
                                long dateModified = cursor.getLong(cursor.getColumnIndex(SELECTED_VIDEO_KEY[4])) * 1000;
                                fileBean.lastModified=dateModified;
                                // Unlike the other loaders, no media id is read for these beans.
                                fileBeans.add(fileBean);
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // a row that throws leaves the cursor open, so it is closed here too
                    if (cursor != null) cursor.close();
                    e.printStackTrace();
                }
                //通知查询的结果
                Message message = handler.obtainMessage();
                // obtainMessage gives a message already aimed at this handler; the receiver must
                // check what == 1 and cast obj to List<FileBean>. sendMessage only queues it, and
                // the handler processes it on its own looper's thread.
                message.what = 1;
                message.obj = fileBeans;
                handler.sendMessage(message);
            }
        });
    }

}
