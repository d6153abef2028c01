/*
 * On any message, restarts the round refresh view and schedules message 0 on emptyStateHandler 3.5
 * seconds later.
 */
package com.ralrazo.UI.weather;

import android.os.Handler;
import android.os.Message;

import com.ralrazo.UI.R;
import com.ralrazo.scenelib.customeview.RoundRefreshView;

class RefreshHandler extends Handler {
    final WeatherPageView activity;

    RefreshHandler(WeatherPageView activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // When the page has no root view yet, the handler does nothing, so no follow-up message is
        // posted either.
        if (this.activity.rootView != null) {
            ((RoundRefreshView) this.activity.rootView.findViewById(R.id.round_refresh_view)).restart();
            this.activity.emptyStateHandler.sendEmptyMessageDelayed(0, 3500L);
        }
    }
}
