/*
 * Handles the second Baidu answer: a fix goes to the caller's callback, while a second null posts
 * message 1 so the handler falls back to the Android location manager path.
 */
package com.nd.calendar.module.gps;

import com.nd.calendar.module.gps.LocManager.Result;
import com.nd.calendar.module.gps.MyLocation.LocationResult;

class RetryLocationResult extends LocationResult {
	final FallbackLocationResult parent;

	RetryLocationResult(FallbackLocationResult gpsLocation, LocationResult callback) {
		this.parent = gpsLocation;
		this.resultCallback = callback;
	}

	@Override
	public void gotLocation(Result result) {
		if (result != null) {
			resultCallback.gotLocation(result);
		} else {
			parent.myLocation.mHandler.sendEmptyMessage(1);
		}
	}

	private final LocationResult resultCallback;
}
