/*
 * Handles the token result of a phone registration for PhoneRegisterContent and keeps the
 * submitted phone number. callback casts the raw result to TokenResult and passes it to
 * handleResult. handleResult re-enables the submit button and calls onVisibilityChanged(false)
 * before choosing what to show next.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.login.ui.SdkResources.StringRes;

final class TaskResultListener extends NdCallbackListener {

    final String phoneNumber;

    final PhoneRegisterContent content;

    TaskResultListener(PhoneRegisterContent content, String phoneNumber) {
        this.content = content;
        this.phoneNumber = phoneNumber;
    }

    public void handleResult(int code, TokenResult tokenResult) {
        this.content.submitButton.setEnabled(true);
        this.content.onVisibilityChanged(false);
        switch (code) {
            case 0:
                // On code 0 a session is always started first. A successful TokenResult then opens
                // the verify page for the number, and otherwise the dialog built from the uin and
                // phone number is shown.
                LoginFlow.startSession(this.content.getContext());
                if ((tokenResult != null) && (tokenResult.isSuccess())) {
                    PhoneVerifyContent.openVerifyPage(this.phoneNumber);
                    break;
                }
                if ((tokenResult != null) && (tokenResult.isSuccess()) && (tokenResult.getMessage() != null) && (!tokenResult.getMessage().trim().equals("".trim()))) {
                    this.content.showDialog(true, this.content.getContext().getString(StringRes.successTitle), tokenResult.getMessage());
                    break;
                }
                this.content.showDialog(true, this.content.getContext().getString(StringRes.successTitle), this.content.getContext().getString(StringRes.successMessageFormat, new String[]{PlatformManager.getInstance().getUin(), this.phoneNumber}));
                break;
            default:
                // For a failing code, a message that is not null and not all whitespace goes into
                // an error dialog. A null result or a blank message falls back to
                // ErrorDialogHelper.
                if ((tokenResult != null) && (tokenResult.getMessage() != null) && (!tokenResult.getMessage().trim().equals("".trim()))) {
                    this.content.showDialog(false, this.content.getContext().getString(StringRes.errorTitle), tokenResult.getMessage());
                    break;
                }
                ErrorDialogHelper.report(this, this.content.getContext(), code);
                break;
        }
    }

    @Override
    public void callback(int code, Object result) {
        // A null result casts cleanly and reaches handleResult as a TokenResult with no message.
        handleResult(code, (TokenResult) result);
    }
}
