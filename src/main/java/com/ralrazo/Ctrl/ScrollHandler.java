package com.ralrazo.Ctrl;

import android.os.Handler;
import android.os.Message;

/**
 * Polls the scroll position every 10 ms after the finger is lifted; once two polls see the same
 * position the scroll listener is told that scrolling stopped.
 */
class ScrollHandler extends Handler {
	final MainScrollView view;

	ScrollHandler(MainScrollView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		int y = view.getScrollY();
		if (y != (int) view.scrollOffset) {
			view.scrollOffset = y;
			sendEmptyMessageDelayed(0, 10);
		} else if (view.scrollListener != null) {
			view.scrollListener.onScrollStopped();
		}
	}
}
