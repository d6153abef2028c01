/*
 * Handles an unbind result. Code 0 removes the first bound entry whose account type equals the
 * returned id string, parsed as an integer, and re-renders the platform list; any other code shows
 * the error.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

import java.util.Iterator;

final class ThirdAccountUnbindCallback extends NdCallbackListener {
	final ThirdPartyListContent owner;

	ThirdAccountUnbindCallback(ThirdPartyListContent owner) {
		this.owner = owner;
	}

	public void onUnbindResult(int code, String strId) {
		owner.onVisibilityChanged(false);
		if (code == 0) {
			for (Iterator it = owner.bindedList.iterator(); it.hasNext();) {
				NdThirdAccountTypeInfo item = (NdThirdAccountTypeInfo) it
						.next();
				if (item.getAccountType() == Integer.valueOf(strId)
						.intValue()) {
					// Breaking right after the removal keeps the iterator from being used again
					// once the list has changed.
					owner.bindedList.remove(item);
					break;
				}
			}
			owner.renderPlatforms(owner.platforms);
		} else {

			ErrorDialogHelper.showError(this,
					owner.getContext(), code);
		}
	}

	@Override
	public void callback(int code, Object result) {
		onUnbindResult(code, (String)result);
	}
}
