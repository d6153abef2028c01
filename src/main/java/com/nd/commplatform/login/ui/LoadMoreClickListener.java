/*
 * Load-more click handler that does nothing while the controller is loading or when getNextPage
 * returns a negative index. Otherwise it loads that page through the provider and calls
 * requestLoad with true.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final PagedListController controller;

    LoadMoreClickListener(PagedListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.loading) {
            return;
        }
        int skipToPage = controller.pageCache.getNextPage();
        if (skipToPage < 0) {
            return;
        }
        controller.provider.loadPage(skipToPage);
        PagedListController.requestLoad(controller, true);
    }
}
