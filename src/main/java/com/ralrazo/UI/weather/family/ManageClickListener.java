/*
 * Opens the family list screen from the popup's leave button, logging analytics event 150303
 * first.
 */
package com.ralrazo.UI.weather.family;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class ManageClickListener implements View.OnClickListener {
	final FamilyCityPopup popup;
	ManageClickListener(FamilyCityPopup popup) {
		this.popup = popup;
	}
	
	public void onClick(View v) {
		CalendarAnalytics.onEvent(FamilyCityPopup.context,150303);
		Intent intent = new Intent(FamilyCityPopup.context, UIFamilyListAty.class);
		// NEW_TASK lets the start succeed even when the stored context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		FamilyCityPopup.context.startActivity(intent);
	}
}
