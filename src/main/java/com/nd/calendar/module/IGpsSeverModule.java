/*
 * Declares GPS calls: setting and reading an open state, and resolving location data into a
 * NameCodeAlias.
 */
package com.nd.calendar.module;

import com.ralrazo.CommData.NameCodeAlias;

import org.json.JSONObject;

public interface IGpsSeverModule {
	public void SetGpsOpenState(boolean bOpen); 	
	public boolean GetGpsOpenState(); 
	
	public boolean GetGpsInfoFromServer(double lat, double lon, JSONObject jsonObject, NameCodeAlias nameCodeAlias);
	public int GetGpsInfo(NameCodeAlias id);
}
