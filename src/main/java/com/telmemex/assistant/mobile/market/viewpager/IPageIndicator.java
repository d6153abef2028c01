/*
 * Marker type for page indicators: a ViewPager page-change listener that adds no methods.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.support.v4.view.ViewPager;

public interface IPageIndicator extends ViewPager.OnPageChangeListener {
}
