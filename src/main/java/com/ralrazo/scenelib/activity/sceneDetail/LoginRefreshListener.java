/*
 * Login-process callback that closes the login progress and, when a user came back, rebinds the
 * panel with its current scene, owner id and header height so the view reflects the login.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;

class LoginRefreshListener implements IProcessListener {

    final SceneDetailPanel owner;
    private final LoginManager loginManager;

    LoginRefreshListener(SceneDetailPanel owner, LoginManager loginManager) {
        this.owner = owner;
        this.loginManager = loginManager;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo ui) {}

    @Override
    public void onFinishLoginProcess(UserInfo user) {
        // Dismissed before the null check so the progress never stays up after a cancelled or
        // failed login.
        loginManager.dismissProgress();
        if (user != null) {
            owner.bindScene(owner.sceneInfo, owner.ownerId, owner.headerHeight);
        }
    }
}
