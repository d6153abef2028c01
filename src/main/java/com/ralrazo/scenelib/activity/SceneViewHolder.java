/*
 * Holds one scene row's child views, looked up once when SceneListAdapter inflates the row, so
 * recycled rows skip findViewById.
 */
package com.ralrazo.scenelib.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SceneViewHolder {
	final SceneListAdapter adapter;
	SceneViewHolder(SceneListAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView thumbnailView;
	ImageView avatarView;
	TextView titleView;
	TextView viewCountView;
	TextView commentCountView;
	TextView dateView;
	TextView timeView;
	TextView placeView;
}
