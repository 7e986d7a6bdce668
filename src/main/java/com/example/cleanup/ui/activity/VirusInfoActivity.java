/*
 * Lists the entries of a VirusResult2 received in the "result" extra, titled from the "title"
 * extra. initView sets up the toolbar as the action bar with an up arrow, attaches a
 * VirusInfoAdapter over list, and then fills list from the result's scans map. Selecting the home
 * item passes this activity to ActivityManager.removeActivity.
 */
package com.example.cleanup.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.bean.Scan;
import com.example.cleanup.bean.VirusResult2;
import com.example.cleanup.ui.adapter.VirusInfoAdapter;
import com.example.cleanup.util.ActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VirusInfoActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    Toolbar topBar;
    @BindView(R.id.virus_list)
    RecyclerView virusList;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    private ActionBar mActionBar;
    /**
     * The adapter is built on this same list object, so the scans added later are in the list it
     * holds.
     */
    List<Scan> list = new ArrayList<>();
    VirusResult2 virusResult2;
    VirusInfoAdapter virusInfoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the extra is absent; the guard below then skips the fill and the list stays
        // empty.
        virusResult2 = (VirusResult2) getIntent().getSerializableExtra("result");

        String title = getIntent().getStringExtra("title");


        //把toolbar设置到Activity中
        setSupportActionBar(topBar);
        //自定义标题
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
            mActionBar.setTitle(title);
        }

        virusList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        virusInfoAdapter = new VirusInfoAdapter(R.layout.recycle_item_virus_info, list);
        virusList.setAdapter(virusInfoAdapter);

        if (virusResult2 != null) {
            Map<String, Scan> scans = virusResult2.getScans();

            // Copies each map key into its Scan through setKey, so the key goes with the object
            // into the adapter. For example, scans {A→s1, B→s2} yields [s1 with key A, s2 with key
            // B], in the map's keySet iteration order.
            for (String key : scans.keySet()) {
                Scan scan = scans.get(key);
                scan.setKey(key);
                list.add(scan);
            }

            // Hands the filled list back to the adapter once, after every entry is added.
            virusInfoAdapter.setNewData(list);
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            //如果ActionBar左上角图标是系统默认的那种，它的id就是android.R.id.home
            ActivityManager.removeActivity(this);
        }

        // Returns true for every item, so all selections count as handled; only home triggers any
        // action.
        return true;
    }
}
