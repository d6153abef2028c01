/*
 * Holds the helpers the other weather tests share, plus a test that pages through two cities.
 * toWeather goes from the start into the city manager and adds each city with addCity. It then
 * returns to the tab by pausing and resuming the main screen's local activities. page, text and
 * find read a city page's views afterwards. Pages fill while other cities update, so every check
 * on server data waits through waitFor before asserting. The second city is shown by moving the
 * pager and calling onIndexChanged by hand.
 */
package com.ralrazo.UI.weather;

import static com.torlenor.weather.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.snsshare.SharePopupWindow;
import com.ralrazo.CommData.DataItem;
import com.ralrazo.Ctrl.CustomViewPager;
import com.ralrazo.R;
import com.ralrazo.UI.UIWeatherSetAty;
import com.torlenor.weather.AppStart;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the app's start: the first visit of the Weather tab opens the city manager, the
 * cities added there page on the tab with their weather, forecast and cards from the weather server, and the
 * share button shares the shown city's weather.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherHomeTest {

    /**
     * The view with this id must be a TextView, or the cast fails.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible text view under root that shows text, or null. */
    public static TextView find(View root, String text) {
        // An invisible or gone view hides its whole subtree, so nothing under it is matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match uses contains, so a card line is found by part of its text.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        // Children are searched depth-first in child order, and the first match wins. A view that
        // is not a group has no children to search.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest view holding it that answers taps. */
    public static void tap(View text) {
        View view = text;
        // Climbs to the nearest ancestor with a click listener. The text must sit under one,
        // because the climb only stops there.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The root view of the tab's page view i (the pager's position). */
    public static View page(UIWeatherHomeAty home, int i) {
        // getRootView gives the root of the tree holding the page, which the tests then search by
        // id.
        return home.cityAdapter.getPageView(i).getRootView();
    }

    /** The city manager's add button: the picker searches the typed name and its first result is picked. */
    public static void addCity(UIWeatherSetAty manager, String name) throws Exception {
        manager.findViewById(R.id.weather_set_add).performClick();
        // The picker is a dialog, taken as the latest one the shadow saw after the add click.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.city_input_edit_text)).setText(name);
        ListView results = (ListView) picker.findViewById(R.id.search_result_list);
        // (a row without a city stands in while the search runs)
        waitFor("the search results", () -> results.getAdapter() != null && results.getAdapter().getCount() > 0
                && ((DataItem) results.getAdapter().getItem(0)).getData() != null);
        // The row's view from the adapter is passed with position 0 and id 0, as a tap on the
        // first result.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // Runs the work the pick posted before the next add or the return to the tab.
        AppStart.idle();
    }

    /** From the start to the Weather tab, with these cities added in the city manager it opens first. */
    public static UIWeatherHomeAty toWeather(String... cities) throws Exception {
        TabActivity main = AppStart.toMain();
        Activity tab = AppStart.tab(main, "Weather");
        UIWeatherSetAty manager = (UIWeatherSetAty) AppStart.follow();
        for (String city : cities) {
            addCity(manager, city);
        }
        manager.findViewById(R.id.weather_set_back).performClick();
        // The back button has to finish the manager before the main screen is resumed below.
        assertTrue(manager.isFinishing());
        // back on the main screen: it resumes its tab
        main.getLocalActivityManager().dispatchPause(false);
        main.getLocalActivityManager().dispatchResume();
        AppStart.idle();
        // tab returns a plain Activity, so the Weather tab is cast to its home type here.
        return (UIWeatherHomeAty) tab;
    }

    @Test
    public void pagesThroughTheCitiesAndShares() throws Exception {
        UIWeatherHomeAty home = toWeather("北京", "上海");
        CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.weatherPager);
        // One page per added city.
        assertEquals(2, pager.getAdapter().getCount());
        View header = home.findViewById(R.id.page_head_view);
        waitFor("the first city's name", () -> "北京".equals(text(header, R.id.CurrentCityNameView)));

        // the first city's page: today's weather from the server, its warning, air quality, the cards
        View page = home.cityAdapter.getPageView(0).getRootView();
        // (a loader thread fills the city while other cities' updates may redraw its page: wait for the whole page)
        waitFor("Beijing's weather, warning and air quality", () -> text(page, R.id.dayweather).length() > 0
                && text(page, R.id.warning_text).contains("大风蓝色预警") && text(page, R.id.pollution_effect_text).contains("轻度污染"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.area_warning).getVisibility());
        waitFor("the life-index cards", () -> find(page.findViewById(R.id.ll_card_container), "寒冷，宜穿羽绒服") != null);
        // today's and tomorrow's slots under the temperature: each day's range with its weather icon
        View today = page.findViewById(R.id.forecast_view).findViewById(R.id.today);
        View tomorrow = page.findViewById(R.id.forecast_view).findViewById(R.id.tomorrow);
        // Today's range is awaited once. Tomorrow's slot and both icons are read straight after
        // it.
        waitFor("today's temperatures", () -> "-7~4℃".equals(text(today, R.id.temp)));
        assertEquals("-5~3℃", text(tomorrow, R.id.temp));
        assertTrue(((ImageView) today.findViewById(R.id.icon)).getDrawable() != null);
        assertTrue(((ImageView) tomorrow.findViewById(R.id.icon)).getDrawable() != null);

        // the second city
        pager.setCurrentItem(1);
        // The activity's index handler is called with the pager's position, and the looper is
        // idled, before the header is read.
        home.onIndexChanged(pager.getPosition());
        AppStart.idle();
        assertEquals("上海", text(header, R.id.CurrentCityNameView));
        View second = home.cityAdapter.getPageView(1).getRootView();
        waitFor("Shanghai's weather", () -> text(second, R.id.dayweather).length() > 0);
        // The second city has no warning, so its bar stays gone.
        assertEquals(View.GONE, second.findViewById(R.id.area_warning).getVisibility());

        // share: the share sheet, with the shown page as its picture
        home.findViewById(R.id.bottom_bar_expanded).performClick();
        waitFor("the share sheet", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);
        SharePopupWindow sheet = (SharePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The snapshot must be taller than the header, so it covers more than the header alone.
        assertTrue(sheet.snapshotCapture.getScreenSnapshot().getHeight() > header.getHeight());
    }
}
