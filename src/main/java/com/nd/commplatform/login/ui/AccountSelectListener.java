/*
 * Handles a pick in the account list dialog by filling the account field with the chosen name. If
 * that name differs from what was typed and a login config exists, the password field is filled
 * from or cleared by that config.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import java.util.Vector;

final class AccountSelectListener implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which) {
        String tmpUserName = loginPage.accountInput.getText().toString();
        // which is the row index, so userNames must hold Strings in the same order as the dialog's
        // rows.
        String selectedUserName = ((String)userNames.get(which)).toString();

        // Picking the name already typed, or having no config, leaves the password field
        // unchanged.
        if (loginPage.loginConfig != null 
                && (tmpUserName == null || selectedUserName == null || !selectedUserName.equals(tmpUserName))) 
        {
            String tmpName = loginPage.loginConfig.getUserName();
            String tmpPwd = loginPage.loginConfig.getPassword();
            boolean tmpIsSavePwd = loginPage.loginConfig.isSavePassword();

            // The saved password is reused only if it belongs to the chosen name and saving was
            // enabled.
            if (tmpName == null || !tmpName.equals(selectedUserName) || !tmpIsSavePwd || tmpPwd == null) {
                loginPage.passwordInput.setText(null);
            } else {
                loginPage.passwordInput.setText(tmpPwd);
            }

        }

        loginPage.accountInput.setText(selectedUserName);
        dialog.cancel();
    }
    final AccountLoginContent  loginPage;
    final Vector               userNames;
    AccountSelectListener(AccountLoginContent accountloginpage, Vector vector)
    {
        loginPage = accountloginpage;
        userNames = vector;
    }
    
}
