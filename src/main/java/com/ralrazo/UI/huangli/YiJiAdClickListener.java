/*
 * Click handler for an ad line. It resolves the first item's act string to an Intent, starts that
 * Intent with a submit extra, and logs an analytics event that uses the view's tag as the title.
 */
package com.ralrazo.UI.huangli;

import android.content.Intent;
import android.view.View;

import com.ralrazo.CommData.AppItem;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.analytics.CalendarAnalytics;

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
        // Assumes the block has at least one item; only the first item's act is used as the
        // target.
        final String act = ((AppItem)this.ad.items.get(0)).act;
        final Intent intent = UrlIntentRouter.resolveIntent(this.owner.context, act);
        // If no intent resolves, nothing starts, but the click is still logged below.
        if (intent != null) {
            intent.putExtra("submit", true);
            // FLAG_ACTIVITY_NEW_TASK is needed when starting from a context
            // that may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.context.startActivity(intent);
        }
        final String title = (String)view.getTag();
        CalendarAnalytics.onEvent(this.owner.context, 460010, title);
    }
}
