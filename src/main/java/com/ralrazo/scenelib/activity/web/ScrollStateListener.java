/*
 * Callbacks for showing both toolbars or matching them to the scroll position.
 */
package com.ralrazo.scenelib.activity.web;

public interface ScrollStateListener {

	void expandBars();
	
	void syncBars();
}
