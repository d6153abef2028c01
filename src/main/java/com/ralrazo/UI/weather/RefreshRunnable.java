/*
 * Runnable whose only job is to make the owner activity reload its cities.
 */
package com.ralrazo.UI.weather;

class RefreshRunnable implements Runnable {
	final UIWeatherHomeAty owner;

	RefreshRunnable(UIWeatherHomeAty owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.loadCities();
	}
}
