/*
 * Runnable that widens the comment input to two lines, shows the emoji panel and sets the switch
 * button to the emoji icon, stretched with FIT_XY.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;
import android.widget.ImageView;

class ShowEmojiPanelRunnable implements Runnable {
    final SceneCommentView commentView;

    ShowEmojiPanelRunnable(SceneCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void run() {
        commentView.inputEditText.setLines(2);
        commentView.emojiPanel.setVisibility(View.VISIBLE);
        commentView.emojiSwitchButton.setImageDrawable(commentView.emojiIcon);
        commentView.emojiSwitchButton.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
