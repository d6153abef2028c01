/*
 * Click listener for the family card's more button that logs event 220102, then asks the card's
 * context to pick a contact when that context is the weather home activity.
 */
package com.ralrazo.UI.indexliving;

import android.view.View;

import com.ralrazo.UI.weather.UIWeatherHomeAty;
import com.ralrazo.analytics.CalendarAnalytics;

class WeatherHomeClickListener implements View.OnClickListener {

    final FamilyCardHolder host;

    WeatherHomeClickListener(FamilyCardHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        CalendarAnalytics.onEvent(host.context, 220102);
        // Any other context only gets the event logged.
        if (host.context instanceof UIWeatherHomeAty) {
            ((UIWeatherHomeAty) host.context).pickContact();
        }
    }
}
