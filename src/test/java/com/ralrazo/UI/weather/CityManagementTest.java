/*
 * Takes the city manager that the Weather tab opens on a first start through three ways of adding
 * a city and one removal. The city list is read through its adapter's WeatherInfo2 items. Rows
 * keep the order of adding, so the second city sits at row 1 and moves to row 0 once row 0 is
 * removed. Each add is awaited by the list's count before the new name is read. The end goes back
 * to the Weather tab, then reopens the manager from the header to check the rows' rendered text.
 */
package com.ralrazo.UI.weather;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.TabActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.R;
import com.ralrazo.UI.UIWeatherSetAty;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the app's start: the city manager the Weather tab opens adds a searched city, a popular city with its weather and the located city, and removes one. */
@RunWith(RobolectricTestRunner.class)
public class CityManagementTest {

    /**
     * This casts the adapter's item, so it holds only while the list serves WeatherInfo2 items.
     */
    static String city(ListView cities, int row) {
        return ((WeatherInfo2) cities.getAdapter().getItem(row)).getCityName();
    }

    @Test
    public void searchAddLocateAndRemove() throws Exception {
        TabActivity main = AppStart.toMain();
        UIWeatherHomeAty home = (UIWeatherHomeAty) AppStart.tab(main, "Weather");
        UIWeatherSetAty manager = (UIWeatherSetAty) AppStart.follow();
        ListView cities = (ListView) manager.findViewById(R.id.weather_set_list);
        // On a first start the list is empty, which is the state the Weather tab opened the
        // manager in.
        assertEquals(0, cities.getAdapter().getCount());

        WeatherHomeTest.addCity(manager, "杭州");
        AppStart.waitFor("the added city", () -> cities.getAdapter().getCount() == 1);
        assertEquals("杭州", city(cities, 0));

        // the picker's popular cities: one tapped by its name is added under that name
        manager.findViewById(R.id.weather_set_add).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView popular = (GridView) picker.findViewById(R.id.first_region_grid);
        AppStart.waitFor("the popular cities", () -> AppStart.findText(popular, "上海") != null);
        View shanghai = AppStart.findText(popular, "上海");
        // The grid's own position for the cell is passed, so the click hits the cell showing the
        // name wherever the grid placed it.
        popular.performItemClick(shanghai, popular.getPositionForView(shanghai), 0);
        AppStart.waitFor("the popular city", () -> cities.getAdapter().getCount() == 2);
        assertEquals("上海", city(cities, 1));

        manager.findViewById(R.id.weather_set_locate).performClick();
        AppStart.waitFor("the located city", () -> cities.getAdapter().getCount() == 3);

        // remove: a long press on the city
        cities.getOnItemLongClickListener().onItemLongClick(cities, null, 0, 0);
        // Row 0 held the first city added, so after it goes the popular city moves up from row 1
        // to row 0.
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals("上海", city(cities, 0));

        // back on the Weather tab: the popular city's page shows its weather from the server
        manager.findViewById(R.id.weather_set_back).performClick();
        // Pausing and resuming the tab host's activities plays the main screen coming back. That
        // lets the Weather tab resume and load its cities.
        main.getLocalActivityManager().dispatchPause(false);
        main.getLocalActivityManager().dispatchResume();
        AppStart.idle();
        AppStart.waitFor("the popular city's weather", () -> WeatherHomeTest.text(WeatherHomeTest.page(home, 0), R.id.dayweather).length() > 0);

        // the header opens the city manager again: its rows show the stored weather's range, none without weather
        home.findViewById(R.id.page_head_view).performClick();
        ListView again = (ListView) AppStart.follow().findViewById(R.id.weather_set_list);
        // The range comes from the weather stored for the city and follows the name after two
        // spaces. The located row, which has no stored weather, shows only its label.
        assertEquals("上海  7~11°", WeatherHomeTest.text(again.getAdapter().getView(0, null, again), R.id.weather_set_city));
        assertEquals("自动定位", WeatherHomeTest.text(again.getAdapter().getView(1, null, again), R.id.weather_set_city));
    }
}
