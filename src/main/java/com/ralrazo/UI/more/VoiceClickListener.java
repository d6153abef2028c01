/*
 * Click listener for the life tools screen that logs analytics event 250008 and then opens one of
 * two alarm screens, each with FLAG_ACTIVITY_NEW_TASK.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.Alarm.UIAlarmListAty;
import com.ralrazo.UI.Alarm.UIVoiceMgrListAty;
import com.ralrazo.analytics.CalendarAnalytics;

class VoiceClickListener implements View.OnClickListener {

	final UILifeToolsAty activity;

	VoiceClickListener(UILifeToolsAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 250008);
		int voiceId = activity.configHelper.loadIntKey("voiceId", 0);
		// When the "voice" file check fails or the saved voiceId is 0 or less (0 when none is
		// saved), UIVoiceMgrListAty opens; otherwise UIAlarmListAty does.
		if (!com.ralrazo.UI.Alarm.VoiceManager.checkVoiceFile("voice")
				|| voiceId <= 0) {
			Intent intent = new Intent(activity, UIVoiceMgrListAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, UIAlarmListAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	}

}
