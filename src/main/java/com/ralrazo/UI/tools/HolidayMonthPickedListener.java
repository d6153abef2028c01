/*
 * Takes the ganZhi picker's selected value, converts it to a year with getYearByGanZhi2, and
 * stores that year in queryDate. The raw value, not the year, is shown on the year button.
 */
package com.ralrazo.UI.tools;

import android.view.View;

class HolidayMonthPickedListener implements View.OnClickListener {
	final UIHolidayQueryAty activity;

	HolidayMonthPickedListener(UIHolidayQueryAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.ganZhiPicker.dismiss();
		String month = activity.ganZhiPicker.getSelectedValue();
		activity.queryDate.setYear(activity.getYearByGanZhi2(month));
		activity.yearButton.setText(month);
	}
}
