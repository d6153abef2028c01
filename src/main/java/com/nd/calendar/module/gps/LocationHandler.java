/*
 * Routes MyLocation's messages on the handler's thread: message 0 delivers a fix to the stored
 * LocationResult, and message 1 restarts the search through the Android location path in
 * getMyLocation.
 */
package com.nd.calendar.module.gps;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.nd.calendar.module.gps.LocManager.Result;

class LocationHandler extends Handler {
	final MyLocation myLocation;

	LocationHandler(MyLocation myLocation) {
		this.myLocation = myLocation;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Result realLocation = null;
			// A Result is passed as is, and an Android Location becomes a Result with only
			// latitude and longitude. Anything else, or null, is delivered as null.
			if (msg.obj != null) {
				if (msg.obj instanceof Result) {
					realLocation = (Result) msg.obj;
				} else {
					if (msg.obj instanceof Location) {
						Location location = (Location) msg.obj;
						realLocation = new Result();
						realLocation.longitude = location.getLongitude();
						realLocation.latitude = location.getLatitude();
					}
				}
			}
			
			if (myLocation.mLocationResult != null) {
				myLocation.mLocationResult.gotLocation(realLocation);
			}
			
			break;
		case 1:
			myLocation.getMyLocation(myLocation.mContext, myLocation.mLocationResult);
			break;
		default:
			break;
		}
	}
}
