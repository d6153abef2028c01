// Stand-in for the bundled image loader's obfuscated memory cache utility: a = cached bitmaps of a
// URI, b = cache keys of a URI.
package com.ralrazo.scenelib.thirdparty.a.b.a;

import android.graphics.Bitmap;

import com.ralrazo.scenelib.thirdparty.a.b.MemoryCacheProxy;

import java.util.List;

public class g {
    public static List<Bitmap> a(String uri, MemoryCacheProxy cache) {
        return MemoryCacheProxy.bitmapsFor(uri, cache);
    }

    public static List<String> b(String uri, MemoryCacheProxy cache) {
        return MemoryCacheProxy.keysFor(uri, cache);
    }
}
