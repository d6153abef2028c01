/*
 * Keeps one boolean per account id in private shared preferences; it reads false until setShown
 * writes the flag.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

/**
 * Which accounts have seen the one-time notice before sending to their bound accounts.
 */
public class PromptFlags {
	private static final String PREFS = "nd_commplatform_prompts";

	public static boolean isShown(Context context, String uin) {
		// String.valueOf turns a null uin into the key "null", so all null ids share one flag.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(String.valueOf(uin), false);
	}

	public static void setShown(Context context, String uin, boolean shown) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(uin), shown).apply();
	}
}
