/*
 * Completes an account login started by LoginClickListener2. On status 0 it clears the remembered
 * account name, stores a third-account info for the page's platform type, saves that type through
 * CacheHolder, calls LoginErrorState.record with keys 1 and 3, and closes the content manager.
 * Status -19043 shows a message naming the typed user name and the platform when a platform is
 * set; every other failure shows the standard error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.login.ui.Res.StringRes;

final class LoginCallback4 extends NdCallbackListener {
    final String account;
    final LoginClickListener2 parent;

    LoginCallback4(LoginClickListener2 listener, String name) {
        parent = listener;
        account = name;
    }

    @Override
    public void callback(int statusCode, Object data) {
        parent.page.onVisibilityChanged(false);
        if (statusCode == 0) {
            AccountBindContent.lastAccountName = null;
            // Integer.parseInt throws NumberFormatException if the platform type string is not a
            // decimal integer.
            NdThirdAccountTypeInfo info = new NdThirdAccountTypeInfo(Integer.parseInt(parent.page.platform.getType()), account, true);
            SessionManager.getInstance().setThirdAccountInfo(info);
            new CacheHolder(parent.page.getContext()).save(parent.page.getContext(), parent.page.platform.getType());
            LoginErrorState.record(1, statusCode);
            LoginErrorState.record(3, statusCode);
            ContentManager.exit();
        } else if (-19043 == statusCode) {
            if (parent.page.platform != null) {
                ErrorDialogHelper.showError(parent.page.getContext(), parent.page.getContext().getString(StringRes.accountBoundTip, new Object[]{parent.page.userNameEdit.getText().toString(), parent.page.platform.getName()}));
                return;
            }
            ErrorDialogHelper.showError(this, parent.page.getContext(), statusCode);
        } else {
            ErrorDialogHelper.showError(this, parent.page.getContext(), statusCode);
        }
    }
}
