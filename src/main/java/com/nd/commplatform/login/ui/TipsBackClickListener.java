/*
 * Click listener for the tips page's back control; it ignores the clicked view and the stored
 * content.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * Back: the page closes.
 */
final class TipsBackClickListener implements View.OnClickListener {
	final TipsContent content;

	TipsBackClickListener(TipsContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.goBack(null);
	}
}
