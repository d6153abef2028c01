/*
 * Click listener that scrolls its page's list back to the first row after the header views.
 */
package com.IxleTix.xp.view;

import android.view.View;

class ScrollToHeaderClickListener implements View.OnClickListener {
    final PageHolder holder;

    ScrollToHeaderClickListener(PageHolder pageHolder) {
        holder = pageHolder;
    }

    @Override
    public void onClick(View view) {
        holder.pageView.listView.setSelectionAfterHeaderView();
    }
}
