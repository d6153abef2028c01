/*
 * Completion handler for the profile update sent by ProfileSaveClickListener. On success it sets a
 * flag bit in LoginErrorState, shows the success message and copies each non-null submitted field
 * into the session's cached user info before going back. On failure it shows the error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;

final class ProfileSaveCallback extends NdCallbackListener {
    final ProfileSaveClickListener parentListener;
    /**
     * The NdUserInfo that was sent. It is kept so its values can be copied into the session copy
     * once the request reports success.
     */
    final NdUserInfo submittedInfo;

    ProfileSaveCallback(ProfileSaveClickListener parentListener, NdUserInfo submittedInfo) {
        this.parentListener = parentListener;
        this.submittedInfo = submittedInfo;
    }

    @Override
    public void callback(int errorCode, Object data) {
        parentListener.panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            // ORing with 2 sets that bit and keeps the others; for example, 1 becomes 3 and 2
            // stays 2.
            LoginErrorState.pendingUserInfoChange = (LoginErrorState.pendingUserInfoChange | 2);
            ErrorDialogHelper.showMessage(parentListener.panel.getContext(), StringRes.ndSubmitSuccess);
            NdUserInfo info = SessionManager.getInstance().getUserInfo();
            // Navigation back happens inside this block. With no session user info, the success
            // message shows but goBack is not called.
            if (info != null) {
                // Null fields are skipped so the cached value survives, for example when
                // panel.province was null at submit time.
                if (submittedInfo.getNickName() != null) {
                    info.setNickName(submittedInfo.getNickName());
                }
                if (submittedInfo.getBornYear() != null) {
                    info.setBornYear(submittedInfo.getBornYear());
                }
                if (submittedInfo.getBornMonth() != null) {
                    info.setBornMonth(submittedInfo.getBornMonth());
                }
                if (submittedInfo.getBornDay() != null) {
                    info.setBornDay(submittedInfo.getBornDay());
                }
                if (submittedInfo.getSex() != null) {
                    info.setSex(submittedInfo.getSex());
                }
                if (submittedInfo.getProvince() != null) {
                    info.setProvince(submittedInfo.getProvince());
                }
                if (submittedInfo.getCity() != null) {
                    info.setCity(submittedInfo.getCity());
                }
                if (submittedInfo.getTrueName() != null) {
                    info.setTrueName(submittedInfo.getTrueName());
                }
                ContentManager.goBack(null);
            }
        } else {
            ErrorDialogHelper.showError(this, parentListener.panel.getContext(), errorCode);
        }
    }
}
