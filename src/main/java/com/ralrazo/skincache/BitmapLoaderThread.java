/*
 * Runs the background loop that loads queued bitmaps for a SkinManager. Under the queue lock it
 * peeks at the head request and fetches outside the lock. It caches any result, then removes the
 * request, then notifies every callback attached to it. The thread exits when the queue is empty
 * or it is interrupted.
 */
package com.ralrazo.skincache;

import android.graphics.Bitmap;

import java.util.ArrayList;

class BitmapLoaderThread extends Thread {

    final SkinManager manager;

    BitmapLoaderThread(SkinManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;

        while (!interrupted()) {
            LoadRequest req = null;
            synchronized(manager.requestQueue) {
                // Peek rather than poll, so the request stays findable by loadBitmap during the
                // fetch and more callbacks can still join it.
                req = manager.requestQueue.peek();

                if (req == null)
                    return;
            }

            bitmap = manager.fetchBitmap(req);

            // cache the bitmap
            if (bitmap != null)
                manager.cacheBitmap(req.source, bitmap);

            // remove the request
            synchronized(manager.requestQueue) {
                // Removed only after caching, so a caller that misses the queue finds the bitmap
                // in the cache instead.
                manager.requestQueue.poll();
            }

            try {
                ArrayList callbacks = req.callbacks;
                for (int i = 0; i < callbacks.size(); ++i) {
                    LoadCallback i_callback = (LoadCallback) callbacks.get(i);

                    if (i_callback != null)
                        i_callback.onBitmapLoaded(bitmap, req.source);
                }
            } catch (Exception err) {
                err.printStackTrace();
            }

            req.callbacks.clear();
        }
    }

}
