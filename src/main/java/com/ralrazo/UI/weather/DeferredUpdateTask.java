/*
 * Runnable that sets the page's city data to state 0, shows its display text as the summary, and
 * pauses refreshing when the host is UIWeatherHomeAty.
 */
package com.ralrazo.UI.weather;

class DeferredUpdateTask implements Runnable {
    final WeatherPageView activity;

    DeferredUpdateTask(WeatherPageView activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.cityData.setState(0);
        this.activity.setSummaryText(this.activity.cityData.getDisplayText(Boolean.valueOf(true)));
        if (this.activity.activity instanceof UIWeatherHomeAty) {
            this.activity.pauseRefresh();
        }
    }
}
