/*
 * Adds nothing to TimeScrollListView except the owner field, set once in the constructor to the
 * PullToRefreshTimeScrollListView it belongs to.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time-scroll list inside a PullToRefreshTimeScrollListView.
 */
class ListViewApi9 extends TimeScrollListView {
    final PullToRefreshTimeScrollListView owner;

    ListViewApi9(PullToRefreshTimeScrollListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }
}
