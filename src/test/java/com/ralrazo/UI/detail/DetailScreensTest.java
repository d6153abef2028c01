package com.ralrazo.UI.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.R;
import com.ralrazo.UI.detail.index.DetailIndexAty;
import com.ralrazo.UI.detail.list.DetailListAty;
import com.ralrazo.UI.detail.pm.DetailPmAty;
import com.ralrazo.UI.detail.tip.DetailTipAty;
import com.ralrazo.UI.weather.WeatherApiClient;
import com.ralrazo.UI.weather.WeatherPageData;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * J20: the detail screens that the weather page's links open (UrlIntentRouter cAct 1, 2, 3) show
 * the weather server's pages; the stored warning tips list the tips the main page brought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailScreensTest {
    private Application app;

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen a server link opens, started with the router's intent. */
    private <T extends Activity> T open(String link, Class<T> screen) {
        Intent intent = UrlIntentRouter.resolveIntent(app, link);
        assertNotNull(link, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        intent.putExtra("cityName", "北京");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        WeatherServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void airQualityPages() throws Exception {
        DetailPmAty pm = open("http://weather.example/api/?cAct=3&city=101010100", DetailPmAty.class);
        ViewPager pages = (ViewPager) pm.findViewById(R.id.view_pager);
        waitFor("the PM pages", () -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        View page = pages.getChildAt(0);
        assertEquals("北京", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("轻度污染", ((TextView) page.findViewById(R.id.level)).getText().toString());
        assertEquals("PM10：115", ((TextView) page.findViewById(R.id.advice)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) pm.findViewById(R.id.indicator_container)).getChildCount());
    }

    @Test
    public void lifeIndexPage() throws Exception {
        DetailIndexAty index = open("http://weather.example/api/?cAct=2&city=101010100&id=cy", DetailIndexAty.class);
        waitFor("the index page", () -> text(index, R.id.city).length() > 0);
        assertEquals("北京", text(index, R.id.city));
        assertEquals("穿衣指数", text(index, R.id.title));
        assertEquals("寒冷，宜穿羽绒服", text(index, R.id.icon_title));
    }

    @Test
    public void clothingTipPage() throws Exception {
        DetailTipAty tip = open("http://weather.example/api/?cAct=1&city=101010100", DetailTipAty.class);
        waitFor("the tip page", () -> text(tip, R.id.text_detail_tip_name).length() > 0);
        assertEquals("北京", text(tip, R.id.text_detail_tip_name));
        assertEquals(2, ((ViewPager) tip.findViewById(R.id.pager_detail_tip)).getAdapter().getCount());
    }

    @Test
    public void storedTipsList() throws Exception {
        WeatherPageData data = new WeatherPageData();
        data.cityId = "101010100";
        data.cityName = "北京";
        assertEquals(1, new WeatherApiClient(app).loadMainPage(data));
        assertNotNull(data.tip);

        DetailListAty list = Robolectric.buildActivity(DetailListAty.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("北京", ((TextView) row.findViewById(R.id.tv_city_name)).getText().toString());
    }
}
