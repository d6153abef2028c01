package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.activity.SceneMsgActivity;
import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

/**
 * Reloads the message activity after a successful login; a null user only closes the progress
 * dialog.
 */
class MsgLoginListener implements NdMiscCallbackListener.IProcessListener {
    final SceneMsgFragment fragment;

    MsgLoginListener(SceneMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo arg0) {
    }

    @Override
    public void onFinishLoginProcess(UserInfo arg0) {
        fragment.accountManager.dismissProgress();
        if (arg0 != null) {
            ((SceneMsgActivity) fragment.getActivity()).refresh();
        }
    }
}
