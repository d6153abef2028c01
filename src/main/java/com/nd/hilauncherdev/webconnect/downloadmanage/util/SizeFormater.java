/*
 * Turns a byte count into a short size label using Android's Formatter and removes its spaces. If
 * formatting throws, it returns the preset "0.00MB" label instead.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.util;

import android.content.Context;
import android.text.format.Formatter;

/**
 * 文件大小格式化
 *
 */
public class SizeFormater {
	public static String getDownloadSize(Context context, long fileSize) {
		String fileSizeString = "0.00MB";
		try {
			fileSizeString = Formatter.formatFileSize(context, fileSize);
			fileSizeString = fileSizeString.replace(" ", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileSizeString;
	}
	
	public static String getDownloadSize(Context context, long fileSize, int scale) {
		String fileSizeString = "0.00MB";
		try {
			// The scale is a percentage of fileSize. For example, fileSize 2000 with scale 25
			// gives 2000*25/100.0 = 500 bytes. The float result is truncated toward zero when cast
			// back to long.
			long used = (long)(fileSize * scale / 100.0f);
			fileSizeString = Formatter.formatFileSize(context, used);
			fileSizeString = fileSizeString.replace(" ", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileSizeString;
	}
	
}
