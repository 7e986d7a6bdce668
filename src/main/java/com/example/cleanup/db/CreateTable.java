/*
 * Copies a bundled raw resource into the app's data directory as the external database, on a
 * background thread, and reports the outcome through a Handler. importDatabase sets up a progress
 * dialog and starts the worker. The worker posts a success or failure message from its finally
 * block, and handleMessage dismisses the dialog and passes the boolean to the registered
 * ImportDBCallback. AppConstants.isImportDatabase is set to match each outcome.
 */
package com.example.cleanup.db;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.example.cleanup.R;
import com.example.cleanup.app.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 外部数据库导入
 *
 */
public class CreateTable implements Handler.Callback {

    /**
     * Static, so it always refers to the dialog from the latest importDatabase call, which is the
     * one handleMessage dismisses.
     */
    public static ProgressDialog progressDialog;
    public static final int importSuccess = 100;
    /**
     * The two message codes are 100 and 101; any other what value falls through handleMessage
     * without effect.
     */
    public static final int importFail = 100 + 1;
    /**
     * 处理导入结果消息
     */
    private Handler handler;
    private ImportDBCallback callback;
    private Context context;

    public CreateTable(Context context){
        this.context = context;
        // The Handler binds to the Looper of the constructing thread, so this object must be built
        // on a thread that has one for handleMessage to run there.
        handler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case importSuccess:
                result = true;
                progressDialog.dismiss();
                // 回调数据导入情况
                if (callback != null)
                    callback.importDataResult(result);
                break;
            case importFail:
                result = false;
                progressDialog.dismiss();
                if (callback != null)
                    callback.importDataResult(result);
                break;

        }
        // Returning false lets the Handler run its own handleMessage after this callback.
        return false;
    }

    /**
     * 设置导入情况回调
     */
    public void setImportResultListener(ImportDBCallback callback) {
        this.callback = callback;
    }

    public interface ImportDBCallback {
        /**
         * 数据导入结果回调
         */
        void importDataResult(boolean success);
    }

    /**
     * 数据库文件的存放位置
     */
    public static File getDatabasePath(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The file sits directly in the app's data directory, so its parent is that directory, and
        // mkdir creates at most that one level.
        String path = packInfo.applicationInfo.dataDir + "/" + AppConstants.DB_OUTSIDE_NAME;
        File file = new File(path);
        File directory = file.getParentFile();
        if (!directory.exists()) {
            directory.mkdir();
        }
        return file;
    }

    public void importDatabase(boolean showProgressDialog) {
        // The dialog is built even when it will not be shown, because handleMessage dismisses it
        // on both outcomes.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        // 设置提示框信息
        progressDialog.setMessage("正在导入数据库，请稍后！");
        if (showProgressDialog)
            progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                importDataThread();
            }
        }).start();
    }

    /**
     * 使用线程导入数据，同时由 handler 回调数据导入情况
     */
    public boolean importDataThread() {
        File databasePath = getDatabasePath(context);
        Message message = new Message();
        boolean result = false;
        try {
            // An existing file counts as success without copying, and the finally block still
            // posts importSuccess.
            if (databasePath.exists()) {
                    result = true;
                    message.what = importSuccess;
                    AppConstants.isImportDatabase = true;
                    return result;
            }
            if(!databasePath.exists()) {
                databasePath.createNewFile();
            }

            // The resource is copied until its end, and both streams are closed on every path.
            try (InputStream dbin = context.getApplicationContext().getResources().openRawResource(R.raw.trash);
                 FileOutputStream fos = new FileOutputStream(databasePath)) {
                // Reads up to 8 KB per pass; read returns -1 at the end of the resource, which
                // ends the loop.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = dbin.read(buffer)) > 0) {
                    fos.write(buffer, 0, read);
                }
            }
            result = true;
            message.what = importSuccess;
            AppConstants.isImportDatabase = true;
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtils.v("faile = " + e.toString());
            result = false;
            message.what = importFail;
            AppConstants.isImportDatabase = false;
            // a part copy would count as imported on the next launch
            databasePath.delete();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.v("faile "+e.toString());
            result = false;
            message.what =importFail;
            AppConstants.isImportDatabase = false;
            databasePath.delete();
            return result;
        } finally {
            // Runs on every return path, so each import posts one message. If an unchecked
            // exception escapes, what is still 0 and handleMessage ignores the message.
            handler.sendMessage(message);
        }
    }
}
