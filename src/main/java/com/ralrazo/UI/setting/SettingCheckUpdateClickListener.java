/*
 * A click records an analytics event, then creates and executes a new ClearCacheTask on the
 * settings activity, so each click starts a separate task.
 */
package com.ralrazo.UI.setting;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class SettingCheckUpdateClickListener implements View.OnClickListener{
	
	final UISettingAty activity ;
	
	SettingCheckUpdateClickListener( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		CalendarAnalytics.onEvent( activity, 240011);
		ClearCacheTask clearTask = new ClearCacheTask(activity);
		clearTask.execute();
	}
}
