/*
 * Stores the picker's date as the activity's currentDate and shows it on dateButton as year 年
 * month 月, e.g. 2020年5月. It then closes the picker.
 */
package com.ralrazo.UI.tools;

import android.view.View;

import com.ralrazo.Ctrl.DateWheelPopup;

class YearPickerConfirmListener implements View.OnClickListener {
	final UICalendarHuLiMoreInfoAty activity;
	private final DateWheelPopup picker;
	
	YearPickerConfirmListener(UICalendarHuLiMoreInfoAty activity, 
								final DateWheelPopup picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		activity.currentDate = picker.getDate();
		activity.dateButton.setText(Integer.toString(activity.currentDate.year) + "年" + Integer.toString(activity.currentDate.month) + "月");
		picker.dismiss();
	}
}
