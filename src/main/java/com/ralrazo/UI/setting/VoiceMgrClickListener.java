package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.Alarm.UIVoiceMgrListAty;
import com.ralrazo.analytics.CalendarAnalytics;

/**
 * Click handler that reports a fixed event code through CalendarAnalytics, then launches
 * UIVoiceMgrListAty from the owning settings activity with FLAG_ACTIVITY_NEW_TASK added.
 */
class VoiceMgrClickListener implements View.OnClickListener {
	final UISettingAty owner;

	VoiceMgrClickListener(UISettingAty uiSettingAty) {
		owner = uiSettingAty;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(owner, 240010);
		Intent intent = new Intent(owner,
				UIVoiceMgrListAty.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.startActivity(intent);
	}
}
