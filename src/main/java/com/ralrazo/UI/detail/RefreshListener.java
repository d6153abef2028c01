/*
 * Called by DetailRefreshView each time it starts a new refresh animation.
 */
package com.ralrazo.UI.detail;

public interface RefreshListener {
    public void onRefresh();
}
