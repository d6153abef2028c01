/*
 * Caches one feed row's views for SceneFeedAdapter. Its deleteButton shows the thumbnail image and
 * opens scene details when tapped.
 */
package com.ralrazo.scenelib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FeedViewHolder {
	TextView titleView;
	TextView dateView;
	ImageView thumbView;
	TextView detailView;
	ImageView deleteButton;
	TextView extraView;
	View dividerView;
	
	final SceneFeedAdapter adapter;
	
	FeedViewHolder(SceneFeedAdapter adapter) {
		this.adapter = adapter;
	}
}
