// Stand-in for the bundled image loader's display options and their builder under the real names
// (the builder also answers to the obfuscated a/b/c(int), a(), b()).
package com.ralrazo.scenelib.thirdparty.universalimageloader.core;

import android.graphics.Bitmap;

public class DisplayImageOptions extends com.ralrazo.scenelib.thirdparty.imageloader.core.DisplayImageOptions {
    public DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        super(options);
    }

    public static class Builder {
        final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

        public Builder showStubImage(int resId) {
            builder.showImageOnLoading(resId);
            return this;
        }

        public Builder a(int resId) {
            return showStubImage(resId);
        }

        public Builder showImageForEmptyUri(int resId) {
            builder.showImageForEmptyUri(resId);
            return this;
        }

        public Builder b(int resId) {
            return showImageForEmptyUri(resId);
        }

        public Builder showImageOnFail(int resId) {
            builder.showImageOnFail(resId);
            return this;
        }

        public Builder c(int resId) {
            return showImageOnFail(resId);
        }

        public Builder cacheInMemory() {
            builder.cacheInMemory(true);
            return this;
        }

        public Builder a() {
            return cacheInMemory();
        }

        public Builder cacheOnDisc() {
            builder.cacheOnDisk(true);
            return this;
        }

        public Builder b() {
            return cacheOnDisc();
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(builder.build());
        }
    }
}
