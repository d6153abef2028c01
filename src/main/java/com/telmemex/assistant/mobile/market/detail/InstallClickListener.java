/*
 * Starts an install from the detail page only when the resource is in an installable state.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.AppButtonHelper;

/**
 * 点击安装
 */
class InstallClickListener implements View.OnClickListener {
    final DetailActivity activity;

    InstallClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int status = AppButtonHelper.computeStatus(activity.context, activity.resourceBean);
        // Only statuses 0 and 9 are acted on; any other status makes the tap a no-op, and after
        // acting the buttons are refreshed to show the new state.
        if (status == 0
                || status == 9) {
            AppButtonHelper.onButtonClick(activity.context, activity.resourceBean,
                    activity.downloadButton);
            activity.updateButtons();
        }
    }
}
