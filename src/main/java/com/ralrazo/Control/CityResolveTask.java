/*
 * Turns a located address into a stored city and then starts its weather refresh. It sends the
 * address parts and coordinates to the GPS module's server lookup. When the server gives no usable
 * pair, it falls back to a local name lookup. On success it writes the code, name and locate type
 * 2 into the LocationInfo and saves it through the user module. Every path ends by clearing the
 * controller's running flag and posting message 4, which the controller's handler turns into a
 * family city upload.
 */
package com.ralrazo.Control;

import android.text.TextUtils;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.NameCodeAlias;
import com.nd.calendar.module.gps.LocManager.Result;

import org.json.JSONObject;

class CityResolveTask implements Runnable {

    final WeatherUpdater controller;
    private final LocationInfo city;

    private final Result result;

    CityResolveTask(final WeatherUpdater controller, final Result result,
            final LocationInfo locationInfo) {
        this.controller = controller;
        this.result = result;
        this.city = locationInfo;
    }

    @Override
    public void run() {
        try {
            final NameCodeAlias nameCodeAlias = new NameCodeAlias();
            final JSONObject jsonObject = new JSONObject();
            // A field that fails to go in is printed, and the lookup goes on with the rest; poi is
            // sent only when non-empty.
            try {
                jsonObject.put("province", result.province);
                jsonObject.put("city", result.city);
                jsonObject.put("district", result.district);
                jsonObject.put("address", result.address);
                if (!TextUtils.isEmpty(result.poi)) {
                    jsonObject.put("poi", result.poi);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean cityLocated = controller.gpsModule.GetGpsInfoFromServer(
                    city.getLatitude(),
                    city.getLongitude(), jsonObject, nameCodeAlias);
            // A server hit is discarded when the address is non-empty but the alias or the code
            // came back empty, so the local fallback below gets a chance.
            if (cityLocated && !(TextUtils.isEmpty(result.address) || !TextUtils.isEmpty(
                    nameCodeAlias.getAlias()) && !TextUtils.isEmpty(nameCodeAlias.getCode()))) {
                cityLocated = false;
            }
            if (!cityLocated) {
                if (!TextUtils.isEmpty(result.city)) {
                    String cityName = result.city;
                    // Strips administrative suffixes so that the bare city name is looked up.
                    cityName = cityName.replace("市", "");
                    cityName = cityName.replace("县", "");
                    cityName = cityName.replace("自治区", "");
                    cityName = cityName.replace("特别行政区", "");
                    String cityCode = controller.findCityCode(result.province, cityName);
                    if (!TextUtils.isEmpty(cityCode)) {
                        // Alias takes the looked-up code and code takes the bare name, the same
                        // way both are read back below.
                        nameCodeAlias.setAlias(cityCode);
                        nameCodeAlias.setCode(cityName);
                    }
                }
            }
            if (!TextUtils.isEmpty(nameCodeAlias.getAlias()) && !TextUtils.isEmpty(
                    nameCodeAlias.getCode())) {
                String oldCityCode = city.getCityCode();
                city.setCityCode(nameCodeAlias.getAlias());
                city.setCityName(nameCodeAlias.getCode());
                city.setLocateType(2);
                // cityLocated is reused to mean that the code differs from the one stored before.
                // It drives both the save flag and whether a forced refresh runs.
                cityLocated = !nameCodeAlias.getAlias().equals(oldCityCode);
                ModuleController.getInstance(controller.appContext).getUserModule()
                        .setLocationCity(controller.appContext, city, cityLocated);
                if (cityLocated) {
                    controller.updateWeatherByCityForced(city.getCityId(), city.getCityCode(), true, false);
                } else {
                    controller.sendUpdateBroadcast(city.getCityId(), 0);
                }
            } else {
                controller.sendUpdateBroadcast(city.getCityId(), 2);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            controller.sendUpdateBroadcast(city.getCityId(), 2);
        } finally {
            controller.setRunning(false);
            controller.handler.sendMessage(controller.handler.obtainMessage(4));
        }
    }
}
