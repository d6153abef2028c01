/*
 * Click listener for the life tools screen that logs analytics event 250012 and then opens
 * UIHolidayQueryAty, using the activity as context.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.tools.UIHolidayQueryAty;
import com.ralrazo.analytics.CalendarAnalytics;

class HolidayQueryClickListener implements View.OnClickListener {

	final UILifeToolsAty activity;

	HolidayQueryClickListener(UILifeToolsAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 250012);
		Intent intent = new Intent(activity, UIHolidayQueryAty.class);
		activity.startActivity(intent);
	}

}
