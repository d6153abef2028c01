/*
 * On click, records analytics event 240012 and opens UIPersonalInfoAty from the fortune package,
 * with FLAG_ACTIVITY_NEW_TASK set like the other settings entries.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.fortune.UIPersonalInfoAty;
import com.ralrazo.analytics.CalendarAnalytics;

class SettingPersonalInfoClickListener implements View.OnClickListener{
	
	final UISettingAty activity ;
	
	SettingPersonalInfoClickListener( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent( activity, 240012);
		Intent i = new Intent( activity, UIPersonalInfoAty.class);
		i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		activity.startActivity( i );
	}
}
