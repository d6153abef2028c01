/*
 * Handles a tap on one list item. A selected and visible item opens the full list at the item's
 * level, and a selected but hidden item does nothing. An unselected item logs an event chosen by
 * its level and opens UIHLiYiJiAty for that item and the panel's currentDate.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.analytics.CalendarAnalytics;

class HuangliItemClickListener implements View.OnClickListener {
    final HuangliItemAdapter adapter;
    private final DisplayItem item;

    HuangliItemClickListener(HuangliItemAdapter adapter, DisplayItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.item.isSelected()) {
            if (this.item.isVisible()) {
                this.adapter.panel.startHuLiAllAty(this.item.getLevel());
                CalendarAnalytics.onEvent(this.adapter.panel.host.activity, 160017, this.item.getPrimaryName());
                return;
            }
            return;
        }
        CalendarAnalytics.onEvent(this.adapter.panel.host.activity, this.item.getLevel() == 1 ? 160020 : 160021, this.item.getPrimaryName());
        UIHLiYiJiAty.start(this.adapter.panel.host.activity, 0, this.item, this.adapter.panel.currentDate);
    }
}
