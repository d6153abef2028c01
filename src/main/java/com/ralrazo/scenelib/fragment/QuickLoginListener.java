package com.ralrazo.scenelib.fragment;

import com.nd.rj.common.login.entity.UserInfo;

/**
 * Refreshes the comment area once login finishes.
 */
class QuickLoginListener
	implements com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener
{
	final SceneCommentFragment fragment;

	QuickLoginListener(SceneCommentFragment scenecommentfragment)
	{
		super();
		fragment = scenecommentfragment;
	}

	public void onBeforeFinishLoginProcess(UserInfo userinfo)
	{
	}

	public void onFinishLoginProcess(UserInfo userinfo)
	{
		fragment.userManager.dismissProgress();
		// A null user means login did not succeed, so the views stay as they are.
		if(userinfo != null)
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
