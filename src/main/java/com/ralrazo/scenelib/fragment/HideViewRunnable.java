/*
 * Runnable that, when run, sets the given fragment's back-to-top button to GONE, removing it from
 * layout.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {
	final BaseDataCol2ListFragment fragment;

	HideViewRunnable(BaseDataCol2ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.backToTopButton.setVisibility(View.GONE);
	}
}
