/*
 * Builds and loads the 42-cell month grid behind the almanac view. fillCells lays out the dates,
 * label, record and task helpers decorate the cells, and the fortune code fills the day detail
 * text. Slow work runs on new threads (AsyncLoadTask, HolidayLoader, DayLoader, WeekLoader), which
 * post their results through handler with a message code. CellHandler then copies those results
 * into dayCells and updates the activity's flipper controllers. DayLoader and WeekLoader serialize
 * on lock. Display flags such as startOnMonday, the show flags and highlightType are read while
 * cells are built and labelled.
 */
package com.ralrazo.UI.huangli;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.DateDetailInfo;
import com.ralrazo.CommData.VersionedPath;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.CommData.fate.FortuneItem;
import com.ralrazo.CommData.fate.PersonInfo;
import com.ralrazo.share.LoginManager;
import com.ralrazo.share.TaskRepository;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.FortuneModule;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.todo.task.entity.DayTaskInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import com.torlenor.weather.R;

public class HuangliPresenter {
	UICalendarHuLiInfoAty activity;
	Handler handler;
	DebugLogger logger;
	ConfigHelper config;
	FortuneModule fortuneModule;

	/**
	 * Six rows of seven days. The cell loops below use it as their bound, so any array passed to
	 * them needs at least this many entries.
	 */
	int cellCount;
	boolean loading;
	boolean firstLoad;
	boolean active;
	DateInfo selectedDate;
	/**
	 * Handed to topFlipperController with each day message (102).
	 */
	public AlmanacInfo recordCache;
	/**
	 * Scratch buffer reused by getDayText.
	 */
	StringBuilder textBuilder;

	public DayInfo[] weekCells;
	public DayInfo[] dayCells;

	public String title;
	public boolean showNongLi;
	public boolean showGongLi;
	public boolean showJieQi;
	public boolean startOnMonday;
	CalendarInfo calendarInfo;
	DateInfo todayInfo;
	/**
	 * Selects which festival kind buildLabel tries when no fixed festival applies: 0 is
	 * jqFestival, 1 is nlFestival, 2 is glFestival, and any other value goes straight to the
	 * fallback order.
	 */
	int highlightType;
	int loadCount;
	/**
	 * Monitor shared by DayLoader and WeekLoader so that their loads run one at a time.
	 */
	Object lock;

	public HuangliPresenter(UICalendarHuLiInfoAty activity) {
		cellCount = 42;
		loading = false;
		firstLoad = true;
		loadCount = 0;
		lock = new Object();
		active = true;
		// Created here so it binds to the constructing thread's Looper; loader threads post to it.
		handler = new CellHandler(this);
		textBuilder = new StringBuilder();

		this.activity = activity;
		logger = new DebugLogger();
		config = ConfigHelper.getInstance(activity.getApplicationContext());
		fortuneModule = activity.controller.getFortuneModule();

		selectedDate = new DateInfo();
		recordCache = new AlmanacInfo();
		calendarInfo = CalendarInfo.getInstance();
		dayCells = new DayInfo[cellCount];
		weekCells = new DayInfo[7];
		// Every slot starts as a fresh DayInfo, so cells[i] is never null here, though its info
		// may still be null.
		for (int i = 0; i < cellCount; ++i)
			dayCells[i] = new DayInfo(this);
		for (int i = 0; i < 7; ++i)
			weekCells[i] = new DayInfo(this);
	}

	int fillCells(DayInfo[] cells, DateInfo date) {
		DateInfo cursor = new DateInfo(date);
		cursor.day = 1;
		int currentMonthDays = CalendarInfo.GetMonthData(cursor.year,
				cursor.month);

		// firstIndex is the 1-based slot of day 1. Without a Monday start, a flag of 0 becomes 7,
		// so such a month gets a full leading row of six previous-month days.
		int firstIndex = CalendarInfo.DayOfWeekFlag(cursor);
		if (startOnMonday) {
			firstIndex += 1;
		} else if (firstIndex == 0) {
			firstIndex = 7;
		}
		// Example: firstIndex 3 and a 30-day month give 32. Cells 0-1 then hold the previous
		// month's last two days, cells 2-31 hold days 1-30, and cells 32-41 hold the next month's
		// days 1-10.
		int nextMonthIndex = currentMonthDays + firstIndex - 1;
		DateInfo prev = null, next = null;
		int prevDays = 0;

		// prev is created only when leading cells exist, which is also the only time the loop's
		// first branch is taken.
		if (firstIndex - 1 > 0) {
			prev = new DateInfo(cursor);
			ComfunHelp.SetDateDeiff_EX(-1, prev, 2);
			// The deprecated Date constructor takes years since 1900 and a zero-based month, hence
			// the two offsets; getActualMaximum(DATE) then gives the previous month's length.
			Calendar c = Calendar.getInstance();
			c.setTime(new Date(prev.getYear() - 1900, prev.getMonth() - 1, prev
					.getDay()));
			prevDays = c.getActualMaximum(Calendar.DATE);
			logger.log(String.valueOf(prev.year) + "=" + String.valueOf(prev.month) + "=" + String.valueOf(prevDays));
		}
		if (nextMonthIndex < cellCount - 1) {
			next = new DateInfo(cursor);
			ComfunHelp.SetDateDeiff_EX(1, next, 2);
		}

		int day = 0;
		for (int i = 0; i < cellCount; i++) {
			// Existing DateDetailInfo objects are reused and overwritten in place.
			DateDetailInfo c = cells[i].info;
			if (c == null)
				c = new DateDetailInfo();
			// flag 1 marks cells outside the displayed month and 0 marks cells inside it;
			// selection is cleared on every cell.
			if (i < firstIndex - 1) {
				c.year = prev.year;
				c.month = prev.month;
				c.day = prevDays + i - (firstIndex - 1) + 1;
				c.hour = prev.hour;
				c.minute = prev.minute;
				c.setSelected(false);
				cells[i].info = c;
				cells[i].flag = 1;
			} else if (i >= nextMonthIndex) {
				c.year = next.year;
				c.month = next.month;
				// Next-month cells count up from 1 using the running day counter.
				c.day = ++day;
				c.hour = next.hour;
				c.minute = next.minute;
				c.setSelected(false);
				cells[i].info = c;
				cells[i].flag = 1;
			} else {
				c.year = cursor.year;
				c.month = cursor.month;
				c.day = i - firstIndex + 2;
				c.hour = cursor.hour;
				c.minute = cursor.minute;
				c.setSelected(false);
				cells[i].info = c;
				cells[i].flag = 0;
			}
		}
		// Equals nextMonthIndex: the number of cells before the next month starts.
		return currentMonthDays + firstIndex - 1;
	}

	/**
	 * Linear scan for the first record whose path equals date formatted with %04d-%02d-%02d;
	 * returns null when nothing matches.
	 */
	VersionedPath findRecord(ArrayList paths, DateInfo date) {
		String path = date.getDateTime("%04d-%02d-%02d");
		Iterator iterator = paths.iterator();
		while (iterator.hasNext()) {
			VersionedPath record = (VersionedPath) iterator.next();
			if (path.equals(record.getPath()))
				return record;
		}
		return null;
	}

	/**
	 * Returns the shenxiao of date's lunar info, or an empty string when the lookup yields null;
	 * the lookup gets a new DateInfo built from date, not date itself.
	 */
	String getZodiac(DateInfo date) {
		CalendarInfo.GetSysDateInfo();
		DateInfo copy = new DateInfo(date);
		LunarInfo lunar = CalendarInfo.getInstance().GetLunarInfoByYanLi(copy);
		return lunar != null ? lunar.shenxiao : "";
	}

	/**
	 * On the day named 初一 the cell shows the month name followed by 月, with 闰 in front when
	 * isLeepMonth() is true; any other day returns its dayname. The shared builder is emptied
	 * first because it is reused across calls.
	 */
	String getDayText(LunarInfo info) {
		textBuilder.delete(0, textBuilder.length());
		String text = info.dayname;
		if (text.equals("初一")) {
			if (info.isLeepMonth())
				textBuilder.append("闰");
			textBuilder.append(info.monthname).append("月");
			text = textBuilder.toString();
		}
		return text;
	}

	/**
	 * Starts a new thread on each call. The outcome arrives later as message 1012, and nothing is
	 * posted if that thread fails.
	 */
	void loadHolidaysInBackground(DateInfo from, DateInfo to, final LoadResult result) {
		Thread thread = new Thread(new HolidayLoader(this, from, to, result));
		thread.start();
	}

	/**
	 * list is cleared before the query, and any exception is swallowed, so list keeps whatever was
	 * added before the failure, possibly nothing.
	 */
	void queryHolidays(DateInfo date, DateInfo date2, ArrayList list) {
		try {
			list.clear();
			com.ralrazo.Control.ModuleController.getInstance(activity).getCalendarModule().get_holidays(date, date2, list);
		} catch (Exception ex) {
		}
	}

	/**
	 * todayInfo and the activity header are updated on the calling thread before the heavier load
	 * starts on a new AsyncLoadTask thread; loadHolidays is passed through to that task.
	 */
	public void loadDate(DateInfo date, boolean loadHolidays) {
		todayInfo = CalendarInfo.GetSysDateInfo();
		activity.updateDateHeader(date);
		final boolean holiday = loadHolidays;
		final DateInfo targetDate = date;
		Thread thread = new Thread(new AsyncLoadTask(this, holiday, targetDate));
		thread.start();
	}

	public void copyCell(DayInfo target, DayInfo source) {
		copyCellData(target, source, true);
	}

	/**
	 * Copies field by field, reusing target's existing info, extra and taskInfo objects and
	 * nulling each one that source lacks. The almanac is copied as a new VersionedPath, and only
	 * when copyAlmanac is true; otherwise target keeps its own. For taskInfo, only year, month,
	 * day, timeout and total are carried over.
	 */
	public void copyCellData(DayInfo target, DayInfo source,
			boolean copyAlmanac) {
		target.flag = source.flag;
		if (source.info != null) {
			if (target.info == null)
				target.info = new DateDetailInfo();
			target.info.year = source.info.year;
			target.info.month = source.info.month;
			target.info.day = source.info.day;
			target.info.hour = source.info.hour;
			target.info.minute = source.info.minute;
			target.info.setSelected(source.info.isSelected());
		} else {
			target.info = null;
		}
		if (source.extra != null) {
			if (target.extra == null)
				target.extra = new ItemInfo(this);
			target.extra.index = source.extra.index;
			target.extra.text = source.extra.text;
		} else {
			target.extra = null;
		}
		if (copyAlmanac) {
			if (source.almanac != null)
				target.almanac = new VersionedPath(source.almanac.getPath(),
						source.almanac.getLabel(), source.almanac.getKind());
			else {
				target.almanac = null;
			}
		}
		if (source.taskInfo != null) {
			if (target.taskInfo == null)
				target.taskInfo = new DayTaskInfo();
			target.taskInfo.year = source.taskInfo.year;
			target.taskInfo.month = source.taskInfo.month;
			target.taskInfo.day = source.taskInfo.day;
			target.taskInfo.timeout = source.taskInfo.timeout;
			target.taskInfo.total = source.taskInfo.total;
		} else {
			target.taskInfo = null;
		}
	}

	/**
	 * When both the fortune and its getYunShiExp(-1) item exist, writes the item's text, the
	 * rating and an empty label. Otherwise it writes a 查看 … 运势 prompt for date with the
	 * network-failure label, and weight stays at whatever the caller set.
	 */
	void fillPersonalFortune(Date date, PersonInfo person, DayDetailData data) {
		FortuneInfo fortune = fortuneModule.getStreamDayFortune(person, date);
		if (fortune != null) {
			FortuneItem item = fortune.getYunShiExp(-1);
			if (item != null) {
				data.text = item.content;
				data.weight = FortuneModule.getFortuneIndexRating(fortune, 1);
				data.label = "";
				return;
			}
		}
		data.text = "查看 " + ComfunHelp.formatDate(date) + " 运势";
		data.label = activity.getResources().getString(R.string.network_failure);
	}

	void fillTomorrowFortune(Date today, Date tomorrow, PersonInfo person,
			DayDetailData data) {
		LoginManager loginMgr = LoginManager.getInstance(activity);
		String lastShare = config.loadKey("last_share_date", null);
		boolean shared = false;
		if (!TextUtils.isEmpty(lastShare)) {
			shared = lastShare.equals(ComfunHelp.getSystemDate());
		}
		// Tomorrow's fortune is requested only for a logged-in user (uid above 0), or when
		// last_share_date equals today's system date string.
		if (loginMgr.getUapUid() > 0 || shared) {
			FortuneInfo fortune = fortuneModule.getStreamTomFortune(person,
					today);
			if (fortune != null) {
				FortuneItem item = fortune.getYunShiExp(-1);
				if (item != null) {
					data.text = item.content;
					data.weight = FortuneModule.getFortuneIndexRating(fortune,
							1);
					data.label = "";
					return;
				}
			}
		}

		// The fallback depends only on login. A user who shared but is not logged in still sees
		// the login/share prompt when the fetch fails.
		if (loginMgr.getUapUid() <= 0) {
			data.text = "注册/登录91通行证，或者 点击分享，可获得明日运势";
			data.label = "";
		} else {
			data.text = "查看 " + ComfunHelp.formatDate(tomorrow) + " 运势";
			data.label = activity.getString(R.string.network_failure);
		}
	}

	/**
	 * Cells with null info are skipped and keep their previous extra. For all other cells, extra
	 * is replaced, and it becomes null when buildLabel fails.
	 */
	void attachLunarLabels(DayInfo[] cells) {
		for (int i = 0; i < cellCount; i++) {
			DayInfo cell = cells[i];
			DateDetailInfo date = cell.info;
			if (date != null) {
				ItemInfo lunarInfo = buildLabel(date);
				if (lunarInfo != null) {
					cell.extra = lunarInfo;
				} else
					cell.extra = null;
			}
		}
	}

	/**
	 * Each dated cell gets its matching record or null, which costs a full scan of paths for every
	 * cell; cells with null info keep their almanac.
	 */
	void attachRecords(DayInfo[] cells, ArrayList paths) {
		for (int i = 0; i < cellCount; i++) {
			DayInfo cell = cells[i];
			DateDetailInfo date = cell.info;
			if (date != null) {
				VersionedPath path = findRecord(paths, date);
				if (path != null)
					cell.almanac = path;
				else
					cell.almanac = null;
			}
		}
	}

	ItemInfo buildLabel(DateInfo date) {
		try {
			LunarInfo lunar = calendarInfo.GetLunarInfoByYanLiEx(date);
			FestivalInfo festivalInfo = calendarInfo.GetFestivalInfoSimple(date);
			String jqFestival = festivalInfo.strJqFtv;
			String glFestival = festivalInfo.strGlFtv;
			String nlFestival = festivalInfo.strNlFtv;

			String label = null;
			int color;

			// festivals use the highlight color 0xfffc5236, plain lunar days the dimmed 0xb2a45f2c
			if (TextUtils.isEmpty(jqFestival) && TextUtils.isEmpty(glFestival) && TextUtils.isEmpty(nlFestival)) {
				label = getDayText(lunar);
				color = 0xb2a45f2c;
			} else {
				label = null;

				// First priority: one of six fixed nlFestival names always wins and is
				// highlighted, even when showNongLi is off.
				if (!TextUtils.isEmpty(nlFestival)
						&& (nlFestival.equals("除夕")
								|| nlFestival.equals("春节")
								|| nlFestival.equals("元宵节")
								|| nlFestival.equals("端午节")
								|| nlFestival.equals("七夕节") || nlFestival.equals("重阳节"))) {
					label = nlFestival;
					color = 0xfffc5236;
				} else {
					color = 0xb2a45f2c;
					label = null;
				}

				// Next come five fixed glFestival names. GetHighPriorityFestival's result is shown
				// highlighted, while a null result shows glFestival itself in the dimmed color.
				if (TextUtils.isEmpty(label) && !TextUtils.isEmpty(glFestival)) {
					if (glFestival.equals("情人节")
							|| glFestival.equals("圣诞节")
							|| glFestival.equals("元旦节")
							|| glFestival.equals("国庆节")
							|| glFestival.equals("儿童节")) {
						String ft = CalendarInfo.GetHighPriorityFestival(date,
								glFestival);
						if (ft != null) {
							color = 0xfffc5236;
							label = ft;
						} else
							label = glFestival;
					}
				}

				// If still empty, highlightType picks a single kind to try, subject to that kind's
				// show flag.
				if (TextUtils.isEmpty(label)) {
					switch (highlightType) {
					case 0:
						if (jqFestival.length() > 0 && showJieQi) {
							color = 0xfffc5236;
							label = jqFestival;
						}
						break;

					case 1:
						if (nlFestival.length() > 0 && showNongLi) {
							color = 0xfffc5236;
							label = nlFestival;
						}
						break;

					case 2:
						if (glFestival.length() > 0 && showGongLi) {
							String ft = CalendarInfo.GetHighPriorityFestival(
									date, glFestival);
							if (ft != null) {
								color = 0xfffc5236;
								label = ft;
							} else
								label = glFestival;
						}
						break;

					default:
						break;
					}
				}
				// Last resort, in fixed order: jq, then nl, then gl, each behind its show flag,
				// then the lunar day text. Example: with only an nlFestival outside the six,
				// showNongLi false and highlightType 1, every step above leaves label null, so
				// this ends at getDayText.
				if (label == null) {
					if (jqFestival.length() > 0 && showJieQi) {
						label = jqFestival;
						color = 0xfffc5236;
					} else if (nlFestival.length() > 0 && showNongLi) {
						label = nlFestival;
						color = 0xfffc5236;
					} else if (glFestival.length() > 0 && showGongLi) {
						label = CalendarInfo.GetHighPriorityFestival(date, glFestival);
						if (label == null) {
							label = glFestival;
						} else
							color = 0xfffc5236;
					} else {
						label = getDayText(lunar);
						color = 0xb2a45f2c;
					}
				}
			}

			// The color travels in the index field of the returned ItemInfo.
			ItemInfo info = new ItemInfo(this);
			info.text = label;
			info.index = color;
			return info;
		} catch (Exception ex) {
			logger.log("get_nonli_error");
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the first task whose year, month and day match date, or null for a null list or when
	 * nothing matches.
	 */
	DayTaskInfo findTask(ArrayList taskArray, DateInfo date) {
		if (taskArray != null) {
			for (Iterator iterator = taskArray.iterator(); iterator.hasNext();) {
				DayTaskInfo task = (DayTaskInfo) iterator.next();
				if (task.year == date.year && task.month == date.month
						&& task.day == date.day)
					return task;
			}

		}
		return null;
	}

	/**
	 * Replaces every entry, bounded by cells.length rather than cellCount, so data held by the old
	 * cells is dropped.
	 */
	public void resetCells(DayInfo[] cells) {
		for (int i = 0; i < cells.length; i++)
			cells[i] = new DayInfo(this);
	}

	/**
	 * The query range runs from the first cell's date to the last cell's, so the cells must
	 * already be laid out. If either end cell's info is null, the exception is only logged and no
	 * record is attached.
	 */
	void loadHolidayData(DayInfo[] cells, DateInfo date) {
		try {
			DateInfo begin = new DateInfo(cells[0].info.year, cells[0].info.month, cells[0].info.day);
			DateInfo end = new DateInfo(cells[cells.length - 1].info.year,
					cells[cells.length - 1].info.month,
					cells[cells.length - 1].info.day);
			ArrayList list = new ArrayList();
			queryHolidays(begin, end, list);
			attachRecords(cells, list);
		} catch (Exception e) {
			logger.log("load_holiday error ");
			e.printStackTrace();
		}
	}

	/**
	 * Runs on a DayLoader thread under lock. Loads tasks and schedules from the start of date to
	 * 23:59:59 the same day, reverses their order and posts them as message 1021 for the top
	 * flipper.
	 */
	void loadRecords(DateInfo date) {
		ArrayList list = new ArrayList();
		String beginTime = date.getDateTime("%04d-%02d-%02d");
		String endTime = beginTime + " " + "23:59:59";
		TaskRepository vmgr = TaskRepository.getInstance();
		list = vmgr.loadTasksAndSchedulesByTime(activity, beginTime, endTime);
		Collections.reverse(list);
		DataHolder holder = new DataHolder(this);
		holder.date = date;
		holder.list = list;
		handler.sendMessage(handler.obtainMessage(1021, holder));
	}

	/**
	 * Uses the same first-to-last-cell range as loadHolidayData, and each dated cell gets its
	 * matching DayTaskInfo or null. On an exception, cells updated before it keep their new values
	 * and the rest keep their old ones.
	 */
	void loadTasks(DayInfo[] cells, DateInfo date) {
		try {
			ArrayList tasksInfo = new ArrayList();
			DateInfo beginTime = new DateInfo(cells[0].info.year,
					cells[0].info.month, cells[0].info.day);
			DateInfo endTime = new DateInfo(cells[cells.length - 1].info.year,
					cells[cells.length - 1].info.month,
					cells[cells.length - 1].info.day);
			TaskRepository mgr = TaskRepository.getInstance();
			mgr.loadDayTaskInfo(activity, beginTime, endTime, tasksInfo);

			for (int i = 0; i < cellCount; i++) {
				DayInfo cell = cells[i];
				DateDetailInfo p = cell.info;
				if (p != null) {
					DayTaskInfo task = findTask(tasksInfo, p);
					if (task != null)
						cell.taskInfo = task;
					else
						cell.taskInfo = null;
				}
			}
		} catch (Exception e) {
			logger.log("load_task error ");
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first entry of dayCells whose info matches date's year, month and day, or null.
	 */
	DayInfo findCellByDate(DayInfo[] cells, DateInfo date) {
		for (int i = 0; i < cellCount; i++) {
			DayInfo cell = dayCells[i];
			if (cell.info != null && cell.info.year == date.year
					&& cell.info.month == date.month
					&& cell.info.day == date.day)
				return cell;
		}

		return null;
	}

	public void loadDayInBackground(DateInfo date) {
		Thread thread = new Thread(new DayLoader(this, date));
		thread.start();
	}

	/**
	 * The copies give the WeekLoader thread its own cells, so dayCells is rewritten only when
	 * message 104 copies the result back on the handler's thread.
	 */
	public void refreshWeek(DateInfo date) {
		DayInfo cells[] = new DayInfo[cellCount];
		for (int i = 0; i < cellCount; i++) {
			cells[i] = new DayInfo(this);
			copyCell(cells[i], dayCells[i]);
		}
		Thread thread = new Thread(new WeekLoader(this, cells, date));
		thread.start();
	}

	public void loadMonth(DateInfo date) {
		loadDate(date, false);
	}

	/**
	 * Posts message 103 several times with the same data object: a progress text before each slow
	 * fetch, then the final text.
	 */
	void loadPersonalFortune(DateInfo date) {
		try {
			DayDetailData data = new DayDetailData();
			data.dateInfo = new DateInfo(date);
			data.weight = -1.0F;
			data.state = 0;

			Resources res = activity.getResources();
			// Falls back to the device clock when no server date is available.
			data.date = fortuneModule.getServerDate();
			if (data.date == null)
				data.date = new java.util.Date(System.currentTimeMillis());

			LoginManager loginMgr = LoginManager.getInstance(activity
					.getApplicationContext());
			long uapUid = loginMgr.getUapUid();
			PersonInfo person = fortuneModule.getCurrentPersonal(uapUid);
			// Without a current person, the user gets a prompt and no fortune is fetched.
			if (person == null) {
				data.text = "点击 获取我的运势";
				data.label = res.getString(R.string.need_network);
				handler.sendMessage(handler.obtainMessage(103, data));
				return;
			}

			Date today = fortuneModule.getLocalServerDate();
			boolean hasNetwork = HttpToolKit.isNetworkAvailable(activity);
			boolean hasRequested = false;
			// With no local server date, a fetch is tried only when the network is up. If the date
			// is still null, the fallback prompt carries the network-failure label only in that
			// online case.
			if (today == null) {
				if (hasNetwork) {
					data.text = "正在获取个人运势...";
					data.label = "";
					handler.sendMessage(handler.obtainMessage(103, data));
					today = fortuneModule.getServerDate();
					hasRequested = true;
				}
				if (today == null) {
					data.text = "查看 "
							+ ComfunHelp.formatDate(new Date(System
									.currentTimeMillis())) + " 运势";
					data.label = hasNetwork ? res.getString(R.string.network_failure)
							: "";
					handler.sendMessage(handler.obtainMessage(103, data));
					return;
				}
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(today);
			// Calendar.MONTH is zero-based, hence the +1. Only today and tomorrow get a fortune;
			// any other date gets a prompt for today.
			if (date.year == cal.get(Calendar.YEAR)
					&& date.month == cal.get(Calendar.MONTH) + 1
					&& date.day == cal.get(Calendar.DATE)) {
				// hasRequested means the progress text was already posted above, so it is not
				// posted twice.
				if (!hasRequested) {
					data.text = "正在获取个人运势...";
					data.label = "";
					handler.sendMessage(handler.obtainMessage(103, data));
				}
				fillPersonalFortune(today, person, data);
			} else {
				cal.add(Calendar.DATE, 1);
				if (date.year == cal.get(Calendar.YEAR)
						&& date.month == cal.get(Calendar.MONTH) + 1
						&& date.day == cal.get(Calendar.DATE)) {
					// state is set to 1 only for tomorrow's entry.
					data.state = 1;
					if (!hasRequested) {
						data.text = "正在获取个人运势...";
						data.label = "";
						handler.sendMessage(handler.obtainMessage(103, data));
					}
					fillTomorrowFortune(today, cal.getTime(), person, data);
				} else {
					data.text = "查看 " + ComfunHelp.formatDate(today) + " 运势";
					data.label = "";
				}
			}
			handler.sendMessage(handler.obtainMessage(103, data));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
