package com.ralrazo.scenelib.fragment;

import android.view.View;

/**
 * Runnable that hides the comment view by making its root view GONE, so it no longer occupies
 * layout space.
 */
class HideCommentViewRunnable implements Runnable {
    final SceneCommentView commentView;

    HideCommentViewRunnable(SceneCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void run() {
        commentView.rootView.setVisibility(View.GONE);
    }
}
