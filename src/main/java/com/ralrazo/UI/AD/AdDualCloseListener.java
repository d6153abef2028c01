/*
 * Closes the two-card view: it records the close time in expireAt, passes the block to the user
 * module's closeAD, hides the view and fires the dismiss callback if one is set.
 */
package com.ralrazo.UI.AD;

import android.view.View;

import com.ralrazo.Control.ModuleController;

class AdDualCloseListener implements View.OnClickListener {
	final AdDualView dual;

	AdDualCloseListener(AdDualView dualView) {
		dual = dualView;
	}

	@Override
	public void onClick(View v) {
		dual.adData.expireAt = System.currentTimeMillis();
		ModuleController.getInstance(dual.context).getUserModule().closeAD(dual.adData);
		dual.rootView.setVisibility(View.GONE);
		if (dual.callback != null) {
			dual.callback.onDismiss();
		}
	}
}
