/*
 * Lists holiday dates in one of two modes, chosen by the "year" extra of the launching intent.
 * With a positive year, every named festival in three name groups is looked up for that year and
 * sorted by date. Otherwise one festival, named by the "group" and "info" extras, is looked up for
 * each year from 1900 to 2099. onCreate binds the views, and loadIntent then sets the header,
 * builds the adapter and starts a HolidayDetailLoadTask. One StringBuilder field is cleared and
 * reused by each formatting step.
 */
package com.ralrazo.UI.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Control.HolidayItem;
import com.ralrazo.Control.HolidayListAdapter;
import com.ralrazo.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.util.CalendarInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class UIHolidayDetailAty extends UIBaseAty implements Comparator
{
	private Button backButton;

	private TextView titleText;

	private TextView yearText;
	private TextView ganZhiText;
	private LinearLayout infoLayout;
	
	ListView listView;
	ProgressBar progressBar;
	TextView emptyText;
	
	HolidayListAdapter adapter;
	private StringBuilder buffer = new StringBuilder();
	
	private int group;
	private String info;
	ArrayList holidayList = null;
	private int year = -1;

	/**
	 * Builds a single-year row, or returns null when the lookup reports a year of 0 or less or
	 * throws. The title is the festival name, the subtitle is the lunar month and day names, and
	 * the detail is the date, weekday and gan-zhi month and day.
	 */
	private HolidayItem createItemWithName(int group, DateInfo date,
			String name) {
		try {
			CalendarInfo calendarInfo = CalendarInfo.getInstance();
			DateInfo result = calendarInfo.getFestivalOfDateForType(group,
					name, date, 1);
			if (result.getYear() > 0) {
				LunarInfo info = calendarInfo.GetLunarInfoByYanLi(result);
				HolidayItem item = new HolidayItem();
				item.title = name;
				// The buffer is a shared field, so it must be emptied before each new string is
				// built.
				buffer.delete(0, buffer.length());
				buffer.append(info.getMonthname()).append("月").append(
						info.getDayname());
				item.subtitle = buffer.toString();
				// Zero padding makes string order match date order, which compareByDate depends
				// on: "2024-02-09" sorts before "2024-10-01", but an unpadded "2024-2-9" would
				// sort after it.
				item.date = String.format("%04d-%02d-%02d", result.getYear(),
						result.getMonth(), result.getDay());

				buffer.delete(0, buffer.length());
				buffer.append(item.date);
				buffer.append("  ").append(CalendarInfo.DayOfWeek(result)).append("\n");
				buffer.append(calendarInfo.GetLlGZMonth(result)).append("月  ");
				buffer.append(calendarInfo.GetLlGZDay(result)).append("日");
				item.detail = buffer.toString();
				return item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Group ids 0, 1 and 2 are paired with the traditional, solar-term and foreign name arrays.
	 * Names that return no date are dropped. The rest are copied into an array, sorted with this
	 * activity as the comparator, and written back into the same list.
	 */
	private ArrayList loadFixedHolidays(DateInfo date) {

		ArrayList list = new ArrayList();
			
		String[] traditionalNames = {"春节", "元宵节", "寒食节", "姊妹节", "端午节", "龙船节", "火把节", "七夕情人节", "中元节", "中秋节", "重阳节", "苗年", "下元节", "腊八节", "小年","除夕"};
		String[] solarNames = {"立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒"};
		String[] foreignNames = {"元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节", "儿童节", "香港回归纪念日", "中共诞辰", "国庆节","辛亥革命纪念日","彝族年","平安夜","圣诞节","感恩节"};
		addHolidays(0, date, traditionalNames, list);
		addHolidays(1, date, solarNames, list);
		addHolidays(2, date, foreignNames, list);
		
		int size = list.size();
    	HolidayItem[] items = new HolidayItem[size];
		for(int i = 0;i < size;i ++) {
			items[i] = (HolidayItem)list.get(i);
		}
		
		Arrays.sort(items,this);
		list.clear();
		for(int i = 0;i < size;i ++) {
			list.add(items[i]);
		}
		
		return list;
	}

	/**
	 * A year extra that is missing or 0 or less selects all-years mode: adapter type 1, header row
	 * hidden, title from "info". Otherwise adapter type 2 is used and the header shows the year
	 * plus its gan-zhi and zodiac, taken from December 1 of that year. Any exception is printed,
	 * and the load task is not started.
	 */
	private void loadIntent() {
		try {
			Intent intent = getIntent();
			year = intent.getIntExtra("year", -1);
			int type = 1;
			if(year <= 0) {
				group = intent.getIntExtra("group", 0);
				info = intent.getStringExtra("info");
				titleText.setText("所有年份" + "\n" + info);
				infoLayout.setVisibility(View.GONE);
			} else {
				titleText.setText("一年的所有节日 ");
				DateInfo date = new DateInfo();
				type = 2;
				date.setYear(year);
				date.setMonth(12);
				date.setDay(1);
				
				LunarInfo info = CalendarInfo.getInstance().GetLunarInfoByYanLi(date);
				yearText.setText(String.format("%04d",year));
				buffer.delete(0, buffer.length());
				buffer.append(info.getTiangan()).append(info.getDizhi()).append("年  ");
				buffer.append(info.getShenxiao());
				ganZhiText.setText(buffer.toString());
				
				
				infoLayout.setVisibility(View.VISIBLE);
			}
			
			// The adapter can only be built here, after the mode has fixed the type.
			adapter = new HolidayListAdapter(UIHolidayDetailAty.this,type);
			
			new HolidayDetailLoadTask(UIHolidayDetailAty.this).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addHolidays(int group, DateInfo date,String[] names,ArrayList list) {
		for(String name : names) {
			HolidayItem holiday = createItemWithName(group, date,name);
			if(holiday != null) {
				list.add(holiday);
			}
		}
			
	}

	/**
	 * Builds a row for one year of a fixed festival, or null when no date is found. The title is
	 * the "yyyy-MM-dd" date, so its first four characters are the year that addRangeNotice reads.
	 */
	private HolidayItem createItemWithDate(int group, DateInfo date,
			String name) {
		try {
			CalendarInfo calendarInfo = CalendarInfo.getInstance();
			DateInfo result = calendarInfo.getFestivalOfDateForType(group,
					name, date, 1);
			if (result.getYear() > 0) {
				LunarInfo info = calendarInfo.GetLunarInfoByYanLi(result);
				HolidayItem item = new HolidayItem();
				item.title = String.format("%04d-%02d-%02d", result.getYear(),
						result.getMonth(), result.getDay());
				item.subtitle = CalendarInfo.DayOfWeek(result);
				buffer.delete(0,buffer.length());
				buffer.append(info.getTiangan()).append(info.getDizhi()).append("年  ");
				buffer.append(info.getMonthname()).append("月").append(
						info.getDayname());
				buffer.append("\n");
				buffer.append(calendarInfo.GetLlGZMonth(result)).append("月  ");
				buffer.append(calendarInfo.GetLlGZDay(result)).append("日");
				item.detail = buffer.toString();
				return item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Probes December 12 of each year, giving at most 200 rows. The result is an empty list when
	 * nothing matches and null when an exception escapes the loop.
	 */
	private ArrayList loadYearHolidays(int group, String name) {
		ArrayList list = new ArrayList();
		try {

			DateInfo date = new DateInfo();
			date.setMonth(12);
			date.setDay(12);
			// one entry per year, stopping early once the activity is finishing
			for (int i = 1900; i < 2100 && !isFinishing(); i++) {
				date.setYear(i);
				HolidayItem holiday = createItemWithDate(group, date, name);
				if (holiday != null) {
					list.add(holiday);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return list;
	}
	
	private void initViews() {
		adjustViewLayout(R.id.viewbkId);
		
		backButton = (Button) findViewById(R.id.index_btn_title_left);
		listView = (ListView) findViewById(R.id.Result_List);
		
		titleText = (TextView)findViewById(R.id.Result_Title);
		yearText = (TextView)findViewById(R.id.Result_Year);
		ganZhiText = (TextView)findViewById(R.id.Result_GanZhi);
		infoLayout = (LinearLayout)findViewById(R.id.Result_Header);
		
		progressBar = (ProgressBar)findViewById(R.id.Result_Bar);
		emptyText = (TextView)findViewById(R.id.Result_Empty);
		
		backButton.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new HolidayDetailBackListener(this);
	
	/**
	 * Adds a header and a footer naming the first and last years in the adapter. The year is the
	 * first four characters of each row's title, as createItemWithDate produces. It does nothing
	 * when the list is empty, and any exception is printed.
	 */
	final void addRangeNotice() {
		try {
			
			if(adapter != null && adapter.getCount() > 0) {
				TextView textView = createNoticeView();
				textView.setText(String.format("暂时只提供%s之后的数据!",((HolidayItem)adapter.getItem(0)).title.substring(0, 4)));
				listView.addHeaderView(textView);
				textView = createNoticeView();
				textView.setText(String.format("暂时只提供%s之前的数据!",((HolidayItem)adapter.getItem(adapter.getCount() - 1)).title.substring(0, 4)));
				listView.addFooterView(textView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private TextView createNoticeView() {
		TextView textView = new TextView(this);
		textView.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
		textView.setHeight(getResources().getDimensionPixelSize(R.dimen.holiday_item_height));
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(getResources().getColor(R.color.tool_result_text_color));
		return textView;
	}
	
	/**
	 * Picks the loader with the same year test as loadIntent, and uses December 1 as the reference
	 * date. It may return null in all-years mode.
	 */
	final ArrayList getHolidayList() {
		ArrayList list = null;
		if (year <= 0) {
			list = loadYearHolidays(group, info);
		} else {
			DateInfo date = new DateInfo();
			date.setYear(year);
			date.setMonth(12);
			date.setDay(1);
			list = loadFixedHolidays(date);
		}
		
		return list;
	}
	
	/**
	 * Compares the zero-padded "yyyy-MM-dd" strings as text, which gives chronological order.
	 */
	public int compareByDate(HolidayItem lhs, HolidayItem rhs) {
		return lhs.date.compareTo(rhs.date);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByDate((HolidayItem) lhs, (HolidayItem) rhs);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.holiday_detail);
		
		initViews();
		
		loadIntent();
		
		showMessage("HolidayDetail");
	}
}
