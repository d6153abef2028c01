// Stand-in for the bundled image loader under its renamed spelling (imageloader.core): the same
// loader as thirdparty.a.b.ImageLoader, which hands on to universal-image-loader 1.9.5.
package com.ralrazo.scenelib.thirdparty.imageloader.core;

import android.view.View;

import com.ralrazo.scenelib.thirdparty.a.b.f;

public class ImageLoader extends com.ralrazo.scenelib.thirdparty.a.b.ImageLoader {
    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return f.a();
    }

    public void displayImage(String uri, View view, ImageLoadingListener listener) {
        displayImage(uri, view, null, listener);
    }
}
