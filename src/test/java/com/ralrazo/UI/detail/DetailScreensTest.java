/*
 * Walks the two-city weather page through each detail screen it can open, following every launch
 * with AppStart.follow and asserting on what that screen shows. The single test goes in order: air
 * quality, clothing tip, umbrella index, then the second city before the warning-tips list. Every
 * read waits first with waitFor, because the screens fill after they open. The order matters: the
 * home page's cards must exist before they are tapped, and the second page's weather must have
 * arrived before the tips list is built from what is stored.
 */
package com.ralrazo.UI.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrazo.Ctrl.CustomViewPager;
import com.ralrazo.R;
import com.ralrazo.UI.detail.index.DetailIndexAty;
import com.ralrazo.UI.detail.list.DetailListAty;
import com.ralrazo.UI.detail.pm.DetailPmAty;
import com.ralrazo.UI.detail.tip.DetailTipAty;
import com.ralrazo.UI.weather.UIWeatherHomeAty;
import com.ralrazo.UI.weather.WeatherHomeTest;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ralrazo.UI.weather.WeatherHomeTest.find;
import static com.ralrazo.UI.weather.WeatherHomeTest.tap;
import static com.ralrazo.UI.weather.WeatherHomeTest.text;
import static com.torlenor.weather.AppStart.waitFor;

/**
 * From the app's start: the weather page's air-quality bar, life-index card and clothing tip
 * open their detail screens, each showing the weather server's page for the city on the screen; the
 * stored warning tips list each city's tip.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Test
    public void pageOpensEachDetail() throws Exception {
        // Page 0 is the first city given, which is why the tip and index screens below are
        // expected to name Beijing.
        UIWeatherHomeAty home = WeatherHomeTest.toWeather("北京", "上海");
        View page = WeatherHomeTest.page(home, 0);
        View cards = page.findViewById(R.id.ll_card_container);
        // The clothing-tip text marks the cards as loaded. find returns null until then, and the
        // taps further down need the views it returns.
        waitFor("the life-index cards", () -> find(cards, "寒冷，宜穿羽绒服") != null);

        // PM2.5: the air-quality bar
        page.findViewById(R.id.layout_tips_info).performClick();
        // follow returns the activity the click started. The cast fails if the bar opened any
        // other screen.
        DetailPmAty pm = (DetailPmAty) AppStart.follow();
        ViewPager pages = (ViewPager) pm.findViewById(R.id.view_pager);
        // Both the adapter and a laid-out child are required, because the level is read from
        // getChildAt(0) right after.
        waitFor("the PM pages", () -> pages.getAdapter() != null && pages.getChildCount() > 0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("轻度污染", text(pages.getChildAt(0), R.id.level));
        // The indicator holds one dot per page, so its two children match the adapter's count of
        // two.
        assertEquals(2, ((ViewGroup) pm.findViewById(R.id.indicator_container)).getChildCount());
        // the readings fill the screen under the title bar
        Rect shown = new Rect();
        // getGlobalVisibleRect fills shown and returns false if the pager is off screen. For
        // example, with a 1920-pixel decor view the visible pager must be taller than 960 pixels.
        waitFor("the readings on screen", () -> pages.getGlobalVisibleRect(shown)
                && shown.height() > pm.getWindow().getDecorView().getHeight() / 2);

        // the clothing tip card
        tap(find(cards, "寒冷，宜穿羽绒服"));
        DetailTipAty tip = (DetailTipAty) AppStart.follow();
        // The wait ends once the name is non-empty. A label that never fills then shows up as a
        // timeout rather than as a wrong value.
        waitFor("the tip page", () -> text(tip.getWindow().getDecorView(), R.id.text_detail_tip_name).length() > 0);
        assertEquals("北京", text(tip.getWindow().getDecorView(), R.id.text_detail_tip_name));
        assertEquals(2, ((ViewPager) tip.findViewById(R.id.pager_detail_tip)).getAdapter().getCount());

        // a life index: the umbrella card
        tap(find(cards, "雨伞"));
        DetailIndexAty index = (DetailIndexAty) AppStart.follow();
        waitFor("the index page", () -> text(index.getWindow().getDecorView(), R.id.city).length() > 0);
        assertEquals("北京", text(index.getWindow().getDecorView(), R.id.city));
        assertEquals("雨伞指数", text(index.getWindow().getDecorView(), R.id.title));

        // the stored warning tips (opened by its Intent; nothing in the code starts it): each city's tip
        CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.weatherPager);
        pager.setCurrentItem(1);
        // setCurrentItem only moves the pager, so the test also hands the pager's position to
        // onIndexChanged and then waits for page 1's weather to appear.
        home.onIndexChanged(pager.getPosition());
        waitFor("Shanghai's weather", () -> text(WeatherHomeTest.page(home, 1), R.id.dayweather).length() > 0);
        // setup takes the activity through create, start and resume. It is built only after both
        // cities' weather has loaded, so the stored list can hold a tip for each city.
        DetailListAty tips = Robolectric.buildActivity(DetailListAty.class, new Intent(home, DetailListAty.class)).setup().get();
        // Two rows, one for each of the two cities started.
        assertEquals(2, ((ListView) tips.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
