/*
 * Wraps a Baidu LocationClient and turns its asynchronous fixes into a LocationResult callback.
 * getLocation stores the callback, registers this object as listener, and either starts the client
 * or issues a request. onReceiveLocation later copies the fix into a Result and forwards it only
 * if its coordinates pass isValidResult; otherwise it reports null. mOnLocation is the shared
 * state: cancel and stop clear it so later fixes are dropped, and stop also unregisters the
 * listener and stops the client.
 */
package com.nd.calendar.module.gps;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nd.calendar.module.gps.LocManager.Result;
import com.nd.calendar.module.gps.MyLocation.LocationResult;

public class BDLocationProvider implements BDLocationListener {
	
	private static final String STR_NULL = "(null)";
	private static final String STR_NULL1 = "null";
	
	private LocationClient mLocationClient;
	private LocationResult mOnLocation = null;
	
	/**
	 * Accepts only coordinates strictly inside (-90, 90) and (-180, 180) that are neither exactly
	 * zero nor Double.MIN_VALUE. For example, latitude 39.9 with longitude 0 is rejected, so that
	 * fix is reported as null.
	 */
	private boolean isValidResult(Result result) {
		boolean check = false;
		try {
			if (result == null) {
				check = false;
			} else if (result.latitude != 0 
					&& result.longitude != 0
					&& result.latitude > -90 
					&& result.latitude < 90 
					&& result.longitude > -180 
					&& result.longitude < 180 
					&& result.latitude != Double.MIN_VALUE
					&& result.longitude != Double.MIN_VALUE) {
				check = true;
			}
		} catch (Exception e) {
			
		}
		
		return check;
	}
	
	private boolean strIsEmpty(String str) {
		// Treats the literal strings "(null)" and "null" the same as null or empty text.
		return TextUtils.isEmpty(str) || (str.equals(STR_NULL) || str.equals(STR_NULL1));
	}
	
	public void cancel() {
		// Only drops the callback: the client keeps running and the listener stays registered, so
		// later fixes still reach onReceiveLocation but are ignored there.
		mOnLocation = null;
	}
	
	public void getLocation(LocationResult result) {
		try {
			mLocationClient.registerLocationListener(this);
			mOnLocation = result;
			if (mLocationClient.isStarted()) {
				// react to the result code of the location request
				int status = mLocationClient.requestLocation();
				// A status of 0 needs nothing more and 1 starts the client. A status of 6 waits
				// one second on the calling thread and requests once more. Any other value reports
				// null to the caller at once.
				switch (status) {
					case 0:
						break;
					case 1:
						mLocationClient.start();
						break;
					case 6:
						Thread.sleep(1000);
						mLocationClient.requestLocation();
						break;
					default:
						if (result != null) {
							result.gotLocation(null);
						}
						break;
				}
			} else {
				mLocationClient.start();
			}
			
		} catch (Exception e) {
			if (result != null) {
				result.gotLocation(null);
			}
		}
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && mOnLocation != null) {
			try {
				Result realLocation = new Result();
				realLocation.longitude = location.getLongitude();
				realLocation.latitude = location.getLatitude();
				realLocation.province = location.getProvince();
				realLocation.city = location.getCity();
				realLocation.district = location.getDistrict();
				realLocation.address = location.getAddrStr();
				realLocation.poi = location.getPoi();
				
				if (isValidResult(realLocation)) {
					mOnLocation.gotLocation(realLocation);
					return;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Reached for a null or invalid fix or a failure while copying it, so a waiting caller
		// still gets an answer, null, instead of silence.
		try {
			if (mOnLocation != null) {
				mOnLocation.gotLocation(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
		
	}
	
	public BDLocationProvider(Context context) {
		mLocationClient = new LocationClient(context);
		
		LocationClientOption option = new LocationClientOption();
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setCoorType("gcj02");
		option.setProdName("无忧天气");
		option.setAddrType("all");
		option.setPriority(2);
		option.setOpenGps(true);
		option.a(false);
		option.b(false);
		mLocationClient.setLocOption(option);
	}
	
	
	public void stop() {
		
		try {
			if (mLocationClient != null) {
				mOnLocation = null;
				mLocationClient.unRegisterLocationListener(this);
				mLocationClient.stop();
			}
		} catch (Exception e) {
		}
	}
}
