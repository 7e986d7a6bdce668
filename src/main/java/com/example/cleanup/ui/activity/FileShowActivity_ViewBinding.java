/*
 * Binds FileShowActivity's toolbar, frame layout and two text views by id and clears them again.
 * findRequiredViewAsType fails with the quoted field description if a view is absent or of another
 * type. unbind nulls the fields and its own target, so a second call throws IllegalStateException.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;

public class FileShowActivity_ViewBinding implements Unbinder {
  private FileShowActivity target;

  public FileShowActivity_ViewBinding(FileShowActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FileShowActivity_ViewBinding(FileShowActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.framLayout = Utils.findRequiredViewAsType(source, R.id.fram_layout, "field 'framLayout'", FrameLayout.class);
    target.fileInfoText = Utils.findRequiredViewAsType(source, R.id.fileInfoText, "field 'fileInfoText'", TextView.class);
    target.fileAffirmBtn = Utils.findRequiredViewAsType(source, R.id.fileAffirmBtn, "field 'fileAffirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    FileShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.framLayout = null;
    target.fileInfoText = null;
    target.fileAffirmBtn = null;
  }
}
