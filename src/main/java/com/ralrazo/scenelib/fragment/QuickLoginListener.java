package com.ralrazo.scenelib.fragment;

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

	public void onBeforeFinishLoginProcess(UserInfo userInfo)
	{
	}

	public void onFinishLoginProcess(UserInfo userInfo)
	{
		fragment.userManager.dismissProgress();
		// A null user means login did not succeed, so the views stay as they are.
		if(userInfo != null)
		{
			if(fragment.compact)
			{
				// 8 is GONE and 0 is VISIBLE. Compact mode shows the reply hint; otherwise the
				// full entry is shown.
				fragment.commentEntry.setVisibility(8);
				fragment.replyHint.setVisibility(0);
			} else
			{
				fragment.replyHint.setVisibility(8);
				fragment.commentEntry.setVisibility(0);
			}
			fragment.loginHint.setVisibility(8);
			if(fragment.commentAdapter != null)
				fragment.commentAdapter.onClose();
		}
	}
}
