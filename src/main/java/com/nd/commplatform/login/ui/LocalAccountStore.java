/*
 * Stores one account name in a private SharedPreferences file under the key "name". save
 * overwrites it, clearAccount removes it, and the two readers see it from the next call on.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account this device signs in with by itself (the last one signed in), until it logs out.
 */
public class LocalAccountStore {
	private static final String PREFS = "nd_commplatform_local";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void save(Context context, String name) {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// an immediate read already sees the new name.
		prefs(context).edit().putString("name", name).apply();
	}

	public static boolean hasLocalAccount(Context context) {
		// Tests only whether the key is present, so a saved empty name still counts as an account.
		return prefs(context).contains("name");
	}

	public static String getAccountName(Context context) {
		// Null when nothing has been saved or after clearAccount.
		return prefs(context).getString("name", null);
	}

	public static void clearAccount(Context context) {
		prefs(context).edit().remove("name").apply();
	}
}
