/*
 * Logs an analytics event with a localized label, then opens the full-almanac screen for the
 * owner's current date with type 1.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;
import com.torlenor.weather.R;

class ActionClickListener implements View.OnClickListener
{
	final HuangliDayView owner;
	ActionClickListener(HuangliDayView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		CalendarAnalytics.onEvent(this.owner.host.activity, 160017, owner.host.activity.getString(R.string.calendar_more));
		owner.startHuLiAllAty(1);
	}
}
