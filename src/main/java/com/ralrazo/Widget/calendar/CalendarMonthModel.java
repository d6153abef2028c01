/*
 * Builds a 42-cell month grid for a calendar widget and decides the second-line label for each
 * day. setSelectedDate moves the model to the first of a month and fills the cells through
 * computeMonthGrid, whose padding depends on the mondayFirst flag set by setDisplayOptions.
 * getDayLabel picks festival text or the lunar day name, plus a color, from the shared
 * CalendarInfo. loadHolidays and loadTaskMarks fill day-keyed sparse maps for the selected month,
 * so they must run after a date is set.
 */
package com.ralrazo.Widget.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.ralrazo.CommData.DateDetailInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.VersionedPath;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.share.TaskRepository;
import com.nd.calendar.module.CalendarModule;
import com.nd.calendar.util.CalendarInfo;

public class CalendarMonthModel {
	/**
	 * Shared by all instances and set only by the first constructor call, together with
	 * appContext; getDayLabel reads lunar and festival data through it.
	 */
	private static CalendarInfo calendarInfo;
	private DateInfo selectedDate;
	private DateInfo todayInfo;
	private static Context appContext;
	/**
	 * Controls the grid padding in computeMonthGrid; it is set by setDisplayOptions, which must
	 * run before setSelectedDate for a change to reach the grid.
	 */
	private boolean mondayFirst = true;
	private CalendarModule calendarModule;
	/**
	 * Chooses which festival kind getDayLabel tries first when no listed special festival applies:
	 * 0 solar term, 1 lunar, 2 Gregorian; other values skip that step.
	 */
	private int festivalPriority = 0;
	private boolean showGregorianFestivals;
	private boolean showLunarFestivals;
	private boolean showSolarTerms;
	private int daysInMonth = 0;
	private int firstWeekday = 0;
	/**
	 * Keyed by day of month, filled by loadHolidays and read by getHoliday; taskMap is filled the
	 * same way by loadTaskMarks.
	 */
	private SparseArray holidayMap = new SparseArray();
	private SparseArray taskMap = new SparseArray();
	/**
	 * Six rows of seven cells; a cell whose day is 0 lies outside the selected month.
	 */
	private DateDetailInfo[] dayCells;
	@SuppressWarnings("unused")
	private DayHolder[] dayHolders;
	private StringBuilder textBuilder = new StringBuilder();
	/**
	 * When true, getDayLabel returns null instead of a label; setSelectedDate resets it to false.
	 */
	private boolean suppressResult = false;
	@SuppressWarnings("unused")
	private View anchorView = null;

	/**
	 * Only the first instance stores the context, and later instances reuse it, so reloadModule is
	 * the way to fetch the module from a different context.
	 */
	public CalendarMonthModel(Context context) {
		if (appContext == null) {
			appContext = context;
			calendarInfo = CalendarInfo.getInstance();
		}

		this.calendarModule = ModuleController.getInstance(appContext)
				.getCalendarModule();

		this.dayCells = new DateDetailInfo[42];
		this.dayHolders = new DayHolder[42];

		for (int i = 0; i < 42; i++) {
			this.dayCells[i] = new DateDetailInfo();
		}

		this.todayInfo = CalendarInfo.GetSysDateInfo();
	}

	/**
	 * Reuses textBuilder after clearing it; on the first day of a lunar month the result is the
	 * month name plus 月, prefixed with 闰 in a leap month, and on other days it is the lunar day
	 * name.
	 */
	private String getLunarDayText(LunarInfo lunar) {
		textBuilder.delete(0, textBuilder.length());
		if (lunar.dayname.equals("初一")) {
			if (lunar.isLeepMonth()) {
				textBuilder.append("闰");
			}
			textBuilder.append(lunar.monthname).append("月");
			return textBuilder.toString();
		}
		return lunar.dayname;
	}
	/**
	 * Cells from index prePadding - 1 through daysInMonth + prePadding - 2 get consecutive day
	 * numbers, and all others get day 0. With mondayFirst and a firstWeekday of 3, prePadding is
	 * 4, so a 31-day month fills cells 3 to 33.
	 */
	private void computeMonthGrid() {
		daysInMonth = CalendarInfo.GetMonthData(selectedDate.year,
				selectedDate.month);
		firstWeekday = CalendarInfo.DayOfWeekFlag(selectedDate);

		int prePadding = firstWeekday;
		if (mondayFirst) {
			prePadding++;
		} else {
			// Without mondayFirst, a flag of 0 becomes padding 7, which puts day 1 in cell 6
			// instead of cell -1.
			if (prePadding == 0)
				prePadding = 7;
		}

		int dayNumber = 1;
		int cellCount = dayCells.length;
		for (int i = 0; i < cellCount; i++) {
			DateDetailInfo mc = dayCells[i];
			mc.setSelected(false);
			// Only fill calendar square with data if the date is in the
			// selected month
			if (i >= (prePadding - 1) && i < (daysInMonth + prePadding - 1)) {
				mc.year = selectedDate.year;
				mc.month = selectedDate.month;
				mc.day = dayNumber++;
				mc.hour = selectedDate.hour;
				mc.minute = selectedDate.minute;
			} else {
				// Only day is reset here; year, month and time keep older values, so callers test
				// day for 0.
				mc.day = 0;
			}
		}
	}
	public DateInfo getSelectedDate() {
		return selectedDate;
	}
	public DateDetailInfo getDayCell(int i) {
		return dayCells[i];
	}
	VersionedPath getHoliday(DateDetailInfo mc) {
		return (VersionedPath) holidayMap.get(mc.day);
	}
	public void reloadModule(Context context) {
		this.calendarModule = ModuleController.getInstance(context)
				.getCalendarModule();
	}
	/**
	 * Works on a new DateInfo pinned to day 1 at 00:00, so the caller's object is untouched. A
	 * null date keeps the previous month and grid but still refreshes todayInfo and clears
	 * suppressResult.
	 */
	public void setSelectedDate(DateInfo date) {
		suppressResult = false;
		todayInfo = CalendarInfo.GetSysDateInfo();
		if (date != null) {
			selectedDate = new DateInfo(date);
			selectedDate.day = 1;
			selectedDate.minute = 0;
			selectedDate.hour = 0;
			anchorView = null;
			computeMonthGrid();
		}
	}
	public void setDisplayOptions(boolean mondayFirst,
			boolean showSolarTerms, boolean showLunarFestivals,
			boolean showGregorianFestivals, int festivalPriority) {
		this.mondayFirst = mondayFirst;
		this.showSolarTerms = showSolarTerms;
		this.showLunarFestivals = showLunarFestivals;
		this.showGregorianFestivals = showGregorianFestivals;

		this.festivalPriority = festivalPriority;
	}
	/**
	 * Compares year, month and day only; hour and minute are ignored.
	 */
	public boolean isSameDay(DateDetailInfo cur, DateInfo sel) {

		if ((cur.month == sel.month) && (cur.year == sel.year)
				&& (cur.day == sel.day)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Rows needed = ceil((index of first filled cell + number of filled cells) / 7). With day 1 in
	 * cell 3 and 31 days, that is ceil(34 / 7) = 5. An empty grid gives 41 / 7, which rounds up to
	 * 6.
	 */
	public int getWeekRowCount() {
		int firstDayIndex = -1;
		int lastIndex = 0;
		for (int i = 0; i < 42; i++) {
			if (dayCells[i].day > 0) {
				firstDayIndex = i;
				break;
			}
			lastIndex = i;
		}
		// no day in the grid: fall back to the last index checked
		if (firstDayIndex < 0) {
			firstDayIndex = lastIndex;
		}

		int dayCount = 0;
		for (int i = 0; i < 42; i++) {
			if (dayCells[i].day > 0) {
				dayCount++;
			}
		}

		double val = (firstDayIndex + dayCount) / 7D;
		return (int) Math.ceil(val);
	}
	/**
	 * Decides in this order: no festival gives the lunar day text; a listed lunar festival wins
	 * next; then a listed Gregorian festival, replaced by GetHighPriorityFestival's result when
	 * that is non-null; then the kind chosen by festivalPriority, if shown; and last the fixed
	 * order solar term, lunar festival, Gregorian festival, lunar day text. Returns null on any
	 * exception or when suppressResult is set.
	 */
	public synchronized DayLabel getDayLabel(DateInfo dateInfo) {
		try {
			DayLabel dayLabel = null;
			String szString = null;
			int textColor = -8396512;

			LunarInfo lunar = calendarInfo.GetLunarInfoByYanLiEx(dateInfo);
			FestivalInfo festivalInfo = calendarInfo
					.GetFestivalInfoSimple(dateInfo);
			String sfestival = festivalInfo.strJqFtv;
			String wfestival = festivalInfo.strGlFtv;
			String lfestival = festivalInfo.strNlFtv;
			// No festival at all: show the lunar date
			if (TextUtils.isEmpty(sfestival) && TextUtils.isEmpty(wfestival)
					&& TextUtils.isEmpty(lfestival)) {
				szString = getLunarDayText(lunar);
				textColor = -2039584;
			} else {
				String specialfestival;
				int festivalColor;
				if (!TextUtils.isEmpty(lfestival)
						&& (lfestival.equals("除夕") | lfestival.equals("春节")
								|| lfestival.equals("元宵节")
								|| lfestival.equals("端午节")
								|| lfestival.equals("七夕节") || lfestival
								.equals("重阳节"))) {
					festivalColor = -8396512;
					specialfestival = lfestival;
				} else {
					festivalColor = -2039584;
					specialfestival = null;
				}
				if (TextUtils.isEmpty(specialfestival)
						&& !TextUtils.isEmpty(wfestival)
						&& (wfestival.equals("情人节")
								|| wfestival.equals("圣诞节")
								|| wfestival.equals("元旦节")
								|| wfestival.equals("国庆节") || wfestival
									.equals("儿童节"))) {

					specialfestival = calendarInfo.GetHighPriorityFestival(dateInfo,
							wfestival);
					if (specialfestival != null) {
						festivalColor = -54753;
					}
					else {
						specialfestival = wfestival;
					}
				}
				if (TextUtils.isEmpty(specialfestival)) {
					switch (festivalPriority) {
					case 0:
						if ((sfestival.length() > 0) && showSolarTerms) {
							specialfestival = sfestival;
							festivalColor = -8396512;
						}

						break;
					case 1:
						if (lfestival.length() > 0 && showLunarFestivals) {
							specialfestival = lfestival;
							festivalColor = -8396512;
						}

						break;
					case 2:
						if (wfestival.length() > 0 && showGregorianFestivals) {

							specialfestival = calendarInfo.GetHighPriorityFestival(
									dateInfo, wfestival);
							if (specialfestival != null) {
								festivalColor = -54753;
							} else {
								specialfestival = wfestival;
							}
						}
						break;
					}
				}

				// Solar terms and lunar festivals chosen here keep textColor's initial value; only
				// the Gregorian and lunar-day paths change it.
				if (null == specialfestival) {
					// Default to solar term first
					if ((sfestival.length() > 0) && showSolarTerms) {
						szString = sfestival;
					} else {
						// Default to lunar festival second
						if (lfestival.length() > 0 && showLunarFestivals) {
							szString = lfestival;
						}
						// Default to gregorian festival third
						else if (wfestival.length() > 0
								&& showGregorianFestivals) {
							szString = calendarInfo.GetHighPriorityFestival(
									dateInfo, wfestival);
							if (szString != null) {
								textColor = -54753;
							} else {
								szString = wfestival;
								textColor = festivalColor;
							}
						}
						// Default to lunar date name fourth
						else {
							szString = getLunarDayText(lunar);
							textColor = -2039584;
						}
					}
				} else {
					szString = specialfestival;
					textColor = festivalColor;
				}
			}
			dayLabel = new DayLabel();
			dayLabel.text = szString;
			dayLabel.color = textColor;
			return suppressResult ? null : dayLabel;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Clears first so that days from the previously selected month do not linger. Any exception is
	 * printed and swallowed, which leaves the map empty or partly filled. Needs setSelectedDate to
	 * have run with a non-null date.
	 */
	public void loadHolidays() {
		try {
			holidayMap.clear();
			calendarModule.getHolidayInfo(selectedDate.year,
					selectedDate.month, holidayMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same pattern as loadHolidays: reads this month's task marks into taskMap through
	 * TaskRepository, using the shared context.
	 */
	public void loadTaskMarks() {
		try {
			taskMap.clear();
			TaskRepository.getInstance().loadMonthDayTasks(appContext,
					selectedDate.year, selectedDate.month, taskMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
