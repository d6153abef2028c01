/*
 * Hides the soft keyboard shown for the window that holds the given view; nothing happens when
 * there is no input method service.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard that the given view's window shows. */
public class DownloadTaskStore {
	public static void attach(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
