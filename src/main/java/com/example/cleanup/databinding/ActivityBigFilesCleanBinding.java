/*
 * Exposes the views of the activity_big_files_clean layout as final fields and holds the
 * BigFilesCleanActivity that serves as the layout's data variable. The static inflate and bind
 * methods create an instance from that layout resource through ViewDataBinding, using
 * DataBindingUtil's default component unless one is given. ActivityBigFilesCleanBindingImpl fills
 * in the views and applies the variable. Call setBigFilesCleanActivity after inflating so that the
 * clean view is wired to the activity on the next rebind.
 */
package com.example.cleanup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.R;
import com.example.cleanup.ui.activity.BigFilesCleanActivity;
import com.example.cleanup.view.CleanProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityBigFilesCleanBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The only view tied to the bound activity: the subclass sets its click listener so that clicks
   * reach the activity's cleans method.
   */
  @NonNull
  public final TextView clean;

  @NonNull
  public final CleanProgressView cleanProgressView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout lltBigFiles;

  @NonNull
  public final LinearLayout lltResulContainer;

  /**
   * Not the layout root: the subclass reads it from slot 2, inside a RelativeLayout that sits at
   * slot 0.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView svCache;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Assigned only by setBigFilesCleanActivity; until then it and the getter return null.
   */
  @Bindable
  protected BigFilesCleanActivity mBigFilesCleanActivity;

  /**
   * The subclass passes 0 for _localFieldCount because it watches no observable fields. The views
   * are stored without null checks, so they must already have been found in the inflated layout.
   */
  protected ActivityBigFilesCleanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, TextView clean, CleanProgressView cleanProgressView,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout lltBigFiles,
      LinearLayout lltResulContainer, CoordinatorLayout mainContent, NestedScrollView svCache,
      Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clean = clean;
    this.cleanProgressView = cleanProgressView;
    this.collapsingToolbar = collapsingToolbar;
    this.lltBigFiles = lltBigFiles;
    this.lltResulContainer = lltResulContainer;
    this.mainContent = mainContent;
    this.svCache = svCache;
    this.toolBar = toolBar;
  }

  /**
   * The implementation records the activity and requests a rebind; the click listener is applied
   * later in executeBindings.
   */
  public abstract void setBigFilesCleanActivity(
      @Nullable BigFilesCleanActivity bigFilesCleanActivity);

  @Nullable
  public BigFilesCleanActivity getBigFilesCleanActivity() {
    return mBigFilesCleanActivity;
  }

  /**
   * Delegates with the default component; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityBigFilesCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigFilesCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBigFilesCleanBinding>inflateInternal(inflater, R.layout.activity_big_files_clean, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as passing a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityBigFilesCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigFilesCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBigFilesCleanBinding>inflateInternal(inflater, R.layout.activity_big_files_clean, null, false, component);
  }

  public static ActivityBigFilesCleanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBigFilesCleanBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, so view must be the root of an inflated
    // activity_big_files_clean layout.
    return (ActivityBigFilesCleanBinding)bind(component, view, R.layout.activity_big_files_clean);
  }
}
