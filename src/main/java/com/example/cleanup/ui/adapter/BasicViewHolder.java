/*
 * Adds setters that return this holder, so the file adapters can keep chaining them in one
 * expression after the base setters. Each lookup goes through the typed getView, which casts to
 * whatever type the caller assigns the result to.
 */
package com.example.cleanup.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cleanup.view.CheckBoxImageView;

public class BasicViewHolder extends BaseViewHolder {
    public BasicViewHolder(View view) {
        super(view);
    }

    /**
     * value is parsed as HTML, so tags in it format the text; an id with no view is skipped.
     */
    public BasicViewHolder setHttpText(int viewId, String value) {
        TextView view = getView(viewId);

        if (view != null) {
            view.setText(Html.fromHtml(value));
        }

        return this;
    }

    /**
     * Overridden so that it returns this subtype, which keeps the extra setters reachable in a
     * chain.
     */
    @Override
    public BasicViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    /**
     * Unlike setHttpText, these methods do not check the lookup result, and a view of another
     * class makes the cast throw ClassCastException.
     */
    public BasicViewHolder setRecyclerViewAdapter(int viewId, RecyclerView.Adapter adapter) {
        RecyclerView view;

        view = getView(viewId);

        view.setAdapter(adapter);

        return this;
    }

    public BasicViewHolder setRecyclerViewLayoutManager(int viewId, RecyclerView.LayoutManager layoutManager) {
        ((RecyclerView) getView(viewId)).setLayoutManager(layoutManager);
        return this;
    }

    public BasicViewHolder setImageChecked(int viewId, boolean checked) {
        CheckBoxImageView imageView;
        imageView = getView(viewId);
        imageView.setChecked(checked);
        return this;
    }

    public ImageView getImageView(int imageViewId) {
        return getView(imageViewId);
    }
}
