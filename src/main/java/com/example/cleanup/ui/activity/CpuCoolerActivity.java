/*
 * Runs a cooling screen that flies app icons into the middle while a cooler view animates, then
 * collapses the header to show a result list. Icons come from up to 30 stored app entries read at
 * start and from AppInfoEvent icons. addIcon places each icon off screen and starts its
 * spin-and-shrink 200 ms after the previous one. cleanCount counts the icon animations still
 * running; the last one to end, if canScanning still holds, stops the cooler, collapses the app
 * bar and starts the countdown kept under TAG. The offset listener adds ResultFragment once the
 * bar is fully collapsed with isShowResult set, and CodeEvent messages for TAG switch canScanning.
 */
package com.example.cleanup.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseVBActivity;
import com.example.cleanup.databinding.ActivityCpuCoolerBinding;
import com.example.cleanup.entity.AppInfoEntity;
import com.example.cleanup.event.AppInfoEvent;
import com.example.cleanup.event.CodeEvent;
import com.example.cleanup.ui.fragment.ResultFragment;
import com.example.cleanup.util.ActivityManager;
import com.example.cleanup.util.DesignUtil;
import com.example.cleanup.util.GreenDaoUtil;
import com.example.cleanup.util.ScreenUtils;
import com.example.cleanup.util.TimeCountDownUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CpuCoolerActivity extends BaseVBActivity<ActivityCpuCoolerBinding> {

    /**
     * Key under which the countdown is stored and fetched, and the tag that onCodeEvent matches.
     */
    public static final String TAG = CpuCoolerActivity.class.getSimpleName();
    CollapsingToolbarLayout collapsingToolbar;
    List<BitmapDrawable> bitmapDrawables;
    Handler handler;
    /**
     * Toggled by clean: true while the cooler animates and the icons fly.
     */
    boolean isStart = false;
    /**
     * 是否显示可清理item列表,默认进入是不展示的
     */
    private boolean isShowResult = false;
    /**
     * Gate for the end-of-flight step. onCodeEvent and the collapse listener clear it, and a
     * CodeEvent with zero time sets it again.
     */
    private boolean canScanning = true;
    /**
     * Number of icon animations added but not yet ended; reaching zero triggers the result step.
     */
    private int cleanCount = 0;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpu_cooler;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(3, this);

        // Registers the countdown under TAG; onAnimationEnd later fetches it by the same key and
        // starts it.
        TimeCountDownUtil.getInstance().setTimers(30000, 1000, TAG);

        /*标题栏*/
        setSupportActionBar(mViewBinding.toolBar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        collapsingToolbar = mViewBinding.collapsingToolbar;
        collapsingToolbar.setTitle("");
        actionbar.setTitle("");
        // 设置AppBar 不可滑动
        DesignUtil.forbidAppBarScroll(mViewBinding.appBar, true);
        mViewBinding.svCache.setNestedScrollingEnabled(false);

        /*ToolBar 滚动监听*/
        mViewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                // 折叠状态
                if (Math.abs(verticalOffset) == scrollRange) {
                    if (isShowResult) {
                        isShowResult = false;
                        canScanning = false;
                        refreshCleanResultItem();
                    }
                    collapsingToolbar.setTitle(getResources().getString(R.string.cooler));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    collapsingToolbar.setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });
        bitmapDrawables = new ArrayList<>();
        handler = new Handler();
        // First page of stored entries, at most 30 rows from offset 0.
        List<AppInfoEntity> listdata = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao()
                .queryBuilder()
                .offset(0)
                .limit(30)
                .list();
        setData(listdata);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInfoEvent(AppInfoEvent event) {
        if (event.currentInfo != null && event.currentInfo.getAppIcon() != null) {
            // Icons that arrive here after addIcon has run appear only when addIcon runs again.
            bitmapDrawables.add(new BitmapDrawable(drawableToBitmap(event.currentInfo.getAppIcon())));
        }
    }


    /**
     * Acts only on events tagged TAG. A nonzero time while scanning is allowed ends the flight
     * early: the bar collapses with isShowResult set, so the collapse listener shows the results,
     * and the flying icons are removed. A zero time allows scanning again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeEvent event) {
        if (TextUtils.equals(TAG, event.tag)) {
            if (event.time != 0) {
                if (canScanning) {
                    canScanning = false;
                    isShowResult = true;
                    mViewBinding.appBar.setExpanded(false, true);
                    mViewBinding.cooler.stopAnim();
                    mViewBinding.rltContainer.removeAllViews();
                }
            }else{
                canScanning = true;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported handled by returning true; only the home item acts.
        if (android.R.id.home == item.getItemId()) {
            ActivityManager.removeActivity(this);
        }
        return true;
    }

    @Override
    protected void setListener() {

    }

    /**
     * 可清理项
     */
    private void refreshCleanResultItem() {
        // Each call adds another ResultFragment to the container, and the isShowResult check in
        // the collapse listener keeps this to one call per collapse. commitAllowingStateLoss lets
        // the commit go through even after state is saved, at the cost of losing it on restore.
        mViewBinding.lltResultContainer.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.llt_result_container, ResultFragment.newInstance(2));
        transaction.commitAllowingStateLoss();
    }

    private void setData(List<AppInfoEntity> list) {
        for (AppInfoEntity appInfoEntity : list) {
            bitmapDrawables.add(new BitmapDrawable(drawableToBitmap(appInfoEntity.getIconDrawable(this))));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
       // Starts the flight once the window is attached, since clean toggles and isStart begins
       // false.
       clean();
    }

    /**
     * Toggles: the first call starts the cooler, clears old icons and launches a new flight; the
     * next call only stops the cooler.
     */
    public void clean() {
        if(!isStart) {
            isStart = true;
            mViewBinding.cooler.startAnim();
            mViewBinding.rltContainer.removeAllViews();
            addIcon();
        }else{
            isStart = false;
            mViewBinding.cooler.stopAnim();
        }
    }

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    /**
     * A null drawable gives null. Opaque drawables use RGB_565, two bytes per pixel with no alpha;
     * anything else keeps ARGB_8888. createBitmap throws for a width or height of zero or less, as
     * for drawables with no intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        // 将图片绘制在canvas的裁剪区域范围内
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bmp;
    }

    private void addIcon() {
        // With no drawables nothing is added, cleanCount stays 0 and no animation ever reaches the
        // end step.
        for (int i = 0; i < bitmapDrawables.size(); i++) {
            cleanCount ++;
            // Icons are fixed at 400 by 400 pixels.
            final ImageView imageView = new ImageView(CpuCoolerActivity.this);
            imageView.setImageDrawable(bitmapDrawables.get(i));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(400, 400);
            imageView.setLayoutParams(layoutParams);
            // The start point is off screen on both axes, so each icon flies in from outside.
            int x = getOutsideScreenRandomInt(ScreenUtils.getScreenWidth(CpuCoolerActivity.this), 2, true);
            int y = getOutsideScreenRandomInt(ScreenUtils.getScreenHeight(CpuCoolerActivity.this), 2, false);

            imageView.setX(x);
            imageView.setY(y);

            mViewBinding.rltContainer.addView(imageView);
            // Staggers the starts: icon 0 starts at once, icon 3 after 600 ms.
            final int finalI = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnimation(imageView, 2000);
                }
            }, finalI *200);
        }
    }


    /**
     * @param screenSize screenheight or screenwidth
     * @param isWidth    boolean   if width, output,
     *                   return x,
     *                   else
     *                   return y
     */
    private int getOutsideScreenRandomInt(int screenSize, int dimen, boolean isWidth) {
        Random random = new Random();
        int x = random.nextInt(screenSize - dimen) + dimen;
        if (isWidth) {
            if (x < ScreenUtils.getScreenWidth(this) / 2) {
                x = -(ScreenUtils.getScreenWidth(this) / 2 + x);
                return x;
            } else {
                x = ScreenUtils.getScreenWidth(this) / 2 + x;
                return x;
            }
        }else{
            if (x < ScreenUtils.getScreenHeight(this) / 2) {
                x = -(ScreenUtils.getScreenHeight(this) / 2 + x);
                return x;
            } else {
                x = ScreenUtils.getScreenHeight(this) / 2 + x;
                return x;
            }
        }
    }

    private void startAnimation(View view, int time) {
        ObjectAnimator objectAnimatorRotation = ObjectAnimator.ofFloat(view, "rotation",
                0.0f, 720f);
        // Given one value, the animator runs from the view's current translation, which setX and
        // setY set, to a third of the screen, e.g. 360 on a 1080-wide screen.
        ObjectAnimator objectAnimatorTransiX = ObjectAnimator.ofFloat(view, "translationX",
                ScreenUtils.getScreenWidth(this)/3);
        ObjectAnimator objectAnimatorTransiY = ObjectAnimator.ofFloat(view, "translationY",
                ScreenUtils.getScreenHeight(this)/3);

        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha",
                1.0f, 0.0f);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX",
                1.0f, 0.0f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY",
                1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Rotation, both translations and both scales run together for the same duration.
        animatorSet.play(objectAnimatorRotation).
                with(objectAnimatorTransiX).
                with(objectAnimatorTransiY).
                        with(objectAnimatorScaleX).
                        with(objectAnimatorScaleY);

        animatorSet.setDuration(time);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each ending animation lowers the count; only the last one, with scanning still
                // allowed, collapses the bar.
                cleanCount --;
                if (cleanCount == 0) {
                    if (canScanning) {
                        isShowResult = true;
                        // isShowResult must be true before the collapse so the offset listener
                        // adds the result fragment. clean here stops the cooler, since isStart is
                        // still true.
                        clean();
                        mViewBinding.appBar.setExpanded(false, true);
                        TimeCountDownUtil.getInstance().getTimers(TAG).start();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    protected boolean enableEventBus() {
        // The two @Subscribe methods only receive events while the activity is registered with
        // EventBus.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the cooler animation and the icons not yet started, and keeps the running ones
        // from starting the countdown, so nothing runs on after the screen is gone.
        super.onDestroy();
        mViewBinding.cooler.stopAnim();
        handler.removeCallbacksAndMessages(null);
        canScanning = false;
    }
}
