/*
 * Hands a loaded drawable and its url to a callback on the thread whose looper this handler was
 * bound to at creation.
 */
package com.nd.hilauncherdev.commonview;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {

    final AsyncImageLoader loader;
    private final String imageUrl;
    private final AsyncImageLoader.ImageCallback callback;

    ImageLoadHandler(AsyncImageLoader asyncImageLoader, AsyncImageLoader.ImageCallback imageCallback, String str) {
        super();
        loader = asyncImageLoader;
        callback = imageCallback;
        imageUrl = str;
    }

    @Override
    public void handleMessage(Message message) {
        // obj holds the drawable sent by the loading thread, and may be null.
        callback.imageLoaded((Drawable) message.obj, imageUrl);
    }
}
