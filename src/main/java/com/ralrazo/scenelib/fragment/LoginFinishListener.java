package com.ralrazo.scenelib.fragment;

import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

/**
 * Once login completes, the progress indicator is always dismissed. The image picker opens only if
 * login returned a user.
 */
class LoginFinishListener
        implements NdMiscCallbackListener.IProcessListener {
    final BasePostFragment fragment;
    private final LoginManager loginManager;

    LoginFinishListener(BasePostFragment paramBasePostFragment, LoginManager paramLoginManager) {
        this.fragment = paramBasePostFragment;
        this.loginManager = paramLoginManager;
    }

    public void onBeforeFinishLoginProcess(UserInfo paramUserInfo) {
    }

    public void onFinishLoginProcess(UserInfo paramUserInfo) {
        this.loginManager.dismissProgress();
        if (paramUserInfo != null) {
            this.fragment.pickImage();
        }
    }
}
