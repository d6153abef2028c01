// Stand-in for the bundled image loader's display options: wraps universal-image-loader's.
package com.ralrazo.scenelib.thirdparty.a.b;

public class DisplayImageOptions {
    public final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    public DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }
}
