/*
 * Copies text to the system clipboard as a plain-text clip labelled "account". Nothing happens
 * while the platform manager holds no context.
 */
package com.nd.commplatform.login.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard, through the context the app gave the SDK.
 */
public class ClipboardHelper {
	public static void copy(String text) {
		Context context = PlatformManager.getInstance().getContext();
		if (context != null) {
			ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setPrimaryClip(ClipData.newPlainText("account", text));
		}
	}
}
