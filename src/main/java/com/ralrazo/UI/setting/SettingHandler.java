/*
 * Handler for the settings activity that adds no behavior; each message is passed to the base
 * Handler, which does nothing with it.
 */
package com.ralrazo.UI.setting;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {

	final UISettingAty activity ;
	
	SettingHandler( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
