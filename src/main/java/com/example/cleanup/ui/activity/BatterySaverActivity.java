/*
 * Registers for the battery-changed broadcast to drive the battery view. It binds CleanerService,
 * whose scanProcess reports each running process to this activity as listener. Each progress call
 * moves the bar and adds one row; completion keeps the list, shows its count and reveals the clean
 * button. clean calls killBackgroundProcesses for every kept package, opens ResultActivity with
 * type 5, and finishes. onDestroy releases the receiver and the service connection registered in
 * initActivity.
 */
package com.example.cleanup.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseVBActivity;
import com.example.cleanup.bean.AppProcessInfo;
import com.example.cleanup.bean.BatteryChangedBean;
import com.example.cleanup.databinding.ActivityBatterySaverBinding;
import com.example.cleanup.ui.service.CleanerService;
import com.example.cleanup.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery saver: shows the battery level and plug state, lists the running app processes that
 * drain it, and its clean stops them and opens the battery result.
 */
public class BatterySaverActivity extends BaseVBActivity<ActivityBatterySaverBinding> implements CleanerService.OnScanProcessListener {
    /**
     * Filled only by onScanProcessCompleted; clean reads it, so a clean before completion stops
     * nothing.
     */
    private final List<AppProcessInfo> processes = new ArrayList<>();
    /**
     * One bean reused for every broadcast; each update overwrites all of its fields.
     */
    private final BatteryChangedBean battery = new BatteryChangedBean();
    private CleanerService mCleanerService;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            battery.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // A default scale of 100 makes the level a percentage when the extra is missing.
            battery.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            battery.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            battery.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            battery.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            battery.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            battery.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            battery.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // Integer percentage computed by multiplying first: level 37 of scale 50 gives 37 *
            // 100 / 50 = 74. Dividing first would give 37 / 50 = 0.
            mViewBinding.batteryView.setPower(battery.level * 100 / battery.scale);
            mViewBinding.batteryView.setPlugged(battery.plugged);
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for the binder CleanerService hands to a local bind.
            mCleanerService = ((CleanerService.CleanerServiceBinder) service).getService();
            // The scan starts as soon as the service connects, with this activity as listener, so
            // progress arrives with no user step.
            mCleanerService.scanProcess(BatterySaverActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only an unexpected disconnect clears the reference; the scan is not restarted.
            mCleanerService = null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_saver;
    }

    @Override
    protected boolean enableEventBus() {
        return false;
    }

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(1, this);
        setSupportActionBar(mViewBinding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // ACTION_BATTERY_CHANGED is sticky, so onReceive fires right after registration with the
        // current state.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // BIND_AUTO_CREATE creates the service if needed; the binding lasts until onDestroy
        // unbinds it.
        bindService(new Intent(this, CleanerService.class), mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, AppProcessInfo appInfo) {
        // Set on every call because each update carries its own max.
        mViewBinding.cpbProgress.setMax(max);
        mViewBinding.cpbProgress.setProgress(current);
        // Shown as current/max, e.g. 3/12.
        mViewBinding.tvProgress.setText(current + "/" + max);
        // attachToRoot is false, so the row takes the container's layout params but is added only
        // once, below.
        View view = getLayoutInflater().inflate(R.layout.view_app_cache_item, mViewBinding.lltProcessContainer, false);
        ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(appInfo.icon);
        ((TextView) view.findViewById(R.id.app_name)).setText(appInfo.name);
        ((TextView) view.findViewById(R.id.app_size)).setText(StorageUtil.convertStorage(appInfo.memory));
        // The row layout's checkbox is hidden, so this list offers no selection.
        view.findViewById(R.id.cb_del).setVisibility(View.GONE);
        mViewBinding.lltProcessContainer.addView(view);
    }

    @Override
    public void onScanProcessCompleted(Context context, List<AppProcessInfo> list) {
        // Cleared first, so a repeated completion replaces the list rather than appending to it.
        processes.clear();
        processes.addAll(list);
        mViewBinding.lltProgress.setVisibility(View.GONE);
        // The count shown is the size of the same list that clean will stop.
        mViewBinding.saveCount.setText(String.valueOf(list.size()));
        mViewBinding.clean.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the processes found and shows the battery result.
     */
    public void clean(View view) {
        // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and affects only
        // background processes; foreground ones keep running.
        android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (AppProcessInfo info : processes) {
            am.killBackgroundProcesses(info.packageName);
        }
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra(ResultActivity.INTENT_TYPE, 5);
        startActivity(intent);
        // Finishing after the start means back from the result does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both undo registrations made in initActivity; unregistering a receiver that was never
        // registered throws, so initActivity must have run.
        unregisterReceiver(batteryReceiver);
        unbindService(mServiceConnection);
    }
}
