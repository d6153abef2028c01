/*
 * Runs on the adapter's thread and turns worker messages into UI work: message 3 applies the
 * installed voice, 4 shows a failure toast and 5 shows an in-use toast. Before that switch, any
 * message carrying a VoiceViewHolder sets that holder's stored bitmap as its icon.
 */
package com.ralrazo.UI.Alarm;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VoiceMessageHandler extends Handler {
    final VoiceListAdapter adapter;

    VoiceMessageHandler(VoiceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null && msg.obj instanceof VoiceViewHolder) {
            VoiceViewHolder holder = (VoiceViewHolder) msg.obj;
            holder.setIcon(holder.bitmap, true);
        }
        try {
            switch (msg.what) {
                case 2:
                    if (msg.obj != null && msg.obj instanceof Bitmap) {
                    }
                    break;

                case 3:
                    // 语音包下载完毕
                    adapter.applyVoice(msg.arg1);
                    break;

                case 4:
                    // 语音包下载失败
                    String toast = "下载失败，建议使用wifi下载";
                    // arg1 of 1 means the voice was installed before, so the failure is reported
                    // as a failed update.
                    if (msg.arg1 == 1) {
                        toast = "　更新失败。\n若错误，请重新设置。";
                    }
                    Toast.makeText(adapter.context, toast, Toast.LENGTH_SHORT).show();
                    break;

                case 5:
                    Toast.makeText(adapter.context, "当前语音包正在使用中，切换至默认语音包。",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            // An exception from one message is printed here rather than propagated out of
            // handleMessage.
            e.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
