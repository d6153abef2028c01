/*
 * Click listener for the tips page's link; each click calls ContentManager.showHelp, whatever view
 * was clicked.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

/**
 * The help link: the login help page opens.
 */
final class TipsLinkClickListener implements View.OnClickListener {
	final TipsContent content;

	TipsLinkClickListener(TipsContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ContentManager.showHelp();
	}
}
