/*
 * Background refresh of the voice list activity, optionally delayed, that redraws whichever tab is
 * showing when it runs.
 */
package com.ralrazo.UI.Alarm;

import android.util.Log;

class RefreshThread extends Thread {
	final  UIVoiceMgrListAty activity;
	int delayMillis=0;boolean refreshing=true;
	public RefreshThread(UIVoiceMgrListAty act) {
		super();
		activity=act;
	}
	public RefreshThread(UIVoiceMgrListAty act,int millis) {
		super();
		activity=act;
		this.delayMillis=millis;
	}
	public void setRefreshing(){
		this.refreshing=true;
	}

	@Override
	public void run() {
		super.run();
		// An interrupt only cuts the delay short; the refresh still runs.
		if (delayMillis>0) try {
			Thread.sleep(delayMillis);
		} catch (InterruptedException e) {
		}
		Log.d(activity.logTag,"start refresh");
		int tab = activity.currentTab;
		// Tab 0 redraws the shared list under its lock, then posts message 3 with the tab; other
		// tabs are refilled through fillList.
		if (tab==0) {
			synchronized (activity.voiceList) {
				activity.refreshList(refreshing,activity.voiceList);
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(3,tab,0));
		} else {
			activity.fillList(refreshing,true,tab);
		}
	}
}
