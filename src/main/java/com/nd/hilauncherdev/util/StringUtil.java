package com.nd.hilauncherdev.util;

/**
 * Escapes text for SQL string literals by doubling single quotes and removing question marks, so
 * it's? becomes it''s; null or empty input gives "".
 */
public final class StringUtil {
	
	/**
	 * 获取数据库操作时防注入的安全内容
	 * @param str
	 */
	public static String filtrateInsertParam(CharSequence str) {
		if (isEmpty(str)) {
			return "";
		} else {
			return str.toString().replace("'", "''").replace("?", "");
		}
	}
	
	public static boolean isEmpty(CharSequence str) {
		if (str == null || str.length() <= 0) {
			return true;
		} else {
			return false;
		}
	}
}
