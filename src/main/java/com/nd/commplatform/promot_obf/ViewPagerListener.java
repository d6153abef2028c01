/*
 * Extends the pager page-change listener with methods to attach a pager, forward changes to
 * another listener, select a page and reset.
 */
package com.nd.commplatform.promot_obf;

import android.support.v4.view.ViewPager;

public interface ViewPagerListener extends ViewPager.OnPageChangeListener {
	void setPageChangeListener(ViewPager.OnPageChangeListener listener);

	void setViewPager(ViewPager view);

	void setCurrentItem(ViewPager view, int item);

	void selectPage(int position);

	void reset();
}
