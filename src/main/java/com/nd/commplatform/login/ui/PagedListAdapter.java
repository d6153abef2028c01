/*
 * ArrayAdapter whose rows come from the controller's page cache instead of its own array. getView
 * maps each position to a page and requests a provider load for pages that are missing or marked
 * for reload. It binds the item only when its page is valid. Each row is the provider's item view
 * wrapped in a CheckableItemLayout, with the ItemHolder kept as the item view's tag.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;

class PagedListAdapter extends ArrayAdapter {
    final PagedListController controller;

    public PagedListAdapter(PagedListController controller,
            Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.controller = controller;
    }

    @Override
    public int getCount() {
        // A missing cache or a negative count both give 0 rows.
        return controller.pageCache == null ? 0 : Math.max(0, controller.pageCache.getItemCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        CheckableItemLayout container;
        ItemHolder itemHolder;
        // stays true while the row shows no loaded data
        boolean copyHolderTag = true;
        
        // A new row inflates the provider's item view, tags it with a fresh holder and wraps it in
        // a CheckableItemLayout. A recycled row is that same container, so the item view is its
        // first child.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) controller.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            itemView = controller.provider.createItemView(inflater);
            itemView.setFocusable(false);
            itemHolder = controller.provider.createHolder(itemView);
            itemHolder.setLoaded(false);
            itemView.setTag(itemHolder);

            container = new CheckableItemLayout(controller, controller.listView.getContext());
            container.setFocusable(false);
            container.addView(itemView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            container = (CheckableItemLayout) convertView;
            itemView = container.getChildAt(0);
            itemHolder = (ItemHolder) itemView.getTag();
        }

        // Every row is reset to visible, unclickable and not loaded before the page lookup, so a
        // recycled row keeps nothing from its previous position.
        itemHolder.setPosition(position);
        itemHolder.setLoaded(false);
        
        itemView.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(null);
        itemView.setClickable(false);
        
        int pageIndex = controller.pageCache.getPageIndex(position);
        if (pageIndex >= 0) {
            PageCache.Page pageInfo;

            pageInfo = controller.pageCache.getPage(pageIndex);
            if (pageInfo == null) {
                // A page never seen before is registered in the cache before its load is
                // requested, so later rows on the same page find an entry instead of requesting
                // the page again.
                controller.pageCache.createPage(pageIndex);
                controller.provider.loadPage(pageIndex);
                controller.provider.releaseHolder(itemHolder);
            } else if (ItemState.PENDING == pageInfo.state) {
                controller.provider.releaseHolder(itemHolder);
            } else if (ItemState.INVALID_PENDING == pageInfo.state) {
                controller.provider.loadPage(pageIndex);
                controller.provider.releaseHolder(itemHolder);
                // The state moves to PENDING after the reload request, so the other rows of this
                // page only release their holders.
                pageInfo.state = ItemState.PENDING;
            } else if (ItemState.VALID == pageInfo.state) {
                int offset;
                Object data;
                
                offset = controller.pageCache.getOffsetInPage(position);
                data = controller.pageCache.getItem(pageInfo.data, offset);
                if (data != null) {
                    itemHolder.setLoaded(true);
                    controller.provider.bindItem(itemHolder, data);
                    if (controller.itemClickable) {
                        itemView.setOnClickListener(controller);
                    }
                    copyHolderTag = false;
                } else {
                    // A valid page with no item at this offset, as with a short final page, hides
                    // the row.
                    itemView.setVisibility(View.GONE);
                    controller.provider.releaseHolder(itemHolder);
                    Log.d("NdListAdapter<K, V>", "getView-sever no full page " + String.valueOf(position));
                }
            }
        }
        // checkHelper marks the item checked only when the row bound data and checking is enabled.
        if (controller.checkHelper != null && (itemView instanceof Checkable)) {
            controller.checkHelper.setChecked(itemView, !copyHolderTag && controller.checkEnabled);
        }
        return container;
    }
}
