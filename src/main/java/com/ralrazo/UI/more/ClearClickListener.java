/*
 * On click, selects the tapped view, then the activity's clear tab, and reloads the activity's
 * data.
 */
package com.ralrazo.UI.more;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

	final UIMoreAty activity;

	ClearClickListener(UIMoreAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(v);
		activity.selectTab(activity.clearTab);
		activity.reloadData();
	}

}
