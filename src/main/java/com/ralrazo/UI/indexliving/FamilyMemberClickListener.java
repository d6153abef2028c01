/*
 * Avatar click listener holding a link URL and the member it belongs to. A non-empty URL is
 * resolved and started directly, after logging event 460003 with the main tip label. A null or
 * empty URL falls back to the tip's remark, and that intent is started with the member's gender
 * and the city name. Event 140102 is logged only if the fallback resolves.
 */
package com.ralrazo.UI.indexliving;

import android.content.Intent;
import android.view.View;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.UI.detail.SliderItem;
import com.ralrazo.analytics.CalendarAnalytics;
import com.torlenor.weather.R;

class FamilyMemberClickListener implements View.OnClickListener {

    final FamilyCardHolder host;
    private String url;
    private SliderItem person;

    public FamilyMemberClickListener(FamilyCardHolder host, String url, SliderItem person) {
        this.host = host;
        this.url = url;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        if (url != null && !url.equals("")) {
            CalendarAnalytics.onEvent(host.context, 460003, host.context.getString(R.string.main_tip));
            Intent intent = UrlIntentRouter.resolveIntent(host.context, url);
            if (intent != null) {
                host.context.startActivity(intent);
            }
        } else {
            // This fallback reaches the same target as a card click, with the member's gender
            // added.
            Intent intent = UrlIntentRouter.resolveIntent(host.context, host.weatherData.tip.getRemark());
            if (intent != null) {
                CalendarAnalytics.onEvent(host.context, 140102);
                intent.putExtra("gender", person.gender);
                intent.putExtra("cityName", host.cityInfo.getCityName());
                host.context.startActivity(intent);
            }
        }
    }
}
