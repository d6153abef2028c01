/*
 * TimeScrollGridView subclass whose only addition is a final reference to the
 * PullToRefreshTimeScrollGridView that holds it.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time-scroll grid inside a PullToRefreshTimeScrollGridView.
 */
class GridViewLegacy extends TimeScrollGridView {
    final PullToRefreshTimeScrollGridView owner;

    GridViewLegacy(PullToRefreshTimeScrollGridView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }
}
