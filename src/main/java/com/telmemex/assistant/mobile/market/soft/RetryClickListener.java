/*
 * Retry button handler made by ListLoadCallback after a failed load; each click calls the owning
 * adapter's loadData again with the category that failed.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    /**
     * 类别号
     */
    private final String category;
    /**
     * 触发重试的加载回调
     */
    final ListLoadCallback parent;

    RetryClickListener(ListLoadCallback parent, String category) {
        this.parent = parent;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        parent.owner.loadData(category);
    }
}
