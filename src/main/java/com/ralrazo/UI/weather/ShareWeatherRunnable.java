/*
 * Runnable that builds a share link for one city's weather and opens the share popup anchored at
 * the given view. It then attaches a snapshot callback so the popup can ask the activity for its
 * share image.
 */
package com.ralrazo.UI.weather;

import android.view.View;

import com.ralrazo.CommData.WeatherInfo2;
import com.nd.android.snsshare.SharePopupWindow;

import java.net.URLEncoder;

class ShareWeatherRunnable implements Runnable {
    final UIWeatherHomeAty owner;
    private final WeatherInfo2 cityWeather;
    private final View shareView;

    ShareWeatherRunnable(UIWeatherHomeAty owner, WeatherInfo2 cityWeather, View shareView) {
        this.owner = owner;
        this.cityWeather = cityWeather;
        this.shareView = shareView;
    }

    public void run() {
        String cityName = this.cityWeather.getCityName();
        if (cityName != null) {
            // If encoding fails, the raw name goes into the link; a null name becomes the text
            // null.
            try {
                cityName = URLEncoder.encode(cityName, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String url = "http://weather.example/api/?act=210" + "&city=" + this.cityWeather.getDistrictName() + "&cityName=" + cityName;
        SharePopupWindow popup = SharePopupWindow.showSharePopupWindow(this.shareView, url);
        // When the popup call returns null, no snapshot callback is set.
        if (popup != null) {
            popup.snapshotCapture = new ScreenSnapshotCallback(this);
        }

    }
}
