/*
 * Location callback that copies a fix's latitude and longitude into the shared SystemVal fields. A
 * null result leaves the coordinates stored earlier unchanged.
 */
package com.ralrazo.UI.weather;

import com.nd.calendar.common.SystemVal;
import com.nd.calendar.module.gps.LocManager.Result;
import com.nd.calendar.module.gps.MyLocation.LocationResult;

class LocationCallback extends LocationResult {
    final UIWeatherHomeAty activity;

    LocationCallback(UIWeatherHomeAty activity) {
        this.activity = activity;
    }

    public void gotLocation(Result result) {
        if (result != null) {
            SystemVal.latitude = result.latitude;
            SystemVal.longitude = result.longitude;
        }
    }
}
