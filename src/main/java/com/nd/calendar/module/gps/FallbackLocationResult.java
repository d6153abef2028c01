/*
 * On a null Baidu result, asks the same provider once more through a RetryLocationResult that
 * shares the final callback; a non-null result goes straight to that callback.
 */
package com.nd.calendar.module.gps;

import com.nd.calendar.module.gps.LocManager.Result;
import com.nd.calendar.module.gps.MyLocation.LocationResult;

class FallbackLocationResult extends LocationResult {
	final MyLocation myLocation;
	private final LocationResult resultCallback;

	FallbackLocationResult(MyLocation myLocation, LocationResult callback) {
		this.myLocation = myLocation;
		this.resultCallback = callback;
	}

	@Override
	public void gotLocation(Result result) {
		if (result == null) {
			myLocation.mBDLocation.getLocation(new RetryLocationResult(this,
					resultCallback));
		} else {
			resultCallback.gotLocation(result);
		}
	}
}
