/*
 * Click listener for the life tools screen that logs analytics event 250010 and then opens
 * UICalendarHuLiMoreInfoAty, using the activity as context.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.tools.UICalendarHuLiMoreInfoAty;
import com.ralrazo.analytics.CalendarAnalytics;

class HuLiInfoClickListener implements View.OnClickListener {

	final UILifeToolsAty activity;

	HuLiInfoClickListener(UILifeToolsAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 250010);
		Intent intent = new Intent(activity, UICalendarHuLiMoreInfoAty.class);
		activity.startActivity(intent);
	}

}
