/*
 * Handles a validation result for the bind screen. Flag 0 with result 1 records the account for
 * the platform type and shows the success dialog. Flag 0 with any other result shows a
 * validation-failed message, and a non-zero flag shows the error for that flag.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class ThirdAccountValidateCallback extends NdCallbackListener {
	final ThirdPartyBindContent owner;

	ThirdAccountValidateCallback(ThirdPartyBindContent owner) {
		this.owner = owner;
	}

	public void onValidateResult(int flag, Integer result) {
		owner.onVisibilityChanged(false);
		String msg;
		if (flag == 0) {
			if (result.intValue() == 1) {
				NdThirdAccountTypeInfo item = owner
						.findAccountType(owner.platform);
				// A new entry keeps the untrimmed name and is not marked validated; an existing
				// entry gets the trimmed name and setValidated(true).
				if (item == null) {
					NdThirdAccountTypeInfo newItem = new NdThirdAccountTypeInfo();
					newItem.setAccountType(Integer.parseInt(owner.platform
							.getType()));
					newItem.setAccountName(owner.accountInput.getText()
							.toString());
					owner.bindedAccounts.add(newItem);
				} else {
					item.setAccountName(owner.accountInput.getText().toString()
							.trim());
					item.setAccountType(Integer.parseInt(owner.platform
							.getType()));
					item.setValidated(true);
				}

				// new bind, show message
				msg = owner.getContext().getString(StringRes.fk,
						owner.platform.getName(),
						owner.accountInput.getText().toString(),
						PlatformManager.getInstance().getUin());

				AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
				builder.setMessage(msg);
				builder.setPositiveButton(StringRes.mH,
						new ValidateSuccessOkListener(this));
				builder.setOnCancelListener(new ValidateSuccessCancelListener(
						this));
				// OK cancels the dialog, and every cancel leaves the content through
				// ValidateSuccessCancelListener.
				builder.show().setCanceledOnTouchOutside(false);
			} else {
				// failed to validate
				ErrorDialogHelper.showError(owner.getContext(), StringRes.fm);
			}
		} else {
			ErrorDialogHelper.showError(this, owner.getContext(), flag);
		}
	}

	@Override
	public void callback(int code, Object result) {
		onValidateResult(code, (Integer)result);
	}
}
