/*
 * When run, shrinks the fragment's input field back to a single line.
 */
package com.ralrazo.scenelib.fragment;

class ResetLinesRunnable
	implements Runnable
{
	final SceneCommentFragment fragment;

	ResetLinesRunnable(SceneCommentFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		fragment.inputField.setLines(1);
	}
}
