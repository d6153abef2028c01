/*
 * Reads user name, nick name and password from the bind page. If the page accepts them, it starts
 * a login through the platform manager with a LoginCallback4 registered on the page under key 2.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;

class LoginClickListener2 implements View.OnClickListener {
    final AccountBindContent page;

    LoginClickListener2(AccountBindContent accountBindContent) {
        page = accountBindContent;
    }

    @Override
    public void onClick(View v) {
        String accountName = page.userNameEdit.getText().toString();
        String nickName = page.confirmEdit.getText().toString();
        String password = page.passwordEdit.getText().toString();
        if (page.validateInput(accountName, nickName, password)) {
            // The name is lower-cased before it is compared and sent, so "Alice" and "alice" count
            // as the same account.
            accountName = accountName.toLowerCase();
            // An empty password falls back to the password saved in the platform manager.
            if (password == null || password.length() == 0) {
                password = PlatformManager.getInstance().getSavedPassword();
            }
            NdCallbackListener callback = new LoginCallback4(this, accountName);
            page.onVisibilityChanged(false);
            page.setCallback(2, callback, true);
            page.onVisibilityChanged(true);
            // The fifth login argument is true only when the lower-cased name equals the name
            // stored by NickNameCallback; a null remembered name counts as different.
            if (AccountBindContent.lastAccountName == null || !AccountBindContent.lastAccountName.equals(accountName)) {
                PlatformManager.getInstance().loginAccount(accountName, nickName, password, true, false, page.getContext(), callback);
            } else {
                PlatformManager.getInstance().loginAccount(accountName, nickName, password, true, true, page.getContext(), callback);
            }
        }
    }
}
