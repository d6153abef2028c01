/*
 * Runs one data load on its own thread and posts the resulting list, or null, to a handler as a
 * Message obj. The mode picks either a network request or a stored response body in
 * SharedPreferences. Both paths pass the body through parseResponse, which copies server settings
 * into the shared CacheConfig and static Config fields. Network results are stored for later cache
 * reads only when no callback is set.
 */
package com.IxleTix.xp.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import com.IxleTix.common.Logger;
import com.IxleTix.common.util.StringUtil2;
import com.IxleTix.xp.config.Config;
import com.IxleTix.xp.api.ApiClient;
import com.IxleTix.xp.api.ApiRequest;
import com.IxleTix.xp.api.ApiResponse;

/**
 * 数据加载器
 */
class DataLoader extends Thread {

	final CacheConfig config;
	private Handler handler = new SwitchCancelListener(this);
	private int mode;
	private Map params;
	DataCallback callback;

	public DataLoader(CacheConfig config, DataCallback callback, int mode, Map params) {
		this.config = config;
		this.callback = callback;
		this.mode = mode;		
		this.params = params;
	}

	private List fetchFromNetwork() {
		int seed = new Random().nextInt(1000);
		// Explicit params win over the config defaults; with neither, the load returns null before
		// any request. A request counts as first when the map has no sid key or its sid is empty;
		// a sid value that is not a String would throw here, outside the try.
		Map params = this.params != null ? this.params : config.defaultParams();
		if (params == null) return null;
		boolean first = false;
		if (params.containsKey("sid")) {
			first = TextUtils.isEmpty((String) params.get("sid"));
		} else {
			first = true;
		}
		ApiClient client = new ApiClient();
		ApiResponse response = client.request(new ApiRequest(params));
		if (response != null && response.rawBody != null) {
			Logger.info(Config.requestLogTag, "\trequestLive get resStr:\t" + response.rawBody.toString());
			try {
				List list = parseResponse(response);
				if (list != null && list.size() > 0) {
					// The raw body is stored only when no callback is attached: first requests go
					// under firstCacheKey, later ones under secondCacheKey, each with a timestamp
					// that loadFromCache checks for expiry.
					if (callback == null) {
						SharedPreferences sp = config.context.getSharedPreferences(config.prefName, Context.MODE_PRIVATE);
						synchronized (sp) {
							Editor editor = sp.edit();
							editor.putLong(config.timeKey, System.currentTimeMillis());
							if (first) {
								editor.putString(config.firstCacheKey, response.rawBody.toString());
								editor.commit();
							} else {
								editor.putString(config.secondCacheKey, response.rawBody.toString());
								editor.commit();
							}
						}
					}
					return list;
				}
			} catch (Exception e) {
				Logger.error(config.logTag, seed + "  request from network error:", e);
			}
		}
		return null;
	}

	/**
	 * Used by both the network and cache paths, so replaying a cached body also reapplies its
	 * settings. The locked flags keep live status and sort order as they are; timeout is taken
	 * only above 3 seconds, e.g. 10 becomes 10000 ms.
	 */
	private List parseResponse(ApiResponse response) {
		if (!config.liveLocked) {
			config.isLive = response.liveStatus == 1;
		}
		Config.enabledFlag = response.enabledStatus == 1;
		config.notice = TextUtils.isEmpty(response.notice) ? "" : response.notice;
		if (!config.sortLocked) {
			config.sortOrder = response.sortOrder;
		}
		if (Config.enabled && CacheConfig.overrideExtra > -1) {
			config.extraInt = CacheConfig.overrideExtra;
		} else {
			config.extraInt = response.extraValue;
		}
		if (!StringUtil2.isBlank(response.sessionId)) {
			config.sessionId = response.sessionId;
		}
		/** 超时时间赋值 */
		if (response.timeoutSec > 3 && !Config.timeoutLocked) {
			Config.timeoutMs = response.timeoutSec * 1000;
		}
		SharedPreferences sp = config.context.getSharedPreferences(config.prefName, Context.MODE_PRIVATE);
		// The stored version is written only when it differs from the response.
		int version = sp.getInt(config.versionKey, 0);
		if (version != response.version) {
			Editor editor = sp.edit();
			editor.putInt(config.versionKey, response.version);
			editor.commit();
			Logger.info(config.logTag, "Change the " + config.versionKey + "   " + response.version);
		}
		if (!StringUtil2.isBlank(response.host)) {
			config.serverHost = response.host;
		}
		return response.list;
	}

	private List loadFromCache() {
		List ret = null;
		try {
			SharedPreferences sp = config.context.getSharedPreferences(config.prefName, Context.MODE_PRIVATE);
			String key = null;
			boolean first = TextUtils.isEmpty(config.sessionId);
			if (first) {
				Logger.info(config.logTag, "Request data from first-cache..");

				// With no stored timestamp this reads 0, so the elapsed seconds span the whole
				// epoch, the expiry check passes and both cache entries are cleared.
				Long lastTime = sp.getLong(config.timeKey, 0);

				long time = (System.currentTimeMillis() - lastTime) / 1000;
				// cached data expires after 47 hours
				if (time > 169200L) {
					synchronized (sp) {
						Editor editor = sp.edit();
						editor.remove(config.firstCacheKey);
						editor.remove(config.secondCacheKey);
						editor.remove(config.timeKey);
						editor.commit();
					}
					Logger.warn(config.logTag, "Cache data is inactivation...");
					return ret;
				}

				key = config.firstCacheKey;
			} else {
				Logger.info(config.logTag, "Request data from second-cache..");
				key = config.secondCacheKey;
			}
			String result = sp.getString(key, null);
			if (result != null) {
				// The entry is removed before parsing, so each cached body is read at most once,
				// even if parsing then throws.
				synchronized (sp) {
					Editor editor = sp.edit();
					editor.remove(key);
					editor.commit();
				}
				JSONObject json = new JSONObject(result);
				List ads = parseResponse(new ApiResponse(json));
				if (ads != null && ads.size() > 0) {
					ret = ads;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public void run() {
		// Timings go into loadTimes only while no session id is known: index 0 before loading,
		// index 1 after.
		boolean first = TextUtils.isEmpty(config.sessionId);
		if (first) {
			config.loadTimes[0] = System.currentTimeMillis();
		}
		// mode 1 reads from the cache, any other mode from the network
		List list = (mode == 1) ? loadFromCache() : fetchFromNetwork();
		if (first) {
			config.loadTimes[1] = System.currentTimeMillis();
		}
		// list is null when nothing was loaded; the handler is sent the message either way.
		Message m = new Message();
		m.obj = list;
		handler.sendMessage(m);
	}

}
