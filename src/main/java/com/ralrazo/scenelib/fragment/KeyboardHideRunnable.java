package com.ralrazo.scenelib.fragment;

/**
 * Hides the whole comment root view (8 is GONE).
 */
class KeyboardHideRunnable
	implements Runnable
{
	final SceneCommentFragment fragment;

	KeyboardHideRunnable(SceneCommentFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		fragment.rootView.setVisibility(8);
	}
}
