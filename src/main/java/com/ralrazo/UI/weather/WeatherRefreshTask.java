/*
 * Runnable that reloads the weather source, rebuilds the page indicators and updates them for the
 * view pager's current page.
 */
package com.ralrazo.UI.weather;

class WeatherRefreshTask implements Runnable {
    final UIWeatherHomeAty activity;

    WeatherRefreshTask(UIWeatherHomeAty activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.loadWeatherSource();
        this.activity.refreshIndicators();
        this.activity.updateIndicators(this.activity.viewPager.getCurrentItem());
    }
}
