/*
 * Checks solar-to-lunar conversion, leap months, festivals, solar terms and the stem-branch names
 * of days, months and hours against known dates, all through the one shared CalendarInfo instance.
 * Each assertion pairs a date with the answer a printed almanac gives, so a wrong table or a wrong
 * rule shows up as a changed string.
 */
package com.nd.calendar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** CalendarInfo through the native CppCalendar29 library, against published calendar dates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarInfoTest {

    /**
     * getInstance returns the shared instance, so both tests read the same loaded calendar data.
     */
    private final CalendarInfo calendar = CalendarInfo.getInstance();

    @Test
    public void solarAndLunarDatesConvertAcrossALeapMonth() {
        // The later assertions mean nothing if the native calendar library failed to load, so this
        // is checked first.
        assertTrue(calendar.isLoadSuccess());
        // 2023-03-22 is the first day of the leap second month of 癸卯 (rabbit) year
        DateInfo lunar = calendar.Lunar(new DateInfo(2023, 3, 22));
        // The lunar date of 2023-03-22 is month 2, day 1; the leap flag below is what tells it
        // apart from the ordinary second month.
        assertEquals("2023-02-01", lunar.getDateTime(""));
        assertTrue(lunar.isRunYue);
        LunarInfo info = calendar.GetLunarInfoByYanLi(new DateInfo(2023, 3, 22));
        assertEquals("癸卯兔二初一", info.tiangan + info.dizhi + info.shenxiao + info.monthname + info.dayname);
        assertTrue(info.isLeepMonth());
        assertEquals(2, calendar.getLeapMonth(2023));
        assertEquals(29, calendar.getLeapDays(2023));

        // Converting back with the leap flag still set returns the original solar date.
        assertEquals("2023-03-22", calendar.getGlDateByNl(lunar).getDateTime(""));
        // Clearing the flag turns the same month and day into the ordinary second month, which
        // began 30 days earlier: 2023-02-20 plus 30 days is 2023-03-22.
        lunar.isRunYue = false;
        assertEquals("2023-02-20", calendar.getGlDateByNl(lunar).getDateTime(""));
        // the day before the lunar new year of 2024 (甲辰)
        assertEquals("2023-12-30", calendar.Lunar(new DateInfo(2024, 2, 9)).getDateTime(""));
        assertEquals("春节", calendar.GetFestivalInfoSimple(new DateInfo(2024, 2, 10)).strNlFtv);
        // A December 2024 reference date still gives the eve of 2024-02-09 in the same solar year,
        // not the one at the end of lunar year 2024.
        assertEquals("2024-02-09", calendar.getFestivalOfDateForType(0, "除夕", new DateInfo(2024, 12, 12), 1).getDateTime(""));
    }

    @Test
    public void solarTermsAndStemsAndBranches() {
        // On 2025-12-20 the answer is the coming term, with its day and its time of day.
        assertEquals("冬至 12月21日 23:03", calendar.GetBefOrAferJieQi(new DateInfo(2025, 12, 20)));
        assertEquals("清明", calendar.GetFestivalInfo(new DateInfo(2024, 4, 4)).strJqFtv);
        // 2000-01-01: day 戊午, month 丙子 (after 大雪), lunar year 己卯
        DateInfo day = new DateInfo(2000, 1, 1);
        assertEquals("戊午", calendar.GetLlGZDay(day));
        assertEquals("丙子", calendar.GetLlGZMonth(day));
        assertEquals("己卯", calendar.GetLunarInfoByYanLi(day).tiangan + calendar.GetLunarInfoByYanLi(day).dizhi);
        // month changes on the day of 立春 (2024-02-04), not at the lunar new year
        assertEquals("丙寅", calendar.GetLlGZMonth(new DateInfo(2024, 2, 4)));
        assertEquals("乙丑", calendar.GetLlGZMonth(new DateInfo(2024, 2, 3)));
        // Hour 14 lies in the 未 period (13:00 to 14:59), and a 戊 day gives that period the stem 己,
        // hence 己未.
        assertEquals("己未", calendar.GetLlGZHourFrom24Timer("戊午", 14));
        // The 甲辰 year returned is 2024, two years before the given 2026.
        assertEquals(2024, calendar.getYearByGanZhi(2026, "甲辰"));
        // The day splits into twelve two-hour periods, one entry each.
        assertEquals(12, calendar.GetTimeJX(day).size());
        assertEquals(1, calendar.GetNWeekInYear(true, day));
    }
}
