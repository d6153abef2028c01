// Stand-in for the bundled image loader's configuration: wraps universal-image-loader's.
package com.ralrazo.scenelib.thirdparty.a.b;

import com.ralrazo.scenelib.thirdparty.a.a.a.a.b;

public class ImageLoaderConfiguration {
    static b discCache;
    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration config;

    ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration config, b disc) {
        this.config = config;
        if (disc != null) {
            discCache = disc;
        }
    }
}
