/*
 * Static Android helpers: URL query parsing into Bundles, cached CPU ABI lookup, stream reading,
 * keyboard hiding, screen-size and SD-card checks, and device ID lookup.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class SystemUtils {

	/**
	 * The whole query is stored under "url". Pairs without '=' are skipped, and for "a=1=2" only
	 * "1" is kept. A null query gives an empty Bundle.
	 */
	public static Bundle parseQuery(String query) {
		Bundle result = new Bundle();
		if (query != null) {
			result.putString("url", query);
			String[] entries = query.split("&");
			for (String entry : entries) {
				String[] keyValue = entry.split("=");
				if (keyValue.length > 1) {
					result.putString(keyValue[0], URLDecoder.decode(keyValue[1]));
				}
			}
		}
		return result;
	}

	private static String cpuAbi;

	/**
	 * The value is computed once and cached in the static cpuAbi. A typical result is
	 * "armeabi-v7a,armeabi".
	 */
	public static String getCpuAbi() {
		if (cpuAbi != null) return cpuAbi;

		String abi = Build.CPU_ABI;
		if (abi == null || abi.trim().length() == 0) {
			abi = "";
		}

		// Support ABI2
		try {
			// CPU_ABI2 is read through reflection, so devices that lack the field fall into the
			// ignored catch and keep only the primary ABI.
			String abi2 = Build.class.getField("CPU_ABI2").get(null).toString();
			if (abi2 != null && abi2.trim().length() == 0) {
				abi2 = null;
			}
			if (abi2 != null) {
				abi += "," + abi2;
			}
		} catch (Exception e) {}
		cpuAbi = abi;
		return cpuAbi;
	}

	public static String readStream(InputStream in) throws IOException {
		int hasRead = 0;
		byte[] buffer = new byte[1024];
		int read;
		// Whenever the buffer fills, it grows by 1024 bytes, so the stream is read fully before
		// decoding as UTF-8.
		while ((read = in.read(buffer, hasRead, buffer.length - hasRead)) != -1) {
			hasRead += read;
			if (buffer.length == hasRead) {
				byte[] temp = new byte[buffer.length + 1024];
				System.arraycopy(buffer, 0, temp, 0, buffer.length);
				buffer = temp;
			}
		}
		return new String(buffer, 0, hasRead, "UTF-8");
	}

	public static void hideKeyboard(View textField) {
		InputMethodManager imm = (InputMethodManager) textField.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(textField.getWindowToken(), 0);
	}

	public static boolean isLargeScreen(Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		// Uses the shorter side in pixels, so 480x800 counts as large and 320x480 does not.
		return Math.min(width, height) >= 400;
	}

	public static Bundle parseUrl(String url) {
		url = url.replace("#", "?");
		try {
			URL u = new URL(url);
			Bundle b = parseQuery(u.getQuery());
			b.putAll(parseQuery(u.getRef()));
			return b;
		} catch (MalformedURLException e) {
			return new Bundle();
		}
	}

	public static String getDeviceId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
