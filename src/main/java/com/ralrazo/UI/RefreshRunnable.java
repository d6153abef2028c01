/*
 * Slides the city picker's panel to its current tab index, with no completion callback.
 */
package com.ralrazo.UI;

class RefreshRunnable implements Runnable {
    final CityPickerDialog host;

    RefreshRunnable(final CityPickerDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        AppUiHelper.slideToTab(host.panelView, host.tabViews, host.tabIndex, null);
    }
}
