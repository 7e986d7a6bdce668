/*
 * Binds FileImageBean rows for files that are not media. Rows get the same name, time, size and
 * visibility settings as the audio list. They also get a type icon chosen from the file name's
 * suffix.
 */
package com.example.cleanup.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cleanup.R;
import com.example.cleanup.bean.FileImageBean;
import com.example.cleanup.util.FileSizeUtil;
import com.example.cleanup.util.TimeUtil;

import java.util.List;

public class FileOtherAdapter extends BaseQuickAdapter<FileImageBean, BasicViewHolder> {
    private Context mContext;


    public FileOtherAdapter(Context mContext,int layoutResId, List<FileImageBean> list) {
        super(layoutResId, list);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BasicViewHolder helper, FileImageBean item) {

        // setGone(id, false) hides the check view; the arrow icon is visible only when isDirectory
        // is true.
        helper.setImageChecked(R.id.file_check, item.isChecked)
                .setGone(R.id.file_check,false)
                .setText(R.id.file_text, item.fileName)
                .setGone(R.id.file_check,false)
                .setGone(R.id.icon_rigth_image, item.isDirectory)
                .setText(R.id.file_time, TimeUtil.formatMsecConvertTime("yyyy-MM-dd HH:mm",item.lastModified))
                .setText(R.id.file_size, FileSizeUtil.formatFileSize(item.fileSize));
        // The suffix match is case-sensitive, so "report.ZIP" matches nothing. .doc shares the
        // docx icon and .xls shares the xlsx icon. A name with none of these suffixes gets the
        // layout's plain placeholder back, and fileName must not be null.
        ImageView fileImage = helper.getView(R.id.file_image);
        String name = item.fileName;
        // Branches are tested top to bottom and the first match wins; for example "notes.txt"
        // falls through zip, docx, doc, xlsx, xls and apk before it reaches the txt icon.
        if (name.endsWith(".zip")) {
            fileImage.setImageResource(R.drawable.zip);
        } else if (name.endsWith(".docx")) {
            fileImage.setImageResource(R.drawable.docx);
        } else if (name.endsWith(".doc")) {
            fileImage.setImageResource(R.drawable.docx);
        } else if (name.endsWith(".xlsx")) {
            fileImage.setImageResource(R.drawable.xlsx);
        } else if (name.endsWith(".xls")) {
            fileImage.setImageResource(R.drawable.xlsx);
        } else if (name.endsWith(".apk")) {
            fileImage.setImageResource(R.drawable.apk);
        } else if (name.endsWith(".txt")) {
            fileImage.setImageResource(R.drawable.txt);
        } else {
            // Every branch calls setImageResource, so a recycled view never keeps the previous
            // row's type icon.
            fileImage.setImageResource(R.color.colorLine);
        }
    }
}
