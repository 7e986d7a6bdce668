/*
 * Binds FileOtherActivity's four @BindView fields to their views by id and clears them again. Each
 * lookup fails, naming the quoted field, if its view is missing or has another type. unbind nulls
 * every field and its own target, so calling it twice throws IllegalStateException.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;
import com.hjq.bar.TitleBar;

public class FileOtherActivity_ViewBinding implements Unbinder {
  private FileOtherActivity target;

  public FileOtherActivity_ViewBinding(FileOtherActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FileOtherActivity_ViewBinding(FileOtherActivity target, View source) {
    this.target = target;

    target.loginTitlebar = Utils.findRequiredViewAsType(source, R.id.login_titlebar, "field 'loginTitlebar'", TitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fileInfoText = Utils.findRequiredViewAsType(source, R.id.fileInfoText, "field 'fileInfoText'", TextView.class);
    target.fileAffirmBtn = Utils.findRequiredViewAsType(source, R.id.fileAffirmBtn, "field 'fileAffirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    FileOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitlebar = null;
    target.rv = null;
    target.fileInfoText = null;
    target.fileAffirmBtn = null;
  }
}
