/*
 * Handles clicks on the tips manager screen. The action button flips the owner's pendingRefresh,
 * switches its label between two texts and applies the new edit state to the current page. Back
 * finishes the activity. The left and right hints move the tab indicator one page, clamped to the
 * first and last page.
 */
package com.ralrazo.UI.tips;

import android.view.View;

import com.ralrazo.UI.R;

class TipsManagerClickListener implements View.OnClickListener {

	final UIPopTipsManagerAty owner;

	TipsManagerClickListener(UIPopTipsManagerAty activity) {
		owner = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tips_action:
			owner.pendingRefresh = !owner.pendingRefresh;
			if (owner.pendingRefresh) {
				owner.actionButton.setText("完成");
				owner.applyToCurrentPage(owner, true);
			} else {
				owner.actionButton.setText("编辑");
				owner.applyToCurrentPage(owner, false);
			}
			break;
		case R.id.btn_header_back:
			owner.finish();
			break;
		case R.id.tv_left_hint:
			int prevIndex = owner.viewPager.getCurrentItem();
			// Index 0 stays put. Otherwise the indicator moves to the previous page.
			if (prevIndex > 0) {
				--prevIndex;
				owner.tabIndicator.setCurrentItem(prevIndex);
			}
			break;
		case R.id.tv_right_hint:
			int nextIndex = owner.viewPager.getCurrentItem();
			// With 3 pages, index 2 is the last, so a click there does nothing.
			if (nextIndex < owner.viewPager.getAdapter().getCount() - 1) {
				++nextIndex;
				owner.tabIndicator.setCurrentItem(nextIndex);
			}
			break;
		}
		
	}

}
