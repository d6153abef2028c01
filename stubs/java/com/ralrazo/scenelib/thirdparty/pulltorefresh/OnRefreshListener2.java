// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh;

/** Two-way refresh listener (the library's OnRefreshListener2): pulled from the start or from the end. */
public interface OnRefreshListener2 {
    void onPullUpToRefresh(PullToRefreshBase refreshView);

    void onPullDownToRefresh(PullToRefreshBase refreshView);
}
