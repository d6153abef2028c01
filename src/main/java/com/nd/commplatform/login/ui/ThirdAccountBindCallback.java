/*
 * Handles a bind request's result for the third-party bind screen. Code 0 adds the platform type
 * and the typed account name to the owner's bound list and shows a success dialog; any other code
 * shows the error for that code.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class ThirdAccountBindCallback extends NdCallbackListener {
	final ThirdPartyBindContent owner;

	ThirdAccountBindCallback(ThirdPartyBindContent owner) {
		this.owner = owner;
	}

	public void callback(int code, Object result) {
		owner.onVisibilityChanged(false);
		String msg;
		if (code == 0) {
			NdThirdAccountTypeInfo item = new NdThirdAccountTypeInfo();
			// The platform type string must parse as an int, e.g. "3", or parseInt throws.
			item.setAccountType(Integer.parseInt(owner.platform.getType()));
			item.setAccountName(owner.accountInput.getText().toString());
			owner.bindedAccounts.add(item);
			// new bind, show message
			msg = owner.getContext().getString(StringRes.fk,
					owner.platform.getName(),
					owner.accountInput.getText().toString(),
					PlatformManager.getInstance().getUin());

			AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
			builder.setMessage(msg);
			builder.setPositiveButton(StringRes.mH,
					new BindSuccessOkListener(this));
			builder.setOnCancelListener(new BindSuccessCancelListener(this));
			// Both OK and any other cancel end in BindSuccessCancelListener, which leaves the
			// content.
			builder.show().setCanceledOnTouchOutside(false);
		} else {
			ErrorDialogHelper.showError(this, owner.getContext(), code);
		}
	}
}
