/*
 * Hooks that VoiceManager calls around unzipping a download: onStart before, onFinish after.
 */
package com.ralrazo.UI.Alarm;

public interface DownloadCallback {
	public void onStart(VoiceInfo voice);
	
	public void onFinish(VoiceInfo voice);
}
