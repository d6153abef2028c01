/*
 * Fetches one page of up to eight voices on a background thread, merges it into the activity's
 * shared list and notifies the activity's handler. Result code 0 only sends message 1. Any other
 * code records the page, sends message 1 with the code, redraws the list with the new items and
 * then sends message 3.
 */
package com.ralrazo.UI.Alarm;

import android.os.Message;
import android.util.Log;

class LoadVoiceListThread extends Thread {
	final UIVoiceMgrListAty activity;
	private int page = 0;
	
	public LoadVoiceListThread(UIVoiceMgrListAty act,int page) {
		super();
		activity=act;
		this.page=page;
	}
	
	@Override
	public void run() {
		super.run();
		VoiceInfoList tmpList = new VoiceInfoList();
		int ret = activity.controller.getHttpModule().DownVoiceListInfo(tmpList,this.page,8);
		Message msg;
		if (ret==0) {
			msg = activity.handler.obtainMessage(1,ret,0);
			activity.handler.sendMessage(msg);
		} else {
			
			if (ret==1) {
				Log.d(activity.logTag,"Add Data");
				synchronized (activity.voiceList) {
					activity.voiceList.addAll(tmpList);
					activity.voiceList.setJsonSource(tmpList.getJsonSource());
				}
				// A page shorter than eight items, for example 5, is treated as the last one, so
				// initialLoad is set; result -4 sets it the same way.
				if (tmpList.size()<8) {
					activity.initialLoad = true;
				}
			} else if (ret==-4) {
				activity.initialLoad = true;
			}

			activity.pageIndex = this.page;
			msg = activity.handler.obtainMessage(1,ret, 0);
			activity.handler.sendMessage(msg);
			activity.refreshList(false,tmpList);
			activity.handler.sendMessage(activity.handler.obtainMessage(3,0,0));
		}
	}
}
