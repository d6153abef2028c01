package com.telmemex.assistant.mobile.market.util.crypto;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts report data: Triple DES (ECB, PKCS5) under a key derived from the given key text, as hex. */
public class CryptoUtil {
	public static String encrypt(String data, String key) {
		try {
			byte[] k = new byte[24];
			byte[] d = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
			System.arraycopy(d, 0, k, 0, 24);
			Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
			byte[] out = c.doFinal(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : out) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
