/*
 * Callback that receives the SceneRecord once a comment has been submitted.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.model.SceneRecord;

public interface CommentSubmitCallback {
    public void onCommentSubmitted(SceneRecord record);
}
