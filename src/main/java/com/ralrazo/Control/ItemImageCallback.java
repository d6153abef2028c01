/*
 * Receives asynchronously loaded bitmaps for one list row and posts the matching ones to the
 * adapter's handler as message 100.
 */
package com.ralrazo.Control;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ralrazo.skincache.LoadCallback;

class ItemImageCallback implements LoadCallback {

    final ItemViewHolder holder;

    ItemImageCallback(final ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final String imageKey) {
        // A key that differs from the holder's current one means the row now shows another item,
        // so the late bitmap is dropped.
        if (!TextUtils.isEmpty(imageKey) && imageKey.equals(holder.imageKey)) {
            holder.bitmap = bitmap;
            holder.adapter.handler
                    .sendMessage(holder.adapter.handler.obtainMessage(100, holder));
        }
    }
}
