/*
 * Stores one account-type string in its own private preferences and filters lists against it.
 * Entries are compared through String.valueOf, so a stored "3" removes both the string "3" and the
 * integer 3.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The third-party account type the device last signed in with; the account list leaves that
 * type's own entry out (it signs in through its platform, not with a password).
 */
public class CacheHolder {
	private static final String PREFS = "nd_commplatform_third_type";
	private final SharedPreferences prefs;

	public CacheHolder(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void save(Context context, String accountType) {
		prefs.edit().putString("type", accountType).apply();
	}

	public List filterAccounts(Context context, List accounts) {
		List out = new ArrayList();
		String type = prefs.getString("type", null);
		if (accounts != null) {
			for (Object a : accounts) {
				// With no type saved, every entry is copied; a null list gives an empty one.
				if (type == null || !type.equals(String.valueOf(a))) {
					out.add(a);
				}
			}
		}
		return out;
	}
}
