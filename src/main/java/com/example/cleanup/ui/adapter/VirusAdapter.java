/*
 * Binds VirusEntity rows from the fixed recycle_item_virus layout and reports two actions. Tapping
 * virus_apk posts a VirusInfoEvent, carrying the row's adapter position and the item, on the
 * default EventBus. Tapping uninstall first tells any registered OnUninstallListener the item's
 * index in the list. It then shows a yes/no dialog whose yes button calls AppUtil.uninstallApk
 * with the package name.
 */
package com.example.cleanup.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cleanup.R;
import com.example.cleanup.entity.VirusEntity;
import com.example.cleanup.event.VirusInfoEvent;
import com.example.cleanup.util.AppUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VirusAdapter extends BaseQuickAdapter<VirusEntity, BaseViewHolder> {

    private Context context;
    private List<VirusEntity> mVirus;
    /**
     * While this is null, the uninstall tap skips the callback and goes straight to the dialog.
     */
    private OnUninstallListener mOnUninstallListener;
    /**
     * Holds the most recent dialog so that its own button handlers can dismiss it; each uninstall
     * tap replaces it.
     */
    private AlertDialog mUninstallAlert;

    public interface OnUninstallListener {
        void onUninstalled(int position);
    }

    public VirusAdapter(List<VirusEntity> pkgList, Context context) {
        super(R.layout.recycle_item_virus, pkgList);
        this.context = context;
        this.mVirus = pkgList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VirusEntity item) {
        Drawable drawable = item.getAppDrawable(context);
        // The icon is loaded only when the entity yields a drawable; centerCrop scales it to fill
        // app_icon.
        if (drawable != null) {
            Glide.with(context).load(drawable)
                    .apply(new RequestOptions().centerCrop())
                    .into((ImageView) helper.getView(R.id.app_icon));
        }
        helper.getView(R.id.virus_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so it reflects any moves
                // made since binding.
                EventBus.getDefault().post(new VirusInfoEvent(helper.getAdapterPosition(), item));
            }
        });
        helper.getView(R.id.uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUninstallListener != null) {
                    // The listener fires as soon as the button is tapped, before the dialog and
                    // whatever the user answers.
                    mOnUninstallListener.onUninstalled(getCurrentDataPosition(item));
                }
                mUninstallAlert = new AlertDialog.Builder(mContext)
                        .setTitle(R.string.dialog_hint)
                        .setMessage(R.string.uninstall_warn)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtil.uninstallApk(mContext, item.getPkgName());
                                mUninstallAlert.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mUninstallAlert.dismiss();
                            }
                        }).create();
                mUninstallAlert.show();
            }
        });
    }

    /**
     * Finds the item by reference (==), not equals, in mVirus, which is the list the base adapter
     * shows. For items a, b, c it returns 1 for b, and it returns -1 once the item is gone from
     * the list.
     */
    protected int getCurrentDataPosition(VirusEntity item) {
        for (int i = 0; i < mVirus.size(); i++) {
            if (mVirus.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    public void setOnUninstallListener(OnUninstallListener listener) {
        mOnUninstallListener = listener;
    }
}
