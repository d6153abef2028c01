/*
 * TimeScrollListView subclass that only adds a reference to its owning
 * PullToRefreshTimeScrollListView; all list behaviour comes from the superclass.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time-scroll list inside a PullToRefreshTimeScrollListView.
 */
class ListViewApi5 extends TimeScrollListView {
    final PullToRefreshTimeScrollListView owner;

    ListViewApi5(PullToRefreshTimeScrollListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }
}
