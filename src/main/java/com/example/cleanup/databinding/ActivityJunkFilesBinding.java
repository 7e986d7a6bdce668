/*
 * Holds typed references to the junk files screen's views and the activity set as its binding
 * variable, and offers static factories that create a binding. Each inflate overload ends in
 * inflateInternal with the activity_junk_files layout, and each bind overload ends in
 * ViewDataBinding's bind with that layout. The overloads without a component pass
 * DataBindingUtil's default component. Subclasses supply setJunkFilesActivity, which writes
 * mJunkFilesActivity.
 */
package com.example.cleanup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.example.cleanup.ui.activity.JunkFilesActivity;
import com.example.cleanup.view.CleanProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityJunkFilesBinding extends ViewDataBinding {
  /**
   * Every view field is final and is set exactly once by the constructor, so the references stay
   * fixed for the binding's lifetime.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView clean;

  @NonNull
  public final CleanProgressView cleanProgressView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout lltResulContainer;

  @NonNull
  public final LinearLayout lltTypeContainer;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RelativeLayout rltCleanView;

  @NonNull
  public final NestedScrollView svCache;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Marked Bindable so property notifications can name it; the subclass setter writes it and
   * getJunkFilesActivity reads it back.
   */
  @Bindable
  protected JunkFilesActivity mJunkFilesActivity;

  protected ActivityJunkFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView clean, CleanProgressView cleanProgressView,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout lltResulContainer,
      LinearLayout lltTypeContainer, CoordinatorLayout mainContent, RelativeLayout rltCleanView,
      NestedScrollView svCache, Toolbar toolBar) {
    // The local field count is handed straight to ViewDataBinding; the view arguments arrive
    // already cast by the subclass, in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clean = clean;
    this.cleanProgressView = cleanProgressView;
    this.collapsingToolbar = collapsingToolbar;
    this.lltResulContainer = lltResulContainer;
    this.lltTypeContainer = lltTypeContainer;
    this.mainContent = mainContent;
    this.rltCleanView = rltCleanView;
    this.svCache = svCache;
    this.toolBar = toolBar;
  }

  /**
   * The shown implementation stores the activity, sets dirty flag 0x1 and requests a rebind, so
   * the click listener on clean is rebuilt.
   */
  public abstract void setJunkFilesActivity(@Nullable JunkFilesActivity junkFilesActivity);

  @Nullable
  public JunkFilesActivity getJunkFilesActivity() {
    return mJunkFilesActivity;
  }

  @NonNull
  public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also receives the inflated
    // tree as a child.
    return ViewDataBinding.<ActivityJunkFilesBinding>inflateInternal(inflater, R.layout.activity_junk_files, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false inflates a detached tree; the caller must attach the returned
    // binding's root view itself.
    return ViewDataBinding.<ActivityJunkFilesBinding>inflateInternal(inflater, R.layout.activity_junk_files, null, false, component);
  }

  @NonNull
  public static ActivityJunkFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJunkFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the activity_junk_files layout id, and its result is cast to this
    // type.
    return (ActivityJunkFilesBinding)bind(component, view, R.layout.activity_junk_files);
  }
}
