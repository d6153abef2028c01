/*
 * Click handler for the bind page. It reads the typed name and password and rejects an empty name
 * at once. Otherwise it starts the bind request with a callback that first calls
 * onVisibilityChanged(false).
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;

/**
 * Bind: the third-party account typed in is bound to the signed-in account; on success the
 * platform closes with the login reported done.
 */
final class BindActionListener implements View.OnClickListener {
	final ThirdPartyBindContent2 content;

	BindActionListener(ThirdPartyBindContent2 content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		// Only the name is trimmed; the password is sent exactly as typed, spaces included.
		String account = content.userNameInput.getText().toString().trim();
		String password = content.passwordInput.getText().toString();
		if (account.length() == 0) {
			ErrorDialogHelper.showError(content.getContext(), StringRes.ndErrorAccountEmpty);
			return;
		}
		NdCallbackListener callback = new NdCallbackListener() {
			@Override
			public void callback(int code, Object data) {
				content.onVisibilityChanged(false);
				if (code == 0) {
					LoginErrorState.record(1, 0);
					ContentManager.exit();
				} else {
					ErrorDialogHelper.showError(this, content.getContext(), code);
				}
			}
		};
		// The callback is given to the page before the request starts.
		content.addCallbackAny(callback);
		content.onVisibilityChanged(true);
		PlatformManager.getInstance().bindThirdAccount(content.platform.getType(), account, password,
				content.getContext(), callback);
	}
}
