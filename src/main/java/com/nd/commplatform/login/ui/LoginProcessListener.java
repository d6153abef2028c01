/*
 * Login process listener that passes the final login result code straight to
 * NdMiscCallbackListener.notifySwitchAccount.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;

final class LoginProcessListener implements NdMiscCallbackListener.OnLoginProcessListener {
    final AccountMenuView menu;

    LoginProcessListener(AccountMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void finishLoginProcess(int result) {
        NdMiscCallbackListener.notifySwitchAccount(result);
    }
}
