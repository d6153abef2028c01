/*
 * Click handler that records analytics event 240003 and starts the notification management screen,
 * UISettingNotificationMgrAty, with FLAG_ACTIVITY_NEW_TASK added to the intent.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class SettingNotificationClickListener implements View.OnClickListener{
	final UISettingAty activity ;
	
	SettingNotificationClickListener( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 240003);
		
		Intent i = new Intent( activity, UISettingNotificationMgrAty.class);
		i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		activity.startActivity( i );
	}
}
