/*
 * An abstract base that fixes the public view fields of the phone boost layout and the bindable
 * activity slot. A subclass passes the views it found up through the constructor and implements
 * setPhoneBoostActivity.
 */
package com.example.cleanup.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.ui.activity.PhoneBoostActivity;
import com.example.cleanup.view.MemoryCleanView;

/**
 * Binding for the phone boost screen: the views with an id in activity_phone_boost and the bound
 * activity.
 */
public abstract class ActivityPhoneBoostBinding extends ViewDataBinding {
  /**
   * These fields are final and set once in the constructor, so they always point at the views of
   * the one inflated layout.
   */
  @NonNull
  public final MemoryCleanView cleanMemory;

  @NonNull
  public final TextView cleanResult;

  @NonNull
  public final RelativeLayout memClean;

  @NonNull
  public final LinearLayout memContainer;

  @NonNull
  public final Toolbar topBar;

  @Bindable
  protected PhoneBoostActivity mPhoneBoostActivity;

  protected ActivityPhoneBoostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MemoryCleanView cleanMemory, TextView cleanResult, RelativeLayout memClean,
      LinearLayout memContainer, Toolbar topBar) {
    // _localFieldCount is the number of observable fields that the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanMemory = cleanMemory;
    this.cleanResult = cleanResult;
    this.memClean = memClean;
    this.memContainer = memContainer;
    this.topBar = topBar;
  }

  public abstract void setPhoneBoostActivity(@Nullable PhoneBoostActivity phoneBoostActivity);
}
