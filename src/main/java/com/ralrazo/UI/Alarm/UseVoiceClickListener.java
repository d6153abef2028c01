/*
 * Handles a click on a row's update button by restarting the download of that row's voice. It then
 * refreshes the list and logs analytics event 52000000 with the voice id, unless VoiceManager
 * reports a download already running, in which case the click does nothing.
 */
package com.ralrazo.UI.Alarm;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class UseVoiceClickListener implements View.OnClickListener {
    private final VoiceInfo voice;
    final VoiceListAdapter adapter;

    UseVoiceClickListener(VoiceListAdapter adapter, VoiceInfo voice) {
        this.adapter = adapter;
        this.voice = voice;
    }

    @Override
    public void onClick(View v) {
        if (VoiceManager.isDownloading()) {
            return;
        }
        adapter.currentVoice = voice;
        adapter.startDownload(voice);
        // State 1 makes getView label the row as downloading. It is set even when startDownload
        // declined and only showed a toast.
        voice.setState(1);
        adapter.notifyDataSetChanged();
        CalendarAnalytics.onEvent(adapter.context, 52000000, "" + voice.getId());
    }
}
