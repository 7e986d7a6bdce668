/*
 * Shows the device's images in a four-column grid and lets the user view, check or delete them.
 * initData builds the adapter over list with a loading placeholder, starts
 * FileLoadingUtil.loadingPhoneImage and registers a callback that refills list and rebuilds
 * pathList, the matching list of paths. A tap opens the Transferee viewer over pathList at the
 * tapped index, and a long press confirms, then deletes the MediaStore row and drops the entry
 * from both lists. A tap on the check view toggles isChecked. transferee is created in initView
 * and destroyed in onDestroy, so viewer calls rely on initView having run first.
 */
package com.example.cleanup.ui.activity;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cleanup.R;
import com.example.cleanup.base.BaseActivity;
import com.example.cleanup.bean.FileBean;
import com.example.cleanup.bean.FileImageBean;
import com.example.cleanup.listener.OnFileLoadingListener2;
import com.example.cleanup.ui.adapter.FileImageAdapter;
import com.example.cleanup.util.FileLoadingUtil;
import com.example.cleanup.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.utils.GlideImageLoader;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

    /**
     * The activity is its own title-bar listener and the adapter's click, child-click and
     * long-click listener, so every user action on this screen lands in one of the methods below.
     */
    public class FileImageActivity extends BaseActivity implements OnTitleBarListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fileInfoText)
    TextView fileInfoText;
    @BindView(R.id.fileAffirmBtn)
    TextView fileAffirmBtn;
    @BindView(R.id.login_titlebar)
    TitleBar loginTitlebar;

    private FileImageAdapter adapters;
    /**
     * Rows shown by the grid. Only the load callback (clear then addAll) and the delete handler
     * change it, in place, and it is never reassigned. The delete handler reads a row through
     * adapters.getData() and removes the same index here, which only lines up while both hold the
     * same rows.
     */
    private List<FileImageBean> list = new ArrayList<>();

    /**
     * emptyView is the loading placeholder shown until the first result; nullView is the no-data
     * placeholder swapped in when a load returns null or nothing.
     */
    private View nullView,emptyView;
    FileLoadingUtil fileLoadingUtil =new FileLoadingUtil();

    /**
     * Full-screen image viewer: created in initView, fed in onItemClick, released in onDestroy.
     */
    protected Transferee transferee;
    /**
     * File paths in the same order as list; the viewer indexes into this, not into list.
     */
    List<String> pathList=new ArrayList<>();



    @Override
    protected void initView(Bundle savedInstanceState) {


            ImmersionBar.with(this)
                .titleBar(loginTitlebar, true)
                .statusBarColor(R.color.colorRoyalGreen)
                    .statusBarDarkFont(false)
                .init();
        loginTitlebar.setOnTitleBarListener(this);


        // Must run before any tap reaches onItemClick, which calls apply on this instance.
        transferee = Transferee.init(this);

    }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_file_image;
        }

        @Override
        protected void initData() {

             // Four columns, so positions 0 to 3 fill the first row and position 5 is the second
             // cell of the second row.
             rv.setLayoutManager(new GridLayoutManager(this,4));
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_file_loading, null);
            nullView = LayoutInflater.from(this).inflate(R.layout.layout_file_null_data, null);


            //图片Adapter
            adapters = new FileImageAdapter(this,R.layout.item_pick_picture_detail2, list);
            adapters.setOnItemClickListener(this);
            adapters.setOnItemChildClickListener(this);
            adapters.setOnItemLongClickListener(this);
            rv.setAdapter(adapters);

            // While the list is empty the loading view shows. The load callback below switches to
            // nullView if a result comes back empty.
            if (list == null || list.size() == 0) {
                adapters.setEmptyView(emptyView);
                adapters.notifyDataSetChanged();
            } else {
                adapters.setEmptyView(nullView);
                adapters.notifyDataSetChanged();
            }

            FileLoadingUtil.loadingPhoneImage(this);
            fileLoadingUtil.setOnFileLoadingListener2(new OnFileLoadingListener2() {
                @Override
                public void onFileLoading2(List<FileImageBean> list1) {

                    // Only a non-empty result replaces the rows. A null or empty one keeps the
                    // current rows and just sets the no-data view, so an empty result after 5 rows
                    // still shows all 5.
                    if (list1 != null && list1.size() != 0) {
                        // clear then addAll keeps the same list object the adapter was built on.
                        list.clear();
                        list.addAll(list1);
                        adapters.notifyDataSetChanged();
                    }
                    else {

                        adapters.setEmptyView(nullView);
                    }
                    // Clearing pathList before refilling keeps it the same size and order as list, so
                    // viewer index N is grid item N.
                    if (pathList.size()>0){
                        pathList.clear();
                    }
                    // Rebuilt from list, not list1, so the paths still match when the result was
                    // empty and list kept its old rows.
                    for (FileImageBean fileImageBean : list){
                        pathList.add(fileImageBean.filePath);
                    }
                }
            });
            // A zero change duration makes notifyItemChanged, used when a check toggles, redraw
            // the cell at once rather than cross-fading.
            rv.getItemAnimator().setChangeDuration(0);

        }

        @Override
        public void onLeftClick(View v) {

            // The back arrow in the title bar closes the screen.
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

            // setNowThumbnailIndex(position) only opens the tapped image if pathList matches the
            // adapter order.
            transferee.apply(TransferConfig.build()
                    .setListData(pathList)  // 数据源
                    .setImageLoader(GlideImageLoader.with(getApplicationContext())) //设置加载引擎


                    .setIndexIndicator(null)                 // indicator样式
                    .setNowThumbnailIndex(position)
                    .create())
                    .show();


        }

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {


            // Returning true at the end reports the long press as handled.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否删除该图片？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // position is fixed when the dialog is built. The MediaStore row is deleted by
                    // mediaID, which must be non-null because withAppendedId takes a primitive
                    // long. The row is then removed from list and pathList with a removal animation.
                    Long mediaID = adapters.getData().get(position).mediaID;
                    LogUtils.eTag("zjl",mediaID);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,mediaID);
                    LogUtils.eTag("zjl",uri);
                    // the row goes only with the file
                    if (FileUtil.deleteMedia(FileImageActivity.this, uri)) {
                        // Removing index 2 from 5 rows shifts rows 3 and 4 down to 2 and 3. Both
                        // lists must drop the same index, or later taps would open the viewer on
                        // the wrong image.
                        list.remove(position);
                        pathList.remove(position);
                        adapters.notifyItemRemoved(position);
                    }
                }
            });
            builder.create().show();
            return true;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int viewId = view.getId();
            FileBean listData = (FileBean) adapter.getItem(position);
            // The checked state is stored on the row object, so it survives rebinding;
            // notifyItemChanged redraws just that cell with the new state.
            if (viewId == R.id.file_check) {
                listData.isChecked = !listData.isChecked;
                Log.e("zjl",""+listData.isChecked);
                if (listData.isChecked){

                    ToastUtils.showShort("选中了");
                }else {

                    ToastUtils.showShort("没选中");
                }
                adapter.notifyItemChanged(position);
            }

        }

        @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the viewer created by Transferee.init in initView.
        transferee.destroy();
    }
}
