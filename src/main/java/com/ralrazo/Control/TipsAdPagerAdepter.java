/*
 * Pager adapter whose page list may hold TipsPageView objects or plain Views. Titles come from a
 * list that must be at least as long as the pages.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralrazo.UI.tips.TipsPageView;

import java.util.List;

/**
 * The tips manager's pages, one view a tips group, titled with the group's name for the tab
 * indicator.
 */
public class TipsAdPagerAdepter extends PagerAdapter {
	private final Context context;
	private final List pageViews;
	private final List<String> titles;

	public TipsAdPagerAdepter(Context context, List pageViews, List<String> titles) {
		this.context = context;
		this.pageViews = pageViews;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = pageViews.get(position);
		// A TipsPageView is shown through its content view; any other element must itself be a
		// View.
		View page = item instanceof TipsPageView ? ((TipsPageView) item).getContentView() : (View) item;
		// The page views are kept and reused, and a View that still has a parent cannot be added
		// again.
		if (page.getParent() == null) {
			container.addView(page);
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Same index as the page list.
		return titles.get(position);
	}
}
