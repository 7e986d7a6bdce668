/*
 * Fills CleanGarbageActivity's @BindView fields from a view tree and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * searches any given root view.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;
import com.example.cleanup.view.CleanProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CleanGarbageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private CleanGarbageActivity target;

  @UiThread
  public CleanGarbageActivity_ViewBinding(CleanGarbageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanGarbageActivity_ViewBinding(CleanGarbageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.cleanProgressView = Utils.findRequiredViewAsType(source, R.id.clean_progress_view, "field 'cleanProgressView'", CleanProgressView.class);
    target.rltCleanView = Utils.findRequiredViewAsType(source, R.id.rlt_clean_view, "field 'rltCleanView'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.lltTypeContainer = Utils.findRequiredViewAsType(source, R.id.llt_type_container, "field 'lltTypeContainer'", LinearLayout.class);
    target.lltResulContainer = Utils.findRequiredViewAsType(source, R.id.llt_resul_container, "field 'lltResulContainer'", LinearLayout.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.svCache = Utils.findRequiredViewAsType(source, R.id.sv_cache, "field 'svCache'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanGarbageActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.cleanProgressView = null;
    target.rltCleanView = null;
    target.toolBar = null;
    target.collapsingToolbar = null;
    target.lltTypeContainer = null;
    target.lltResulContainer = null;
    target.clean = null;
    target.appBar = null;
    target.svCache = null;
  }
}
