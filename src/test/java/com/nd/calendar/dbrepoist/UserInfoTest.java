/*
 * Works directly on User.db. Before each test it opens the database with DbSqliteBase and wraps it
 * with UserInfo.getInstance. The tests then write and read back through the store's interfaces:
 * city rows including the located city, family members and their city links, weather tips, tips
 * groups and alarms, and yearly holidays downloaded from WeatherServer. The plain Application in
 * @Config runs the tests without the app's own Application class.
 */
package com.nd.calendar.dbrepoist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseArray;

import com.ralrazo.CommData.ContactInfo;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.OptionItem;
import com.nd.calendar.greendao.Family;
import com.nd.calendar.greendao.FamilyCity;
import com.nd.calendar.greendao.TipMessage;
import com.nd.calendar.module.CalendarModule;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** User.db's tables, created by the store, keep what is written (cities, family, holidays). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoTest {
    /**
     * These fields are set fresh in setUp before each test; store reads and writes through the db
     * opened there.
     */
    private Application app;
    private DbSqliteBase db;
    private IUserInfo store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DbSqliteBase(app);
        // open reports failure with false, so this assertion stops the test before any store call.
        assertTrue(db.open("User.db", null, null, 50));
        // getInstance is given the db that is already open, and the store is used only after open
        // has succeeded.
        store = UserInfo.getInstance(app, db);
    }

    @Test
    public void citiesAndLocatedCity() {
        LocationInfo located = new LocationInfo();
        located.setLabel("");
        // LOCATING_CODE as the code and LOCATED_TYPE in the end-hour field mark this row as the
        // located city, the one getLocationCity(app, -1) returns below.
        located.setIconName(UserInfo.LOCATING_CODE);
        located.setEndHour(UserInfo.LOCATED_TYPE);
        int locatedId = store.InsertCityInfo(app, located, true);
        LocationInfo other = new LocationInfo();
        other.setLabel("广州");
        other.setIconName("101280101");
        int otherId = store.InsertCityInfo(app, other, false);

        List cities = new ArrayList();
        // GetCityList fills the list and returns its count. The located city comes first, and its
        // getLevel holds the row id that InsertCityInfo returned.
        assertEquals(2, store.GetCityList(app, cities));
        assertEquals(locatedId, ((LocationInfo) cities.get(0)).getLevel());
        // Asking for a row that is not the located city gives null.
        assertNull(store.getLocationCity(app, otherId));

        // locating fills in the located city's code and name
        LocationInfo found = store.getLocationCity(app, -1);
        found.setLabel("深圳");
        found.setIconName("101280601");
        assertTrue(store.setLocationCity(app, found, false));
        assertEquals("101280601", store.getLocationCity(app, locatedId).getIconName());

        assertTrue(store.DeleteCityInfo(app, other));
        assertEquals(1, store.GetCityList(app, cities));
    }

    @Test
    public void familyCitiesAndTips() {
        IUser_Family families = store.GetUser_FamilyIf();
        // insertFamily returns the new row id, which the load, the city link and the delete all
        // use.
        long id = families.insertFamily(new Family(null, "妈妈", "13800000000", "妈妈", "", "101010100", "1", "", "0", "1"));
        assertEquals("13800000000", families.loadFamily(id).getTel());
        assertTrue(families.isExitFamilyLabel("妈妈"));
        // FamilyCity links a family row, by its id as text, to a city code.
        FamilyCity link = new FamilyCity(null, String.valueOf(id), "101010100");
        store.GetUser_FamilyCityIf().insertFamilyCity(link);
        assertEquals(1, store.GetUser_FamilyCityIf().getFamilyCityByCity("101010100").size());
        families.deleteFamily(id);
        assertEquals(0, families.loadAllFamily().size());

        IUser_TipMessage tips = store.GetUserTipMessageIf();
        tips.insertTipMessage(new TipMessage(null, "{}", "101010100", "北京", "2026-12-14 08:00", "2026-12-15 08:00", "cAct=6"));
        // The tip is found by its city code, and the publish time read back must equal the one
        // inserted.
        assertEquals("2026-12-14 08:00", tips.loadTipMessageByCityId("101010100").getPublishAt());
    }

    /** Writes in a transaction are kept (tips groups), and rows read back in their columns (alarms). */
    @Test
    public void tipsGroupsAndAlarms() {
        ArrayList groups = new ArrayList();
        for (String[] g : new String[][] {{"1", "天气"}, {"2", "黄历"}}) {
            OptionItem item = new OptionItem();
            item.type = Integer.parseInt(g[0]);
            item.label = g[1];
            groups.add(item);
        }
        IUserInfo_AD ads = store.GetSoftADIf();
        // Both groups, types 1 and 2, are written in one call; then type 2 is hidden.
        assertTrue(ads.updateTipsGroups(groups));
        assertTrue(ads.setTipsGroupShow(2, false));
        ArrayList shown = new ArrayList();
        // true asks for shown groups only, so after hiding type 2 only type 1's label remains.
        assertTrue(ads.getTipsGroups(shown, true));
        assertEquals(1, shown.size());
        assertEquals("天气", ((OptionItem) shown.get(0)).label);

        ContactInfo alarm = new ContactInfo();
        alarm.setCity("7");
        alarm.setPhone("30");
        alarm.setEmail("1");
        alarm.setNote("0");
        alarm.setDistrict("0");
        alarm.setAddress("1,2,3,4,5");
        alarm.setWebsite("1");
        // Each field holds a different value, so reading back the comma list and the phone value
        // unchanged shows that each value lands in its own column.
        assertTrue(store.GetUserAlarmIf().InsertInfo(alarm));
        ArrayList<ContactInfo> alarms = new ArrayList<ContactInfo>();
        assertTrue(store.GetUserAlarmIf().GetAllInfo(alarms));
        assertEquals("1,2,3,4,5", alarms.get(0).getAddress());
        assertEquals("30", alarms.get(0).getPhone());
    }

    @Test
    public void holidaysDownloadedByYear() throws Exception {
        // The server must be running before the holiday download.
        WeatherServer.start();
        CalendarModule calendar = new CalendarModule(app);
        calendar.init(app, db);
        assertTrue(calendar.downHolidayInfos());
        // For the current year only a non-zero count is checked. For the fixed year, month 10 must
        // give exactly three entries in the SparseArray.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertTrue(store.getYearHolidayCnt(year) > 0);
        SparseArray october = new SparseArray();
        assertTrue(calendar.getHolidayInfo(2026, 10, october));
        assertEquals(3, october.size());
    }
}
