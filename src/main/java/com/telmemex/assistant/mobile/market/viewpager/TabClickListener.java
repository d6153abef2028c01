package com.telmemex.assistant.mobile.market.viewpager;

import android.view.View;

/** A tap on a tab turns the pager to that tab's page (the nearest page with that index). */
class TabClickListener implements View.OnClickListener {
	private final FixedTabsView tabs;
	private final int index;

	TabClickListener(FixedTabsView tabs, int index) {
		this.tabs = tabs;
		this.index = index;
	}

	public void onClick(View v) {
		int current = tabs.viewPager.getCurrentItem();
		int target = current - current % tabs.tabCount + index;
		tabs.viewPager.setCurrentItem(target);
	}
}
