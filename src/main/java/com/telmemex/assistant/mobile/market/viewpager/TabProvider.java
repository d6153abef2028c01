package com.telmemex.assistant.mobile.market.viewpager;

import android.view.View;

/** The tabs of a FixedTabsView. */
public interface TabProvider {
	int getCount();

	View getView(int position);
}
