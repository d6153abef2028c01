/*
 * Click handler that reports a fixed event code, then opens UIPopTipsConfigAty from the owning
 * settings activity with false as its flag.
 */
package com.ralrazo.UI.setting;

import android.view.View;

import com.ralrazo.UI.tips.UIPopTipsConfigAty;
import com.ralrazo.analytics.CalendarAnalytics;

class TipsClickListener implements View.OnClickListener {
	final UISettingAty owner;

	TipsClickListener(UISettingAty uiSettingAty) {
		owner = uiSettingAty;
	}

	@Override
	public void onClick(View v) {
		// 打开提示设置
		CalendarAnalytics.onEvent(owner, 240004);
		UIPopTipsConfigAty.start(owner, false);
	}
}
