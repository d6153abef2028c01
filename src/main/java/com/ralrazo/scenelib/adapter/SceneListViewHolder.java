/*
 * Holds the child views of one SceneListAdapter row so a recycled row can be bound again without
 * looking up its views.
 */
package com.ralrazo.scenelib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SceneListViewHolder {
	TextView titleView;
	TextView dateView;
	ImageView thumbView;
	TextView subtitleView;
	View dividerView;
	
	final SceneListAdapter adapter;
	
	SceneListViewHolder(final SceneListAdapter adapter) {
		this.adapter = adapter;
	}
}
