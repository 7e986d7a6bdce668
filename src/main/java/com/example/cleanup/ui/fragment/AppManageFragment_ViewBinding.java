/*
 * Connects AppManageFragment's five view fields to views inside an inflated layout and disconnects
 * them later. The constructor finds each view by id under source and casts it to the field's type.
 * unbind clears the fields and the stored target.
 */
package com.example.cleanup.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;

public class AppManageFragment_ViewBinding implements Unbinder {
  private AppManageFragment target;

  public AppManageFragment_ViewBinding(AppManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing under
    // source or the view has another type.
    target.appList = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'appList'", RecyclerView.class);
    target.uninstall = Utils.findRequiredViewAsType(source, R.id.uninstall, "field 'uninstall'", TextView.class);
    target.cpbProgress = Utils.findRequiredViewAsType(source, R.id.cpb_progress, "field 'cpbProgress'", ContentLoadingProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.lltProgress = Utils.findRequiredViewAsType(source, R.id.llt_progress, "field 'lltProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppManageFragment target = this.target;
    // The stored target is null after the first unbind, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appList = null;
    target.uninstall = null;
    target.cpbProgress = null;
    target.tvProgress = null;
    target.lltProgress = null;
  }
}
