/*
 * Completion handler for a permission save on the PermissionSettingContent panel. Error code 0
 * shows the submit-success message, and anything else goes to the shared error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPermission;

final class PermissionSaveCallback2 extends NdCallbackListener {
    final PermissionSettingContent panel;

    PermissionSaveCallback2(PermissionSettingContent panel) {
        this.panel = panel;
    }

    public void onPermissionSaved(int errorCode, NdPermission permission) {
        // Called on both outcomes, before the branch.
        panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            ErrorDialogHelper.showMessage(panel.getContext(), StringRes.ndSubmitSuccess);
        } else {
            ErrorDialogHelper.showError(this, panel.getContext(), errorCode);
        }
    }

    @Override
    public void callback(int errorCode, Object data) {
        // data must be an NdPermission or null, or the cast throws ClassCastException.
        onPermissionSaved(errorCode, (NdPermission) data);
    }
}
