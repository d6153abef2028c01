package com.ralrazo.scenelib.fragment;

/**
 * Hides the whole comment root view (8 is GONE).
 */
class HideCommentRunnable
	implements Runnable
{
	final SceneCommentFragment fragment;

	HideCommentRunnable(SceneCommentFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		fragment.rootView.setVisibility(8);
	}
}
