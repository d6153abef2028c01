package com.ralrazo.UI.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.snsshare.SharePopupWindow;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Ctrl.CustomViewPager;
import com.ralrazo.R;
import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.UI.UIWarningDetailAty;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * J17, J23: the Weather tab of the main screen pages through the user's cities, each page showing
 * the city's weather from the weather server, its air quality, its warning (which opens the warning
 * detail) and the life-index cards of the server's main page; the share button shares the shown
 * city's weather.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherHomeTest {

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    static void addCity(Application app, String name, String code) {
        LocationInfo city = new LocationInfo();
        city.setLabel(name);
        city.setIconName(code);
        assertTrue(ModuleController.getInstance(app).getUserModule().SetCityInfo(app, city, false) > 0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views under root. */
    static boolean showsText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pagesThroughTheCitiesAndShares() throws Exception {
        WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        addCity(app, "北京", "101010100");
        addCity(app, "上海", "101020100");

        // the Weather tab: the main screen's tab host starts it as its child (Robolectric's tab host
        // starts no children, so the test attaches it the same way)
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class, new Intent("show_weather")).setup().get();
        ActivityController<UIWeatherHomeAty> tab = Robolectric.buildActivity(UIWeatherHomeAty.class,
                new Intent(main, UIWeatherHomeAty.class));
        shadowOf(tab.get()).setParent(main);
        UIWeatherHomeAty home = tab.setup().get();
        CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.weatherPager);
        assertEquals(2, pager.getAdapter().getCount());
        View header = home.findViewById(R.id.page_head_view);
        waitFor("the first city's name", () -> "北京".equals(text(header, R.id.CurrentCityNameView)));

        // the first city's page: today's weather fetched from the server, its warning, the cards
        View page = home.cityAdapter.getPageView(0).getRootView();
        waitFor("Beijing's weather", () -> text(page, R.id.dayweather).length() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.area_warning).getVisibility());
        assertTrue(text(page, R.id.warning_text).contains("大风蓝色预警"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_tips_info).getVisibility());
        assertTrue(text(page, R.id.pollution_effect_text), text(page, R.id.pollution_effect_text).contains("轻度污染"));
        waitFor("the life-index cards", () -> showsText(page.findViewById(R.id.ll_card_container), "寒冷，宜穿羽绒服"));
        page.findViewById(R.id.area_warning).performClick();
        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(UIWarningDetailAty.class.getName(), warning.getComponent().getClassName());
        assertEquals("101010100", warning.getStringExtra("cityCode"));

        // the second city
        pager.setCurrentItem(1);
        home.onIndexChanged(pager.getPosition());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("上海", text(header, R.id.CurrentCityNameView));
        View second = home.cityAdapter.getPageView(1).getRootView();
        waitFor("Shanghai's weather", () -> text(second, R.id.dayweather).length() > 0);
        assertEquals(View.GONE, second.findViewById(R.id.area_warning).getVisibility());

        // share: the share sheet, with the shown page as its picture
        home.findViewById(R.id.bottom_bar_expanded).performClick();
        waitFor("the share sheet", () -> shadowOf(app).getLatestPopupWindow() instanceof SharePopupWindow);
        SharePopupWindow sheet = (SharePopupWindow) shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        Bitmap picture = sheet.snapshotCapture.getScreenSnapshot();
        assertEquals(pager.getWidth(), picture.getWidth());
        assertTrue(picture.getHeight() > home.findViewById(R.id.page_head_view).getHeight());
    }
}
