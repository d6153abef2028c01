/*
 * Receives the sort list on the UI thread; null means the load failed.
 */
package com.telmemex.assistant.mobile.market.api;

import java.util.List;

public interface SortListCallback {
    void onListLoaded(List page);
}
