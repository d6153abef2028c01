/*
 * Continues an account bind after an earlier request finishes. A zero code asks PlatformManager to
 * bind accountName, with null as the second argument, and passes the caller's listener on, so that
 * listener gets the bind's own result. Any other code goes straight to the login-process notifier.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class AccountBindCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final String accountName;
    final Context context;
    final NdCallbackListener listener;

    AccountBindCallback(PlatformManager2 owner, String accountName, Context context,
            NdCallbackListener listener) {
        this.owner = owner;
        this.accountName = accountName;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void callback(int code, Object obj) {
        if (code == 0) {
            PlatformManager.getInstance().bindAccount(accountName, null, context,
                    listener);
        } else {
            NdMiscCallbackListener.notifyLoginProcess(code);
        }
    }
}
