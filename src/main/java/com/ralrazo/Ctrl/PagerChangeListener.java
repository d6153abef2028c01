/*
 * Feeds ViewPager page events into a CustomViewPager, turning the raw page number into a position
 * within cycleSize pages and reporting scroll starts and settled indices to its
 * pageSwitchListener.
 */
package com.ralrazo.Ctrl;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
    private int selectedPage;
    final CustomViewPager pager;

    PagerChangeListener(CustomViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is idle. mirrored stays true while dragging and settling, and every non-idle
        // state change calls onScrollBegin.
        this.pager.mirrored = state != 0;
        if(state == 0) {
            if(this.pager.rawItem != this.selectedPage) {
                this.pager.rawItem = this.selectedPage;
                // E.g. cycleSize 3 and selected page 7 give position 1; the listener is told only
                // when the raw page actually changed.
                this.pager.position = this.pager.rawItem % this.pager.cycleSize;
                if(this.pager.pageSwitchListener != null) {
                    this.pager.pageSwitchListener.onIndexChanged(this.pager.position);
                }
            }
        } else if(this.pager.pageSwitchListener != null) {
            this.pager.pageSwitchListener.onScrollBegin();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.selectedPage = position;
    }
}
