/*
 * When login finishes, dismisses the account progress indicator and, if a user came back, asks the
 * hosting SceneMsgActivity to refresh.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.activity.SceneMsgActivity;
import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

class MsgLoginListener implements NdMiscCallbackListener.IProcessListener {
    final SceneMsgFragment fragment;

    MsgLoginListener(SceneMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo userInfo) {
    }

    @Override
    public void onFinishLoginProcess(UserInfo userInfo) {
        fragment.accountManager.dismissProgress();
        // The host activity must be a SceneMsgActivity, or the cast fails.
        if (userInfo != null) {
            ((SceneMsgActivity) fragment.getActivity()).refresh();
        }
    }
}
