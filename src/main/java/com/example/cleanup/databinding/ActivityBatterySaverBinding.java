/*
 * Exposes the views of the activity_battery_saver layout as final fields and holds the
 * BatterySaverActivity that serves as the layout's data variable. The static inflate and bind
 * methods build an instance from that layout resource through ViewDataBinding, using
 * DataBindingUtil's default component unless a component is passed in.
 * ActivityBatterySaverBindingImpl supplies the view references and applies the variable. Callers
 * inflate or bind first, then call setBatterySaverActivity so that the clean view gets its click
 * listener on the next rebind.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.R;
import com.example.cleanup.ui.activity.BatterySaverActivity;
import com.example.cleanup.view.BatteryView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityBatterySaverBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BatteryView batteryView;

  /**
   * The clean view is the only view whose state depends on the bound activity: the subclass sets
   * its click listener from mBatterySaverActivity.
   */
  @NonNull
  public final TextView clean;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ContentLoadingProgressBar cpbProgress;

  @NonNull
  public final LinearLayout lltProcessContainer;

  @NonNull
  public final LinearLayout lltProgress;

  /**
   * mainContent is the layout's root view; the subclass passes binding slot 0 here.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView saveCount;

  @NonNull
  public final NestedScrollView svCache;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * Written only by setBatterySaverActivity, so it and the getter stay null until that setter is
   * called.
   */
  @Bindable
  protected BatterySaverActivity mBatterySaverActivity;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the subclass
   * passes 0. The view arguments are stored without null checks, so the caller must pass views it
   * has already found in the inflated layout.
   */
  protected ActivityBatterySaverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BatteryView batteryView, TextView clean,
      CollapsingToolbarLayout collapsingToolbar, ContentLoadingProgressBar cpbProgress,
      LinearLayout lltProcessContainer, LinearLayout lltProgress, CoordinatorLayout mainContent,
      TextView saveCount, NestedScrollView svCache, Toolbar toolBar, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.batteryView = batteryView;
    this.clean = clean;
    this.collapsingToolbar = collapsingToolbar;
    this.cpbProgress = cpbProgress;
    this.lltProcessContainer = lltProcessContainer;
    this.lltProgress = lltProgress;
    this.mainContent = mainContent;
    this.saveCount = saveCount;
    this.svCache = svCache;
    this.toolBar = toolBar;
    this.tvProgress = tvProgress;
  }

  /**
   * The implementation stores the activity, marks it dirty and requests a rebind; views update
   * later in executeBindings, not during this call.
   */
  public abstract void setBatterySaverActivity(@Nullable BatterySaverActivity batterySaverActivity);

  @Nullable
  public BatterySaverActivity getBatterySaverActivity() {
    return mBatterySaverActivity;
  }

  /**
   * Delegates with the default binding component; when attachToRoot is false, root only supplies
   * layout parameters to the inflated view.
   */
  @NonNull
  public static ActivityBatterySaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatterySaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBatterySaverBinding>inflateInternal(inflater, R.layout.activity_battery_saver, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityBatterySaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatterySaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatterySaverBinding>inflateInternal(inflater, R.layout.activity_battery_saver, null, false, component);
  }

  public static ActivityBatterySaverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatterySaverBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view must be the root of an
    // inflated activity_battery_saver layout.
    return (ActivityBatterySaverBinding)bind(component, view, R.layout.activity_battery_saver);
  }
}
