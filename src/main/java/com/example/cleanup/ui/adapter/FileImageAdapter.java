/*
 * Binds FileImageBean rows for images: the check view takes its state from isChecked, and Glide
 * loads the thumbnail straight from filePath.
 */
package com.example.cleanup.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cleanup.R;
import com.example.cleanup.bean.FileImageBean;

import java.util.List;

public class FileImageAdapter extends BaseQuickAdapter<FileImageBean,BasicViewHolder> {
    private Context context;

    public FileImageAdapter(Context context, int layoutResId, List<FileImageBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BasicViewHolder helper, FileImageBean item) {
        helper.setImageChecked(R.id.file_check, item.isChecked)
                .setGone(R.id.file_check,false)
                .addOnClickListener(R.id.file_check);
        Glide.with(context).load(item.filePath).into((ImageView) helper.getView(R.id.item_file_image));
    }
}
