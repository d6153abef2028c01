/*
 * First of two steps. A zero code loads the bind list, and BindListCallback decides from that list
 * what to show. Any other code ends here at the login-process notifier.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class BindCheckCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final Context context;
    final boolean autoLogin;

    BindCheckCallback(PlatformManager2 owner, Context context, boolean autoLogin) {
        this.owner = owner;
        this.context = context;
        this.autoLogin = autoLogin;
    }

    @Override
    public void callback(int code, Object obj) {
        if (code == 0) {
            // BindListCallback reads context, autoLogin and the owner back through this object.
            BindListCallback bindListCallback = new BindListCallback(this);
            PlatformManager.getInstance().loadBindList(context, bindListCallback);
        } else {
            NdMiscCallbackListener.notifyLoginProcess(code);
        }
    }
}
