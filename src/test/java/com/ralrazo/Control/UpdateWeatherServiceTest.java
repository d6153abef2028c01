/*
 * Runs one weather update from start to finish against WeatherServer. A city is saved through the
 * user module, and a receiver filtered on com.ralrazo.action.UPDATE_WEATHER records the state
 * extra of each broadcast whose id matches that city. UpdateWeatherService.startUpdate is then
 * called with the same id and code. The main looper is pumped until state 5 or 4 arrives, and then
 * the stored weather list is read back through ModuleController.
 */
package com.ralrazo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * As the screens start it: UpdateWeatherService hands the city to WeatherUpdater's worker,
 * which fetches and stores the weather and announces each state by com.ralrazo.action.UPDATE_WEATHER.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateWeatherServiceTest {

    @Test
    public void updateAnnouncesAndStores() throws Exception {
        WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ModuleController controller = ModuleController.getInstance(app);
        // WeatherUpdater's appContext is used for saving the city, registering the receiver and
        // starting the update, so all three share one context.
        Context ctx = WeatherUpdater.getInstance(app).appContext;
        LocationInfo city = new LocationInfo();
        city.setCityName("广州");
        city.setCityCode("101280101");
        int id = controller.getUserModule().SetCityInfo(ctx, city, true);

        // A CopyOnWriteArrayList lets the polling loop call contains while the receiver is
        // appending entries.
        List<Integer> states = new CopyOnWriteArrayList<Integer>();
        ctx.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other city ids, and those with no id (default -1), are ignored.
                if (intent.getIntExtra("id", -1) == id) {
                    states.add(intent.getIntExtra("state", -1));
                }
            }
        }, new IntentFilter("com.ralrazo.action.UPDATE_WEATHER"));

        assertTrue(UpdateWeatherService.startUpdate(ctx, id, "101280101"));
        long end = System.currentTimeMillis() + 20000;
        // Polls for up to 20 seconds. Each pass runs 100 ms of main-looper work and then sleeps 50
        // ms so the update can progress; the loop stops at whichever of state 5 or state 4 comes
        // first.
        while (!states.contains(5) && !states.contains(4) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // The first recorded state must be 3, and 5 must appear among the states. If 4 ended the
        // loop, or the time ran out, the next assertion fails with the recorded list as its
        // message.
        assertEquals(Integer.valueOf(3), states.get(0));
        assertTrue(states.toString(), states.contains(5));

        // Reading with the true flag and taking element 0 expects the saved city first in the
        // list, with seven forecast items.
        List list = controller.getCityWeatherList2(ctx, true);
        WeatherInfo2 weather = (WeatherInfo2) list.get(0);
        assertEquals("广州", weather.getCityName());
        assertEquals(7, weather.getForecast().getItems().size());
    }
}
