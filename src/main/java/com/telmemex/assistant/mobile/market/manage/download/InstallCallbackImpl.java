/*
 * Uninstall progress callback that keeps one row button in step with the operation through the
 * adapter's setUninstallButtonState. The start event passes true; success, failure and
 * cancellation all pass false, so the button leaves its busy state however the operation ends.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.widget.Button;

import com.telmemex.assistant.mobile.market.install.InstallStatusListener;

class InstallCallbackImpl implements InstallStatusListener {
    final ActionButtonListener listener;

    private final Button button;

    InstallCallbackImpl(ActionButtonListener actionButtonListener, Button button) {
        this.listener = actionButtonListener;
        this.button = button;
    }

    @Override
    public void onInstallStarted(String packageName) {
        listener.adapter.setUninstallButtonState(button, true);
    }

    @Override
    public void onInstallSucceeded(String packageName) {
        listener.adapter.setUninstallButtonState(button, false);
    }

    @Override
    public void onInstallFailed(String packageName) {
        listener.adapter.setUninstallButtonState(button, false);
    }

    @Override
    public void onInstallCancelled(String packageName) {
        listener.adapter.setUninstallButtonState(button, false);
    }
}
