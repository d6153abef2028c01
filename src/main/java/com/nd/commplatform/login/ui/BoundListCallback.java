/*
 * Listener whose every result first calls onVisibilityChanged(false). Code 0 sets view.boundList
 * before updateThirdAccountVisibility and loadTypeTwoAccounts run; any other code shows the error
 * dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The third-party accounts bound to this account arrived ("List" of the reply); then the
 * platforms to bind are loaded.
 */
final class BoundListCallback extends NdCallbackListener {
	final BindAccountView view;

	BoundListCallback(BindAccountView view) {
		this.view = view;
	}

	/** The reply's "List" as a list of its entries. */
	static List list(Object data) {
		List out = new ArrayList();
		// Data that is not a JSONObject, or that lacks an array "List", yields an empty list
		// rather than null; entries are taken as opt returns them.
		JSONArray a = data instanceof JSONObject ? ((JSONObject) data).optJSONArray("List") : null;
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(a.opt(i));
		}
		return out;
	}

	@Override
	public void callback(int code, Object data) {
		view.onVisibilityChanged(false);
		if (code == 0) {
			view.boundList = list(data);
			view.updateThirdAccountVisibility();
			view.loadTypeTwoAccounts();
		} else {
			ErrorDialogHelper.showError(this, view.getContext(), code);
		}
	}
}
