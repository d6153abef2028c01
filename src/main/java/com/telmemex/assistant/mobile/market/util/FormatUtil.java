/*
 * Stateless string-formatting helpers: a current timestamp, readable sizes and durations, blank
 * checks, truncation and JSON string escaping. currentDateTime delegates to formatDate.
 */
package com.telmemex.assistant.mobile.market.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 提供一些常用的字符串格式转换
 * 
 */
public class FormatUtil {
	/**
	 * 返回当前时间的"yyyy-MM-dd HH:mm:ss"格式字符串
	 * 
	 * @return Format:yyyy-MM-dd HH:mm:ss
	 */
	public static String currentDateTime() {
		// The locale only selects the calendar. SimpleDateFormat(pattern) formats in the default
		// locale.
		Calendar date = Calendar.getInstance(Locale.CHINESE);
		return formatDate(date.getTime(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 将文件大小转化为友好方式用户查看
	 * 
	 * @param length
	 *            文件大小（字节）
	 * @return 格式化后的文件大小
	 */
	public static String formatSize(float length) {
		String unit = "B";
		float size = length;
		// Only KB and MB are reached. For example, 1536 gives "1.50 KB", 512 gives "512.00B" with
		// no space, and 2 GB stays "2048.00 MB".
		if (size >= 1024) {
			size = size / 1024;
			unit = " KB";
			if (size >= 1024) {
				size = size / 1024;
				unit = " MB";
			}
		}
		String rValue;
		DecimalFormat df = new DecimalFormat("0.00");
		df.setGroupingSize(2);
		rValue = df.format(size);
		if (unit != null)
			rValue = rValue + unit;
		return rValue;
	}

	/**
	 * 将秒转化为友好方式用户查看
	 * 
	 * @param time
	 *            秒数
	 * @return 格式化后的时间
	 */
	public static String formatDuration(int time) {
		// The comparisons are strict and the division truncates, so 86400 gives "24小时", 60 gives
		// "60秒", and 5400 gives "1小时".
		if (time > 24 * 60 * 60) {
			return String.valueOf(time / (24 * 60 * 60)) + "天";
		} else if (time > 60 * 60) {
			return String.valueOf(time / (60 * 60)) + "小时";
		} else if (time > 60) {
			return String.valueOf(time / 60) + "分钟";
		}
		return time + "秒";
	}

	/**
	 * 将空的字符串转换为""
	 */
	public static String emptyIfBlank(String string) {
		// Whitespace-only input becomes "", while any other input is returned untrimmed.
		return string == null || string.trim().equals("") ? "" : string;
	}

	/**
	 * 将字符串截短为length长度，超出的部分以".."代表
	 * 
	 * @param value
	 *            传入原字符串
	 * @param length
	 *            需要截断的长度
	 * @return 截短后的字符串
	 */
	public static String truncate(String value, int length) {
		String ellipsis = " ..";
		String buffer = value;

		// Null becomes a single space. Longer input grows to length plus 3 characters, for example
		// ("abcdef", 3) gives "abc ..".
		if (buffer == null) {
			buffer = " ";
		} else if (buffer.length() > length) {
			buffer = buffer.substring(0, length);
			if (ellipsis != null) {
				buffer = buffer + ellipsis;
			}
		}
		return buffer;
	}

	/**
	 * 格式化时间
	 * 
	 * @param date
	 *            需要格式化的时间类
	 * @param todate
	 *            格式字符串
	 */
	public static String formatDate(Date date, String todate) {
		SimpleDateFormat sdf = new SimpleDateFormat(todate);
		return sdf.format(date);
	}

	/**
	 * 检查是否为空 ？是NULL？
	 * 
	 * @return 是：true?不是：false?
	 */
	public static boolean isBlank(String object) {
		return object == null || "".equals(object.trim());
	}

	/**
	 * 针对json字符串的特性，进行字符串转义，转义后数据适合用于组装json通讯。
	 */
	public static String escapeJson(String input) {
		if (input != null) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < input.length(); i++) {
				char ch = input.charAt(i);

				switch (ch) {
				case '"':
					builder.append("\\\"");
					break;
				case '\\':
					builder.append("\\\\");
					break;
				case '\n':
					builder.append("\\n");
					break;
				case '\r':
					builder.append("\\r");
					break;
				case '\f':
					builder.append("\\f");
					break;
				case '\b':
					builder.append("\\b");
					break;
				case '\t':
					builder.append("\\t");
					break;
				default:
					if (ch < 32) {
						String unicode = Integer.toHexString(ch);
						builder.append("\\u");
						for (int j = 0; j < 4 - unicode.length(); j++) {
							builder.append('0');
						}
						builder.append(unicode.toUpperCase());
					} else {
						builder.append(ch);
					}
				}
			}
			return builder.toString();
		} else {
			return "";
		}
	}

}
