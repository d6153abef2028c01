package com.ralrazo.UI.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ralrazo.R;
import com.ralrazo.UI.UIWarningDetailAty;
import com.torlenor.stubs.weather.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J19: a city page's warning bar opens the warning detail, one page for each of the city's warnings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WarningDetailTest {

    @Test
    public void showsTheCitysWarnings() throws Exception {
        WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the extras WeatherPageView's warning bar gives
        Intent intent = new Intent(app, UIWarningDetailAty.class)
                .putExtra("cityCode", "101010100").putExtra("cityName", "北京");
        UIWarningDetailAty detail = Robolectric.buildActivity(UIWarningDetailAty.class, intent).setup().get();
        ViewPager pages = (ViewPager) detail.findViewById(R.id.warning_detail_pager);
        WeatherHomeTest.waitFor("the warnings", () -> pages.getAdapter().getCount() > 0);
        assertEquals(1, pages.getAdapter().getCount());
        WeatherHomeTest.waitFor("the warning page", () -> pages.getChildCount() > 0);
        TextView title = (TextView) pages.getChildAt(0).findViewById(R.id.bg_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("大风蓝色预警"));
    }
}
