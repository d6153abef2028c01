/*
 * Receives the result of a category list load for CategoryListAdapter. A non-null list replaces
 * the adapter's items, gets the game entry added, and refreshes the list. A null list counts as a
 * failed load and offers a retry that calls loadData again for the same category.
 */
package com.telmemex.assistant.mobile.market.soft;

import com.telmemex.assistant.mobile.market.api.SortListCallback;

import java.util.List;

class ListLoadCallback implements SortListCallback {
    /**
     * 类别号
     */
    private final String category;
    /**
     * 所属的列表适配器
     */
    final CategoryListAdapter owner;

    ListLoadCallback(CategoryListAdapter owner, String category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public void onListLoaded(List list) {
        if (list != null) {
            if (this.owner.listView != null) {
                // The footer is taken off once data arrives, so the loading indicator no longer
                // shows below the rows.
                this.owner.listView.removeFooterView(this.owner.footerView.getFooterView());
            }

            this.owner.items = list;

            this.owner.addGameEntry(this.owner.items,category);

            this.owner.notifyDataSetChanged();
        } else {
            // 显示重试按钮
            // 首次加载，点击显示loading
            RetryClickListener retryListener = new RetryClickListener(this, category);
            // Empty items means nothing has been shown yet, so the retry goes into the full-page
            // loading view; otherwise it goes into the footer below the existing rows.
            if (this.owner.items.isEmpty()) {
                this.owner.loadingView.showRetry(retryListener);
            } else {
                // 加载更多时在底部提示
                this.owner.footerView.showRefresh(retryListener);
            }
        }
    }
}
