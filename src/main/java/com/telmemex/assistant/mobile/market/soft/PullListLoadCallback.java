/*
 * Callback for a pull-to-refresh reload of a CategoryListAdapter. On a non-null list it does the
 * same replace, add-game-entry and refresh steps as ListLoadCallback, then tells the list that the
 * refresh completed. On null it reports a failed refresh rather than offering a retry. Both
 * branches need the adapter's listView to be a PullToRefreshListView.
 */
package com.telmemex.assistant.mobile.market.soft;

import com.telmemex.assistant.mobile.market.api.SortListCallback;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

class PullListLoadCallback implements SortListCallback {
    /**
     * 所属的列表适配器
     */
    final CategoryListAdapter owner;
    /**
     * 类别号
     */
    private final String category;

    PullListLoadCallback(CategoryListAdapter owner, String category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public void onListLoaded(List list) {
        if (list != null) {
            if (this.owner.listView != null) {
                this.owner.listView.removeFooterView(this.owner.footerView.getFooterView());
            }
            // The new list replaces the current items rather than extending them.
            this.owner.items = list ;

            this.owner.addGameEntry(this.owner.items,category);

            this.owner.notifyDataSetChanged();

            // 刷新完成
            ((PullToRefreshListView) this.owner.listView).onRefreshComplete() ;
        } else {
            ((PullToRefreshListView) this.owner.listView).onRefreshFailed() ;
        }
    }
}
