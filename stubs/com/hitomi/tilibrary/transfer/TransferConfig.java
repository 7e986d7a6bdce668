/*
 * Builder gathers the image paths, loader and start index, and create passes them into a
 * TransferConfig whose package-private fields only this package can read.
 */
package com.hitomi.tilibrary.transfer;

import android.view.View;

import com.hitomi.tilibrary.utils.GlideImageLoader;

import java.util.List;

/**
 * Stand-in for Transferee's configuration (see Transferee): the images, their loader and the one
 * to show first.
 */
public class TransferConfig {
    final List<String> listData;
    final GlideImageLoader imageLoader;
    final int nowThumbnailIndex;

    private TransferConfig(Builder builder) {
        listData = builder.listData;
        imageLoader = builder.imageLoader;
        nowThumbnailIndex = builder.nowThumbnailIndex;
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private List<String> listData;
        private GlideImageLoader imageLoader;
        private int nowThumbnailIndex;

        public Builder setListData(List<String> listData) {
            this.listData = listData;
            return this;
        }

        public Builder setImageLoader(GlideImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * The viewer shows no page indicator; the stand-in has none to set.
         */
        public Builder setIndexIndicator(View indexIndicator) {
            return this;
        }

        public Builder setNowThumbnailIndex(int nowThumbnailIndex) {
            this.nowThumbnailIndex = nowThumbnailIndex;
            return this;
        }

        public TransferConfig create() {
            return new TransferConfig(this);
        }
    }
}
