/*
 * Handles a tap on an item row in the grouped list: it reads the MoreItem stored as the row's tag,
 * asks it for an Intent, lets the adapter's onItemAction hook see or extend that Intent, and then
 * starts it.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MoreListAdapter adapter;
    private final int groupIndex;
    private final int itemIndex;

    ItemClickListener(MoreListAdapter adapter, int groupIndex, int itemIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        MoreItem item = (MoreItem) v.getTag();
        if (item != null) {
            Intent intent = item.createIntent(v.getContext());
            if (intent != null) {
                adapter.onItemAction(groupIndex, itemIndex, item, intent);
                v.getContext().startActivity(intent);
            }
        }
    }
}
