/*
 * Ends a location wait on the first fix; the timer, both listener fields and the handler used here
 * all live on the MyLocation passed in, shared with that object's other code.
 */
package com.nd.calendar.module.gps;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Takes the first fix of the gps provider (and, as NetworkLocationListener, of the network provider):
 * stops the wait for it and both providers' updates, and posts it as message 0.
 */
class GpsLocationListener implements LocationListener {
	final MyLocation myLocation;

	GpsLocationListener(MyLocation myLocation) {
		this.myLocation = myLocation;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (myLocation.timer1 != null) {
			myLocation.timer1.cancel();
		}
		// Both listeners are removed, so whichever provider reports first ends the wait and the
		// other can't post a second message.
		myLocation.lm.removeUpdates(myLocation.locationListenerGps);
		myLocation.lm.removeUpdates(myLocation.locationListenerNetwork);
		// Message code 0 carries the Location as its obj.
		myLocation.mHandler.sendMessage(myLocation.mHandler.obtainMessage(0, location));
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
