/*
 * Delayed task run after a page is appended. If the list sits at its top and the captured position
 * does not exceed the item count, it stops and hides the footer arrow and sets the footer text
 * built by the holder.
 */
package com.IxleTix.xp.view;

import android.view.View;

class ScrollToNewPageTask implements Runnable {
    final PageLoadCallback callback;
    final int count;

    ScrollToNewPageTask(PageLoadCallback pageLoadCallback, int size) {
        this.callback = pageLoadCallback;
        count = size;
    }

    @Override
    public void run() {
        if (callback.holder.host.listView.getFirstVisiblePosition() == 0
                && count <= callback.holder.host.items.size()) {
            callback.holder.arrowView.clearAnimation();
            callback.holder.arrowView.setVisibility(View.GONE);
            callback.holder.updateText.setText(callback.holder.buildUpdateText());
        }
    }
}
