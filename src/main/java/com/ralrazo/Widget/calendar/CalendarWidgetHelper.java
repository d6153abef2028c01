/*
 * Fills the RemoteViews of a week-view calendar widget: month and week headings, seven day cells
 * with a lunar or festival label, holiday badge, task icon and today marker, and a panel showing
 * up to two of today's tasks. updateViews is the entry point; updateWeekCells takes the row
 * holding the date from WeekCalWidgetService.dayCells, which is filled on demand, loads holidays
 * and calls getDayLabel for each cell. The constructor must run first, because it sets the static
 * calendarInfo, calendarModule and festival priority that getDayLabel reads. Static fields are
 * shared by every instance, and dateRecords is read as VersionedPath entries keyed by yyyy-MM-dd
 * strings.
 */
package com.ralrazo.Widget.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.ralrazo.CommData.DateDetailInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.VersionedPath;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.share.TaskRepository;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.module.CalendarModule;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.todo.common.Const;
import com.nd.todo.task.entity.CalendarBusiness;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class CalendarWidgetHelper {
	private static StringBuilder lunarBuilder;
	private static CalendarInfo calendarInfo ;
	private static CalendarModule calendarModule;
	/**
	 * These three flags gate whether solar-term, lunar and Gregorian festival names may be shown
	 * by getDayLabel; they start true.
	 */
	private static boolean showSolarFestival = true;
	private static boolean showLunarFestival = true;
	private static boolean showGregorianFestival = true;
	/**
	 * Loaded from the "jieriSingle" setting, default 0; getDayLabel uses 0 to prefer the solar
	 * term, 1 the lunar festival and 2 the Gregorian festival.
	 */
	private static int festivalPriority = 0;
	/**
	 * When true, getDayLabel returns null instead of the label it built.
	 */
	private static boolean skipResult = false;
	public static HashMap  dateRecords;
	private ConfigHelper configHelper;
	public ModuleController controller = null;
	/**
	 * Appended to a yyyy-MM-dd date to form the end bound of a day's task query, and matched
	 * against a task's end time to detect all-day tasks.
	 */
	public final String dayEndTime = "23:59:59";
	public final String allDayText = "全天";

	public CalendarWidgetHelper(Context context) {
		// Created once and kept across instances, while lunarBuilder is replaced on each
		// construction.
		if (dateRecords == null) {
			  dateRecords =    new HashMap ();
		}
		
		lunarBuilder = new StringBuilder();
		calendarInfo = CalendarInfo.getInstance();
		calendarModule = ModuleController.getInstance(context).getCalendarModule();
		this.configHelper = ConfigHelper.getInstance(context);
		festivalPriority = this.configHelper.loadIntKey("jieriSingle",0);
		controller = ModuleController.getInstance(context);
	}
	
	private SpannableString strikeThrough(String text){
		SpannableString sp = new SpannableString(text);
		sp.setSpan(new StrikethroughSpan(), 0, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	
	private String monthLabel(DateInfo date, Context context) {
		int month = date.month;
		int year = date.year;
	  // A date in week 53 rolls the heading to January of the next year, e.g. year 2024, month 12
	  // in week 53 gives "2025年1月".
	  if  (CalendarInfo.getInstance().GetNWeekInYear(false, date) ==53){
			year = date.getYear()+1;
			month = 1;
			
	  }
		return String.format("%d年%s月",
				year, month);
	}

	private static String lunarLabel(LunarInfo info) {
		String lunarInfo = null;
		if (lunarBuilder == null) {
			lunarBuilder = new StringBuilder();
		}
		// The builder is a shared static buffer, so it is emptied before reuse; it is reached
		// through the synchronized getDayLabel.
		lunarBuilder.delete(0, lunarBuilder.length());
		// The first day of a lunar month shows the month name instead of the day, with a 闰 prefix
		// for a leap month.
		if (info.dayname.equals("初一")) {
			if (info.isLeepMonth()) {
				lunarBuilder.append("闰");
			}
			lunarBuilder.append(info.monthname).append("月");
			lunarInfo = lunarBuilder.toString();
		} else {
			lunarInfo = info.dayname;
		}
		return lunarInfo;
	}

	/*
	 * 生成“第N周”形式的周数文字，第53周显示为第1周
	 */
	private String weekLabel(boolean w,DateInfo data, Context context) {
		// w is passed straight to GetNWeekInYear; updateViews passes true.
		int weekOfYear = CalendarInfo.getInstance().GetNWeekInYear(w,data);
		if  (weekOfYear == 53) {
			weekOfYear=1;
		}	
		String week = String
				.format("第%d周", weekOfYear);
		return week;
	}
	

	private void updateWeekCells(Context context, DateInfo date,
			RemoteViews views) {
		String packageName = context.getPackageName();
		DateDetailInfo[] weekDays = getWeekDays(date);
		// Holidays are loaded for the seven days before any cell reads them.
		WeekCalWidgetService.loadHolidays(calendarModule, weekDays);
		// A value of -1 means the transparency setting was not yet read; it is read once from
		// "widget_alpha" (default 63 percent) and cached in the static field.
		if(CalWidgetProvider.monthAlpha == -1){
			SharedPreferences sp = context.getSharedPreferences("widget_alpha", Context.MODE_PRIVATE);
			CalWidgetProvider.monthAlpha = sp.getInt("alpha_calendar",63);
		}
		
		int alpha = WidgetUtils.percentToAlpha(CalWidgetProvider.monthAlpha);
		// Cells 1 to 7 map to weekDays[0] to weekDays[6] and to the view ids date1 to date7,
		// week_nongli1 to week_nongli7, and so on.
		for (int i = 1; i <= 7; i++) {
			int id = context.getResources().getIdentifier("date" + i, "id",
					packageName);
			int idl = context.getResources().getIdentifier("week_nongli" + i,
					"id", packageName);
			int idli = context.getResources().getIdentifier("week_holiday" + i,
					"id", packageName);
			int selected = context.getResources().getIdentifier("selected" + i,
					"id", packageName);
			int bgup = context.getResources().getIdentifier("bg_week" , "id", packageName);
			int idtask =   context.getResources().getIdentifier("img_task_" + i , "id", packageName);
			// label can be null when getDayLabel fails, so every read of label.color below checks
			// it first.
			LunarLabel label = getDayLabel(weekDays[i - 1]);
			DateDetailInfo date2 = weekDays[i-1];
			String key = date2.getDateTime("%04d-%02d-%02d");
			VersionedPath holiday = (VersionedPath) dateRecords.get(key);
			
			if (label != null) {
				// Labels longer than three characters are cut to three plus "..", so a
				// five-character name shows its first three characters followed by "..".
				views.setTextViewText(idl, label.text.length() > 3 ? label.text
						.substring(0, 3)+ ".."  : label.text );
				views.setTextColor(idl, label.color);
			}
			
			if(holiday != null){
				date2.setDetail(holiday);
					// Kind 1 shows the work-day badge; any other kind shows the holiday badge.
					if(holiday.getKind() == 1){
						views.setImageViewResource(idli, R.drawable.custom_work);
					}else{
						views.setImageViewResource(idli, R.drawable.holiday_img);
					}
					views.setViewVisibility(idli, View.VISIBLE);
			}else{
				views.setViewVisibility(idli, View.GONE);
			}
			
			String startTime = weekDays[i-1].getDateTime("%04d-%02d-%02d");
			// The query spans the whole day, from its date through 23:59:59.
			String endTime = startTime + " " + dayEndTime;
			ArrayList list = TaskRepository.getInstance().loadTasksAndSchedulesByTime(context, startTime, endTime);		
			int resId = R.drawable.img_task_1_default;
			if(list == null || list.size() == 0){
				resId = R.drawable.img_task_1_default;			
			}else{
				// A day before the system date that has tasks gets the not-empty icon; today or a
				// later day with tasks gets the active icon.
				if(isAfterDate( ComfunHelp.getSystemDate() ,weekDays[i-1].getDateTime("%04d-%02d-%02d"))){
					resId = R.drawable.img_task_1_notempty;
				}else{
					resId = R.drawable.img_task_1_default_active;
				}				
			}
			views.setImageViewResource(idtask, resId);
			views.setViewVisibility(idtask, View.VISIBLE);
			
			if(weekDays[i-1].isToday()){
				views.setViewVisibility(selected, View.VISIBLE);
			}else{
				views.setViewVisibility(selected, View.INVISIBLE);
			}
			views.setInt(bgup, "setAlpha", alpha);
			
			views.setTextViewText(id, weekDays[i - 1].day + "");
			// Without a reference week date the month comparison cannot run, so this cell keeps
			// its earlier text colour and the loop moves on to the next cell.
			if(WeekCalWidgetService.weekDate == null)
				continue;
			// Days outside the reference week's month (week 53 counts as January) take the label
			// colour; days inside it use the weekend or weekday colour.
			if (monthOf(WeekCalWidgetService.weekDate, context) != weekDays[i - 1].month) {
					if (label != null)
						views.setTextColor(id, label.color);
			} else {
				// 周末为第二种颜色，否则为第一种颜色
				if (isWeekend(weekDays[i - 1], context)) {
					views.setTextColor(id, context.getResources().getColor(
							R.color.font_week));
				} else {
					views.setTextColor(id, context.getResources().getColor(
							R.color.font_day));
				}
			}
		}
	}
	
	private void setEndTimeText(CalendarBusiness task,RemoteViews views,int R_id){
		// An end time longer than 15 characters is read as "yyyy-MM-dd HH:mm:ss" and substring(11)
		// keeps the time, so "2024-05-01 09:30:00" shows "09:30" and 23:59:59 shows 全天; shorter
		// values show 全天.
		if(task.getEndTime().length() > 15){
			String endTime = task.getEndTime().substring(11);
			views.setTextViewText(R_id,endTime.equals(dayEndTime) ? allDayText : endTime.substring(0, 5));
		}else{
			views.setTextViewText(R_id, allDayText);
		}	
	}
	
	private void sortByCreateTime(ArrayList listTask){
		// Sorts ascending by creation time, with times that fail to parse first, so the newest
		// task ends up last.
		Collections.sort(listTask, new TaskTimeComparator(this));
	}
	
	/**
	 * Compares whole days in yyyy-MM-dd form and is true only when date1 is strictly later; equal
	 * dates or a parse failure give false.
	 */
	private boolean isAfterDate(String date1, String date2) {
		boolean bRet = false;
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			Date dt1 = sf.parse(date1);
			Date dt2 = sf.parse(date2);
			if (dt1.getTime() > dt2.getTime()) {
				bRet = true;
			} else {
				bRet = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bRet;
	}
	
	private int monthOf(DateInfo date, Context context) {
		
		int unit = date.month;
		// The same week-53 rule as monthLabel, so the month used for the colour comparison matches
		// the heading.
		if  (CalendarInfo.getInstance().GetNWeekInYear(false, date) ==53){
			int year = date.getYear()+1;
			unit = 1;
		}
		
		return unit;
		
	}

	private void clearDateViews(Context context, RemoteViews views) {
		for (int i = 1; i <= 7; i++) {
			int id = context.getResources().getIdentifier("date" + i, "id",
					context.getPackageName());
			// Each day number is set to a single space before updateWeekCells writes the new
			// numbers.
			views.setTextViewText(id, " ");
		}
	}



	/*
	 * 根据日期获取一周时间
	 */
	private DateDetailInfo[] getWeekDays(DateInfo date) {
		DateDetailInfo[] days = new DateDetailInfo[7];
		// Each row holds seven cells, so index 15 gives row 2 and cells 14 to 20; a -1 from
		// indexOfDate truncates to row 0.
		int row = indexOfDate(date) / 7;
		for (int i = 0; i < 7; i++) {
			// If dayCells is still null, the array stays all null.
			if (WeekCalWidgetService.dayCells == null)
				break;
			days[i] = WeekCalWidgetService.dayCells[row * 7 + i];
		}
		return days;
	}

	private int indexOfDate(DateInfo date) {
		// The cell table is built from the date when none exists yet.
		if (WeekCalWidgetService.dayCells == null)
			WeekCalWidgetService.fillDayCells(date);
		// The search covers indices 1 to 42 and returns the first cell whose day, month and year
		// all match.
		for (int i = 1; i <= 42; i++) {
			if(date==null)
				break;
			if (WeekCalWidgetService.dayCells == null)
				break;
			if (WeekCalWidgetService.dayCells[i].day == date.day 
					&& WeekCalWidgetService.dayCells[i].year== date.year 
					&& WeekCalWidgetService.dayCells[i].month == date.month) { 
				return i;
			}
		}
		return -1;
	}

	private boolean isWeekend(DateInfo date, Context context) {
		int day = CalendarInfo.DayOfWeekFlag(date);
		// Day-of-week flags 0 and 6 count as the weekend.
		return day == 6 || day == 0;
	}


	/**
	 * Synchronized because it shares the static lunarBuilder and calendarInfo with every instance.
	 */
	public synchronized LunarLabel getDayLabel(DateInfo date) {
		String text;
		int color = 0;
		try {
			LunarInfo li = calendarInfo
					.GetLunarInfoByYanLiEx(date);
			FestivalInfo festivalInfo = calendarInfo
					.GetFestivalInfoSimple(date);
			String jieqi = festivalInfo.strJqFtv;
			String farmLabel = festivalInfo.strGlFtv;
			String nongli = festivalInfo.strNlFtv;
			String value = null;
			if (TextUtils.isEmpty(jieqi) && TextUtils.isEmpty(farmLabel)
					&& TextUtils.isEmpty(nongli)) {
				// With no festival of any kind, the cell shows the plain lunar day in grey.
				color = 0xffe0e0e0;
				value = lunarLabel(li);
			}else{
				color = 0xffe0e0e0;
				
				// Six named lunar festivals take precedence over everything else and are shown in
				// green.
				if( !TextUtils.isEmpty(nongli) ) {
					if( nongli.equals("除夕") || nongli.equals("春节")
							|| nongli.equals("元宵节") || nongli.equals("端午节") 
							|| nongli.equals("七夕节")
							|| nongli.equals("重阳节")) {
						color = 0xff7fe120;
						value = nongli;
					}
				}
				// Five named Gregorian festivals come next; a high-priority name from
				// GetHighPriorityFestival is shown in red, otherwise the festival name is shown in
				// grey.
				if( TextUtils.isEmpty(value) && !TextUtils.isEmpty(farmLabel) ) {
					if( farmLabel.equals("情人节") || farmLabel.equals("圣诞节") 
							|| farmLabel.equals("元旦节") 
							|| farmLabel.equals("国庆节") 
							|| farmLabel.equals("儿童节")) {
						value = CalendarInfo.GetHighPriorityFestival(date, farmLabel);
						if( value != null ) {
							color = 0xffff2a1f;
						} else {
							value = farmLabel;
						}
					}
				}
				
				// When neither named list matched, the priority setting picks a single category to
				// try.
				switch (festivalPriority) {
				case 0:
					if (TextUtils.isEmpty(value)) {
						if (jieqi.length() > 0  && showSolarFestival) {
							color = 0xff7fe120;
							text = jieqi;
							value = text;
						}
					}
					break;
				case 1:
					if (TextUtils.isEmpty(value)) {
						if (nongli.length() > 0  && showLunarFestival) {
							color = 0xff7fe120;
							text = nongli;
							value = text;
						}
					}
					break;
				case 2:
					if (TextUtils.isEmpty(value)) {
						if (farmLabel.length() > 0 && showGregorianFestival) {
							value = CalendarInfo.GetHighPriorityFestival(date, farmLabel);
							if( value != null ) {
								color = 0xffff2a1f;
							} else {
								text = farmLabel;
								value = text;
							}
						}
					}
					break;
				}
			}
		
			// If still unchosen, the order is solar term, lunar festival, Gregorian festival, then
			// lunar day; with only a solar term and priority 1, case 1 finds no lunar festival and
			// this fallback shows the solar term in green.
			if (value == null) {
				if (jieqi.length() > 0 && showSolarFestival) {
					color = 0xff7fe120;
					text = jieqi;
				} else if (nongli.length() > 0 && showLunarFestival) {
					color = 0xff7fe120;
					text = nongli;
				} 				
				else if (farmLabel.length() > 0 && showGregorianFestival) {
					String farmfest = CalendarInfo.GetHighPriorityFestival(date, farmLabel);
					if( farmfest != null ) {
						color = 0xffff2a1f;
						text = farmfest;
					} else {
						text = farmLabel;
					}
				} else {
					String lunar = lunarLabel(li);
					color = 0xffe0e0e0;
					text = lunar;
				}
				
			} else {
				text = value;
			}
			LunarLabel lunar = new LunarLabel();
			lunar.text = text;
			lunar.color = color;
			return skipResult ? null : lunar;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception while building the label yields null, which updateWeekCells checks before
		// reading the colour.
		return null;
	}
	
	//更新当天的日程（最多显示两条）
	public void updateTodayTasks(Context context,RemoteViews remoteViews){
		DateInfo dateInfoTemp = CalendarInfo.GetSysDateInfo();
		String startTime = dateInfoTemp.getDateTime("%04d-%02d-%02d");
		String endTime = startTime + " " + dayEndTime;
		ArrayList<CalendarBusiness> listTask = TaskRepository.getInstance().loadTasksAndSchedulesByTime(context, startTime, endTime);
		// After the ascending sort, the last element is the most recently created task.
		sortByCreateTime(listTask);
		// With no tasks, the task rows are hidden and the tips layout is shown.
		if(listTask.size() == 0){
			remoteViews.setViewVisibility(R.id.layout_none_task, View.GONE);
			remoteViews.setViewVisibility(R.id.layout_none_tips, View.VISIBLE);
		}else{
			remoteViews.setViewVisibility(R.id.layout_none_task, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.layout_none_tips, View.GONE);
			// With one task, the second row's end time and content are hidden.
			if( listTask.size() ==1){
				setEndTimeText(listTask.get(0), remoteViews, R.id.tv_endtime_1);
				if(listTask.get(0).getStatus()==Const.STATUS.FINISH){
					remoteViews.setTextViewText(R.id.tv_content, strikeThrough(listTask.get(0).getName()));
				}else{
					remoteViews.setTextViewText(R.id.tv_content, listTask.get(0).getName());
				}
				remoteViews.setViewVisibility(R.id.tv_endtime_2, View.GONE);
				remoteViews.setViewVisibility(R.id.tv_content2, View.GONE);
			} else if (listTask.size() >= 2) {
				remoteViews.setViewVisibility(R.id.sep_line_second, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.tv_content2, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.tv_endtime_2, View.VISIBLE);
				// The newest task fills the first row and the second newest fills the second row.
				setEndTimeText(listTask.get(listTask.size() -1), remoteViews, R.id.tv_endtime_1);
				setEndTimeText(listTask.get(listTask.size() -2), remoteViews, R.id.tv_endtime_2);
				if(listTask.get(listTask.size() -1).getStatus()==Const.STATUS.FINISH){
					remoteViews.setTextViewText(R.id.tv_content, strikeThrough(listTask.get(listTask.size() -1).getName()));
				}else{
					remoteViews.setTextViewText(R.id.tv_content, listTask.get(listTask.size() -1).getName());
				}
				if(listTask.get(listTask.size() -2).getStatus()==Const.STATUS.FINISH){
					remoteViews.setTextViewText(R.id.tv_content2, strikeThrough(listTask.get(listTask.size() -2).getName()));
				}else{
					remoteViews.setTextViewText(R.id.tv_content2, listTask.get(listTask.size() -2).getName());
				}
			}
		}
	}

	public void updateViews(Context context, RemoteViews views, DateInfo date) {
		// Headings are set first, then the day numbers are blanked, and then the seven cells are
		// rewritten.
		views.setTextViewText(R.id.tv_month, monthLabel(date, context));
		views.setTextViewText(R.id.tv_week,  weekLabel(true,date, context));
		clearDateViews(context, views);
		updateWeekCells(context, date, views);
	}
}
