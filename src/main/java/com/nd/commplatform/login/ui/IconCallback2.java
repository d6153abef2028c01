/*
 * Result listener for the bound platform's icon load. The bitmap replaces the one in iconView only
 * when the code is 0 and an icon with an image arrived; in every other case the generic icon
 * stays.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

/**
 * The bound platform's icon arrived: it replaces the generic one.
 */
final class IconCallback2 extends NdCallbackListener {
	final BindAccountView view;

	IconCallback2(BindAccountView view) {
		this.view = view;
	}

	@Override
	public void callback(int code, Object data) {
		// Casting null is allowed, so a missing icon reaches the null check below instead of
		// throwing here.
		NdIcon icon = (NdIcon) data;
		if (code == 0 && icon != null && icon.getImg() != null) {
			view.iconView.setImageBitmap(icon.getImg());
		}
	}
}
