/*
 * Handler that takes an UpdateInfo from msg.obj and runs checkAppUpdateAndShow with no info or
 * hint dialog and SystemVal.versionCode as the current version; a wrong obj type is only logged.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralrazo.CommData.UpdateInfo;

class UpdateCheckHandler extends Handler{
	
	private final Context context;
	
	UpdateCheckHandler( final Context level ) {
		this.context = level;
	}
	
	@Override
	public void handleMessage( Message msg ) {
		try{
			UpdateInfo info = (UpdateInfo)msg.obj;
			AppUiHelper.checkAppUpdateAndShow( this.context, info, false, false, false );						
		}catch (Exception e) {
			e.printStackTrace();
		}

		super.handleMessage( msg );
	}
}
