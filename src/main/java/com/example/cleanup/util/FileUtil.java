/*
 * Walks a folder tree to report files and match them by extension, deletes a media store entry
 * through the content resolver, and lists the class names in an installed app's code.
 * searchFileBySuffix calls OnFileMatchingListener once for every file it reaches and again for
 * each match, and it stops when AppConstants.isFindFilesCancel is set.
 */
package com.example.cleanup.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.example.cleanup.app.AppConstants;
import com.example.cleanup.app.MyApp;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class FileUtil {
    /**
     * depth counts levels, including source itself: with 2, files in source and in its direct
     * subfolders are visited, because depth drops to 1 here and to 0 in each subfolder call, where
     * no further folder is entered. A null depth returns at once.
     */
    public static void searchFileBySuffix(File source, Integer depth, OnFileMatchingListener listener, String... suffix) {
        if (depth == null) return;
        depth--;
        File[] files = source.listFiles();
        // A folder that can't be read lists as null and is passed over.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // The cancel flag is read before each entry, so once it is set this folder's loop
                // ends, and each parent's loop ends at its next entry.
                if (AppConstants.isFindFilesCancel) {
                    LogUtils.d("--->"+AppConstants.isFindFilesCancel);
                    break;
                }
                if (depth == null)
                    FileUtil.searchFileBySuffix(file, null, listener, suffix);
                else if (depth > 0)
                    FileUtil.searchFileBySuffix(file, depth, listener, suffix);
            } else {
                if (AppConstants.isFindFilesCancel) {
                    LogUtils.d("--->"+AppConstants.isFindFilesCancel);
                    break;
                }
                // Every file reached is reported, whether or not it has a suffix.
                if (listener != null)
                    listener.onFileFinding(file);
                // Names without a dot are reported but never matched, not even under a download
                // path.
                if (file.getName().contains(".")) {
                    // 取文件后缀名
                    int start = file.getName().lastIndexOf(".") + 1;
                    int end = file.getName().length();
                    // The suffix is the text after the last dot, compared case-sensitively:
                    // "a.tar.gz" gives "gz", and "A.JPG" does not match "jpg". A suffix listed
                    // twice is reported twice.
                    String fileSuffix = file.getName().substring(start, end);
                    boolean matched = false;
                    for (String str : suffix) {
                        if (TextUtils.equals(str, fileSuffix) && listener != null) {
                            listener.onFileMatching(file, str);
                            matched = true;
                        }
                    }
                    // 匹配路径中包含"download"的文件 (only those that no suffix matched)
                    if (!matched && file.getPath().matches(".*ownload.*") && listener != null) {
                        // The pattern matches any path that contains "ownload", so both "Download"
                        // and "download" folders count; the file's own suffix is passed as the
                        // type.
                        listener.onFileMatching(file, fileSuffix);
                    }
                }
            }
        }
    }


    /**
     * Deletes one media store row and its file. False when the store keeps it, also when the app
     * may not delete another app's media.
     */
    public static boolean deleteMedia(Context context, Uri uri) {
        try {
            // Only SecurityException is turned into false; other exceptions from the resolver
            // reach the caller.
            return context.getContentResolver().delete(uri, null, null) > 0;
        } catch (SecurityException e) {
            return false;
        }
    }

    public interface OnFileMatchingListener {
        void onFileFinding(File file);

        void onFileMatching(File file, String type);

        void onFileComplete();
    }


    /**
     * apkPath is passed to getApplicationInfo as a package name, and that app's sourceDir is the
     * APK that DexFile reads. A failed lookup or open is printed, and the list comes back empty.
     */
    public static List<String> getClassNameByDexFile(String apkPath) {
        List<String> classNameList = new ArrayList<>();
        try {
            /**
             * 通过DexFile查询指定应用APK中的类名
             */
            Context context = MyApp.getInstance();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(apkPath, 0);
            String sourceDir = appInfo.sourceDir;
            DexFile df = new DexFile(sourceDir);
            Enumeration<String> enumeration = df.entries();
            while (enumeration.hasMoreElements()) {
                classNameList.add(enumeration.nextElement());
            }
            df.close();


        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return classNameList;
    }
}
