/*
 * Updates the scene screen once the login process finishes. For a non-null user it refreshes the
 * empty view, shows the nickname, loads the avatar by uid and shows the post button; the
 * pre-finish callback does nothing.
 */
package com.ralrazo.scenelib.activity;

import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

class SceneLoginListener implements NdMiscCallbackListener.IProcessListener {

    final SceneActivity activity;

    SceneLoginListener(SceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo userInfo) {
    }

    @Override
    public void onFinishLoginProcess(UserInfo userInfo) {
        if (userInfo != null) {
            activity.updateEmptyView();
            activity.showNickname(userInfo.getUserNickName());
            com.ralrazo.scenelib.cache.SceneManager.loadImage(
                    activity.imageLoader,
                    activity.avatarView, userInfo.getUapUid());
            activity.showPostButton();
        }
        // pendingLogin is cleared whether or not the login produced a user.
        activity.pendingLogin = false;
    }
}
