/*
 * Relays uninstall progress from the install helper back to the detail page, reaching the
 * DetailActivity through the DownloadClickListener that created it.
 */
package com.telmemex.assistant.mobile.market.detail;

import com.telmemex.assistant.mobile.market.install.InstallStatusListener;

/**
 * 卸载回调
 */
class DownloadCallback implements InstallStatusListener {
    final DownloadClickListener parentListener;

    DownloadCallback(DownloadClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onInstallStarted(String packageName) {
        // A started operation sets the activity's uninstalling flag, and success, failure and
        // cancellation all clear it again, so the flag is set only between start and outcome.
        parentListener.activity.setUninstalling(true);
    }

    @Override
    public void onInstallSucceeded(String packageName) {
        parentListener.activity.setUninstalling(false);
    }

    @Override
    public void onInstallFailed(String packageName) {
        parentListener.activity.setUninstalling(false);
    }

    @Override
    public void onInstallCancelled(String packageName) {
        parentListener.activity.setUninstalling(false);
    }
};
