/*
 * Exposes the views of the activity_cpu_cooler layout as final fields and holds the
 * CpuCoolerActivity set as the layout's data variable. The static inflate and bind methods build
 * an instance from that layout resource through ViewDataBinding, using DataBindingUtil's default
 * component unless a component is passed. Subclasses pass in the found views and implement
 * setCpuCoolerActivity. Call that setter after inflating or binding so that the layout's
 * expressions can read the activity.
 */
package com.example.cleanup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.R;
import com.example.cleanup.ui.activity.CpuCoolerActivity;
import com.example.cleanup.view.CoolerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityCpuCoolerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The field is typed as the app's CoolerView, so the slot supplied by a subclass must hold that
   * class and not a plain View.
   */
  @NonNull
  public final CoolerView cooler;

  @NonNull
  public final LinearLayout lltResultContainer;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RelativeLayout rltCleanView;

  @NonNull
  public final RelativeLayout rltContainer;

  @NonNull
  public final NestedScrollView svCache;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Written only by setCpuCoolerActivity; until then it and the getter return null.
   */
  @Bindable
  protected CpuCoolerActivity mCpuCoolerActivity;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The view arguments
   * are stored as given, without null checks, so a subclass must pass views it has already found
   * in the inflated layout.
   */
  protected ActivityCpuCoolerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoolerView cooler,
      LinearLayout lltResultContainer, CoordinatorLayout mainContent, RelativeLayout rltCleanView,
      RelativeLayout rltContainer, NestedScrollView svCache, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.cooler = cooler;
    this.lltResultContainer = lltResultContainer;
    this.mainContent = mainContent;
    this.rltCleanView = rltCleanView;
    this.rltContainer = rltContainer;
    this.svCache = svCache;
    this.toolBar = toolBar;
  }

  /**
   * Implementations set the variable that the layout's bindings read; any view changes happen on a
   * later rebind, not during this call.
   */
  public abstract void setCpuCoolerActivity(@Nullable CpuCoolerActivity cpuCoolerActivity);

  @Nullable
  public CpuCoolerActivity getCpuCoolerActivity() {
    return mCpuCoolerActivity;
  }

  /**
   * Delegates with the default component; when attachToRoot is false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCpuCoolerBinding>inflateInternal(inflater, R.layout.activity_cpu_cooler, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCpuCoolerBinding>inflateInternal(inflater, R.layout.activity_cpu_cooler, null, false, component);
  }

  public static ActivityCpuCoolerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCpuCoolerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, so view must be the root of an inflated
    // activity_cpu_cooler layout.
    return (ActivityCpuCoolerBinding)bind(component, view, R.layout.activity_cpu_cooler);
  }
}
