/*
 * Looks up ten views in the source view by id, checks each against its expected type, and stores
 * it in AntivirusActivity's fields; unbind clears them again. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's content view is set. A
 * binding allows one unbind: the stored target is the marker, and a second call throws.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;
import com.example.cleanup.view.RadarScanView;
import com.example.cleanup.view.RandomTextView;
import com.example.cleanup.view.VirusScanView;

/**
 * Binds the views of AntivirusActivity by id. Each one is required, so a layout missing any of
 * them throws during binding.
 */
public class AntivirusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private AntivirusActivity target;

  public AntivirusActivity_ViewBinding(AntivirusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AntivirusActivity_ViewBinding(AntivirusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", Toolbar.class);
    target.scanPage = Utils.findRequiredViewAsType(source, R.id.scan_page, "field 'scanPage'", RelativeLayout.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", VirusScanView.class);
    target.virusList = Utils.findRequiredViewAsType(source, R.id.virus_list, "field 'virusList'", RecyclerView.class);
    target.safetyContainer = Utils.findRequiredViewAsType(source, R.id.safety_container, "field 'safetyContainer'", FrameLayout.class);
    target.lltVirus = Utils.findRequiredViewAsType(source, R.id.llt_virus, "field 'lltVirus'", LinearLayout.class);
    target.radarScan = Utils.findRequiredViewAsType(source, R.id.radar_scan, "field 'radarScan'", RadarScanView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.scanFile = Utils.findRequiredViewAsType(source, R.id.scan_file, "field 'scanFile'", TextView.class);
    target.randomTextView = Utils.findRequiredViewAsType(source, R.id.random_text_view, "field 'randomTextView'", RandomTextView.class);
  }

  @Override
  public void unbind() {
    AntivirusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // After this the activity holds no view references, and any later use of these fields throws
    // NullPointerException.
    target.topBar = null;
    target.scanPage = null;
    target.scan = null;
    target.virusList = null;
    target.safetyContainer = null;
    target.lltVirus = null;
    target.radarScan = null;
    target.scrollView = null;
    target.scanFile = null;
    target.randomTextView = null;
  }
}
