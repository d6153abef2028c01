/*
 * Click handler that reports a fixed event code through CalendarAnalytics, then passes the owning
 * settings activity to SceneUserSettingAty.openSettings.
 */
package com.ralrazo.UI.setting;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.activity.SceneUserSettingAty;

class SceneSettingClickListener implements View.OnClickListener {
	final UISettingAty owner;

	SceneSettingClickListener(UISettingAty uiSettingAty) {
		owner = uiSettingAty;
	}

	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(owner,
				240005);
		SceneUserSettingAty.openSettings(owner);
	}
}
