/*
 * Runs the memory-boost screen. It takes the available and total memory passed by startPhoneBoost,
 * picks a start color by how full memory is, and lets MemoryCleanView drive the clean through its
 * OnCleanListener callbacks. onStepOneStart kills background processes of other packages, measures
 * available memory again and posts MemCleanEvent. onAllEnd then shows the freed amount by sliding
 * the cleaning view out and the result container in, and records the boost time. A boost within 60
 * seconds of the last one skips the cleaning view and shows a result fragment at once.
 */
package com.example.cleanup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.ActionBar;

import com.example.cleanup.R;
import com.example.cleanup.app.AppConstants;
import com.example.cleanup.base.BaseVBActivity;
import com.example.cleanup.databinding.ActivityPhoneBoostBinding;
import com.example.cleanup.event.MemCleanEvent;
import com.example.cleanup.ui.fragment.ResultFragment;
import com.example.cleanup.util.ActivityManager;
import com.example.cleanup.util.AppUtil;
import com.example.cleanup.util.LogUtils;
import com.example.cleanup.util.ScreenUtils;
import com.example.cleanup.util.SharePreferenceUtils;
import com.example.cleanup.util.StorageUtil;
import com.example.cleanup.view.MemoryCleanView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneBoostActivity extends BaseVBActivity<ActivityPhoneBoostBinding> implements MemoryCleanView.OnCleanListener {


    /**
     * initActivity picks COLOR_HEAVY when more than 60% of memory is in use, and COLOR_LIGHT
     * otherwise.
     */
    private static final int COLOR_LIGHT = Color.parseColor("#FFFFA31C");
    private static final int COLOR_HEAVY = Color.parseColor("#FFFF6754");

    private long mAvailBeforeClean;
    /**
     * Set in onStepOneStart and read in onAllEnd. If it were still 0 when onAllEnd runs, the
     * difference would be negative, and Math.max would turn it into 0.
     */
    private long mAvailAfterClean;
    private long mTotalMem;
    /**
     * The true argument makes each set share one interpolator. Both sets are filled in
     * initActivity and started together in showCleanResult.
     */
    private AnimationSet mTopOut = new AnimationSet(true);
    private AnimationSet mBottomIn = new AnimationSet(true);

    /**
     * @param context   跳转加速功能
     *   @param avail   当前可用内存
     *  @param total    总内存
     */
    public static void startPhoneBoost(Context context,long avail,long total) {
        // These extra keys have to match the getLongExtra calls in initActivity.
        Intent intent = new Intent(context,PhoneBoostActivity.class);
        intent.putExtra("avail",avail);
        intent.putExtra("total",total);
        context.startActivity(intent);
    }

    /**
     * This screen only posts MemCleanEvent; EventBus refuses to register a subscriber with no
     * @Subscribe method.
     */
    @Override
    protected boolean enableEventBus() {
        return false;
    }

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_boost;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(5,this);
        // A missing extra reads as 0. A missing avail gives memPercent 1.0 and the heavy color,
        // and a missing total is replaced by a fresh reading.
        mAvailBeforeClean=getIntent().getLongExtra("avail",0L);
        mTotalMem=getIntent().getLongExtra("total",0L);
        if(mTotalMem==0L){
            mTotalMem = AppUtil.getTotalMemory(this);
        }
        // This is the used share. For example, 1 GB free of 4 GB gives 0.75, which is above
        // 0.6 and selects COLOR_HEAVY. A NaN result compares false and selects COLOR_LIGHT.
        float memPercent = (float) (mTotalMem - mAvailBeforeClean) / (float) mTotalMem;
        setSupportActionBar(mViewBinding.topBar);
        ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 60*1000 is 60000 ms. If the last boost was 30 s ago, 30000 is not above 60000, so the
        // else branch shows a result fragment for 0 bytes, with false as its second argument.
        if((System.currentTimeMillis()-SharePreferenceUtils.getLong(this, AppConstants.LAST_BOOST))>60*1000){
            mViewBinding.cleanMemory.setStartColor(memPercent > 0.6f ? COLOR_HEAVY : COLOR_LIGHT);
            mViewBinding.cleanMemory.connect();

        }else
        {
            mViewBinding.memClean.setVisibility(View.GONE);
            mViewBinding.memContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().add(R.id.mem_container,ResultFragment.newMemInstance(0,false)).commit();
        }
        // Slides the view up by a full screen height while fading it from 1 to 0. The bottom-in
        // set mirrors this, and both last 2000 ms.
        TranslateAnimation topOut=new TranslateAnimation(0,0,0,-ScreenUtils.getScreenHeight(this));
        AlphaAnimation alphaOut=new AlphaAnimation(1,0);
        mTopOut.addAnimation(topOut);
        mTopOut.addAnimation(alphaOut);
        mTopOut.setDuration(2000);
        TranslateAnimation bottomIn= new TranslateAnimation(0,0,ScreenUtils.getScreenHeight(this),0);
        AlphaAnimation alphaIn=new AlphaAnimation(0,1);
        mBottomIn.addAnimation(bottomIn);
        mBottomIn.addAnimation(alphaIn);
        mBottomIn.setDuration(2000);
        // mTopOut's start makes memContainer visible, and mBottomIn's end hides memClean, so both
        // views stay visible while they cross.
        mTopOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mViewBinding.memContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.memClean.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void setListener() {
        mViewBinding.cleanMemory.setOnCleanListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true is returned for every item. Only the home arrow hands this screen to
        // ActivityManager.removeActivity.
        if(item.getItemId()==android.R.id.home){
            ActivityManager.removeActivity(this);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the connect call made in initActivity.
        mViewBinding.cleanMemory.disConnect();
    }

    @Override
    public void onStepOneStart() {
        //关闭所有正在运行程序
        android.app.ActivityManager am= (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Each process whose importance value is at or above IMPORTANCE_FOREGROUND has every
        // package in its pkgList passed to killBackgroundProcesses. On the platform's scale, that
        // covers the foreground level and every less important level.
        List<android.app.ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if(processInfos!=null){
            for (android.app.ActivityManager.RunningAppProcessInfo info:processInfos) {
                LogUtils.e("processName: "+info.processName+", importance: "+info.importance);
                if(info.importance>=android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String [] pkgList=info.pkgList;
                    for (String pkgName:pkgList) {
                        // This app's own package is skipped so the boost does not target itself.
                        if(!TextUtils.equals(pkgName, AppConstants.SELF_PACK_NAME)){
                            am.killBackgroundProcesses(pkgName);
                        }
                    }
                }
            }
        }
        // Read right after the kills. The posted event lets the home screen pass these figures to
        // the next boost.
        mAvailAfterClean = AppUtil.getAvailMemory(this);
        LogUtils.e("Total: " + StorageUtil.convertStorage(mTotalMem));
        LogUtils.e("Before Kill Avail Mem is " + mAvailBeforeClean + ", After Kill Avail Mem is " + mAvailAfterClean + ", cleanedMem: " + (mAvailAfterClean - mAvailBeforeClean));
        EventBus.getDefault().post(new MemCleanEvent(mAvailAfterClean,mTotalMem));
    }

    @Override
    public void onAllEnd(long cost) {
        mViewBinding.cleanResult.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        mViewBinding.cleanResult.startAnimation(animation);
        // The memory the kills freed is passed on: 1000 available before and 1300 after gives 300.
        showCleanResult(Math.max(0L, mAvailAfterClean - mAvailBeforeClean));
        SharePreferenceUtils.saveLong(this, AppConstants.LAST_BOOST, System.currentTimeMillis());

    }

    private void showCleanResult(long netMemory) {
        mViewBinding.memClean.startAnimation(mTopOut);
        mViewBinding.memContainer.startAnimation(mBottomIn);
        // onAllEnd can arrive after the activity's state has been saved. commitAllowingStateLoss
        // does not throw there, where commit would.
        getSupportFragmentManager().beginTransaction().add(R.id.mem_container, ResultFragment.newMemInstance(netMemory, true))
                .commitAllowingStateLoss();

    }
}
