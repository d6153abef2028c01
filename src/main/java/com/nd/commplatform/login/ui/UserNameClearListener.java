/*
 * Click handler that passes the account field's current text to ClipboardHelper.copy and leaves
 * the field's contents as they are.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class UserNameClearListener implements View.OnClickListener
{

    public void onClick(View v) {
        String tmpName = loginPage.accountInput.getText().toString();
        ClipboardHelper.copy(tmpName);
    }
    final AccountLoginContent  loginPage;
    UserNameClearListener(AccountLoginContent accountloginpage)
    {
        loginPage = accountloginpage;
    }
}
