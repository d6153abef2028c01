/*
 * When run, opens emoji mode: widens the input field to two lines, shows the emoji panel and puts
 * the fragment's emoji icon on the toggle button, stretched to fit.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;
import android.widget.ImageView;

class ShowImageRunnable
	implements Runnable
{
	final SceneCommentFragment fragment;

	ShowImageRunnable(SceneCommentFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		fragment.inputField.setLines(2);
		fragment.emojiPanel.setVisibility(View.VISIBLE);
		fragment.emojiToggle.setImageDrawable(fragment.emojiIcon);
		fragment.emojiToggle.setScaleType(ImageView.ScaleType.FIT_XY);
	}
}
