/*
 * Reads the newest stored fix of all the system's location providers without starting any new
 * request; only the coordinates come back.
 */
package com.nd.calendar.module.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position from the system's providers, for when no provider can be
 * asked for a new fix.
 */
public class LocManager {
	private final Context mContext;

	public LocManager(Context context) {
		mContext = context;
	}

	/** A located position; the address fields are filled by the providers that know them. */
	public static class Result {
		public double latitude;
		public double longitude;
		public String province;
		public String city;
		public String district;
		public String address;
		public String poi;
	}

	/** The newest last known fix of the system's providers, or null. */
	public Result getLocationPoint() {
		try {
			LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			Location best = null;
			// getProviders(false) lists disabled providers too, so a fix stored before a provider
			// was turned off still counts.
			for (String provider : lm.getProviders(false)) {
				Location loc = lm.getLastKnownLocation(provider);
				// The newest fix by time wins: a network fix taken after the last gps fix replaces
				// it.
				if (loc != null && (best == null || loc.getTime() > best.getTime())) {
					best = loc;
				}
			}
			if (best == null) {
				return null;
			}
			Result result = new Result();
			result.latitude = best.getLatitude();
			result.longitude = best.getLongitude();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
