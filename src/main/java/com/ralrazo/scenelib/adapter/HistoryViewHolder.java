/*
 * Holds the child views of one history grid cell, filled once by SceneHistoryAdapter.getView and
 * reused through the cell's tag.
 */
package com.ralrazo.scenelib.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class HistoryViewHolder {

	ImageView thumbView;
	ProgressBar progressBar;
	TextView countView;
	TextView titleView;
	TextView dateView;
	final SceneHistoryAdapter adapter;
	
	HistoryViewHolder(final SceneHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	
}
