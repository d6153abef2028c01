/*
 * Opens the bundled CustomResult database from a raw resource through sqlitex_helper before each
 * test and initialises CoustoModule on it. The tests then check what the module answers from that
 * data: provinces, areas and cities by code, text searches, lookup by name and foreign cities.
 * They also check the yi/ji item list with its explanations, a day's almanac and searches over a
 * range of days. One test sets a last known location on the shadow LocationManager and resolves it
 * through GpsSeverModule against WeatherServer, then checks that the city table's code agrees with
 * the server's.
 */
package com.nd.calendar.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.ItemData;
import com.ralrazo.CommData.NameCodeAlias;
import com.nd.calendar.R;
import com.nd.calendar.dbrepoist.sqlitex_helper;
import com.nd.calendar.module.gps.LocManager;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bundled CustomResult.db, copied from the raw resource and opened through the
 * SQLite3 wrapper as ModuleController does, gives the city lists and search, and the almanac's
 * yi/ji items and explanations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoustoModuleTest {
    /**
     * Recreated in setUp for each test, and always after the database has been opened.
     */
    private ICoustoModule module;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        sqlitex_helper db = new sqlitex_helper(app);
        // open reports failure with false, which fails the test before Init is called on an
        // unopened database.
        assertTrue(db.open(app.getResources().openRawResource(R.raw.customresult), "CustomResult.db", 30));
        module = new CoustoModule();
        module.Init(db);
    }

    @Test
    public void cityListsAndSearch() {
        Vector provinces = new Vector();
        // GetAllProv fills the vector and returns its count. At index 4, getCode holds the
        // province name and getAlias holds the code that the area lookup takes.
        assertEquals(5, module.GetAllProv(provinces));
        NameCodeAlias guangdong = (NameCodeAlias) provinces.get(4);
        assertEquals("广东", guangdong.getCode());
        Vector areas = new Vector();
        assertEquals(2, module.GetAllAreaByprovcode(guangdong.getAlias(), areas));
        Vector cities = new Vector();
        // The first area's alias is its code; the first city under it must carry the city code
        // checked next.
        module.GetAllCityByareacode(((NameCodeAlias) areas.get(0)).getAlias(), cities);
        assertEquals("101280101", ((NameCodeAlias) cities.get(0)).getAlias());

        Vector found = new Vector();
        // For a search hit, getCode is the city name and getName its province. The empty query
        // afterwards must return 0 matches.
        assertEquals(1, module.GetCityListByMsg("hang", found));
        NameCodeAlias hangzhou = (NameCodeAlias) found.get(0);
        assertEquals("杭州", hangzhou.getCode());
        assertEquals("浙江", hangzhou.getName());
        assertEquals(0, module.GetCityListByMsg("", found));

        // a located name with its suffix finds the city; its province tells same-named cities apart
        ArrayList byName = new ArrayList();
        // The name still carries its suffix and must yet find exactly one row.
        assertEquals(1, module.GetCityByName("成都市", byName));
        assertEquals("101270101", ((NameCodeAlias) byName.get(0)).getAlias());

        Vector foreign = new Vector();
        assertEquals(1, module.GetForeignCityBySearch("伦", foreign));
        assertEquals("英国", ((NameCodeAlias) foreign.get(0)).getName());
    }

    /** The device's position is located to the server's city, whose code the city table knows. */
    @Test
    public void locateCity() throws Exception {
        WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // The fix is registered as the network provider's last known location before LocManager is
        // asked for a position.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        LocManager.Result position = new LocManager(app).getLocationPoint();

        IGpsSeverModule gps = new GpsSeverModule(app);
        NameCodeAlias city = new NameCodeAlias();
        assertTrue(gps.GetGpsInfoFromServer(position.latitude, position.longitude, new org.json.JSONObject(), city));
        assertEquals("上海", city.getCode());
        ArrayList byName = new ArrayList();
        // The name from the server is looked up in the local table, and the first match's alias
        // must equal the server's. This ties the two sources' city codes together.
        module.GetCityByName(city.getCode(), byName);
        assertEquals(city.getAlias(), ((NameCodeAlias) byName.get(0)).getAlias());
    }

    @Test
    public void yiJiItemsAndExplanations() {
        Vector names = new Vector();
        assertEquals(26, module.GetConstantYuJiData(names));
        assertEquals("祭祀", names.get(0));
        ItemData data = new ItemData();
        // Lookup is by item name and fills data; an unknown name returns false.
        assertTrue(module.GetHuangLiYiJiExplanation(0, "嫁娶", data));
        assertEquals("婚姻", data.getLabel());
        assertFalse(module.GetHuangLiYiJiExplanation(0, "没有这项", new ItemData()));

        // a day's yi/ji: the lists are those of the day's officer, and a search finds the day again
        DateInfo day = new DateInfo(2026, 12, 14);
        AlmanacInfo info = new AlmanacInfo();
        assertTrue(module.GetYiAndJiInfo(day, info));
        assertFalse(info.getYiList().isEmpty());
        String yi = (String) info.getYiList().get(0);
        Vector almanacs = new Vector();
        Vector dates = new Vector();
        // Searches the month for days whose lists hold the chosen day's first yi item. almanacs
        // and dates are filled in parallel, one entry per day found, which the size check below
        // relies on.
        module.GetFromTimeToAnthoTimeYuJiInfo(new DateInfo(2026, 12, 1), new DateInfo(2026, 12, 31), yi, true, almanacs, dates);
        boolean hasDay = false;
        for (Object d : dates) {
            hasDay |= ((DateInfo) d).day == 14;
        }
        assertTrue(hasDay);
        assertEquals(almanacs.size(), dates.size());
        // each day found carries its gan-zhi line (year  month  day)
        assertEquals(13, ((AlmanacInfo) almanacs.get(0)).getGanZhiText().length());

        // wedding days: 嫁娶 days, less those that clash with the couple's animals
        Vector weddings = new Vector();
        Vector weddingDates = new Vector();
        module.GetFromTimeToAnthoTimeYuJiInfo(new DateInfo(2026, 12, 1), new DateInfo(2026, 12, 31), "嫁娶", true, weddings, weddingDates);
        // substring(1) drops the first character of the first wedding day's clash text. The rest
        // is passed as one partner's animal, so at least that day must drop out of the match.
        String clash = ((AlmanacInfo) weddings.get(0)).getClash().substring(1);
        Vector matched = new Vector();
        // The ternary keeps the two partners' animals different: 龙 unless the clash is 龙, in which
        // case 蛇.
        module.GetMakeMatchResult(new DateInfo(2026, 12, 1), new DateInfo(2026, 12, 31), clash, "龙".equals(clash) ? "蛇" : "龙", matched, new Vector());
        assertTrue(matched.size() < weddings.size());
        assertEquals(2, module.getWealthyDirection(day).getDayRecommend().length());
    }
}
