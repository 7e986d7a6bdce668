/*
 * Wires a FileVideoActivity to its layout: the constructor looks up four required views under a
 * source view and stores them in the activity's fields, and unbind later clears those fields and
 * this object's own reference to the activity.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;
import com.hjq.bar.TitleBar;

public class FileVideoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private FileVideoActivity target;

    @UiThread
    public FileVideoActivity_ViewBinding(FileVideoActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileVideoActivity_ViewBinding(FileVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception quoting the description string if the id is missing or
        // the view has another type.
        target.loginTitlebar = Utils.findRequiredViewAsType(source, R.id.login_titlebar, "field 'loginTitlebar'", TitleBar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fileInfoText = Utils.findRequiredViewAsType(source, R.id.fileInfoText, "field 'fileInfoText'", TextView.class);
        target.fileAffirmBtn = Utils.findRequiredViewAsType(source, R.id.fileAffirmBtn, "field 'fileAffirmBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        FileVideoActivity target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginTitlebar = null;
        target.rv = null;
        target.fileInfoText = null;
        target.fileAffirmBtn = null;
    }
}
