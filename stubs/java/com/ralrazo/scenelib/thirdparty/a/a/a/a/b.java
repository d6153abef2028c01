// Stand-in for the bundled image loader's obfuscated size-limited disc cache: a(uri)/get(uri) the
// file of a URI, a() clears it. Built on universal-image-loader's LRU disk cache.
package com.ralrazo.scenelib.thirdparty.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.ralrazo.scenelib.thirdparty.a.a.a.b.c;

import java.io.File;
import java.io.IOException;

public class b {
    public final DiskCache cache;

    public b(File dir, c names, long maxBytes) {
        DiskCache made;
        try {
            made = new LruDiskCache(dir, names, maxBytes);
        } catch (IOException e) {
            made = new UnlimitedDiskCache(dir, null, names);
        }
        cache = made;
    }

    public b(DiskCache cache) {
        this.cache = cache;
    }

    /** The file that holds (or would hold) the picture of uri; never null. */
    public File get(String uri) {
        File file = cache == null ? null : cache.get(uri);
        return file != null ? file : new File(cache == null ? new File(System.getProperty("java.io.tmpdir")) : cache.getDirectory(),
                String.valueOf(uri.hashCode()));
    }

    public File a(String uri) {
        return get(uri);
    }

    public void a() {
        if (cache != null) {
            cache.clear();
        }
    }
}
