/*
 * A centred TextView whose visibility follows whether more pages remain.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The last row of a paged list: shown while more pages can be loaded (its text says so), hidden
 * when the list is complete.
 */
public class NdListViewFooter extends TextView {
	public NdListViewFooter(Context context) {
		this(context, null);
	}

	public NdListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setHasMore(boolean more) {
		// GONE rather than INVISIBLE, so a hidden footer takes no space at the end of the list.
		setVisibility(more ? VISIBLE : GONE);
	}
}
