/*
 * Second step after BindCheckCallback. It receives the bind list and picks the next screen,
 * reaching context, autoLogin and the PlatformManager2 owner through the BindCheckCallback it
 * holds.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

import java.util.ArrayList;

final class BindListCallback extends NdCallbackListener {
    final BindCheckCallback owner;

    BindListCallback(BindCheckCallback owner) {
        this.owner = owner;
    }

    public void handleList(int code, ArrayList list) {
        if (code == 0) {
            // A null list counts as empty. One or more entries open the login screen with no name
            // filled in; an empty list resumes auto login with the stored account.
            if ((list != null) && (list.size() > 0)) {
                ContentManager.showLogin(owner.context, owner.autoLogin, "");
            } else {
                owner.owner.autoLoginInternal(LocalAccountStore
                                .getAccountName(owner.context),
                        owner.context, owner.autoLogin);
            }
        } else {
            NdMiscCallbackListener.notifyLoginProcess(code);
        }
    }

    @Override
    public void callback(int code, Object obj) {
        ArrayList list = (ArrayList) obj;
        handleList(code, list);
    }
}
