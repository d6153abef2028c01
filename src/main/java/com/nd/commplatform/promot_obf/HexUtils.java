/*
 * Converts between byte arrays and lowercase hexadecimal strings, using two characters per byte.
 */
package com.nd.commplatform.promot_obf;

public class HexUtils {

	private static char[] HEX_CHARS = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (int i = 0 ; i < data.length ; ++i) {
			// The high nibble comes first, so byte -1 (0xff) becomes "ff" and byte 10 becomes
			// "0a".
			sb.append(HEX_CHARS[(data[i] & 0xf0) >>> 4]);
			sb.append(HEX_CHARS[data[i] & 0x0f]);
		}
		return sb.toString();
	}

	public static byte[] fromHex(String hex) {
		// Odd-length input cannot form whole bytes and is rejected.
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException();
		}

		char[] chars = hex.toCharArray();
		byte[] result = new byte[hex.length() / 2];
		int i = 0, k = 0;

		int length = hex.length();
		while (i < length) {
			String chr = String.format("%s%s", chars[i++], chars[i++]);

			// Characters that are not hex make parseInt throw NumberFormatException. For example,
			// "0aff" yields {10, -1}.
			int value = Integer.parseInt(chr, 16) & 0xff;
			result[k++] = new Integer(value).byteValue();
		}

		return result;
	}

}
