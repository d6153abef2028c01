/*
 * Runs once on the Timer thread after the live update period. It stops both Android location
 * listeners and posts the last known fix as message 0 to the MyLocation handler, which delivers it
 * on the handler's thread.
 */
package com.nd.calendar.module.gps;

import android.location.Location;
import android.location.LocationManager;

import java.util.TimerTask;

class LastKnownLocationTask extends TimerTask {
	final MyLocation myLocation;

	LastKnownLocationTask(MyLocation myLocation) {
		this.myLocation = myLocation;
	}

	@Override
	public void run() {
		try {
			myLocation.lm.removeUpdates(myLocation.locationListenerGps);
			myLocation.lm.removeUpdates(myLocation.locationListenerNetwork);

			Location net_loc = null, gps_loc = null;
			if (myLocation.gps_enabled) {
				gps_loc = myLocation.lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			
			if (myLocation.network_enabled) {
				net_loc = myLocation.lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}

			// With both fixes present, the newer one wins by getTime; equal times go to the
			// network fix, e.g. 5000 vs 5000 sends net_loc.
			if (gps_loc != null && net_loc != null) {
				if (gps_loc.getTime() > net_loc.getTime()) {
					myLocation.mHandler.sendMessage(myLocation.mHandler.obtainMessage(0, gps_loc));
				} else {
					myLocation.mHandler.sendMessage(myLocation.mHandler.obtainMessage(0, net_loc));
				}
				
				return;
			} 
			
			if (gps_loc != null) {
				myLocation.mHandler.sendMessage(myLocation.mHandler.obtainMessage(0, gps_loc));
				return;
			}
			
			if (net_loc != null) {
				myLocation.mHandler.sendMessage(myLocation.mHandler.obtainMessage(0, net_loc));
				return;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached when neither provider had a fix or a call threw, so the handler still receives
		// message 0 and reports null.
		myLocation.mHandler.sendMessage(myLocation.mHandler.obtainMessage(0, null));
	}
}
