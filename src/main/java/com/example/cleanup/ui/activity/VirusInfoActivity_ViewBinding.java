/*
 * Finds topBar, virusList and llAd under the given root view, casting each to its field type, and
 * stores them on VirusInfoActivity. The single-argument constructor uses the window's decor view
 * as that root. unbind nulls all three fields once and throws IllegalStateException on a second
 * call. No click listeners are wired, since VirusInfoActivity declares no @OnClick handlers.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;

public class VirusInfoActivity_ViewBinding implements Unbinder {
  private VirusInfoActivity target;

  public VirusInfoActivity_ViewBinding(VirusInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VirusInfoActivity_ViewBinding(VirusInfoActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", Toolbar.class);
    target.virusList = Utils.findRequiredViewAsType(source, R.id.virus_list, "field 'virusList'", RecyclerView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VirusInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a later unbind fail the null check above.
    this.target = null;

    target.topBar = null;
    target.virusList = null;
    target.llAd = null;
  }
}
