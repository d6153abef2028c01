/*
 * Draws a month calendar into a RemoteViews from a CalendarMonthModel, then lists today's tasks.
 * updateWidget writes the title and weekday headers, clears and refills the six week rows, and
 * finishes with updateTodayTasks. Each in-month cell gets its day number, the model's label, a
 * task icon from a per-day TaskRepository query, a today marker and a holiday image. Layout ids
 * are looked up by name at run time, so the widget layout must define week1ll to week6ll and day1
 * to day7.
 */
package com.ralrazo.Widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.ralrazo.CommData.DateDetailInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.VersionedPath;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.share.TaskRepository;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.todo.common.Const;
import com.nd.todo.task.entity.CalendarBusiness;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class CalendarWidgetRenderer {
	private CalendarMonthModel calendarData;
	private static String dateTag = "date67";
	private static String settingsTag = "settings";
	public ModuleController controller = null;
	private ConfigHelper configHelper;
	/**
	 * Serves both as the end of today's query range and as the end-time value that marks an
	 * all-day entry.
	 */
	public final String endOfDayTime = "23:59:59";
	public final String allDayText = "全天";
	public CalendarWidgetRenderer(CalendarMonthModel cwm) {
		calendarData = cwm;
	}
	private SpannableString strikethrough(String line) {
		SpannableString spannableString = new SpannableString(line);
		spannableString.setSpan(new StrikethroughSpan(), 0, line.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	/**
	 * The returned title comes only from String.format of the selected year and month, unpadded,
	 * so month 5 shows as 5月.
	 */
	@SuppressLint("SimpleDateFormat")
	private String buildMonthTitle() {
		String pattern = "yyyy年"
				+ ((Build.VERSION.SDK_INT <= 8) ? "MMMM月 " : "MM月 ");

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		Calendar calendar = Calendar.getInstance();
		return String.format("%d年%d月", calendarData.getSelectedDate().year,
				calendarData.getSelectedDate().month);
	}
	/**
	 * Position 1 to 7 maps to Monday through Sunday; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getWeekdayName(int position) {
		return new String[] { "周一", "周二", "周三", "周四", "周五", "周六",
				"周日" }[position - 1];
	}
	/**
	 * An end time longer than 15 characters is read as date plus time, with the time taken from
	 * index 11. A time of 23:59:59, or a shorter value, shows the all-day text; otherwise the
	 * first five characters are shown, so 09:30:00 becomes 09:30.
	 */
	private void setEndTimeText(CalendarBusiness c, RemoteViews views,
			int idTextId) {
		if (c.getEndTime().length() > 15) {
			String endTime = c.getEndTime().substring(11);
			if (endTime.equals(endOfDayTime))
				views.setTextViewText(idTextId, allDayText);
			else
				views.setTextViewText(idTextId, endTime.substring(0, 5));
		} else {
			views.setTextViewText(idTextId, allDayText);
		}
	}
	/**
	 * Sorts in place, oldest creation time first; updateTodayTasks relies on this order to show
	 * the newest entries from the end of the list.
	 */
	private void sortByCreateTime(ArrayList mtasklist1) {

		Collections.sort(mtasklist1, new CreateTimeComparator());

	}
	
	/**
	 * True only when date1 falls on a later day than date2. Equal days, or either string failing
	 * to parse as yyyy-MM-dd, give false.
	 */
	private boolean isDateAfter(String date1,String date2)
	{
		boolean isBefore = false;
		try {
			
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(date2);
			if (dt1.getTime() > dt2.getTime()) {
				isBefore = true;
			} else {
				isBefore = false;
			}	
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return isBefore;
	}
	/**
	 * Looks up day1 to day7 by name and always writes the labels Monday through Sunday in that
	 * order.
	 */
	private void setWeekdayHeaders(Context c, RemoteViews views) {
		for (int k = 1; k <= 7; k++) {
			int id = c.getResources().getIdentifier("day" + k, "id",
					c.getPackageName());
			views.setTextViewText(id, getWeekdayName(k));
		}
	}

	/**
	 * Empties all six week rows and makes them visible again, so fillMonthDays adds cells to empty
	 * rows and rows hidden on an earlier pass reappear.
	 */
	private void clearWeekRows(Context context, RemoteViews view) {
		for (int i = 1; i <= 6; i++) {
			int id = context.getResources().getIdentifier("week" + i + "ll",
					"id", context.getPackageName());
			view.removeAllViews(id);
			view.setViewVisibility(id, View.VISIBLE);
		}
	}
	/**
	 * Walks the model's cells in order, seven per visible row, so the row count from
	 * getWeekRowCount must match the grid. loadHolidays runs first so that getHoliday sees this
	 * month's data.
	 */
	private void fillMonthDays(Context contenxt, RemoteViews view) {
		int rows = calendarData.getWeekRowCount();
		calendarData.loadHolidays();
		// Hide the weeks that is outside of the current month
		for (int i = 6; i > rows; i--) {
			int id = contenxt.getResources().getIdentifier("week" + i + "ll",
					"id", contenxt.getPackageName());
			view.setViewVisibility(id, View.GONE);
		}
		int idx = 0;

		// -1 means the alpha percentage has not been read yet; it is loaded once from preferences,
		// defaulting to 63, and kept in the static field.
		if (CalWidgetProvider.monthAlpha == -1) {
			CalWidgetProvider.monthAlpha = contenxt.getSharedPreferences(
					"widget_alpha", Context.MODE_PRIVATE).getInt(
					"alpha_calendar", 63);

		}

		int mAlpha = WidgetUtils.percentToAlpha(CalWidgetProvider.monthAlpha);

		for (int week = 1; week <= rows; week++) {

			int id = contenxt.getResources().getIdentifier("week" + week + "ll",
					"id", contenxt.getPackageName());

			for (int day = 1; day <= 7; day++) {
				DateDetailInfo dateInfo = calendarData.getDayCell(idx++);
				int date_1 = contenxt.getResources().getIdentifier("date_1",
						"id", contenxt.getPackageName());
				int date_2 = contenxt.getResources().getIdentifier("date_2",
						"id", contenxt.getPackageName());
				int selected = contenxt.getResources().getIdentifier("selected",
						"id", contenxt.getPackageName());
				int holiday = contenxt.getResources().getIdentifier("holiday",
						"id", contenxt.getPackageName());
				int bg_month = contenxt.getResources().getIdentifier("bg_month",
						"id", contenxt.getPackageName());
				int img_task = contenxt.getResources().getIdentifier("img_task",
						"id", contenxt.getPackageName());

				// Each cell gets its own instance of the month_day template, appended to the
				// current week row.
				RemoteViews day_layout = new RemoteViews(contenxt
						.getPackageName(), R.layout.month_day);

				// Set cell template
				view.addView(id, day_layout);

				// Only fill calendar square with data if the date is in the
				// selected month
				if (dateInfo.day != 0) {
					day_layout.setTextViewText(date_1, Integer
							.toString(dateInfo.day));
					// The highlight color goes to columns 1 and 7 when
					// MonthCalWidgetService.mondayFirst is set, otherwise to columns 6 and 7.
					if (MonthCalWidgetService.mondayFirst) {
						if (day == 1 || day == 7)
							day_layout.setTextColor(date_1, 0xFFFFD24D);
					} else {
						if (day == 6 || day == 7)
							day_layout.setTextColor(date_1, 0xFFFFD24D);
					}
					DayLabel dl = calendarData.getDayLabel(dateInfo);
					if (dl != null) {
						day_layout.setTextViewText(date_2, dl.text);
						day_layout.setTextColor(date_2, dl.color);
					}

					// Start and end are the same date string, so the query covers only this cell's
					// day. No tasks shows the empty icon; otherwise the expired icon is shown when
					// the system date is past this day.
					String startTime = dateInfo.getDateTime("%04d-%02d-%02d");
					String endTime = dateInfo.getDateTime("%04d-%02d-%02d");
					ArrayList<CalendarBusiness> tasks = TaskRepository
							.getInstance().loadTasksAndSchedulesByTime(
									contenxt, startTime, endTime);
					if (tasks == null || tasks.size() == 0) {
						day_layout.setImageViewResource(img_task,
								R.drawable.nocalendar);
					} else {
						if(isDateAfter(ComfunHelp.getSystemDate(), dateInfo.getDateTime("%04d-%02d-%02d")))
						day_layout.setImageViewResource(
								img_task, R.drawable.calendar_expired_task);
						else
							day_layout.setImageViewResource(
									img_task,
									R.drawable.calendar_task);
					}
					day_layout.setViewVisibility(img_task, View.VISIBLE);
					DateInfo sysDate = CalendarInfo.GetSysDateInfo();
					// mark today
					if (calendarData.isSameDay(dateInfo, sysDate)) {
						day_layout.setViewVisibility(selected,
								View.VISIBLE);
					}
					// Mark holiday days
					VersionedPath holidayDay = calendarData.getHoliday(dateInfo);
					if (holidayDay != null) {
						// Kind 1 draws the off-day image; every other kind draws the working-day
						// image.
						if (holidayDay.getKind() == 1) {
							day_layout.setImageViewResource(holiday,
									R.drawable.today_offday);
						} else {
							day_layout.setImageViewResource(holiday,
									R.drawable.working_day);
						}
					}

					view.setInt(bg_month, "setAlpha", mAlpha);
				}

			}
		}
	}
	/**
	 * Order matters: rows are cleared before fillMonthDays adds cells, and the model must already
	 * hold a selected date for the title and the grid.
	 */
	public void updateWidget(Context c, RemoteViews view) {
		configHelper = ConfigHelper.getInstance(c);
		view.setTextViewText(R.id.month_cal_year, buildMonthTitle().toString());
		setWeekdayHeaders(c, view); // 设置显示周一到周日的内容

		clearWeekRows(c, view); // 清除周各周内容
		fillMonthDays(c, view); // 填入各天
		updateTodayTasks(c, view); // 填入今日任务

	}
	/**
	 * Queries from today's date to 23:59:59 today and sorts by creation time. It then shows the
	 * last entry in title1/time1 and the one before it in title2/time2, so the two most recently
	 * created appear, newest first. Finished tasks are struck through; with no tasks the list is
	 * swapped for the empty view, and with one task the second row is hidden.
	 */
	public void updateTodayTasks(Context c, RemoteViews views) {

		String startTime = CalendarInfo.GetSysDateInfo().getDateTime(
				"%04d-%02d-%02d");
		String endTime = startTime
				+ " " + endOfDayTime;
		ArrayList<CalendarBusiness> mtasklist = TaskRepository.getInstance()
				.loadTasksAndSchedulesByTime(c, startTime, endTime);
		sortByCreateTime(mtasklist);
		// Indexes of the last and second-to-last entries; mremoveSize is used only when there are
		// at least two.
		int mlistSize = mtasklist.size() - 1;
		int mremoveSize = mtasklist.size() - 2;

		if (mtasklist.size() == 0) {
			views.setViewVisibility(R.id.list, View.GONE);
			views.setViewVisibility(R.id.emptyList, View.VISIBLE);
		} else {
			views.setViewVisibility(R.id.list, View.VISIBLE);
			views.setViewVisibility(R.id.emptyList, View.GONE);
			if (mtasklist.size() == 1) {
				setEndTimeText(mtasklist.get(mlistSize), views, R.id.time1);
				if (mtasklist.get(mlistSize).getStatus() == Const.STATUS.FINISH) {
					views.setTextViewText(R.id.title1, strikethrough(mtasklist
							.get(mlistSize).getName()));
				} else {
					views.setTextViewText(R.id.title1, mtasklist.get(mlistSize)
							.getName());
				}
				views.setViewVisibility(R.id.time2, View.GONE);
				views.setViewVisibility(R.id.title2, View.GONE);
			} else if (mtasklist.size() >= 2) {

				views.setViewVisibility(R.id.divline, View.VISIBLE);
				views.setViewVisibility(R.id.title2, View.VISIBLE);
				views.setViewVisibility(R.id.time2, View.VISIBLE);
				setEndTimeText(mtasklist.get(mlistSize), views, R.id.time1);
				setEndTimeText(mtasklist.get(mremoveSize), views, R.id.time2);

				if (mtasklist.get(mlistSize).getStatus() == Const.STATUS.FINISH) {
					views.setTextViewText(R.id.title1, strikethrough(mtasklist
							.get(mlistSize).getName()));
				} else {
					views.setTextViewText(R.id.title1, mtasklist.get(mlistSize)
							.getName());
				}
				if (mtasklist.get(mremoveSize).getStatus() == Const.STATUS.FINISH) {
					views.setTextViewText(R.id.title2, strikethrough(mtasklist
							.get(mremoveSize).getName()));
				} else {
					views.setTextViewText(R.id.title2, mtasklist.get(
							mremoveSize).getName());
				}
				
			}
		}
	}

}
