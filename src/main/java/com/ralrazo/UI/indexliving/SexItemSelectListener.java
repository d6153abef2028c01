/*
 * Avatar click listener for a pager page, holding a link URL and its member. A non-empty URL is
 * resolved and started directly, after logging event 460003 with the main tip label. A null or
 * empty URL falls back to the tip's remark, and that intent is started with the member's gender
 * and the city from the adapter. Event 140102 is logged only if that resolves.
 */
package com.ralrazo.UI.indexliving;

import android.content.Intent;
import android.view.View;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.UI.detail.SliderItem;
import com.ralrazo.analytics.CalendarAnalytics;
import com.torlenor.weather.R;

class SexItemSelectListener implements View.OnClickListener {

    final SexPagerAdapter adapter;
    private String url;
    private SliderItem person;

    public SexItemSelectListener(SexPagerAdapter adapter, String url, SliderItem person) {
        this.adapter = adapter;
        this.url = url;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        if (url != null && !url.equals("")) {
            CalendarAnalytics.onEvent(adapter.context, 460003, adapter.context.getString(R.string.main_tip));
            Intent intent = UrlIntentRouter.resolveIntent(adapter.context, url);
            if (intent != null) {
                adapter.context.startActivity(intent);
            }
        } else {
            Intent intent = UrlIntentRouter.resolveIntent(adapter.context, adapter.dataSource.getRemark());
            if (intent != null) {
                CalendarAnalytics.onEvent(adapter.context, 140102);
                intent.putExtra("gender", person.gender);
                intent.putExtra("cityName", adapter.cityInfo.getCityName());
                adapter.context.startActivity(intent);
            }
        }
    }
}
