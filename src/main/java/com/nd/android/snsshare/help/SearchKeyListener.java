/*
 * Swallows the search key on the progress dialog by returning true for it, and leaves every other
 * key to its default handling.
 */
package com.nd.android.snsshare.help;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
	final doWithProgress	progress;
	
	SearchKeyListener(doWithProgress progress){
		this.progress = progress;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_SEARCH:
				return true;
			default:
				return false;
		}
	}
}
