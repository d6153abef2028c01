/*
 * Login-process callback for the panel: when login finishes and an account login is in place, it
 * repeats the like action for the view that started it.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.view.View;

import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;

class LoginFinishListener implements IProcessListener {

    private final View anchorView;
    final SceneDetailPanel owner;

    LoginFinishListener(SceneDetailPanel owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo ui) {}

    @Override
    public void onFinishLoginProcess(UserInfo user) {
        LoginManager manager = LoginManager.getInstance(owner.context);
        // This checks LoginManager rather than the user argument; if no account login resulted,
        // for example after the user backed out, the like is not retried.
        if (manager.isAccountLogin()) {
            owner.likeScene(anchorView);
        }
    }
}
