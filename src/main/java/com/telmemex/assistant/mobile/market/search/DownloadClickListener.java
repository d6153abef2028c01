/*
 * Handles a tap on a search result's progress button: the shared AppButtonHelper acts on the app
 * first, then StarHelper.updateStar updates the same button for the same bean, both using the
 * owning adapter's context.
 */
package com.telmemex.assistant.mobile.market.search;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.common.StarHelper;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

/**
 * Bound to one bean and one button when it is built; nothing here changes them afterwards.
 */
class DownloadClickListener implements View.OnClickListener {
    private final AppBean bean;
    private final ProgressButton button;
    final SearchResultAdapter owner;

    DownloadClickListener(SearchResultAdapter owner, AppBean bean, ProgressButton button) {
        this.owner = owner;
        this.bean = bean;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AppButtonHelper.onButtonClick(owner.context, bean, button);
        StarHelper.updateStar(button, bean, owner.context);
    }
}
