// Stand-in for the bundled image loader's display options under their renamed spelling.
package com.ralrazo.scenelib.thirdparty.imageloader.core;

public class DisplayImageOptions extends DisplayOptions {
    public DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        super(options);
    }
}
