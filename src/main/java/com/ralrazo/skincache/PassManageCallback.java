/*
 * One listener serves all the pop-up's buttons and tells them apart by view id.
 */
package com.ralrazo.skincache;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrazo.action.SettingsLauncher;
import com.nd.calendar.common.ConfigHelper;
import com.torlenor.weather.R;

/**
 * Buttons of the "widget receiver disabled" pop-up: "fix" opens the settings where it is turned
 * back on, "don't remind" stops the hint for good, "close" only closes the pop-up.
 */
class PassManageCallback implements View.OnClickListener {
	private final PopupWindow popup;
	private final ConfigHelper config;
	private final Activity activity;

	PassManageCallback(PopupWindow popup, ConfigHelper config, Activity activity) {
		this.popup = popup;
		this.config = config;
		this.activity = activity;
	}

	public void onClick(View view) {
		// The pop-up closes first for every button, so any id not matched below only closes it.
		popup.dismiss();
		switch (view.getId()) {
		case R.id.tips_btn_fix:
			new SettingsLauncher(activity).launch(activity);
			break;
		case R.id.tips_btn_try:
			// The flag is saved and committed at once, so later checks of receiver_disabled_hint
			// read it as true.
			config.saveBooleanKey("receiver_disabled_hint", true);
			config.commit();
			break;
		default:
			break;
		}
	}
}
