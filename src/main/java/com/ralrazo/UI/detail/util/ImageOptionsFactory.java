/*
 * Returns new display options, built fresh on each call, with both memory and disk caching
 * switched on.
 */
package com.ralrazo.UI.detail.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionsFactory {

    public static DisplayImageOptions create() {
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
    }
}
