/*
 * Back button handler that finishes the search result activity.
 */
package com.ralrazo.UI.tools;

import android.view.View;

class YujiSearchBackListener implements View.OnClickListener {
	final UIYujiSeachResAty activity;
	
	YujiSearchBackListener(UIYujiSeachResAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
