/*
 * Connects ResultFragment's container and scroll-view fields to views under an inflated layout and
 * clears them later. findRequiredViewAsType fails when an id is missing or the view has another
 * type. unbind nulls both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.example.cleanup.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;

public class ResultFragment_ViewBinding implements Unbinder {
  private ResultFragment target;

  public ResultFragment_ViewBinding(ResultFragment target, View source) {
    this.target = target;

    target.lltContentContainer = Utils.findRequiredViewAsType(source, R.id.llt_content_container, "field 'lltContentContainer'", LinearLayout.class);
    target.svResult = Utils.findRequiredViewAsType(source, R.id.sv_result, "field 'svResult'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltContentContainer = null;
    target.svResult = null;
  }
}
