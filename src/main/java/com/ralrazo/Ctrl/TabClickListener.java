/*
 * Tab click handler: it reads indicator.f's current item before calling setCurrentItem with the
 * tapped TabView's index, so a tap on the already current tab can be reported through indicator.j.
 */
package com.ralrazo.Ctrl;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabPageIndicator indicator;

	TabClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

	public void onClick(View view) {
		TabView tabView = (TabView) view;
		int currentItem = this.indicator.f.getCurrentItem();
		int index = tabView.getIndex();
		this.indicator.f.setCurrentItem(index);
		if (currentItem == index && this.indicator.j != null) {
			this.indicator.j.onTabReselected(index);
		}

	}
}
