package com.ralrazo.Ctrl;

import android.view.View;
import android.widget.FrameLayout;

/**
 * One of FlingGallery's three slots: a frame that holds the adapter's view for its position and
 * is moved sideways by the slide.
 */
class FlingPage {
	final FlingGallery gallery;
	final int slot;
	final FrameLayout frame;
	int contentIndex = -1;
	int offsetX;
	int startOffsetX;

	FlingPage(FlingGallery owner, int slot, FlingGallery gallery) {
		this.gallery = gallery;
		this.slot = slot;
		this.frame = new FrameLayout(gallery.getContext());
		this.frame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		gallery.addView(this.frame);
	}

	void setContentIndex(int index) {
		this.contentIndex = index;
		this.frame.removeAllViews();
		if (gallery.adapter != null && index >= gallery.getFirstIndex() && index <= gallery.getLastIndex()) {
			View view = gallery.adapter.getView(index, null, this.frame);
			if (view != null)
				this.frame.addView(view);
		}
	}

	/** Places the slot at its offset seen from currentIndex, shifted by x. */
	void setOffset(int x, int y, int currentIndex) {
		this.offsetX = gallery.computeOffset(currentIndex, this.slot) + x;
		this.frame.layout(this.offsetX, y, this.offsetX + this.frame.getWidth(), y + this.frame.getHeight());
	}

	/** Remembers where the slide of this slot starts. */
	void prepareSlide() {
		this.startOffsetX = this.frame.getLeft();
	}
}
