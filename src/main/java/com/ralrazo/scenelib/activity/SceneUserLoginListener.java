/*
 * Dismisses the login progress display when the login process finishes and, if a user is returned,
 * opens UserSceneActivity. The dismissal comes first, so it also happens when no user comes back;
 * the pre-finish callback does nothing.
 */
package com.ralrazo.scenelib.activity;

import android.content.Intent;

import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

class SceneUserLoginListener implements NdMiscCallbackListener.IProcessListener {

    final SceneActivity activity;

    SceneUserLoginListener(SceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo userInfo) {
    }

    @Override
    public void onFinishLoginProcess(UserInfo userInfo) {
        activity.loginManager.dismissProgress();
        if (userInfo != null) {
            Intent intent = new Intent(activity.activityContext,
                    UserSceneActivity.class);
            activity.startActivity(intent);
        }
    }
}
