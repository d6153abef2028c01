/*
 * Being a plain ViewPager, this builds the pages beside the shown one ahead of time, not only when
 * each is shown.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the third-party LazyViewPager (a ViewPager fork that builds pages only when they
 * are shown): here a ViewPager with the members the market calls (adapter, pages, page-change
 * listener, canScroll, the current page's view).
 */
public class LazyViewPager extends ViewPager {
	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The view of the page shown now, or null. */
	public android.view.View getCurrentView() {
		for (int i = 0; i < getChildCount(); i++) {
			android.view.View child = getChildAt(i);
			ItemInfo info = infoForChild(child);
			if (info != null && info.position == getCurrentItem()) {
				return child;
			}
		}
		return null;
	}
}
