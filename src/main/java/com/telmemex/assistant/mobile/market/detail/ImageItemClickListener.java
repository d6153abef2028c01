/*
 * Remembers the adapter position it was created for and, on click, asks the ImageAdapter to open
 * the snapshot at that same position.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

/**
 * 图片项点击监听器
 */
class ImageItemClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    private final int position;

    ImageItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openSnapshot(position);
    }
}
