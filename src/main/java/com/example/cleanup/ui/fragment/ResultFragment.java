/*
 * Builds the result screen shown after a cleaning task. The type argument picks one of five row
 * sets; each has a header row that reports the result and rows that mostly host a native express
 * ad, and the rows slide in one after another. Each ad row first asks a remote switch endpoint
 * whether ads may load, together with a flag cached in the "login" preferences, and loading then
 * goes through refreshAd. The SDK calls back into this fragment, which puts the loaded view into
 * the row that container holds at that moment. Helpers also query the launcher for an existing
 * desktop shortcut and add one, through ShortcutManager from Android O on and through the
 * install-shortcut broadcast below it.
 */
package com.example.cleanup.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.cleanup.DownloadConfirmHelper;
import com.example.cleanup.Engine;
import com.example.cleanup.R;
import com.example.cleanup.app.AppConstants;
import com.example.cleanup.app.MyApp;
import com.example.cleanup.base.BaseFragment;
import com.example.cleanup.ui.activity.ShortCutCleanActivity;
import com.example.cleanup.util.SharePreferenceUtils;
import com.example.cleanup.util.StorageUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ResultFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {


  // 结果类型
  public static final String BUNDLE_TYPE = "type";
  // 记录选中type
  private int type;
  /**
   * Receives the rows in insertion order; each branch of init adds three children.
   */
  @BindView(R.id.llt_content_container)
  LinearLayout lltContentContainer;
  /**
   * Shown in the header for types 0 and 5 and formatted by StorageUtil.convertStorage; only the
   * type 0 branch reads it from the arguments.
   */
  private long cacheSize;

  /**
   * Read from "memSize" for type 4 and shown in the header only when newClean is true.
   */
  private long memReleaseSize;
  /**
   * Chooses which of the two header texts inflateMemoryClean shows.
   */
  private boolean newClean;
  @BindView(R.id.sv_result)
  NestedScrollView svResult;

  /**
   * For type 0 the size is read back as cacheSize; for the other types it is stored but never
   * read.
   */
  public static ResultFragment newInstance(int type, long size) {
    Bundle bundle = new Bundle();
    bundle.putInt(BUNDLE_TYPE, type);
    bundle.putLong("cacheSize", size);

    ResultFragment fragment = new ResultFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Always uses type 4, the only branch that reads memSize and newClean.
   */
  public static ResultFragment newMemInstance(long memSize,boolean newClean) {
    Bundle bundle = new Bundle();
    bundle.putInt(BUNDLE_TYPE, 4);
    bundle.putLong("memSize", memSize);
    bundle.putBoolean("newClean", newClean);
    ResultFragment fragment = new ResultFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Stores no size, so a type 0 fragment made here reads cacheSize as getLong's default 0 and its
   * header shows only the hint text.
   */
  public static ResultFragment newInstance(int type) {
    Bundle bundle = new Bundle();
    bundle.putInt(BUNDLE_TYPE, type);


    ResultFragment fragment = new ResultFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_result;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    svResult.setNestedScrollingEnabled(false);
  }

  @Override
  protected void initData() {
    // The type is read here, right before init needs it.
    type = getArguments().getInt(BUNDLE_TYPE);
    init();
  }

  /**
   * Dispatches on type; values 0, 2, 3, 4 and 5 each have a branch, and any other value, including
   * 1, adds no rows. Each branch reads only the arguments it needs, so the fields for other types
   * keep their defaults.
   */
  private void init() {
    switch (type) {
      case 5:
        inflateBatteryData();
        break;
      case 0:
        cacheSize = getArguments().getLong("cacheSize");
        inflateJunkFileData();
        break;
      case 2:
        inflateCpuCoolerData();
        break;
      case 3:
        inflateNoVirus();
        break;
      case 4:
        newClean=getArguments().getBoolean("newClean");
        memReleaseSize = getArguments().getLong("memSize");
        inflateMemoryClean();
        break;
    }
  }

  private void inflateBatteryData() {
    // Three rows: index 0 is the header and indexes 1 and 2 each start an ad request, so one
    // result screen sends two switch requests.
    for (int i = 0; i < 3; i++) {
      View view = null;
      if (i == 0) {
        view = getLayoutInflater().inflate(R.layout.view_result_head_item, lltContentContainer, false);
        TextView head = view.findViewById(R.id.app_name);
        // Zero shows only the hint text, while any nonzero size appends its formatted value after
        // a space.
        if (cacheSize == 0) {
          head.setText(R.string.result_hint);
        } else {
          head.setText(getResources().getString(R.string.result_hint) + " " + StorageUtil.convertStorage(cacheSize));
        }
      } else {
        view = getLayoutInflater().inflate(R.layout.view_result_list_item, lltContentContainer, false);
        showNativeAD(view);
      }
      // Rows are inflated with attachToRoot false so they take the container's layout params, and
      // they are added here in order 0, 1, 2.
      lltContentContainer.addView(view);
    }
    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
    animation.setDuration(1000);
    // Each child runs the 1000 ms slide, and the controller's default delay of half the duration
    // staggers them, so with ORDER_NORMAL the three rows start at 0, 500 and 1000 ms from top to
    // bottom.
    LayoutAnimationController lac = new LayoutAnimationController(animation);
    lac.setOrder(LayoutAnimationController.ORDER_NORMAL);

    lltContentContainer.setLayoutAnimation(lac);
    lltContentContainer.startLayoutAnimation();

  }

  /**
   * Hides the row's label and shows its ad container, then decides asynchronously whether to load
   * an ad into it.
   */
  private void showNativeAD(View view) {
    TextView name = view.findViewById(R.id.app_name);
    // Layouts that have no app_name view use app_name3 as the label instead.
    if (name == null) {
      name = view.findViewById(R.id.app_name3);
    }
    // Overwrites the shared container field, and onADLoaded adds the loaded view to whatever row
    // the field holds when the ad arrives.
    container = view.findViewById(R.id.ll_ad);
    name.setVisibility(View.GONE);
    container.setVisibility(View.VISIBLE);


    final Activity activity = getActivity();
    // Without an attached activity no request is made and the row stays an empty, visible
    // container.
    if (null != activity) {

      SharedPreferences sharedPrefs = activity.getSharedPreferences(
              "login", Context.MODE_PRIVATE);

      // Cached flag: "1" means an earlier response allowed ads, and a missing value counts as "0".
      // The field is static, so it is shared by every instance.
      adFlag = sharedPrefs.getString(AppConstants.AD_FLAG_VALUE, "0");

      Retrofit retrofit = new Retrofit.Builder()
              .baseUrl("http://adswitch.example/")
              .addConverterFactory(ScalarsConverterFactory.create())
              .build();
      Engine repo = retrofit.create(Engine.class);
      Call<String> call = repo.getSwitch();
      // The request runs in the background and Retrofit delivers its callbacks later on Android's
      // main thread, so adFlag is read when the response comes back, not at this point.
      call.enqueue(new Callback<String>() {

        @Override
        public void onResponse(Call<String> call,
                               Response<String> response) {
          String body = response.body();

          // A stored "1" loads at once whatever the body says. Otherwise a null body or any body
          // other than "0" stores "1" and loads, and a body of exactly "0" loads nothing. E.g.
          // stored "0" with body "0" skips the load, while body "1" sets the flag and loads.
          if ("1".equals(adFlag)) {
            refreshAd(activity);
          } else if (null == body || !"0".equals(body)) {
            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("login",
                            Context.MODE_PRIVATE).edit();
            editor.putString(AppConstants.AD_FLAG_VALUE, "1");
            // commit writes the flag synchronously before the load starts.
            editor.commit();
            refreshAd(activity);
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          // A failed request also loads, just as an allowed one does.
          refreshAd(activity);
        }
      });
    }
  }

  /**
   * Creates a new loader on each call, replacing the field, with this fragment as listener, so
   * results come back through onNoAD and onADLoaded.
   */
  private void refreshAd(Activity activity) {
    nativeExpressAD = new NativeExpressAD(activity, new ADSize(340, -2), "YOUR_NATIVE_POS_ID", this); // 初始化NativeExpressAD
    nativeExpressAD.setVideoOption(new VideoOption.Builder()
            .setAutoPlayPolicy(0)
            .setAutoPlayMuted(true)
            .build());
    // Requests one ad; onADLoaded uses the first element of the returned list.
    nativeExpressAD.loadAD(1);
  }

  /**
   * Same three-row set as inflateBatteryData; here cacheSize has been read from the arguments
   * before this runs.
   */
  private void inflateJunkFileData() {
    for (int i = 0; i < 3; i++) {
      View view = null;
      if (i == 0) {
        view = getLayoutInflater().inflate(R.layout.view_result_head_item, lltContentContainer, false);
        TextView head = view.findViewById(R.id.app_name);
        if (cacheSize == 0) {
          head.setText(R.string.result_hint);
        } else {
          head.setText(getResources().getString(R.string.result_hint) + " " + StorageUtil.convertStorage(cacheSize));
        }
      } else {
        view = getLayoutInflater().inflate(R.layout.view_result_list_item, lltContentContainer, false);
        showNativeAD(view);
      }
      lltContentContainer.addView(view);
    }
    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
    animation.setDuration(1000);
    LayoutAnimationController lac = new LayoutAnimationController(animation);
    lac.setOrder(LayoutAnimationController.ORDER_NORMAL);

    lltContentContainer.setLayoutAnimation(lac);
    lltContentContainer.startLayoutAnimation();

  }

  /**
   * Uses the "2" variants of the header and list layouts; the header's text view here is
   * app_name2.
   */
  private void inflateCpuCoolerData() {
    for (int i = 0; i < 3; i++) {
      View view = null;
      if (i == 0) {
        view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item2, lltContentContainer, false);
        TextView head = view.findViewById(R.id.app_name2);
        head.setText(R.string.result_cpu_cooler_hint);
      } else {
        view = getLayoutInflater().inflate(R.layout.view_result_list_item2, lltContentContainer, false);
        showNativeAD(view);
      }
      lltContentContainer.addView(view);
    }
    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
    animation.setDuration(1000);
    LayoutAnimationController lac = new LayoutAnimationController(animation);
    lac.setOrder(LayoutAnimationController.ORDER_NORMAL);

    lltContentContainer.setLayoutAnimation(lac);
    lltContentContainer.startLayoutAnimation();

  }

  /**
   * A header with fixed text plus two ad rows, slid in the same way as the other branches.
   */
  private void inflateNoVirus() {
    for (int i = 0; i < 3; i++) {
      View view = null;
      if (i == 0) {
        view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item, lltContentContainer, false);
        TextView head = view.findViewById(R.id.app_name);
        head.setText(R.string.no_virus);
      } else {
        view = getLayoutInflater().inflate(R.layout.view_result_list_item, lltContentContainer, false);
        showNativeAD(view);

      }
      lltContentContainer.addView(view);
    }
    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
    animation.setDuration(1000);
    LayoutAnimationController lac = new LayoutAnimationController(animation);
    lac.setOrder(LayoutAnimationController.ORDER_NORMAL);

    lltContentContainer.setLayoutAnimation(lac);
    lltContentContainer.startLayoutAnimation();
  }

  /**
   * Row 0 reports the memory result, row 1 is either a hidden shortcut header or an ad, and row 2
   * is an ad; every row uses the same header layout.
   */
  private void inflateMemoryClean() {
    for (int i = 0; i < 3; i++) {
      View view = null;
      if (i == 0) {
        view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item, lltContentContainer, false);
        TextView head = view.findViewById(R.id.app_name);
        // With newClean true, the release text is followed by the formatted memSize; otherwise the
        // fixed boost-completed text is shown and memSize is not used.
        String result =newClean?getResources().getString(R.string.release_result)+ " "+ StorageUtil.convertStorage(memReleaseSize):getResources().getString(R.string.boost_completed);
        head.setText(result);
      } else if (i == 1) {
        // Below Android O the launcher itself is queried; from O on only the saved ADD_SHORTCUT
        // flag is checked, and that flag is set by createShortcutForOreo.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !hasShortCut()) {
          view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item, lltContentContainer, false);
          TextView head = view.findViewById(R.id.app_name);
          head.setText(R.string.short_cut);
          // The shortcut row is added but kept GONE, so it takes no space and only two rows are
          // visible.
          view.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !SharePreferenceUtils.getBoolean(getActivity(), AppConstants.ADD_SHORTCUT, false)) {
          view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item, lltContentContainer, false);
          TextView head = view.findViewById(R.id.app_name);
          head.setText(R.string.short_cut);
          view.setVisibility(View.GONE);
        } else {
          view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item, lltContentContainer, false);
          showNativeAD(view);

        }

      } else {
        view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item, lltContentContainer, false);
        showNativeAD(view);
      }
      lltContentContainer.addView(view);
    }
    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
    animation.setDuration(1000);
    LayoutAnimationController lac = new LayoutAnimationController(animation);
    lac.setOrder(LayoutAnimationController.ORDER_NORMAL);

    lltContentContainer.setLayoutAnimation(lac);
    lltContentContainer.startLayoutAnimation();
  }

  /**
   * Adds a dynamic shortcut that opens ShortCutCleanActivity, but only when the launcher supports
   * pin requests; otherwise nothing is added and no toast appears.
   */
  private void createShortcutForOreo() {
    ShortcutManager shortcutManager = (ShortcutManager) getActivity().getSystemService(Context.SHORTCUT_SERVICE);
    if (shortcutManager.isRequestPinShortcutSupported()) {
      Intent intent = new Intent(getActivity(), ShortCutCleanActivity.class);
      intent.setAction(Intent.ACTION_VIEW);
      // The app name is used as the shortcut id, so repeat calls use the same id.
      ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(getActivity(), getString(R.string.app_name)) //shortcutId代表快捷方式的id
              .setIcon(Icon.createWithResource(getActivity(), R.drawable.ic_desk_clean)) //快捷方式显示的图标.
              .setShortLabel(getResources().getString(R.string.short_cut_label)) //快捷方式显示的文字
              .setIntent(intent)
              .build();
      shortcutManager.addDynamicShortcuts(Arrays.asList(pinShortcutInfo));


      // Both branches show the same toast; only the first run also saves ADD_SHORTCUT, which
      // inflateMemoryClean reads on O and later.
      if (!SharePreferenceUtils.getBoolean(getActivity(), AppConstants.ADD_SHORTCUT, false)) {
        ToastUtils.showShort(getResources().getString(R.string.short_succeed_oreo));
        SharePreferenceUtils.saveBoolean(getActivity(), AppConstants.ADD_SHORTCUT, true);
      } else {
        ToastUtils.showShort(getResources().getString(R.string.short_succeed_oreo));
      }
    }
  }


  /**
   * Path below O: broadcasts the launcher's install-shortcut intent unless the launcher query
   * already finds the app's title, and shows a toast in either case.
   */
  private void createShortcut() {
    if (!hasShortCut()) {
      Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

      // "duplicate" set to false asks the launcher not to add a second icon with the same name.
      shortcutIntent.putExtra("duplicate", false);

      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

      Intent.ShortcutIconResource iconRes =Intent.ShortcutIconResource.fromContext(MyApp.getInstance(), R.drawable.ic_desk_clean);
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        /*点击快捷方式后发送的intent*/
      Intent actIntent = new Intent();
      // The shortcut's launch intent opens ShortCutCleanActivity in a new task.
      actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      actIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);

      actIntent.addCategory(Intent.CATEGORY_DEFAULT);
      actIntent.setClass(getActivity(), ShortCutCleanActivity.class);

      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, actIntent);

      getActivity().sendBroadcast(shortcutIntent);
      ToastUtils.showShort(getResources().getString(R.string.short_succeed));
    } else {
      ToastUtils.showShort(getResources().getString(R.string.short_succeed));
    }
  }

  /**
   * Searches the launcher favorites provider for a row titled with the app name and returns true
   * only when the query returns at least one row.
   */
  public boolean hasShortCut() {

    boolean isInstallShortcut = false;
    Cursor c = null;
    try {
      final ContentResolver cr = getActivity().getContentResolver();
      String AUTHORITY = "com.android.launcher2.settings";
      // API 19 and above query the launcher3 authority and older levels launcher2. A launcher that
      // serves neither gives a null cursor or an exception, and both leave the result false.
      if (Build.VERSION.SDK_INT >= 19) {
        AUTHORITY = "com.android.launcher3.settings";
      }

      final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
      String title =getResources().getString(R.string.app_name);
      c = cr.query(CONTENT_URI, new String[]{"title", "iconResource"}, "title=?",
              new String[]{title}, null);
      if (c != null && c.getCount() > 0) {
        isInstallShortcut = true;
        // The cursor is closed and nulled here so finally does not close it a second time; on
        // every other path finally closes it.
        c.close();
        c = null;
      }
    } catch (Exception e) {
      // Any failure, e.g. a missing permission for the provider, is only printed and the result
      // stays false.
      e.printStackTrace();
    } finally {
      if (c != null) c.close();
    }
    return isInstallShortcut;
  }

  /**
   * Shared by all instances and written in showNativeAD, so a response callback sees the latest
   * value stored by any instance.
   */
  static  String adFlag;



  /**
   * A failed load is only logged; the row's container stays visible and empty.
   */
  @Override
  public void onNoAD(AdError error) {

    Log.i(
            "AD_DEMO",
            String.format(
                    "onADError, error code: %d, error msg: %s",
                    error.getErrorCode(), error.getErrorMsg()));
  }

  @Override
  public void onADLoaded(List<NativeExpressADView> ads) {
    Log.i(TAG, "onADLoaded: " + ads.size());
    if (null != nativeExpressADView) {
      nativeExpressADView.destroy();
    }
    // The previous view is destroyed before being replaced, since each ad row's load arrives here.
    nativeExpressADView = ads.get(0);
    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {                            // 如果要使用自定义弹窗，必须先完成这一步注册，否则会使用默认弹窗
      nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
    }
    // 视频广告才设置播放回调
    if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
      nativeExpressADView.setMediaListener(mediaListener);
    }
    // Rendered before it is attached; onRenderSuccess and onRenderFail only log.
    nativeExpressADView.render();
    // The container is cleared so it holds only the newest ad view.
    if (container.getChildCount() > 0) {
      container.removeAllViews();
    }
    container.addView(nativeExpressADView);


  }

  /**
   * This and the remaining listener callbacks only log under the NativeLOG tag.
   */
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

  // 视频广告的播放状态回调，只打日志
  private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
    @Override
    public void onVideoInit(NativeExpressADView adView) {
      // getVideoInfo returns null when the ad has no video player, and the log then shows "null".
      Log.i(TAG, "onVideoInit: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {
      Log.i(TAG, "onVideoLoading");
    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long l) {
      Log.i(TAG, "onVideoReady");
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
      Log.i(TAG, "onVideoStart: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
      Log.i(TAG, "onVideoPause: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {
      Log.i(TAG, "onVideoComplete: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoError(NativeExpressADView adView, AdError adError) {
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

    @Override
    public void onVideoCached(NativeExpressADView adView) {
    }
  };

  /**
   * Row that receives the next loaded ad view; set in showNativeAD and read in onADLoaded.
   */
  private LinearLayout container;
  /**
   * The ad view currently shown; destroyed when replaced and in onDestroy.
   */
  private NativeExpressADView nativeExpressADView;
  private NativeExpressAD nativeExpressAD;
  private static final String TAG = "NativeLOG";

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases only the last shown ad view; views replaced earlier were already destroyed in
    // onADLoaded.
    if (nativeExpressADView != null) {
      nativeExpressADView.destroy();
    }
  }

  /**
   * E.g. state 1, duration 15000 and position 3000 give "{state:1,duration:15000,position:3000}".
   */
  private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
    if (videoPlayer != null) {
      return "{state:"
              + videoPlayer.getVideoState()
              + ",duration:"
              + videoPlayer.getDuration()
              + ",position:"
              + videoPlayer.getCurrentPosition()
              + "}";
    }
    return null;
  }
}
