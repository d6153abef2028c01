/*
 * Maps a task status from 0 to 8 to a localized label: waiting, connecting, downloading, paused,
 * finished, network error, file error, no space, or APK error.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;

import com.telmemex.assistant.mobile.market.R;

public class StateTextHelper {

    public static String getStateText(Context context, int status) {
        // A null context returns this empty string. With a context, text is reset to null, so an
        // unknown status such as 9 or -1 returns null; callers must handle both.
        String text = "";
        if (context != null) {
            text = null;
            switch (status) {
                case 0:
                    text = context.getString(R.string.market_state_wait);
                    break;
                // Status 1 is the value DownloadWorker sets before each attempt, so it shows as
                // connecting.
                case 1:
                    text = context.getString(R.string.market_state_conneting);
                    break;
                case 2:
                    text = context.getString(R.string.market_state_downloading);
                    break;
                case 3:
                    text = context.getString(R.string.market_state_paused);
                    break;
                case 4:
                    text = context.getString(R.string.market_state_finished);
                    break;
                case 5:
                    text = context.getString(R.string.market_state_net_error);
                    break;
                case 6:
                    text = context.getString(R.string.market_state_file_error);
                    break;
                case 7:
                    text = context.getString(R.string.market_state_no_space_error);
                    break;
                case 8:
                    text = context.getString(R.string.market_state_apk_error);
                    break;
            }
        }
        return text;
    }

}
