/*
 * Serves as the home screen: it reads the device's memory figures, asks for storage and
 * phone-state permissions and for the write-settings permission, and sends each button tap to a
 * feature screen. A package-removed receiver is registered in initActivity and unregistered in
 * onDestroy; it deletes an uninstalled app's record through AppInfoManager. The avail and total
 * fields are first filled at start-up and later replaced by each MemCleanEvent from the boost
 * screen, and toPhoneBoost hands on whatever they hold at tap time. Back is handled by a two-press
 * exit that finishes every tracked activity and ends the process.
 */
package com.example.cleanup.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseVBActivity;
import com.example.cleanup.databinding.ActivityMainBinding;
import com.example.cleanup.event.MemCleanEvent;
import com.example.cleanup.db.AppInfoManager;
import com.example.cleanup.listener.PermissionListener;
import com.example.cleanup.util.ActivityManager;
import com.example.cleanup.util.AppUtil;
import com.example.cleanup.util.MiUiUtils;
import com.example.cleanup.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseVBActivity<ActivityMainBinding> {
    /**
     * Both the filter and the receiver are kept as fields so that onDestroy unregisters the same
     * receiver instance that initActivity registered.
     */
    private IntentFilter mFilter;
    private UninstalledReceiver mReceiver;
    /**
     * onActivityResult re-runs permissionAsk only for this request code, so the write-settings
     * page, started with request code 11, gets no follow-up when it returns.
     */
    private static final int PERMISSION_GRANT = 1001; // 权限请求
    /**
     * Holds the dialog most recently built by onDenied; each denial builds and shows a new one.
     */
    private AlertDialog mPermissionDialog;

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(5, this);
        ImmersionBar.with(this).titleBar(mViewBinding.toolbar).statusBarDarkFont(true).init();
        // Memory is read here and again from each boost's MemCleanEvent; toPhoneBoost passes these
        // saved values.
        total = AppUtil.getTotalMemory(this);
        avail = AppUtil.getAvailMemory(this);
        //注册自定义广播卸载软件的
        mReceiver = new UninstalledReceiver();
        mFilter = new IntentFilter();
        // ACTION_PACKAGE_REMOVED broadcasts carry a package: data URI, and a filter that has an
        // action but no data scheme does not match intents that have data, so the scheme line
        // below is required.
        mFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        mFilter.addDataScheme("package");
        registerReceiver(mReceiver, mFilter);
        // permissionAsk runs first, so the write-settings dialog below can open on top of a denial
        // dialog.
        permissionAsk();
        // Without the write-settings permission a dialog is shown: cancel only shows a toast, and
        // confirm opens the system page for granting it.
        if (!Settings.System.canWrite(this)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("权限请求").setMessage("为保证软件正常运行，请授予软件修改设置的权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override

                public void onClick(DialogInterface dialogInterface, int i) {
                    Toast.makeText(MainActivity.this, "未获得相应权限，部分功能可能无法使用", Toast.LENGTH_SHORT).show();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override

                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI points the settings page at this app alone.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 11);
                }
            }).create().show();
        }
    }


    /**
     * Runtime permissions exist from API 23, so older devices skip the request. On denial, "yes"
     * opens a settings page with PERMISSION_GRANT, and its return re-runs this method. The cycle
     * therefore repeats until the permissions are granted or the user taps "no". onGranted does
     * nothing.
     */
    private void permissionAsk() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,};
            onRuntimePermissionsAsk(permissions, new PermissionListener() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    mPermissionDialog = new AlertDialog.Builder(MainActivity.this).setTitle(getResources().getString(R.string.dialog_hint)).setMessage(getResources().getString(R.string.permission_denied_hint)).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The MIUI permission editor is used only if some activity resolves
                            // its intent. Otherwise, and on every other system, the code falls
                            // through to the standard app-details page. Both paths use the same
                            // request code.
                            if (MiUiUtils.isMiUi(MainActivity.this)) {
                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.putExtra("extra_pkgname", getPackageName());
                                List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(
                                        intent, PackageManager.MATCH_DEFAULT_ONLY);
                                if (resolveInfos.size() > 0) {
                                    startActivityForResult(intent, PERMISSION_GRANT);
                                    return;
                                }
                            }
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, PERMISSION_GRANT);
                        }
                    }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).create();
                    mPermissionDialog.show();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_GRANT) {
            permissionAsk();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    class UninstalledReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An update removes the old version with EXTRA_REPLACING set; the app stays.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                String schemeSpecificPart = intent.getDataString();
                // The data string has the form "package:" followed by the name, so
                // "package:com.foo.bar" split on ":" gives "com.foo.bar" at index 1.
                String pkgName = schemeSpecificPart.split(":")[1].trim();
                AppInfoManager.getInstance().deletePkgByName(pkgName);
            }
        }
    }

    @Override
    protected void setListener() {

    }


    public void toSetting(View v) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * @param v 跳转图片文件扫描界面
     */
    public void toLocalImage(View v) {
        ToastUtils.showToast(this, "本地图片");
        Intent intent = new Intent(this, FileImageActivity.class);
        startActivity(intent);

    }

    /**
     * @param v 跳转视频文件扫描界面
     */
    public void toLocalVideo(View v) {
        ToastUtils.showToast(this, "本地视频");
        Intent intent = new Intent(this, FileVideoActivity.class);
        startActivity(intent);
    }

    public void toLocalAudio(View v) {
        ToastUtils.showToast(this, "本地音频");
        Intent intent = new Intent(this, FileAudioActivity.class);
        startActivity(intent);
    }

    public void toLocalOther(View v) {
        ToastUtils.showToast(this, "本地文件");
        Intent intent = new Intent(this, FileOtherActivity.class);
        startActivity(intent);
    }

    /**
     * @param v 跳转垃圾文件清理功能
     */
    public void toJunkFiles(View v) {
        ToastUtils.showToast(this, "本地图片");
        Intent intent = new Intent(this, JunkFilesActivity.class);
        startActivity(intent);

    }
    /**
     * @param v 跳转CPU降温功能
     */
    public void toCpuCooler(View v){
        Intent intent=new Intent(this,CpuCoolerActivity.class);
        startActivity(intent);
    }
    private long avail;
    private long total;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemCleanEvent(MemCleanEvent event) {
        avail = event.avail;
        total = event.total;
    }
    /**
     * @param v 跳转加速功能
     */
    public void toPhoneBoost(View v){
        // After a boost, these are the post-clean figures from MemCleanEvent rather than the
        // start-up readings.
        PhoneBoostActivity.startPhoneBoost(this,avail,total);

    }
    /**
     * @param v 跳转大文件清理功能
     */
    public void toBigFilesClean(View v){
        Intent intent=new Intent(this, BigFilesCleanActivity.class);
        startActivity(intent);
    }

    public void toBatterySaver(View v){
        Intent intent=new Intent(this, BatterySaverActivity.class);
        startActivity(intent);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back triggers anything. false is returned for every key, Back included.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                break;
        }
        return false;
    }

    /**
     * true during the two seconds after the first Back press. A second press inside that window
     * exits.
     */
    private boolean isReadyExit = false;

    /**
     * First press: the flag is set, a toast is shown, and a 2-second timer, observed on the main
     * thread, clears the flag. A second press while the flag is still set exits. For example,
     * presses at 0 s and 1.5 s exit, but presses at 0 s and 2.5 s only show the toast again.
     */
    private void exitBy2Click() {
        if (!isReadyExit) {
            isReadyExit = true;
            ToastUtils.showToast(MainActivity.this, getResources().getString(R.string.exit_toast));
            Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    isReadyExit = false;
                }
            });
        } else {
            // Every activity tracked by ActivityManager is finished before System.exit(0) ends the
            // process.
            ActivityManager.finishAll();
            System.exit(0);
        }
    }
}
