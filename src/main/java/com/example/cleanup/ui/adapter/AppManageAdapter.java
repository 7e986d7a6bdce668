/*
 * Binds each AppInfo row in the app management list: Glide loads the icon, and the size string and
 * app name are set as text. Tapping the uninstall label hands the package name to
 * AppUtil.uninstallApk. For an app whose isUserApp() is false, a confirmation dialog comes first,
 * and the uninstall runs only from its confirm button.
 */
package com.example.cleanup.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cleanup.R;
import com.example.cleanup.bean.AppInfo;
import com.example.cleanup.ui.activity.AppManageActivity;
import com.example.cleanup.util.AppUtil;

import java.util.List;

public class AppManageAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    AppManageActivity appManageActivity;
    private Context context;
    private List<AppInfo>appInfoList;

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The same list goes to the base adapter, which drives the row count and the calls to convert;
     * appInfoList keeps a reference to that list.
     */
    public AppManageAdapter(Context context,int layoutResId, List<AppInfo> appInfoList) {
        super(layoutResId, appInfoList);
        this.context=context;
        this.appInfoList=appInfoList;
    }
    @Override
    protected void convert(BaseViewHolder holder,  final AppInfo item) {
        ImageView appIcon = holder.getView(R.id.app_icon);
        TextView appSize = holder.getView(R.id.app_size);
        TextView appName = holder.getView(R.id.app_name);
        TextView unInstall = holder.getView(R.id.tv_uninstall);
        Glide.with(context).load(item.getAppIcon()).into(appIcon);
        appSize.setText(item.getPkgSizeStr());
        appName.setText(item.getAppName());
        // The listener is set again on each bind, so a recycled row's label acts on the item it
        // shows now, which the listener captures as the final parameter.
        unInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isUserApp()) {
                    // mContext is the base adapter's own context field, not the private context
                    // passed to this constructor.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(R.string.dialog_hint);
                    builder.setMessage(R.string.dialog_uninstall_hint);
                    builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtil.uninstallApk(mContext,item.getPackName());
                        }
                    });
                    builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }else {
                    // User apps skip the dialog and go straight to uninstallApk.
                    AppUtil.uninstallApk(mContext,item.getPackName());
                }
            }
        });
    }
}
