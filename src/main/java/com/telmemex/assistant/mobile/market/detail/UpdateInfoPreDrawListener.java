/*
 * Decides, once the update notes have been laid out, whether they need expand controls. On the
 * first pre-draw pass it stores the line count in the owner's updateLineCount. Past three lines it
 * wires the shared expand listener to the text and icon and shows both icons; otherwise it hides
 * them. It then unregisters itself.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

class UpdateInfoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final SoftBaseInfoView parent;
	private final TextView updateView;
	private final ExpandToggleListener expandListener;
	private final ImageView expandIcon;
	private final ImageView moreIcon;

	UpdateInfoPreDrawListener(SoftBaseInfoView parent, TextView updateView,
			ExpandToggleListener expandListener, ImageView expandIcon,
			ImageView moreIcon) {
		this.parent = parent;
		this.updateView = updateView;
		this.expandListener = expandListener;
		this.expandIcon = expandIcon;
		this.moreIcon = moreIcon;
	}

	@Override
	public boolean onPreDraw() {
		parent.updateLineCount = updateView.getLineCount();
		// Three matches the setMaxLines(3) that bindSoftInfo applies to the update text.
		if (parent.updateLineCount > 3) {
			updateView.setOnClickListener(this.expandListener);
			expandIcon.setOnClickListener(this.expandListener);
			expandIcon.setVisibility(View.VISIBLE);
			moreIcon.setVisibility(View.VISIBLE);
		} else {
			expandIcon.setVisibility(View.GONE);
			moreIcon.setVisibility(View.GONE);
		}
		// Removal keeps the check to a single pass, and returning true lets the frame draw.
		updateView.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}

}
