/*
 * Lists the files returned by FileLoadingUtil.loadingOtherFile in a vertical list, where a tap
 * offers the file to other apps and a long press deletes it after confirmation. initData builds
 * the adapter over list with a loading placeholder and starts the load with the listener field as
 * callback. That callback replaces the contents of list, or on an empty result switches to the
 * no-data view. Deletion goes through FileUtil.deleteMedia on the MediaStore Files table and
 * touches list only when it reports success.
 */
package com.example.cleanup.ui.activity;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.example.cleanup.ui.adapter.FileOtherAdapter;
import com.example.cleanup.util.FileLoadingUtil;
import com.example.cleanup.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileOtherActivity extends BaseActivity implements OnTitleBarListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.login_titlebar)
    TitleBar loginTitlebar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fileInfoText)
    TextView fileInfoText;
    @BindView(R.id.fileAffirmBtn)
    TextView fileAffirmBtn;

    private FileOtherAdapter adapters;
    /**
     * Rows shown by the adapter; refilled in place by the callback and shrunk by deletions, never
     * reassigned.
     */
    private List<FileImageBean> list = new ArrayList<>();

    /**
     * emptyView is the loading placeholder set first; nullView replaces it when the load gives
     * nothing.
     */
    private View nullView,emptyView;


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
        return R.layout.activity_file_other;
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_file_loading, null);
        nullView = LayoutInflater.from(this).inflate(R.layout.layout_file_null_data, null);
        adapters = new FileOtherAdapter(this,R.layout.item_file_manage_layout2, list);
        adapters.setEmptyView(emptyView);
        adapters.setOnItemClickListener(this);
        adapters.setOnItemLongClickListener(this);
        rv.setAdapter(adapters);
        // While the list is empty the loading view shows, until the load callback answers.
        if (list == null || list.size() == 0) {

            adapters.setEmptyView(emptyView);
            adapters.notifyDataSetChanged();
        } else {
            adapters.setEmptyView(nullView);
            adapters.notifyDataSetChanged();
        }

        // listener is a field initialized when the activity is constructed, so it is already
        // non-null when initData passes it here.
        FileLoadingUtil.loadingOtherFile(this, listener);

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
    private OnFileLoadingListener2 listener = new OnFileLoadingListener2()
    {
        @Override
        public void onFileLoading2(List<FileImageBean> list1) {


            // A non-empty result replaces all rows. Null or empty keeps the existing rows and only
            // sets the no-data view, which appears only while the list has no rows.
            if (list1 != null && list1.size() != 0) {
                list.clear();
                list.addAll(list1);
                adapters.notifyDataSetChanged();
            }
            else {

                adapters.setEmptyView(nullView);
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Toast.makeText(this, "zzz", Toast.LENGTH_SHORT).show();
        FileImageBean fileImageBean = adapters.getData().get(position);
        // getUriForFile turns filePath into a content URI of the app's FileProvider, and throws
        // IllegalArgumentException if the file lies outside the paths that provider is configured
        // to share.
        File file = new File(fileImageBean.filePath);
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.booster.avivast.flashstudio", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("*/*");//此处可发送多种文件
        // createChooser shows the app picker on every tap instead of a remembered default.
        startActivity(Intent.createChooser(shareIntent, "分享"));


    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除该文件？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // position was captured at the long press. mediaID is unboxed to a long for
                // withAppendedId, so a null ID throws NullPointerException before anything is
                // deleted.
                Long mediaID = adapters.getData().get(position).mediaID;
                LogUtils.eTag("zjl",mediaID);
                // The generic Files table holds rows of every media type, so the ID is resolved
                // there rather than in an Images or Video table.
                Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"),mediaID);
                LogUtils.eTag("zjl",uri);
                // the row goes only with the file
                if (FileUtil.deleteMedia(FileOtherActivity.this, uri)) {
                    // Removing index 1 of 3 rows shifts the last row to index 1; notifyItemRemoved
                    // animates only that removal.
                    list.remove(position);
                    adapters.notifyItemRemoved(position);
                }

            }
        });
        builder.create().show();
        // true marks the long press as handled.
        return true;
    }
}
