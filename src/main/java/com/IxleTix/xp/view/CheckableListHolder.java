/*
 * Wraps a ListView with a checked-item adapter built over a private copy of the given list, and
 * lets later pages be appended to that copy. The adapter calls back onItemVisible, which
 * subclasses override to start paging. refreshState passes a styling callback through to the
 * adapter.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.widget.ListView;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.net.ListParams;

import java.util.ArrayList;
import java.util.List;

public class CheckableListHolder {
    private List items;
    private int limit;
    private CacheConfig request;
    private AboutClickListener adapter;

    public CheckableListHolder(ListView listView, Context context, int type, boolean visibility,
                               List list, int alignment, CacheConfig cacheConfig) {
        limit = alignment;
        request = cacheConfig;
        // The incoming list is copied, so appends here never change the caller's list; the adapter
        // is handed this same copy.
        items = new ArrayList<>();
        items.addAll(list);
        adapter = new CheckableListAdapter(this, context, android.R.layout.simple_list_item_checked, items, type, visibility, limit, request);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true);
    }

    /**
     * Empty hook; subclasses override it to react when the adapter reports a row at the given
     * position.
     */
    public void onItemVisible(int position) {
    }

    public void refreshState(ListParams callback) {
        if (adapter != null) {
            adapter.refreshState(callback);
        }
    }

    public void appendItems(List list) {
        for (Item item : (List<Item>) list) {
            // Items whose type is 1 are skipped; every other item is added, and the adapter is
            // notified after each add.
            if (item.type != 1) {
                items.add(item);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
