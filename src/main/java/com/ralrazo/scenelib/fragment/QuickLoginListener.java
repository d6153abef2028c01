/*
 * Login callback for a SceneCommentFragment: only the final callback acts, closing the progress
 * dialog and, when a user came back, switching the comment views to their signed-in state.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;

import com.nd.rj.common.login.entity.UserInfo;

/**
 * Refreshes the comment area once login finishes.
 */
class QuickLoginListener
	implements com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener
{
	final SceneCommentFragment fragment;

	QuickLoginListener(SceneCommentFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	/**
	 * Nothing is done before the finish step.
	 */
	public void onBeforeFinishLoginProcess(UserInfo userInfo)
	{
	}

	public void onFinishLoginProcess(UserInfo userInfo)
	{
		// Runs before the user check, so the progress dialog closes on a failed login too.
		fragment.userManager.dismissProgress();
		// A null user means login did not succeed, so the views stay as they are.
		if(userInfo != null)
		{
			if(fragment.compact)
			{
				// Compact mode shows the reply hint; otherwise the full entry is shown.
				fragment.commentEntry.setVisibility(View.GONE);
				fragment.replyHint.setVisibility(View.VISIBLE);
			} else
			{
				fragment.replyHint.setVisibility(View.GONE);
				fragment.commentEntry.setVisibility(View.VISIBLE);
			}
			// The login hint goes away in both modes.
			fragment.loginHint.setVisibility(View.GONE);
			if(fragment.commentAdapter != null)
				fragment.commentAdapter.onClose();
		}
	}
}
