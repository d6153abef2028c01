/*
 * Reacts to the end of a login flow for the comment view. It always dismisses the progress
 * indicator. On a non-null user it hides the login prompt and shows either the quick-comment
 * button or the notify entry, depending on whether commenting is enabled, then asks the callback
 * to hide.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;

import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

class CommentLoginListener implements NdMiscCallbackListener.IProcessListener {
    final SceneCommentView commentView;

    CommentLoginListener(SceneCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onBeforeFinishLoginProcess(UserInfo userInfo) {
    }

    @Override
    public void onFinishLoginProcess(UserInfo userInfo) {
        commentView.accountManager.dismissProgress();
        // A null user means login did not complete, so the visible controls are left as they were.
        if (userInfo != null) {
            if (commentView.commentEnabled) {
                commentView.notifyEntry.setVisibility(View.GONE);
                commentView.quickCommentButton.setVisibility(View.VISIBLE);
            } else {
                commentView.quickCommentButton.setVisibility(View.GONE);
                commentView.notifyEntry.setVisibility(View.VISIBLE);
            }
            commentView.loginPrompt.setVisibility(View.GONE);
            if (commentView.callback != null) {
                commentView.callback.hide();
            }
        }
    }

}
