package com.ralrazo.UI.huangli;

import android.content.Intent;
import android.view.View;

import com.ralrazo.CommData.AppItem;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.analytics.CalendarAnalytics;

/**
 * Opens the ad's first item action as a new task and logs the clicked title.
 */
class YiJiAdClickListener implements View.OnClickListener
{
    final YiJiCategoryPanel owner;
    private final ScheduleBlock ad;
    
    YiJiAdClickListener(final YiJiCategoryPanel owner, final ScheduleBlock ad) {
        super();
        this.owner = owner;
        this.ad = ad;
    }
    
    @Override
    public void onClick(final View view) {
        // Only the first item of the ad is used, so the ad must have at least one item.
        final String act = ((AppItem)this.ad.items.get(0)).act;
        final Intent resolveIntent = UrlIntentRouter.resolveIntent(this.owner.context, act);
        if (resolveIntent != null) {
            resolveIntent.putExtra("submit", true);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when starting from a context
            // that may not be an activity.
            resolveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.context.startActivity(resolveIntent);
        }
        // The analytics event is logged even when no intent resolves.
        final String s = (String)view.getTag();
        CalendarAnalytics.onEvent(this.owner.context, 460010, s);
    }
}
