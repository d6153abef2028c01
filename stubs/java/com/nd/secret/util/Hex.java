package com.nd.secret.util;

/** Stand-in for the maker's Hex helper (com.nd.secret.util): hex text to bytes. */
public class Hex {
	/** Two characters a byte; a character that is not a hex digit counts as 0. */
	public static byte[] hex2byte(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Math.max(0, Character.digit(hex.charAt(2 * i), 16));
			int lo = Math.max(0, Character.digit(hex.charAt(2 * i + 1), 16));
			out[i] = (byte) (hi << 4 | lo);
		}
		return out;
	}
}
