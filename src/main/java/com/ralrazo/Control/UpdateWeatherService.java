package com.ralrazo.Control;

import android.content.Context;
import android.text.TextUtils;

/**
 * Entry of the weather updates: hands a city's update to WeatherUpdater's worker, which fetches
 * it and announces each state by the broadcast com.ralrazo.action.UPDATE_WEATHER (extras id, state).
 */
public class UpdateWeatherService {
    private UpdateWeatherService() {
    }

    private static boolean hasCode(Context context, int cityId, String cityCode) {
        return !TextUtils.isEmpty(cityCode) || !TextUtils.isEmpty(
                ModuleController.getInstance(context).getWeatherModule().getCityCodeByID(context, cityId));
    }

    /** Updates the city now, ahead of the queue, whether or not its weather is fresh. */
    public static boolean startUpdate(Context context, int cityId, String cityCode) {
        if (!hasCode(context, cityId, cityCode)) {
            return false;
        }
        WeatherUpdater.getInstance(context).updateWeatherByCity(cityId, cityCode, true);
        return true;
    }

    /**
     * force: update now, ahead of the queue; otherwise queue the city, to be fetched when its
     * weather is due. Returns whether an update was started.
     */
    public static boolean startUpdate(Context context, int cityId, String cityCode, boolean force) {
        if (!hasCode(context, cityId, cityCode)) {
            return false;
        }
        if (force) {
            WeatherUpdater.getInstance(context).updateWeatherByCityForced(cityId, cityCode, true, false);
        } else {
            WeatherUpdater.getInstance(context).updateWeatherByNameForced(cityId, cityCode, null, false);
        }
        return true;
    }

    /**
     * Queues the city; when its weather is not due, a stored update newer than cacheTag (the
     * update time the caller shows) is announced instead.
     */
    public static boolean startUpdate(Context context, int cityId, String cityCode, String cacheTag) {
        if (!hasCode(context, cityId, cityCode)) {
            return false;
        }
        WeatherUpdater.getInstance(context).updateWeatherByName(cityId, cityCode, cacheTag);
        return true;
    }

    public static boolean startWeatherUpdate(Context context, int cityId, String cityCode, boolean force) {
        return startUpdate(context, cityId, cityCode, force);
    }
}
