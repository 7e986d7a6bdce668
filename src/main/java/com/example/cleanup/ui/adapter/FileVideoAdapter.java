/*
 * Binds FileImageBean rows for videos. The name, the minute-precision modification time and the
 * formatted size are set as text. Glide then loads filePath into file_image.
 */
package com.example.cleanup.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cleanup.R;
import com.example.cleanup.bean.FileImageBean;
import com.example.cleanup.util.FileSizeUtil;
import com.example.cleanup.util.TimeUtil;

import java.util.List;

public class FileVideoAdapter extends BaseQuickAdapter<FileImageBean, BasicViewHolder> {
    private Context context;

    public FileVideoAdapter(Context context,int layoutResId, List<FileImageBean> list) {
        super(layoutResId, list);
        this.context = context;
    }


    @Override
    protected void convert(BasicViewHolder helper, FileImageBean item) {
        // Unlike the audio and other lists, no checked state is bound here. The check view is
        // collapsed with setGone(id, false), and the arrow shows only for directories.
        helper.setText(R.id.file_text, item.fileName)
                .setGone(R.id.file_check,false)
                .setGone(R.id.icon_rigth_image, item.isDirectory)
                .setText(R.id.file_time, TimeUtil.formatMsecConvertTime("yyyy-MM-dd HH:mm",item.lastModified))
                .setText(R.id.file_size, FileSizeUtil.formatFileSize(item.fileSize));
        Glide.with(context).load(item.filePath).into((ImageView) helper.getView(R.id.file_image));
    }
}
