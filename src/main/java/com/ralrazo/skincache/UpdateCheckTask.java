/*
 * One listener serves the pop-up's buttons.
 */
package com.ralrazo.skincache;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrazo.UI.tips.UIPopTipsManagerAty;
import com.torlenor.weather.R;

/**
 * Buttons of the tips pop-up: "manage" opens the tips manager, "close" closes the pop-up.
 */
class UpdateCheckTask implements View.OnClickListener {
	private final Activity activity;
	private final ActionPayload payload;
	private final PopupWindow popup;

	UpdateCheckTask(Activity activity, ActionPayload payload, PopupWindow popup) {
		this.activity = activity;
		this.payload = payload;
		this.popup = popup;
	}

	public void onClick(View view) {
		// Every button closes the pop-up first; only tips_btn_manager then opens
		// UIPopTipsManagerAty, so close needs no branch of its own.
		popup.dismiss();
		if (view.getId() == R.id.tips_btn_manager) {
			UIPopTipsManagerAty.start(activity, false);
		}
	}
}
