/*
 * Copies the year picker's value into queryDate and shows that year on the year button.
 */
package com.ralrazo.UI.tools;

import android.view.View;

class HolidayYearPickedListener implements View.OnClickListener {
	final UIHolidayQueryAty activity;

	HolidayYearPickedListener(UIHolidayQueryAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.yearPicker.dismiss();
		activity.queryDate.setYear(activity.yearPicker.getValue());
		// Padded to four digits, e.g. year 960 shows as 0960.
		activity.yearButton.setText(String.format("%04d", activity.queryDate.getYear()));
	}
}
