/*
 * Computes MD5 digests, returned either as raw bytes or as lowercase hex through HexUtils.
 */
package com.nd.commplatform.promot_obf;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	public static byte[] digest (byte[] buffer) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(buffer, 0, buffer.length);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Returns null when the MD5 algorithm is unavailable; digestHex passes that null
			// through.
			return null;
		}
	}

	public static String digestHex(byte[] data) {
		byte[] result = Md5Utils.digest(data);
		// A 16-byte MD5 result becomes a 32-character hex string.
		return result != null ? HexUtils.toHex(result) : null;
	}

}
