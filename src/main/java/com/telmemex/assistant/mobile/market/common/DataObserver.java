/*
 * Keeps a list and its empty view in step with the adapter, calling LoadingView.updateEmptyState
 * on each data change or invalidation.
 */
package com.telmemex.assistant.mobile.market.common;

import android.database.DataSetObserver;
import android.widget.ListView;

class DataObserver
        extends DataSetObserver {
    final LoadingView owner;
    private final ListView listView;

    DataObserver(LoadingView loadingView, final ListView listView) {
        super();
        owner = loadingView;
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Visibility is updated before the base observer's handling runs.
        owner.updateEmptyState(listView);
        super.onChanged();
    }

    @Override
    public void onInvalidated() {
        owner.updateEmptyState(listView);
        super.onInvalidated();
    }
}
