package com.ralrazo.scenelib.fragment;

/**
 * Runnable that returns the comment input to a single line.
 */
class ShrinkCommentInputRunnable implements Runnable {
    final SceneCommentView commentView;

    ShrinkCommentInputRunnable(SceneCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void run() {
        commentView.inputEditText.setLines(1);
    }
}
