// Stand-in for the bundled image loader's memory cache utility under its real name.
package com.ralrazo.scenelib.thirdparty.universalimageloader.core.assist;

import android.graphics.Bitmap;

import com.ralrazo.scenelib.thirdparty.a.b.MemoryCacheProxy;

import java.util.List;

public class MemoryCacheUtil {
    public static List<Bitmap> findCachedBitmapsForImageUri(String uri, MemoryCacheProxy cache) {
        return MemoryCacheProxy.bitmapsFor(uri, cache);
    }

    public static List<String> findCacheKeysForImageUri(String uri, MemoryCacheProxy cache) {
        return MemoryCacheProxy.keysFor(uri, cache);
    }
}
