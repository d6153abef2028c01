// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh;

/** Obfuscated two-way refresh listener: a = pulled from the end (more), b = pulled from the start. */
public interface k {
    void a(PullToRefreshBase refreshView);

    void b(PullToRefreshBase refreshView);
}
