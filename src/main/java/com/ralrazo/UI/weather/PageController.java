/*
 * Pull-to-refresh listener. With a network it calls refreshWeather; without one it shows the
 * no-network dialog and ends the pull at once.
 */
package com.ralrazo.UI.weather;

import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.scenelib.customeview.OnRefreshListener;
import com.ralrazo.scenelib.customeview.PullDownScrollView;
import com.nd.calendar.communication.http.HttpToolKit;

class PageController implements OnRefreshListener {
    final WeatherPageView activity;

    PageController(WeatherPageView activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        if (HttpToolKit.getActiveNetWorkName(this.activity.activity) == null) {
            AppUiHelper.showNoNetworkDialog(this.activity.activity);
            this.activity.pullDownScrollView.onRefreshFinished("");
            // Dropping any queued message 8 first leaves a single pending stop, so each repeated
            // offline pull restarts the 5-second delay.
            this.activity.refreshHandler.removeMessages(8);
            this.activity.refreshHandler.sendEmptyMessageDelayed(8, 5000L);
            return;
        }
        this.activity.refreshWeather();
    }
}
