/*
 * Binds FileImageBean rows for the audio list. Each row shows the name, the last-modified time to
 * the minute and a formatted size. The check view is collapsed, and the right-hand arrow shows
 * only for directories.
 */
package com.example.cleanup.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cleanup.R;
import com.example.cleanup.bean.FileImageBean;
import com.example.cleanup.util.FileSizeUtil;
import com.example.cleanup.util.TimeUtil;

import java.util.List;

public class FileAudioAdapter extends BaseQuickAdapter<FileImageBean, BasicViewHolder> {
    private Context context;
    private List<FileImageBean> fileBeanList;
    public FileAudioAdapter(Context context, int layoutResId, List<FileImageBean> data) {
        super(layoutResId, data);
        this.fileBeanList = data;
        this.context = context;
    }

    @Override
    protected void convert(BasicViewHolder helper, FileImageBean item) {

        // In this adapter library's BaseViewHolder, setGone(id, false) sets GONE and true sets
        // VISIBLE, so the check view ends up hidden after its state is set.
        helper.setImageChecked(R.id.file_check, item.isChecked)
                .setGone(R.id.file_check,false)
                .setText(R.id.file_text, item.fileName)
                .setGone(R.id.file_check,false)
                .setGone(R.id.icon_rigth_image, item.isDirectory)
                .setText(R.id.file_time, TimeUtil.formatMsecConvertTime("yyyy-MM-dd HH:mm",item.lastModified))
                .setText(R.id.file_size, FileSizeUtil.formatFileSize(item.fileSize));
    }

}
