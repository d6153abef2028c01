// Stand-in for the bundled image loader's memory-cache lookup under its renamed spelling.
package com.ralrazo.scenelib.thirdparty.imageloader.core.cache;

import android.graphics.Bitmap;

import com.ralrazo.scenelib.thirdparty.a.b.MemoryCacheProxy;

import java.util.List;

public class BitmapDecoder {
    public static List<Bitmap> findCachedBitmaps(String uri, MemoryCacheProxy cache) {
        return MemoryCacheProxy.bitmapsFor(uri, cache);
    }
}
