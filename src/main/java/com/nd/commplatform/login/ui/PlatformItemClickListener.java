/*
 * Handles a tap on a third-party platform row whose tag holds the NdThirdPartyPlatform. A platform
 * with no binding, or with an unvalidated one, opens a bind view carrying the platform and the
 * bound list. A validated binding whose type differs from the session's account type asks for
 * confirmation, and UnbindConfirmListener then passes its type and name to bindAccountWith.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.view.View;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;

class PlatformItemClickListener implements View.OnClickListener {

	final ThirdPartyListContent owner;

	PlatformItemClickListener(ThirdPartyListContent owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		NdThirdPartyPlatform platform = (NdThirdPartyPlatform) view.getTag();
		NdThirdAccountTypeInfo info = owner.findBindedType(platform);
		if (info == null || !info.isValidated()) {
			LoginResult extras = new LoginResult(4004);
			extras.put("platform", view.getTag());
			extras.put("binded", owner.bindedList);
			// Login type 1 opens one view id, and every other type opens the other.
			if (platform.getLoginType() == 1) {
				ContentManager.showView(1116,
						extras);
			} else {
				ContentManager.showView(
						1118, extras);
			}
		} else {
			NdThirdAccountTypeInfo currAccount = SessionManager.getInstance()
					.getThirdAccountInfo();
			// The account type is compared as text, e.g. type 3 matches platform type "3", and a
			// match does nothing.
			if (currAccount != null
					&& String.valueOf(currAccount.getAccountType()).equals(
							platform.getType())) {
				// same platform
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						owner.getContext());

				String message = owner
						.getResources()
						.getString(
								StringRes.fi,
								platform.getName(), "");
				builder.setMessage(message);
				builder.setPositiveButton(StringRes.mH,
						new UnbindConfirmListener(this, info));
				builder.setNegativeButton(StringRes.cl,
						null);
				builder.show().setCanceledOnTouchOutside(false);
			}
		}
	}
}
