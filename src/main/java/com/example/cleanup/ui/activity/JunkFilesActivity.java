/*
 * Runs a junk-cleaning screen that, once storage permission is granted, binds CleanerService,
 * scans app caches, then searches storage for apk and txt files, adding each find to running byte
 * totals. Apk, txt and progress results are posted as Messages to a Handler created on the main
 * thread, and collapsing the app bar turns the collected totals into five category rows. A
 * five-second countdown then starts cleaning unless the user tapped clean first. Cleaning animates
 * the rows away, plays a progress animation, deletes the collected files, asks the service to
 * clear caches and, on the next collapse, adds a ResultFragment. Shared flags such as canScanning,
 * isLoaded, isFileMatched and isShowResult decide which step each app bar collapse or countdown
 * event triggers.
 */
package com.example.cleanup.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseVBActivity;
import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.databinding.ActivityJunkFilesBinding;
import com.example.cleanup.event.CodeEvent;
import com.example.cleanup.listener.PermissionListener;
import com.example.cleanup.ui.fragment.ResultFragment;
import com.example.cleanup.ui.service.CleanerService;
import com.example.cleanup.util.ActivityManager;
import com.example.cleanup.util.AppInfoUtil;
import com.example.cleanup.util.AppUtil;
import com.example.cleanup.util.DesignUtil;
import com.example.cleanup.util.FileUtil;
import com.example.cleanup.util.LogUtils;
import com.example.cleanup.util.StorageUtil;
import com.example.cleanup.util.TimeCountDownUtil;
import com.example.cleanup.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives scan, clean and file-matching callbacks from CleanerService and routes them to UI
 * updates, either directly or through handleMessage.
 */
public class JunkFilesActivity extends BaseVBActivity<ActivityJunkFilesBinding> implements CleanerService.OnActionListener, CleanerService.OnCleanListener, Handler.Callback, FileUtil.OnFileMatchingListener {
    public static final String TAG = JunkFilesActivity.class.getSimpleName();
    public static final String TAG_CLEAN = "CleanCountDown";
    /**
     * Parsed apk entries go into apkList, and user apps that reported a cache size go into
     * appList; refreshApkData compares the two by package name.
     */
    List<AppInfo> apkList = new ArrayList<>();
    List<AppInfo> appList = new ArrayList<>();
    /**
     * Txt files whose path contains "/log/"; deleteFile deletes every entry.
     */
    List<File> txtFileList = new ArrayList<>();
    List<File> apkFileList = new ArrayList<>();
    /**
     * Only apk files whose parsed info reports them installed; deleteFile deletes these, while
     * apkFileList keeps every parsed apk.
     */
    List<File> installedApkFileList = new ArrayList<>();
    /**
     * Grand total in bytes shown as the progress subtitle; it grows with cache, apk, txt and
     * free-memory sizes, and clean does nothing while it is zero or below.
     */
    private long totalSize;
    /**
     * preTime and interval throttle progress messages to at most one per 50 ms.
     */
    long preTime = 0;
    int interval = 50;
    private CleanerService mCleanerService;
    private long totalJunkSize;
    private static final int WHAT_CACHE = 1;
    private static final int WHAT_FILE = 2;
    private static final int WHAT_APK = 3;
    private static final int WHAT_TXT = 4;
    private Handler handler;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Gates the delayed scanCache call and the start of the indefinite progress animation; cleared
     * by clean, by the first TAG countdown tick and by onDestroy.
     */
    private boolean canScanning = true;
    /**
     * isLoaded makes the category rows get built once; isFileMatched is set only when file search
     * ends with a nonzero total.
     */
    private boolean isLoaded = false;
    private boolean isFileMatched = false;
    private long memorySize;
    private long totalFileSize;
    private long totalApkSize;
    /**
     * Asks the app bar listener to add a ResultFragment the next time the bar fully collapses.
     */
    private boolean isShowResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_files;
    }

    @Override
    public boolean onSupportNavigateUp() {
        ActivityManager.removeActivity(this);
        return super.onSupportNavigateUp();
    }

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(4, this);

        setSupportActionBar(mViewBinding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(false);//取消显示左上角返回上级箭头图标
        collapsingToolbar = mViewBinding.collapsingToolbar;
        collapsingToolbar.setTitle("");//折叠后的标题栏，此字段设为空可避免将标题栏覆盖后显示自定义标题栏
        actionBar.setTitle("");
        DesignUtil.forbidAppBarScroll(mViewBinding.appBar,true);//是否禁止滚动
        mViewBinding.svCache.setNestedScrollingEnabled(false);//禁止滚动到布局以外
        mViewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset等于0代表完全展开，
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //totalScrollRange等于当前Activity布局中定义的AppBarLayout完全展开的高度
                    collapsingToolbar.setTitle(getResources().getString(R.string.laji));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示左上角的返回上级箭头图标
                    // onFileComplete collapses the bar, so the rows are built here only after
                    // matching has finished with something to clean, and only once.
                    if (!isLoaded && isFileMatched) {
                        isLoaded = true;
                        refreshTypeItem();
                    }
                    // The offset listener fires on every offset change, so the flag is cleared
                    // before adding the fragment to keep a later collapse from adding a second
                    // one.
                    if (isShowResult) {
                        isShowResult = false;
                        refreshCleanResultItem(totalSize);
                    }
                } else {
                    collapsingToolbar.setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });
        // Registers a 30 s countdown with 1 s ticks under TAG; clean starts it, onCodeEvent reacts
        // to its events and onServiceConnected checks whether it has finished.
        TimeCountDownUtil.getInstance().setTimers(30000, 1000, TAG);
        handler = new Handler(this);
        // The service is bound only after permission is granted, and isBound records this so
        // onDestroy unbinds only a connection that exists.
        onRuntimePermissionsAsk(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                bindService(new Intent(JunkFilesActivity.this, CleanerService.class), mServiceConnection, BIND_AUTO_CREATE);
                isBound = true;
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtils.showToast(JunkFilesActivity.this, "Failed to obtain permission", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Builds five rows in a fixed order: cache, ad (always 0 bytes), residual txt, obsolete apk
     * and free memory. The memory row also adds available memory to totalSize, e.g. 40 MB cache +
     * 10 MB apk + 2 MB txt + 500 MB free memory gives 552 MB. The row order matters because
     * translateTypeItem hides rows by child index.
     */
    private void refreshTypeItem() {
        for (int i = 0; i < 5; i++) {
            String name = "";
            long size = 0;
            switch (i) {
                case 0:
                    name = getResources().getString(R.string.cache_junk);
                    size = totalJunkSize;
                    break;
                case 1:
                    name = getResources().getString(R.string.ad_junk);
                    break;
                case 2:
                    name = getResources().getString(R.string.residual);
                    size = totalFileSize;
                    break;
                case 3:
                    name = getResources().getString(R.string.obsolete_apk);
                    size = totalApkSize;
                    break;
                case 4:
                    name = getResources().getString(R.string.memory_free);
                    size = AppUtil.getAvailMemory(this);
                    memorySize = size;
                    totalSize += size;
                    break;
            }
            View view = getLayoutInflater().
                    inflate(R.layout.view_junk_type_item, mViewBinding.lltTypeContainer, false);

            TextView tvName = view.findViewById(R.id.app_name);
            TextView tvSize = view.findViewById(R.id.app_size);
            CheckBox cbDel = view.findViewById(R.id.cb_del);
            // The checkbox is hidden but kept checked, so every row counts as selected.
            cbDel.setVisibility(View.GONE);
            cbDel.setChecked(true);

            tvName.setText(name);
            tvSize.setText(StorageUtil.convertStorage(size));
            mViewBinding.lltTypeContainer.addView(view);
        }
        // Rows slide in one after another, and only when the whole layout animation ends do the
        // clean button and the five-second countdown appear.
        LayoutAnimationController layoutAnimationController
                = new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.translate_left_in));
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);

        mViewBinding.lltTypeContainer.setLayoutAnimation(layoutAnimationController);
        mViewBinding.lltTypeContainer.startLayoutAnimation();
        mViewBinding.lltTypeContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.clean.setVisibility(View.VISIBLE);
                countDown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Ticks under TAG_CLEAN rewrite the button text with the seconds left, and at zero onCodeEvent
     * runs clean unless the user already did.
     */
    private void countDown() {
        TimeCountDownUtil.getInstance().setTimers(5000, 1000, TAG_CLEAN);
        TimeCountDownUtil.getInstance().getTimers(TAG_CLEAN).start();
    }

    private void refreshCleanResultItem(long totalSize) {
        mViewBinding.lltResulContainer.setVisibility(View.VISIBLE);
        //apply frag
        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragManager.beginTransaction();
        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved, instead of throwing.
        transaction.add(R.id.llt_resul_container, ResultFragment.newInstance(0,totalSize));
        transaction.commitAllowingStateLoss();
    }

    /**
     * The two countdowns are told apart by tag; a TAG tick while scanning is allowed collapses the
     * bar once and flags the result view, and the final TAG event re-enables scanning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeEvent event) {
        if (TextUtils.equals(TAG, event.tag)) {
            if (event.time != 0) {
                if (canScanning) {
                    canScanning = false;
                    mViewBinding.clean.setVisibility(View.INVISIBLE);
                    isShowResult = true;
                    mViewBinding.appBar.setExpanded(false, true);
                }
            } else {
                canScanning = true;
            }
        } else if (TextUtils.equals(TAG_CLEAN, event.tag)) {
            if (event.time != 0) {
                mViewBinding.clean.setText(getResources().getString(R.string.clean) + " (" + event.time + ")");
            } else {
                mViewBinding.clean.setText(R.string.clean);
                // isManual stops the countdown's end from running clean a second time after the
                // user tapped it.
                if (!isManual)
                    clean(mViewBinding.clean);
            }
        }
    }

    boolean isManual = false;

    /**
     * Does nothing when nothing was found. canScanning is cleared before the 30 s TAG timer
     * starts, so its ticks skip the collapse branch in onCodeEvent until it reaches zero.
     */
    public void clean(View view) {
        if (totalSize <= 0) return;
        isManual = true;
        LogUtils.d("staring clean ...");
        //这里开始清理
        translateTypeItem(totalSize);
        canScanning = false;
        TimeCountDownUtil.getInstance().getTimers(TAG).start();
    }

    /**
     * Index of the next category row to hide as each row's slide-out ends.
     */
    int delCount = 0;

    /**
     * Each end reported to the row animation listener hides the child at delCount and advances it,
     * so rows vanish in order; the layout listener then removes the container and starts the next
     * stage.
     */
    private void translateTypeItem(long totalSize) {
        delCount = 0;
        Animation animation = AnimationUtils.loadAnimation(JunkFilesActivity.this, R.anim.translate_right_out);
        LayoutAnimationController layoutAnimationController
                = new LayoutAnimationController(animation);

        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltTypeContainer.setLayoutAnimation(layoutAnimationController);
        mViewBinding.lltTypeContainer.startLayoutAnimation();

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.d("--->onAnimationStart");

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.d("--->onAnimationEnd");
                mViewBinding.lltTypeContainer.getChildAt(delCount).setVisibility(View.INVISIBLE);
                delCount++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtils.d("--->onAnimationRepeat");
            }
        });

        mViewBinding.lltTypeContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the container is gone, the clean button slides down and the progress
                // animation starts at the same time, without waiting for the slide.
                mViewBinding.lltTypeContainer.setVisibility(View.GONE);
                Animation translate = AnimationUtils.loadAnimation(JunkFilesActivity.this, R.anim.translate_bottom_out);
                translate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mViewBinding.clean.setVisibility(View.GONE);
                        mViewBinding.clean.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mViewBinding.clean.startAnimation(translate);
                cleanRubbishAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Expands the app bar and runs a 2.5 s linear count from 0 to 100. The title counts down from
     * 100% to 0%, and the subtitle shows totalSize divided by progress: for 200 MB, progress 50
     * shows 4 MB and progress 100 shows 2 MB.
     */
    private void cleanRubbishAnimation() {
        mViewBinding.appBar.setExpanded(true, true);
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);

        animator.setDuration(2500);
        TimeInterpolator interpolator = new LinearInterpolator();
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                mViewBinding.cleanProgressView.setTitle(100 - progress + "%");
                // Skipping progress 0 avoids dividing the long total by zero, which would throw
                // ArithmeticException.
                if (progress == 0) return;
                long tempSize = totalSize / progress;
                String title = StorageUtil.convertStorage(tempSize);
                mViewBinding.cleanProgressView.setSubTitle(title);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mViewBinding.cleanProgressView.reloadRubbishes();
                mViewBinding.cleanProgressView.startAnimation(1);

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                mViewBinding.cleanProgressView.setTitle("0%");
                mViewBinding.cleanProgressView.setSubTitle("0");
                // The flag is set before the delayed collapse so that the offset listener adds the
                // ResultFragment once the bar is fully collapsed.
                isShowResult = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewBinding.appBar.setExpanded(false, true);//缩回去
                    }
                }, 500);
                deleteFile();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Deletes the log txt files and the installed apk files, ignoring each delete's boolean
     * result, then asks the service to clean caches; any exception is caught and printed, not
     * thrown out of the animation callback.
     */
    private void deleteFile() {
        try {
            for (File file : txtFileList) {
                file.delete();
            }
            for (File file : installedApkFileList) {
                file.delete();
            }
            mCleanerService.cleanCache(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the main thread because the handler was created in initActivity. Returning false
     * lets Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_CACHE:
                int i = msg.arg1;
                // The cache scan is only the first phase, so its progress is capped at 99%; e.g.
                // current 10 of max 10 gives 100 and shows as 99%, leaving 100% for
                // onFileComplete.
                if (i == 100){
                    i = i -1;
                }
                LogUtils.d("--->" + i + "%");
                LogUtils.d("--->" + StorageUtil.convertStorage(totalSize) + " B");
                mViewBinding.cleanProgressView.setTitle(i + "%");
                mViewBinding.cleanProgressView.setSubTitle(StorageUtil.convertStorage(totalSize));
                break;
            case WHAT_FILE:
                // WHAT_FILE messages only refresh the throttle timestamp.
                if (System.currentTimeMillis() - preTime > interval) {
                    preTime = System.currentTimeMillis();
                }
                break;
            case WHAT_APK:
                AppInfo installed = (AppInfo) msg.obj;
                refreshApkData(installed);
                break;
            case WHAT_TXT:
                File txt = (File) msg.obj;
                refreshFileData(txt);
                break;
        }
        return false;
    }

    /**
     * Marks the apk as installed when its package name matches a scanned user app, then adds its
     * size to both totals, e.g. a 12 MB apk raises totalApkSize and totalSize by 12 MB each.
     */
    private void refreshApkData(AppInfo installed) {
        for (AppInfo apkInfo : appList) {
            if (TextUtils.equals(installed.getPackName(), apkInfo.getPackName())) {
                installed.isInstall = true;
            }
        }
        apkList.add(installed);
        totalApkSize += installed.getPkgSize();
        totalSize += installed.getPkgSize();
    }

    /**
     * Adds the file length to both the residual total and the grand total, and queues the file for
     * deleteFile.
     */
    private void refreshFileData(File txt) {
        totalFileSize += txt.length();
        totalSize += txt.length();
        txtFileList.add(txt);
    }

    private boolean isBound = false;

    /**
     * On connect, cancels any scan still running in the service, starts the indefinite progress
     * animation only if the TAG timer has finished, then starts the scan after 1250 ms.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //获取CleanerService的服务
            mCleanerService = ((CleanerService.CleanerServiceBinder) service).getService();

            if (mCleanerService.isScanning()) {
                mCleanerService.getTaskScan().cancel(true);
            }
            if (canScanning && TimeCountDownUtil.getInstance().getTimers(TAG).isFinish()) {
                mViewBinding.cleanProgressView.startAnimation(-1);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //扫描手机中的缓存文件，并且获取它们的数目和大小
                    if (canScanning)
                        mCleanerService.scanCache(JunkFilesActivity.this);
                }
            }, 1250);//1250ms后启动
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCleanerService = null;
        }
    };


    @Override
    public void onScanStarted(Context context) {

    }

    /**
     * Every update adds one rubbish item to the animation. Percentage messages are throttled to
     * one per 50 ms; e.g. current 3 of max 12 sends 25.
     */
    @Override
    public void onScanProgressUpdated(Context context, int current, int max, AppInfo entity) {
        mViewBinding.cleanProgressView.addRubbish();
        if (entity != null) {
            LogUtils.d(" size:" + entity.getCacheSize());
            refreshCacheData(entity);
        }

        if (System.currentTimeMillis() - preTime > interval) {
            preTime = System.currentTimeMillis();
            Message msg = Message.obtain();
            msg.what = WHAT_CACHE;
            msg.arg1 = (current * 100 / max);
            handler.sendMessage(msg);
        }
    }

    /**
     * Only user apps add to the cache total and appList; system apps are skipped.
     */
    private void refreshCacheData(AppInfo entity) {
        if (!entity.isUserApp()) {
            return;
        }
        LogUtils.d("---cache:" + entity.getCacheSize());
        totalSize += entity.getCacheSize();
        totalJunkSize += entity.getCacheSize();
        appList.add(entity);
    }

    /**
     * Chains the second phase: any file-matching task still running is cancelled, then a search
     * for apk and txt files starts with this activity as listener.
     */
    @Override
    public void onScanCompleted(Context context, List<AppInfo> apps) {
        //查找SD卡中的apk和txt文件
        if (mCleanerService.isMatching()) {
            mCleanerService.getTaskFile().cancel(true);
        }
        mCleanerService.findFile(new String[]{"apk", "txt"}, this);
    }


    @Override
    public void onCleanStarted(Context context) {

    }

    /**
     * Removes the cache share from totalSize and zeroes the cache total, so cache bytes are not
     * counted again.
     */
    @Override
    public void onCleanCompleted(Context context, long cacheSize) {
        totalSize -= totalJunkSize;
        totalJunkSize = 0;
    }

    /**
     * An apk is kept only if its package info can be parsed; installed ones are also queued for
     * deletion, and each parsed one goes to WHAT_APK with its file size and name. A txt counts
     * only if its path contains "/log/".
     */
    @Override
    public void onFileMatching(File file, String extension) {
        mViewBinding.cleanProgressView.addRubbish();
        if (TextUtils.equals("apk", extension)) {
            PackageInfo packageInfo = AppUtil.getPackageInfo(this, file.getPath());
            if (packageInfo != null) {
                AppInfo appInfo = AppInfoUtil.getAppInfo(this, packageInfo);
                if (appInfo.isInstall) {
                    installedApkFileList.add(file);
                }
                appInfo.setPkgSize(file.length());
                apkFileList.add(file);
                appInfo.fileName = file.getName();
                Message msg = Message.obtain();
                msg.what = WHAT_APK;
                msg.obj = appInfo;

                handler.sendMessage(msg);
            }
        } else if (TextUtils.equals("txt", extension)) {
            if (file.getPath().contains("/log/")) {
                Message msg = Message.obtain();
                msg.what = WHAT_TXT;
                msg.obj = file;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onFileFinding(File file) {
        Message msg = Message.obtain();
        msg.what = WHAT_FILE;
        msg.obj = file;
        handler.sendMessage(msg);
    }

    /**
     * With a nonzero total, isFileMatched makes the collapse below build the category rows; with
     * zero, isShowResult makes it show the result directly. The progress animation stops 200 ms
     * later.
     */
    @Override
    public void onFileComplete() {
        mViewBinding.cleanProgressView.setTitle("100%");
        if (totalSize > 0) {
            isFileMatched = true;
            mViewBinding.cleanProgressView.setSubTitle( StorageUtil.convertStorage(totalSize));
        } else {
            isShowResult = true;
            mViewBinding.cleanProgressView.setSubTitle( "0");
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewBinding.cleanProgressView.stopAnimation();
            }
        }, 200);
        mViewBinding.appBar.setExpanded(false, true);//缩回去
    }

    /**
     * Clearing canScanning keeps the delayed scan from starting; running tasks are cancelled and
     * their listeners cleared so they stop calling into this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        canScanning = false;

        if (mCleanerService != null) {
            if (mCleanerService.isScanning()) {
                mCleanerService.getTaskScan().cancel(true);
                mCleanerService.getTaskScan().setOnActionListener(null);
            }
            if (mCleanerService.isMatching()) {
                mCleanerService.getTaskFile().cancel(true);
                mCleanerService.getTaskFile().setOnFileMatchingListener(null);
            }
        }

        // only a bound screen unbinds: without storage permission it never bound
        if (isBound) {
            unbindService(mServiceConnection);
        }
    }
}
