/*
 * Binds one adapter position to a click, so tapping the view opens the snapshot at that position
 * through the ImageAdapter it holds.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

class ImageAdapterClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    private final int position;

    ImageAdapterClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openSnapshot(position);
    }
}
