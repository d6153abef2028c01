/*
 * Stores fetched user info in the SessionManager and forwards the result to an optional listener;
 * callback casts the data to NdUserInfo.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;

/**
 * 获取用户信息返回处理接口
 */
final class UserInfoCallback extends NdCallbackListener {

	final SessionManager userSession;
	final NdCallbackListener listener;

	UserInfoCallback(SessionManager userSession, NdCallbackListener listener) {
		this.userSession = userSession;
		this.listener = listener;
	}

	public void onUserInfo(int status, NdUserInfo userInfo) {
		// The session field is set before the listener runs and regardless of status, so a failed
		// fetch overwrites it with whatever data came back.
		userSession.userInfo = userInfo;
		if (listener != null)
			listener.callback(status, userInfo);
	}

	@Override
	public void callback(int status, Object data) {
		this.onUserInfo(status, (NdUserInfo) data);
	}
}
