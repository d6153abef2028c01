/*
 * Opens a slider item's link. A null or empty url is ignored; otherwise an analytics event is
 * logged and UrlIntentRouter resolves the url. The activity is started only when an intent comes
 * back.
 */
package com.ralrazo.UI.detail;

import android.content.Intent;
import android.view.View;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.analytics.CalendarAnalytics;
import com.torlenor.weather.R;

class SliderItemClickListener implements View.OnClickListener {
    final DetailSliderPagerAdapter adapter;
    private String url;

    public SliderItemClickListener(DetailSliderPagerAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (this.url != null && !this.url.equals("")) {
        	// The event is recorded before resolving, so it counts clicks even when no intent is
        	// found.
        	CalendarAnalytics.onEvent(this.adapter.context, 460003, this.adapter.context.getString(R.string.detail_tip_ad));
            Intent intent = UrlIntentRouter.resolveIntent(this.adapter.context, this.url);
            if (intent == null) return;
            this.adapter.context.startActivity(intent);
        }
    }
}
