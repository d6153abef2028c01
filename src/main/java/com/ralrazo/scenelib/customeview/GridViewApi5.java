/*
 * TimeScrollGridView subclass that only adds a reference to its owning
 * PullToRefreshTimeScrollGridView; all grid behaviour comes from the superclass.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time-scroll grid inside a PullToRefreshTimeScrollGridView.
 */
class GridViewApi5 extends TimeScrollGridView {
    final PullToRefreshTimeScrollGridView owner;

    GridViewApi5(PullToRefreshTimeScrollGridView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }
}
