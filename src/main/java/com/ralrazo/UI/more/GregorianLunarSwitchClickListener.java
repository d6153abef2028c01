/*
 * Click listener for the life tools screen that logs analytics event 250007 and then opens
 * UIGregorianLunarSwitchAty, using the UILifeToolsAty as the intent's context.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.tools.UIGregorianLunarSwitchAty;
import com.ralrazo.analytics.CalendarAnalytics;

class GregorianLunarSwitchClickListener implements View.OnClickListener {

	final UILifeToolsAty activity;

	GregorianLunarSwitchClickListener(UILifeToolsAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 250007);
		Intent intent = new Intent(activity, UIGregorianLunarSwitchAty.class);
		activity.startActivity(intent);
	}

}
