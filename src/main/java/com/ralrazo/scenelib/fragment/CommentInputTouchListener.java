/*
 * Touching the comment input closes the emoji panel, records keyboard mode on the shared comment
 * view and widens the input to two lines.
 */
package com.ralrazo.scenelib.fragment;

import android.view.MotionEvent;
import android.view.View;

class CommentInputTouchListener implements View.OnTouchListener {
    final SceneCommentView commentView;

    CommentInputTouchListener(SceneCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        commentView.hideEmojiPanel();
        commentView.inputMode = InputMode.keyboard;
        commentView.inputEditText.setLines(2);
        // Returning false leaves the touch unconsumed, so the text field still handles it for
        // focus and cursor placement.
        return false;
    }
}
