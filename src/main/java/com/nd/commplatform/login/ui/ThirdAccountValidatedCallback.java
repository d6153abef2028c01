/*
 * Marks the login panel's matching account type as validated when a request succeeds, then
 * navigates back. Every path calls ContentManager.goBack once: on a match, after no match, and
 * after an error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class ThirdAccountValidatedCallback extends NdCallbackListener {
    final ThirdPartyLoginContent panel;

    ThirdAccountValidatedCallback(ThirdPartyLoginContent panel) {
        this.panel = panel;
    }

    @Override
    public void callback(int errorCode, Object result) {
        panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            int accountTypeCount = panel.accountTypes.size();
            for (int i = 0; i < accountTypeCount; i++) {
                NdThirdAccountTypeInfo accountTypeInfo = (NdThirdAccountTypeInfo) panel.accountTypes.get(i);
                // Types are compared as strings, so an account type of 3 matches a platform type
                // of "3" but not "03".
                String typeStr = String.valueOf(accountTypeInfo.getAccountType());
                if (typeStr.equals(panel.platform.getType())) {
                    accountTypeInfo.setValidated(true);
                    ContentManager.goBack(null);
                    return;
                }
            }
        } else {
            ErrorDialogHelper.showError(this, panel.getContext(), errorCode);
        }
        ContentManager.goBack(null);
    }
}
