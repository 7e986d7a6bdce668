/*
 * Builds the result page shown after a cleaning task. It picks header rows by an integer type
 * taken from the fragment arguments, then adds a row that holds a native express ad from the
 * com.qq.e SDK. The factory methods pack the type and size extras into a Bundle. initFragment
 * reads the type and calls init, which dispatches to one inflate method. Each inflate method adds
 * rows to lltContentContainer and calls showNativeAD on an ad row. showNativeAD sets the shared
 * container field and starts a load. The SDK then calls back onADLoaded, which places the ad view
 * into that container. onDestroy releases the ad view held at that time. The memory result can
 * also add a row that creates a home-screen shortcut, using a different mechanism depending on the
 * API level.
 */
package com.example.administrator.myapplication.cleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ittianyu.mobileguard.R;
import com.ittianyu.mobileguard.databinding.FragmentResultBinding;
import com.ittianyu.mobileguard.databinding.ViewResultCoolerHeadItemBinding;
import com.ittianyu.mobileguard.databinding.ViewResultListItemBinding;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.Arrays;
import java.util.List;

/**
 * Des   定制广告结果页
 */

public class ResultFragment extends BaseFragment<FragmentResultBinding> implements NativeExpressAD.NativeExpressADListener {

    /**
     * Key under which every factory stores the result type. init only handles the values 0, 2, 3,
     * 4 and 5.
     */
    public static final String BUNDLE_TYPE = "type";
    private static final String TAG = "NativeLOG";
    /**
     * Read from the arguments in initFragment before init runs, because init switches on it.
     */
    private int type;
    /**
     * Only assigned in the type 0 branch of init. On every other path it keeps its default of 0.
     */
    private long cacheSize;//垃圾缓存大小
    private long memReleaseSize;//内存释放大小
    /**
     * Chooses the header text in inflateMemoryClean. When true, the header shows the released
     * size; when false, it shows a plain completion message.
     */
    private boolean newClean;

    /**
     * Set by showNativeAD to the ad row's ll_ad layout before the load starts, so that onADLoaded
     * has a view to add the ad into. When several ad rows are inflated, it points at the last one.
     */
    private LinearLayout container;
    /**
     * Replaced by a new loader on each refreshAd call. It holds the SDK loader whose listener is
     * this fragment.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad currently on screen. It is destroyed when a newer ad replaces it and again in
     * onDestroy.
     */
    private NativeExpressADView nativeExpressADView;


    /**
     * Stores cacheSize under the key "cacheSize", which init reads only for type 0.
     */
    public static ResultFragment newInstance(int type, long cacheSize) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, type);
        bundle.putLong("cacheSize", cacheSize);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always stores type 4, so init takes the memory branch. memSize and newClean go under the
     * keys that branch reads.
     */
    public static ResultFragment newMemInstance(long memSize, boolean newClean) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, 4);
        bundle.putLong("memSize", memSize);
        bundle.putBoolean("newClean", newClean);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores no size extras. If type is 0, Bundle.getLong returns 0 for the missing key, so the
     * junk header shows only the hint text.
     */
    public static ResultFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, type);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean enabledEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result;
    }

    /**
     * Disables nested scrolling on sv_result, so that scroll view does not dispatch nested scroll
     * events to its parents. It then builds the rows through init; type must already be set when
     * init runs.
     */
    @Override
    protected void initFragment(Bundle savedInstanceState) {
        mViewBinding.setVariable(2, ResultFragment.this);
        type = getArguments().getInt(BUNDLE_TYPE);
        /**
         * 获取滚动条view
         */
        NestedScrollView scrollViewTest = mViewBinding.getRoot().findViewById(R.id.sv_result);
        scrollViewTest.setNestedScrollingEnabled(false);
        init();
    }

    /**
     * Registers nothing here. The only click listeners in this class are attached to the shortcut
     * rows in inflateMemoryClean.
     */
    @Override
    protected void setListener() {

    }

    /**
     * 设置广告控件
     *
     * @param view
     */
    private void showNativeAD(View view) {
        // Hides the row's title and shows its ad area. The row is changed even when the fragment
        // has no activity; in that case no ad is requested and the area stays empty.
        TextView tv_title = view.findViewById(R.id.app_name);
        LinearLayout ll_ad = view.findViewById(R.id.ll_ad);
        container = ll_ad;
        tv_title.setVisibility(View.GONE);
        ll_ad.setVisibility(View.VISIBLE);
        Activity activity = getActivity();
        if (activity != null) {
            refreshAd(activity);
        }
    }

    /**
     * 刷新广告
     *
     * @param activity
     */
    private void refreshAd(Activity activity) {
        /**
         *   @param context       上下文.Activity
         *   @param size          广告的宽度，单位是dp，高度由sdk自动计算
         *   @param appId         appid
         *   @param posId         广告位id
         */
        nativeExpressAD = new NativeExpressAD(activity, new ADSize(340, ADSize.AUTO_HEIGHT)
                , "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);
        // Each call builds a new loader: 340 dp wide, with the height computed by the SDK, and
        // this fragment passed as the listener. Video ads autoplay muted. One ad is requested, and
        // the result returns through onADLoaded or onNoAD.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)// 自动播放策略
                .setAutoPlayMuted(true)// 自动播放时为静音
                .build());
        /**
         *  @count 一次拉取的广告个数
         */
        nativeExpressAD.loadAD(1);
    }

    /**
     * 定制广告
     */
    private void init() {
        // A type outside the handled cases matches no branch, so the container gets no rows and no
        // ad is requested.
        switch (type) {
            case 0://缓存文件结果
                //获取扫描的缓存文件大小
                cacheSize = getArguments().getLong("cacheSize");
                //加载动画和视图布局
                inflateJunkFileData();
                break;
            case 2://CPU降温结果
                inflateCpuCoolerData();
                break;
            case 3://病毒查杀结果
                inflateNoVirus();
                break;
            case 4://内存修复
                // Both values must be read before inflateMemoryClean, because its header row uses
                // them.
                newClean = getArguments().getBoolean("newClean");
                memReleaseSize = getArguments().getLong("memSize");
                inflateMemoryClean();
                break;
            case 5://电池优化
                inflateBatteryData();
                break;
        }
    }

    /**
     * 电池优化载入广告和结果
     */
    private void inflateBatteryData() {
        // Builds two rows: a header, then an ad row. cacheSize is never set on the type 5 path, so
        // it is still 0 here and the header shows only result_hint.
        for (int i = 0; i < 2; i++) {
            View view;
            if (i == 0) {
                view = getLayoutInflater().inflate(R.layout.view_result_head_item_, mViewBinding.lltContentContainer, false);
                TextView tvTitle = view.findViewById(R.id.app_name);

                if (cacheSize == 0) {
                    tvTitle.setText(R.string.result_hint);
                } else {
                    // The header appends a space and the size formatted by
                    // StorageUtil.convertStorage to the hint string.
                    String text = getResources().getString(R.string.result_hint) + " " + StorageUtil.convertStorage(cacheSize);
                    tvTitle.setText(text);
                }
            } else {
                view = getLayoutInflater().inflate(R.layout.view_result_list_item_, mViewBinding.lltContentContainer, false);
                showNativeAD(view);
            }
            // Rows are inflated with attachToRoot false so they get the container's layout params,
            // then added here one by one. Row order on screen therefore follows the loop index.
            mViewBinding.lltContentContainer.addView(view);
        }

        //动画效果代码
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        // The loaded animation's duration is overridden to 1000 ms. The controller plays it on
        // each child from first to last, and startLayoutAnimation runs it on the next layout pass.
        animation.setDuration(1000);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    /**
     * 垃圾清理右侧信息
     * 获取垃圾缓存总大小
     * 获取广告控件视图，并刷新广告
     * 设置动画
     */
    private void inflateJunkFileData() {
        // Two rows: a header carrying the scanned cache size, then the ad row. cacheSize was read
        // from the arguments just before this call.
        for (int i = 0; i < 2; i++) {
            View view;
            if (i == 0) {
                view = getLayoutInflater().inflate(R.layout.view_result_head_item_, mViewBinding.lltContentContainer, false);
                TextView tvTitle = view.findViewById(R.id.app_name);

                // For example, with cacheSize 0 the header shows result_hint alone. With a
                // non-zero size, the hint is followed by a space and the formatted size.
                if (cacheSize == 0) {
                    tvTitle.setText(R.string.result_hint);
                } else {
                    String text = getResources().getString(R.string.result_hint) + " " + StorageUtil.convertStorage(cacheSize);
                    tvTitle.setText(text);
                }
            } else {
                view = getLayoutInflater().inflate(R.layout.view_result_list_item_, mViewBinding.lltContentContainer, false);
                showNativeAD(view);
            }
            mViewBinding.lltContentContainer.addView(view);
        }


        // Same bottom-in animation as the other result layouts, with the duration forced to 1000
        // ms.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();

    }

    /**
     * CPU降温
     */
    private void inflateCpuCoolerData() {
        // Uses the cooler header layout with a fixed string. No size or argument feeds this
        // result.
        for (int i = 0; i < 2; i++) {
            View view;
            if (i == 0) {
                view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item_, mViewBinding.lltContentContainer, false);
                TextView tvTitle = view.findViewById(R.id.app_name);
                tvTitle.setText(R.string.result_cpu_cooler_hint);

            } else {
                view = getLayoutInflater().inflate(R.layout.view_result_list_item_, mViewBinding.lltContentContainer, false);
                showNativeAD(view);
            }
            mViewBinding.lltContentContainer.addView(view);
        }
        // Plays the same 1000 ms bottom-in layout animation over the two rows.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    /**
     * 无病毒
     */
    private void inflateNoVirus() {
        // Same two-row pattern as the other results. Here the rows are inflated through
        // DataBindingUtil, so the header text is set through the generated appName field instead
        // of findViewById.
        for (int i = 0; i < 2; i++) {
            View view;
            if (i == 0) {
                ViewResultCoolerHeadItemBinding viewResultCoolerHeadItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity())
                        , R.layout.view_result_cooler_head_item_, mViewBinding.lltContentContainer, false);
                viewResultCoolerHeadItemBinding.appName.setText(R.string.no_virus);
                view = viewResultCoolerHeadItemBinding.getRoot();
            } else {
                ViewResultListItemBinding viewResultListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity())
                        , R.layout.view_result_list_item_, mViewBinding.lltContentContainer, false);
                view = viewResultListItemBinding.getRoot();
                showNativeAD(view);
            }
            mViewBinding.lltContentContainer.addView(view);
        }
        //动画
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        // Forces the animation's duration to 1000 ms and plays it on each row in order.
        animation.setDuration(1000);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    /**
     * 内存加速页
     */
    @SuppressLint("SetTextI18n")
    private void inflateMemoryClean() {
        //3个条目
        for (int i = 0; i < 3; i++) {
            // Builds three rows. Row 0 is the result header. Row 1 is a shortcut offer only when
            // the API-level condition and its check both hold; otherwise it falls to the last
            // branch. Row 2 is always an ad row.
            View view;
            //第一个清理完成占位
            if (i == 0) {
                ViewResultCoolerHeadItemBinding viewResultCoolerHeadItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity())
                        , R.layout.view_result_cooler_head_item_, mViewBinding.lltContentContainer, false);
                // When newClean is true, the header shows release_result, a space and the
                // formatted memReleaseSize; when false, it shows boost_completed.
                viewResultCoolerHeadItemBinding.appName.setText(newClean ? getResources().getString(R.string.release_result) + " "
                        + StorageUtil.convertStorage(memReleaseSize) : getResources().getString(R.string.boost_completed));
                view = viewResultCoolerHeadItemBinding.getRoot();
            } else if (i == 1 && Build.VERSION.SDK_INT < 26 && !hasShortCut()) {
                //第二个添加快捷方式
                ViewResultCoolerHeadItemBinding viewResultCoolerHeadItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity())
                        , R.layout.view_result_cooler_head_item_, mViewBinding.lltContentContainer, false);
                // Below API 26, this row appears only when hasShortCut finds no launcher entry
                // titled with the app name. A click sends the legacy install broadcast through
                // createShortcut.
                viewResultCoolerHeadItemBinding.appName.setText(R.string.short_cut);
                viewResultCoolerHeadItemBinding.appName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createShortcut();
                    }
                });
                view = viewResultCoolerHeadItemBinding.getRoot();
            } else if (i == 1 && Build.VERSION.SDK_INT >= 26 && !SharePreferenceUtils.getBoolean(getActivity(), "add_shortcut", false)) {
                ViewResultCoolerHeadItemBinding viewResultCoolerHeadItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity())
                        , R.layout.view_result_cooler_head_item_, mViewBinding.lltContentContainer, false);
                viewResultCoolerHeadItemBinding.appName.setText(R.string.short_cut);
                viewResultCoolerHeadItemBinding.appName.setOnClickListener(new View.OnClickListener() {
                    // This listener is only created inside the SDK_INT >= 26 branch, which matches
                    // what the annotation requires.
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(View v) {
                        createShortcutForOreo();
                    }
                });
                view = viewResultCoolerHeadItemBinding.getRoot();
            } else {//第三个添加广告
                ViewResultListItemBinding viewResultListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity())
                        , R.layout.view_result_list_item_, mViewBinding.lltContentContainer, false);
                view = viewResultListItemBinding.getRoot();
                // Wires this row's ad area as the target for the loaded ad.
                showNativeAD(view);
            }
            // Appends each row right after it is built, so indexes 0 to 2 keep their screen order.
            mViewBinding.lltContentContainer.addView(view);
        }
        //动画
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    /**
     * Pins a shortcut through ShortcutManager. If the launcher does not support pin requests, the
     * method does nothing and shows no toast.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createShortcutForOreo() {
        ShortcutManager pinShortcutManager = (ShortcutManager) getActivity().getSystemService(
                Context.SHORTCUT_SERVICE);
        if (pinShortcutManager.isRequestPinShortcutSupported()) {
            Intent intentII = new Intent(getActivity(), ShortCutCleanActivity.class);
            // ShortcutInfo requires the intent to carry an action; without one, setIntent throws
            // IllegalArgumentException.
            intentII.setAction(Intent.ACTION_VIEW);
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(getActivity(), getString(R.string.app_name))
                    .setIcon(Icon.createWithResource(getActivity(), R.drawable.ic_desk_clean))
                    .setShortLabel(getResources().getString(R.string.short_cut_label))
                    .setIntent(intentII)
                    .build();

            // Asks the launcher to pin the shortcut. Its id is the app name, so asking again
            // finds the same entry.
            pinShortcutManager.requestPinShortcut(shortcutInfo, null);
            // The preference is written as soon as the request is sent. With a null callback, the
            // code never learns whether the user accepted the pin, so later clicks show the
            // already-created message.
            if (!SharePreferenceUtils.getBoolean(getActivity(), "add_shortcut", false)) {
                ToastUtils.showToast(BaseApplication.getContext(), getResources().getString(R.string.short_succeed_oreo));
                SharePreferenceUtils.saveBoolean(getActivity(), "add_shortcut", true);
            } else {
                ToastUtils.showToast(BaseApplication.getContext(), getResources().getString(R.string.short_created_oreo));
            }
        }
    }

    /**
     * 创建快捷方式
     */
    private void createShortcut() {
        // Sends the legacy INSTALL_SHORTCUT broadcast only when the launcher query finds no entry.
        // The success toast is shown right after sending, without confirmation from the launcher.
        if (!hasShortCut()) {
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 不允许重复创建
            shortcut.putExtra("duplicate", false);
            // 快捷名称
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            // 快捷方式的图标
            Parcelable icon = Intent.ShortcutIconResource.fromContext(BaseApplication.getContext(), R.drawable.ic_desk_clean);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            // 设置意图，快捷方式点击之后的意图
            Intent intent = new Intent();
            // NEW_TASK is needed because the shortcut starts ShortCutCleanActivity from the
            // launcher, outside any task of this app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            //点击后打开的页面
            intent.setClass(getActivity(), ShortCutCleanActivity.class);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            // The broadcast carries the name, the icon resource and the launch intent under the
            // standard shortcut extras.
            getActivity().sendBroadcast(shortcut);
            ToastUtils.showToast(BaseApplication.getContext(), getResources().getString(R.string.short_succeed));
        } else {
            ToastUtils.showToast(BaseApplication.getContext(), getResources().getString(R.string.short_created));
        }
    }

    /**
     * 判断快捷方式
     */
    public boolean hasShortCut() {
        // Looks in the launcher's favorites table for a row whose title equals the app name. Any
        // exception, such as a missing provider or a denied read, makes it return false, so a
        // shortcut is then treated as absent.
        try {
            boolean isInstallShortcut = false;
            final ContentResolver cr = getActivity().getContentResolver();
            // Below API 19, the launcher2 settings authority is queried; from 19 on, the launcher3
            // one is.
            final String AUTHORITY = Build.VERSION.SDK_INT < 19 ? "com.android.launcher2.settings" : "com.android.launcher3.settings";
            final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
            Cursor c = cr.query(CONTENT_URI, new String[]{"title", "iconResource"}, "title=?",
                    new String[]{getResources().getString(R.string.app_name)}, null);
            // A null cursor leaves the result false. When the cursor is non-null, it is closed
            // after its count is read.
            if (c != null) {
                if (c.getCount() > 0) {
                    isInstallShortcut = true;
                }
                c.close();
            }
            return isInstallShortcut;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format("onADError, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        nativeExpressADView = adList.get(0);
        // 视频广告
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            nativeExpressADView.setMediaListener(mediaListener);
        }

        // Render results come back through onRenderSuccess or onRenderFail, which only log.
        nativeExpressADView.render();
        if (container.getChildCount() > 0){
            container.removeAllViews();
        }
        container.addView(nativeExpressADView);
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Logs video playback events. For init, start, pause and complete, it adds the player's state,
     * duration and position through getVideoInfo.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long duration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView adView, com.qq.e.comm.util.AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }

        // Left empty, so caching produces no log line.
        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

    /**
     * Returns null when the ad has no video player. That null is concatenated into the log text as
     * "null". Otherwise it returns text shaped as {state:…,duration:…,position:…}, with the
     * player's values filled in.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        String info = null;
        if (videoPlayer != null) {
            StringBuilder videoBuilder = new StringBuilder();
            videoBuilder.append("{state:").append(videoPlayer.getVideoState()).append(",")
                    .append("duration:").append(videoPlayer.getDuration()).append(",")
                    .append("position:").append(videoPlayer.getCurrentPosition()).append("}");
            info = videoBuilder.toString();
        }
        return info;
    }
}
