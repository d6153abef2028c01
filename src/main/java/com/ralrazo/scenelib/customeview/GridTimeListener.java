/*
 * Implementers get the grid, the adapter position under the thumb, and the label view to fill.
 */
package com.ralrazo.scenelib.customeview;

import android.view.View;

/**
 * Fills the floating time label of a TimeScrollGridView for the cell under the scrollbar thumb.
 */
public interface GridTimeListener {
	void bindTimeLabels(TimeScrollGridView gridView, int position, View timeView);
}
