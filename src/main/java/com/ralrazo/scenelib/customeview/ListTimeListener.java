/*
 * Implementers get the list, the adapter position under the thumb, and the label view to fill.
 */
package com.ralrazo.scenelib.customeview;

import android.view.View;

/**
 * Fills the floating time label of a TimeScrollListView for the row under the scrollbar thumb.
 */
public interface ListTimeListener {
	void onUpdateTimeView(TimeScrollListView listView, int position, View timeView);
}
