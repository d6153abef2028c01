/*
 * Closes the ganZhi picker and sets the year button to 所有 without changing queryDate.
 */
package com.ralrazo.UI.tools;

import android.view.View;

class HolidayMonthAllListener implements View.OnClickListener {
	final UIHolidayQueryAty activity;

	HolidayMonthAllListener(UIHolidayQueryAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.ganZhiPicker.dismiss();
		activity.yearButton.setText("所有");
	}
}
