package com.example.cleanup.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseActivity;

/**
 * Activity with only a layout and bound views. It has no @Subscribe method, so it does not
 * register on EventBus, which refuses such a subscriber.
 */
public class FileShowActivity extends BaseActivity  {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.fram_layout)
    FrameLayout framLayout;
    @BindView(R.id.fileInfoText)
    TextView fileInfoText;
    @BindView(R.id.fileAffirmBtn)
    TextView fileAffirmBtn;


    /**
     * 初始化布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_show;
    }

    /**
     * 对控件进行初始化
     */
    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {


    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }
}
