/*
 * A static-only helper whose private constructor keeps it from being instantiated.
 */
package com.baidu.ufosdk.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.ufosdk.UfoSDK;

import java.util.UUID;

/**
 * Gives the feedback screens their client id: the one kept in UfoSharePreference, or a new one
 * made and kept there on first use.
 */
final class ClientIdLoader {
	private ClientIdLoader() {
	}

	/**
	 * Synchronized so that two first callers cannot each make and store a different id.
	 */
	static synchronized String load(Context context) {
		// Expects the shared clientId to be non-null. Once it is filled, later calls skip the
		// preferences.
		if (UfoSDK.clientId.length() == 0) {
			SharedPreferences prefs = context.getSharedPreferences("UfoSharePreference", Context.MODE_PRIVATE);
			String id = prefs.getString("UFO_CLIENT_ID", "");
			if (id.length() == 0) {
				// A random UUID with its dashes removed, which is 32 hex characters.
				id = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("UFO_CLIENT_ID", id).commit();
			}
			UfoSDK.clientId = id;
		}
		return UfoSDK.clientId;
	}
}
