/*
 * Asks the weather server which city holds a latitude and longitude, copies the answer into the
 * caller's NameCodeAlias and keeps its own copy for GetGpsInfo. Separately, it stores the locating
 * on/off switch in the app's settings. The remembered city lives only in this instance and starts
 * empty, so GetGpsInfo returns 0 until a server lookup has succeeded.
 */
package com.nd.calendar.module;

import android.content.Context;

import com.ralrazo.CommData.NameCodeAlias;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpAppFunClient;
import com.nd.calendar.communication.http.HttpToolKit;

import org.json.JSONObject;

/**
 * Finds the city of a position through the weather server (act 205) and keeps whether locating
 * is switched on (setting gps_open).
 */
public class GpsSeverModule implements IGpsSeverModule {
	private final Context mContext;
	private final HttpAppFunClient client;
	private NameCodeAlias lastCity = null;

	public GpsSeverModule(Context context) {
		// Keeps the application context when there is one, so the module holds no Activity.
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		client = new HttpAppFunClient(mContext);
	}

	@Override
	public void SetGpsOpenState(boolean bOpen) {
		ConfigHelper config = ConfigHelper.getInstance(mContext);
		config.saveBooleanKey("gps_open", bOpen);
		config.commit();
	}

	@Override
	public boolean GetGpsOpenState() {
		// Reads true when the switch was never saved, so locating counts as on by default.
		return ConfigHelper.getInstance(mContext).loadBooleanKey("gps_open", true);
	}

	/**
	 * jsonObject (may be null) holds what the device knows of the place (address, poi). On success
	 * nameCodeAlias gets code = the city's name, alias = its weather code, name = its province.
	 */
	@Override
	public boolean GetGpsInfoFromServer(double lat, double lon, JSONObject jsonObject, NameCodeAlias nameCodeAlias) {
		StringBuffer sb = new StringBuffer();
		if (client.GetCityByLocation(lat, lon, sb) != HttpToolKit.SERVER_SUCCESS) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(sb.toString());
			String code = json.optString("code");
			// No weather code means no usable city, so false is returned and neither nameCodeAlias
			// nor the remembered city changes.
			if (code.length() == 0) {
				return false;
			}
			nameCodeAlias.setCode(json.optString("city"));
			nameCodeAlias.setAlias(code);
			nameCodeAlias.setName(json.optString("province"));
			// A fresh object is stored rather than nameCodeAlias itself, so later changes the
			// caller makes to its own object don't alter what GetGpsInfo hands out.
			lastCity = new NameCodeAlias(nameCodeAlias.getCode(), code);
			lastCity.setName(nameCodeAlias.getName());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The last city found; 1 when there is one, 0 if not. */
	@Override
	public int GetGpsInfo(NameCodeAlias id) {
		if (lastCity == null) {
			return 0;
		}
		id.setCode(lastCity.getCode());
		id.setAlias(lastCity.getAlias());
		id.setName(lastCity.getName());
		return 1;
	}
}
