/*
 * Lists the device's videos, loaded by FileLoadingUtil.loadingPhoneVideo, in a vertical list; a
 * tap hands the file to a video player and a long press deletes it after confirmation. initData
 * builds the adapter over list with a loading placeholder, then starts the load with the listener
 * field. That field's callback refills list or switches to the no-data view. Deletion addresses
 * the MediaStore Video table by the row's mediaID and drops the row from list only when
 * FileUtil.deleteMedia reports success.
 */
package com.example.cleanup.ui.activity;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cleanup.R;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.bean.FileImageBean;
import com.example.cleanup.listener.OnFileLoadingListener2;
import com.example.cleanup.ui.adapter.FileVideoAdapter;
import com.example.cleanup.util.FileLoadingUtil;
import com.example.cleanup.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileVideoActivity extends BaseActivity implements OnTitleBarListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.login_titlebar)
    TitleBar loginTitlebar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fileInfoText)
    TextView fileInfoText;
    @BindView(R.id.fileAffirmBtn)
    TextView fileAffirmBtn;

    /**
     * emptyView is the loading placeholder; nullView is the no-data one shown after an empty load.
     */
    private View emptyView, nullView;

    /**
     * Rows backing fileVideoAdapter. They are changed only in place, so the adapter and the delete
     * handler index the same rows.
     */
    private List<FileImageBean> list = new ArrayList<>();
    private FileVideoAdapter fileVideoAdapter;


    @Override
    protected void initView(Bundle savedInstanceState) {


        ImmersionBar.with(this)
                .titleBar(loginTitlebar, true)
                .statusBarColor(R.color.colorRoyalGreen)
                .statusBarDarkFont(false)
                .init();

        loginTitlebar.setOnTitleBarListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_video;
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(this));

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_file_loading, null);
        nullView = LayoutInflater.from(this).inflate(R.layout.layout_file_null_data, null);


        fileVideoAdapter = new FileVideoAdapter(this, R.layout.item_file_manage_layout, list);
        fileVideoAdapter.setOnItemClickListener(this);
        fileVideoAdapter.setOnItemLongClickListener(this);
        rv.setAdapter(fileVideoAdapter);
        // While the list is empty the loading view shows. The load callback switches to
        // nullView if a result comes back empty.
        if (list == null || list.size() == 0) {
            fileVideoAdapter.setEmptyView(emptyView);
            fileVideoAdapter.notifyDataSetChanged();
        } else {

            fileVideoAdapter.setEmptyView(nullView);
            fileVideoAdapter.notifyDataSetChanged();

        }
        // Change animations run in zero time, so a rebound row redraws at once.
        rv.getItemAnimator().setChangeDuration(0);
        // Called after fileVideoAdapter is assigned, so the callback finds it set. listener is a
        // field initialized at construction.
        FileLoadingUtil.loadingPhoneVideo(this,listener);

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    //文件监听回调
    private OnFileLoadingListener2 listener = new OnFileLoadingListener2() {
        @Override
        public void onFileLoading2(List<FileImageBean> list1) {


            // A non-empty result replaces all rows; null or empty keeps the existing rows and only
            // swaps the placeholder.
            if (list1 != null && list1.size() != 0) {
                list.clear();
                list.addAll(list1);
                fileVideoAdapter.notifyDataSetChanged();
            } else {
                fileVideoAdapter.setEmptyView(nullView);
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Toast.makeText(this, "HAHA", Toast.LENGTH_SHORT).show();
        // position indexes the adapter's current data, so it names the row that was tapped.
        String path = fileVideoAdapter.getData().get(position).filePath;
        // A player opens the file through the app's FileProvider, with read access granted.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.booster.avivast.flashstudio", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);

    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除该视频？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // path only feeds the log line; deletion goes by mediaID, which is unboxed to a
                // long, so a null ID throws NullPointerException before anything is deleted.
                String path = fileVideoAdapter.getData().get(position).filePath;
                Long mediaID = fileVideoAdapter.getData().get(position).mediaID;
                LogUtils.eTag("zjl", Uri.parse(path));
                // Appends the numeric row ID to the Video table URI, so ID 42 becomes
                // .../video/media/42.
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,mediaID);
                LogUtils.eTag("zjl", uri);
                // the row goes only with the file
                if (FileUtil.deleteMedia(FileVideoActivity.this, uri)) {
                    // A failed delete leaves list and screen unchanged. On success index N is
                    // removed and every later row shifts up by one.
                    list.remove(position);
                    fileVideoAdapter.notifyItemRemoved(position);
                }

            }
        });
        builder.create().show();
        // true marks the long press as handled.
        return true;

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
