/*
 * Click listener that shows view 1007 only when the clicked view is the owner's agreementText;
 * other views are ignored.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class HintClickListener implements View.OnClickListener {
	final RegisterInnerContent owner;
	
	HintClickListener(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (v == owner.agreementText) {
			ContentManager.showView(1007, null);
		}
	}
}
