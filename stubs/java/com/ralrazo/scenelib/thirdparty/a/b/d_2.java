// Stand-in for the bundled image loader's obfuscated display options (d_2 = DisplayImageOptions).
package com.ralrazo.scenelib.thirdparty.a.b;

public class d_2 extends DisplayImageOptions {
    public d_2(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        super(options);
    }
}
