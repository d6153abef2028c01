/*
 * Static weather state shared across the package: the cities' list, selected index, refresh flag
 * and last-load stamp.
 */
package com.ralrazo.Control;

import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

class WeatherState {
    /**
     * A Vector, whose single calls are synchronized.
     */
    public static List cityWeatherList = new Vector();
    public static boolean needRefresh = false;
    public static int currentIndex = 0;
    public static int timeZoneOffset = TimeZone.getDefault().getRawOffset();
    public static int weatherDay = 0;
}
