/*
 * Forwards icon clicks to DetailRefreshView.startRefresh, which ignores them while a refresh
 * animation is already running.
 */
package com.ralrazo.UI.detail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final DetailRefreshView refreshView;

    RefreshClickListener(DetailRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onClick(View v) {
        this.refreshView.startRefresh();
    }

}
