/*
 * Click handler for the bind screen: calls initView when the owner has no entry for the current
 * platform, and registerAccount when it does.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

class ThirdAccountClickListener implements View.OnClickListener {
	final ThirdPartyBindContent owner;

	ThirdAccountClickListener(ThirdPartyBindContent owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		NdThirdAccountTypeInfo item = owner.findAccountType(owner.platform);
		if (item == null) {
			owner.initView();
		} else {
			owner.registerAccount();
		}
	}
}
