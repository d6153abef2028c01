/*
 * Closes the list view: it sets expireAt to now, passes the block to the user module's closeAD,
 * hides the root and runs the dismiss callback when one is present.
 */
package com.ralrazo.UI.AD;

import android.view.View;

import com.ralrazo.Control.ModuleController;

class AdListCloseListener implements View.OnClickListener {
	final AdListView list;

	AdListCloseListener(AdListView listView) {
		list = listView;
	}

	@Override
	public void onClick(View v) {
		list.adData.expireAt = System.currentTimeMillis();
		ModuleController.getInstance(list.context).getUserModule().closeAD(list.adData);
		list.rootView.setVisibility(View.GONE);
		if (list.callback != null) {
			list.callback.onDismiss();
		}
	}
}
