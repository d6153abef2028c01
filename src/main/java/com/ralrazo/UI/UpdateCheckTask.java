/*
 * Runnable that asks the HTTP module for version info for this app id and the located city code,
 * filling a new UpdateInfo. Only when that call succeeds does it post message 0, carrying the
 * UpdateInfo, to the given handler, whose thread then handles the result.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.os.Handler;

import com.ralrazo.CommData.AppConfig;
import com.ralrazo.CommData.UpdateInfo;
import com.ralrazo.Control.ModuleController;

class UpdateCheckTask implements Runnable{
	private final Context context;
	private final Handler handler;
	UpdateCheckTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	public void run() {
        String code = AppUiHelper.getLocationCityCode(context);
        ModuleController mc = ModuleController.getInstance(context);
        UpdateInfo update = new UpdateInfo();
        // A false return sends nothing, so on failure the handler gets no message at all.
        if(mc.getHttpModule().DownverInfoNew(AppConfig.getAppId(),code,update)){
        	handler.sendMessage(handler.obtainMessage(0, update));
        	}
	}
}
