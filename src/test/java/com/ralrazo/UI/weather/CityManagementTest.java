package com.ralrazo.UI.weather;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.R;
import com.ralrazo.UI.UIWeatherSetAty;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18 from the app's start: the city manager the Weather tab opens adds a searched city and the located city, and removes one. */
@RunWith(RobolectricTestRunner.class)
public class CityManagementTest {

    static String city(ListView cities, int row) {
        return ((WeatherInfo2) cities.getAdapter().getItem(row)).getCityName();
    }

    @Test
    public void searchAddLocateAndRemove() throws Exception {
        AppStart.tab(AppStart.toMain(), "Weather");
        UIWeatherSetAty manager = (UIWeatherSetAty) AppStart.follow();
        ListView cities = (ListView) manager.findViewById(R.id.weather_set_list);
        assertEquals(0, cities.getAdapter().getCount());

        WeatherHomeTest.addCity(manager, "杭州");
        AppStart.waitFor("the added city", () -> cities.getAdapter().getCount() == 1);
        assertEquals("杭州", city(cities, 0));
        manager.findViewById(R.id.weather_set_locate).performClick();
        AppStart.waitFor("the located city", () -> cities.getAdapter().getCount() == 2);

        // remove: a long press on the city
        cities.getOnItemLongClickListener().onItemLongClick(cities, null, 0, 0);
        assertEquals(1, cities.getAdapter().getCount());
        assertEquals("自动定位", city(cities, 0));
    }
}
