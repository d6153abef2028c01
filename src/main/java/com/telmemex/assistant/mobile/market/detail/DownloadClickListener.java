/*
 * Handles the download-area button on the detail page, choosing between uninstalling and
 * cancelling by the status AppButtonHelper computes for the current resource.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.download.DownloadTask;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;

/**
 * 点击下载
 */
class DownloadClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DownloadClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int status = AppButtonHelper.computeStatus(activity.context, activity.resourceBean);
        // Statuses 5 and 4 send the tap to a silent-uninstall prompt whose progress
        // DownloadCallback reports back; every other status is treated as cancelling a download.
        if (status == 5 || status == 4) {
            // 卸载app
            AppInstallHelper.promptSilentUninstall(activity.context, activity.resourceBean.identifier,
                    activity.resourceBean.name, new DownloadCallback(this));

        } else {
            // 取消下载
            DownloadTask task = DownloadMgr.findTaskById(activity.resourceBean.resId);
            // When no task exists for this resource id nothing happens and the buttons are not
            // refreshed; otherwise the task is removed and the buttons redrawn to match.
            if (task != null) {
                DownloadMgr.removeTask(task);
                activity.updateButtons();
            }
        }
    }
}
