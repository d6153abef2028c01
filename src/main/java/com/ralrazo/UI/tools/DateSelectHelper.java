/*
 * Keeps a working DateInfo that the three wheels edit. The constructor binds each wheel with this
 * helper as its scroll listener. setSelectedDate loads a date and positions the wheels, and each
 * finished scroll writes that wheel's item back into the working date. A year or month change
 * rebuilds the day wheel through updateDays, so its range fits that month in the current mode. The
 * listener always receives a new DateInfo built from the working date.
 */
package com.ralrazo.UI.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.UI.R;
import com.nd.calendar.util.CalendarInfo;

import thirdParty.WheelView.WheelView;
import thirdParty.WheelView.NumericWheelAdapter;
import thirdParty.WheelView.OnWheelScrollListener;

/**
 * Year, month and day wheels of a date popup (wv_year, wv_month, wv_day). Mode 0 shows a solar
 * date, mode 1 a lunar one (lunar month lengths); each wheel that comes to rest reports the date
 * it shows, with its mode, to the listener.
 */
public class DateSelectHelper implements OnWheelScrollListener {
	/**
	 * Wheel item 0 is this year, so year = item + MIN_YEAR; with maxYear 2050 the year wheel holds
	 * 151 items.
	 */
	private static final int MIN_YEAR = 1900;
	private final Context context;
	private final DateSelectListener listener;
	private final int maxYear;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private int mode = 0;
	private DateInfo date = new DateInfo(1900, 1, 1);

	public DateSelectHelper(Context context, View contentView, DateSelectListener listener, int maxYear) {
		this.context = context;
		this.listener = listener;
		this.maxYear = maxYear;
		yearWheel = (WheelView) contentView.findViewById(R.id.wv_year);
		monthWheel = (WheelView) contentView.findViewById(R.id.wv_month);
		dayWheel = (WheelView) contentView.findViewById(R.id.wv_day);
		bind(yearWheel, MIN_YEAR, maxYear);
		bind(monthWheel, 1, 12);
		bind(dayWheel, 1, 31);
	}

	/**
	 * A new adapter replaces the old one on every call, which is how updateDays resizes the day
	 * wheel. Items show as two-digit zero-padded numbers (5 shows as 05), with three items
	 * visible.
	 */
	private void bind(WheelView wheel, int min, int max) {
		NumericWheelAdapter adapter = new NumericWheelAdapter(context, min, max, "%02d");
		adapter.setTextColor(Color.BLACK);
		wheel.setViewAdapter(adapter);
		wheel.setVisibleItems(3);
		wheel.addScrollingListener(this);
	}

	private int daysInMonth() {
		// Mode 1 asks for the lunar length of the current year and month; every other mode uses
		// CalendarInfo.GetMonthData.
		if (mode == 1)
			return CalendarInfo.getInstance().getMonthDays(date.getYear(), date.getMonth());
		return CalendarInfo.GetMonthData(date.getYear(), date.getMonth());
	}

	private void updateDays() {
		int days = daysInMonth();
		bind(dayWheel, 1, days);
		// Clamps the day to the new month's end before the wheel is positioned; for example, 31
		// becomes 30 when moving to a 30-day month.
		if (date.getDay() > days)
			date.setDay(days);
		dayWheel.setCurrentItem(date.getDay() - 1, false);
	}

	/** Shows value on the wheels; mode 0 for a solar date, 1 for a lunar one. */
	public void setSelectedDate(int mode, DateInfo value) {
		// A null value leaves the mode, the date and the wheels unchanged.
		if (value == null)
			return;
		this.mode = mode;
		date = new DateInfo(value);
		// Years outside the wheel's range are pinned to its ends, so 1850 shows as 1900; only the
		// day is clamped afterwards, by updateDays.
		int year = Math.max(MIN_YEAR, Math.min(maxYear, date.getYear()));
		date.setYear(year);
		yearWheel.setCurrentItem(year - MIN_YEAR, false);
		monthWheel.setCurrentItem(date.getMonth() - 1, false);
		updateDays();
	}

	public void onScrollingStarted(WheelView wheel) {
	}

	public void onScrollingFinished(WheelView wheel) {
		if (wheel == yearWheel) {
			date.setYear(wheel.getCurrentItem() + MIN_YEAR);
			updateDays();
		} else if (wheel == monthWheel) {
			date.setMonth(wheel.getCurrentItem() + 1);
			updateDays();
		} else if (wheel == dayWheel) {
			date.setDay(wheel.getCurrentItem() + 1);
		}
		// Sent after every finished scroll, even when the wheel came to rest on the value it
		// started from.
		listener.onDateSelected(mode, new DateInfo(date));
	}
}
