/*
 * Logout confirmation handler. It reports -50 through notifySwitchAccount, resets the
 * PlatformManager2 login state, logs out through PlatformManager with the menu's context and
 * false, and then navigates back through ContentManager.goBack.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.NdMiscCallbackListener;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final AccountMenuView menu;

    LogoutClickListener(AccountMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NdMiscCallbackListener.notifySwitchAccount(-50);
        PlatformManager2.getInstance().resetLoginState();
        PlatformManager.getInstance().logout(menu.getContext(), false);
        ContentManager.goBack(null);
    }
}
