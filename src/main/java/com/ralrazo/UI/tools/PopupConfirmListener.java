/*
 * Confirms a popup choice by showing the activity's selectedValue on typeButton, then dismisses
 * the popup.
 */
package com.ralrazo.UI.tools;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
	final UICalendarHuLiMoreInfoAty activity;
	private final PopupWindow popup;
	
	PopupConfirmListener(UICalendarHuLiMoreInfoAty activity, final PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		activity.typeButton.setText(activity.selectedValue);
		popup.dismiss();
	}
}
