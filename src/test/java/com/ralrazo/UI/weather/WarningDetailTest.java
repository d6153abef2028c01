/*
 * Builds a Weather tab with one city through WeatherHomeTest.toWeather, opens the warning detail
 * from that city's warning bar, and checks that the detail pager holds a single page whose title
 * names the expected warning.
 */
package com.ralrazo.UI.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrazo.R;
import com.ralrazo.UI.UIWarningDetailAty;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: a city page's warning bar opens the warning detail with the city's warning. */
@RunWith(RobolectricTestRunner.class)
public class WarningDetailTest {

    @Test
    public void warningBarOpensTheWarnings() throws Exception {
        UIWeatherHomeAty home = WeatherHomeTest.toWeather("北京");
        View page = home.cityAdapter.getPageView(0).getRootView();
        // The bar is awaited, since it shows only once the city's warning has loaded.
        AppStart.waitFor("the warning bar", () -> page.findViewById(R.id.area_warning).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.area_warning).performClick();
        UIWarningDetailAty detail = (UIWarningDetailAty) AppStart.follow();
        ViewPager pages = (ViewPager) detail.findViewById(R.id.warning_detail_pager);
        // The adapter's count alone is not enough: the pager adds page views as children later,
        // and getChildAt(0) below needs one.
        AppStart.waitFor("the warning page", () -> pages.getAdapter().getCount() > 0 && pages.getChildCount() > 0);
        assertEquals(1, pages.getAdapter().getCount());
        String title = WeatherHomeTest.text(pages.getChildAt(0), R.id.bg_title);
        // The title is passed as the message, so a failure shows what the page held.
        assertTrue(title, title.contains("大风蓝色预警"));
    }
}
