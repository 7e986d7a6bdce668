/*
 * Shows a list of installed apps that is filled from event-bus posts. While a scan runs, each
 * AppInfoEvent updates a "current/max" progress label. The finishing event hands either the
 * user-app list or the system-app list to the adapter and then hides the progress row. The type
 * argument decides which list is shown, so two instances with types 0 and 1 can listen to the same
 * scan. initView must read the type, and initData must build the adapter, before the finishing
 * event arrives, because onAppInfoEvent calls setNewData on that adapter.
 */
package com.example.cleanup.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.cleanup.R;
import com.example.cleanup.base.BaseFragment;
import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.event.AppInfoEvent;
import com.example.cleanup.ui.adapter.AppManageAdapter;
import com.example.cleanup.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManageFragment extends BaseFragment {
    @BindView(R.id.app_list)
    RecyclerView appList;
    @BindView(R.id.uninstall)
    TextView uninstall;
    @BindView(R.id.cpb_progress)
    ContentLoadingProgressBar cpbProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.llt_progress)
    LinearLayout lltProgress;

    private List<AppInfo> appInfoList = new ArrayList<>();
    private AppManageAdapter appManageAdapter;

    /**
     * Read from the "type" argument: 0 selects the user list and 1 the system list, while any
     * other value leaves the list empty.
     */
    private int type;


    /** The system makes a fragment anew through this one; the type comes back from the arguments. */
    public AppManageFragment() {
    }

    /**
     * The type goes into the arguments, not only into a field, so it is still there when the
     * fragment is recreated through the no-argument constructor.
     */
    public AppManageFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
    }

    @Override
    protected void initData() {
        appList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cpbProgress.setMax(100);
        lltProgress.setVisibility(View.VISIBLE);
        // The adapter starts with the empty appInfoList, so rows appear only once a finishing
        // event calls setNewData.
        appManageAdapter=new AppManageAdapter(getActivity(),R.layout.view_app_manage_item, appInfoList);
        appList.setAdapter(appManageAdapter);

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInfoEvent(AppInfoEvent event) {
        LogUtils.d(event.currentPos + "---" + event.maxPos);
        // Events that are not finishing only change the label, e.g. currentPos 12 and maxPos 80
        // show "12/80", and cpbProgress's value is not set here.
        if (event.isFinish) {
            switch (type) {
                case 0:
                    // The field is reassigned to the event's list and that same list goes to the
                    // adapter, so both refer to one list.
                    appInfoList = event.getUserList();
                    appManageAdapter.setNewData(appInfoList);
                    break;
                case 1:
                    appInfoList = event.getSystemList();
                    appManageAdapter.setNewData(appInfoList);
                    break;
            }
            LogUtils.d(appInfoList.size() + "");
            // Hidden for every type once the scan finishes, even when no case above matched.
            lltProgress.setVisibility(View.GONE);
        } else {
            tvProgress.setText(event.currentPos + "/" + event.maxPos);
        }
    }
}
