package com.hitomi.tilibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for Transferee's Glide loader (see Transferee): loads an image path into a view.
 */
public class GlideImageLoader {
    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    public void load(String path, ImageView view) {
        Glide.with(context).load(path).into(view);
    }
}
