/*
 * Click listener that navigates back through ContentManager.goBack with a null LoginResult.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final RegisterInnerContent owner;
	
	BackClickListener(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		ContentManager.goBack((LoginResult) null);
	}
}
