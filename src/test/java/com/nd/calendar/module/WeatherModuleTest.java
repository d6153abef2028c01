/*
 * Builds the user and weather modules on one User.db, as ModuleController does, with WeatherServer
 * running. The first test fetches a city's weather, checks the refresh decisions, and reads the
 * stored record back as WeatherInfo2 with its current conditions, forecast, air info, index and
 * warnings. The second test checks that an unknown code stores nothing and that warnings are
 * answered only after the city's weather has been stored.
 */
package com.nd.calendar.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.WarningInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.nd.calendar.dbrepoist.DbSqliteBase;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A city's weather is fetched from the weather server, stored in User.db and served as WeatherInfo2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherModuleTest {
    /**
     * Set in setUp. users and weather share the same db, so a city added through users is visible
     * to weather.
     */
    private Application app;
    private IUserModule users;
    private WeatherModule weather;

    /** The modules joined as ModuleController joins them: User.db, the user module, the weather module. */
    @Before
    public void setUp() throws Exception {
        WeatherServer.start();
        app = RuntimeEnvironment.getApplication();
        DbSqliteBase db = new DbSqliteBase(app);
        assertTrue(db.open("User.db", null, null, 50));
        users = new UserModule();
        users.Init(db, app);
        weather = new WeatherModule(app);
        weather.Init(db, null, app);
    }

    private int addCity(String name, String code) {
        LocationInfo city = new LocationInfo();
        city.setLabel(name);
        city.setIconName(code);
        // SetCityInfo returns the new city's id, which the weather calls take as the key for the
        // stored row.
        return users.SetCityInfo(app, city, false);
    }

    @Test
    public void fetchStoreAndServe() {
        int id = addCity("北京", "101010100");
        assertEquals(id, weather.getFirstCityID(app));
        // With nothing stored, REFRESH_EMPTY asks for a refresh. After a successful fetch, the
        // REFRESH_INTERVAL check at the same moment finds no refresh due.
        assertTrue(weather.isToRefreshWeather(app, id, new Date(), WeatherModule.REFRESH_EMPTY));

        WeatherInfo2 info = new WeatherInfo2();
        // The city code is what the server is asked for, while the id keys the row the result is
        // stored under.
        int result = weather.GetWeatherInfo(app, "101010100", id, true, info);
        assertEquals(WeatherModule.RESULT_UPDATED, result);
        assertFalse(weather.isToRefreshWeather(app, id, new Date(), WeatherModule.REFRESH_INTERVAL));

        // read back from User.db, the way the weather pages load it
        WeatherInfo2 stored = new WeatherInfo2();
        assertTrue(weather.getCityWeatherById(app, id, stored));
        assertEquals("北京", stored.getCityName());
        // As stored, getDistrictName holds the city code rather than a district name.
        assertEquals("101010100", stored.getDistrictName());
        assertEquals("北风", stored.getCurrentWeather().getWind().substring(0, 2));
        assertEquals(7, stored.getForecast().getItems().size());
        assertNotNull(stored.getAirInfo().getSunrise());
        assertTrue(stored.getIndex().getTitle().contains("大风蓝色预警"));
        assertNotNull(stored.getAlarm());
        ArrayList<WarningInfo> warnings = new ArrayList<WarningInfo>();
        assertTrue(weather.GetWarningInfoFromLocal(app, id, warnings));
        assertEquals("蓝色", warnings.get(0).getColor());

        ArrayList list = new ArrayList();
        weather.getCityWeatherList(app, list);
        assertEquals(1, list.size());
    }

    @Test
    public void unknownCityAndWarnings() {
        int id = addCity("上海", "101020100");
        // a code the server does not hold: no data, nothing stored
        assertEquals(WeatherModule.RESULT_NO_DATA, weather.GetWeatherInfo(app, "999999999", id, true, new WeatherInfo2()));
        assertFalse(weather.getCityWeatherById(app, id, new WeatherInfo2()));
        // warnings are kept only with the city's weather
        assertEquals(WeatherModule.RESULT_NO_DATA, weather.GetWarningInfo(app, id, "101020100", null, true));
        // With a null info object the fetch still stores the weather, as the later read by id
        // shows.
        assertEquals(WeatherModule.RESULT_UPDATED, weather.GetWeatherInfo(app, "101020100", id, true, null));
        StringBuffer warnings = new StringBuffer();
        assertEquals(WeatherModule.RESULT_UPDATED, weather.GetWarningInfo(app, id, "101020100", warnings, true));
        // The server has no warning for this city, so the buffer receives an empty JSON array.
        assertEquals("[]", warnings.toString());
        WeatherInfo2 stored = new WeatherInfo2();
        assertTrue(weather.getCityWeatherById(app, id, stored));
        // Without a warning, the index is either absent or has an empty title.
        assertTrue(stored.getIndex() == null || stored.getIndex().getTitle().length() == 0);
    }
}
