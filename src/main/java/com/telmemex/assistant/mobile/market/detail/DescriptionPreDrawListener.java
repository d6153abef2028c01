/*
 * Decides, once the description has been laid out, whether it needs expand controls. On the first
 * pre-draw pass it stores the line count on the owning SoftBaseInfoView. Past three lines it wires
 * the shared expand listener to the text and icon and shows both icons; otherwise it hides them.
 * It then unregisters itself.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

class DescriptionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final SoftBaseInfoView parent;
	private final TextView descView;
	private final ExpandToggleListener expandListener;
	private final ImageView expandIcon;
	private final ImageView moreIcon;

	DescriptionPreDrawListener(SoftBaseInfoView parent, TextView descView,
			ExpandToggleListener expandListener, ImageView expandIcon,
			ImageView moreIcon) {
		this.parent = parent;
		this.descView = descView;
		this.expandListener = expandListener;
		this.expandIcon = expandIcon;
		this.moreIcon = moreIcon;
	}

	@Override
	public boolean onPreDraw() {
		parent.descLineCount = descView.getLineCount();
		// Three matches the setMaxLines(3) that bindSoftInfo applies before registering this
		// listener.
		if (parent.descLineCount > 3) {
			descView.setOnClickListener(this.expandListener);
			expandIcon.setOnClickListener(this.expandListener);
			expandIcon.setVisibility(View.VISIBLE);
			moreIcon.setVisibility(View.VISIBLE);
		} else {
			expandIcon.setVisibility(View.GONE);
			moreIcon.setVisibility(View.GONE);
		}
		// Unregistering makes the check run only once, and returning true lets the current frame
		// draw.
		descView.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}

}
