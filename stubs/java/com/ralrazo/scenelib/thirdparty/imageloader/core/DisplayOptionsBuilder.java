// Stand-in for the bundled image loader's options builder under its renamed spelling.
package com.ralrazo.scenelib.thirdparty.imageloader.core;

import android.graphics.Bitmap;

public class DisplayOptionsBuilder {
    final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
            new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

    public DisplayOptionsBuilder showImageOnLoading(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    public DisplayOptionsBuilder setLoadingResource(int resId) {
        return showImageOnLoading(resId);
    }

    public DisplayOptionsBuilder showImageForEmptyUri(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    public DisplayOptionsBuilder setEmptyResource(int resId) {
        return showImageForEmptyUri(resId);
    }

    public DisplayOptionsBuilder showImageOnFail(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    public DisplayOptionsBuilder setFailResource(int resId) {
        return showImageOnFail(resId);
    }

    public DisplayOptionsBuilder cacheInMemory() {
        builder.cacheInMemory(true);
        return this;
    }

    public DisplayOptionsBuilder cacheOnDisc() {
        builder.cacheOnDisk(true);
        return this;
    }

    public DisplayOptionsBuilder cacheOnDisk() {
        return cacheOnDisc();
    }

    public DisplayOptionsBuilder bitmapConfig(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public DisplayOptionsBuilder setBitmapConfig(Bitmap.Config config) {
        return bitmapConfig(config);
    }

    public DisplayImageOptions build() {
        return new DisplayImageOptions(builder.build());
    }
}
