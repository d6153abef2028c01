/*
 * Runs the shared button action for the resource on every tap, with no status check, then
 * refreshes the detail page's buttons to show the result.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.AppButtonHelper;

/**
 * 点击更新
 */
class UpdateClickListener implements View.OnClickListener {
    final DetailActivity activity;

    UpdateClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppButtonHelper.onButtonClick(activity.context, activity.resourceBean, activity.downloadButton);
        activity.updateButtons();
    }
}
