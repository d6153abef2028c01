/*
 * Adapts the city list to a pager whose pages are three reused WeatherPageView instances.
 * instantiateItem moves a view's root into the container and fills it with the city at that
 * position, and shownPages records which position each view holds now. destroyItem, resumePage,
 * updateCity and refresh consult that record, so a view taken over by a newer position is neither
 * removed nor redrawn for the old one. The activity drives selection, scroll sync and card sizing
 * through the package-private methods, and release forgets all views.
 */
package com.ralrazo.UI.weather;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralrazo.CommData.WeatherInfo2;

import java.util.List;

/**
 * The weather tab's city pager: one page per city of the list, drawn by three WeatherPageViews
 * that the cyclic pager reuses (page n shows in view n % 3, the pager's position).
 */
class CityAdapter extends PagerAdapter {
	/**
	 * Three views serve the current page and its two neighbours; positions 0, 3 and 6 all share
	 * view 0.
	 */
	private static final int PAGE_VIEWS = 3;
	private final UIWeatherHomeAty activity;
	private final List cities;
	private final WeatherPageView[] pageViews = new WeatherPageView[PAGE_VIEWS];
	/** The page each view shows now, -1 for none. */
	private final int[] shownPages = { -1, -1, -1 };
	private int pageWidth;
	private int pageHeight;

	CityAdapter(UIWeatherHomeAty activity, List cities) {
		this.activity = activity;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int index = position % PAGE_VIEWS;
		if (pageViews[index] == null) {
			pageViews[index] = new WeatherPageView(activity);
			// A view created after applyCardHeights gets the stored size at once; before the first
			// call pageHeight is 0 and sizing waits for that call.
			if (pageHeight > 0) {
				pageViews[index].applyCardHeights(pageWidth, pageHeight);
			}
		}
		WeatherPageView pageView = pageViews[index];
		View root = pageView.getRootView();
		// The reused root may still sit in a container from its earlier position; it must be
		// detached first, because addView rejects a child that already has a parent.
		if (root.getParent() != null) {
			((ViewGroup) root.getParent()).removeView(root);
		}
		container.addView(root);
		// Overwrites the previous owner of this slot, so a later destroyItem for that old position
		// does nothing.
		shownPages[index] = position;
		pageView.setCityData((WeatherInfo2) cities.get(position));
		return pageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		int index = position % PAGE_VIEWS;
		// The view may already show another page that took its place.
		if (shownPages[index] == position) {
			container.removeView(((WeatherPageView) object).getRootView());
			shownPages[index] = -1;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((WeatherPageView) object).getRootView() == view;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every data-set change recreate all pages, so an edited city list is
		// redrawn from scratch.
		return POSITION_NONE;
	}

	/**
	 * Only the shown page reports its scrolling to the activity; it is drawn again when its city's
	 * weather was updated since.
	 */
	void selectPage(int index) {
		// index is a view slot from 0 to 2, not a page position.
		for (int i = 0; i < PAGE_VIEWS; i++) {
			if (pageViews[i] != null) {
				pageViews[i].setScrollListener(i == index);
			}
		}
		resumePage(index);
	}

	/**
	 * Takes a view slot; returns null until that slot's first page has been created.
	 */
	WeatherPageView getPageView(int index) {
		return pageViews[index];
	}

	/** The other pages follow the shown page's scroll, so a swipe finds them at the same height. */
	void setScrollOffset(int index, int offset) {
		for (int i = 0; i < PAGE_VIEWS; i++) {
			if (i != index && pageViews[i] != null) {
				pageViews[i].scrollToY(offset);
			}
		}
	}

	void applyCardHeights(int width, int height) {
		pageWidth = width;
		pageHeight = height;
		for (WeatherPageView pageView : pageViews) {
			if (pageView != null) {
				pageView.applyCardHeights(width, height);
			}
		}
	}

	void resumePage(int index) {
		// Skips a slot whose view was never created or whose page has been destroyed.
		if (pageViews[index] != null && shownPages[index] >= 0) {
			pageViews[index].onReload();
		}
	}

	/** Redraws the page showing this city, if one does. */
	void updateCity(WeatherInfo2 city) {
		for (int i = 0; i < PAGE_VIEWS; i++) {
			WeatherPageView pageView = pageViews[i];
			// Only slots that hold a page now are redrawn; if the list holds the same city twice,
			// every matching slot is updated.
			if (pageView != null && shownPages[i] >= 0 && pageView.getCityId() == city.getCityId()) {
				pageView.setCityData(city);
			}
		}
	}

	/** Redraws every shown page from the city list. */
	void refresh() {
		for (int i = 0; i < PAGE_VIEWS; i++) {
			// The bound check skips slots whose recorded position lies past the end of a list that
			// has shrunk.
			if (pageViews[i] != null && shownPages[i] >= 0 && shownPages[i] < cities.size()) {
				pageViews[i].setCityData((WeatherInfo2) cities.get(shownPages[i]));
			}
		}
	}

	WeatherInfo2 getWeatherAt(int index) {
		return pageViews[index] == null ? null : pageViews[index].getWeatherData();
	}

	WeatherInfo2 getCityAt(int index) {
		// Gives the same value as getWeatherAt for the slot.
		return getWeatherAt(index);
	}

	/**
	 * Stops each view's scroll reporting and forgets all slots; it does not remove the views from
	 * any container.
	 */
	void release() {
		for (int i = 0; i < PAGE_VIEWS; i++) {
			if (pageViews[i] != null) {
				pageViews[i].setScrollListener(false);
				pageViews[i] = null;
			}
			shownPages[i] = -1;
		}
	}
}
