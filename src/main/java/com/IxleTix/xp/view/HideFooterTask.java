/*
 * Deferred task that hides and disables the page footer, but only when the list is scrolled to its
 * very top and the captured count does not exceed the number of loaded items.
 */
package com.IxleTix.xp.view;

import android.view.View;

class HideFooterTask implements Runnable {
    final PageHolder holder;
    final int count;

    HideFooterTask(PageHolder pageHolder, int size) {
        holder = pageHolder;
        count = size;
    }

    @Override
    public void run() {
        if (holder.pageView.listView.getFirstVisiblePosition() == 0
                && count <= holder.pageView.items.size()) {
            holder.pageView.footerView.setVisibility(View.INVISIBLE);
            holder.pageView.footerView.setClickable(false);
        }
    }
}
