/*
 * Hosts a ResultFragment chosen by the integer type extra inside a collapsing-toolbar layout whose
 * views fill the annotated fields. initView turns the toolbar into the action bar with an up arrow
 * and blank titles, and initData adds the fragment unless one was restored. Navigating up removes
 * the screen from ActivityManager before the default up handling runs.
 */
package com.example.cleanup.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.ui.fragment.ResultFragment;
import com.example.cleanup.util.ActivityManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ResultActivity extends BaseActivity {
    /**
     * Extra key for the result type. If the extra is absent, -1 is passed unchanged to
     * ResultFragment.newInstance.
     */
    public static final String INTENT_TYPE = "type";

    @BindView(R.id.llt_head_container)
    LinearLayout lltHeadContainer;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.llt_content_container)
    LinearLayout lltContentContainer;
    @BindView(R.id.sv_cache)
    NestedScrollView svCache;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    private int type;

    @Override
    public boolean onSupportNavigateUp() {
        ActivityManager.removeActivity(this);
        return super.onSupportNavigateUp();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // toolBar has to be bound before initView runs. Otherwise setSupportActionBar receives
        // null and no up arrow is shown.
        setSupportActionBar(toolBar);
        final ActionBar ab = getSupportActionBar();
        ab.show();
        ab.setDisplayHomeAsUpEnabled(true);
        collapsingToolbar.setTitle("");
        ab.setTitle("");
    }

    @Override
    protected void initData() {
        init();
    }

    private void init() {
        type = getIntent().getIntExtra(INTENT_TYPE, -1);
        // A screen made anew keeps the fragment restored from its saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.llt_content_container) != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.llt_content_container, ResultFragment.newInstance(type));
        // Allows the add even if the activity's state has already been saved, where a plain commit
        // would throw.
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }
}
