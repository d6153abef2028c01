package com.ralrazo.UI.tips;

import android.support.v4.view.ViewPager;

/**
 * Leaving a page always ends edit mode and resets the button label.
 */
class TipsPageChangeListener implements ViewPager.OnPageChangeListener {

	final UIPopTipsManagerAty owner;

	TipsPageChangeListener(UIPopTipsManagerAty activity) {
		owner = activity;
	}

	public void onPageSelected(int index) {
		owner.pendingRefresh = false;
		TipsPageView pageView = (TipsPageView) owner.pageViews.get(index);
		owner.actionButton.setText("编辑");
		// Despite its name, this holds the page's edit-mode state; setChecked is called only when
		// it differs from false.
		boolean isPortrait = pageView.isChecked();
		if (owner.pendingRefresh != isPortrait) {
			pageView.setChecked(owner.pendingRefresh);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageScrollStateChanged(int state) {

	}

}
