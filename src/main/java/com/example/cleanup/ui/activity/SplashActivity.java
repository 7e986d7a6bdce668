/*
 * Runs the launch sequence. On API 23 and up it first requests permissions; older devices go
 * straight on. It then checks a first-launch flag in shared preferences. On first launch it sets
 * the flag, imports a database through CreateTable and, once importDataResult fires, copies every
 * Cache row from TrashDB into the greenDAO store. Both the first-launch and later paths end in
 * delay, which starts LauncherService and opens SplashActivity2 two seconds later.
 */
package com.example.cleanup.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.cleanup.R;
import com.example.cleanup.SplashActivity2;
import com.example.cleanup.app.AppConstants;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.db.CreateTable;
import com.example.cleanup.db.TrashDB;
import com.example.cleanup.entity.Cache;
import com.example.cleanup.ui.service.LauncherService;
import com.example.cleanup.util.GreenDaoUtil;
import com.example.cleanup.util.SharePreferenceUtils;
import com.example.cleanup.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Implementing ImportDBCallback is how importDataResult receives the end of the import started in
 * importDatabase.
 */
public class SplashActivity extends BaseActivity implements CreateTable.ImportDBCallback {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbarsss);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void initData() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("初始化中... ");

        if (Build.VERSION.SDK_INT >= 23) requestPermission();
        else startNoPermission(); // granted at install

    }

    private void requestPermission() {
        // All four permissions go into one request; the outcome reaches hasPermission,
        // noPermission or both.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.ACCESS_MEDIA_LOCATION)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // Granted or not, every path ends in the same first-launch check;
                // startNoPermission repeats it for denials, reported once through noPermission.
                if (all) {
                    //获取所有权限
                    ToastUtils.showToast(SplashActivity.this, "所有权限以获取", Toast.LENGTH_SHORT);

                    // A missing key reads as false, so a fresh install or cleared app data is
                    // treated as a first launch.
                    boolean isFirst = SharePreferenceUtils.getBoolean(SplashActivity.this, AppConstants.FIRST_LAUNCHER, false);
                    if (!isFirst) { // 首次启动app
                        // The flag is saved before the import starts. If the import does not
                        // finish, the next launch still sees true and goes straight to delay.
                        SharePreferenceUtils.saveBoolean(SplashActivity.this, AppConstants.FIRST_LAUNCHER, true);

                        importDatabase();
                    } else {
                        delay();
                    }

                } else {
                    // Some were denied: noPermission hears of those and goes on.
                }

            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // Both branches of quick run the same toast and call, so the value of quick
                // changes nothing here.
                if (quick) {
                    ToastUtils.showToast(SplashActivity.this, "获取存储权限失败，部分功能可能无法正常使用", Toast.LENGTH_SHORT);
                    startNoPermission();
                } else {
                    ToastUtils.showToast(SplashActivity.this, "获取存储权限失败，部分功能可能无法正常使用", Toast.LENGTH_SHORT);
                    startNoPermission();
                }

            }
        });
    }

    private void importDatabase() {
        //导入数据库

        CreateTable createTable = new CreateTable(this);
        // This path only continues through importDataResult; delay is not called here.
        createTable.importDatabase(false);
        createTable.setImportResultListener(this);

    }

    @Override
    public void importDataResult(boolean isSuccess) {
        // isSuccess is not consulted: TrashDB is opened at CreateTable's database path and read
        // whether or not the import succeeded.
        TrashDB.init(CreateTable.getDatabasePath(this).getPath(), null);

        // The Handler binds to the looper of the thread that calls importDataResult, and the
        // runnable runs later on that same thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                List<Cache> cacheAll = TrashDB.getCacheAll();

                //把所有缓存记录写入到greendao数据库
                GreenDaoUtil.getInstance().getDaoSession().getCacheDao().saveInTx(cacheAll);

                // runOnUiThread runs at once when already on the UI thread and otherwise posts, so
                // delay and its Handler start from the UI thread.
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        delay();

                    }
                });
            }
        });
    }

    private void delay() {
        // The service is started on every path that reaches delay, whether or not this is the
        // first launch.
        startLauncherService();

        Handler handler = new Handler();
        // Waits 2000 ms on the calling thread's looper before moving on to SplashActivity2.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startMain();
                    }
                });
            }
        }, 2000);
    }

    //跳转到SplashActivity2
    private void startMain() {
        Intent intent = new Intent(SplashActivity.this, SplashActivity2.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from SplashActivity2 does not
        // return here.
        finish();
    }

    // 启动LauncherService服务
    private void startLauncherService() {
        Intent intent = new Intent(SplashActivity.this, LauncherService.class);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Repeats the first-launch check from hasPermission's all-granted branch. It is reached
     * through noPermission, and directly below API 23.
     */
    private void startNoPermission() {
        boolean isFirst = SharePreferenceUtils.getBoolean(SplashActivity.this, AppConstants.FIRST_LAUNCHER, false);
        if (!isFirst) { // 首次启动app
            SharePreferenceUtils.saveBoolean(SplashActivity.this, AppConstants.FIRST_LAUNCHER, true);

            importDatabase();
        } else {
            delay();
        }

    }
}
