/*
 * Drives the home screen. initView styles the status bar and installs an app-bar offset listener
 * that fades the header images and tints the toolbar as the header collapses. initData caches
 * total and available memory, and onClick sends each tile to its feature screen. The cached memory
 * figures are read only by startPhoneBoostAct, which hands them to PhoneBoostActivity. The view
 * fields are filled by HomeActivity_ViewBinding, which also routes every bound click into onClick.
 */
package com.example.cleanup.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.cleanup.R;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.util.AppUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.study.fileselectlibrary.bean.FileItem;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lay_header)
    RelativeLayout layHeader;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivHeadBesom)
    ImageView ivHeadBesom;
    @BindView(R.id.linearCleanGarbage)
    LinearLayout linearCleanGarbage;
    @BindView(R.id.linearCpuCooler)
    LinearLayout linearCpuCooler;
    @BindView(R.id.linearPhoneBoost)
    LinearLayout linearPhoneBoost;
    @BindView(R.id.linearCleanLargeFile)
    LinearLayout linearCleanLargeFile;
    @BindView(R.id.linearBatterySaver)
    LinearLayout linearBatterySaver;
    @BindView(R.id.file_image)
    LinearLayout fileImage;
    @BindView(R.id.file_video)
    LinearLayout fileVideo;
    @BindView(R.id.file_music)
    LinearLayout fileMusic;
    @BindView(R.id.file_txt)
    LinearLayout fileTxt;
    /**
     * Total and available memory exactly as AppUtil returns them; both stay 0 until initData runs
     * and are passed on unchanged to the phone-boost screen.
     */
    private long total;
    private long avail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle bundle) {

        ImmersionBar.with(this)
                .titleBar(toolbar) //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)   //状态栏字体设为深色
                .init();
        // Starts in the same colour the offset listener uses for the fully expanded state at
        // offset 0.
        tv2.setTextColor(Color.WHITE);
        setAvatarChange();

    }

    @Override
    protected void initData() {
        // Read once here and reused on every phone-boost click rather than re-read each time.
        total = AppUtil.getTotalMemory(HomeActivity.this);
        avail = AppUtil.getAvailMemory(HomeActivity.this);
    }

    //图片选择，可选择多个文件
    private int defaultCount = 3;
    //已选中的文件
    private ArrayList<FileItem> allFileItemList = new ArrayList<>();
    //可选择的最大的文件个数，默认3个
    private static final int FILE_SELECT_MAX_COUNT = 3;

    @SingleClick(2500)
    @OnClick({R.id.tv1, R.id.tv2, R.id.ivHead, R.id.linearCleanGarbage, R.id.linearCpuCooler,
            R.id.linearPhoneBoost, R.id.linearCleanLargeFile, R.id.linearBatterySaver,R.id.file_image,R.id.file_video,R.id.file_music,R.id.file_txt})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. tv2 is registered but does nothing, and ivHead and
        // linearPhoneBoost both lead to the same phone-boost screen.
        switch (view.getId()) {
            case R.id.tv1:
                ToastUtils.showShort("点击以下！");
                startActivity(new Intent(HomeActivity.this,SettingActivity.class));
                break;
            case R.id.tv2:
                break;
            case R.id.ivHead:
                ToastUtils.showShort("首页 头部  手机加速");
                startPhoneBoostAct();
                break;
            case R.id.linearCleanGarbage:
                ToastUtils.showShort("垃圾清理");
                startActivity(new Intent(HomeActivity.this,JunkFilesActivity.class));
                break;
            case R.id.linearCpuCooler:     //cpu优化
                ToastUtils.showShort("CPU优化");
                startActivity(new Intent(HomeActivity.this,CpuCoolerActivity.class));
                break;
            case R.id.linearPhoneBoost:     //手机加速优化
                startPhoneBoostAct();

                break;
            case R.id.linearCleanLargeFile:
                startActivity(new Intent(HomeActivity.this, BigFilesCleanActivity.class));

                break;
            case R.id.linearBatterySaver:
                startActivity(new Intent(HomeActivity.this, BatterySaverActivity.class));

                break;
            case R.id.file_image:
                startActivity(new Intent(HomeActivity.this, FileImageActivity.class));
                break;
            case R.id.file_video:
                startActivity(new Intent(HomeActivity.this, FileVideoActivity.class));
                break;
            case R.id.file_music:
                startActivity(new Intent(HomeActivity.this, FileAudioActivity.class));
                break;
            case R.id.file_txt:
                startActivity(new Intent(HomeActivity.this, FileOtherActivity.class));
                break;
            default:
                break;
        }
    }

    private void setAvatarChange() {
        // verticalOffset is 0 when fully expanded and goes negative as the bar collapses, down to
        // minus getTotalScrollRange. The three branches therefore cover expanded, fully collapsed
        // and everything in between.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {//展开
                    tv2.setTextColor(Color.WHITE);
                    ivHead.setVisibility(View.VISIBLE);
                    ivHeadBesom.setVisibility(View.VISIBLE);
                    ivHead.setAlpha(1.0f);
                    ivHeadBesom.setAlpha(1.0f);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//折叠
                    ivHead.setVisibility(View.GONE);
                    ivHeadBesom.setVisibility(View.GONE);
                    tv2.setTextColor(Color.BLACK);

                    //折叠时不显示头像
                } else {//于中间位置
                    // Worked example with a scroll range of 400 and an offset of -200: percent is
                    // 0.5, headAlpha is 1 - 200/320 = 0.375, and the toolbar becomes white with
                    // alpha 127.
                    float offset = verticalOffset * 1.0f;

                    float percent = Math.abs(offset) / appBarLayout.getTotalScrollRange();

                    // Dividing by 80% of the range makes the images fade faster than the toolbar
                    // fills in. They reach alpha 0 at 80% of the range, while percent is only 0.8
                    // there.
                    float headAlpha = 1f - Math.abs(offset) / (appBarLayout.getTotalScrollRange() * 0.8f);
                    Log.e("ZJL", "percent的值：" + percent);
                    ivHead.setVisibility(View.VISIBLE);
                    ivHeadBesom.setVisibility(View.VISIBLE);
                    ivHead.setAlpha(headAlpha);
                    ivHeadBesom.setAlpha(headAlpha);
                    toolbar.setBackgroundColor(changeAlpha(Color.WHITE, percent));
                }
            }
        });
    }

    /**
     * Keeps the red, green and blue channels and scales only the alpha, truncating toward zero.
     * With Color.WHITE (alpha 255) and fraction 0.5 the resulting alpha is 127. A fraction of 0
     * gives a fully transparent colour, and 1 leaves the colour unchanged.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = Color.alpha(color);
        int green = Color.green(color);
        int red = Color.red(color);
        int blue = Color.blue(color);
        return Color.argb((int) (alpha * fraction), red, green, blue);
    }


    /**
     * Only a radio of exactly 8 sets SYSTEM_UI_FLAG_HIDE_NAVIGATION on the decor view, replacing
     * any other visibility flags there; any other value leaves the window untouched.
     */
    public static void setNavigationBar(Activity activity, int radio) {
        View decorView = activity.getWindow().getDecorView();
        int visibility;
        if (8 == radio) {
            visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(visibility);
        }
    }

    //跳转至手机加速页面

    public void startPhoneBoostAct() {
        // Passes the values cached by initData, so both are 0 if this runs before initData.
        PhoneBoostActivity.startPhoneBoost(HomeActivity.this, avail, total);

    }



}
