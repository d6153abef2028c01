/*
 * Scroll listener that triggers loading on its own: when the list is scrolled to its end and the
 * controller allows it, the listener clicks the load-more view, which reuses that view's click
 * handler.
 */
package com.nd.commplatform.login.ui;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final PagedListController controller;

    LoadMoreScrollListener(PagedListController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (totalItemCount == 0) {
            return;
        }
        // Example: with 20 items, the first visible at 15 and 5 visible, 15 + 5 = 20 counts as the
        // end.
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                && controller.loadMoreView != null && controller.autoLoadMore) {
            if (controller.hasMore())
                controller.loadMoreView.performClick();
        }
    }
}
