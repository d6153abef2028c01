/*
 * Text view that shows the current page as current/count, e.g. 3/10, updated from ViewPager page
 * selections. Every callback is also forwarded to the optional pageListener.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

public class PageIndicator extends TextView implements IPageIndicator {

    public ViewPager.OnPageChangeListener pageListener;
    private int pageCount = 0;
    /**
     * One-based page number shown; it is 1 until a page is selected.
     */
    private int currentPage = 1;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the total and rewrites the text with the current page; e.g. a count of 5 shows 1/5
     * until a page is selected.
     */
    public void setPageCount(int count) {
        pageCount = count;
        setText(currentPage + "/" + pageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based; a position at or past the count, or any position while the
        // count is 0, changes nothing and is not forwarded to pageListener.
        if (pageCount == 0 || position >= pageCount) {
            return;
        }
        currentPage = position + 1;
        setText(currentPage + "/" + pageCount);
        invalidate();
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

}
