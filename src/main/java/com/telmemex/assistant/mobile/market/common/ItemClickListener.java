/*
 * Captures a list position at bind time and forwards each click to AppListAdapter.onItemClicked,
 * which checks it against the current items.
 */
package com.telmemex.assistant.mobile.market.common;

import android.view.View;

class ItemClickListener
    implements View.OnClickListener {
    final AppListAdapter owner;
    private final int position;
    ItemClickListener(AppListAdapter adapter, int position) {
        super();
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.onItemClicked(view, position);
    }
}
