/*
 * Listener that, on a selected item, makes its captured voice current and starts the city clip
 * downloads.
 */
package com.ralrazo.UI.Alarm;

class CityDownloadCallback implements ItemActionListener {
	final VoiceSyncTask owner;
	private final VoiceInfo voice;
	CityDownloadCallback(VoiceSyncTask owner,final VoiceInfo voice) {
		this.owner=owner;
		this.voice=voice;
	}
	@Override
	public void onItemRemoved(VoiceInfo voice) {
	}
	@Override
	public void onItemSelected(VoiceInfo voice) {
		// Uses the voice captured at construction; the argument is ignored.
		owner.voiceManager.setCurrentVoice(this.voice);
		owner.startCityDownload();
	}
}
