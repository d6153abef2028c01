/*
 * Background service that sends stored crash records to a collection server. Each start runs an
 * UploadTask on a new thread. That task calls back into this class for network checks, the device
 * id, JSON conversion of each record and the POST itself. The app code set through setAppCode is
 * static state copied into every item, so it must be set before uploads run.
 */
package com.nd.crashcollection.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nd.rj.common.util.http.IHttpRequest;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadCrashInfoService extends Service {

	// JSON keys of an uploaded crash item
	private static final String LANGUAGE = "language";
	private static final String APP_VERSION = "app_version";
	private static final String NETWORK_TYPE = "network_type";
	private static final String CRASH_TYPE = "crash_type";
	private static final String CRASH_INFO = "crash_info";
	private static final String CRASH_STACK_MD5 = "crash_stack_md5";
	private static final String CRASH_TIME = "crash_time";
	private static final String ANDROID_SDK = "android_sdk";
	private static final String ANDROID_RELEASE = "android_release";
	private static final String MANUFACTURER = "manufacturer";
	private static final String BRAND = "brand";
	private static final String MODEL = "model";
	private static final String APP_CODE = "app_code";

	private static final String IMEI = "imei";

	/**
	 * Sent as app_code and stays 0 until setAppCode is called.
	 */
	private static int CRASH_APP_CODE = 0;

	private static final String SERVER_URI = "http://api.crash-collect.example/";
	
	public static void setAppCode(int appCode) {
		CRASH_APP_CODE = appCode;
	}

	/**
	 * 使用Deflate压缩字符串
	 * @param rawData
	 * @return string
	 */
	private String compress(String rawData) {
		// Null or empty input is returned unchanged, and any failure while compressing yields an
		// empty string.
		String ret = rawData;
		if (rawData != null && rawData.length() != 0) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				DeflaterOutputStream dos = new DeflaterOutputStream(out);
				// The report travels as ISO-8859-1 text, so characters beyond it are sent as JSON
				// unicode escapes.
				StringBuilder latin = new StringBuilder();
				for (char c : rawData.toCharArray()) {
					latin.append(c > 0xff ? String.format("\\u%04x", (int) c) : String.valueOf(c));
				}
				byte[] byts = latin.toString().getBytes("ISO-8859-1");
				dos.write(byts);
				dos.close();
				// The deflated bytes map back to a String at one character per byte through
				// ISO-8859-1, which keeps every byte value 0–255 intact.
				ret = out.toString("ISO-8859-1");
			} catch (Exception e) {
				e.printStackTrace();
				ret = "";
			}
		}
		return ret;
	}

	final JSONObject crashItem2Json(String deviceId, CrashInfo crashInfo) {
		JSONObject item = null;
		try {
			item = new JSONObject();
			//device_id 
			item.put(IMEI, deviceId);
			//manufacturer
			item.put(MANUFACTURER, Build.MANUFACTURER);	
			//brand
			item.put(BRAND, Build.BRAND);
			//model
			item.put(MODEL, Build.MODEL);
			//app_code
			item.put(APP_CODE, CRASH_APP_CODE);
			//android_sdk
			item.put(ANDROID_SDK, crashInfo.getAndroidSdk());				
			//android_release
			item.put(ANDROID_RELEASE, crashInfo.getAndroidRelease());
			//language
			item.put(LANGUAGE, crashInfo.getLanguage());				
			//app_version
			item.put(APP_VERSION, crashInfo.getAppVersion());				
			//network_type
			item.put(NETWORK_TYPE, crashInfo.getNetworkType());
			//crash_type
			item.put(CRASH_TYPE, crashInfo.getCrashType());
			//crash_info
			item.put(CRASH_INFO, crashInfo.getCrashInfo());
			//crash_time
			item.put(CRASH_TIME, crashInfo.getCrashTime());
			//crash_stack_md5
			String md5 = crashInfo.getCrashStackMd5();
			// A null hash is sent as an empty string so the key is still present in the item.
			item.put(CRASH_STACK_MD5, md5 == null ? "" : md5);

		} catch (JSONException e) {
			e.printStackTrace();
			// Returning null lets UploadTask skip this one record instead of failing the whole
			// batch.
			item = null;
		}
		return item;
	}

	final String doPost(String param, String url) {
		String postData = compress(param);
		IHttpRequest httpRequest = HttpRequest.getInstance(this);
		StringBuilder data = new StringBuilder();
		// The reply is read from the StringBuilder passed in; UploadTask treats an empty string as
		// a failed post.
		httpRequest.doPost(url, postData, data);
		return data.toString();
	}

	final String getDeviceId( Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
		String deviceId = sharedPreferences.getString("deviceId", null);
		// The id is created once and cached in preferences: the telephony device id if one is
		// available, otherwise a 32-character UUID without dashes. Later uploads reuse the same
		// value.
		if (TextUtils.isEmpty(deviceId)) {
			try {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = tm.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = UUID.randomUUID().toString().replace("-", "");
			}
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("deviceId", deviceId);
			editor.commit();
		}
		return deviceId;
	}

	/**
	 * 是否已联网
	 */
	final boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * 是否通过WiFi连接
	 */
	final boolean isWifiConn(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return ni.isConnected();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Thread thread = new Thread(new UploadTask(this, this));
		thread.start();
		// START_STICKY asks the system to restart the service if it is killed, and each start
		// spawns another upload thread.
		return START_STICKY;
	}

}
