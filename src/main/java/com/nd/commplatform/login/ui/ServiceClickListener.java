/*
 * Click handler that asks the content manager to show view 1007 with a null argument; neither the
 * clicked view nor the bind page is used.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {
    final AccountBindContent page;

    ServiceClickListener(AccountBindContent accountBindContent) {
        page = accountBindContent;
    }

    @Override
    public void onClick(View v) {
        ContentManager.showView(1007, null);
    }
}
