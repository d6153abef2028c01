/*
 * Back button handler that finishes the holiday detail activity.
 */
package com.ralrazo.UI.tools;

import android.view.View;

class HolidayDetailBackListener implements View.OnClickListener {
	final UIHolidayDetailAty activity;
	
	HolidayDetailBackListener(UIHolidayDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
