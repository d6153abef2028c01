/*
 * Back button handler that finishes the holiday query activity.
 */
package com.ralrazo.UI.tools;

import android.view.View;

class HolidayQueryBackListener implements View.OnClickListener {
	final UIHolidayQueryAty activity;
	
	HolidayQueryBackListener(UIHolidayQueryAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
