/*
 * Copies the checkbox state into owner.rememberPassword, lets the owner refresh, and shows the
 * register-complete button only while checked; otherwise INVISIBLE keeps its space.
 */
package com.nd.commplatform.login.ui;

import android.view.View;
import android.widget.CompoundButton;

class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterInnerContent owner;
	
	RememberCheckListener(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		owner.rememberPassword = isChecked;
		owner.refreshState();
		owner.findViewById(SdkRes.IdRes.ndAccountRegisterComplete).setVisibility(
				isChecked ? View.VISIBLE : View.INVISIBLE);
	}
}
