/*
 * Receives the outcome of a search-result request for a SearchResultAdapter. Each JSON item is
 * turned into an AppBean, a successful page is bound through bindDetailsObject with its items,
 * loading flag and total, and a failure makes the adapter show its failure state.
 */
package com.telmemex.assistant.mobile.market.search;

import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.common.ListPage;
import com.telmemex.assistant.mobile.market.net.JsonCallback2;

import org.json.JSONObject;

class SearchResultCallback extends JsonCallback2 {
    final SearchResultAdapter owner;

    SearchResultCallback(SearchResultAdapter owner) {
        this.owner = owner;
    }

    /**
     * The status and message are not passed on, so every failure looks the same to the adapter.
     */
    @Override
    public void onFailure(int httpStatus, String errorMessage) {
        owner.showFailure();
    }

    @Override
    public void onSuccess(ListPage listPage) {
        owner.bindDetailsObject(listPage.items, listPage.loading, listPage.total);
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseBean(json);
    }

    public AppBean parseBean(JSONObject json) {
        AppBean bean = new AppBean();
        // templateType and templateStyle come from JsonCallback2, so each item is parsed with
        // the callback's current template settings.
        bean.parseTemplate(json, templateType, templateStyle);
        return bean;
    }
}
