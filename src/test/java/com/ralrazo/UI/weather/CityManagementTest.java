package com.ralrazo.UI.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrazo.CommData.DataItem;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.R;
import com.ralrazo.UI.CityPickerDialog;
import com.ralrazo.UI.UIWeatherSetAty;
import com.torlenor.stubs.weather.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J18: the city manager adds a city found by the picker's search, and removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityManagementTest {

    @Test
    public void searchAddAndRemove() throws Exception {
        WeatherServer.start();
        UIWeatherSetAty manager = Robolectric.buildActivity(UIWeatherSetAty.class).setup().get();
        ListView cities = (ListView) manager.findViewById(R.id.weather_set_list);
        assertEquals(0, cities.getAdapter().getCount());

        // add: the picker searches the typed name and the first result is picked
        manager.findViewById(R.id.weather_set_add).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof CityPickerDialog);
        ((EditText) picker.findViewById(R.id.city_input_edit_text)).setText("杭州");
        ListView results = (ListView) picker.findViewById(R.id.search_result_list);
        // (a row without a city stands in while the search runs)
        WeatherHomeTest.waitFor("the search results", () -> results.getAdapter() != null && results.getAdapter().getCount() > 0
                && ((DataItem) results.getAdapter().getItem(0)).getData() != null);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        WeatherHomeTest.waitFor("the added city", () -> cities.getAdapter().getCount() == 1);
        assertEquals("杭州", ((WeatherInfo2) cities.getAdapter().getItem(0)).getCityName());

        // remove: a long press on the city
        cities.getOnItemLongClickListener().onItemLongClick(cities, null, 0, 0);
        assertEquals(0, cities.getAdapter().getCount());
    }
}
