/*
 * Receives the outcome of VoiceDownloadThread for one voice. On success it hands the voice to
 * VoiceManager and starts a VoiceInstallThread, and on failure it shows a toast through the
 * adapter's handler.
 */
package com.ralrazo.UI.Alarm;

import android.widget.Toast;

class VoiceDownloadCallback implements VoiceDownloadListener{
    private final VoiceInfo voice;
    final VoiceListAdapter adapter;
    VoiceDownloadCallback(VoiceListAdapter adapter, VoiceInfo voice) {
        this.adapter = adapter;
        this.voice = voice;
    }

    @Override
    public void onDownloaded(VoiceInfo voice) {
        // Uses the voice given at construction, not the callback argument, which is the adapter's
        // current voice.
        adapter.voiceManager.setCurrentVoice(this.voice);
        // Being static, this field is shared by every adapter instance.
        VoiceListAdapter.downloadThread = new VoiceInstallThread(adapter);
        VoiceListAdapter.downloadThread.start();
        adapter.currentVoice.setState(1);
    }

    /**
     * Called on the download thread; the Toast is posted to the main thread through the adapter's
     * handler.
     */
    @Override
    public void onDownloadFailed(VoiceInfo voice) {
        adapter.messageHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(adapter.context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
