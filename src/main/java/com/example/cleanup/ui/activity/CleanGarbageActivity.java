/*
 * Runs the junk scan and clean screen. Once storage permission is granted, it binds
 * CleanerService, waits 1250 ms, scans app caches, then searches for apk and txt files, adding
 * each hit to per-category sizes and to totalSize. Scan and file callbacks post Messages to the
 * handler, and handleMessage updates the progress text, lists and totals. A full collapse of the
 * app bar is what shows the category rows or the result fragment, guarded by the isLoaded,
 * isFileMatched and isShowResult flags. After the rows appear, a 5 s countdown either waits for
 * the clean button or presses it itself; a clean animates the rows out, deletes files, clears
 * caches and starts the 30 s TAG timer.
 */
package com.example.cleanup.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.cleanup.R;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.event.CodeEvent;
import com.example.cleanup.listener.PermissionListener;
import com.example.cleanup.ui.fragment.ResultFragment;
import com.example.cleanup.ui.service.CleanerService;
import com.example.cleanup.util.ActivityManager;
import com.example.cleanup.util.AppInfoUtil;
import com.example.cleanup.util.AppUtil;
import com.example.cleanup.util.DesignUtil;
import com.example.cleanup.util.FileUtil;
import com.example.cleanup.util.StorageUtil;
import com.example.cleanup.util.TimeCountDownUtil;
import com.example.cleanup.view.CleanProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanGarbageActivity extends BaseActivity implements
        CleanerService.OnActionListener, Handler.Callback, CleanerService.OnCleanListener,
        FileUtil.OnFileMatchingListener, View.OnClickListener {

    /**
     * Message codes for handleMessage: WHAT_CACHE carries the scan percent in arg1, WHAT_FILE a
     * visited file, WHAT_APK a parsed AppInfo and WHAT_TXT a matched log file.
     */
    private static final int WHAT_CACHE = 1;
    private static final int WHAT_FILE = 2;
    private static final int WHAT_APK = 3;
    private static final int WHAT_TXT = 4;
    /**
     * TAG names the 30 s timer set in initView and started by a clean; TAG_CLEAN names the 5 s
     * auto-clean countdown from countDown. Both are matched against CodeEvent.tag in onCodeEvent.
     */
    public static final String TAG = CleanGarbageActivity.class.getSimpleName();
    public static final String TAG_CLEAN = "CleanCountDown";
    @BindView(R.id.clean_progress_view)
    CleanProgressView cleanProgressView;

    /**
     * apkList keeps every parsed apk's AppInfo; appList keeps the user apps reported by the cache
     * scan, and refreshApkData matches package names against it.
     */
    List<AppInfo> apkList = new ArrayList<>();
    List<AppInfo> appList = new ArrayList<>();
    /**
     * txtFileList and installedApkFileList are what deleteFiles removes; apkFileList collects
     * every parsed apk, whether it is deleted or not.
     */
    List<File> txtFileList = new ArrayList<>();
    List<File> apkFileList = new ArrayList<>();
    List<File> installedApkFileList = new ArrayList<>();

    /**
     * Created in initView with this activity as callback, so every message lands in handleMessage
     * on the thread that ran initView.
     */
    private Handler handler;
    /**
     * Set in onServiceConnected and cleared on disconnect; the scan, file search and cache clean
     * all go through it.
     */
    private CleanerService cleanerService;
    private long memorySize;
    private long totalApkSize;
    private long totalFileSize;
    private long totalJunkSize;

    /**
     * Sums cache junk, apk sizes and log files, then gains available memory in refreshTypeItem;
     * onCleanCompleted takes the cache part back out, and onClick ignores taps while it is 0 or
     * less.
     */
    private long totalSize;
    @BindView(R.id.rlt_clean_view)
    RelativeLayout rltCleanView;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.llt_type_container)
    LinearLayout lltTypeContainer;
    @BindView(R.id.llt_resul_container)
    LinearLayout lltResulContainer;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.sv_cache)
    NestedScrollView svCache;

    /**
     * One timestamp shared by scan progress updates and the WHAT_FILE case, so progress messages go
     * out at most once per 50 ms.
     */
    long preTime = 0;
    int interval = 50;
    /**
     * Cleared by a clean or by a running TAG countdown; the delayed scan start and onCodeEvent
     * check it before acting.
     */
    private boolean canScanning = true;
    /**
     * isLoaded makes the category rows build only once; isFileMatched records that the file search
     * ended with something to list.
     */
    private boolean isLoaded = false;
    private boolean isFileMatched = false;
    /**
     * One-shot request to show the result fragment at the next full collapse; the offset listener
     * clears it when it acts.
     */
    private boolean isShowResult = false;
    /**
     * Set when a clean starts through onClick, so the countdown's end does not start a second
     * clean.
     */
    private boolean isManual=false;
    /**
     * Index of the next category row to hide as the exit animation finishes each row.
     */
    int delCount=0;

    @Override
    public boolean onSupportNavigateUp() {
        // Drops this screen from ActivityManager before the default up navigation; the up arrow is
        // only shown while the bar is fully collapsed.
        ActivityManager.removeActivity(CleanGarbageActivity.this);
        return super.onSupportNavigateUp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_garbage;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(false);
        collapsingToolbar.setTitle("");
        actionBar.setTitle("");
        DesignUtil.forbidAppBarScroll(appBar, true);
        svCache.setNestedScrollingEnabled(false);
        //根据折叠状态设置标题和返回按钮
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Full collapse means the offset has used the whole scroll range, e.g. offset -600
                // with a range of 600. Rows are built only on the first such collapse after the
                // file search found data.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //完全折叠
                    collapsingToolbar.setTitle(getResources().getString(R.string.laji));
                    collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    if (!isLoaded) {
                        if (isFileMatched) {
                            isLoaded = true;
                            refreshTypeItem();
                        }
                    }
                    // Clearing the flag first keeps repeated offset callbacks at the top from
                    // adding a second ResultFragment.
                    if (isShowResult) {
                        isShowResult = false;
                        refreshCleanResultItem(totalSize);
                    }

                } else {
                    //展开状态
                    collapsingToolbar.setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });
        // Registers the TAG timer (30 s, 1 s ticks) without starting it; onClick starts it and
        // onServiceConnected reads isFinish from it.
        TimeCountDownUtil.getInstance().setTimers(30000, 1000, TAG);
        handler = new Handler(this);

        // The service is bound only after storage permission is granted; on denial nothing is
        // scanned and isBound stays false.
        onRuntimePermissionAsk(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        bindService(new Intent(CleanGarbageActivity.this, CleanerService.class),
                                serviceConnection, Context.BIND_AUTO_CREATE);
                        isBound = true;
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtils.showShort("未获得权限！");
                    }
                });

    }

    @Override
    protected void initData() {
        clean.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.clean){
            // Nothing was found, so the tap is ignored and no timer starts.
            if(totalSize<=0){
                return;
            }
            isManual=true;
            LogUtils.d("staring clean ...");
            // Starts the exit animation chain that ends in cleanRubbishAnimation and deleteFiles;
            // canScanning is cleared and the TAG timer started so no scan begins meanwhile.
            translateTypeItem(totalSize);
            canScanning = false;
            TimeCountDownUtil.getInstance().getTimers(TAG).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        canScanning = false;
        // Cancels service tasks still running and detaches this activity as their listener, so
        // they stop calling back into a destroyed screen.
        if (cleanerService != null) {
            if (cleanerService.isScanning()) {
                cleanerService.getTaskScan().cancel(true);
                cleanerService.getTaskScan().setOnActionListener(null);
            }
            if (cleanerService.isMatching()) {
                cleanerService.getTaskFile().cancel(true);
                cleanerService.getTaskFile().setOnFileMatchingListener(null);
            }
        }
        // only a bound screen unbinds: without storage permission it never bound
        if (isBound) {
            unbindService(serviceConnection);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeEvent codeEvent) {
        if (TextUtils.equals(TAG, codeEvent.tag)) {
            if (codeEvent.time != 0) {
                // While the TAG timer still counts, a screen that could scan switches straight to
                // the result instead: it hides the button, sets isShowResult and collapses the
                // bar. A tick of 0 allows scanning again.
                if (canScanning) {
                    canScanning = false;
                    clean.setVisibility(View.INVISIBLE);
                    isShowResult = true;
                    appBar.setExpanded(false, true);
                }
            } else {
                canScanning = true;
            }
        } else if (TextUtils.equals(TAG_CLEAN, codeEvent.tag)) {
            if (codeEvent.time != 0) {
                // Shows the remaining seconds after the button label, e.g. " (3)".
                clean.setText(getResources().getString(R.string.clean) + " (" + codeEvent.time + ")");
            } else {
                //倒计时结束
                clean.setText(R.string.clean);
                // At zero the clean starts on its own unless the user already tapped; onClick
                // still ignores it when totalSize is 0.
                if (!isManual) {
                    onClick(clean);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case WHAT_CACHE:
                int percent = message.arg1;
                // 100 is shown as 99 so that only onFileComplete shows 100%, since the file search
                // still follows the cache scan.
                if (percent == 100) {
                    percent -= 1;
                }
                LogUtils.d("--->" + percent + "%");
                LogUtils.d("--->" + StorageUtil.convertStorage(totalSize) + " B");
                cleanProgressView.setTitle(percent + "%");
                cleanProgressView.setSubTitle(StorageUtil.convertStorage(totalSize));
                break;
            case WHAT_FILE:
                // Only refreshes the shared throttle timestamp, which also holds back the next
                // WHAT_CACHE update from onScanProgressUpdated.
                if (System.currentTimeMillis() - preTime > interval) {
                    preTime = System.currentTimeMillis();
                }
                break;
            case WHAT_APK:
                AppInfo appInfo = (AppInfo) message.obj;
                refreshApkData(appInfo);
                break;
            case WHAT_TXT:
                File file = (File) message.obj;
                refreshFileData(file);
                break;
            default:
                break;
        }
        // Returning false lets Handler still run its own handleMessage after this callback.
        return false;
    }


    private boolean isBound = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanerService = ((CleanerService.CleanerServiceBinder) service).getService();
            // A scan already running in the service is cancelled, so only the one started below
            // reports to this screen.
            if (cleanerService.isScanning()) {
                cleanerService.getTaskScan().cancel(true);
            }
            // 开始播放动画
            if (canScanning && TimeCountDownUtil.getInstance().getTimers(TAG).isFinish()) {
                cleanProgressView.startAnimation(-1);
            }
            // 延迟1250ms再开始扫描
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked after the delay, since a clean or a timer event may have cleared
                    // it meanwhile.
                    if (canScanning) {
                        cleanerService.scanCache(CleanGarbageActivity.this);
                    }
                }
            }, 1250);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanerService = null;
        }
    };

    /**
     * 刷新分类项
     */
    private void refreshTypeItem() {
        // Builds five rows in fixed order: cache junk, ad junk (always shown as 0), residual log
        // files, obsolete apks and free memory. Only the memory row changes totals: it reads
        // available memory into memorySize and adds it to totalSize.
        for (int i = 0; i < 5; i++) {
            String typeTitle = "";
            long typeSize = 0L;
            switch (i) {
                case 0:
                    typeTitle = getResources().getString(R.string.cache_junk);
                    typeSize = totalJunkSize;
                    break;
                case 1:
                    typeTitle = getResources().getString(R.string.ad_junk);
                    break;
                case 2:
                    typeTitle = getResources().getString(R.string.residual);
                    typeSize = totalFileSize;
                    break;
                case 3:
                    typeTitle = getResources().getString(R.string.obsolete_apk);
                    typeSize = totalApkSize;
                    break;
                case 4:
                    typeTitle = getResources().getString(R.string.memory_free);
                    typeSize = AppUtil.getAvailMemory(this);
                    memorySize = typeSize;
                    totalSize+=typeSize;
                    break;
            }
            View addView = getLayoutInflater().inflate(R.layout.view_junk_type_item, lltTypeContainer, false);
            TextView appName = addView.findViewById(R.id.app_name);
            TextView appSize = addView.findViewById(R.id.app_size);
            CheckBox cbDel = addView.findViewById(R.id.cb_del);
            cbDel.setVisibility(View.GONE);
            cbDel.setChecked(true);
            appName.setText(typeTitle);
            appSize.setText(StorageUtil.convertStorage(typeSize));
            lltTypeContainer.addView(addView);
        }

        // Rows slide in one after another; when the whole layout animation ends, the clean button
        // appears and the 5 s countdown starts.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(
                AnimationUtils.loadAnimation(this, R.anim.translate_left_in));
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lltTypeContainer.setLayoutAnimation(layoutAnimationController);
        lltTypeContainer.startLayoutAnimation();
        lltTypeContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clean.setVisibility(View.VISIBLE);
                countDown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void translateTypeItem(long totalSize) {
        // Reset so each run starts hiding from row 0.
        delCount=0;
        Animation translateRightOut = AnimationUtils.loadAnimation(this, R.anim.translate_right_out);
        LayoutAnimationController layoutAnimParent = new LayoutAnimationController(translateRightOut);
        layoutAnimParent.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lltTypeContainer.setLayoutAnimation(layoutAnimParent);
        lltTypeContainer.startLayoutAnimation();
        // Attached after startLayoutAnimation, which requests a relayout rather than animating at
        // once. Each end callback hides the row at delCount, so rows vanish in order after sliding
        // out.
        translateRightOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.d("--->onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.d("--->onAnimationEnd");
                lltTypeContainer.getChildAt(delCount).setVisibility(View.INVISIBLE);
                delCount++;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtils.d("--->onAnimationRepeat");
            }
        });
        lltTypeContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Once all rows are out, the container leaves the layout, the clean button slides
                // down and goes GONE, and the cleaning animation starts alongside it.
                lltTypeContainer.setVisibility(View.GONE);
                Animation translateBottomOut = AnimationUtils.loadAnimation(CleanGarbageActivity.this, R.anim.translate_bottom_out);
                translateBottomOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        clean.setVisibility(View.GONE);
                        clean.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                clean.startAnimation(translateBottomOut);
                cleanRubbishAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 清理垃圾的动画
     */
    private void cleanRubbishAnimation() {
        // Expands the bar so the progress view is visible during the 2.5 s clean animation.
        appBar.setExpanded(true, true);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(2500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progress = (int) valueAnimator.getAnimatedValue();
                // The title counts down from 100% to 0% as progress rises linearly.
                cleanProgressView.setTitle((100 - progress) + "%");
                // Skipping 0 avoids dividing by zero below. The subtitle is totalSize / progress,
                // e.g. 4000 bytes at progress 40 gives 100, shrinking as progress grows.
                if (progress == 0) {
                    return;
                }
                String size = StorageUtil.convertStorage(totalSize / progress);
                cleanProgressView.setSubTitle(size);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                cleanProgressView.reloadRubbishes();
                cleanProgressView.startAnimation(1);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                cleanProgressView.setTitle("0%");
                cleanProgressView.setSubTitle("0");
                // Set before collapsing, so the collapse 500 ms later shows the result fragment
                // through the offset listener.
                isShowResult = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appBar.setExpanded(false, true);
                    }
                }, 500);
                deleteFiles();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    private void deleteFiles() {
        try {
            // Deletes the log files and only the apk files marked installed; other parsed apks
            // stay. Cache clearing goes through the service, and its completion callback subtracts
            // the cache size. An exception stops any remaining deletions and is only printed.
            for (File file : txtFileList) {
                file.delete();
            }
            for (File file : installedApkFileList) {
                file.delete();
            }
            cleanerService.cleanCache(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新清除结果
     */
    private void refreshCleanResultItem(long totalSize) {
        lltResulContainer.setVisibility(View.VISIBLE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Adds a ResultFragment with the passed total; commitAllowingStateLoss lets the commit go
        // through even after the activity state was saved.
        beginTransaction.add(R.id.llt_resul_container, ResultFragment.newInstance(0, totalSize));
        beginTransaction.commitAllowingStateLoss();
    }

    private void countDown() {
        // Sets the TAG_CLEAN timer to 5 s with 1 s ticks and starts it; its ticks arrive in
        // onCodeEvent.
        TimeCountDownUtil.getInstance().setTimers(5000, 1000, TAG_CLEAN);
        TimeCountDownUtil.getInstance().getTimers(TAG_CLEAN).start();
    }

    /**
     * 刷新缓存数据
     */
    private void refreshCacheData(AppInfo appInfo) {
        // Only user apps count. System apps' cache is ignored and they never reach appList, so
        // refreshApkData cannot match them.
        if (!appInfo.isUserApp())
            return;
        LogUtils.d("---cache:" + appInfo.getCacheSize());
        totalSize += appInfo.getCacheSize();
        totalJunkSize += appInfo.getCacheSize();
        appList.add(appInfo);
    }

    /**
     * 刷新无效安装包数据
     */
    private void refreshApkData(AppInfo appInfo) {

        // An apk counts as installed when its package name matches any user app from the cache
        // scan; it is still added and sized either way.
        for (AppInfo addInfo : appList) {
            if (TextUtils.equals(appInfo.getPackName(), addInfo.getPackName())) {
                appInfo.isInstall = true;
            }
        }
        apkList.add(appInfo);
        totalApkSize += appInfo.getPkgSize();
        totalSize += appInfo.getPkgSize();
    }

    /**
     * 刷新日志文件大小
     */
    private void refreshFileData(File file) {
        // Each log file's length goes to both the residual total and totalSize, and the file is
        // queued for deletion.
        totalFileSize += file.length();
        totalSize += file.length();
        txtFileList.add(file);
    }


    @Override
    public void onScanStarted(Context context) {
    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, AppInfo appInfo) {
        // Called once per scanned app; appInfo may be null, and then only the progress counts.
        cleanProgressView.addRubbish();
        if (appInfo != null) {
            LogUtils.d(" size:" + appInfo.getCacheSize());
            refreshCacheData(appInfo);
        }
        if (System.currentTimeMillis() - preTime > interval) {
            preTime = System.currentTimeMillis();
            Message message = Message.obtain();
            message.what = WHAT_CACHE;
            // Integer percent of apps scanned, e.g. current 3 of max 12 gives 25.
            message.arg1 = current * 100 / max;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onScanCompleted(Context context, List<AppInfo> cacheAppInfos) {
        // Any earlier file search is cancelled before the apk and txt search starts, so results
        // come from one search only.
        if (cleanerService.isMatching()) {
            cleanerService.getTaskFile().cancel(true);
        }
        cleanerService.findFile(new String[]{"apk", "txt"}, this);
    }

    @Override
    public void onCleanStarted(Context context) {
    }

    @Override
    public void onCleanCompleted(Context context, long cacheSize) {
        // The cache junk is gone, so its share leaves totalSize and the junk total resets to 0.
        totalSize -= totalJunkSize;
        totalJunkSize = 0;
    }

    @Override
    public void onFileMatching(File file, String ext) {
        cleanProgressView.addRubbish();
        if (TextUtils.equals("apk", ext)) {
            // Apk files that cannot be parsed give null and are skipped entirely.
            PackageInfo pkgInfo = AppUtil.getPackageInfo(CleanGarbageActivity.this, file.getPath());
            if (pkgInfo != null) {
                AppInfo appInfo = AppInfoUtil.getAppInfo(this, pkgInfo);
                // Installed status here comes from AppInfoUtil; refreshApkData may set the flag
                // later on the handler thread, but that does not add the file to
                // installedApkFileList.
                if (appInfo.isInstall) {
                    installedApkFileList.add(file);
                }
                // Every parsed apk counts toward the size, but only those in installedApkFileList
                // are deleted later.
                appInfo.setPkgSize(file.length());
                apkFileList.add(file);
                appInfo.fileName = file.getName();
                // List and total updates go through the handler, so refreshApkData runs on the
                // handler's thread.
                Message message = Message.obtain();
                message.what = WHAT_APK;
                message.obj = appInfo;
                handler.sendMessage(message);
            }
        } else if (TextUtils.equals("txt", ext) && file.getPath().contains("/log/")) {
            Message message = Message.obtain();
            message.what = WHAT_TXT;
            message.obj = file;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onFileFinding(File file) {
        // Sent once per visited file; handleMessage only uses it for the throttle timestamp.
        Message message = Message.obtain();
        message.what = WHAT_FILE;
        message.obj = file;
        handler.sendMessage(message);
    }

    @Override
    public void onFileComplete() {
        cleanProgressView.setTitle("100%");
        // With something found, isFileMatched lets the next full collapse build rows; with
        // nothing, isShowResult makes that collapse show the result directly.
        if (totalSize > 0) {
            isFileMatched = true;
            cleanProgressView.setSubTitle(StorageUtil.convertStorage(totalSize));
        } else {
            isShowResult = true;
            cleanProgressView.setSubTitle("0");
        }

        // The progress animation stops 200 ms later, while the collapse below starts at once and
        // triggers the offset listener.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cleanProgressView.stopAnimation();
            }
        }, 200);
        appBar.setExpanded(false, true);
    }
}
