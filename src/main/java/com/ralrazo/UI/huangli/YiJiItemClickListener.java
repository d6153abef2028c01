/*
 * Click handler for a grid item. Unselected items open the item screen for the owner's date and
 * log an analytics event with the item's name.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.analytics.CalendarAnalytics;

class YiJiItemClickListener implements View.OnClickListener
{
    final YiJiItemAdapter adapter;
    private final DisplayItem item;
    
    YiJiItemClickListener(final YiJiItemAdapter adapter, final DisplayItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(final View view) {
        // Selected items start nothing and log nothing.
        if (this.item.isSelected()) {
            if (this.item.isVisible()) {}
        }
        else {
            // The owner's date is the one stored by YiJiGridHolder.setItems.
            UIHLiYiJiAty.start(this.adapter.owner.context, 0, this.item, this.adapter.owner.date);
            CalendarAnalytics.onEvent(this.adapter.owner.context, 160210, this.item.getPrimaryName());
        }
    }
}
