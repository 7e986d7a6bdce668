/*
 * Butter Knife binding for FileAudioActivity: the constructor finds four required views by id
 * under the window's decor view and stores them in the activity's fields, and unbind clears those
 * fields. findRequiredViewAsType throws if a view is missing or is of another type.
 */
package com.example.cleanup.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanup.R;
import com.hjq.bar.TitleBar;

public class FileAudioActivity_ViewBinding implements Unbinder {
    private FileAudioActivity target;

    public FileAudioActivity_ViewBinding(FileAudioActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FileAudioActivity_ViewBinding(FileAudioActivity target, View source) {
        this.target = target;
        target.loginTitlebar = Utils.findRequiredViewAsType(source, R.id.login_titlebar, "field 'loginTitlebar'", TitleBar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fileInfoText = Utils.findRequiredViewAsType(source, R.id.fileInfoText, "field 'fileInfoText'", TextView.class);
        target.fileAffirmBtn = Utils.findRequiredViewAsType(source, R.id.fileAffirmBtn, "field 'fileAffirmBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        FileAudioActivity target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginTitlebar = null;
        target.rv = null;
        target.fileInfoText = null;
        target.fileAffirmBtn = null;
    }
}
