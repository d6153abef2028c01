/*
 * Layout listener that runs after each global layout pass. It compares the root view's height with
 * the watched view's height. When the root is more than 100 taller, it scrolls the activity's
 * scroll container down so the bottom of the grid content is in view.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ReportActivity activity;
	private final View view;
	KeyboardScrollListener(ReportActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		int heightDiff = view.getRootView().getHeight() - view.getHeight(); 
		if (heightDiff > 100) { 
			View content = activity.findViewById(R.id.grid);
			View scroll = activity.findViewById(R.id.scroll);
			// Distance to the bottom of the content. For example, a grid measured at 1500 inside
			// an 800-high scroll gives 700. Content shorter than the container gives a negative
			// value, which is clamped to 0.
			int scrollHeight = content.getMeasuredHeight() - scroll.getHeight();
			if(scrollHeight < 0)
				scrollHeight = 0;
			scroll.scrollTo(0, scrollHeight);
		}
	}
}
