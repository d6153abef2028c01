/*
 * Static layer over ModuleController. loadCityList must run first, because it stores the
 * controller that every other method uses. Until then the setters do nothing and isCityListChanged
 * reports false. The changed flag and the current index live in the controller, so every caller
 * shares them.
 */
package com.ralrazo.UI.weather;

import android.content.Context;

import com.ralrazo.Control.ModuleController;

import java.util.List;

/**
 * The weather tab's view of the user's cities: ModuleController's shared city weather list, its
 * changed flag and the city shown.
 */
final class CityStore {
	private static ModuleController controller;

	private CityStore() {
	}

	/** The shared list, read again from the database when forced or when the day has changed. */
	static List loadCityList(Context context, boolean forceRefresh) {
		controller = ModuleController.getInstance(context);
		return controller.getCityWeatherList2(context, Boolean.valueOf(forceRefresh));
	}

	/** True after the list was read again, until the pager has been told. */
	static boolean isCityListChanged() {
		return controller != null && controller.isNeedRefresh();
	}

	static void setCityListChanged(boolean changed) {
		if (controller != null) {
			controller.setNeedRefresh(changed);
		}
	}

	static void setCurrentIndex(int index) {
		if (controller != null) {
			controller.setCurrentIndex(index);
		}
	}

	/** The shown city's weather background changed: the blurred copy is made again. */
	static void onBackgroundChanged(int index) {
		if (controller != null) {
			// The index is set before the blur is rebuilt, so the controller's current city
			// matches the background it rebuilds.
			controller.setCurrentIndex(index);
			controller.refreshBlurBackground(index);
		}
	}
}
