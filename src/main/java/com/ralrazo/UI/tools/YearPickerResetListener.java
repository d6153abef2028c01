/*
 * Resets the picker to today, then stores and displays that date in the same format as the confirm
 * handler, and closes the picker.
 */
package com.ralrazo.UI.tools;

import android.view.View;

import com.ralrazo.Ctrl.DateWheelPopup;

class YearPickerResetListener implements View.OnClickListener {
	final UICalendarHuLiMoreInfoAty activity;
	private final DateWheelPopup picker;
	
	YearPickerResetListener(UICalendarHuLiMoreInfoAty activity, 
								final DateWheelPopup picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		// The reset must come before getDate, so that currentDate receives today rather than the
		// previous selection.
		picker.resetToToday();
		activity.currentDate = picker.getDate();
		activity.dateButton.setText(Integer.toString(activity.currentDate.year) + "年" + Integer.toString(activity.currentDate.month) + "月");
		picker.dismiss();
	}
}
