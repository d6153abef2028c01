// Stand-in for the bundled image loader's obfuscated entry class (f.a() = ImageLoader.getInstance()).
package com.ralrazo.scenelib.thirdparty.a.b;

public class f extends com.ralrazo.scenelib.thirdparty.universalimageloader.core.ImageLoader {
    f() {
    }

    public static f a() {
        return ImageLoader.single();
    }
}
