/*
 * TimeScrollListView subclass whose only addition is a final reference to the
 * PullToRefreshTimeScrollListView that holds it.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time-scroll list inside a PullToRefreshTimeScrollListView.
 */
class ListViewLegacy extends TimeScrollListView {
    final PullToRefreshTimeScrollListView owner;

    ListViewLegacy(PullToRefreshTimeScrollListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }
}
