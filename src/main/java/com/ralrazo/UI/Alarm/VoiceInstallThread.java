/*
 * Installs the adapter's current voice on a background thread through VoiceManager.downloadVoice
 * and marks it installed and in use on success. It then sends message 3 (success) or 4 (failure)
 * to the adapter's handler, with arg1 set to 1 when the voice was already installed.
 */
package com.ralrazo.UI.Alarm;

import android.content.Context;

class VoiceInstallThread extends Thread {
    final VoiceListAdapter adapter;

    VoiceInstallThread(VoiceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        super.run();
        // While this flag is true, startDownload refuses new downloads.
        adapter.downloading = true;

        // Read before installing, so the message can tell an update from a first install.
        boolean isInstalled = adapter.currentVoice.isInstalled();
        Context context = adapter.context;
        if (adapter.voiceManager
                .downloadVoice(context, adapter.currentVoice, null)) {

            if (!isInstalled) {
                adapter.currentVoice.setInstalled(true);
            }
            adapter.currentVoice.setUsing(true);
            adapter.messageHandler.sendMessage(adapter.messageHandler.obtainMessage(3,
                    isInstalled ? 1 : 0, 0));
        } else {
            adapter.messageHandler.sendMessage(adapter.messageHandler.obtainMessage(4,
                    isInstalled ? 1 : 0, 0));
        }
        adapter.downloading = false;
    }
}
