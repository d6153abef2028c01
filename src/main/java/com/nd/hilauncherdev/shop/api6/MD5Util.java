/*
 * Returns the MD5 digest of a string as 32 lowercase hex digits, or an empty string if MD5 is
 * unavailable.
 */
package com.nd.hilauncherdev.shop.api6;

import java.security.MessageDigest;

public class MD5Util {
	/**
	 * 字符串转成MD5值
	 * @param string
	 * @return
	 */
	public static String string2MD5(String string) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		// Each char is cut to its low 8 bits, so only characters up to 0xFF hash the same as their
		// Latin-1 bytes.
		char[] caCh = string.toCharArray();
		byte[] ba = new byte[caCh.length];
		for (int i = 0; i < caCh.length; i++) {
			ba[i] = (byte) caCh[i];
		}
		byte[] digest = messageDigest.digest(ba);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			int t = digest[i] & 0xff;
			// Bytes below 16 get a leading zero so each byte gives two digits, e.g. 0x0a becomes
			// "0a".
			if (t < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(t));
		}
		return sb.toString();
	}
}
