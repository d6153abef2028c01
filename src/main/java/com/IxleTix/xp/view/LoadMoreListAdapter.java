/*
 * List holder that starts loading the next page when the adapter reports a visible row. It uses a
 * ListFooter's arrow, text and host state to show the load in progress.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.resources.ActionResIds;

import java.util.List;

class LoadMoreListAdapter extends CheckableListHolder {
    final PageController controller;
    final ListFooter holder;

    LoadMoreListAdapter(ListFooter loadMoreHolder, ListView listView, Context context, int type, boolean visible, List<Item> items, int limit, CacheConfig config, PageController controller) {
        super(listView, context, type, visible, items, limit, config);
        this.holder = loadMoreHolder;
        this.controller = controller;
    }

    @Override
    public void onItemVisible(int index) {
        super.onItemVisible(index);
        // Counts the rows currently laid out, excluding header views; a row index at or below this
        // starts a load. For example, 6 children and 1 header give 5, so index 3 qualifies.
        int total = holder.host.listView.getChildCount() - holder.host.listView.getHeaderViewsCount();
        if (!holder.host.loadingMore && index <= total) {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.arrowView.startAnimation(holder.host.footerAnimation);
            holder.updateText.setText(ActionResIds.getMore(holder.host.context));
            holder.loadNextPage();
            // The flag is set after the request, so further visible rows do nothing until
            // something clears it.
            holder.host.loadingMore = true;
        }
    }
}
