package com.ralrazo.scenelib.fragment;

/**
 * Hides the whole comment root view (8 is GONE).
 */
class HideCommentViewRunnable
	implements Runnable
{
	final SceneCommentFragment fragment;

	HideCommentViewRunnable(SceneCommentFragment scenecommentfragment)
	{
		fragment = scenecommentfragment;
	}

	public void run()
	{
		fragment.rootView.setVisibility(8);
	}
}
