package com.nd.calendar.communication.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.nd.calendar.common.SystemVal;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * HTTP requests of the app: GET, POST and downloads. The request methods return the HTTP status
 * (SERVER_SUCCESS is 200), or -1 when no answer came.
 */
public class HttpToolKit {
	private static final String TAG = "HttpToolKit";
	public static final int SERVER_SUCCESS = 200;
	public static final int NO_RESOURCES = 404;
	public static final int SERVER_ERROR = 500;
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;
	private static String chl = "";

	private Context mContext;

	public HttpToolKit(Context context) {
		mContext = context;
	}

	/** The channel sent with every request (setCommonUrlParam). */
	public static void setChl(String channel) {
		chl = channel == null ? "" : channel;
	}

	private static NetworkInfo activeNetwork(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** The active network's type name ("WIFI", "MOBILE"...), or null when none is connected. */
	public static String getActiveNetWorkName(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() ? info.getTypeName() : null;
	}

	public static boolean isWifiEnable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** The proxy of a WAP mobile connection, or null for a direct connection. */
	public static Proxy getProxy(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || info.getType() == ConnectivityManager.TYPE_WIFI) {
			return null;
		}
		String host = android.net.Proxy.getDefaultHost();
		int port = android.net.Proxy.getDefaultPort();
		if (TextUtils.isEmpty(host) || port <= 0) {
			return null;
		}
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
	}

	private static String[][] commonParams() {
		return new String[][] {
				{"pid", SystemVal.pid},
				{"mt", SystemVal.mt},
				{"ver", SystemVal.versionName},
				{"sv", SystemVal.firmwareVersion},
				{"imei", SystemVal.imei},
				{"cuid", SystemVal.cuid},
				{"nt", SystemVal.nt},
				{"chl", chl}};
	}

	/** Adds the parameters every request of the app carries (product, version, device, channel). */
	public static void setCommonUrlParam(UrlParse urlParse) {
		for (String[] p : commonParams()) {
			urlParse.putValue(p[0], p[1] == null ? "" : p[1]);
		}
	}

	/** Fills in the current value of each common parameter the URL already names. */
	public static void replaceCommonUrlParam(UrlParse urlParse) {
		for (String[] p : commonParams()) {
			if (urlParse.containsKey(p[0])) {
				urlParse.putValue(p[0], p[1] == null ? "" : p[1]);
			}
		}
	}

	/** Downloads url into the file at path; true when the whole file was written. */
	public static boolean saveToFile(Context context, String url, String path) {
		return new HttpToolKit(context).DownloadToFile(url, path);
	}

	private HttpURLConnection open(String url) throws Exception {
		Proxy proxy = mContext == null ? null : getProxy(mContext);
		URL u = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) (proxy != null ? u.openConnection(proxy) : u.openConnection());
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	private int send(HttpURLConnection conn, StringBuffer out) throws Exception {
		int status = conn.getResponseCode();
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		if (in != null) {
			String text = new String(readAll(in), "UTF-8");
			if (status == SERVER_SUCCESS && out != null) {
				out.append(text);
			}
		}
		return status;
	}

	public int DoGet(String url, StringBuffer out) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			return send(conn, out);
		} catch (Exception e) {
			Log.d(TAG, "GET " + url + ": " + e);
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private int post(String url, String contentType, byte[] body, StringBuffer out) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream os = conn.getOutputStream();
			os.write(body);
			os.close();
			return send(conn, out);
		} catch (Exception e) {
			Log.d(TAG, "POST " + url + ": " + e);
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** POSTs the JSON object as the request body. */
	public int DoPost(String url, JSONObject json, StringBuffer out) {
		return post(url, "application/json; charset=utf-8",
				(json == null ? "" : json.toString()).getBytes(java.nio.charset.StandardCharsets.UTF_8), out);
	}

	/** POSTs the parameters as a form. */
	public int DoPost(String url, Map params, StringBuffer out) {
		UrlParse form = new UrlParse("");
		if (params != null) {
			for (Object key : params.keySet()) {
				Object v = params.get(key);
				form.putValue(String.valueOf(key), v == null ? "" : String.valueOf(v));
			}
		}
		String body = form.toString();
		if (body.startsWith("?")) {
			body = body.substring(1);
		}
		return post(url, "application/x-www-form-urlencoded; charset=utf-8",
				body.getBytes(java.nio.charset.StandardCharsets.UTF_8), out);
	}

	/** The body of a 200 answer, or null. */
	public byte[] DownloadBytes(String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			if (conn.getResponseCode() != SERVER_SUCCESS) {
				return null;
			}
			return readAll(conn.getInputStream());
		} catch (Exception e) {
			Log.d(TAG, "download " + url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public boolean DownloadToFile(String url, String path) {
		byte[] data = DownloadBytes(url);
		if (data == null) {
			return false;
		}
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
