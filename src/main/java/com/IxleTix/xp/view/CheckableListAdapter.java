/*
 * Adapter subclass that forwards each item-visible notification first to its superclass and then
 * to the CheckableListHolder that created it, so that holder subclasses can react when rows
 * appear.
 */
package com.IxleTix.xp.view;

import android.content.Context;

import com.IxleTix.xp.net.CacheConfig;

import java.util.List;

class CheckableListAdapter extends AboutClickListener {
    final CheckableListHolder owner;

    CheckableListAdapter(CheckableListHolder holder, Context context, int resId,
                         List list, int type, boolean visible, int index, CacheConfig request) {
        super(context, resId, list, type, visible, index, request);
        owner = holder;
    }

    @Override
    public void onItemVisible(int position) {
        // Superclass handling runs first, and only then is the owner told.
        super.onItemVisible(position);
        owner.onItemVisible(position);
    }
}
