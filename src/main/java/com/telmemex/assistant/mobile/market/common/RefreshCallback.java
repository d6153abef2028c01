/*
 * Handles the cached lookup started by AppListAdapter.loadWithCache. On failure it falls back to a
 * network fetch for the same keyword. On success it shows the cached page, marks refreshPending,
 * and then fetches from the network so that fresh data replaces the cached rows.
 */
package com.telmemex.assistant.mobile.market.common;

import org.json.JSONObject;

import com.telmemex.assistant.mobile.market.api.InstalledAppFilter;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.net.JsonCallback2;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

class RefreshCallback extends JsonCallback2 {
    final AppListAdapter owner;
    private final String requestKey;
    RefreshCallback(AppListAdapter adapter, String key) {
        super();
        owner = adapter;
        requestKey = key;
    }
    public AppBean parseBean(JSONObject jsobj) {
        AppBean result = new AppBean();
        result.fillFromJson(jsobj);
        return result;
    }
    
    @Override
    public void onFailure(int errorCode, String error) {
        LogUtil2.debug(owner.logTag, "\u947e\u5cf0\u5f47\u93c8\ue100\u6e74\u93c1\u7248\u5d41\u6fb6\u8fab\u89e6");
        // A cache miss or read error ends in the same network fetch as a direct search.
        owner.fetchFromNetwork(requestKey);
    }
    
    @Override
    public void onSuccess(ListPage page) {
        LogUtil2.debug(owner.logTag, "\u947e\u5cf0\u5f47\u9352\u7248\u669f\u93b9\ufffd");
        // The flag is set before the network fetch starts, so LoadMoreCallback clears these cached
        // rows when the fresh page arrives.
        owner.refreshPending = true;
        if(owner.filterInstalled) {
            InstalledAppFilter.filterInstalled(owner.context, page.items);
        }
        owner.bindDetailsObject(page.items, page.loading, page.total);
        
        // cacheEnabled is still true at this point, so the network response will also be stored.
        owner.fetchFromNetwork(requestKey);
    }
    
    @Override
    public Object parseResponse(JSONObject jsobj) {
        return parseBean(jsobj);
    }
}
