package com.ralrazo.scenelib.activity;

import android.content.Intent;

import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

/**
 * Opens the user's own scene page once login finishes with a user.
 */
class SceneUserLoginListener implements NdMiscCallbackListener.IProcessListener {

    final SceneActivity activity;

    SceneUserLoginListener(SceneActivity sceneactivity) {
        activity = sceneactivity;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo userinfo) {
    }

    @Override
    public void onFinishLoginProcess(UserInfo userinfo) {
        // Called before the null check, so the login state is closed whether or not login
        // succeeded.
        activity.loginManager.dismissProgress();
        if (userinfo != null) {
            Intent intent = new Intent(activity.activityContext,
                    UserSceneActivity.class);
            activity.startActivity(intent);
        }
    }
}
