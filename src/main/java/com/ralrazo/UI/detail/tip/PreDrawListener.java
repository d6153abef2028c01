/*
 * Just before the first draw, splits the scroll view's measured height so that the header and
 * refresh view get 71.5% and the bottom view gets 28.5%.
 */
package com.ralrazo.UI.detail.tip;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final DetailTipAty activity;
	
	PreDrawListener(DetailTipAty act) {
		activity = act;
	}
	
	@Override
    public boolean onPreDraw() {
		  // Unregisters first, so the sizing runs only once even though setLayoutParams causes
		  // another layout pass.
		  activity.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
	        int measuredHeight = activity.scrollView.getHeight();
	        ViewGroup.LayoutParams layoutParams = activity.headerView.getLayoutParams();
	        // For a height of 1000 px, the header and refresh view get 715 and the bottom view
	        // gets 285, after truncation to int.
	        layoutParams.height = (int)(measuredHeight * 0.715);
	        activity.headerView.setLayoutParams(layoutParams);
	        activity.refreshView.setViewHeight((int)(measuredHeight * 0.715));
	        activity.bottomView.setViewHeight((int)(measuredHeight * 0.285));
	        return true;
    }
}
