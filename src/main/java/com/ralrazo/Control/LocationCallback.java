/*
 * Handles a position fix for one LocationInfo. When the fix is worth acting on, it copies
 * coordinates, province and city into it and passes both on to updateWithLocation. Otherwise it
 * may report status 2 and clears the controller's running flag.
 */
package com.ralrazo.Control;

import com.ralrazo.CommData.LocationInfo;
import com.nd.calendar.module.gps.LocManager.Result;
import com.nd.calendar.module.gps.MyLocation.LocationResult;

class LocationCallback extends LocationResult {

    final WeatherUpdater controller;
    private final LocationInfo location;

    LocationCallback(final WeatherUpdater controller, final LocationInfo locationInfo) {
        this.controller = controller;
        this.location = locationInfo;
    }

    @Override
    public void gotLocation(Result result) {
        try {
            // When a test location file exists, its data replaces the real fix.
            if (controller.hasTestLocationFile()) {
                result = controller.loadTestLocation(result);
            }
            // Acts when the stored code is the all-zero one or either coordinate moved by about
            // 0.01 degrees or more. Example: with a normal code, a latitude change from 39.900 to
            // 39.905 is ignored.
            if (result != null && (location.getCityCode().equals("000000000")
                    || Math.abs(result.latitude - location.getLatitude()) >= 0.009999999776482582
                    || Math.abs(result.longitude - location.getLongitude()) >= 0.009999999776482582)) {
                controller.sendUpdateBroadcast(location.getCityId(), 1);
                location.setLatitude(result.latitude);
                location.setLongitude(result.longitude);
                location.setProvince(result.province);
                location.setCityName(result.city);
                controller.updateWithLocation(location, result);
                // Returns without clearing the running flag, unlike the fall-through path below.
                return;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        // Reached on a null fix, a small move or any exception.
        if (location.getCityCode().equals("000000000")) {
            controller.sendUpdateBroadcast(location.getCityId(), 2);
        }
        controller.setRunning(false);
    }
}
