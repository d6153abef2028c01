// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh;

/** Which ends of the list can be pulled to refresh (the library's PullToRefreshBase.Mode). */
public enum Mode {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
}
