/*
 * Click handler for the login page's account button: it opens the recent-account dialog when there
 * are no recent accounts, otherwise the account dropdown.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import java.util.List;

class AccountListClickListener2 implements android.view.View.OnClickListener {
    final AccountLoginContent loginPage;

    AccountListClickListener2(AccountLoginContent accountloginpage) {
        loginPage = accountloginpage;
    }

    public void onClick(View v) {
        
        List history = AccountStore.getRecentAccounts();
        // A null list is handled the same as an empty one.
        if(history == null || history.size() == 0)
            loginPage.showRecentAccountDialog();
        else
            loginPage.showAccountDropdown();
    }
}
