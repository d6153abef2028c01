/*
 * Keeps one SceneThumbAdapter cell's avatar and name views for reuse when the cell is recycled.
 */
package com.ralrazo.scenelib.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbViewHolder {
	ImageView thumbView;
	TextView titleView;
	
	final SceneThumbAdapter adapter;
	
	ThumbViewHolder(final SceneThumbAdapter adapter) {
		this.adapter = adapter;
	}
}
