/*
 * Click listener for the life tools screen that logs analytics event 250011 and then opens
 * UIWealthyDirectionAty, using the activity as context.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.tools.UIWealthyDirectionAty;
import com.ralrazo.analytics.CalendarAnalytics;

class WealthyDirectionClickListener implements View.OnClickListener {

	final UILifeToolsAty activity;

	WealthyDirectionClickListener(UILifeToolsAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 250011);
		Intent intent = new Intent(activity, UIWealthyDirectionAty.class);
		activity.startActivity(intent);
	}

}
