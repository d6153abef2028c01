/*
 * Handler for the weather page that stops the refresh when message 8 arrives. Other message codes
 * are ignored, and any exception thrown while stopping is swallowed.
 */
package com.ralrazo.UI.weather;

import android.os.Handler;
import android.os.Message;

class DelayedActionHandler extends Handler {
    final WeatherPageView activity;

    DelayedActionHandler(WeatherPageView activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 8:
                    this.activity.stopRefresh();
                    break;
            }
        } catch (Exception e) {
        }
    }
}
