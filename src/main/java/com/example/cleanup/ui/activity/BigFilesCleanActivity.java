/*
 * Finds large files on download paths through a bound cleaning service, lists them, and deletes
 * them after the user confirms, with animated progress throughout. Granting the storage permission
 * binds the service. The connection callback starts a progress animation and, 1250 ms later, a
 * file search whose matches build up fileMap and totalSize on the main thread. When the search
 * completes, the app bar collapses, and its offset listener then either builds the file list once
 * or shows a result fragment. Confirming the delete slides the rows out, runs the clean animation,
 * deletes the files and collapses the bar again to show the freed total. The flags canScanning,
 * isFileMatched, isLoaded and isShowResult coordinate these asynchronous steps.
 */
package com.example.cleanup.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseVBActivity;
import com.example.cleanup.databinding.ActivityBigFilesCleanBinding;
import com.example.cleanup.event.CodeEvent;
import com.example.cleanup.listener.PermissionListener;
import com.example.cleanup.ui.fragment.ResultFragment;
import com.example.cleanup.ui.service.CleanerService;
import com.example.cleanup.util.ActivityManager;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the service's file-matching listener and as the callback of its own Handler; most of
 * its work is driven by callbacks from the service, animations, the app bar offset and EventBus.
 */
public class BigFilesCleanActivity extends BaseVBActivity<ActivityBigFilesCleanBinding> implements FileUtil.OnFileMatchingListener, Handler.Callback {

    CollapsingToolbarLayout collapsingToolbar;

    public static final String TAG = BigFilesCleanActivity.class.getSimpleName();
    /**
     * Null until the binding connects and again after the service disconnects; onDestroy checks it
     * before cancelling the search.
     */
    private CleanerService mCleanerService;

    //保存选中的数据
    Map<String, File> fileMap;

    /**
     * Message code posted by onFileFinding for every file the search visits; handleMessage takes
     * no action on it.
     */
    private static final int WHAT_FILE = 2;

    /**
     * Gates both the delayed search start and the clean animation started by a CodeEvent;
     * onDestroy clears it so that a pending delayed search does nothing once the activity is gone.
     */
    private boolean canScanning = true;
    /**
     * Makes sure the file rows are built only once, on the first full collapse after a scan that
     * found files.
     */
    private boolean isLoaded = false;
    /**
     * Set by onFileComplete when at least one byte was matched; the offset listener then builds
     * the list instead of showing a result.
     */
    private boolean isFileMatched = false;
    /**
     * One-shot flag: the next full collapse of the app bar consumes it and adds the result
     * fragment. It is set when a scan finds nothing or when the clean animation ends.
     */
    private boolean isShowResult = false;
    /**
     * Set on grant, so onDestroy unbinds only a connection this activity requested.
     */
    private boolean isBound = false;

    /**
     * Index of the next row that translateTypeItem hides when a row's exit animation ends; reset
     * to 0 at each start.
     */
    int delCount = 0;
    private Handler handler;

    List<View> viewList;
    String scanHint;
    /**
     * Sum in bytes of the files in fileMap. It grows with each match, follows checkbox changes,
     * and drops by the size of each file deleteFile fails to remove, so the result shows what was
     * actually freed.
     */
    private long totalSize;
    long preTime = 0L;
    int interval = 50;

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_files_clean;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {

        mViewBinding.setVariable(2, this);
        setSupportActionBar(mViewBinding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        collapsingToolbar = mViewBinding.collapsingToolbar;
        collapsingToolbar.setTitle("");
        actionBar.setTitle("");

        TimeCountDownUtil.getInstance().setTimers(30 * 1000, 1000, TAG);

        scanHint = getResources().getString(R.string.txt_scan_hint);
        handler = new Handler(this);
        fileMap = new HashMap<>();
        viewList = new ArrayList<>();
        DesignUtil.forbidAppBarScroll(mViewBinding.appBar, true);

        mViewBinding.svCache.setNestedScrollingEnabled(false);

        // Only at full collapse, where the absolute offset equals the total scroll range, does
        // this act. With a range of 600, an offset of -600 counts as collapsed and -599 does not.
        mViewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.d("--->" + verticalOffset + " : " + appBarLayout.getTotalScrollRange());
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {

                    collapsingToolbar.setTitle(getResources().getString(R.string.cleaner));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    // Both onFileComplete and the clean animation collapse the bar in code, and
                    // this branch turns that collapse into the next screen state.
                    if (!isLoaded && isFileMatched) {
                        isLoaded = true;
                        refreshFileData();
                    }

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

        TimeCountDownUtil.getInstance().setTimers(30 * 1000, 1000, TAG);
        handler = new Handler(this);
        // Binding waits for the storage permission to be granted; on denial only a toast is shown
        // and no scan starts.
        onRuntimePermissionsAsk(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                bindService(new Intent(BigFilesCleanActivity.this, CleanerService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
                isBound = true;
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtils.showToast(BigFilesCleanActivity.this, "Failed to obtain permission", Toast.LENGTH_SHORT);
            }
        });

    }

    @Override
    protected void setListener() {
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home is the up arrow enabled at full collapse; every item returns true, which marks it
        // as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                //返回事件
                ActivityManager.removeActivity(this);
                break;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first, so that a search still waiting in the 1250 ms delayed post does not start
        // after destroy.
        canScanning = false;
        // A running match task is cancelled and its listener set to null, so it no longer refers
        // to this activity.
        if (mCleanerService != null && mCleanerService.isMatching()) {
            mCleanerService.getTaskFile().cancel(true);
            mCleanerService.getTaskFile().setOnFileMatchingListener(null);
        }
        if (isBound) {
            unbindService(mServiceConnection);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeEvent event) {
        // Only events tagged with this activity's TAG count. A nonzero time starts the clean
        // animation once and clears canScanning, so later nonzero events are ignored; a zero time
        // enables it again.
        if (TextUtils.equals(TAG, event.tag)) {
            if (event.time != 0) {
                if (canScanning) {
                    canScanning = false;
                    mViewBinding.clean.setVisibility(View.INVISIBLE);
                    cleanRubbishAnimation();
                }
            } else {
                canScanning = true;
            }
        }
    }


    @Override
    public boolean handleMessage(@NonNull Message message) {

        // WHAT_FILE messages from onFileFinding arrive here and are dropped; returning false
        // reports them as not handled.
        switch (message.what) {
            case WHAT_FILE:
                break;
        }
        return false;
    }


    /**
     * Builds one row per file in fileMap under lltBigFiles, showing the name and a readable size,
     * then slides the rows in; the clean button appears only after that layout animation ends.
     */
    private void refreshFileData() {

        final Iterator item = fileMap.keySet().iterator();
        while (item.hasNext()) {
            View view = getLayoutInflater().inflate(R.layout.view_app_cache_item, mViewBinding.lltBigFiles, false);
            TextView appName = view.findViewById(R.id.app_name);
            TextView appSize = view.findViewById(R.id.app_size);

            CheckBox checkBox = view.findViewById(R.id.cb_del);
            // The checkbox is hidden, so every listed file stays selected; its listener still
            // routes any change through updateAdapter.
            checkBox.setVisibility(View.GONE);

            Object key = item.next();
            File file = fileMap.get(key);
            appName.setText(file.getName());
            // The tag is the file name, the same value used as the fileMap key.
            view.setTag(file.getName());
            appSize.setText(StorageUtil.convertStorage(file.length()));

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateAdapter(view, file, isChecked);
                }
            });

            // Checking fires updateAdapter, but the name is already in fileMap, so it adds nothing
            // and totalSize is unchanged; the row is recorded in viewList just below.
            checkBox.setChecked(true);
            mViewBinding.lltBigFiles.addView(view);
            viewList.add(view);

        }

        // ORDER_NORMAL animates the children from first to last.
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.translate_left_in));
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltBigFiles.setLayoutAnimation(controller);
        mViewBinding.lltBigFiles.startLayoutAnimation();

        mViewBinding.lltBigFiles.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.clean.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    @Override
    public void onFileMatching(File file, String packageName) {
        // A match is a path containing "ownload" or "OWNLOAD" whose file is over 10 * 1024 * 1024
        // = 10,485,760 bytes. Files are keyed by name, so a second file with the same name is
        // skipped; the check runs on the main thread with the insert.
        if ((file.getPath().matches(".*ownload.*") || file.getPath().matches(".*OWNLOAD.*"))
                && file.length() > 10 * 1024 * 1024) {

            // fileMap and totalSize are only changed here on the main thread, where the UI
            // callbacks also read them.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fileMap.containsKey(file.getName())) return;
                    totalSize += file.length();
                    LogUtils.d(StorageUtil.convertStorage(totalSize) + "--->");
                    fileMap.put(file.getName(), file);
                    // Each accepted file adds one item to the progress view, and the subtitle
                    // shows the running total.
                    mViewBinding.cleanProgressView.addRubbish();
                    mViewBinding.cleanProgressView.setSubTitle(StorageUtil.convertStorage(totalSize));

                }
            });

        }
    }

    @Override
    public void onFileFinding(File file) {
        // Runs for every file the search walks, matched or not; Message.obtain takes a message
        // from the pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = WHAT_FILE;
        msg.obj = file;
        handler.sendMessage(msg);
    }

    /**
     * Keeps fileMap, totalSize and viewList in step for one row. Checking an absent name adds its
     * length, and unchecking a present name subtracts it; repeating the same state changes
     * nothing. For example, unchecking a 12 MiB file while totalSize is 30 MiB leaves 18 MiB.
     */
    private void updateAdapter(View view, File file, boolean isChecked) {

        if (isChecked) {
            if (!fileMap.containsKey(file.getName())) {
                totalSize += file.length();
                fileMap.put(file.getName(), file);
                viewList.add(view);
            }

        } else if (fileMap.containsKey(file.getName())) {
            totalSize -= file.length();
            fileMap.remove(file.getName());
            viewList.remove(view);
        }

    }


    /**
     * Makes the result container visible and adds a ResultFragment built with the given total;
     * commitAllowingStateLoss does not throw if the state has already been saved.
     */
    private void refreshCleanResultItem(long totalSize) {
        mViewBinding.lltResulContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.llt_resul_container, ResultFragment.newInstance(0, totalSize));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows a percentage that climbs from 0 to 99 over 2500 ms while the search runs;
     * onFileComplete is what writes 100%.
     */
    private void countDownAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 99);
        valueAnimator.setDuration(2500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mViewBinding.cleanProgressView.setTitle(value + "%");
            }
        });
        valueAnimator.start();
    }


    @Override
    public void onFileComplete() {
        mViewBinding.cleanProgressView.setTitle("100%");
        // With nothing matched, isShowResult makes the collapse below show the result at once;
        // otherwise isFileMatched makes it build the file list.
        if (totalSize > 0) {
            isFileMatched = true;
            mViewBinding.cleanProgressView.setSubTitle(StorageUtil.convertStorage(totalSize));
        } else {
            isShowResult = true;
            mViewBinding.cleanProgressView.setSubTitle("0");
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewBinding.cleanProgressView.stopAnimation();
            }
        }, 200);
        // The animated collapse reaches the offset listener at full collapse, which acts on the
        // flags just set.
        mViewBinding.appBar.setExpanded(false, true);
    }

    /**
     * 开启服务的服务实例
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            // A search already running in the service is cancelled first, so it does not keep
            // reporting alongside the one started below.
            mCleanerService = ((CleanerService.CleanerServiceBinder) iBinder).getService();
            if (mCleanerService.isMatching()) {
                mCleanerService.getTaskFile().cancel(true);
            }
            // The progress animation starts only when the countdown timer for this TAG has
            // finished.
            if (canScanning && TimeCountDownUtil.getInstance().getTimers(TAG).isFinish()) {
                mViewBinding.cleanProgressView.startAnimation(-1);
                countDownAnimation();
            }

            // The search starts 1250 ms later, half of the 2500 ms progress animation, and only if
            // canScanning still holds at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (canScanning)
                        mCleanerService.findFile(new String[]{"apk", "txt"}, BigFilesCleanActivity.this);
                }
            }, 1250);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mCleanerService = null;
        }

    };

    /**
     * Asks for confirmation first; only the positive button starts removal, and the negative one
     * closes the dialog without changes.
     */
    public void cleans(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_del_message);
        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                translateTypeItem(totalSize);
                // Cleared before the timer starts so the timer's events do not launch a second
                // clean animation; translateTypeItem starts it itself.
                canScanning = false;
                TimeCountDownUtil.getInstance().getTimers(TAG).start();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Slides the file rows out to the right one after another while scrolling the list along with
     * them. It then hides the list, slides the clean button away and starts the clean animation.
     * The parameter shadows the field of the same name.
     */
    private void translateTypeItem(final long totalSize) {

        delCount = 0;
        Animation animator = AnimationUtils.loadAnimation(this, R.anim.translate_right_out);
        LayoutAnimationController controller = new LayoutAnimationController(animator);

        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

        mViewBinding.lltBigFiles.setLayoutAnimation(controller);
        mViewBinding.lltBigFiles.startLayoutAnimation();

        // Covers the time for all rows; for example, 300 ms per row with 5 rows gives 1500 ms, so
        // the scroll lasts the whole sequence.
        final long duration = animator.getDuration() * mViewBinding.lltBigFiles.getChildCount();

        animator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Scrolls svCache linearly from the top to the list height over that duration,
                // keeping the rows that are leaving in view.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mViewBinding.lltBigFiles.getHeight());
                valueAnimator.setDuration(duration);
                valueAnimator.setInterpolator(new LinearInterpolator());

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int value = (int) animation.getAnimatedValue();
                        // Posted, so that scrollTo runs through the scroll view's message queue.
                        mViewBinding.svCache.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.svCache.scrollTo(0, value);
                            }
                        });

                    }
                });
                valueAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished row animation hides the row at delCount and then advances it, so
                // rows stay invisible in child order after sliding out.
                mViewBinding.lltBigFiles.getChildAt(delCount).setVisibility(View.INVISIBLE);
                delCount++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fires once the layout animation of all rows has ended.
        mViewBinding.lltBigFiles.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.lltBigFiles.setVisibility(View.GONE);
                Animation animations = AnimationUtils.loadAnimation(BigFilesCleanActivity.this, R.anim.translate_bottom_out);
                animations.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The animation is cleared after GONE, so the finished slide-out is not
                        // left attached to the button.
                        mViewBinding.clean.setVisibility(View.GONE);
                        mViewBinding.clean.clearAnimation();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mViewBinding.clean.startAnimation(animations);
                cleanRubbishAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    //清理动画
    private void cleanRubbishAnimation() {

        // Expands the app bar so the progress view is visible, then counts from 0 to 100 linearly
        // over 2500 ms.
        mViewBinding.appBar.setExpanded(true, true);
        final ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The title falls from 100% to 0%. The subtitle is totalSize divided by the step:
                // 50 MiB shows 5 MiB at 10 and 0.5 MiB at 100. Step 0 returns early, since
                // dividing by it would throw.
                mViewBinding.cleanProgressView.setTitle((100 - value) + "%");
                if (value == 0) return;
                String convertStorage = StorageUtil.convertStorage(totalSize / value);
                mViewBinding.cleanProgressView.setSubTitle(convertStorage);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mViewBinding.cleanProgressView.reloadRubbishes();
                mViewBinding.cleanProgressView.startAnimation(1);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mViewBinding.cleanProgressView.setTitle("0%");
                mViewBinding.cleanProgressView.setSubTitle("0");
                // isShowResult makes the collapse posted 500 ms later add the result fragment.
                // deleteFile runs synchronously now, so totalSize is already corrected for failed
                // deletions when the fragment reads it.
                isShowResult = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewBinding.appBar.setExpanded(false, true);
                    }
                }, 500);
                deleteFile();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    //删除文件
    private void deleteFile() {
        // Tries to delete each file in fileMap and leaves the map entries in place. An exception
        // stops the loop and is only printed, so the remaining files and totalSize stay as they
        // were.
        try {
            Iterator item = fileMap.keySet().iterator();
            while (item.hasNext()) {
                Object key = item.next();
                File file = fileMap.get(key);
                // a file that stays is not counted as cleaned
                if (!file.delete()) totalSize -= file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
