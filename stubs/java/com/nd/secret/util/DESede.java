package com.nd.secret.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's DESede helper (com.nd.secret.util): Triple DES, ECB with PKCS5
 * padding, under the given key bytes (cut or zero-padded to 24).
 */
public class DESede {
	private final SecretKeySpec key;

	public DESede(byte[] keyBytes) {
		byte[] k = new byte[24];
		System.arraycopy(keyBytes, 0, k, 0, Math.min(24, keyBytes.length));
		key = new SecretKeySpec(k, "DESede");
	}

	public String decryptStr(byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, key);
		return new String(c.doFinal(data), "UTF-8");
	}

	public byte[] encrypt(byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, key);
		return c.doFinal(data);
	}
}
