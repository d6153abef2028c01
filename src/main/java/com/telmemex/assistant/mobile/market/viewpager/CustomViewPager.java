/*
 * Pager that leaves horizontal drags to nested scrollers. Besides the base check, it reports a
 * child as scrollable when that child is another ViewPager or LazyViewPager, or a
 * HorizontalScrollView whose content is wider than itself, so such children keep the swipe.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.content.Context;
import android.support.v4.view.LazyViewPager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class CustomViewPager extends LazyViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected boolean isNestedScrollable(View v) {
        // A HorizontalScrollView must have a first child for this width comparison.
        return (v instanceof HorizontalScrollView && ((HorizontalScrollView) v).getChildAt(0).getWidth() > v.getWidth())
                || (v instanceof ViewPager)
                || (v instanceof LazyViewPager);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // checkV is false when the pager tests itself, so the extra test applies only to child
        // views.
        return super.canScroll(v, checkV, dx, x, y) || (checkV && isNestedScrollable(v));
    }

}
