// Stand-in for the bundled image loader's memory cache: get, remove / b(key), over universal-image-loader's.
package com.ralrazo.scenelib.thirdparty.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class MemoryCacheProxy {
    final MemoryCache cache;

    public MemoryCacheProxy(MemoryCache cache) {
        this.cache = cache;
    }

    public Bitmap get(String key) {
        return cache == null ? null : cache.get(key);
    }

    public Bitmap remove(String key) {
        return cache == null ? null : cache.remove(key);
    }

    public Bitmap b(String key) {
        return remove(key);
    }

    public static List<Bitmap> bitmapsFor(String uri, MemoryCacheProxy proxy) {
        return proxy == null || proxy.cache == null ? new ArrayList<Bitmap>() : MemoryCacheUtils.findCachedBitmapsForImageUri(uri, proxy.cache);
    }

    public static List<String> keysFor(String uri, MemoryCacheProxy proxy) {
        return proxy == null || proxy.cache == null ? new ArrayList<String>() : MemoryCacheUtils.findCacheKeysForImageUri(uri, proxy.cache);
    }
}
