/*
 * Applies the range picker's choice. It stores the selected value in activity.group, then uses the
 * selected text as both the year label and the festival query.
 */
package com.ralrazo.UI.tools;

import android.view.View;

class HolidayCategoryPickedListener implements View.OnClickListener {
	final UIHolidayQueryAty activity;

	HolidayCategoryPickedListener(UIHolidayQueryAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rangePicker.dismiss();
		activity.group = activity.rangePicker.getSelectedValue();
		activity.setYearLabel(activity.rangePicker.getSelectedText());
		activity.showFestivalResult(activity.rangePicker.getSelectedText());
	}
}
