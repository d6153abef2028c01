/*
 * Pairs the left and right cell holders of one two-cell row; AppListAdapter.createRowHolder builds
 * it, and the base adapter reads it back from a row view's tag.
 */
package com.telmemex.assistant.mobile.market.common;

public class RowHolder {
    ItemHolder leftHolder;
    ItemHolder rightHolder;
    final AppListAdapter owner;
    public RowHolder(AppListAdapter adapter) {
        super();
        owner = adapter;
    }
}
