/*
 * Scans the installed user apps for malware and shows the outcome. A background thread hashes each
 * APK with SHA-1, saves or refreshes a VirusEntity record for it, and asks a report service about
 * that hash. The thread never touches views: it posts numbered messages that handleMessage runs on
 * the main thread to add rows, mark results and finish. A CountDownLatch makes the thread wait for
 * every report callback before it sends the finish message, which plays either the infected-list
 * animation or the safety animation. The UI thread and the scan thread share the mRunning flag,
 * and back or up navigation clears it, disposes the request and drops pending messages.
 */
package com.example.cleanup.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.example.cleanup.R;
import com.example.cleanup.app.AppConstants;
import com.example.cleanup.app.MyApp;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.bean.GreenChannel;
import com.example.cleanup.bean.VirusResult;
import com.example.cleanup.bean.VirusResult2;
import com.example.cleanup.db.AppInfoManager;
import com.example.cleanup.entity.AntivirusApi;
import com.example.cleanup.entity.VirusEntity;
import com.example.cleanup.event.VirusInfoEvent;
import com.example.cleanup.network.RetrofitApi;
import com.example.cleanup.ui.adapter.VirusAdapter;
import com.example.cleanup.ui.fragment.ResultFragment;
import com.example.cleanup.util.ActivityManager;
import com.example.cleanup.util.ApplicationUtils;
import com.example.cleanup.util.GeneralUtils;
import com.example.cleanup.util.NetworkUtils;
import com.example.cleanup.util.RetrofitApiManager;
import com.example.cleanup.util.ScreenUtils;
import com.example.cleanup.util.SharePreferenceUtils;
import com.example.cleanup.util.ToastUtils;
import com.example.cleanup.view.RadarScanView;
import com.example.cleanup.view.RandomTextView;
import com.example.cleanup.view.VirusScanView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so the Handler built in initView passes its messages to
 * handleMessage on the thread that created it, which is the main thread.
 */
public class AntivirusActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.top_bar)
    Toolbar topBar;
    @BindView(R.id.scan_page)
    RelativeLayout scanPage;
    @BindView(R.id.scan)
    VirusScanView scan;
    @BindView(R.id.virus_list)
    RecyclerView virusList;
    @BindView(R.id.safety_container)
    FrameLayout safetyContainer;
    @BindView(R.id.llt_virus)
    LinearLayout lltVirus;
    @BindView(R.id.radar_scan)
    RadarScanView radarScan;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.scan_file)
    TextView scanFile;
    @BindView(R.id.random_text_view)
    RandomTextView randomTextView;

    /**
     * Slides the scan page up by one screen height while fading it out over 2000 ms; the parts are
     * added in initData.
     */
    private AnimationSet mScanOut = new AnimationSet(true);
    /**
     * Slides the infected list up from one screen height below while fading it in, over 2000 ms.
     */
    private AnimationSet mVirusIn = new AnimationSet(true);
    /**
     * Holds the same translate and alpha objects as mVirusIn, so both sets share those child
     * animations.
     */
    private AnimationSet mSafetyIn = new AnimationSet(true);

    /**
     * Entities found infected, in the order they were found; filled from report callbacks and
     * handed to the adapter once the scan finishes.
     */
    private List<VirusEntity> mVirus = new ArrayList<>();
    /**
     * Raw reports of the infected apps, appended next to each mVirus entry by the scan callbacks;
     * onVirusInfoEvent reads it by row position.
     */
    private List<VirusResult2> hasVirus=new ArrayList<>();
    private VirusAdapter mVirusAdapter;

    private ActionBar mActionBar;

    private AlertDialog mDisconnectAlert;

    /**
     * Volatile because the UI thread writes it on exit while the scan thread reads it once per app
     * to decide whether to stop.
     */
    private volatile boolean mRunning;
    // set when a report lookup fails
    private boolean mCheckFailed;

    private UninstalledReceiver mReceiver;
    private IntentFilter mFilter;

    /**
     * Set by the adapter's uninstall listener and compared by UninstalledReceiver when a package
     * is removed.
     */
    private String mUninstallPkgName = "";
    private int mUninstallPosition;

    /**
     * Subscription of the batch request in getVirusData, kept so exit paths can dispose it.
     */
    private Disposable mDisposable;

    /**
     * Scanning and onScanning each create and start a new thread here.
     */
    private Thread mCheckThread;

    /**
     * Created in initView on the main thread with this activity as callback, so messages from the
     * scan thread are handled on the main thread.
     */
    private Handler handler;
    /**
     * Package-name fragments whose apps are skipped by scanning.
     */
    private List<String> greenChannel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_antivirus;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Loads the skip list, builds the handler, wires the toolbar, registers the uninstall receiver
     * and sets up the infected-app list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both greenChannel and handler must be set before scanning() runs, because the scan
        // thread reads them.
        greenChannel = GreenChannel.getGreenChannel(this);
        handler = new Handler(this);

        setSupportActionBar(topBar);
        mActionBar = getSupportActionBar();
        if (null != mActionBar) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        mReceiver = new UninstalledReceiver();
        // Package broadcasts carry a package: URI, so the filter needs the "package" data scheme
        // or ACTION_PACKAGE_REMOVED would never match.
        mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        mFilter.addDataScheme("package");
        registerReceiver(mReceiver, mFilter);
        mVirusAdapter = new VirusAdapter(mVirus, this);
        virusList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        virusList.setItemAnimator(new DefaultItemAnimator());
        // Records which row the user asked to uninstall; the list is only changed later, when the
        // removal broadcast arrives.
        mVirusAdapter.setOnUninstallListener(new VirusAdapter.OnUninstallListener() {
            @Override
            public void onUninstalled(int position) {
                mUninstallPkgName = mVirus.get(position).getPkgName();
                mUninstallPosition = position;
            }
        });
        virusList.setAdapter(mVirusAdapter);
    }

    /**
     * Chooses between a new scan, the recent safe result, or a no-network dialog, then builds the
     * page transition animations.
     */
    @Override
    protected void initData() {
        if (NetworkUtils.isNetworkConnected(MyApp.getInstance())) {
            long lastScanTime = SharePreferenceUtils.getLong(this, AppConstants.LAST_VIRUS);
            // 1000 * 60 is 60000 ms. A safe result saved 30 s ago gives 30000, which is not over
            // 60000, so the safety page is shown at once; 90 s ago gives 90000 and a new scan
            // starts. LAST_VIRUS is only saved on a safe outcome.
            if (System.currentTimeMillis() - lastScanTime > 1000 * 60) {
                scanning();
            } else {
                scan.setVisibility(View.GONE);
                radarScan.setVisibility(View.GONE);
                safetyContainer.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().add(R.id.safety_container
                        , ResultFragment.newInstance(3)).commit();

            }
        } else {
            // Without a network there is no scan; confirming the dialog removes this activity
            // through ActivityManager.
            mDisconnectAlert = new AlertDialog.Builder(this).setTitle(R.string.dialog_hint)
                    .setMessage(R.string.disconnect)
                    .setPositiveButton(R.string.dialog_ensure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityManager.removeActivity(AntivirusActivity.this);
                        }
                    }).create();
            mDisconnectAlert.show();
        }

        // The animations are built on every path, though only a finished scan starts them.
        TranslateAnimation scanOutTranslate = new TranslateAnimation(0, 0, 0
                , -ScreenUtils.getScreenHeight(this));
        AlphaAnimation scanOutAlpha = new AlphaAnimation(1f, 0f);
        mScanOut.addAnimation(scanOutTranslate);
        mScanOut.addAnimation(scanOutAlpha);
        mScanOut.setDuration(2000);

        TranslateAnimation virusInTranslate = new TranslateAnimation(0, 0
                , ScreenUtils.getScreenHeight(this)
                , 0);
        AlphaAnimation virusInAlpha = new AlphaAnimation(0f, 1f);
        mVirusIn.addAnimation(virusInTranslate);
        mVirusIn.addAnimation(virusInAlpha);
        mVirusIn.setDuration(2000);
        mSafetyIn.addAnimation(virusInTranslate);
        mSafetyIn.addAnimation(virusInAlpha);

        // Hides the scan view once it has slid off, so it no longer covers the page.
        mScanOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scan.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Makes the list visible as the slide-in starts, so it is seen moving into place.
        mVirusIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                virusList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Shows the safety container as its slide-in starts.
        mSafetyIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                safetyContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The up button stops the scan animation, clears mRunning so the scan thread stops at its next
     * app, disposes any batch request and drops queued messages before finishing. True is returned
     * for every item, so no selection goes further.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                scan.stop();
                mRunning = false;
                if(mDisposable!=null&&!mDisposable.isDisposed()){
                    mDisposable.dispose();
                }
                handler.removeCallbacksAndMessages(null);
                finish();
                break;
        }
        return true;
    }

    /**
     * Unregisters the receiver registered in initView and stops scan work; removing callbacks
     * drops messages already queued, so none of them is handled after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        mRunning = false;
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Sends all hashes joined by '*' in one request. With an empty msg, each result is matched to
     * its stored entity by hash, its verdict and text saved, and malicious ones added to mVirus;
     * then the list or the safety page is shown. A non-empty msg is only logged and shown as a
     * server error. Errors and completion both set the scan view to 100% and stop it.
     */
    void getVirusData(String shaList) {
        RetrofitApiManager.provideClient("https://api.scan-service.example/", null).create(RetrofitApi.class)
                .checkVirus(shaList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VirusResult>() {
                    @Override
                    public void accept(VirusResult response) throws Exception {
                        LogUtils.e(response.toString());
                        if (TextUtils.isEmpty(response.getMsg())) {
                            for (VirusResult.CheckResult cr : response.getResults()) {
                                VirusEntity virusEntity = AppInfoManager.getInstance().findVirusBySha(cr.getResource());
                                if (virusEntity != null) {
                                    virusEntity.setIsVirus(cr.isMalicious());
                                    virusEntity.setResult(cr.getResult());
                                    AppInfoManager.getInstance().updateVirus(virusEntity);
                                    if (cr.isMalicious()) {
                                        mVirus.add(virusEntity);
                                    }
                                }
                            }
                            if (!mVirus.isEmpty()) {
                                mVirusAdapter.setNewData(mVirus);
                                handleVirus();
                            } else {
                                handleSafety();
                            }
                        } else {
                            LogUtils.e(getResources().getString(R.string.server_error));
                            ToastUtils.showToast(AntivirusActivity.this, getResources().getString(R.string.server_error));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        LogUtils.e(throwable.toString());
                        scan.setText("100%");
                        scan.stop();
                        ToastUtils.showToast(AntivirusActivity.this, getResources().getString(R.string.server_error));

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        scan.setText("100%");
                        scan.stop();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mDisposable = disposable;
                    }
                });
    }
    /**
     * The event position picks the report from hasVirus, and the event's entity supplies the title
     * for VirusInfoActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVirusInfoEvent(VirusInfoEvent event){
        VirusResult2 virusResult=hasVirus.get(event.getPos());
        Intent intent=new Intent(this, VirusInfoActivity.class);
        intent.putExtra("result", virusResult);
        intent.putExtra("title",event.getEntity().getAppName());
        startActivity(intent);
    }


    /**
     * Starts the per-app scan on a new thread; each app gets a row at once and a report lookup
     * whose callback marks the row and counts the latch down.
     */
    public void scanning() {
        scan.start();
        mRunning = true;
        mCheckThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    List<ApplicationInfo> apks = getPackageManager().getInstalledApplications(0);
                    List<ApplicationInfo> userApks = new ArrayList<>();
                    for (ApplicationInfo apk : apks) {
                        // Only user apps whose package does not contain a skip-list fragment are
                        // checked.
                        if (isUserApp(apk) && !isGreenChannel(apk)) {
                            userApks.add(apk);
                        }
                    }
                    // Each app counts the latch down exactly once, in its report callback or in
                    // the stop loop below. With 5 apps and a stop at i = 2, the loop gives 3
                    // counts for apps 2 to 4, callbacks give 2 for apps 0 and 1, and the count
                    // reaches 0. With no apps the count is 0, await returns at once and message 4
                    // follows.
                    final CountDownLatch cdl = new CountDownLatch(userApks.size());
                    for (int i = 0; i < userApks.size(); i++) {

                        if (!mRunning) {
                            // the apps not reached give back their counts, so the wait below ends
                            for (int j = i; j < userApks.size(); j++) cdl.countDown();
                            break;
                        }
                        String appName = userApks.get(i).loadLabel(getPackageManager()).toString();
                        // The APK file's hash is the key under which its record is stored and
                        // looked up.
                        String apkSha = ApplicationUtils.fileToSHA1(userApks.get(i).sourceDir);
                        VirusEntity virusEntity = AppInfoManager.getInstance().findVirusBySha(apkSha);
                        // A new record starts as not infected; an existing one only gets its name
                        // and path refreshed, keeping its stored verdict until the report updates
                        // it.
                        if (virusEntity == null) {
                            virusEntity = new VirusEntity();
                            virusEntity.setApkSource(userApks.get(i).sourceDir);
                            virusEntity.setPkgName(userApks.get(i).packageName);
                            virusEntity.setAppName(appName);
                            virusEntity.setApkShaHash(apkSha);
                            virusEntity.setIsVirus(false);
                            AppInfoManager.getInstance().saveVirus(virusEntity);
                        } else {
                            virusEntity.setAppName(appName);
                            virusEntity.setApkSource(userApks.get(i).sourceDir);
                            AppInfoManager.getInstance().updateVirus(virusEntity);
                        }

                        // Message 1 adds this app's row. Rows are added in loop order, so row i in
                        // lltVirus belongs to userApks index i, which message 2 relies on when it
                        // reads getChildAt(finalI).
                        Message message=Message.obtain();
                        message.obj=virusEntity;
                        message.what=1;
                        handler.sendMessage(message);

                        LogUtils.e("apkPath = " + userApks.get(i).sourceDir
                                + ", sha1 = "
                                + apkSha);
                        // Copies the loop index into a variable the anonymous callback can
                        // capture.
                        int finalI = i;
                        // The callbacks may run on another thread, so they post messages rather
                        // than changing views.
                        AntivirusApi.getInstance().getReport(apkSha, new SingleObserver<List<VirusResult2>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(List<VirusResult2> virusResults) {


                                // A freshly obtained message has arg1 0, so the row is shown as
                                // clean unless a matched report marks it infected.
                                Message message=Message.obtain();
                                message.obj= finalI;
                                message.what=2;
                                for (VirusResult2 response : virusResults) {
                                    LogUtils.d(response.getVerbose_msg()+"--->");
                                    // Only reports with response code 1 are examined; others leave
                                    // the row as clean.
                                    if(response.getResponse_code()==1){
                                        // the app counts as infected if any engine detected it
                                        boolean hasVirus=false;
                                        Set<String> keys = response.getScans().keySet();
                                        for (String key : keys) {
                                            if(response.getScans().get(key).isDetected()){
                                                hasVirus=true;
                                                break;
                                            }
                                        }
                                        // The record is found by the hash the report names, so the
                                        // verdict lands on the entity for that APK.
                                        VirusEntity virusEntity = AppInfoManager.getInstance().findVirusBySha(response.getResource());
                                        if (virusEntity != null) {
                                            virusEntity.setIsVirus(hasVirus);
                                            AppInfoManager.getInstance().updateVirus(virusEntity);
                                            if (hasVirus) {
                                                message.arg1=1;

                                                // Message 3 adds the infected app's name to the
                                                // floating text display, separate from the row
                                                // update.
                                                Message nameMessage=Message.obtain();
                                                nameMessage.obj=appName;
                                                nameMessage.what=3;
                                                handler.sendMessage(nameMessage);
                                                mVirus.add(virusEntity);
                                                AntivirusActivity.this.hasVirus.add(response);
                                            } else {
                                                message.arg1=0;
                                            }
                                        }
                                    }
                                }
                                // Sent once, after all reports in the list were checked, so a row
                                // is updated a single time.
                                handler.sendMessage(message);

                                synchronized (cdl) {
                                    cdl.countDown();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // the row stops waiting, and the scan can't end as safe
                                mCheckFailed = true;
                                // The row index goes with arg1 -1, which makes handleMessage hide
                                // the spinner and leave the uninstall button hidden.
                                Message message = Message.obtain();
                                message.obj = finalI;
                                message.what = 2;
                                message.arg1 = -1;
                                handler.sendMessage(message);
                                synchronized (cdl) {
                                    cdl.countDown();
                                }
                                LogUtils.e(e.getMessage());
                            }
                        });
                    }

                    // Blocks the scan thread until every app is accounted for; an interrupt or any
                    // earlier exception lands in the catch below and message 4 is then not sent.
                    cdl.await();

                    // Message 4 picks the final screen on the main thread after all verdicts are
                    // in.
                    handler.sendEmptyMessage(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mCheckThread.start();
    }

    /**
     * Hashes every user app, showing progress and the current path, then sends all hashes in one
     * batch request through getVirusData. Unlike scanning, no skip list is applied and no per-app
     * rows are added.
     */
    public void onScanning() {
        scan.start();
        mRunning = true;
        mCheckThread = new Thread() {
            @Override
            public void run() {
                super.run();
                final List<ApplicationInfo> apks = getPackageManager().getInstalledApplications(0);
                // SHA-1 hashes of the user apps, separated by '*'
                StringBuilder shaList = new StringBuilder();
                for (int i = 0; i < apks.size(); i++) {
                    if (!mRunning) {
                        break;
                    }

                    // Copies the index so the Runnable posted to the UI thread reads the value of
                    // this pass.
                    final int idx = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is 99 * idx / size, so 50 of 200 gives 24.75 before
                            // formatting; it stays under 99 because idx < size, and only
                            // completion in getVirusData sets 100%.
                            scan.setText(GeneralUtils.getSavePoint(99 * idx * 1.0f / apks.size(), "#.#") + "%");
                            scanFile.setText(apks.get(idx).sourceDir);
                        }
                    });
                    if (isUserApp(apks.get(i))) {
                        // Each hash is followed by '*'; the trailing one is removed before the
                        // request.
                        shaList.append(ApplicationUtils.fileToSHA1(apks.get(i).sourceDir)).append("*");
                        VirusEntity virusEntity = AppInfoManager.getInstance().findVirusBySha(ApplicationUtils.fileToSHA1(apks.get(i).sourceDir));
                        if (virusEntity == null) {
                            virusEntity = new VirusEntity();
                            virusEntity.setApkSource(apks.get(i).sourceDir);
                            virusEntity.setPkgName(apks.get(i).packageName);
                            virusEntity.setAppName(apks.get(i).loadLabel(getPackageManager()).toString());
                            virusEntity.setApkShaHash(ApplicationUtils.fileToSHA1(apks.get(i).sourceDir));
                            virusEntity.setIsVirus(false);
                            AppInfoManager.getInstance().saveVirus(virusEntity);
                        } else {
                            virusEntity.setApkSource(apks.get(i).sourceDir);
                            AppInfoManager.getInstance().updateVirus(virusEntity);
                        }

                        LogUtils.e("apkPath = " + apks.get(i).sourceDir
                                + ", sha1 = "
                                + ApplicationUtils.fileToSHA1(apks.get(i).sourceDir));
                    }
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Skips the request when the scan was stopped or nothing was appended.
                if (mRunning && shaList.length() > 1) {
                    shaList.deleteCharAt(shaList.length() - 1);
                    LogUtils.e(shaList.toString());
                    getVirusData(shaList.toString());
                }
            }
        };
        mCheckThread.start();
    }


    /**
     * Starts the scan page sliding out and the infected list sliding in together.
     */
    private void handleVirus() {
        scanPage.startAnimation(mScanOut);
        virusList.startAnimation(mVirusIn);
    }

    /**
     * Runs the same teardown as the up button after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        scan.stop();
        mRunning = false;
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Skipped once the activity is finishing, since the scan result may arrive after the user
     * left. Saving the time is what lets initData skip a new scan within a minute.
     * commitAllowingStateLoss lets the fragment be added even after the state was saved.
     */
    private void handleSafety() {
        if (isFinishing()) {
            return;
        }
        SharePreferenceUtils.saveLong(this, AppConstants.LAST_VIRUS, System.currentTimeMillis());
        scanPage.startAnimation(mScanOut);
        safetyContainer.startAnimation(mSafetyIn);
        getSupportFragmentManager().beginTransaction().add(R.id.safety_container
                , ResultFragment.newInstance(3)).commitAllowingStateLoss();
    }

    /**
     * User apps are those flagged neither as system apps nor as updated system apps.
     */
    private boolean isUserApp(ApplicationInfo info) {
        return !isSystemApp(info) && !isSystemUpdateApp(info);
    }

    /**
     * Matches by substring, so an entry "abc" skips both "com.abc.app" and "com.xabc".
     */
    private boolean isGreenChannel(ApplicationInfo applicationInfo){
        for (String s : greenChannel) {
            if(applicationInfo.packageName.contains(s)){
                return true;
            }
        }
        return false;
    }

    private boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private boolean isSystemUpdateApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Updates the infected list when the user finishes uninstalling the app they picked.
     */
    class UninstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Removals that are part of an update carry EXTRA_REPLACING true and are ignored.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // The broadcast data string has the form "package:" plus the package name, so it
                // is compared against the recorded name in that form.
                if (TextUtils.equals(intent.getDataString(), "package:" + mUninstallPkgName)) {
                    // The same position is removed from both lists, since they were appended side
                    // by side.
                    mVirus.remove(mUninstallPosition);
                    hasVirus.remove(mUninstallPosition);
                    mVirusAdapter.setNewData(mVirus);
                    // With no infected apps left, the device counts as safe: the time is saved and
                    // the safety page is added.
                    if (mVirus.isEmpty()) {
                        SharePreferenceUtils.saveLong(AntivirusActivity.this, AppConstants.LAST_VIRUS,
                                System.currentTimeMillis());
                        safetyContainer.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction().add(R.id.safety_container,
                                ResultFragment.newInstance(3)).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    // 1: add a row for the app, 2: show its scan result (arg1 1 infected, -1 lookup failed), 3: show an infected app's name, 4: scan finished
    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main thread, where views may be changed.
        switch (msg.what) {
            case 1:
                final VirusEntity info = (VirusEntity) msg.obj;
                // Inflated against lltVirus without attaching, so it gets that parent's layout
                // params, then added explicitly.
                View view = getLayoutInflater().inflate(R.layout.include_item_virus, lltVirus, false);
                ImageView icon = view.findViewById(R.id.app_icon);
                TextView apk = view.findViewById(R.id.virus_apk);
                ImageButton uninstall = view.findViewById(R.id.uninstall);
                ProgressBar progressBar = view.findViewById(R.id.progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                uninstall.setVisibility(View.GONE);
                icon.setImageDrawable(info.getAppDrawable(this));
                apk.setText(info.getAppName());
                lltVirus.addView(view);
                // Posted so the scroll runs after the new row has been laid out, reaching the true
                // bottom.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });

                break;
            case 2:
                // The index is the app's position in the scan list, which equals the row position
                // because rows were added in that order.
                int index= (int) msg.obj;
                int result=msg.arg1;
                View row=lltVirus.getChildAt(index);
                ImageButton uninstallButton = row.findViewById(R.id.uninstall);
                ProgressBar bar=row.findViewById(R.id.progress_bar);
                TextView apkName = row.findViewById(R.id.virus_apk);
                bar.setVisibility(View.GONE);
                // A failed lookup (-1) keeps the button hidden; 0 and 1 show it, with 1 also
                // switching to the virus icon and red name.
                uninstallButton.setVisibility(result == -1 ? View.GONE : View.VISIBLE);
                if(result==1){
                    uninstallButton.setBackgroundResource(R.drawable.ic_virus);
                    apkName.setTextColor(getResources().getColor(R.color.colorRed));
                }
                break;
            case 3:
                String name= (String) msg.obj;
                randomTextView.addKeyWord(name);
                randomTextView.show();
                break;
            case 4:
                // Infected apps take priority, then a failed lookup; so any failure prevents the
                // safe page and the saved scan time.
                if (!mVirus.isEmpty()) {
                    mVirusAdapter.setNewData(mVirus);
                    handleVirus();
                } else if (mCheckFailed) {
                    scan.stop();
                    ToastUtils.showToast(this, getResources().getString(R.string.server_error));
                } else {
                    handleSafety();
                }
                break;
        }
        // Returning false tells the Handler the message was not consumed, so it also calls its own
        // handleMessage.
        return false;
    }
}
