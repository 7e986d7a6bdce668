/*
 * Base screen with a fixed startup order: inflate getLayoutId, bind views with ButterKnife,
 * optionally register with EventBus, record the activity in ActivityManager, then call initView
 * and initData. onDestroy undoes the registration, binding and record. It also offers a permission
 * helper: onRuntimePermissionAsk checks each permission on the top activity and reports success at
 * once when all are held. Otherwise it requests the missing ones with request code 1, and
 * onRequestPermissionsResult turns that result into onGranted or onDenied on the stored listener.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.cleanup.app.MyApp;
import com.example.cleanup.listener.PermissionListener;
import com.example.cleanup.util.ActivityManager;
import com.example.cleanup.util.AppDavikActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    protected MyApp myAppContext;
    /**
     * Static, so every subclass shares the one instance obtained when this class loads.
     */
    public static AppDavikActivityUtil appDavikActivityUtil = AppDavikActivityUtil.getScreenManager();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before binding, because ButterKnife.bind looks views up in the inflated
        // layout.
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);
        myAppContext = MyApp.getInstance();

        // onDestroy asks isRegisterEventBus again, so a subclass must give the same answer both
        // times or register and unregister fall out of step.
        if (isRegisterEventBus()) EventBus.getDefault().register(this);

        ActivityManager.addActivity(this);

        // Runs after binding and after myAppContext is set, so subclasses can use both here.
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (isRegisterEventBus()) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    /**
     * 设置布局layout
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 是否注册eventbus
     * 默认没有注册
     *
     * @return 是否注册eventbus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    private PermissionListener listener;

    /**
     * 运行时权限申请
     * @param permissions 需要申请的权限
     * @param listener 权限申请结果回调接口
     */
    public void onRuntimePermissionAsk(String[] permissions,
                                       PermissionListener listener) {
        // Permissions are checked and requested on the activity ActivityManager reports as
        // topmost, which need not be this instance.
        Activity activity = ActivityManager.getTopActivity();
        // Stored before the null check, so the old listener is replaced even when the method then
        // returns with no callback.
        this.listener = listener;
        //创建待申请的权限集合
        List<String> permissionsToRequest = new ArrayList<>();
        if (activity == null) {
            return;
        }
        //遍历每个将要申请的权限，如果当前没有被授权，则加入集合
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        //申请列表为空，即表示所有权限均已被授权，直接返回回调成功接口
        if (permissionsToRequest.isEmpty()) {
            listener.onGranted();
        } else {//否则申请相应权限
            // Request code 1 is what onRequestPermissionsResult matches on; change both together.
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),//将列表转为数组
                    1);
        }

    }


    /**
     * 运行时权限申请结果回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断请求码是否一致; a screen made anew while the request was open holds no listener
        if (requestCode == 1 && listener != null) {
            List<String> deniedPermissionList = new ArrayList<>();
            //判断权限组是否为空
            if (grantResults.length > 0) {
                //遍历所有权限，如果是未被用户授权的权限，则加入未允许集合
                for (int i = 0; i < grantResults.length; i++) {
                    // permissions and grantResults are parallel arrays: results [GRANTED, DENIED]
                    // for permissions [A, B] give onDenied([B]).
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissionList.add(permissions[i]);
                    }
                }
                //如果未被允许集合为空，则说明已经全部授权
                if (deniedPermissionList.isEmpty()) {
                    listener.onGranted();
                }
                //否则回调授权失败并把列表传进去
                else {
                    listener.onDenied(deniedPermissionList);
                }
            }

        }
    }
}
