/*
 * Activities built on it get their data-binding root, an optional transparent status bar, EventBus
 * registration and an entry in ActivityManager's list before initActivity and setListener run.
 * onDestroy undoes the EventBus and list steps. Runtime permissions share one stored listener and
 * request code 1 between the request and its result.
 */
package com.example.cleanup.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.listener.PermissionListener;
import com.example.cleanup.util.ActivityManager;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the data-binding screens: getLayoutId is inflated into mViewBinding, then
 * initActivity and setListener run. Permissions are asked as in BaseActivity.
 */
public abstract class BaseVBActivity<T extends ViewDataBinding> extends AppCompatActivity {

    protected T mViewBinding;
    /**
     * Only one listener is kept. A second request made before the first result arrives replaces
     * it, and the first caller never hears back.
     */
    private PermissionListener listener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil builds the binding through DataBinderMapperImpl, so mViewBinding is null
        // for a layout that the mapper does not list.
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        if (enableTransparentStatus()) ImmersionBar.with(this).transparentStatusBar().init();
        if (enableEventBus()) EventBus.getDefault().register(this);
        ActivityManager.addActivity(this);
        // The binding, the status bar and the registration are all ready before initActivity, so
        // subclasses may use mViewBinding and receive events from there on.
        initActivity(savedInstanceState);
        setListener();
    }

    @Override
    protected void onDestroy() {
        // enableEventBus must give the same answer here as in onCreate, or unregister would not
        // pair with register.
        if (enableEventBus()) EventBus.getDefault().unregister(this);
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initActivity(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract boolean enableEventBus();

    protected abstract boolean enableTransparentStatus();

    /**
     * Asks for the permissions not yet granted through the top activity; the listener hears the
     * outcome, at once when all are granted already.
     */
    public void onRuntimePermissionsAsk(String[] permissions, PermissionListener listener) {
        // The request goes through ActivityManager's top activity, which may differ from this one.
        // With no top activity nothing is asked and the listener is never called, though it is
        // still stored.
        Activity activity = ActivityManager.getTopActivity();
        this.listener = listener;
        if (activity == null) {
            return;
        }
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (permissionsToRequest.isEmpty()) {
            // When every permission is already granted, onGranted runs at once, without the system
            // dialog. Example: asking for [CAMERA, RECORD_AUDIO] with CAMERA already granted
            // requests only RECORD_AUDIO.
            listener.onGranted();
        } else {
            // Request code 1 is the code that onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A screen made anew while the request was open holds no listener until it asks again.
        if (requestCode == 1 && grantResults.length > 0 && listener != null) {
            // permissions[i] pairs with grantResults[i]. An empty result, which the system gives
            // for an interrupted request, is skipped by the test above.
            List<String> deniedPermissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permissions[i]);
                }
            }
            // Example: results [GRANTED, DENIED] for [A, B] give onDenied([B]). onGranted runs
            // only when every result is granted.
            if (deniedPermissionList.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(deniedPermissionList);
            }
        }
    }
}
