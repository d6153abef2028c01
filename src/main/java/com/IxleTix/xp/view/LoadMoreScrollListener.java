/*
 * Scroll listener that shows the loading footer and requests the next page when the user stops
 * scrolling near the end of the list. onScroll records whether the whole list fits on screen from
 * its first row. When it does, onScrollStateChanged does nothing, since there is no further
 * content to scroll to.
 */
package com.IxleTix.xp.view;

import android.view.View;
import android.widget.AbsListView;

import com.IxleTix.common.Logger;
import com.IxleTix.xp.config.Config;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final PageListView pageView;
    private boolean atTop;

    public LoadMoreScrollListener(PageListView listView) {
        pageView = listView;
        atTop = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True only when the first item is at the top and the visible count equals the total, for
        // example 0, 6 and 6.
        if (firstVisibleItem == 0 && visibleItemCount == totalItemCount) {
            atTop = true;
        } else {
            atTop = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (atTop) {
            return;
        }
        // The spinner and footer are shown when a scroll state change finds the footer not
        // visible. The footer stays unclickable while a page loads.
        if (pageView.footerView.getVisibility() != View.VISIBLE) {
            pageView.footerIcon.setVisibility(View.VISIBLE);
            pageView.footerIcon.startAnimation(pageView.footerAnimation);
            pageView.footerView.setVisibility(View.VISIBLE);
            pageView.footerView.setClickable(false);
        }
        int lastVisible = pageView.listView.getLastVisiblePosition();
        // Asks for the next page once scrolling has stopped within 2 rows of the end, for example
        // last 18 of count 20, unless a page is still on its way.
        if (Math.abs(lastVisible - pageView.listView.getCount()) <= 2
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && !pageView.request.loadingMore) {
            Logger.warn(Config.LOG_TAG, "requesting next page...");
            pageView.requestNextPage();
        }
    }
}
