// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh;

/** Told when a refresh starts: onRefresh for either end, then the end's own method. */
public interface OnRefreshListener {
    default void onRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * Not in Android-PullToRefresh, whose OnRefreshListener has only onRefresh; this stub calls it
     * after onRefresh.
     */
    default void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    default void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
