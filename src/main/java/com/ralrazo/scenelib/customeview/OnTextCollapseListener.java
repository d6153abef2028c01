/*
 * Callback that receives the ExpandableTextView whose collapse is being reported.
 */
package com.ralrazo.scenelib.customeview;

public interface OnTextCollapseListener {
	void onCollapsed(ExpandableTextView view);
}
