/*
 * Click handler for the about entry: records analytics event 240009, then starts UISettingAboutAty
 * with FLAG_ACTIVITY_NEW_TASK set on the intent.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class SettingAboutClickListener implements View.OnClickListener{
	
	final UISettingAty activity ;
	
	SettingAboutClickListener( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent(activity, 240009);
		Intent i = new Intent(activity, UISettingAboutAty.class);
		i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		activity.startActivity( i );
	}
}
