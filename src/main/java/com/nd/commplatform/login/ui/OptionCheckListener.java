/*
 * Copies a check box state into the bind page's reloading flag, then calls notifyShow, so the page
 * already sees the new value when it is notified.
 */
package com.nd.commplatform.login.ui;

import android.widget.CompoundButton;

class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AccountBindContent page;

    OptionCheckListener(AccountBindContent accountBindContent) {
        page = accountBindContent;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean bChecked) {
        page.reloading = bChecked;
        page.notifyShow();
    }
}
