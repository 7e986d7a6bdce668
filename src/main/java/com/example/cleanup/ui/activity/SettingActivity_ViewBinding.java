/*
 * Binds SettingActivity's views from a root view. For each id it finds the view, casts it to the
 * field's type and stores it on the activity. For the five clickable ids it also installs a
 * debouncing listener that forwards to SettingActivity.onClick. Those five views are kept in this
 * object's own fields so that unbind can still detach their listeners after the activity's fields
 * are nulled. Build one per view hierarchy and call unbind at most once.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cleanup.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as cleared and makes a second unbind
   * throw.
   */
  private SettingActivity target;

  /**
   * Private copies of the clickable views, needed because unbind clears the activity's fields
   * before it detaches listeners.
   */
  private View settBackView;

  private View viewRestoreView;

  private View viewAboutView;

  private View viewFeedbackView;

  private View viewPrivacyView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a layout missing settBack fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.settBack, "field 'settBack' and method 'onClick'");
    // castView throws if the found view is not a TextView; the description string names the field
    // in that error.
    target.settBack = Utils.castView(view, R.id.settBack, "field 'settBack'", TextView.class);
    settBackView = view;
    // The debouncing listener drops a second click that arrives before it re-enables, so a quick
    // double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener: a single call finds the view and casts it to its field type.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.view_restore, "field 'viewRestore' and method 'onClick'");
    target.viewRestore = Utils.castView(view, R.id.view_restore, "field 'viewRestore'", RelativeLayout.class);
    viewRestoreView = view;
    // Same pattern as settBack. Each anonymous listener captures target, which is why unbind must
    // detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about, "field 'viewAbout' and method 'onClick'");
    target.viewAbout = Utils.castView(view, R.id.view_about, "field 'viewAbout'", RelativeLayout.class);
    viewAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_feedback, "field 'viewFeedback' and method 'onClick'");
    target.viewFeedback = Utils.castView(view, R.id.view_feedback, "field 'viewFeedback'", RelativeLayout.class);
    viewFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_privacy, "field 'viewPrivacy' and method 'onClick'");
    target.viewPrivacy = Utils.castView(view, R.id.view_privacy, "field 'viewPrivacy'", RelativeLayout.class);
    viewPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llAd gets no listener; SettingActivity only hands it to the banner code.
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reads target into a local and checks it before clearing, so a repeated unbind throws instead
    // of hitting the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settBack = null;
    target.tv2 = null;
    target.toolbar = null;
    target.viewRestore = null;
    target.viewAbout = null;
    target.viewFeedback = null;
    target.viewPrivacy = null;
    target.llAd = null;

    // Removing listeners drops the views' references to the anonymous classes that hold the
    // activity, so the views no longer keep it reachable.
    settBackView.setOnClickListener(null);
    settBackView = null;
    viewRestoreView.setOnClickListener(null);
    viewRestoreView = null;
    viewAboutView.setOnClickListener(null);
    viewAboutView = null;
    viewFeedbackView.setOnClickListener(null);
    viewFeedbackView = null;
    viewPrivacyView.setOnClickListener(null);
    viewPrivacyView = null;
  }
}
