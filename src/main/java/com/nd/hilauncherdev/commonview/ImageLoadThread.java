/*
 * Loads one image on its own thread, caches it in the loader, then posts it to the handler as
 * message 0 carrying the drawable.
 */
package com.nd.hilauncherdev.commonview;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ImageLoadThread extends Thread {

    final AsyncImageLoader loader;
    private final String imageUrl;
    private final Handler handler;

    ImageLoadThread(AsyncImageLoader asyncImageLoader, String url, Handler resultHandler) {
        super();
        loader = asyncImageLoader;
        imageUrl = url;
        handler = resultHandler;
    }

    @Override
    public void run() {
        try {
            Drawable loadImageFromUrl = AsyncImageLoader.loadImageFromUrl(imageUrl);
            // Weakly held, so the cached drawable can be collected once it is unused elsewhere.
            loader.imageCache.put(imageUrl, new WeakReference(loadImageFromUrl));
            Message obtainMessage = handler.obtainMessage(0, loadImageFromUrl);
            handler.sendMessage(obtainMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
