/*
 * Renders FileItem rows in a RecyclerView: an icon chosen by file extension, the formatted size,
 * the name, the modification time and a checkbox from the item's checked flag. It does not change
 * selection itself; each row tap goes to the registered OnItemClickListener, and then every row is
 * redrawn so flags set by the listener show up. It shows the list given to the constructor until
 * updateData swaps it.
 */
package com.study.fileselectlibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.study.fileselectlibrary.R;
import com.study.fileselectlibrary.bean.FileItem;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.StateHolder> {

    private Context context;
    private List<FileItem> fileBeans;
    private int selectedPosition = -5;// 选中的位置
    private OnItemClickListener onItemClickListener;

    public FileAdapter(Context context, List<FileItem> fileBeans) {
        this.context = context;
        this.fileBeans = fileBeans;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new StateHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        if (fileBeans == null) {
            return;
        }

        Uri uri = getUriByName(fileBeans.get(position).getName());
        holder.iv.setImageURI(uri);

        holder.tvSize.setText(Formatter.formatFileSize(context, fileBeans.get(position).getFileSize()));
        holder.tvName.setText(fileBeans.get(position).getName());
        // getLastModifyTime must be in milliseconds for this pattern to show the right time.
        holder.tvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", fileBeans.get(position).getLastModifyTime()));

        // 状态切换
        if (fileBeans.get(position).isChecked()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, not the bound position, so the
                    // index matches the row's current place in the list.
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                    //刷新
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileBeans.size();
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv;
        TextView tvSize;
        TextView tvName;
        TextView tvTime;
        CheckBox cb;

        public StateHolder(View itemView) {
            super(itemView);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvTime = itemView.findViewById(R.id.tv_time);
            cb = itemView.findViewById(R.id.cb);
            tvName = itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.iv);
        }
    }

    public void updateData(List<FileItem> fileBeans) {
        // If the current list is null the call does nothing, so a null list can never be replaced.
        if (this.fileBeans != null) {
            this.selectedPosition = -5;//更新数据后 把选中位置重置为-5
            this.fileBeans = fileBeans;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, StateHolder holder, int position);
    }


    /**
     * Takes the text from the last "." and lowercases it, so "Photo.JPG" gives ".jpg" and the
     * image icon; names with no dot get the text icon, and names ending in ".zip" leave uri null.
     */
    private Uri getUriByName(String name){
        Uri uri = null;
        Log.e("name", "getUriByName: "+ name);
        if(name.contains(".")){
            String type = name.substring(name.lastIndexOf("."));
            switch (type.toLowerCase()){
                case ".jpeg":
                case  ".png":
                case  ".jpg":
                case  ".webp":
                case  ".gif":
                case  ".bmp":
                    uri = Uri.parse("res:///" + R.drawable.type_img);
                    break;
                case  ".doc":
                case  ".docx":
                    uri = Uri.parse("res:///" + R.drawable.type_doc);
                    break;
                case ".mp3":
                case ".wav":
                    uri = Uri.parse("res:///" + R.drawable.jmui_audio);
                    break;
                case ".xls":
                case ".xlsx":
                    uri = Uri.parse("res:///" + R.drawable.type_exe);
                    break;
                case ".pdf":
                    uri = Uri.parse("res:///" + R.drawable.type_ppt);
                    break;
                default:
                    if(!type.toLowerCase().endsWith(".zip")){
                        uri = Uri.parse("res:///" + R.drawable.type_txt);
                    }
            }
        }
        else{
            uri = Uri.parse("res:///" + R.drawable.type_txt);
        }

        return uri;
    }
}
