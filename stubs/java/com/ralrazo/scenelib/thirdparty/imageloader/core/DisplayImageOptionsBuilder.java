// Stand-in for the bundled image loader's options builder under its renamed spelling.
package com.ralrazo.scenelib.thirdparty.imageloader.core;

import android.graphics.Bitmap;

public class DisplayImageOptionsBuilder extends DisplayOptionsBuilder {
    @Override
    public DisplayImageOptionsBuilder showImageOnLoading(int resId) {
        super.showImageOnLoading(resId);
        return this;
    }

    @Override
    public DisplayImageOptionsBuilder showImageForEmptyUri(int resId) {
        super.showImageForEmptyUri(resId);
        return this;
    }

    @Override
    public DisplayImageOptionsBuilder showImageOnFail(int resId) {
        super.showImageOnFail(resId);
        return this;
    }

    @Override
    public DisplayImageOptionsBuilder cacheInMemory() {
        super.cacheInMemory();
        return this;
    }

    @Override
    public DisplayImageOptionsBuilder cacheOnDisc() {
        super.cacheOnDisc();
        return this;
    }

    @Override
    public DisplayImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
        super.bitmapConfig(config);
        return this;
    }
}
