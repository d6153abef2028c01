/*
 * Receives the first page when no cached items existed, and builds the list only if that page
 * holds at least one item; a null or empty result leaves the list unbuilt.
 */
package com.IxleTix.xp.view;

import com.IxleTix.xp.net.DataCallback;

import java.util.List;

class InitialPageCallback implements DataCallback {
    final PageListView pageView;

    InitialPageCallback(PageListView listView) {
        pageView = listView;
    }

    @Override
    public void onDataLoaded(int code, List data) {
        if (data != null && data.size() > 0) {
            pageView.items = data;
            pageView.setupList();
        }
    }
}
