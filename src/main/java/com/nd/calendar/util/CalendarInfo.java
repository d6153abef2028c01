/*
 * Provides Gregorian date arithmetic in plain Java (weekday, day count from 1900, month lengths)
 * along with lookups into the stem, branch, zodiac and star tables. It also wraps a native
 * CalendarJni object for lunar conversion, festivals, solar terms and stem-branch labels. Most
 * wrappers catch UnsatisfiedLinkError and return null, an empty string or a fixed default, so
 * callers must handle those fallbacks. The only per-instance state is the year and day stem-branch
 * strings. setGanZhiYear must store them before getClashYear or getClashedAge reads them.
 */
package com.nd.calendar.util;

import android.util.SparseArray;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Jni.CalendarJni;
import com.nd.calendar.common.ComDataDef;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarInfo {

    private CalendarJni m_calendarJni = null;
    /**
     * Month lengths of a non-leap year, indexed from 0 for January; LDaysFrom1900 and SolarDays
     * add the leap day themselves.
     */
    static final int[] solarMonth = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    static final String[] WEEK_NAME = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    static final String[] WEEK_NAME_2 = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    public static final String[] sdizhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    public static final String[] shengxiao = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    public static final String[] TIAN_GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] JianChuTwelve = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
    private static final String[] TweleveShen = {"心月狐宿星", "尾火虎宿星", "箕水豹宿星", "斗木獬宿星",
                                                 "牛金牛宿星", "女土蝠宿星", "虚日鼠宿星", "危月燕宿星",
                                                 "室火猪宿星", "壁水貐宿星", "奎木狼宿星", "娄金狗宿星",
                                                 "胃土雉宿星", "昴日鸡宿星", "毕月乌宿星", "觜火猴宿星",
                                                 "参水猿宿星", "井木犴宿星", "鬼金羊宿星", "柳土獐宿星",
                                                 "星日马宿星", "张月鹿宿星", "翼火蛇宿星", "轸水蚓宿星",
                                                 "角木蛟宿星", "亢金龙宿星", "氐土貉宿星", "房日兔宿星"};
    //静态高等级节日表
    static final SparseArray<String> highPriorityGlFtv = new HighPriorityFestivalTable();
    private static CalendarInfo instance = null;
    
    /**
     * Lazily builds one shared instance under the class lock; the public constructor still lets
     * callers build separate instances with other version strings.
     */
    public static synchronized CalendarInfo getInstance()
    {
    	if ( instance == null )
    	{
    	    instance = new CalendarInfo(
    			    "CppCalendar29");
    	}
    	
    	return instance;
    }

    public CalendarInfo(String versionInfo) {
        m_calendarJni = new CalendarJni(versionInfo);
    }

    /**
     * True only when the native wrapper exists and reports itself loaded; the wrapper methods
     * below depend on that library.
     */
    public boolean isLoadSuccess() {
        return m_calendarJni != null && m_calendarJni.isLoaded();
    }

    /**
     * 获取对应日期的星期值
     *
     * @param date 输入参数日期
     * @return 汉字星期
     */
    public static String DayOfWeek(DateInfo date) {
        return WEEK_NAME[DayOfWeekFlag(date)];
    }

    public static String DayOfWeek2(DateInfo date) {
        return WEEK_NAME_2[DayOfWeekFlag(date)];
    }

    /**
     * Returns 0 for Sunday through 6 for Saturday, matching the WEEK_NAME arrays. January and
     * February count as months 13 and 14 of the previous year. For 2024-01-01 the sum is
     * 2+26+8+2023+505-20+5 = 2549, and 2549 % 7 = 1, which is Monday.
     */
    public static int DayOfWeekFlag(DateInfo date) {
        int year = date.year;
        int month = date.month;
        int day = date.day;
        if (month == 1 || month == 2) {
            month += 12;
            year--;
        }
        return ((day + 1 + 2 * month + 3 * (month + 1) / 5 + year + year / 4
                - year / 100 + year / 400) % 7);
    }

    /**
     * 获得28星宿
     *
     * @param date 输入参数日期
     * @return 对应的星宿名称
     */
    public static String Get28Star(DateInfo date) {
        // Day count where 1900-01-01 gives 1, so that day yields (1+27)%28 = 0 and the first star
        // name, and each later day advances one entry, wrapping after 28.
        long xc = LDaysFrom1900(date);
        int xi = (int) ((xc + 27) % 28);
        return TweleveShen[xi];
    }

    /**
     * 获取地支索引
     *
     * @param dizhi 地支名称
     * @return 对应的索引
     */
    public static int GetDiZhiIndex(String dizhi) {
        for (int i = 0; i < 12; i++) {
            if (dizhi.equals(sdizhi[i]))
                return i;
        }
        return -1;
    }

    /**
     * 判断阳历对应的日期是否存在高优先级的节日
     *
     * @param solarDate 阳历日期
     * @param strGlFtv  当前日期存在的节日
     * @return 高优先级的节日。当不存在高优先级节日时，返回null
     */
    public static String GetHighPriorityFestival(DateInfo solarDate, String strGlFtv) {
        // Keys the static table by month*100+day, so May 10 looks up 510.
        String festival = highPriorityGlFtv.get(solarDate.month * 100
                + solarDate.day);
        if (festival != null) {
            return festival;
        }else if( solarDate.month == 5 && solarDate.day>=8 && solarDate.day<=14
                && strGlFtv!=null && strGlFtv.indexOf("母亲节")!=-1 ){
            festival="母亲节";
            return festival;
        } else {
            return festival;
        }
    }

    /**
     * 通过当前所在的位置和月份地支索引获取建除十二神。
     */
    public static String GetJianChuGod(int gzPos, int monthOrder) {
        // Adding 12 keeps the index non-negative for gzPos up to monthOrder+11; for example
        // monthOrder 2 and gzPos 5 give (2-5+12)%12 = 9.
        return JianChuTwelve[(monthOrder - gzPos + 12) % 12];
    }

    /**
     * Takes a 1-based month. Months 1 to 7 are 31 days when odd and 30 when even, with February 28
     * or 29. From August the parity flips, so August has 31 and September 30. A month of 0 or
     * below returns 0.
     */
    public static int GetMonthData(int year, int month) {
        boolean isLeapYear = (year % 400 == 0) || (year % 4 == 0 && year % 100 != 0);
        int monthOfDay = 31;
        if (month > 0 && month < 8) {
            if (month % 2 == 0) {
                monthOfDay = 30;
                if (month == 2) {
                    monthOfDay = 29;
                    if (!isLeapYear) {
                        monthOfDay = 28;
                    }
                }
            }
        } else if (month >= 8) {
            monthOfDay = 30;
            if (month % 2 == 0) {
                monthOfDay = 31;

            }
        } else {
            monthOfDay = 0;
        }
        return monthOfDay;
    }

    /**
     * 获取生肖的索引值
     *
     * @param shengxiaoName 生肖标识名称字符串
     * @return 对应的索引值
     */
    public static int GetShengXiaoFlag(String shengxiaoName) {
        for (int i = 0; i < 12; i++) {
            // Returns the index of the name in ComDataDef.CoustomData.SHEXIAO, or -1 when no entry
            // matches.
            if (ComDataDef.CoustomData.SHEXIAO[i].equals(shengxiaoName))
                return i;
        }
        return -1;
    }

    public static DateInfo GetSysDateInfo() {
        DateInfo dateInfo = null;
        Date sysDate = new Date(System.currentTimeMillis());
        dateInfo = new DateInfo(sysDate);
        return dateInfo;
    }

    public static int GetTianGanIndex(String tiangan) {
        for (int i = 0; i < 10; i++) {
            if (tiangan.equals(TIAN_GAN[i]))
                return i;
        }
        return -1;
    }

    /**
     * 获取对应日期和1900年1月1日相关的天数
     *
     * @param date 输入参数日期
     * @return 获取对应日期和1900年1月1日相关的天数
     */
    public static long LDaysFrom1900(DateInfo date) {
        long n = 0;
        int year = date.getYear();
        int month = date.getMonth();
        int Day = date.getDay();
        // Days in all whole years before this one, with the leap days of the earlier years,
        // shifted by a constant. For 1900 this comes to 693960 - 693960 = 0, so 1900-01-01 yields
        // 1 after the day is added.
        n = 365 * year + (year - 1) / 4 - (year - 1) / 100 + (year - 1) / 400 - 693960;
        for (int i = 0; i < month - 1; i++) {
            n = n + solarMonth[i];
        }
        n = n + +Day;
        // solarMonth holds a 28-day February, so a leap year gains one day once the date is past
        // February.
        if ((year % 4 == 0 && year % 100 != 0 || year % 400 == 0) && month > 2)
            n++;
        return n;
    }

    /**
     * 获取公历月份的天数
     *
     * @param xy 公历年
     * @param xm 公历月
     * @return 公历月天数
     */
    public static int SolarDays(int xy, int xm) {
        // Unlike GetMonthData this takes a 0-based month, so 1 means February; values outside 0 to
        // 11 return 0.
        if (xm > 11 || xm < 0)
            return 0;
        if (xm == 1) {
            return ((xy % 4 == 0) && (xy % 100 != 0) || (xy % 400 == 0)) ? 29 : 28;
        } else {
            return solarMonth[xm];
        }
    }

    /**
     * 格式化时间显示
     *
     * @param strCurTime 以秒为单位的时间字符串
     * @return 格式化时间
     */
    public static String getDate(String strCurTime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long lCurTime = 0L;
        String strDate = "";
        try {
            // The string is in seconds; if it does not parse, the value stays 0 and time 0 is
            // formatted in the default time zone.
            lCurTime = Long.parseLong(strCurTime) * 1000L;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            strDate = sf.format(lCurTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strDate;
    }

    /**
     * 获取制定日期所在的周几
     *
     * @param dateAndTime 制定的日期
     * @return 返回的制定日期所属的汉字周
     */
    public static String getWeekOfDate(Date dateAndTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateAndTime);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 maps straight onto
        // WEEK_NAME.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }

        return WEEK_NAME[index];
    }

    public static DateInfo getSysDateInfo(String location) {
        DateInfo dateAndTime = null;
        dateAndTime = new DateInfo(ComfunHelp.getLocalCityDate(location));
        return dateAndTime;
    }

    /**
     * These four values are used both as type flags and as substring bounds: index 0 to 1 is the
     * stem character and the rest is the branch.
     */
    private int TIAN_GAN_TYPE = 0;
    private int DI_ZHI_TYPE = 1;
    private int TIAN_GAN_LEN = 10;
    private int DI_ZHI_LEN = 12;

    /**
     * Both strings are set only by setGanZhiYear and are expected to be a stem character followed
     * by a branch character.
     */
    private String msYearGanZhi = null; //年干支
    private String msDayGanZhi = null;  //日干支

    /**
     * 获取地支集合的位置
     *
     * @param dizhi 地支元素
     * @param pos   位置
     * @return 获取的地支集合的位置
     */
    private int getGanZhiListPos(int pos, String dizhi) {
        // Finds the 0-based place of a stem-branch pair in the 60-pair cycle, where pos is the
        // stem index. It steps the branch back by 2 each round, and each step adds 10. For 甲戌, pos
        // 0 fails on 子, then index 10 matches on the first step, giving 0+10 = 10. The pair must
        // be a valid cycle pair, with the branch index having the same parity as pos.
        int nSerial = 0;
        int i = pos;
        if (sdizhi[pos].equals(dizhi))
            return pos;

        do {
            i = i - 2;
            if (i < 0)
                i += 12;
            if (sdizhi[i].equals(dizhi)) {
                return pos + (nSerial + 1) * 10;
            }
            nSerial++;
        } while (true);
    }

    /**
     * 获取干支的位置
     *
     * @param ganzhi 天干或者地支
     * @param type   指定的干支类型
     * @return 干支的位置
     */
    private int getGanZhiPos(String ganzhi, int type) {
        // Returns the last matching index, or 0 when nothing matches, so an unknown character
        // reads as the first stem or branch.
        int nPos = 0;
        if (type == TIAN_GAN_TYPE) {
            String[] list = TIAN_GAN;
            for (int i = 0; i < TIAN_GAN_LEN; i++) {
                if (list[i].equals(ganzhi))
                    nPos = i;
            }
        } else {
            String[] list = sdizhi;
            for (int i = 0; i < DI_ZHI_LEN; i++) {
                if (list[i].equals(ganzhi))
                    nPos = i;
            }
        }

        return nPos;
    }

    /**
     * 获取对应干支的位置
     *
     * @param ganzhi 干支字符串
     * @return 返回值为对应的干支字符串的位置
     */
    private int getPosInTable(String ganzhi) {
        // For example 甲辰 splits into stem 甲 (index 0) and branch 辰. That branch is reached after
        // four backward steps, giving place 40.
        String strZhi = ganzhi.substring(DI_ZHI_TYPE);
        String strGan = ganzhi.substring(TIAN_GAN_TYPE, DI_ZHI_TYPE);
        int y1 = getGanZhiPos(strGan, TIAN_GAN_TYPE);
        return getGanZhiListPos(y1, strZhi);
    }

    /**
     * 获取犯太岁的相关描述
     *
     * @return 犯太岁的相关描述
     */
    public String getClashYear() {
        // Built from the day pair, not the year pair: the stem moves 4 places (mod 10) and the
        // branch 6 places (mod 12), so 甲子 gives 戊午. Returns null until setGanZhiYear has stored a
        // day pair.
        String sInfo = null;
        if (msDayGanZhi != null) {
            String strGan = msDayGanZhi.substring(TIAN_GAN_TYPE, DI_ZHI_TYPE);
            String strZhi = msDayGanZhi.substring(DI_ZHI_TYPE);
            int y1 = getGanZhiPos(strGan, TIAN_GAN_TYPE);
            int y2 = getGanZhiPos(strZhi, DI_ZHI_TYPE);
            y1 = y1 + 4;
            if (y1 >= 10) {
                y1 -= 10;
            }
            y2 = y2 + 6;
            if (y2 >= 12) {
                y2 -= 12;
            }
            sInfo = TIAN_GAN[y1] + sdizhi[y2];
        }
        return sInfo;
    }

    /**
     * 设置干支的年份
     *
     * @param strYearGanZhi 年的干支字符串
     * @param strDayGanZhi  日的干支字符串
     */
    public void setGanZhiYear(String strYearGanZhi, String strDayGanZhi) {
        msYearGanZhi = strYearGanZhi;
        msDayGanZhi = strDayGanZhi;
    }

    //get clash age
    //获取犯太岁年龄描述
    public int getClashedAge() {
        // Both lookups need setGanZhiYear to have stored the year and day pairs first, since a
        // null clash pair cannot be split.
        int clashAge = getPosInTable(msYearGanZhi);
        int suishu = getPosInTable(getClashYear());
        // Cycle distance from the clash pair back to the year pair, wrapped into 0 to 59 and made
        // 1-based. For year 甲辰 (40) and day 甲子, the clash pair 戊午 sits at 54. That gives
        // 40-54+60+1 = 47.
        clashAge -= suishu;
        if (clashAge < 0)
            clashAge += 60;
        clashAge++;
        return clashAge;
    }

    public FestivalInfo GetFestivalInfo(DateInfo date) {
        try {
            FestivalInfo fInfo = m_calendarJni.GetFestivalInfo(date, false);
            // On September 1 the Gregorian festival text from the native call is cleared; the
            // lunar text is kept.
            if (date.month == 9 && date.day == 1)
                fInfo.strGlFtv = "";
            return fInfo;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the lunar festival text, then the Gregorian one, joined by a comma only when both
     * are non-empty. This method does not catch UnsatisfiedLinkError.
     */
    public String GetFestivalInfoFormat(DateInfo date) {
        FestivalInfo fInfo = m_calendarJni.GetFestivalInfo(date, false);
        if (date.month == 9 && date.day == 1)
            fInfo.strGlFtv = "";
        StringBuilder sb = new StringBuilder();
        if (fInfo.strNlFtv.length() > 0) {
            sb.append(fInfo.strNlFtv);
        }
        if (fInfo.strGlFtv.length() > 0) {
            if (sb.length() > 0)
                sb.append(",");
            sb.append(fInfo.strGlFtv);
        }
        return sb.toString();
    }

    public FestivalInfo GetFestivalInfoSimple(DateInfo date) {
        try {
            // Same as GetFestivalInfo except the native call receives true instead of false.
            FestivalInfo fInfo = m_calendarJni.GetFestivalInfo(date, true);
            if (date.month == 9 && date.day == 1)
                fInfo.strGlFtv = "";
            return fInfo;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    public String GetBefOrAferJieQi(DateInfo date) {
        try {
            // The native call gets a DateInfo built from date with the time set to 00:00:00, so
            // the result depends only on the day.
            DateInfo dayStart = new DateInfo(date);
            dayStart.setHour(0);
            dayStart.setMinute(0);
            dayStart.setSecond(0);
            return m_calendarJni.GetBefOrAferJieQi(dayStart);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    public String GetLlGZDay(DateInfo solarDate) {
        try {
            return m_calendarJni.GetLlGZDay(solarDate);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从一天24小时计时获得 中文干支表示的时间, 如 子时(23:00~0:59)
     *
     * @param strDayGz 日干支
     * @param hour 24小时计时
     * @return 干支时辰; 失败返回""
     */
    public String GetLlGZHourFrom24Timer(String strDayGz, int hour) {
        if (hour < 0 || hour >= 24)
            return "";
        try {
            int id = 0;
            // Maps a 24-hour clock to a two-hour branch: 23 and 0 give 子, then (hour+1)/2 gives 1
            // and 2 → 丑, 3 → 寅, up to 22 → 亥. The native call combines that branch with the day
            // stem-branch.
            if (hour == 23)
                id = 0;
            else
                id = (hour + 1) / 2;

            return m_calendarJni.GetLlGZHour(strDayGz, sdizhi[id]);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return "";
        }

    }

    public String GetLlGZMonth(DateInfo solarDate) {
        try {
            return m_calendarJni.GetLlGZMonth(solarDate);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    public LunarInfo GetLunarInfo(DateInfo sunDate) {
        try {
            LunarInfo lInfo = m_calendarJni.GetLunarInfo(sunDate);
            return lInfo;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    public LunarInfo GetLunarInfoByYanLi(DateInfo sunDate) {
        try {
            LunarInfo lInfo = m_calendarJni.GetLunarInfoByYanLi(sunDate);
            return lInfo;

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    public LunarInfo GetLunarInfoByYanLiEx(DateInfo sunDate) {
        try {
            LunarInfo lInfo = m_calendarJni.GetLunarInfoByYanLiEx(sunDate);
            return lInfo;

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    public int GetNWeekInYear(boolean bCalendar, DateInfo date) {
        try {
            return m_calendarJni.GetNWeekInYear(bCalendar, date);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取选择时间的吉凶信息
     *
     * @param date 选择的日期
     * @return 吉凶信息列表
     */
    public ArrayList<String> GetTimeJX(DateInfo date) {
        // Stays null, and is returned as null, when the native call fails.
        ArrayList<String> tiemjx = null;
        try {
            DateInfo timeDate = new DateInfo(date);
            // 23点起算作次日子时
            if (timeDate.getHour() >= 23) {
                // From 23:00 onward the date moves one day ahead with hour 0, so the native lookup
                // sees the next day's first hour.
                timeDate = ComfunHelp.SetDateDeiff(1, timeDate);
                timeDate.setHour(0);
            }
            tiemjx = m_calendarJni.GetTimeJX(timeDate);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return tiemjx;
    }

    /**
     * 获取农历信息
     *
     * @param solarDate 阳历日期
     * @return 对应的阴历日期
     */
    public DateInfo Lunar(DateInfo solarDate) {
        try {
            return m_calendarJni.Lunar(solarDate);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取特定的节日日期
     *
     * @param bcType 历法类型
     * @param festivalName 节日名称
     * @param solarDate 阳历日期
     * @param topNumber 要计算的排序节日
     * @return 阳历日期
     */
    public DateInfo getFestivalOfDateForType(int bcType, String festivalName, DateInfo solarDate,
                                             int topNumber) {
        try {
            return m_calendarJni.FestivalOfDateForType(bcType, festivalName, solarDate, topNumber);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通过阴历日期获取阳历日期
     *
     * @param lunarDate 阴历日期
     * @return 对应的阳历日期
     */
    public DateInfo getGlDateByNl(DateInfo lunarDate) {
        try {
            DateInfo dateInfo = m_calendarJni.GetGlDate(lunarDate);
            return dateInfo;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getLeapDays(int year) {
        try {
            return m_calendarJni.GetLeapDays(year);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            // Each of these count wrappers returns a fixed value when the native call fails: 28
            // here, 0 for getLeapMonth and 30 for getMonthDays.
            return 28;
        }
    }

    public int getLeapMonth(int year) {
        try {
            return m_calendarJni.GetLeapMonth(year);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getMonthDays(int year, int month) {
        try {
            return m_calendarJni.MonthDays(year, month);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return 30;
        }
    }

    public int getYearByGanZhi(int liuShi1Age, String nlYearGzYear) {
        // Defaults to the current year; Date.getYear counts from 1900, and the default is kept
        // only if the native call fails.
        int year = new Date(System.currentTimeMillis()).getYear() + 1900;
        try {
            year = m_calendarJni.GetYearByGanZhi(liuShi1Age, nlYearGzYear);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return year;
    }
}
