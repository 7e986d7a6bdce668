/*
 * Lists the device's audio files and lets the user open or delete them. initData sets up the
 * RecyclerView with a loading view as the adapter's empty view. FileLoadingUtil.loadingPhoneMusic
 * then hands its results to loadingListener, which fills the list or swaps in the no-data view. A
 * tap offers the file through FileProvider in an app chooser. A long press asks for confirmation,
 * deletes the MediaStore entry and removes the row only when the delete succeeds.
 */
package com.example.cleanup.ui.activity;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.example.cleanup.ui.adapter.FileAudioAdapter;
import com.example.cleanup.util.FileLoadingUtil;
import com.example.cleanup.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAudioActivity extends BaseActivity implements OnTitleBarListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.login_titlebar)
    TitleBar loginTitlebar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fileInfoText)
    TextView fileInfoText;
    @BindView(R.id.fileAffirmBtn)
    TextView fileAffirmBtn;
    private FileAudioAdapter audioAdapter;
    /**
     * Backing list given to the adapter; the loader callback and the delete handler both change it
     * in place and then notify the adapter.
     */
    private List<FileImageBean> list = new ArrayList<>();
    /**
     * emptyView is the loading placeholder; nullView is shown when loading finds nothing.
     */
    private View emptyView,nullView;
    private int localPosition;
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_audio;
    }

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
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_file_loading, null, false);
        nullView = LayoutInflater.from(this).inflate(R.layout.layout_file_null_data, null, false);
        audioAdapter = new FileAudioAdapter(this, R.layout.item_file_manage_layout, list);
        audioAdapter.setEmptyView(emptyView);
        audioAdapter.setOnItemClickListener(this);
        audioAdapter.setOnItemLongClickListener(this);
        rv.setAdapter(audioAdapter);
        // The list was just created empty, so the loading view shows until the loader callback
        // fills it, or shows the no-data view for an empty result.
        if (list == null || list.size() == 0) {
            audioAdapter.setEmptyView(emptyView);
            audioAdapter.notifyDataSetChanged();
        } else {
            audioAdapter.setEmptyView(nullView);
            audioAdapter.notifyDataSetChanged();
        }
        FileLoadingUtil.loadingPhoneMusic(this, loadingListener);

    }

    /**
     * On a non-empty result the list is cleared and refilled in place rather than replaced. On a
     * null or empty result only the empty view changes, so any rows already shown stay.
     */
    private OnFileLoadingListener2 loadingListener = new OnFileLoadingListener2() {
        @Override
        public void onFileLoading2(List<FileImageBean> images) {
            if (images != null && images.size() != 0) {
                list.clear();
                list.addAll(images);
                audioAdapter.notifyDataSetChanged();
            } else {
                audioAdapter.setEmptyView(nullView);
            }
        }
    };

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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //创建一个uri路径
        List<FileImageBean> list = audioAdapter.getData();
        // The authority must match a FileProvider declared for this app, and getUriForFile throws
        // IllegalArgumentException for a path outside that provider's configured roots.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.booster.avivast.flashstudio", new File(list.get(position).filePath));
        // 创建Intent对象，并设置Intent的Action属性是ACTION_VIEW  打开URI数据类型的文件
        // 传入的uri就是我们创建的音频数据的路径。
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Every file is offered as audio/mp3 whatever its extension; the read-grant flag lets the
        // chosen app open the content URI.
        intent.setDataAndType(uri, "audio/mp3");
        intent.putExtra("withtabs", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Choose an application to open with:");
        // Checks the plain intent, not the chooser: if no app handles audio/mp3 content, a generic
        // music player intent is started instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooser);
        } else {
            startActivity(new Intent("android.intent.action.MUSIC_PLAYER"));
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除该音频？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String path = audioAdapter.getData().get(position).filePath;
                Long mediaID = audioAdapter.getData().get(position).mediaID;
                LogUtils.eTag("audio", Uri.parse(path));
                // mediaID is unboxed here, so it must be non-null; the URI targets the external
                // audio table by that id.
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaID);
                LogUtils.eTag("audio", uri);
                // Removing from the shared list, then notifying by position, keeps the adapter and
                // the data in step. The row goes only with the file.
                if (FileUtil.deleteMedia(FileAudioActivity.this, uri)) {
                    list.remove(position);
                    audioAdapter.notifyItemRemoved(position);
                }
            }
        });
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; it can't be used after this.
        mediaPlayer.release();
    }
}
