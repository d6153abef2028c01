/*
 * Gathers the text a fortune widget shows for the device date: Gregorian and lunar date lines,
 * whitelisted festival and solar-term names, hour verdicts, almanac lines, city weather and the
 * user's personal fortune. Each public getter queries CalendarInfo or a module from
 * ModuleController on its own, and most of them swallow failures and return placeholders, empty
 * strings or arrays. Personal state depends on call order: birthday and isMale are set only by
 * loadPersonal, which getTodayFortune runs, so getBirthday returns null until then.
 * buildPersonalFortune compares the fortune server's date with sysDate, taken once in the
 * constructor, to choose between today's and tomorrow's fortune.
 */
package com.ralrazo.Widget.astro;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.RawWeatherData;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.CommData.fate.FortuneItem;
import com.ralrazo.CommData.fate.PersonInfo;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.DayDetailData;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.FortuneModule;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AstroInfoLoader {

	private Context appContext;
	private ConfigHelper configHelper;
	private FortuneModule fortuneModule;

	private CalendarInfo calendarInfo;
	/**
	 * Device date fixed at construction; only buildPersonalFortune compares against it, while the
	 * other getters read the date again on each call.
	 */
	private DateInfo sysDate;
	private AdControl controller;
	/**
	 * Whitelist for filterFestival; any lunar festival name outside it is not shown.
	 */
	private String[] festivalNames = { "春节", "元宵节", "寒食节", "端午节", "中元节",
			"中秋节", "重阳节", "苗年", "下元节", "腊八节", "小年", "除夕" };

	/**
	 * The 24 names accepted by filterSolarTerm; any other solar-term string from the calendar is
	 * dropped.
	 */
	private String[] solarTermNames = { "立春", "雨水", "惊蛰", "春分", "清明",
			"谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑",
			"白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒",
			"大寒" };

	private boolean isMale = true;

	public AstroInfoLoader(Context context) {
		// appContext is resolved first because the controller lookup below is given it.
		appContext = ComfunHelp.getAppContext(context);
		controller = ModuleController.getInstance(appContext);
		fortuneModule = controller.getFortuneModule();
		weatherModule = controller.getWeatherModule();
		calendarInfo = CalendarInfo.getInstance();
		sysDate = CalendarInfo.GetSysDateInfo();
		configHelper = ConfigHelper.getInstance(context);
	}

	/**
	 * Maps an hour to an index into the GetTimeJX list: 23 and 24 fold to 0, otherwise (hour + 1)
	 * / 2 with integer division, so 1 and 2 give 1, 13 gives 7 and 22 gives 11. Inputs above 24
	 * are not folded: 25 gives 13.
	 */
	private int getShichenIndex(int hour) {
		if (hour == 23 || hour == 24) {
			hour = 0;
		}
		int i = (hour + 1) / 2;
		return i;
	}

	/**
	 * Returns the name only when festivalNames contains it, otherwise an empty string; null never
	 * matches and also yields empty.
	 */
	private String filterFestival(String nlFestival) {
		List<String> l = Arrays.asList(festivalNames);
		return l.contains(nlFestival) ? nlFestival : "";
	}

	/**
	 * Writes a caller's three-slot array: slot 0 is 吉 when the current hour's entry contains 吉 and
	 * 凶 otherwise, slot 2 is the same test on the next hour's entry, and slot 1 is the first two
	 * characters of the current entry, which throws if that entry is shorter.
	 */
	private void fillHourFortune(String from, String to, String[] out) {
		if (from.indexOf("吉") == -1) {
			out[0] = "凶";
		} else {
			out[0] = "吉";
		}
		if (to.indexOf("吉") == -1) {
			out[2] = "凶";
		} else {
			out[2] = "吉";
		}
		out[1] = from.substring(0, 2);
	}

	/**
	 * On success copies the fortune text and the getFortuneIndexRating result, clears the label
	 * and returns early. A null fortune or null item falls through to a prompt naming the date
	 * plus the load label, and weight is left as it was.
	 */
	private void fillTodayFortune(Date today, PersonInfo me, DayDetailData out) {
		FortuneInfo fi = fortuneModule.getStreamDayFortune(me, today);
		if (fi != null) {
			final FortuneItem fe = fi.getYunShiExp(-1);
			if (fe != null) {
				out.text = fe.text;
				out.weight = FortuneModule.getFortuneIndexRating(fi,
						1);
				out.label = "";
				return;
			}
		}
		out.text = "查看 " + ComfunHelp.formatDate(today) + " 运势";
		out.label = appContext.getResources().getString(
				R.string.stream_fortune_load_label_text);
	}

	/**
	 * Tomorrow's fortune is fetched only when the uid is positive or the stored last_share_date
	 * equals today's system date string; getStreamTomFortune is given the server's today, not
	 * tomorrow.
	 */
	private void fillTomorrowFortune(Date today, Date tomorrow, PersonInfo me,
			DayDetailData out) {

		boolean addShared = false;
		LoginManager lm = LoginManager.getInstance(appContext);
		String sharedDate = configHelper.loadKey("last_share_date", null);
		if (!TextUtils.isEmpty(sharedDate)) {
			addShared = sharedDate.equals(ComfunHelp.getSystemDate());
		}
		if (lm.getUapUid() > 0 || addShared) {

			FortuneInfo fi = fortuneModule.getStreamTomFortune(me, today);
			if (fi != null) {
				final FortuneItem fe = fi.getYunShiExp(-1);
				if (fe != null) {
					out.text = fe.text;
					out.weight = FortuneModule
							.getFortuneIndexRating(fi, 1);
					out.label = "";
					return;
				}
			}
		}
		// The fallback depends on login alone: without a uid the user is asked to sign in or
		// share, and with one they get a prompt for tomorrow's date plus the load label.
		if (lm.getUapUid() <= 0) {
			out.text = "注册/登录Example通行证，或者 点击分享，可获得明日运势";
			out.label = "";
		} else {
			out.text = "查看 " + ComfunHelp.formatDate(tomorrow) + " 运势";
			out.label = appContext.getString(R.string.stream_fortune_load_label_text);
		}
	}

	private String filterSolarTerm(String jqFestival) {
		List<String> l = Arrays.asList(solarTermNames);
		return l.contains(jqFestival) ? jqFestival : "";
	}

	private String birthday;

	/**
	 * Refreshes the login's user info, then loads the person stored for that uid; birthday is
	 * personName with every hyphen removed, and isMale is true only when sex is 男. An exception
	 * clears birthday to empty and returns null, while a plain null person leaves birthday and
	 * isMale as they were.
	 */
	private PersonInfo loadPersonal() {
		PersonInfo person = null;
		try {
			LoginManager lm = LoginManager.getInstance(appContext);
			lm.getUserInfo(true);
			long uap = lm.getUapUid();
			person = fortuneModule.getCurrentPersonal(uap);
			fortuneModule.getServerDate();

			if (person != null) {
				birthday = person.personName.replace("-", "");
				isMale = "男".equals(person.sex);
			}
		} catch (Exception e) {
			person = null;
			birthday = "";
		}
		return person;
	}

	WeatherModule weatherModule;

	/**
	 * Fills a WeatherInfo2 for city index 0; if that fails, the object is updated from an empty
	 * RawWeatherData so the caller still gets an object to read.
	 */
	public WeatherInfo2 getCityWeather() {

		WeatherInfo2 weatherInfo = new WeatherInfo2(1);
		boolean weatherOK = weatherModule.getCityWeatherWidget(appContext,
				0, weatherInfo);
		if (!weatherOK) {

			RawWeatherData rawWeatherCurrent = new RawWeatherData();
			weatherInfo.update(rawWeatherCurrent);

		}
		return weatherInfo;
	}

	/**
	 * A null or empty lunar festival becomes an empty string; getJqFestival does the same for the
	 * solar term.
	 */
	String getNlFestival(DateInfo dateInfo) {
		FestivalInfo festivalInfo = calendarInfo
				.GetFestivalInfoSimple(dateInfo);
		return !TextUtils.isEmpty(festivalInfo.strNlFtv) ? festivalInfo.strNlFtv
				: "";
	}

	/**
	 * Loads the profile first, which also sets birthday, then returns the day's fortune text for
	 * the server date, or null when there is no profile, no fortune or no item.
	 */
	public String getTodayFortune() {
		String sTodayFortune = null;
		PersonInfo personInfo = loadPersonal();
		if (personInfo != null) {
			Date date = fortuneModule.getServerDate();
			new FortuneItem();
			FortuneInfo ft = fortuneModule.getStreamDayFortune(
					personInfo, date);
			if (ft != null) {
				FortuneItem fe = ft.getYunShiExp(-1);
				if (fe != null) {
					sTodayFortune = fe.text;
				}

			}
		}
		return sTodayFortune;
	}

	public String getJqFestival(DateInfo dateInfo) {
		FestivalInfo festivalInfo = calendarInfo
				.GetFestivalInfoSimple(dateInfo);
		return !TextUtils.isEmpty(festivalInfo.strJqFtv) ? festivalInfo.strJqFtv
				: "";
	}

	/**
	 * Three lines for the device date: month and day with a trailing space (month 3, day 5 gives
	 * 3月5日 plus a space), the weekday, and the lunar month and day, prefixed with 闰 in a leap
	 * month.
	 */
	public String[] getDateInfoLines() {
		String[] dateInfo = new String[3];
		DateInfo today = CalendarInfo.GetSysDateInfo();
		String tmp = today.month + "月" + today.day + "日 ";
		dateInfo[0] = tmp;
		tmp = CalendarInfo.DayOfWeek2(today);
		dateInfo[1] = tmp;
		LunarInfo lf = calendarInfo.GetLunarInfoByYanLi(today);
		tmp = lf.isLeepMonth() ? "闰" : "";
		tmp += lf.getMonthname() + "月" + lf.getDayname();
		dateInfo[2] = tmp;
		return dateInfo;
	}

	public String getFestivalLine() {
		DateInfo mToday = CalendarInfo.GetSysDateInfo();
		String nlFestival = getNlFestival(mToday);
		String jqFestival = getJqFestival(mToday);
		// The two filtered names are always joined by a space, so a day with neither gives a
		// single space.
		return filterFestival(nlFestival) + " "
				+ filterSolarTerm(jqFestival);
	}

	public String[] getHourJX() {
		// Slot 1 starts as two full-width blanks, so the provider's splitTwoChars still finds two
		// characters when the lookup below fails.
		String[] shichenJX = { "　", "　　", "　" };
		try {
			DateInfo dateInfo = CalendarInfo.GetSysDateInfo();
			int hour = dateInfo.hour;
			int curHour = getShichenIndex(hour);
			// The next index comes from hour + 2: hour 13 gives current 7 and next 8. Any
			// exception leaves the placeholders in place.
			int nextHour = getShichenIndex(hour + 2);
			ArrayList<String> timeJX = calendarInfo.GetTimeJX(dateInfo);
			fillHourFortune(timeJX.get(curHour), timeJX.get(nextHour),
					shichenJX);
		} catch (Exception e) {

		}
		return shichenJX;
	}

	public String[] getYiJiInfo() {
		String[] yijiInfo = { "正在加载...", "正在加载...", "正在加载..." };
		AlmanacInfo mAlmanacInfo = new AlmanacInfo();
		try {
			controller.getAlmanacModule().getYJCInfo(CalendarInfo.GetSysDateInfo(),
					mAlmanacInfo);
			yijiInfo[0] = mAlmanacInfo.getYiText();
			yijiInfo[1] = mAlmanacInfo.getJiText();
			yijiInfo[2] = mAlmanacInfo.getLunarText();
		} catch (Exception e) {
		}
		return yijiInfo;
	}

	public String getBirthday() {
		return birthday;
	}

	public String[] getCyjInfo() {
		AlmanacInfo mAlmanacInfo = new AlmanacInfo();
		// Empty on failure, so callers must check the length before indexing.
		String[] cyjInfo = {};
		try {
			controller.getAlmanacModule().GetCYJResult(CalendarInfo.GetSysDateInfo(),
					mAlmanacInfo);
			String ganzhi = mAlmanacInfo.getGanzhi();
			// Pieces are separated by two spaces, and a single space does not split.
			cyjInfo = ganzhi.split("  ");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cyjInfo;
	}

	public String getShengXiao() {
		CalendarInfo bll = CalendarInfo.getInstance();
		DateInfo dl = CalendarInfo.GetSysDateInfo();
		LunarInfo lf = bll.GetLunarInfoByYanLi(dl);
		return lf.getShenxiao();
	}

	/**
	 * Synchronized on the loader, so two calls on one instance run in turn. Returns data for
	 * sysDate with weight -1 and state 0 unless a fortune replaces them; the early returns set
	 * only text and label.
	 */
	final synchronized DayDetailData buildPersonalFortune() {
		DayDetailData tarDay = new DayDetailData();
		tarDay.dateInfo = new DateInfo(sysDate);
		tarDay.weight = -1;
		tarDay.state = 0;
		try {
			Resources res = appContext.getResources();
			LoginManager lm = LoginManager.getInstance(appContext
					.getApplicationContext());
			long uapUid = lm.getUapUid();
			PersonInfo me = fortuneModule.getCurrentPersonal(uapUid);
			if (me == null) {
				tarDay.text = "想知道今日的运势？点击获取吧";
				tarDay.label = res
						.getString(R.string.stream_fortune_no_me_label_text);
				return tarDay;
			}

			// The cached server date is tried first. If it is missing and the network is up, a
			// loading message is returned. Offline, the date is fetched from the module, and if it
			// is still missing a prompt for the device's own date is shown.
			Date today = fortuneModule.getLocalServerDate();
			boolean networkAvail = HttpToolKit
					.isNetworkAvailable(appContext);
			if (today == null) {
				if (networkAvail) {
					tarDay.text = "正在获取个人运势...";
					tarDay.label = "";
					return tarDay;
				} else {

					today = fortuneModule.getServerDate();
					if (today == null) {
						tarDay.text = "查看 "
								+ ComfunHelp.formatDate(new Date(System
										.currentTimeMillis())) + " 运势";
						tarDay.label = networkAvail ? res
								.getString(R.string.stream_fortune_load_label_text)
								: "";
                        return tarDay;
					}
				}
			}
			Calendar calendr = Calendar.getInstance();
			calendr.setTime(today);
			// Calendar.MONTH is zero-based, hence the + 1 against the one-based sysDate month.
			if (sysDate.year == calendr.get(Calendar.YEAR)
					&& sysDate.month == calendr.get(Calendar.MONTH) + 1
					&& sysDate.day == calendr.get(Calendar.DAY_OF_MONTH)) {
				tarDay.text = "正在获取个人运势...";
				tarDay.label = "";
				fillTodayFortune(today, me, tarDay);

			} else {
				// Calendar rolls month and year over, so a server date on a month's last day
				// becomes the next month's first before this comparison.
				calendr.add(Calendar.DAY_OF_MONTH, 1);

				if (sysDate.year == calendr.get(Calendar.YEAR)
						&& sysDate.month == calendr.get(Calendar.MONTH) + 1
						&& sysDate.day == calendr.get(Calendar.DAY_OF_MONTH)) {
					// the server date is one day behind: show tomorrow's fortune
					tarDay.state = 1;
					tarDay.text = "正在获取个人运势...";
					tarDay.label = "";
					fillTomorrowFortune(today, calendr.getTime(), me, tarDay);

				} else {
					// The server and device dates differ by more than one day in either direction,
					// so only a prompt for the server date is shown.
					tarDay.text = "查看 " + ComfunHelp.formatDate(today)
							+ " 运势";
					tarDay.label = "";
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tarDay;
	}

}
