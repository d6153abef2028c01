/*
 * Adapts the viewer's images list to a PagerAdapter: each page is the list element itself, added
 * to the pager when the pager asks for it and removed when the pager drops it.
 */
package com.nd.commplatform.promot_obf;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Pages of the full-screen screenshot viewer: one image view per screenshot. */
class WeatherClickListener extends PagerAdapter {
	private final ScreenshotViewer viewer;

	WeatherClickListener(ScreenshotViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public int getCount() {
		// A null list counts as no pages, so the pager shows nothing until the viewer fills it.
		return viewer.images == null ? 0 : viewer.images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) viewer.images.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
