/*
 * Wraps a DateSelectHelper built on the given container and offers two ways to move the wheels:
 * showDate only moves them, while setDate also calls the listener. Lunar names come from the
 * CalendarInfo singleton, not from the wheels.
 */
package com.ralrazo.UI.tools;

import android.content.Context;
import android.view.View;

import com.nd.calendar.util.CalendarInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;

/**
 * The date wheels of the solar/lunar converter: the year, month and day wheels inside the given
 * container, showing a solar (type 0) or lunar (type 1) date.
 */
public class CalendarPanel {
	private final DateSelectHelper helper;
	private final DateSelectListener listener;

	public CalendarPanel(Context context, View container, DateSelectListener listener, int maxYear) {
		this.listener = listener;
		helper = new DateSelectHelper(context, container, listener, maxYear);
	}

	/** Shows the date on the wheels without reporting it. */
	public void showDate(int type, DateInfo date) {
		helper.setSelectedDate(type, date);
	}

	/** Shows the date and reports it to the listener as if it had been picked. */
	public void setDate(int type, DateInfo date) {
		// A null date is ignored before anything moves, so neither the wheels nor the listener
		// change.
		if (date == null)
			return;
		helper.setSelectedDate(type, date);
		// The listener gets new DateInfo(date), a separate object from the one passed in.
		listener.onDateSelected(type, new DateInfo(date));
	}

	/** Month and day names of a lunar date. */
	public LunarInfo getLunarInfo(DateInfo lunarDate) {
		// Looked up through the CalendarInfo singleton; the panel's own wheels play no part.
		return CalendarInfo.getInstance().GetLunarInfo(lunarDate);
	}
}
