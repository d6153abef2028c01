/*
 * Handles clicks on a cell's state button. It passes the app and the holder's button to
 * AppButtonHelper, then records the click through StarHelper with the adapter's resourceBean.
 */
package com.telmemex.assistant.mobile.market.common;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;

class ButtonClickListener
    implements View.OnClickListener {
    final AppListAdapter owner;
    private final AppBean appInfo;
    private final ItemHolder holder;
    ButtonClickListener(AppListAdapter adapter, AppBean bean, ItemHolder itemHolder) {
        super();
        owner = adapter;
        appInfo = bean;
        holder = itemHolder;
    }

    @Override
    public void onClick(View view) {
        // The button is read from the holder when the click happens, not when the listener is
        // built.
        AppButtonHelper.onButtonClick(owner.context, appInfo, holder.stateButton);
        StarHelper.record(owner.resourceBean, appInfo, owner
                .context);
    }
}
