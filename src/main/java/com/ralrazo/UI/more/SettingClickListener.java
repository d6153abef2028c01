/*
 * Click listener of the more activity that opens UISettingAty with the activity as the intent's
 * context, logging no analytics event.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.setting.UISettingAty;

class SettingClickListener implements View.OnClickListener {

	final UIMoreAty activity;

	SettingClickListener(UIMoreAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UISettingAty.class);
		activity.startActivity(intent);
	}

}
