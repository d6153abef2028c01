/*
 * Dialog button handler that only cancels the dialog, whichever button was pressed, so any cancel
 * listener on that dialog runs too.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class LoginDialogCancelListener implements DialogInterface.OnClickListener
{

    final AccountLoginContent  loginPage;
    
    LoginDialogCancelListener(AccountLoginContent accountloginpage)
    {
        loginPage = accountloginpage;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
