/*
 * Click listener that closes the settings activity by calling finish, regardless of which view was
 * clicked.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class SettingFinishClickListener implements View.OnClickListener{
	
	final UISettingAty activity ;
	
	SettingFinishClickListener( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
