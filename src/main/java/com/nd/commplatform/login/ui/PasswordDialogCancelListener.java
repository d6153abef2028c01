/*
 * Dialog button handler that closes the dialog through cancel for any button, which also fires
 * that dialog's cancel listener if one is set.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class PasswordDialogCancelListener implements DialogInterface.OnClickListener
{
    final AccountLoginContent  loginPage;

    
    PasswordDialogCancelListener(AccountLoginContent accountloginpage)
    {
        loginPage = accountloginpage;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
