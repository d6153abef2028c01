/*
 * Callback that receives the ExpandableTextView whose expansion is being reported.
 */
package com.ralrazo.scenelib.customeview;

public interface OnTextExpandListener {
	void onExpanded(ExpandableTextView view);
}
