/*
 * Drives paging for the online theme grid: onScroll records how far the visible rows reach, flings
 * and touch scrolls set the adapter's scrolling flag, and idle clears it, refreshes the adapter
 * and decides whether to load another page.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.AbsListView;

import com.nd.hilauncherdev.hitheme.R;

class ThemeGridScrollListener implements AbsListView.OnScrollListener {
    final ThemeShopV6ThemeList.ThemeGridViewAdapter adapter;
    ThemeGridScrollListener(ThemeShopV6ThemeList.ThemeGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index one past the last visible row; for example first 8 with 6 visible gives 14.
        this.adapter.pendingCount = firstVisibleItem + visibleItemCount;


    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                this.adapter.scrolling = true;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                this.adapter.scrolling = true;

                break;
            case SCROLL_STATE_IDLE:
                this.adapter.scrolling = false;
                this.adapter.notifyDataSetChanged();
                int count = this.adapter.getCount() + 1;
                // The end is reached when the visible rows reach one past the adapter count; for
                // example 12 items give 13.
                if (this.adapter.pendingCount == count) {
                    // With mRecordCount 60 the limit is 21, so a pendingCount of 13 starts a
                    // background load, while 21 or more shows the end text in the footer.
                    if (this.adapter.pendingCount < adapter.themeList.mRecordCount
                            / 3 + 1) {
                        this.adapter.themeList.wait_layout2
                                .setVisibility(View.VISIBLE);
                        this.adapter.themeList.wait_layout2_tv
                                .setText(R.string.common_loading_hit);
                        new Thread(new ThemeGridLoadMoreTask(this)).start();
                    } else {
                        this.adapter.themeList.wait_layout2
                                .setVisibility(View.VISIBLE);
                        this.adapter.themeList.wait_layout2_tv
                                .setText(R.string.common_loadend_hit);
                    }
                }
                break;
        }
    }
}
