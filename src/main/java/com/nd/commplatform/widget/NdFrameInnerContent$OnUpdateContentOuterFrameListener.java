package com.nd.commplatform.widget;

/**
 * Receives show, hide and visibility changes from an inner content page.
 */
public interface NdFrameInnerContent$OnUpdateContentOuterFrameListener {
	
	void onShow();
	
	/**
	 * shown is true while the page's visibility count is above zero.
	 */
	void onVisibleChanged(boolean shown);
	
	void onHide();
}
