/*
 * Handles the "all" choice in the range picker. It closes the picker, then sets both the year
 * label and the festival result query to 所有.
 */
package com.ralrazo.UI.tools;

import android.view.View;

class HolidayCategoryAllListener implements View.OnClickListener {
	final UIHolidayQueryAty activity;

	HolidayCategoryAllListener(UIHolidayQueryAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rangePicker.dismiss();
		activity.setYearLabel("所有");
		activity.showFestivalResult("所有");
	}
}
