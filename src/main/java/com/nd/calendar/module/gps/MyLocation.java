/*
 * Finds the device location by trying the Baidu provider first and falling back to Android's
 * LocationManager. getLocation stores the caller's LocationResult and starts the Baidu request.
 * Two null answers, or a failure starting it, send message 1 to mHandler, which runs
 * getMyLocation. That method either listens to enabled Android providers and reads the last known
 * fix after 20 seconds, or runs LocManager on a new thread. Both paths report through message 0 to
 * mLocationResult.
 */
package com.nd.calendar.module.gps;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import com.nd.calendar.module.gps.LocManager.Result;
import com.nd.calendar.util.ComfunHelp;

import java.util.Timer;

public class MyLocation {
	
	Timer timer1;
	LocationManager lm;
	
	boolean gps_enabled = false;
	boolean network_enabled = false;
	
	Context mContext;
	LocationResult mLocationResult;
	/**
	 * Stays null if the provider constructor throws; getLocation then fails on it and falls
	 * straight back to the Android path.
	 */
	BDLocationProvider mBDLocation = null;
	
	public MyLocation(Context context) {
		mContext = ComfunHelp.getAppContext(context);
		try {
			mBDLocation = new BDLocationProvider(
					ComfunHelp.getAppContext(context));
		} catch (Exception e) {
			
		}
		
	}
	
	/**
	 * Built during construction, so it is tied to the constructing thread's Looper, and posts from
	 * the Timer and worker threads are handled there.
	 */
	Handler mHandler = new LocationHandler(this);
	
	final void getMyLocation(Context context, LocationResult result) {
		try {
			if (lm == null) {
				lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			}
			
			try {
				network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			} catch (Exception e) {
				
			}
			
			if (gps_enabled || network_enabled) {
				if (gps_enabled) {
					lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
				}
				
				if (network_enabled) {
					lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
				}
				
				timer1 = new Timer();
				// One-shot task fired 20000 ms later; calling cancel or stop first cancels the
				// Timer so it never runs.
				timer1.schedule(new LastKnownLocationTask(this), 20000);
			} else {
				new Thread(new LocationFetchTask(this, context)).start();
			}
			
		} catch (Exception e) {
			if (result != null) {
				result.gotLocation(null);
			}
			e.printStackTrace();
		}
	}
	
	public void cancel() {
		try {
			if (mBDLocation != null) {
				mBDLocation.cancel();
			} 
			
			if (timer1 != null) {
				timer1.cancel();
			}
			
		} catch (Exception e) {
		}
	}
	
	public boolean getLocation(Context context, LocationResult result) {
		//I use LocationResult callback class to pass location value from MyLocation to user code.
		mLocationResult = result;
		try {
			mBDLocation.getLocation(new FallbackLocationResult(this, result));
		} catch (Exception e) {
			mHandler.sendEmptyMessage(1);
		}
		
		// Returns true even when starting the request fails; the outcome, null on failure, arrives
		// only through the callback.
		return true;
	}

	LocationListener locationListenerGps = new GpsLocationListener(this);

	LocationListener locationListenerNetwork = new NetworkLocationListener(this);
	
	public void stop() {
		
		try {
			if (mBDLocation != null) {
				mBDLocation.stop();
			} 
			
			if (timer1 != null) {
				timer1.cancel();
			}
			
		} catch (Exception e) {
		}
	}

	public static abstract class LocationResult {

		public abstract void gotLocation(final Result result);
	}
}
