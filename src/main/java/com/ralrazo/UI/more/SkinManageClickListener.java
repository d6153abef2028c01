/*
 * Click listener for the life tools screen that logs analytics event 250009 and then opens
 * UISettingSkinManageAty, using the activity as context.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.setting.UISettingSkinManageAty;
import com.ralrazo.analytics.CalendarAnalytics;

class SkinManageClickListener implements View.OnClickListener {

	final UILifeToolsAty activity;

	SkinManageClickListener(UILifeToolsAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 250009);
		Intent intent = new Intent(activity, UISettingSkinManageAty.class);
		activity.startActivity(intent);
	}

}
