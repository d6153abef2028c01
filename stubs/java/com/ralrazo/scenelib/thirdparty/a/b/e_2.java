// Stand-in for the bundled image loader's obfuscated options builder: a/b/c(int) loading, empty and
// fail images, a() memory cache, b() disc cache, a(Config), a(scale type), a(displayer), c() build.
package com.ralrazo.scenelib.thirdparty.a.b;

import android.graphics.Bitmap;

import com.ralrazo.scenelib.thirdparty.a.b.a.ImageScaleType;
import com.ralrazo.scenelib.thirdparty.a.b.a.e;

public class e_2 {
    final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
            new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

    public e_2 a(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    public e_2 b(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    public e_2 c(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    public e_2 a() {
        builder.cacheInMemory(true);
        return this;
    }

    public e_2 b() {
        builder.cacheOnDisk(true);
        return this;
    }

    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public e_2 a(e type) {
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(type.name()));
        return this;
    }

    public e_2 a(ImageScaleType type) {
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(type.name()));
        return this;
    }

    public e_2 a(com.ralrazo.scenelib.thirdparty.a.b.c.c displayer) {
        builder.displayer(displayer);
        return this;
    }

    public d_2 c() {
        return new d_2(builder.build());
    }
}
