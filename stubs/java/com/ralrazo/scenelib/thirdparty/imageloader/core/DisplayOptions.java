// Stand-in for the bundled image loader's display options under their renamed spelling.
package com.ralrazo.scenelib.thirdparty.imageloader.core;

public class DisplayOptions extends com.ralrazo.scenelib.thirdparty.a.b.DisplayImageOptions {
    public DisplayOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        super(options);
    }
}
