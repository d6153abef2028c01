/*
 * Callback that receives the ExpandableLinearLayout whose expansion is being reported.
 */
package com.ralrazo.scenelib.customeview;

public interface OnLayoutExpandListener {
	void onExpand(ExpandableLinearLayout view);
}
