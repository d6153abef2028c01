/*
 * Login callback that, when the login flow finishes, closes the login progress and opens the
 * fragment's image picker only if a user came back.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

class LoginFinishListener
        implements NdMiscCallbackListener.IProcessListener {
    final BasePostFragment fragment;
    private final LoginManager loginManager;

    LoginFinishListener(BasePostFragment fragment, LoginManager loginManager) {
        this.fragment = fragment;
        this.loginManager = loginManager;
    }

    /**
     * Nothing is needed before the login finishes; this is an empty implementation.
     */
    public void onBeforeFinishLoginProcess(UserInfo userInfo) {
    }

    public void onFinishLoginProcess(UserInfo userInfo) {
        // Progress is dismissed on every finish, including when userInfo is null; pickImage runs
        // only for a non-null user.
        this.loginManager.dismissProgress();
        if (userInfo != null) {
            this.fragment.pickImage();
        }
    }
}
