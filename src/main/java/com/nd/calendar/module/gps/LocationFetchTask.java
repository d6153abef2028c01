/*
 * Runs LocManager.getLocationPoint off the calling thread and posts whatever it returns, including
 * null, to the MyLocation handler as message 0 for delivery to the stored callback.
 */
package com.nd.calendar.module.gps;

import android.content.Context;

import com.nd.calendar.module.gps.LocManager.Result;

class LocationFetchTask implements Runnable {
	private final Context context;
	final MyLocation myLocation;

	LocationFetchTask(MyLocation myLocation, Context context) {
		this.myLocation = myLocation;
		this.context = context;
	}

	@Override
	public void run() {
		LocManager manager = new LocManager(context);
		Result result = manager.getLocationPoint();
		myLocation.mHandler.sendMessage(myLocation.mHandler.obtainMessage(0,
				result));
	}
}
