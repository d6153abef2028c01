/*
 * Completion handler for an allowSwitch change on the PermissionSettingContent panel. Success
 * shows the submit-success message; failure resets the switch and shows the error.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPermission;

final class PermissionToggleCallback extends NdCallbackListener {
    final PermissionSettingContent panel;
    /**
     * On failure the switch is set to the opposite of this value.
     */
    final boolean wasChecked;

    PermissionToggleCallback(PermissionSettingContent panel, boolean wasChecked) {
        this.panel = panel;
        this.wasChecked = wasChecked;
    }

    public void onPermissionToggled(int errorCode, NdPermission permission) {
        panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            ErrorDialogHelper.showMessage(panel.getContext(), StringRes.ndSubmitSuccess);
        } else {
            boolean previousChecked = this.wasChecked;
            // For example, wasChecked true sets the switch to false, and false sets it to true,
            // before the error dialog appears.
            panel.allowSwitch.setChecked(!previousChecked);
            ErrorDialogHelper.showError(this, panel.getContext(), errorCode);
        }
    }

    @Override
    public void callback(int errorCode, Object data) {
        onPermissionToggled(errorCode, (NdPermission) data);
    }
}
