/*
 * On click, selects the tapped view, then the activity's refresh tab, and reloads the activity's
 * data.
 */
package com.ralrazo.UI.more;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final UIMoreAty activity;

	RefreshClickListener(UIMoreAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(v);
		activity.selectTab(activity.refreshTab);
		activity.reloadData();
	}

}
