/*
 * Opens the UfoSDK FAQ screen after recording an analytics event, then stores has_new_answer as
 * false and commits, so opening feedback clears the new-answer marker.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.baidu.ufosdk.UfoSDK;
import com.ralrazo.analytics.CalendarAnalytics;

class SettingFeedbackClickListener implements View.OnClickListener{
	
	final UISettingAty activity ;
	
	SettingFeedbackClickListener( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent( activity, 240007);
		
		Intent i = UfoSDK.getStartFaqIntent(activity);
		activity.startActivity( i );
		
		activity.configHelper.saveBooleanKey( "has_new_answer", false) ;
		activity.configHelper.commit();
	}
}
