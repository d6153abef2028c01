/*
 * Click listener for the life tools screen that logs analytics event 250006 and then opens
 * UIWeddingDayMoreInfoAty, using the activity as context.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.tools.UIWeddingDayMoreInfoAty;
import com.ralrazo.analytics.CalendarAnalytics;

class WeddingDayClickListener implements View.OnClickListener {

	final UILifeToolsAty activity;

	WeddingDayClickListener(UILifeToolsAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 250006);
		Intent intent = new Intent(activity, UIWeddingDayMoreInfoAty.class);
		activity.startActivity(intent);
	}

}
