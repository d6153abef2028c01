/*
 * Handles a version reply. On status 0 it hashes the "ver" value and saves the "data" value under
 * that hash with UrlBuilder.save, unless the cached file name already starts with the same hash. A
 * missing cache path, or a cached name that does not split into exactly two parts, also triggers a
 * save. A nonzero status saves nothing.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.io.File;
import java.util.HashMap;

class VersionCallback extends NdCallbackListener {
    final InitTask parent;
    private final Context context;

    VersionCallback(InitTask initTask, Context ctx) {
        parent = initTask;
        context = ctx;
    }

    public void onVersionLoaded(int statusCode, HashMap data) {
        if (statusCode == 0) {
            // A reply without "ver" throws NullPointerException here; getBytes uses the platform
            // default charset.
            String newHash = UrlBuilder.hash(((String) data.get("ver")).getBytes());
            if (UrlBuilder.cachePath == null) {
                UrlBuilder.save(context, newHash, (String) data.get("data"));
                return;
            }
            // cached file name is "<hash>_<suffix>"; save again when the hash changed
            String[] parts = new File(UrlBuilder.cachePath).getName().split("_");
            if (parts == null || parts.length != 2) {
                UrlBuilder.save(context, newHash, (String) data.get("data"));
            } else if (!newHash.equals(parts[0])) {
                UrlBuilder.save(context, newHash, (String) data.get("data"));
            }
        }
    }

    @Override
    public void callback(int code, Object data) {
        onVersionLoaded(code, (HashMap) data);
    }
}
