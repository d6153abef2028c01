/*
 * Receives a loaded bitmap, which may be null, on the loader thread.
 */
package com.ralrazo.skincache;

import android.graphics.Bitmap;

/***
 * interface for load bitmap use
 *
 */
public interface LoadCallback {
    void onBitmapLoaded(Bitmap bitmap, String source);
}
