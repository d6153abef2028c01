/*
 * Key listener bound to one PopupWindow.
 */
package com.ralrazo.skincache;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Back key on a tips pop-up: closes it.
 */
class BkActionClickListener implements View.OnKeyListener {
	private final PopupWindow popup;

	BkActionClickListener(PopupWindow popup) {
		this.popup = popup;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key release is consumed. The press and all other keys return false and pass on,
		// and nothing happens once the pop-up is closed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && popup.isShowing()) {
			popup.dismiss();
			return true;
		}
		return false;
	}
}
