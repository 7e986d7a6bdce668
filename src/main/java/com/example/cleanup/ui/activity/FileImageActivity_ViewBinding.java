/*
 * Binds FileImageActivity's four @BindView fields to their views by id and clears them again.
 * findRequiredViewAsType fails with the quoted field description if a view is missing or of
 * another type. unbind nulls the fields and its own target, so a second call throws
 * IllegalStateException.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;
import com.hjq.bar.TitleBar;

public class FileImageActivity_ViewBinding implements Unbinder {
  private FileImageActivity target;

  public FileImageActivity_ViewBinding(FileImageActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FileImageActivity_ViewBinding(FileImageActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fileInfoText = Utils.findRequiredViewAsType(source, R.id.fileInfoText, "field 'fileInfoText'", TextView.class);
    target.fileAffirmBtn = Utils.findRequiredViewAsType(source, R.id.fileAffirmBtn, "field 'fileAffirmBtn'", TextView.class);
    target.loginTitlebar = Utils.findRequiredViewAsType(source, R.id.login_titlebar, "field 'loginTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    FileImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.fileInfoText = null;
    target.fileAffirmBtn = null;
    target.loginTitlebar = null;
  }
}
