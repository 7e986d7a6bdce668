/*
 * Fills ResultActivity's seven annotated view fields from a root view, and clears them again in
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is absent
 * or the view is not of the requested class. So a layout change that drops or retypes one of these
 * views fails when binding, instead of leaving a null field.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ResultActivity_ViewBinding implements Unbinder {
    private ResultActivity target;

    public ResultActivity_ViewBinding(ResultActivity target) {
        // The window's decor view is used as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ResultActivity_ViewBinding(ResultActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when a view is missing or of the
        // wrong type.
        target.lltHeadContainer = Utils.findRequiredViewAsType(source, R.id.llt_head_container, "field 'lltHeadContainer'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.lltContentContainer = Utils.findRequiredViewAsType(source, R.id.llt_content_container, "field 'lltContentContainer'", LinearLayout.class);
        target.svCache = Utils.findRequiredViewAsType(source, R.id.sv_cache, "field 'svCache'", NestedScrollView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        ResultActivity target = this.target;
        // The target reference is cleared before the fields, so a second unbind call throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views once binding ends.
        target.lltHeadContainer = null;
        target.toolBar = null;
        target.collapsingToolbar = null;
        target.appBar = null;
        target.lltContentContainer = null;
        target.svCache = null;
        target.mainContent = null;
    }
}
