/*
 * Connects a HomeActivity to its layout. The two-argument constructor resolves sixteen required
 * views under a source view and stores them in the activity's fields. Twelve of them also get a
 * click listener that forwards to HomeActivity.onClick. Each clickable view is kept in one of this
 * class's own fields so that unbind can detach its listener later. unbind may run only once after
 * construction: it nulls the activity's view fields, removes the listeners and drops every
 * reference this object holds.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cleanup.R;
import com.google.android.material.appbar.AppBarLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
     */
    private HomeActivity target;

    /**
     * References to the twelve clickable views, kept only so unbind can remove their listeners;
     * each field pairs with one view id in the constructor.
     */
    private View view7f080227;
    private View view7f080228;
    private View view7f080125;
    private View view7f080133;
    private View view7f080135;
    private View view7f080137;
    private View view7f080134;
    private View view7f080132;
    private View view7f0800d7;
    private View view7f0800de;
    private View view7f0800d9;
    private View view7f0800dd;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // runs or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. findRequiredView fetches it untyped, castView checks its
        // type, and the same object is then saved and given a listener.
        View view;
        target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
        // A missing id or a wrong view type raises an exception quoting the description string, so
        // the layout must contain every one of these ids.
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        view7f080227 = view;
        // DebouncingOnClickListener passes clicks to doClick, which hands the clicked view to
        // onClick, and HomeActivity.onClick picks the action from that view's id. target is final
        // so these anonymous listeners can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        view7f080228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // toolbar, appbar, layHeader and ivHeadBesom only have their fields set; they get no
        // listener and therefore no saved view reference.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
        target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
        view7f080125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivHeadBesom = Utils.findRequiredViewAsType(source, R.id.ivHeadBesom, "field 'ivHeadBesom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linearCleanGarbage, "field 'linearCleanGarbage' and method 'onClick'");
        target.linearCleanGarbage = Utils.castView(view, R.id.linearCleanGarbage, "field 'linearCleanGarbage'", LinearLayout.class);
        view7f080133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearCpuCooler, "field 'linearCpuCooler' and method 'onClick'");
        target.linearCpuCooler = Utils.castView(view, R.id.linearCpuCooler, "field 'linearCpuCooler'", LinearLayout.class);
        view7f080135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearPhoneBoost, "field 'linearPhoneBoost' and method 'onClick'");
        target.linearPhoneBoost = Utils.castView(view, R.id.linearPhoneBoost, "field 'linearPhoneBoost'", LinearLayout.class);
        view7f080137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearCleanLargeFile, "field 'linearCleanLargeFile' and method 'onClick'");
        target.linearCleanLargeFile = Utils.castView(view, R.id.linearCleanLargeFile, "field 'linearCleanLargeFile'", LinearLayout.class);
        view7f080134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearBatterySaver, "field 'linearBatterySaver' and method 'onClick'");
        target.linearBatterySaver = Utils.castView(view, R.id.linearBatterySaver, "field 'linearBatterySaver'", LinearLayout.class);
        view7f080132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.file_image, "field 'fileImage' and method 'onClick'");
        target.fileImage = Utils.castView(view, R.id.file_image, "field 'fileImage'", LinearLayout.class);
        view7f0800d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.file_video, "field 'fileVideo' and method 'onClick'");
        target.fileVideo = Utils.castView(view, R.id.file_video, "field 'fileVideo'", LinearLayout.class);
        view7f0800de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.file_music, "field 'fileMusic' and method 'onClick'");
        target.fileMusic = Utils.castView(view, R.id.file_music, "field 'fileMusic'", LinearLayout.class);
        view7f0800d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.file_txt, "field 'fileTxt' and method 'onClick'");
        target.fileTxt = Utils.castView(view, R.id.file_txt, "field 'fileTxt'", LinearLayout.class);
        view7f0800dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears this.target first, so a repeated call throws IllegalStateException
        // before touching the activity again.
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, including those without listeners.
        target.layHeader = null;
        target.tv1 = null;
        target.tv2 = null;
        target.toolbar = null;
        target.appbar = null;
        target.ivHead = null;
        target.ivHeadBesom = null;
        target.linearCleanGarbage = null;
        target.linearCpuCooler = null;
        target.linearPhoneBoost = null;
        target.linearCleanLargeFile = null;
        target.linearBatterySaver = null;
        target.fileImage = null;
        target.fileVideo = null;
        target.fileMusic = null;
        target.fileTxt = null;

        // Each listener is removed before its saved reference is dropped. The anonymous listeners
        // capture the activity, so a view still holding one would keep the activity reachable.
        view7f080227.setOnClickListener(null);
        view7f080227 = null;
        view7f080228.setOnClickListener(null);
        view7f080228 = null;
        view7f080125.setOnClickListener(null);
        view7f080125 = null;
        view7f080133.setOnClickListener(null);
        view7f080133 = null;
        view7f080135.setOnClickListener(null);
        view7f080135 = null;
        view7f080137.setOnClickListener(null);
        view7f080137 = null;
        view7f080134.setOnClickListener(null);
        view7f080134 = null;
        view7f080132.setOnClickListener(null);
        view7f080132 = null;
        view7f0800d7.setOnClickListener(null);
        view7f0800d7 = null;
        view7f0800de.setOnClickListener(null);
        view7f0800de = null;
        view7f0800d9.setOnClickListener(null);
        view7f0800d9 = null;
        view7f0800dd.setOnClickListener(null);
        view7f0800dd = null;
    }
}
