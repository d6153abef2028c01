/*
 * Handles a network search response for an AppListAdapter by parsing each JSON object into an
 * AppBean. While the adapter's cache flag is on, the raw response is also stored under the encoded
 * keyword, and the flag is then turned off. On success, the page is optionally filtered, any
 * cached rows shown earlier are cleared, and the page is passed to bindDetailsObject.
 */
package com.telmemex.assistant.mobile.market.common;

import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.api.InstalledAppFilter;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.net.JsonCallback2;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import org.json.JSONObject;

class LoadMoreCallback extends JsonCallback2 {
    final AppListAdapter owner;
    private final String requestKey;
    LoadMoreCallback(AppListAdapter adapter, String key) {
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
        owner.showFailure();
    }

    /**
     * The base handling runs first. Because the flag is cleared here, only one response is stored,
     * and later searches on the adapter go straight to the network.
     */
    @Override
    public void onResult(Object response) {
        super.onResult(response);
        if(owner.cacheEnabled) {
            owner.cacheEnabled = false;
            // The response is expected to be a String. A null or empty one is not stored, and a
            // store error is only printed, so the list still updates.
            String result = (String) response;
            if  (!TextUtils.isEmpty(result)){
                try {
                    NetworkApi.store(result,
                            NetworkApi.encode(requestKey), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onSuccess(ListPage page) {
        if(owner.filterInstalled) {
            InstalledAppFilter.filterInstalled(owner.context, page.items);
        }
        // refreshPending is set by RefreshCallback after it binds cached rows. Clearing the items
        // here makes the network page replace those rows instead of being added after them.
        if(owner.refreshPending) {
            LogUtil2.debug(owner.logTag, "\u5a13\u5474\u6ace\u93c1\u7248\u5d41");
            owner.items.clear();
            owner.refreshPending = false;
        }
        owner.bindDetailsObject(page.items, page.loading, page.total);
    }

    @Override
    public Object parseResponse(JSONObject jsobj) {
        return parseBean(jsobj);
    }
}
