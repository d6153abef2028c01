/*
 * Receives the new and old width and height, in that order.
 */
package com.ralrazo.scenelib.customeview;

/**
 * Told when a HackListView changes size.
 */
public interface OnSizeChangedListener {
	void onSizeChanged(int w, int h, int oldw, int oldh);
}
