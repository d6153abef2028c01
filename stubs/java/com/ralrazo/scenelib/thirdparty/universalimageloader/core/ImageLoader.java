// Stand-in for the bundled image loader under its real names: the same loader as
// thirdparty.a.b.ImageLoader, which hands on to universal-image-loader 1.9.5.
package com.ralrazo.scenelib.thirdparty.universalimageloader.core;

import com.ralrazo.scenelib.thirdparty.a.b.f;

public class ImageLoader extends com.ralrazo.scenelib.thirdparty.imageloader.core.ImageLoader {
    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return f.a();
    }
}
