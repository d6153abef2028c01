/*
 * Page callback for the message list. It converts the received NdPageList with the adapter's
 * mapPageList and passes itself, the code and the mapped result to the presenter's deliverPage.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class PageListCallback extends NdCallbackListener {
    final MessageListAdapterView adapter;

    PageListCallback(MessageListAdapterView adapter) {
        this.adapter = adapter;
    }

    public void onPageResult(int code, NdPageList pageList) {
        adapter.presenter.deliverPage(this, code, adapter.mapPageList(pageList));
    }

    @Override
    public void callback(int code, Object value) {
        onPageResult(code, (NdPageList)value);
    }
}
