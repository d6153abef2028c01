package com.ralrazo.Ctrl;

/**
 * Told by MainScrollView of each scroll position and, through ScrollHandler, when scrolling has
 * come to rest after the finger is lifted.
 */
public interface ScrollListener {
	void onScrolled(int scrollY);
	void onScrollStopped();
}
