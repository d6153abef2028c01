/*
 * Holds one list's mutable state, which the list views, DataLoader and SwitchCancelListener read
 * and write in place. defaultParams turns the current page and filters into request parameters.
 * load sets loadingMore and starts a DataLoader, and SwitchCancelListener clears that flag when it
 * hands the result back on the main thread.
 */
package com.IxleTix.xp.net;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One recommendation list: its server, session and paging state, the keys its last answer is
 * cached under, and the server's settings for it (live, sort, notice).
 */
public class CacheConfig {
	/** Set (>= 0, with Config.enabled) to force the list's extra value. */
	public static int overrideExtra = -1;

	public Context context;
	public String serverHost = "http://xp.appstore.example/api/list";
	public String prefName = "xp_list_cache";
	public String timeKey = "cache_time";
	public String firstCacheKey = "cache_first";
	public String secondCacheKey = "cache_second";
	public String versionKey = "list_version";
	public String logTag = "XpList";
	public String sessionId = "";
	public String channel = "";
	public String keyword = "";
	public String notice = "";
	public boolean isLive;
	public boolean liveLocked;
	public boolean sortLocked;
	public int sortOrder;
	public int sortType;
	public int listType;
	public int extraInt;
	public int pageIndex;
	public int pageSize = 10;
	public boolean loadingMore;
	/** Start and end of the first load. */
	public long[] loadTimes = new long[2];
	/** Marks of the list's set-up (ListFooter, PageListView). */
	public long[] timings = new long[4];

	public CacheConfig() {
	}

	/** The request: its server ("url"), session, page, page size, sort, channel and keyword. */
	public Map defaultParams() {
		// Builds a new LinkedHashMap on every call. It has to be mutable because ApiRequest
		// removes "url" from it, and its put order becomes the query order.
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("url", serverHost);
		p.put("sid", sessionId);
		// A pageIndex of 0 or below is sent as page 1, so pageIndex 0 gives "1".
		p.put("page", String.valueOf(Math.max(1, pageIndex)));
		p.put("size", String.valueOf(pageSize));
		p.put("sort", String.valueOf(sortOrder));
		p.put("channel", channel);
		// A null keyword is sent as empty text, whereas ApiRequest would send a null channel or
		// sessionId as the text "null".
		p.put("keyword", keyword == null ? "" : keyword);
		return p;
	}

	public String getPageId() {
		// For channel "home" and listType 2 this gives "xp_home_2", which ClickDispatcher reports
		// as the page id.
		return "xp_" + channel + "_" + listType;
	}

	public String getCacheKey() {
		return prefName + "/" + firstCacheKey;
	}

	/** Loads the current page from the server; the callback runs on the main thread. */
	public void load(Context context, DataCallback callback) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Stays true until SwitchCancelListener receives the loader's result.
		loadingMore = true;
		new DataLoader(this, callback, 0, null).start();
	}
}
