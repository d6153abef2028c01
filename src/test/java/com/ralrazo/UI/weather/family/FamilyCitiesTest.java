/*
 * Adds one city in the city manager and opens its family picker from the city row. It picks two
 * members, then follows the picker's button to the family list and back. The picks are checked in
 * FamilyStore under the city's code and in the row's rendered text. The upload is checked through
 * a ConfigHelper flag and the family record held by WeatherServer. The test runs under its own
 * Runner with Conscrypt off, so the app's httpclient calls reach the weather server over https.
 */
package com.ralrazo.UI.weather.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.nd.calendar.common.ConfigHelper;
import com.ralrazo.R;
import com.ralrazo.UI.UIWeatherSetAty;
import com.ralrazo.UI.weather.WeatherHomeTest;
import com.torlenor.stubs.weather.WeatherServer;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * From the app's start: in the city manager a city's family button shows the family picker;
 * the members picked are kept for the city and shown on its row, the picker's button opens the
 * family list, and closing the picker uploads the family cities to the weather server.
 */
@RunWith(FamilyCitiesTest.Runner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FamilyCitiesTest {

    /**
     * Robolectric's runner, taking org.apache.http whole from httpclient (ahead of android-all on the
     * class path): android-all holds a few older classes of it (SSLSocketFactory ...) that
     * httpclient 4.5 can't use for https. The JDK's TLS (Conscrypt off) trusts the weather stand-in
     * through the trust store surefire's argLine names.
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * JUnit builds the runner with the test class; a setup problem surfaces as
         * InitializationError.
         */
        public Runner(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Robolectric's sandbox loads and instruments the classes it acquires. A package it
            // does not acquire is left to the parent class loader, which takes httpclient's
            // classes from the class path.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http").build();
        }
    }

    @Test
    public void pickMembersListAndUpload() throws Exception {
        AppStart.tab(AppStart.toMain(), "Weather");
        UIWeatherSetAty manager = (UIWeatherSetAty) AppStart.follow();
        WeatherHomeTest.addCity(manager, "北京");
        ListView cities = (ListView) manager.findViewById(R.id.weather_set_list);
        // A fresh view for row 0 is built from the adapter. Its family button opens the picker
        // inside the manager's own layout.
        View row = cities.getAdapter().getView(0, null, cities);
        row.findViewById(R.id.weather_set_family).performClick();

        // The picker's grid is found on the manager itself, not in a dialog.
        GridView grid = (GridView) manager.findViewById(R.id.gridView);
        // One cell per family label.
        assertEquals(FamilyHelper.labels.length, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Two different cells, at positions 0 and 1, are clicked, so two members are kept for the
        // city.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // The members are kept under this code, the same one the upload is checked for at the end.
        assertEquals(2, FamilyStore.getInstance(manager).loadFamiliesByCity("101010100").size());
        // The row is built again from the adapter to see the stored members. The first picked
        // member's label must appear in its text.
        String shown = WeatherHomeTest.text(cities.getAdapter().getView(0, null, cities), R.id.weather_set_city);
        assertTrue(shown, shown.contains(((FamilyItem) grid.getAdapter().getItem(0)).family.getLabel()));

        // the family list, from the picker's button
        manager.findViewById(R.id.btnLeave).performClick();
        UIFamilyListAty list = (UIFamilyListAty) AppStart.follow();
        assertEquals(FamilyHelper.labels.length, ((ListView) list.findViewById(R.id.family_list)).getAdapter().getCount());

        // the city's button again closes the picker: the family cities go up
        row.findViewById(R.id.weather_set_family).performClick();
        // The upload runs after the picker closes, so the flag it leaves set is awaited.
        AppStart.waitFor("the upload", () -> ConfigHelper.getInstance(RuntimeEnvironment.getApplication()).loadBooleanKey("post_familycity", false));
        // The first family record the server holds must contain the same code.
        assertTrue(WeatherServer.FAMILY.values().iterator().next().contains("101010100"));
    }
}
