package com.ralrazo.scenelib.fragment;

import android.view.View;

/**
 * Runnable that hides the comment view's root by setting it to GONE, which removes it from layout
 * and not just from sight.
 */
class HideCommentHintRunnable implements Runnable {
    final SceneCommentView commentView;

    HideCommentHintRunnable(SceneCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void run() {
        commentView.rootView.setVisibility(View.GONE);
    }
}
