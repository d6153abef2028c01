/*
 * Builds the startup analytics request (action 0x05, version 0x02): a JSON payload of device, SIM,
 * locale and time-zone facts plus the stored login records. getPayload records the highest login
 * id it sends in lastLoginId. onResponse then deletes logins through LoginDao with that id, so
 * getPayload must run before onResponse for any delete to happen. The static dedupeByDay flag
 * limits the login list to at most one entry per past day.
 */
package com.telmemex.assistant.mobile.market.analytics;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.login.data.LoginDao;
import com.telmemex.assistant.mobile.market.login.data.LoginList;
import com.telmemex.assistant.mobile.market.login.data.LoginRecord;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.install.RootHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartupState extends ApiRequest {

	/**
	 * Stays -1 until getPayload sends at least one login record.
	 */
	private long lastLoginId = -1;
	private String channel = "";

	/**
	 * Holds the raw Wi‑Fi MAC shared by all instances, keeping colons unlike
	 * DeviceUtils.getMacAddress. Once it is set, even to "", it is never looked up again.
	 */
	private static String macCache = null;
	
	public static boolean dedupeByDay = false;
	private Context context;

	public StartupState(Context context) {
		super(context);
		this.action = 0x05;
		this.version = 0x02;
		this.path = "http://appstats.example/api2.ashx";
		this.context = context;
	}

	/**
	 * Formats the time as yyyy-MM-dd in the default zone and parses it back, which yields local
	 * midnight, so 14:30 becomes 00:00 of the same day. If parsing fails, the input is returned
	 * unchanged.
	 */
	private static long toDayStart(long ms) {
		try {
			Date date = new Date(ms);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			df.setTimeZone(TimeZone.getDefault());
			String sdate = df.format(date);
			return df.parse(sdate).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ms;
	}

	/**
	 * Adds ICCID and IMSI only when the telephony manager returns non-empty values. Without a
	 * TelephonyManager, nothing is added.
	 */
	private void addSimInfo(JSONObject pdu) throws JSONException {
		String iccid = "";
		String imsi = "";
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (null != telManager) {
			iccid = telManager.getSimSerialNumber();
			imsi = telManager.getSubscriberId();
			if (!TextUtils.isEmpty(iccid)) {
				pdu.put("ICCID", iccid);
			}
			if (!TextUtils.isEmpty(imsi)) {
				pdu.put("IMSI", imsi);
			}
		}
	}

	@Override
	protected void onResponse(String content) {
		super.onResponse(content);

		// -1 means no logins were sent, so nothing is deleted.
		if (0 <= lastLoginId) {
			LoginDao.deleteLogins(context, lastLoginId);
		}

		if (TextUtils.isEmpty(content)) {

		}
	}

	@Override
	protected String getPayload() {
		JSONObject pdu = new JSONObject();
		try {
			pdu.put("IMEI", DeviceUtils.getDeviceId(context));

			// CUID takes the value of DeviceUtils.getLanguage and is left out when empty.
			String CUID = DeviceUtils.getLanguage();
			if (!TextUtils.isEmpty(CUID)) {
				pdu.put("CUID", CUID);
			}
			pdu.put("AppVersion", DeviceUtils.getAppVersion(context));
			pdu.put("Revision", 0);
			addSimInfo(pdu);
			pdu.put("OsVersion", DeviceUtils.getSdkVersion());
			pdu.put("RomVersion", DeviceUtils.getOsVersion());
			pdu.put("Model", DeviceUtils.getModel());
			// Sends 1 when RootHelper reports root, else 0.
			pdu.put("Jailbroken", RootHelper.isRootAvailable() ? 1 : 0);

			if (!TextUtils.isEmpty(channel)) {
				pdu.put("Channel", channel);
				LogUtil2.debug("9Analytics", "Channel:" + channel);
			}

			if (null == macCache) {
				WifiManager mWiFiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				if (null == mWiFiManager) {
					macCache = "";
				} else {
					WifiInfo wifi = mWiFiManager.getConnectionInfo();

					if (null == wifi) {
						macCache = "";
					} else {
						macCache = wifi.getMacAddress();
					}
				}
			}

			if (!TextUtils.isEmpty(macCache)) {
				pdu.put("MAC", macCache);
			}

			pdu.put("Language", DeviceUtils.getLocale());
			pdu.put("SendTime", System.currentTimeMillis());
			pdu.put("TimeZone", DeviceUtils.getTimeZoneOffsetMinutes());

			LoginList loginList = LoginDao.getLogins(context);
			List<LoginRecord> recods = loginList.records;

			if (null != recods && recods.size() > 0) {
				// Saved so onResponse can delete the logins sent in this packet.
				lastLoginId = loginList.maxId; // update for delete

				JSONArray logins = new JSONArray();

				Map<Long, Boolean> dayFlags = new HashMap<Long, Boolean>(recods.size());
				long startOfToday = toDayStart(System.currentTimeMillis());

				for (LoginRecord record : recods) {

					// Skips today's records and keeps only the first record of each earlier day.
					// The day key is local midnight of the absolute millis, so three records on
					// one past day send just the first.
					if (dedupeByDay) {
						long nLoginTime = toDayStart(Math.abs(record.millis));

						if (nLoginTime == startOfToday) {
							continue;
						}

						if (null != dayFlags.get(nLoginTime)) {
							continue;
						}
						dayFlags.put(nLoginTime, Boolean.TRUE);
						
					}

					JSONObject login = new JSONObject();
					// Time carries the raw millis, not the day key.
					login.put("Time", record.millis);

					if (!TextUtils.isEmpty(record.uid)) {
						login.put("Uid", record.uid);
					}

					login.put("NetMode", record.netmode);

					logins.put(login);
				}

				pdu.put("Logins", logins);
			}

		} catch (JSONException e) {
			// A JSONException stops adding fields, but the fields already put are still returned
			// by toString.
			e.printStackTrace();
		}

		return pdu.toString();
	}
}
