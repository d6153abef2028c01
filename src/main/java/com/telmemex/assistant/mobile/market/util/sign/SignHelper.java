package com.telmemex.assistant.mobile.market.util.sign;

import java.security.MessageDigest;

/** Signs a paid-download request: writes MD5(data + timestamp) into out and returns the timestamp (seconds). */
public class SignHelper {
	public static int sign(String data, StringBuilder out) {
		int ts = (int) (System.currentTimeMillis() / 1000L);
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest((data + ts).getBytes("UTF-8"));
			for (byte b : d) {
				out.append(String.format("%02x", b & 0xff));
			}
		} catch (Exception e) {
			out.setLength(0);
		}
		return ts;
	}
}
