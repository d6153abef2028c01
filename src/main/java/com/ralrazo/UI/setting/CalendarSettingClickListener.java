/*
 * Click handler that reports a fixed event code through CalendarAnalytics, then launches
 * UISettingCalendarAty from the owning settings activity with FLAG_ACTIVITY_NEW_TASK added.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class CalendarSettingClickListener implements View.OnClickListener {
	final UISettingAty owner;

	CalendarSettingClickListener(UISettingAty uiSettingAty) {
		owner = uiSettingAty;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(owner,
				240006);
		Intent intent = new Intent(owner,
				UISettingCalendarAty.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.startActivity(intent);
	}
}
