/*
 * Runnable that, run on the UI thread, sets the fragment's rootView to GONE, which also frees its
 * layout space.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;

/**
 * Hides the whole comment root view.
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
		fragment.rootView.setVisibility(View.GONE);
	}
}
