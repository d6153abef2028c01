/*
 * Runs one blocking city clip download off the caller's thread, using the owner's current city
 * sound and voice.
 */
package com.ralrazo.UI.Alarm;

import android.content.Context;

class CityDownloadThread extends Thread {
	final VoiceSyncTask owner;
	CityDownloadThread(VoiceSyncTask owner) {
		this.owner=owner;
	}
	@Override
	public void run() {
		super.run();
		// Set before the download so that VoiceSyncTask.downloadVoice refuses to start another
		// sync in the meantime.
		owner.busy = true;
		DownloadCallback adapter=new DownloadCallbackAdapter(this);
		Context cxt = owner.context;
		owner.voiceManager.downloadCityVoice(cxt,owner.currentCityVoice,owner.currentVoice, adapter);
		owner.busy = false;
	}
}
