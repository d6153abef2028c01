/*
 * Serves two kinds of lookup from one database: place lists for the city pickers and almanac facts
 * for a day. Every place query goes through query(), which turns rows into NameCodeAlias entries
 * in the caller's list. Almanac methods start from the day's gan-zhi supplied by CalendarInfo and
 * look up yi and ji through getOfficer and getYiJi, while GetCYJResult adds the lunar date, the
 * clash and the hour gods. The date-range searches step a Calendar one day at a time and run
 * GetCYJResult for each day. Until Init supplies a database, lookups return 0, false or null.
 */
package com.nd.calendar.module;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.ItemData;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.NameCodeAlias;
import com.nd.calendar.dbrepoist.IDatabaseRef;
import com.nd.calendar.util.CalendarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * Reads CustomResult.db. A day's yi and ji come from its officer of the twelve (建除十二神), found
 * from the branches of the day's and the month's gan-zhi (table JianChu); the items' explanations
 * are in table YiJiItem.
 */
public class CoustoModule implements ICoustoModule
{
	/** The officers under which the day counts as lucky (黄道). */
	private static final String LUCKY_OFFICERS = "除定执成开";
	/**
	 * Starts as an instance with no database; Init with a non-null reference makes the
	 * initializing module the shared one.
	 */
	private static CoustoModule shared = new CoustoModule();
	private IDatabaseRef m_dataBaseRef = null;

	/** The module last given its database (ModuleController's), for the calendar module. */
	static CoustoModule getShared()
	{
		return shared;
	}

	@Override
	public void Init(IDatabaseRef dbRef)
	{
		m_dataBaseRef = dbRef;
		// A null reference leaves the shared module as it was.
		if (dbRef != null)
			shared = this;
	}

	@Override
	public IDatabaseRef getM_dataBaseRef()
	{
		return m_dataBaseRef;
	}

	/** The date and its week of the year, as "date week" (AlmanacInfo.setRawDate splits at the space); bMonday: weeks start on Monday. */
	public static String getYearWeek(boolean bMonday, DateInfo date, Context context)
	{
		try
		{
			// Any failure in formatting or week counting yields an empty string rather than an
			// exception; week 5, for example, gives the date, a space, then 第5周.
			return date.getDateTime("%04d-%02d-%02d") + " 第" + CalendarInfo.getInstance().GetNWeekInYear(bMonday, date) + "周";
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/** Runs the query and adds one NameCodeAlias a row: columns code, alias[, name]. */
	private int query(String sql, String[] args, List list)
	{
		// The list is cleared before the null checks, so a failed lookup always leaves it empty.
		list.clear();
		if (m_dataBaseRef == null)
			return 0;
		Cursor c = m_dataBaseRef.RawQuery(sql, args);
		if (c == null)
			return 0;
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					// Columns 0 and 1 go to the constructor in select order, and a third column,
					// when selected, goes to setName; the place queries below select the name
					// first.
					NameCodeAlias item = new NameCodeAlias(c.getString(0), c.getString(1));
					if (c.getColumnCount() > 2)
						item.setName(c.getString(2));
					list.add(item);
				} while (c.moveToNext());
			}
		}
		finally
		{
			c.close();
		}
		return list.size();
	}

	@Override
	public int GetAllProv(Vector list)
	{
		return query("select sName, sCode from Province order by nSort", null, list);
	}

	@Override
	public int GetAllProvWithSort(Vector list, String sortBy)
	{
		return GetAllProv(list);
	}

	@Override
	public int GetAllAreaByprovcode(String provCode, Vector list)
	{
		return query("select sName, sCode from Area where sProvCode=? order by sCode", new String[]{provCode}, list);
	}

	@Override
	public int GetAllCityByareacode(String areaCode, Vector list)
	{
		return query("select sName, sCode from City where sAreaCode=? order by sCode", new String[]{areaCode}, list);
	}

	private static final String CITY_WITH_PROVINCE = "select City.sName, City.sCode, Province.sName from City "
			+ "join Area on City.sAreaCode=Area.sCode join Province on Area.sProvCode=Province.sCode ";

	@Override
	public int GetCityListByMsg(String msg, Vector list)
	{
		if (TextUtils.isEmpty(msg))
		{
			list.clear();
			return 0;
		}
		// This is a prefix match on name or pinyin; the pinyin pattern is lowercased so typed
		// capitals still match, while Chinese text is unaffected.
		String like = msg.trim() + "%";
		return query(CITY_WITH_PROVINCE + "where City.sName like ? or City.sPinyin like ? order by City.sCode",
				new String[]{like, like.toLowerCase()}, list);
	}

	@Override
	public int GetCityByName(String name, ArrayList list)
	{
		if (TextUtils.isEmpty(name))
		{
			list.clear();
			return 0;
		}
		// a located name may carry the suffix the city table leaves out (市, 县, 区)
		String shortName = name.length() > 2 && "市县区".indexOf(name.charAt(name.length() - 1)) >= 0
				? name.substring(0, name.length() - 1) : name;
		// Both spellings are tried: "北京市" queries "北京市" and "北京". A two-character name is kept
		// whole.
		return query(CITY_WITH_PROVINCE + "where City.sName=? or City.sName=? order by City.sCode",
				new String[]{name, shortName}, list);
	}

	@Override
	public int GetScenicByProvName(String provName, Vector list)
	{
		return query("select sName, sCode, sProvName from Scenic where sProvName=? order by sCode", new String[]{provName}, list);
	}

	@Override
	public int GetScenicsBySearch(String msg, Vector list)
	{
		// A null message becomes an empty prefix, so "%" returns every scenic spot.
		return query("select sName, sCode, sProvName from Scenic where sName like ? order by sCode",
				new String[]{(msg == null ? "" : msg.trim()) + "%"}, list);
	}

	/** continents: the continent names (code = name, alias = name); countries: code = name, name = continent. */
	@Override
	public int GetForeignCountryWithSort(List continents, List countries, String sortBy)
	{
		// Continents come in the order of their smallest country nSort; the returned count covers
		// countries only.
		query("select sContinent, sContinent from Country group by sContinent order by min(nSort)", null, continents);
		return query("select sName, sCode, sContinent from Country order by nSort", null, countries);
	}

	@Override
	public int GetForeignCityByAreaCode(String countryCode, Vector list)
	{
		return query("select ForeignCity.sName, ForeignCity.sCode, Country.sName from ForeignCity join Country "
				+ "on ForeignCity.sCountryCode=Country.sCode where ForeignCity.sCountryCode=? order by ForeignCity.sCode",
				new String[]{countryCode}, list);
	}

	@Override
	public int GetForeignCityBySearch(String msg, Vector list)
	{
		// As with the scenic search, null or blank input matches every foreign city.
		String like = (msg == null ? "" : msg.trim()) + "%";
		return query("select ForeignCity.sName, ForeignCity.sCode, Country.sName from ForeignCity join Country "
				+ "on ForeignCity.sCountryCode=Country.sCode where ForeignCity.sName like ? or ForeignCity.sPinyin like ? "
				+ "order by ForeignCity.sCode", new String[]{like, like.toLowerCase()}, list);
	}

	/** The day's officer (建, 除...), or null when the gan-zhi are not to be had. */
	private static String getOfficer(DateInfo date)
	{
		try
		{
			CalendarInfo calendar = CalendarInfo.getInstance();
			String dayGz = calendar.GetLlGZDay(date);
			String monthGz = calendar.GetLlGZMonth(date);
			if (TextUtils.isEmpty(dayGz) || TextUtils.isEmpty(monthGz))
				return null;
			// The branch is the last character of each gan-zhi. Any exception from CalendarInfo
			// ends in null, which the callers treat as no yi/ji.
			int day = CalendarInfo.GetDiZhiIndex(dayGz.substring(dayGz.length() - 1));
			int month = CalendarInfo.GetDiZhiIndex(monthGz.substring(monthGz.length() - 1));
			// 建 falls on the day whose branch is the month's; the officers follow the branches
			return CalendarInfo.GetJianChuGod(month, day);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** {yi, ji} of the officer, each a space-separated list, or null. */
	private String[] getYiJi(String officer)
	{
		if (officer == null || m_dataBaseRef == null)
			return null;
		Cursor c = m_dataBaseRef.RawQuery("select sYi, sJi from JianChu where sName=?", new String[]{officer});
		if (c == null)
			return null;
		try
		{
			// Only the first JianChu row with that name is used.
			return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
		}
		finally
		{
			c.close();
		}
	}

	@Override
	public boolean GetYiAndJiInfo(DateInfo date, AlmanacInfo info)
	{
		String[] yiji = getYiJi(getOfficer(date));
		if (yiji == null)
			return false;
		info.setYiText(yiji[0]);
		info.setJiText(yiji[1]);
		// The lists are cleared so a reused AlmanacInfo does not keep items from an earlier day,
		// and empty pieces from doubled spaces are skipped. On false, info is left untouched.
		info.getYiList().clear();
		info.getJiList().clear();
		for (String s : yiji[0].split(" "))
			if (s.length() > 0)
				info.getYiList().add(s);
		for (String s : yiji[1].split(" "))
			if (s.length() > 0)
				info.getJiList().add(s);
		return true;
	}

	@Override
	public boolean getYJCInfo(DateInfo date, AlmanacInfo info)
	{
		// The lunar text may be set even when the yi/ji lookup fails; the result reports only the
		// yi/ji part.
		boolean ok = GetYiAndJiInfo(date, info);
		try
		{
			LunarInfo lunar = CalendarInfo.getInstance().GetLunarInfoByYanLi(date);
			if (lunar != null)
				info.setLunarText(lunar.getMonthname() + lunar.getDayname());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ok;
	}

	@Override
	public boolean GetCYJResult(DateInfo date, AlmanacInfo info)
	{
		// Returns the yi/ji result only; the extras below are filled as far as they go, and an
		// exception stops them partway without changing the result.
		boolean ok = GetYiAndJiInfo(date, info);
		try
		{
			CalendarInfo calendar = CalendarInfo.getInstance();
			LunarInfo lunar = calendar.GetLunarInfoByYanLi(date);
			String dayGz = calendar.GetLlGZDay(date);
			String monthGz = calendar.GetLlGZMonth(date);
			if (lunar != null)
			{
				// the day header's lunar date, e.g. 正月初一
				info.setLunarInfo((lunar.isLeepMonth() ? "闰" : "") + lunar.getMonthname() + "月" + lunar.getDayname());
				info.setGanzhi(lunar.getTiangan() + lunar.getDizhi() + "年  " + monthGz + "月  " + dayGz + "日");
			}
			if (!TextUtils.isEmpty(dayGz))
			{
				// Worked through for a 甲子 day: branch 0 gives clash index 6, the sha is
				// "南东北西".charAt(0) = 南, and stem 0 puts TIAN_GAN[4] and sdizhi[6] inside the
				// brackets.
				int branch = CalendarInfo.GetDiZhiIndex(dayGz.substring(dayGz.length() - 1));
				// the clashing branch stands six places away
				info.setClash("冲" + CalendarInfo.shengxiao[(branch + 6) % 12]);
				// the sha direction follows the day's branch group: 申子辰 south, 巳酉丑 east, 寅午戌 north, 亥卯未 west
				info.setChongDesc(info.getClash() + " 煞" + "南东北西".charAt(branch % 4));
				// the clash as the almanac writes it, e.g. 冲马(戊午)煞南 on a 甲子 day
				int stem = CalendarInfo.GetTianGanIndex(dayGz.substring(0, 1));
				// Here lunarText holds the clash line, replacing the lunar date that getYJCInfo
				// would put there.
				info.setLunarText(info.getClash() + "(" + CalendarInfo.TIAN_GAN[(stem + 4) % 10]
						+ CalendarInfo.sdizhi[(branch + 6) % 12] + ")煞" + "南东北西".charAt(branch % 4));
				// the twelve double hours' luck ("甲子 吉", 子 first) and the god of each hour: 青龙
				// starts at 申 on 子 and 午 days, two branches later for each following pair
				info.setExtraList(calendar.GetTimeJX(date));
				String[] gods = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
				String[] tags = new String[12];
				// start is the hour index that gets 青龙: 子 (0) gives 8, 丑 (1) gives 10, 寅 (2) gives
				// 0. tags[h] then walks the god list from there, so on a 寅 day the 子 hour is 青龙
				// and the 丑 hour is 明堂.
				int start = (8 + 2 * (branch % 6)) % 12;
				for (int h = 0; h < 12; h++)
					tags[h] = gods[(h - start + 12) % 12];
				info.setTags(tags);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ok;
	}

	@Override
	public int GetConstantYuJiData(Vector names)
	{
		names.clear();
		if (m_dataBaseRef == null)
			return 0;
		// Names come in YiJiItem's nSort order.
		Cursor c = m_dataBaseRef.RawQuery("select sName from YiJiItem order by nSort", new String[0]);
		if (c == null)
			return 0;
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					names.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		finally
		{
			c.close();
		}
		return names.size();
	}

	/**
	 * Fills data: label = the item's group, tag = its short summary, title = its name,
	 * summary = what it means, note = what to take care of, icon url = the group line.
	 */
	@Override
	public boolean GetHuangLiYiJiExplanation(int type, String name, ItemData data)
	{
		if (m_dataBaseRef == null || name == null)
			return false;
		Cursor c = m_dataBaseRef.RawQuery("select sLabel, sTag, sSummary, sNote from YiJiItem where sName=?",
				new String[]{name.trim()});
		if (c == null)
			return false;
		try
		{
			if (!c.moveToFirst())
				return false;
			// The trimmed name serves as both the title and the key. A missing note becomes an
			// empty string, and the icon url joins group and summary with a full-width colon.
			data.setTitle(name.trim());
			data.setLabel(c.getString(0));
			data.setTag(c.getString(1));
			data.setSummary(c.getString(2));
			data.setNote(c.getString(3) == null ? "" : c.getString(3));
			data.setSubtitle(c.getString(0));
			data.setIconUrl(c.getString(0) + "：" + c.getString(1));
			return true;
		}
		finally
		{
			c.close();
		}
	}

	@Override
	public boolean GetHuangLiExplanation(int type, String name, Vector list)
	{
		list.clear();
		if (m_dataBaseRef == null || name == null)
			return false;
		// a name may hold several terms, e.g. the festival row's "雨水 2月18日 还有1天 春节,情人节": each known one is explained
		for (String term : name.trim().split("[\\s,]+"))
		{
			// Terms with no HuangLiExplain row add nothing; each row found becomes an item with
			// sTitle in url and sText in summary, in nSort order.
			Cursor c = m_dataBaseRef.RawQuery("select sTitle, sText from HuangLiExplain where nType=? and sName=? order by nSort",
					new String[]{String.valueOf(type), term});
			if (c == null)
				continue;
			try
			{
				if (c.moveToFirst())
				{
					do
					{
						ItemData data = new ItemData();
						data.setUrl(c.getString(0));
						data.setSummary(c.getString(1));
						list.add(data);
					} while (c.moveToNext());
				}
			}
			finally
			{
				c.close();
			}
		}
		return list.size() > 0;
	}

	private boolean matches(DateInfo day, String name, boolean bYi, Vector almanacs, Vector dates)
	{
		AlmanacInfo info = new AlmanacInfo();
		// A day matches only when its yi (or ji) list holds the name exactly as an item, so days
		// without yi/ji never match.
		if (GetCYJResult(day, info) && (bYi ? info.getYiList() : info.getJiList()).contains(name))
		{
			almanacs.add(info);
			dates.add(new DateInfo(day));
			return true;
		}
		return false;
	}

	private static DateInfo nextDay(Calendar cal)
	{
		// Returns the day the calendar is on and then advances it, so the first call yields the
		// start day itself.
		DateInfo d = new DateInfo(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return d;
	}

	private static Calendar toCalendar(DateInfo date)
	{
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time of day, so two results compare by date alone; DateInfo months
		// are 1-based.
		cal.clear();
		cal.set(date.year, date.month - 1, date.day);
		return cal;
	}

	@Override
	public int GetFromTimeToAnthoTimeYuJiInfo(DateInfo start, String name, Boolean bYi, Vector almanacs, Vector dates, int count)
	{
		almanacs.clear();
		dates.clear();
		Calendar cal = toCalendar(start);
		// Checks count days from start inclusive: count 3 looks at start, start+1 and start+2. A
		// null bYi means yi.
		for (int i = 0; i < count; i++)
		{
			matches(nextDay(cal), name, bYi == null || bYi.booleanValue(), almanacs, dates);
		}
		return dates.size();
	}

	@Override
	public int GetFromTimeToAnthoTimeYuJiInfo(DateInfo begin, DateInfo end, String name, boolean bYi, Vector almanacs, Vector dates)
	{
		almanacs.clear();
		dates.clear();
		Calendar cal = toCalendar(begin);
		long last = toCalendar(end).getTimeInMillis();
		// Both ends are inclusive, and an end before begin checks no day.
		while (cal.getTimeInMillis() <= last)
		{
			matches(nextDay(cal), name, bYi, almanacs, dates);
		}
		return dates.size();
	}

	@Override
	public int GetMakeMatchResult(DateInfo begin, DateInfo end, String manShengXiao, String womanShengXiao, Vector almanacs, Vector dates)
	{
		Vector found = new Vector();
		Vector days = new Vector();
		// Candidates are days favourable for 嫁娶. A day is dropped when its clash text names either
		// partner's sign, and the two output vectors stay index-aligned.
		GetFromTimeToAnthoTimeYuJiInfo(begin, end, "嫁娶", true, found, days);
		almanacs.clear();
		dates.clear();
		for (int i = 0; i < found.size(); i++)
		{
			String clash = ((AlmanacInfo) found.get(i)).getClash();
			if (clash != null && (clash.contains(String.valueOf(manShengXiao)) || clash.contains(String.valueOf(womanShengXiao))))
				continue;
			almanacs.add(found.get(i));
			dates.add(days.get(i));
		}
		return dates.size();
	}

	@Override
	public AlmanacInfo getWealthyDirection(DateInfo date)
	{
		String dayGz = null;
		try
		{
			dayGz = CalendarInfo.getInstance().GetLlGZDay(date);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(dayGz) || m_dataBaseRef == null)
			return null;
		// Looked up by the day's stem, the first character of its gan-zhi.
		Cursor c = m_dataBaseRef.RawQuery("select sCai, sFu, sYang, sYin, sXi from GodDirection where sGan=?",
				new String[]{dayGz.substring(0, 1)});
		if (c == null)
			return null;
		try
		{
			if (!c.moveToFirst())
				return null;
			AlmanacInfo info = new AlmanacInfo();
			// The five direction columns are stored in AlmanacInfo fields with unrelated names:
			// sCai in dayRecommend, sFu in hourYi, sYang in detail, sYin in shortName, sXi in
			// dayOfWeekCn. Readers must use the same mapping.
			info.setDayRecommend(c.getString(0));
			info.setHourYi(c.getString(1));
			info.setDetail(c.getString(2));
			info.setShortName(c.getString(3));
			info.setDayOfWeekCn(c.getString(4));
			return info;
		}
		finally
		{
			c.close();
		}
	}

	@Override
	public LinkedHashMap getLuckDaysInWeek(DateInfo monday)
	{
		LinkedHashMap map = new LinkedHashMap();
		Calendar cal = toCalendar(monday);
		// Covers seven days from monday inclusive, kept in date order by the LinkedHashMap with
		// the yi text as value.
		for (int i = 0; i < 7; i++)
		{
			DateInfo day = nextDay(cal);
			String officer = getOfficer(day);
			String[] yiji = getYiJi(officer);
			// Testing yiji first also keeps a null officer away from indexOf.
			if (yiji != null && LUCKY_OFFICERS.indexOf(officer) >= 0)
			{
				map.put(day, yiji[0]);
			}
		}
		return map;
	}
}
