/*
 * Runnable that refreshes the owner's current city view first, then lets the owner update weather
 * if needed.
 */
package com.ralrazo.UI.weather;

class DelayedRefreshRunnable implements Runnable {
	final UIWeatherHomeAty owner;

	DelayedRefreshRunnable(UIWeatherHomeAty owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.refreshCurrentCity(false);
		this.owner.updateWeatherIfNeeded();
	}
}
