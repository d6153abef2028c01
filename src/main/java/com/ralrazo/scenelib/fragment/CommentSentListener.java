/*
 * Callback that receives the SceneRecord of a comment once it has been sent.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.model.SceneRecord;

public abstract interface CommentSentListener
{
	public abstract void onCommentSent(SceneRecord item);
}
