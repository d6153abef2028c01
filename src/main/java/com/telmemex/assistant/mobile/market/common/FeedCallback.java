/*
 * Turns each JSON object of a feed response into an AppBean for a SoftListAdapter. A failure makes
 * the adapter show its failure state. A success passes the page's items, loading flag and total to
 * bindDetailsObject, first running them through InstalledAppFilter when the adapter's
 * filterInstalled is set.
 */
package com.telmemex.assistant.mobile.market.common;

import org.json.JSONObject;

import com.telmemex.assistant.mobile.market.api.InstalledAppFilter;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.net.JsonCallback2;

class FeedCallback extends JsonCallback2 {
    final SoftListAdapter owner;
    FeedCallback(SoftListAdapter adapter) {
        super();
        owner = adapter;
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
    
    @Override
    public void onSuccess(ListPage page) {
        // Filtering happens before binding, so the adapter only ever receives the filtered list.
        if(owner.filterInstalled) {
            InstalledAppFilter.filterInstalled(owner.context , page.items);
        }
        owner.bindDetailsObject(page.items, page.loading, page.total);
        
    }

    @Override
    public Object parseResponse(JSONObject jsobj) {
        return parseBean(jsobj);
    }
}
