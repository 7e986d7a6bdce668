/*
 * Binds each Scan result as one line of text: the key and the result fill the two format arguments
 * of virus_info_hint. The text is red when isDetected() is true and white otherwise.
 */
package com.example.cleanup.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cleanup.R;
import com.example.cleanup.bean.Scan;

import java.util.List;

public class VirusInfoAdapter extends BaseQuickAdapter<Scan, BaseViewHolder> {

    /**
     * Holds the title view of the row bound most recently; each convert call reassigns it before
     * use.
     */
    TextView textView;

    public VirusInfoAdapter(int layoutResId, List<Scan> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Scan item) {

        if (item.isDetected()) {
            textView = helper.getView(R.id.virusInfoTv_title);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else {
            textView = helper.getView(R.id.virusInfoTv_title);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        textView.setText(String.format(mContext.getResources().getString(R.string.virus_info_hint), item.getKey(), item.getResult()));
    }
}
