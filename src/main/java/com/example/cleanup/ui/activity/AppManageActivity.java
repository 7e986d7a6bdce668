/*
 * Hosts two AppManageFragment instances, 0 for user apps and 1 for system apps, in one container.
 * Tabs switch between them by showing one and hiding the other, never replacing either. Fragments
 * are created only on a fresh start and are found again by tag after recreation. The installed-app
 * walk is started from onPostCreate through AppInfoUtil.getAppInfoAll, after views and fragments
 * exist.
 */
package com.example.cleanup.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.ui.fragment.AppManageFragment;
import com.example.cleanup.util.AppInfoUtil;
import com.google.android.material.tabs.TabLayout;

/**
 * App manager: user apps and system apps in two tabs, each an AppManageFragment that the
 * installed-app walk fills.
 */
public class AppManageActivity extends BaseActivity {
    /**
     * Array index, tab position and fragment tag all agree: 0 is user apps, 1 is system apps. The
     * tab listener relies on this.
     */
    private final Fragment[] fragments = new Fragment[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_manage;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        // Non-null here because the toolbar was set as the action bar on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            fragments[0] = new AppManageFragment(0);
            fragments[1] = new AppManageFragment(1);
            // Both fragments are added in one transaction with the second hidden, so each keeps
            // its state while the tabs switch.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_container, fragments[0], "0")
                    .add(R.id.app_container, fragments[1], "1")
                    .hide(fragments[1])
                    .commit();
        } else {
            // made anew: the restored lists stay
            fragments[0] = getSupportFragmentManager().findFragmentByTag("0");
            // The fragment manager restores both fragments under their tags; creating new
            // instances here would add duplicates to the container.
            fragments[1] = getSupportFragmentManager().findFragmentByTag("1");
        }
        // Tabs are added in array order, so position 0 maps to the user-app fragment.
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.user_app));
        tabs.addTab(tabs.newTab().setText(R.string.system_app));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 1 - shown picks the other index: showing 1 hides 0, and showing 0 hides 1.
                int shown = tab.getPosition();
                getSupportFragmentManager().beginTransaction()
                        .show(fragments[shown])
                        .hide(fragments[1 - shown])
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * The fragments listen for the walk's events from onStart on, so the walk starts after it.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs on every onPostCreate, including after recreation, so the apps are walked again
        // each time.
        AppInfoUtil.getAppInfoAll(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
