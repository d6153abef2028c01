/*
 * Handles a row's main button. For a voice already in use, it either toggles playback of the
 * selected voice by broadcasting to the alarm receiver action, or selects this voice by saving its
 * id as voiceId and syncing it. For other voices, it starts a download or resets the downloading
 * state to idle. Each branch except the reset logs its own analytics event with the voice id.
 */
package com.ralrazo.UI.Alarm;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class VoiceItemClickListener implements View.OnClickListener {
    private final VoiceInfo voice;
    final VoiceListAdapter adapter;
    VoiceItemClickListener(VoiceListAdapter adapter, VoiceInfo voice) {
        this.adapter = adapter;
        this.voice = voice;
    }

    @Override
    public void onClick(View v) {
        if (VoiceManager.isDownloading()) {
            return;
        }
        adapter.currentVoice = voice;
        if (voice.isUsing()) {
            // The selected voice id is stored under voiceId, which reads as 0 when none is saved.
            int currentId = adapter.config.loadIntKey("voiceId", 0);
            if (voice.getId() == currentId) {
                Intent broadcast = new Intent();
                broadcast.putExtra("fromAlarm", false);
                // isStop is the negation of VoicePlayer.stopped, so it is true while playback has
                // not stopped.
                if (!VoicePlayer.stopped) {
                    broadcast.putExtra("isStop", true);
                    CalendarAnalytics.onEvent(adapter.context, 53000000, "" + voice.getId());
                } else {
                    broadcast.putExtra("isStop", false);
                    CalendarAnalytics.onEvent(adapter.context, 51000000, "" + voice.getId());
                }
                broadcast
                        .setAction("com.ralrazo.UI.Alarm.AlarmReceivers.torlenor");
                adapter.context.sendBroadcast(broadcast);
            } else {
                // Saved and committed before the refresh, because getView compares each row's id
                // with voiceId to choose the in-use label.
                adapter.config.saveIntKey("voiceId", voice.getId());
                adapter.config.commit();
                adapter.notifyDataSetChanged();
                VoiceSyncTask voiceSyncTask = new VoiceSyncTask(adapter.context);
                voiceSyncTask.downloadVoice(adapter.currentVoice);
                CalendarAnalytics.onEvent(adapter.context, 50000000, "" + voice.getId());
            }
        } else {
            switch (voice.getState()) {
                case 0:
                    adapter.startDownload(voice);
                    voice.setState(1);
                    adapter.notifyDataSetChanged();
                    CalendarAnalytics.onEvent(adapter.context, 49000000, "" + voice.getId());
                    break;
                case 1:
                    // Only the state and the label are reset; a download thread that has already
                    // started is not stopped here.
                    voice.setState(0);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
