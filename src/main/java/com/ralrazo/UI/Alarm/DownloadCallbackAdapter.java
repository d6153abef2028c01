/*
 * Chains city downloads: when one clip finishes unpacking, onFinish asks the owning VoiceSyncTask
 * to start the next one, and onStart does nothing.
 */
package com.ralrazo.UI.Alarm;

class DownloadCallbackAdapter implements DownloadCallback {
	final CityDownloadThread downloadThread;
	DownloadCallbackAdapter(CityDownloadThread thread) {
		downloadThread=thread;
	}	
	@Override
	public void onFinish(VoiceInfo voice) {
		downloadThread.owner.startCityDownload();
	}
	@Override
	public void onStart(VoiceInfo voice) {	
	}
}
