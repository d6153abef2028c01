/*
 * Card click listener that resolves the tip's remark into an intent. When one results, it logs
 * event 140103 and starts it with the city name as an extra. The holder's bindData must have run,
 * and the city must not be null.
 */
package com.ralrazo.UI.indexliving;

import android.content.Intent;
import android.view.View;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.analytics.CalendarAnalytics;

class FamilyCityClickListener implements View.OnClickListener {

    final FamilyCardHolder host;

    FamilyCityClickListener(FamilyCardHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = UrlIntentRouter.resolveIntent(host.context, host.weatherData.tip.getRemark());
        if (intent != null) {
            CalendarAnalytics.onEvent(host.context, 140103);
            intent.putExtra("cityName", host.cityInfo.getCityName());
            host.context.startActivity(intent);
        }
    }
}
