// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh;

/** Told when the list's last item comes into view (the library's OnLastItemVisibleListener). */
public interface OnLastItemVisibleListener {
    void onLastItemVisible();
}
