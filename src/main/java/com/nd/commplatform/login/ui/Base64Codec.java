/*
 * Decodes with Base64.DEFAULT; Android's decoder throws IllegalArgumentException on malformed
 * text.
 */
package com.nd.commplatform.login.ui;

import android.util.Base64;

/**
 * Base64 text in replies (icon data), decoded with the platform's codec.
 */
class Base64Codec {

	static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
