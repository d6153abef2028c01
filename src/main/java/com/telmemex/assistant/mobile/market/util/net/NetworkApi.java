package com.telmemex.assistant.mobile.market.util.net;

import android.content.Context;

import com.telmemex.assistant.mobile.market.config.MarketConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The market's HTTP calls (JSON GETs, form POSTs) and its response cache on disk. */
public class NetworkApi {

	/** GETs url (or POSTs data to it when data is not null); null when there is no 200 answer. */
	public static String fetch(Context context, String url, String data) {
		HttpURLConnection conn = null;
		try {
			conn = ConnectionFactory.open(context, new URL(url));
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (data != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(data.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != 200) {
				return null;
			}
			return new String(readAll(conn.getInputStream()), "UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static JSONObject getJson(Context context, String url) {
		String body = fetch(context, url, null);
		try {
			return body == null ? null : new JSONObject(body);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject fetchJson(Context context, String url) {
		return getJson(context, url);
	}

	public static JSONObject requestJson(Context context, String url) {
		return getJson(context, url);
	}

	/** POSTs data (a form) to url; the JSON answer, or null. */
	public static JSONObject post(Context context, String url, String data) {
		String body = fetch(context, url, data == null ? "" : data);
		try {
			return body == null ? null : new JSONObject(body);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject post(Context context, String url) {
		return post(context, url, "");
	}

	public static String buildActQuery(int act) {
		return "act=" + act;
	}

	/** The file a URL's response is cached in. */
	public static String getCachePath(String url) {
		return MarketConfig.jsonDir + encode(url);
	}

	public static void writeCache(String content, String path, String dir) throws IOException {
		File file = dir == null ? new File(path) : new File(dir, path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** A file name for a cache key. */
	public static String encode(String key) {
		try {
			byte[] d = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : d) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(key.hashCode());
		}
	}

	/** Stores content under a key made by encode, in dir or the HTTP cache directory. */
	public static void store(String content, String name, String dir) throws IOException {
		writeCache(content, name, dir == null ? MarketConfig.httpCacheDir : dir);
	}

	/** The content stored under name, or null. */
	public static String decode(String name, String dir) {
		File file = new File(dir == null ? MarketConfig.httpCacheDir : dir, name);
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				return new String(readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}
}
