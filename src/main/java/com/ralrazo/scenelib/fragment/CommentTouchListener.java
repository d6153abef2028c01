/*
 * On any touch of its view, hides the emoji panel, records keyboard mode on the fragment and sets
 * the input field to two lines.
 */
package com.ralrazo.scenelib.fragment;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener
	implements View.OnTouchListener
{
	final SceneCommentFragment fragment;

	CommentTouchListener(SceneCommentFragment fragment)
	{
		this.fragment = fragment;
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		fragment.hideEmojiPanel();
		fragment.inputMode = InputMode.keyboard;
		fragment.inputField.setLines(2);
		// Returns false so the touch is not consumed and the view still handles it.
		return false;
	}
}
