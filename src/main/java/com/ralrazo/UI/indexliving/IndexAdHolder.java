/*
 * Holds an ad view in a horizontal container for the index list. bindAd creates a view for a
 * schedule block and swaps it in. reportExposure logs an exposure once per block, the first time
 * it runs while the container is visible.
 */
package com.ralrazo.UI.indexliving;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.analytics.CalendarAnalytics;

public class IndexAdHolder {

    private ScheduleBlock adData;
    private AdViewable adView;
    private Context context;
    private LinearLayout container;

    public IndexAdHolder(Context ctx) {
        context = ctx;
        container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    public View getView() {
        return container;
    }

    public void reportExposure() {
        // The block's enabled flag marks it as already reported, so repeated calls log once; e.g.
        // place id 5 with title "T" logs "5_T".
        if (adData != null && container.getVisibility() == View.VISIBLE && !adData.enabled) {
            adData.enabled = true;
            CalendarAnalytics.onEvent(context, 460008, new StringBuilder(String.valueOf(adData.placeId)).append("_").append(adData.title).toString());
        }
    }

    public void bindAd(ScheduleBlock item) {
        adData = item;
        adView = AdManager.create(context, item);
        // When no view is created, the container keeps its earlier children while adData already
        // refers to the new block.
        if (adView != null) {
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            container.removeAllViews();
            container.addView(adView.getView(), lp);
        }
    }
}
