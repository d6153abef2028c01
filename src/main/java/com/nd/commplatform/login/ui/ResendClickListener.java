/*
 * Click listener that calls the owner's submit on every click of the view it is attached to.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
	final RegisterInnerContent owner;
	
	ResendClickListener(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.submit();
	}
}
