/*
 * Receives the main-page load result code together with the page data that was filled.
 */
package com.ralrazo.UI.weather;

public interface WeatherLoadCallback {
	void onLoaded(int resultCode, WeatherPageData data);
}
