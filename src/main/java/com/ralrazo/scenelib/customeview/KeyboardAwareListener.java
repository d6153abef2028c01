/*
 * Receives the new and old width and height after a size change.
 */
package com.ralrazo.scenelib.customeview;

/**
 * Told when a ResizeLayout changes size (the soft keyboard shows or hides).
 */
public interface KeyboardAwareListener {
	void onLayoutChanged(int w, int h, int oldw, int oldh);
}
