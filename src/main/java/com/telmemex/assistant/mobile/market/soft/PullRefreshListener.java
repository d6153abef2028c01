/*
 * Bridges pull-to-refresh state changes to the adapter: only state value 1 starts a loadMore with
 * the adapter's url, and every other state is ignored.
 */
package com.telmemex.assistant.mobile.market.soft;

import com.telmemex.assistant.mobile.market.widget.pulltorefresh.OnRefreshStateListener;

class PullRefreshListener implements OnRefreshStateListener {
    /**
     * 所属的列表适配器
     */
    final CategoryListAdapter owner;

    PullRefreshListener(CategoryListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshState(int state) {
        if (state == 1) {
            this.owner.loadMore(this.owner.url);
        }
    }
}
