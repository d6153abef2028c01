/*
 * Handles a click on one list row, bound to that row's item and position. A listener set on the
 * adapter takes the click. Without one, the click is wrapped in a ClickRecord and handed to
 * ClickDispatcher along with the adapter's container, context and source.
 */
package com.IxleTix.xp.view;

import android.view.View;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.ClickDispatcher;
import com.IxleTix.xp.net.ClickRecord;

class ItemClickListener implements View.OnClickListener {
    final Item item;
    final int position;
    final AboutClickListener adapter;

    ItemClickListener(AboutClickListener abstractAdapter, Item item, int position) {
        this.adapter = abstractAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
        } else {
            ClickRecord record = new ClickRecord(item, position);
            ClickDispatcher.dispatch(record, adapter.container, adapter.context, adapter.source, false, position);
        }
    }
}
