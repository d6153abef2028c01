/*
 * Callback that receives the ExpandableLinearLayout whose collapse is being reported.
 */
package com.ralrazo.scenelib.customeview;

public interface OnLayoutCollapseListener {
	void onCollapse(ExpandableLinearLayout view);
}
