/*
 * Applies bitmaps from ItemImageCallback on the looper of the thread that created the adapter. Any
 * message whose obj is an ItemViewHolder, whatever its what code, is shown through
 * showImage(bitmap, true).
 */
package com.ralrazo.Control;

import android.os.Handler;
import android.os.Message;

class ListRefreshHandler extends Handler {

    final WeatherListAdapter adapter;

    ListRefreshHandler(WeatherListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.obj != null && (msg.obj instanceof ItemViewHolder)) {
            ItemViewHolder holder = (ItemViewHolder) msg.obj;
            holder.showImage(holder.bitmap, true);
        }
        super.handleMessage(msg);
    }
}
