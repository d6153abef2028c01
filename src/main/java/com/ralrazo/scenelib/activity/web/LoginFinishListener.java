/*
 * Handles the end of a login started from BaseJavaScript. The LoginManager progress is always
 * dismissed. Only when a user comes back is the current page reloaded and a success toast shown.
 */
package com.ralrazo.scenelib.activity.web;

import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

/**
 * 登录完成的监听。
 */
class LoginFinishListener implements NdMiscCallbackListener.IProcessListener {
	final BaseJavaScript script;
	private final LoginManager callback;
	
	LoginFinishListener(BaseJavaScript script, LoginManager callback) {
		this.script = script;
		this.callback = callback;
	}

	@Override
	public void onBeforeFinishLoginProcess(UserInfo userInfo) {
	}

	@Override
	public void onFinishLoginProcess(UserInfo userInfo) {
		this.callback.dismissProgress();
		if (null != userInfo) {
			String url = script.webView.getUrl();
			script.reload(script.webView.getContext(), url);
			script.showToast("登录成功");
		}
	}
}
