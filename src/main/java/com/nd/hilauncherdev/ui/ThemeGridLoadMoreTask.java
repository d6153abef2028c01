/*
 * Runs on a background thread started by ThemeGridScrollListener; it marks the load as not the
 * first, so an error only changes the footer, and fetches page mPageIndex.
 */
package com.nd.hilauncherdev.ui;

class ThemeGridLoadMoreTask implements Runnable {
    final ThemeGridScrollListener listener;

    ThemeGridLoadMoreTask(ThemeGridScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.adapter.themeList.bFirstLoad = false;
        this.listener.adapter.themeList.loadThemes(listener.adapter.themeList.mPageIndex,
                listener.adapter.themeList.mPageSize);
    }
}
