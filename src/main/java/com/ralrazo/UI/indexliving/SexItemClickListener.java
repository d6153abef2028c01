/*
 * Page click listener for the member pager. It resolves the tip's remark into an intent and, if
 * one results, logs event 140102. It then starts that intent with the city name and the gender of
 * the member stored as the clicked view's tag.
 */
package com.ralrazo.UI.indexliving;

import android.content.Intent;
import android.view.View;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.UI.detail.SliderItem;
import com.ralrazo.analytics.CalendarAnalytics;

class SexItemClickListener implements View.OnClickListener {

    final SexPagerAdapter adapter;

    SexItemClickListener(SexPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = UrlIntentRouter.resolveIntent(adapter.context, adapter.dataSource.getRemark());
        if (intent != null) {
            CalendarAnalytics.onEvent(adapter.context, 140102);
            // instantiateItem sets each page's tag to the member at that position, even when the
            // page shows a different member.
            intent.putExtra("gender", ((SliderItem) v.getTag()).gender);
            intent.putExtra("cityName", adapter.cityInfo.getCityName());
            adapter.context.startActivity(intent);
        }
    }
}
