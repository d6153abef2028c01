/*
 * On click, opens view 1005 with a 4001 result that carries the current recentAccounts under
 * "list"; that list may still be null if it has not loaded.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class AccountListClickListener implements View.OnClickListener {
    final AccountLoginContent owner;

    AccountListClickListener(AccountLoginContent content) {
        owner = content;
    }

    @Override
    public void onClick(View v) {
        LoginResult callback = new LoginResult(4001);
        callback.put("list", this.owner.recentAccounts);
        ContentManager.showView(1005, callback);
    }
}
