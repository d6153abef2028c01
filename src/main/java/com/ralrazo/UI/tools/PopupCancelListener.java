/*
 * Dismisses the given popup without changing the activity's selection; the activity reference is
 * stored but not read here.
 */
package com.ralrazo.UI.tools;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelListener implements View.OnClickListener {
	final UICalendarHuLiMoreInfoAty activity;
	private final PopupWindow popup;
	
	PopupCancelListener(UICalendarHuLiMoreInfoAty activity, final PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
