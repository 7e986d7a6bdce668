/*
 * Measures a file, or a folder by summing every file beneath it, and formats the byte count either
 * as text with a unit picked to fit or as a number in a chosen unit. getFileOrFilesSize and
 * getAutoFileOrFilesSize branch on isDirectory, call the recursive getFileSizes or getFileSize,
 * and pass the total to one of the two formatFileSize overloads.
 */
package com.example.cleanup.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/***
 * 计算文件的大小
 */
public class FileSizeUtil {
    private static final String TAG = FileSizeUtil.class.getSimpleName();
    public static final int SIZETYPE_B = 1;// 获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;// 获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;// 获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    // 获取指定文件或文件夹的大小
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A missing path is not a directory, and getFileSize returns 0 for it, so it measures as
        // 0.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatFileSize(blockSize, sizeType);
    }


    /**
     * Same measurement as getFileOrFilesSize, but returns text such as "1.50KB".
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatFileSize(blockSize);
    }

    /**
     * 获取指定文件大小
     */
    public static long getFileSize(File file) {
        // Returns 0 if the file does not exist or cannot be opened; otherwise returns the size of
        // the opened file, which can pass 2 GB.
        long size = 0;
        try {
            if (file.exists()) {
                //自动关闭流
                try (FileInputStream fis = new FileInputStream(file);) {
                    size = fis.getChannel().size();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }


        return size;
    }

    // 取得文件夹大小
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // A folder that can't be read lists as null and counts 0; the rest of the tree still counts.
        File flist[] = f.listFiles();
        if (flist == null) return 0;
        // Subfolders recurse and files add their own size, so the total covers the whole tree.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }


    /**
     * Picks the largest binary unit the size reaches: 1536 is at least 1024 and below 1048576
     * (1024 squared), so 1536 / 1024 = 1.5 formats as "1.50KB"; 500 gives "500.00B". The decimal
     * sign follows the default locale.
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = ""; //返回fileSize的带byte类型的String,如10GB
        String wrongSize = "0B";
        // Without this, 0 would format as ".00B", since '#' prints no leading zero.
        if (fileS == 0) {
            return wrongSize;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;

    }

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param fileS
     * @param sizeType
     * @return
     */
    private static double formatFileSize(long fileS, int sizeType) {
        // The string is parsed back, so it keeps a point as the decimal sign in every locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        // Rounds to two places through text and parses back: 1536 with SIZETYPE_KB gives "1.50",
        // then 1.5; 1024 with SIZETYPE_MB is about 0.00098, which formats as ".00" and parses to
        // 0.0. Any other sizeType leaves 0.
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

}
