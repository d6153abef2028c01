/*
 * Back-to-top click handler for the footer: it selects the position equal to the header count,
 * which is the first row after the headers, for example 1 with one header.
 */
package com.IxleTix.xp.view;

import android.view.View;

class ScrollToHeaderListener implements View.OnClickListener {
    final PageLoadCallback callback;

    ScrollToHeaderListener(PageLoadCallback pageLoadCallback) {
        callback = pageLoadCallback;
    }

    @Override
    public void onClick(View view) {
        int lastHeader = callback.holder.host.listView.getHeaderViewsCount();
        callback.holder.host.listView.setSelection(lastHeader);
    }
}
