/*
 * Handles clicks on a SoftListAdapter button. It passes the app and the button captured at
 * construction to AppButtonHelper, then records the click through StarHelper with the adapter's
 * resourceBean.
 */
package com.telmemex.assistant.mobile.market.common;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

class DownloadClickListener
    implements View.OnClickListener {
    final SoftListAdapter owner;
    private final AppBean appInfo;

    private final ProgressButton button;
    DownloadClickListener(SoftListAdapter adapter, AppBean bean, ProgressButton button) {
        super();
        owner = adapter;
        appInfo = bean;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        AppButtonHelper.onButtonClick(owner.context, appInfo, button);
        StarHelper.record(owner.resourceBean, appInfo, owner.context);
    }
}
