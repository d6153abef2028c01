/*
 * On click, records analytics event 240002 and starts UISettingNotifyBarWeather, setting
 * FLAG_ACTIVITY_NEW_TASK on the intent as the other settings listeners do.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class SettingNotifyBarClickListener implements View.OnClickListener{
	
	final UISettingAty activity ;
	
	SettingNotifyBarClickListener( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 240002);
		
		Intent i = new Intent( activity, UISettingNotifyBarWeather.class);
		i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		activity.startActivity( i );
	}
}
