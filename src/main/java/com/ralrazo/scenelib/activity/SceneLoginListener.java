package com.ralrazo.scenelib.activity;

import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

/**
 * Reacts to the end of a login: refreshes the user header only when a user came back.
 */
class SceneLoginListener implements NdMiscCallbackListener.IProcessListener {

    final SceneActivity activity;

    SceneLoginListener(SceneActivity sceneactivity) {
        activity = sceneactivity;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo userinfo) {
    }

    @Override
    public void onFinishLoginProcess(UserInfo userinfo) {
        if (userinfo != null) {
            activity.updateEmptyView();
            activity.showNickname(userinfo.getUserNickName());
            com.ralrazo.scenelib.cache.SceneManager.loadImage(
                    activity.imageLoader,
                    activity.avatarView, userinfo.getUapUid());
            activity.showPostButton();
        }
        // Cleared even when login failed or was cancelled, so a new login can start.
        activity.pendingLogin = false;
    }
}
