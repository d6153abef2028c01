/*
 * Applies a loaded NdPermission to the PermissionSettingContent panel. The add-friend value
 * selects one of three check views, and the pay-password flag sets allowSwitch.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdPermission;

final class PermissionLoadCallback extends NdCallbackListener {
    final PermissionSettingContent panel;

    PermissionLoadCallback(PermissionSettingContent panel) {
        this.panel = panel;
    }

    public void onPermissionLoaded(int errorCode, NdPermission permission) {
        panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            // Returning here skips the assignment at the end, so a successful but empty reply
            // leaves panel.permission unchanged.
            if (permission == null) {
                return;
            }

            NdAddFriendPermission addFriendPermission = permission.getAddFriendPermission();
            if (addFriendPermission != null) {
                View selectedView = panel.secondCheck;
                // getCanAddFriend maps 0 to firstCheck and 2 to thirdCheck. Every other value,
                // such as 1, keeps the default secondCheck.
                if (addFriendPermission.getCanAddFriend() == 0) {
                    selectedView = panel.firstCheck;
                }
                if (addFriendPermission.getCanAddFriend() == 2) {
                    selectedView = panel.thirdCheck;
                }
                panel.showOnly(selectedView);
            }

            if (permission.getCanPayPassword() != null) {
                // Only a value of 1 checks the switch; any other value unchecks it.
                panel.allowSwitch.setChecked(permission.getCanPayPassword().value() == 1);
            }
        } else {
            ErrorDialogHelper.showError(this, panel.getContext(), errorCode);
        }
        // Also reached on error, where the failed payload, possibly null, is stored.
        panel.permission = permission;
    }

    @Override
    public void callback(int errorCode, Object data) {
        onPermissionLoaded(errorCode, (NdPermission) data);
    }
}
