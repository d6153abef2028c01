// Stand-in for the bundled image loader's obfuscated configuration builder: a(int) thread priority,
// a() one size a picture in memory, a(disc cache), tasksProcessingOrder, build.
package com.ralrazo.scenelib.thirdparty.a.b;

import android.content.Context;

import com.ralrazo.scenelib.thirdparty.a.a.a.a.b;
import com.ralrazo.scenelib.thirdparty.a.b.a.QueueProcessingType;

public class i {
    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder;
    private b disc;

    public i(Context context) {
        builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
    }

    public i a(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    public i a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public i a(b discCache) {
        disc = discCache;
        if (discCache.cache != null) {
            builder.diskCache(discCache.cache);
        }
        return this;
    }

    public i tasksProcessingOrder(QueueProcessingType type) {
        builder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.valueOf(type.name()));
        return this;
    }

    public ImageLoaderConfiguration build() {
        return new ImageLoaderConfiguration(builder.build(), disc);
    }
}
